/*
 * Renders one expandable floor per row: a colored count, an arrow turned by the floor's isExpand
 * flag, and a nested list of its rooms. The tab type from setTabType decides whether the count
 * shows remaining or completed meters. It is also handed to each nested
 * MeterReadingInstrumentAdapter, which keeps it from construction.
 */
package com.alnoto.meterreading.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.meterreading.entity.MeterFloor;

import java.util.List;

public class MeterReadingFloorAdapter extends BaseQuickAdapter<MeterFloor, BaseViewHolder> {
    private String mTabType;

    public MeterReadingFloorAdapter(List<MeterFloor> data) {
        super(R.layout.item_meter_reading_floor, data);
    }

    /**
     * Only rows bound after this call use the new value, so set it before notifying the data.
     */
    public void setTabType(String tabType) {
        this.mTabType = tabType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeterFloor item) {
        helper.setText(R.id.tv_floor_name, item.floorName);

        if (TextUtils.equals("0", mTabType)) {
            // Both counts must parse as longs. For example meterNum "10" and completedNum "4" give
            // 6 remaining and the text "待抄表6/10".
            long uncompletedNum = Long.parseLong(item.meterNum) - Long.parseLong(item.completedNum);
            SpannableString styledText = new SpannableString(String.format("待抄表%s/%s", uncompletedNum, item.meterNum));
            // The span starts at index 3, just past the three-character prefix, and covers only
            // the first number's digits; in "待抄表6/10" that is 3..4, so only the 6 turns red.
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0303")), 3, String.valueOf(uncompletedNum).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_num, styledText);
        } else {
            long completedNum = Long.parseLong(item.completedNum);
            SpannableString styledText = new SpannableString(String.format("已抄表%s/%s", completedNum, item.meterNum));
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#38C082")), 3, String.valueOf(completedNum).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_num, styledText);
        }
        // Animates from the arrow's current angle to 90 or 0 degrees over 200 ms.
        ViewCompat.animate((ImageView) helper.getView(R.id.iv_arrow))
                .setDuration(200)
                .setInterpolator(new DecelerateInterpolator())
                .rotation(item.isExpand ? 90 : 0)
                .start();

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Hidden when collapsed and also when the floor has no rooms, so an empty floor never
        // shows the header alone.
        recyclerView.setVisibility(item.isExpand && !item.roomList.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // A new adapter and header are built on every bind, so the nested rows always follow the
        // floor's current roomList and tab type.
        MeterReadingInstrumentAdapter instrumentAdapter = new MeterReadingInstrumentAdapter(item.roomList, mTabType);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_meter_reading_top, null);
        instrumentAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(instrumentAdapter);
    }
}
