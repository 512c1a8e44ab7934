/*
 * Lists strings in a recycler view above no and yes buttons and calls a ConfirmListener when yes
 * is pressed. After the first layout pass it measures the list and decides whether the button bar
 * follows the list or is pinned to the dialog's bottom with the list above it. Items come in
 * through setData, which appends to the list the adapter was built with.
 */
package com.alnoto.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.utils.Utils;
import com.alnoto.work.adapter.StandardAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConfirmStandardDialog extends BaseDialog {
    @BindView(R.id.recyclerView_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_yes)
    TextView tvYes;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Owned by the dialog and handed to the adapter in initView. setData appends to it, so
     * repeated calls add to the items rather than replace them.
     */
    private List<String> mStandardList = new ArrayList<>();
    private StandardAdapter mStandardAdapter;
    private ConfirmListener mConfirmListener;

    public ConfirmStandardDialog(Context context, ConfirmListener confirmListener) {
        super(context, R.layout.dialog_confirm_standard);
        ButterKnife.bind(this);
        this.mConfirmListener = confirmListener;
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mStandardAdapter = new StandardAdapter(mStandardList);
        recyclerView.setAdapter(mStandardAdapter);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the layout-param changes below, which cause another layout, do
                // not run this again. The placement is therefore decided from the list height at
                // the first pass only.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBottom.getLayoutParams();
                // Example: if getScreenHeight gives 2000, the limit is 800. If dp2px turns 60 into
                // 180, a 500 px list totals 680 and keeps the buttons below it, while a 700 px
                // list totals 880 and takes the else branch.
                double recyclerViewHeight = recyclerView.getHeight() + DensityUtils.dp2px(getContext(), 60);
                // Short lists keep the buttons right below them; long lists pin the buttons to the bottom
                if (recyclerViewHeight < Utils.getScreenHeight(getContext()) * 0.4) {
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.recyclerView_list);
                } else {
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                    layoutParams1.addRule(RelativeLayout.ABOVE, R.id.rl_bottom);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    recyclerView.setLayoutParams(layoutParams1);
                }
                rlBottom.setLayoutParams(layoutParams);
            }
        });
    }

    public void setData(List<String> standardList) {
        mStandardList.addAll(standardList);
        mStandardAdapter.setNewData(mStandardList);
    }

    @OnClick({R.id.tv_no, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                dismiss();
                break;
            case R.id.tv_yes:
                // Dismisses before notifying, so the listener runs while the dialog is already
                // closing. The listener passed to the constructor must not be null.
                dismiss();
                mConfirmListener.confirm();
                break;
        }
    }

    @Override
    public boolean cancelAble() {
        return true;
    }

    public interface ConfirmListener {
        void confirm();
    }
}
