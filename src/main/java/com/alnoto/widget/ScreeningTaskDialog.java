/*
 * A cancelable dialog anchored to the bottom that shows string entries in a two-column grid and
 * reports one chosen entry to a TaskSelectListener. recyclerView is used right after super
 * returns, so BaseDialog's constructor must already have bound it. Item taps only update the
 * adapter's selection. Reset clears that selection, while confirm passes the first selected entry,
 * or an empty string, and then dismisses.
 */
package com.alnoto.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.widget.decoration.UniversalItemDecoration;
import com.alnoto.work.adapter.ScreeningTaskAdapter;

import java.util.List;

public class ScreeningTaskDialog extends BaseDialog {

    /**
     * Assigned once in the constructor and shared by both click handlers.
     */
    private final ScreeningTaskAdapter mTaskAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TaskSelectListener mListener;

    @Override
    public boolean cancelAble() {
        return true;
    }

    public ScreeningTaskDialog(Context context, List<String> lists, TaskSelectListener listener) {
        super(context, R.layout.dialog_screening_task);
        this.mListener = listener;
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Gives each item 8 dp on the left and right and 16 dp below, in white, converting dp to
        // pixels on every call.
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                int h = DensityUtils.dp2px(context, 8);
                int v = DensityUtils.dp2px(context, 16);
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = v;
                decoration.left = h;
                decoration.right = h;
                decoration.decorationColor = Color.WHITE;
                return decoration;
            }
        });
        mTaskAdapter = new ScreeningTaskAdapter(lists);
        // Casts the callback's adapter back to ScreeningTaskAdapter so that it tracks the
        // selection itself; no dialog state changes here.
        mTaskAdapter.setOnItemClickListener((adapter, view, position) -> ((ScreeningTaskAdapter) adapter).notifySelect(position));
        recyclerView.setAdapter(mTaskAdapter);
    }

    @Override
    protected boolean isBottomGravity() {
        return true;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @OnClick({R.id.tv_reset, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                mTaskAdapter.reset();
                break;
            case R.id.tv_confirm:
                String id;
                List<String> selectTask = mTaskAdapter.getSelectTask();
                // With nothing selected the listener receives "" rather than null; with several
                // selected, only the first entry is passed.
                if (selectTask.size() == 0) {
                    id = "";
                } else {
                    id = selectTask.get(0);
                }
                // Expects the constructor to have received a non-null listener.
                mListener.taskSelect(id);
                dismiss();
                break;
        }
    }

    public interface TaskSelectListener {
        void taskSelect(String id);
    }
}
