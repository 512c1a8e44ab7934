/*
 * Binds a list of DecorateOrderRecord rows of two view types: record rows (type 1) and an
 * add-remark row (type 2). Each record row shows its texts, highlights position 0, and shows a
 * nested approval list and a horizontal image strip. A tap on the expand bar flips the record's
 * isExpand flag and rebinds that row, so convert applies the expanded or collapsed state again.
 * The add-remark row only forwards taps to the listener given to setAddRemarkListener.
 */
package com.alnoto.work.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.adapter.ImageAdapter;
import com.alnoto.work.entity.DecorateOrderRecord;

import java.util.ArrayList;
import java.util.List;

public class DecorateOrderAdapter extends BaseMultiItemQuickAdapter<DecorateOrderRecord, BaseViewHolder> {
    /**
     * Receives add-remark taps; while it is null, taps on that row do nothing.
     */
    private AddRemarkListener listener;

    public DecorateOrderAdapter(List<DecorateOrderRecord> orderRecordList) {
        super(orderRecordList);

        addItemType(1, R.layout.item_decorate_order);
        addItemType(2, R.layout.item_decorate_add_desc);
    }

    @Override
    protected void convert(BaseViewHolder helper, DecorateOrderRecord item) {
        // Dispatches on the view type registered in the constructor; any other type is left
        // unbound.
        switch (helper.getItemViewType()) {
            case 1://工单
                convertOrder(helper, item);
                break;
            case 2://新增说明
                helper.getView(R.id.tv_add_remark).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.addRemark();
                        }
                    }
                });
                break;
        }
    }

    private void convertOrder(BaseViewHolder helper, DecorateOrderRecord item) {
        int position = helper.getAdapterPosition();
        // Hides the connector line on the second-to-last row and shows it on every other row; with
        // 5 rows, only position 3 loses it.
        if (position == mData.size() - 2) {
            helper.setGone(R.id.line, false);
        } else {
            helper.setGone(R.id.line, true);
        }

        // Position 0 gets light-blue text and dot and shows view_interval; every other row gets
        // the dark colors back, which recycled holders need because they keep earlier styling.
        if (helper.getAdapterPosition() == 0) {//第一条记录，高亮显示
            helper.setTextColor(R.id.tv_recordName, Color.parseColor("#FF4278BE"));
            helper.setTextColor(R.id.tv_recordTime, Color.parseColor("#FF4278BE"));
            helper.setTextColor(R.id.tv_recordResultFirst, Color.parseColor("#FF4278BE"));
            helper.setTextColor(R.id.tv_recordResultSecond, Color.parseColor("#FF4278BE"));
            helper.setImageResource(R.id.iv_cir, R.drawable.bg_cir_blue_light);
            helper.setGone(R.id.view_interval, true);
        } else {
            helper.setTextColor(R.id.tv_recordName, Color.parseColor("#FF424455"));
            helper.setTextColor(R.id.tv_recordTime, Color.parseColor("#FF424455"));
            helper.setTextColor(R.id.tv_recordResultFirst, Color.parseColor("#FF424455"));
            helper.setTextColor(R.id.tv_recordResultSecond, Color.parseColor("#FF424455"));
            helper.setImageResource(R.id.iv_cir, R.drawable.bg_cir_blue);
            helper.setGone(R.id.view_interval, false);
        }
        helper.setText(R.id.tv_recordName, item.recordName);
        helper.setText(R.id.tv_recordTime, item.recordTime);
        helper.setText(R.id.tv_recordResultFirst, item.recordResultFirst);
        // Each result line is shown only when its text is non-null, so an empty string still
        // shows.
        helper.setGone(R.id.tv_recordResultFirst, item.recordResultFirst != null);
        helper.setText(R.id.tv_recordResultSecond, item.recordResultSecond);
        helper.setGone(R.id.tv_recordResultSecond, item.recordResultSecond != null);
        helper.setText(R.id.tv_recordResultThird, item.recordResultThird);

        setViewExpandStatus(helper, item);
        // The third result appears only when the row is expanded and the text is non-null.
        helper.setGone(R.id.tv_recordResultThird, item.isExpand ? item.recordResultThird != null : false);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new nested adapter is built on every bind; item.list must be non-null because its size
        // is read next, and an empty list hides the expand bar.
        recyclerView.setAdapter(new DecorateApproveAdapter(item.list));
        helper.setGone(R.id.ll_expand, item.list.size() > 0);
        helper.getView(R.id.ll_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the record, so the new state survives later rebinds; indexOf
                // returns the first equal element.
                item.isExpand = !item.isExpand;
                notifyItemChanged(mData.indexOf(item));
            }
        });

        // 展示图片
        RecyclerView recycler_images = helper.getView(R.id.recyclerView_images);
        recycler_images.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The cast requires item.images to be an ArrayList or null.
        recycler_images.setAdapter(new ImageAdapter((ArrayList<String>) item.images));
    }

    /**
     * Shows or hides the nested list and sets the bar label. It also turns the arrow over 200 ms,
     * to 180 degrees when expanded and back to 0 when collapsed.
     */
    private void setViewExpandStatus(BaseViewHolder helper, DecorateOrderRecord item) {
        boolean isExpand = item.isExpand;                           // 是否展开
        helper.setGone(R.id.recyclerView, isExpand);                // 二级列表点击展开操作
        helper.setText(R.id.tv_expand, !isExpand ? "展开" : "收起");      // 标题栏点击展开操作
        // 展开时箭头旋转180度
        ImageView iv_expand = helper.getView(R.id.iv_expand);
        ViewCompat.animate(iv_expand).setDuration(200).
                setInterpolator(new DecelerateInterpolator()).
                rotation(!isExpand ? 0.0f : 180.0f).start();
    }

    public interface AddRemarkListener {
        void addRemark();
    }

    public void setAddRemarkListener(AddRemarkListener listener) {
        this.listener = listener;
    }
}
