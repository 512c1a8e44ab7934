/*
 * Shows business-indicator cards, each with its first data value and its name plus an optional
 * unit. With haveBg set, each card takes a background color from colors by position and uses white
 * text. Otherwise cards are white with dark text. Tapping a card that has explanatory content
 * opens a popup beside it with the name and that content.
 */
package com.alnoto.chart.adapter;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.chart.entity.ReportDataSource;
import com.alnoto.http.utils.DensityUtils;

import java.util.List;

/**
 * 经营概况
 */
public class IndicatorAdapter extends BaseQuickAdapter<ReportDataSource, BaseViewHolder> {
    private boolean haveBg;
    /**
     * Hex color strings indexed by adapter position. When haveBg is true, the list must have at
     * least as many entries as there are items.
     */
    private List<String> colors;

    public IndicatorAdapter(List<ReportDataSource> data, boolean haveBg, List<String> colors) {
        super(R.layout.item_indicator, data);
        this.haveBg = haveBg;
        this.colors = colors;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportDataSource item) {
        int position = helper.getAdapterPosition();
        // Only the first entry of datas is shown, so datas must be non-empty. A unit is joined
        // with a slash, so "Sales" with unit "kg" shows "Sales/kg".
        helper.setText(R.id.tv_num, item.datas.get(0))
                .setText(R.id.tv_name, item.chartDetailName + (TextUtils.isEmpty(item.unitName) ? "" : "/" + item.unitName));
        //没有content时隐藏提示图标
        helper.setGone(R.id.iv_tip, !TextUtils.isEmpty(item.content));

        // Loads the shared rounded background and mutates it so that each card's setColor does not
        // recolor other cards.
        GradientDrawable drawable = (GradientDrawable)
                ContextCompat.getDrawable(mContext, R.drawable.shape_white_round2_bg);
        if (drawable != null) {
            drawable = (GradientDrawable) drawable.mutate();
            // Colored cards use white text, a white tip icon and 23dp of vertical padding. White
            // cards use dark and gray text with 8dp of padding.
            if (haveBg) {
                drawable.setColor(Color.parseColor(colors.get(position)));
                helper.setTextColor(R.id.tv_num, 0xffffffff);
                helper.setTextColor(R.id.tv_name, 0xffffffff);
                int space = DensityUtils.dp2px(mContext, 23);
                helper.itemView.setPadding(0, space, 0, space);

                helper.setImageResource(R.id.iv_tip, R.drawable.icon_white_tip);
            } else {
                drawable.setColor(0xffffffff);
                helper.setTextColor(R.id.tv_num, Color.parseColor("#32383D"));
                helper.setTextColor(R.id.tv_name, Color.parseColor("#A5A8AB"));
                int space = DensityUtils.dp2px(mContext, 8);
                helper.itemView.setPadding(0, space, 0, space);

                helper.setImageResource(R.id.iv_tip, R.drawable.icon_tip);
            }
            helper.itemView.setBackground(drawable);
        }
        //点击显示指标说明弹窗
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card with no content does nothing on tap, which matches the hidden tip icon.
                if (TextUtils.isEmpty(item.content)) return;

                View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_index_tip, null);

                TextView tvIndexName = popView.findViewById(R.id.tv_index_name);
                TextView tvIndexContent = popView.findViewById(R.id.tv_index_content);

                tvIndexName.setText(item.chartDetailName + "：");
                tvIndexContent.setText(item.content);

                // The popup wraps its content. Being focusable and having a background drawable
                // lets a touch outside dismiss it.
                PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                pop.setFocusable(true);
                pop.setBackgroundDrawable(new BitmapDrawable());

                // Places the popup 30dp to the right of the card's bottom-left corner and 140dp
                // above it.
                pop.showAsDropDown(v,
                        DensityUtils.dp2px(mContext, 30), DensityUtils.dp2px(mContext, -140));
            }
        });
    }
}
