/*
 * Shows a bottom-anchored, cancelable dialog that lists the given strings one per row. Tapping a
 * row dismisses the dialog and reports that row's position to the SelectListener; the cancel text
 * only dismisses it.
 */
package com.alnoto.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;

import java.util.List;

public class BottomSelectDialog extends BaseDialog {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public BottomSelectDialog(Context context, List<String> strings, SelectListener listener) {
        super(context, R.layout.dialog_bottom_select);

        // recyclerView is already bound here, because the BaseDialog constructor ran
        // ButterKnife.bind before this body.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SelectAdapter adapter = new SelectAdapter(strings);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // position is the adapter index, so it matches the item's index in strings; the dialog
            // is dismissed before the listener runs.
            dismiss();
            listener.select(position);
        });
    }

    @Override
    public boolean cancelAble() {
        return true;
    }

    @Override
    protected boolean isBottomGravity() {
        return true;
    }


    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        dismiss();
    }

    public interface SelectListener {
        void select(int position);
    }

    /**
     * Renders each string into tv_name of the item_bottom_select row layout.
     */
    public static class SelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SelectAdapter(List<String> data) {
            super(R.layout.item_bottom_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
        }
    }

}
