/*
 * Binds the processing history of a repair order. Each row shows the step title, handler name and
 * phone, time and note, plus a horizontal strip of images parsed from a comma-separated string. A
 * connector line runs under every row but the last.
 */
package com.alnoto.work.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.adapter.ImageAdapter;
import com.alnoto.work.entity.OrderRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<OrderRecord, BaseViewHolder> {

    public RecordAdapter(List<OrderRecord> data) {
        super(R.layout.item_repair_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRecord item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_node, item.title);
        // Handler name and mobile number are joined with a single space.
        helper.setText(R.id.tv_handle_result, item.processName + " " + item.processMobile);
        helper.setText(R.id.tv_processingTime, item.processTime);
        helper.setGone(R.id.view_line, position != mData.size() - 1);
        // A null or empty info shows the placeholder "无" after the label.
        helper.setText(R.id.tv_opinion, "处理说明：" + (TextUtils.isEmpty(item.info) ? "无" : item.info));
        RecyclerView recyclerImages = helper.getView(R.id.recyclerView_images);
        // The images string is parsed twice, once here to decide visibility and once for the
        // adapter; a row without images hides the strip entirely.
        recyclerImages.setVisibility(getImages(item.images).isEmpty() ? View.GONE : View.VISIBLE);
        // A new horizontal LinearLayoutManager and ImageAdapter are created on each bind, so a
        // recycled row never keeps the previous record's images.
        recyclerImages.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerImages.setAdapter(new ImageAdapter(getImages(item.images)));
    }

    /**
     * Splits on commas only, with no trimming: "a.jpg,b.jpg" gives two entries, a null or empty
     * string gives an empty list, and String.split drops trailing empty pieces, so "a.jpg," gives
     * one entry.
     */
    private ArrayList<String> getImages(String images) {
        ArrayList<String> imageList = new ArrayList<>();
        if (!TextUtils.isEmpty(images)) {
            String[] split = images.split(",");
            imageList.addAll(Arrays.asList(split));
        }
        return imageList;
    }
}
