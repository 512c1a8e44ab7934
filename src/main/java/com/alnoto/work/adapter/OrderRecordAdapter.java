/*
 * Binds an order's processing history as a timeline of OrderRecord rows plus an add-explanation
 * row. Record rows show time, title and info, highlight position 0, and hide the connector on the
 * second-to-last row. They also list images parsed from a comma-separated string. The
 * add-explanation row forwards taps to the listener given to setAddRemarkListener.
 */
package com.alnoto.work.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.adapter.ImageAdapter;
import com.alnoto.work.entity.OrderRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderRecordAdapter extends BaseMultiItemQuickAdapter<OrderRecord, BaseViewHolder> {
    private List<OrderRecord> mOrderRecordList;

    /**
     * Null until set; taps on the add-explanation row are then ignored.
     */
    private AddRemarkListener listener;

    /**
     * Read once in the constructor. Convert checks the current data size, so rows added later are
     * drawn.
     */
    private int size;

    public OrderRecordAdapter(List<OrderRecord> orderRecordList) {
        super(orderRecordList);
        this.mOrderRecordList = orderRecordList;
        size = orderRecordList.size();

        // Type 0 is a record and type 1 the add-explanation row; convert switches on item.type
        // using the same values.
        addItemType(0, R.layout.item_order_record);
        addItemType(1, R.layout.item_add_explain);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRecord item) {
        // Returns without binding when the list is empty or the item is null.
        if (mData.size() <= 0 || item == null) {
            return;
        }
        switch (item.type) {
            case 0://工单
                helper.setText(R.id.tv_deal_date, item.processTime);
                helper.setText(R.id.tv_status, item.title);
                helper.setText(R.id.tv_remark, item.info);

                int position = helper.getAdapterPosition();
                // With 6 rows, only position 4 hides the connector line; the others show it.
                if (position == (mData.size() - 2)) {
                    helper.setGone(R.id.line, false);
                } else {
                    helper.setGone(R.id.line, true);
                }

                // Position 0 shows view_top and light-blue styling; other rows hide view_top and
                // get the dark colors back, since recycled holders keep earlier styling.
                if (helper.getAdapterPosition() == 0) {//第一条记录，高亮显示
                    helper.setGone(R.id.view_top, true);
                    helper.setTextColor(R.id.tv_status, Color.parseColor("#FF4278BE"));
                    helper.setTextColor(R.id.tv_deal_date, Color.parseColor("#FF4278BE"));
                    helper.setTextColor(R.id.tv_remark, Color.parseColor("#FF4278BE"));
                    helper.setImageResource(R.id.iv_cir, R.drawable.bg_cir_blue_light);
                } else {
                    helper.setGone(R.id.view_top, false);
                    helper.setTextColor(R.id.tv_status, Color.parseColor("#FF424455"));
                    helper.setTextColor(R.id.tv_deal_date, Color.parseColor("#FF424455"));
                    helper.setTextColor(R.id.tv_remark, Color.parseColor("#FF424455"));
                    helper.setImageResource(R.id.iv_cir, R.drawable.bg_cir_blue);
                }

                // 展示图片
                RecyclerView recycler_images = helper.getView(R.id.recyclerView_images);
                recycler_images.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // A new image adapter is built on every bind from the parsed list.
                recycler_images.setAdapter(new ImageAdapter(getImages(item.images)));
                break;

            case 1://新增说明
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

    /**
     * Splits on commas: "a.jpg,b.jpg" gives two entries, null or "" gives an empty list, and split
     * drops trailing empty pieces.
     */
    private ArrayList<String> getImages(String images) {
        ArrayList<String> picUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(images)) {
            picUrls.addAll(Arrays.asList(images.split(",")));
        }
        return picUrls;
    }

    public interface AddRemarkListener {
        void addRemark();
    }

    public void setAddRemarkListener(AddRemarkListener listener) {
        this.listener = listener;
    }
}
