/*
 * Binds quality-inspection records as a vertical timeline: each row shows a title, content and
 * time, a connecting line runs under every row but the last, and the top row is highlighted.
 */
package com.alnoto.work.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.work.entity.QualityRecordInfo;

import java.util.List;

public class QualityRecordAdapter extends BaseQuickAdapter<QualityRecordInfo.TaskRecordsBean, BaseViewHolder> {

    public QualityRecordAdapter(List<QualityRecordInfo.TaskRecordsBean> data) {
        super(R.layout.item_quality_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityRecordInfo.TaskRecordsBean item) {
        // Styling depends on the position read at bind time, so a change in record order needs a
        // rebind to restyle the rows.
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_recordTime, item.createdTime);
        // The line is shown for positions 0 to size-2; with three records, rows 0 and 1 get the
        // line and row 2 does not.
        helper.setGone(R.id.line, position != mData.size() - 1);

        // Only the first record shows view_top and uses the highlight colour and dot, as in
        // OrderRecordAdapter. All later records use the regular colour and dot.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.view_top, true);
            helper.setTextColor(R.id.tv_title, Color.parseColor("#FF4278BE"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#FF4278BE"));
            helper.setTextColor(R.id.tv_recordTime, Color.parseColor("#FF4278BE"));
            helper.setImageResource(R.id.iv_cir, R.drawable.bg_cir_blue_light);
        } else {
            // Both branches set every styled view, so a recycled holder never keeps the highlight
            // it had as an earlier first row.
            helper.setGone(R.id.view_top, false);
            helper.setTextColor(R.id.tv_title, Color.parseColor("#FF424455"));
            helper.setTextColor(R.id.tv_content, Color.parseColor("#FF424455"));
            helper.setTextColor(R.id.tv_recordTime, Color.parseColor("#FF424455"));
            helper.setImageResource(R.id.iv_cir, R.drawable.bg_cir_blue);
        }
    }
}
