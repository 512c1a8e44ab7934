/*
 * Compound view that shows one headline indicator in a card above a grid of further indicators.
 * setData fills the card from a single data source, then builds the grid from the map's values in
 * insertion order. The chart's dataAttribute picks the style: 0 gives a card tinted with the first
 * colour and white text, any other value a white card with grey text, and 2 also gives the grid
 * three columns instead of two. The first entry of colorList tints the card and the rest go to the
 * grid adapter.
 */
package com.alnoto.chart.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoto.R;
import com.alnoto.chart.adapter.IndicatorAdapter;
import com.alnoto.chart.entity.ReportDataSource;
import com.alnoto.chart.entity.ReportModule;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.widget.decoration.UniversalItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class IndicatorView extends LinearLayout {
    @BindView(R.id.tv_core_num)
    TextView tvCoreNum;
    @BindView(R.id.tv_core_name)
    TextView tvCoreName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_core)
    LinearLayout llCore;
    @BindView(R.id.iv_tip)
    ImageView ivTip;

    public IndicatorView(Context context) {
        super(context);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated without attaching and then added, and binding runs afterwards so
        // the ids can be found in the added views.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_indicator, this, false));
        ButterKnife.bind(this);
    }


    public void setData(LinkedHashMap<String, ReportDataSource> hashMap, ReportDataSource dataSource, ReportModule.ReportChartsBean chartsBean) {
        setCoreData(dataSource, chartsBean);
        setIndicatorData(hashMap, chartsBean);
    }

    private void setCoreData(ReportDataSource dataSource, ReportModule.ReportChartsBean chartsBean) {
        int dataAttribute = chartsBean.dataAttribute;

        String unitStr = TextUtils.isEmpty(dataSource.unitName) ? "" : ("/" + dataSource.unitName);
        tvCoreName.setText(dataSource.chartDetailName + unitStr);
        // The first entry of datas is the headline value, so datas must not be empty.
        tvCoreNum.setText(dataSource.datas.get(0));

        // The tip icon shows only when the source has explanatory content.
        ivTip.setVisibility(TextUtils.isEmpty(dataSource.content) ? GONE : VISIBLE);

        // mutate gives this view its own drawable, so setting its colour leaves other users of the
        // same resource unchanged.
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.shape_white_round2_bg).mutate();
        if (dataAttribute == 0) {
            gradientDrawable.setColor(Color.parseColor(chartsBean.colorList.get(0)));
            tvCoreName.setTextColor(Color.WHITE);
            tvCoreNum.setTextColor(Color.WHITE);

            // 29 dp is applied to top and bottom only in the tinted style; the white style resets
            // padding to zero.
            int paddingH = DensityUtils.dp2px(getContext(), 29);
            llCore.setPadding(0, paddingH, 0, paddingH);

            ivTip.setImageResource(R.drawable.icon_white_tip);

        } else {
            gradientDrawable.setColor(Color.WHITE);
            tvCoreName.setTextColor(Color.parseColor("#A5A8AB"));
            tvCoreNum.setTextColor(Color.parseColor("#32383D"));
            llCore.setPadding(0, 0, 0, 0);
            ivTip.setImageResource(R.drawable.icon_tip);
        }

        llCore.setBackground(gradientDrawable);

        llCore.setOnClickListener(view -> {
            // The click does nothing without content, matching the hidden tip icon.
            if (TextUtils.isEmpty(dataSource.content)) return;

            View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_index_tip, null);
            TextView indexNameTextView = popView.findViewById(R.id.tv_index_name);
            TextView indexContentTextView = popView.findViewById(R.id.tv_index_content);

            indexNameTextView.setText(dataSource.chartDetailName + "：");
            indexContentTextView.setText(dataSource.content);

            PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // The popup opens below the card, shifted 220 dp right and 140 dp up from the card's
            // bottom-left corner.
            popupWindow.showAsDropDown(view, DensityUtils.dp2px(getContext(), 220), DensityUtils.dp2px(getContext(), -140));
        });

    }

    private void setIndicatorData(LinkedHashMap<String, ReportDataSource> hashMap, ReportModule.ReportChartsBean chartsBean) {
        int dataAttribute = chartsBean.dataAttribute;

        ArrayList<ReportDataSource> dataSources = new ArrayList<>();
        // LinkedHashMap iteration keeps insertion order, so the grid shows indicators in the order
        // they were put in the map.
        for (Map.Entry<String, ReportDataSource> entry : hashMap.entrySet()) {
            dataSources.add(entry.getValue());
        }

        // subList from index 1 needs at least one colour and is empty when there is only one; it
        // is a view of the list, not a copy.
        IndicatorAdapter indicatorAdapter = new IndicatorAdapter(
                dataSources,
                dataAttribute == 0,
                chartsBean.colorList.subList(1, chartsBean.colorList.size()));

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), dataAttribute == 2 ? 3 : 2));
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.top = DensityUtils.dp2px(IndicatorView.this.getContext(), 12);
                // Each cell gets 12 dp on top and 11 dp on the left except in the first column,
                // e.g. with three columns position 3 gives 3 % 3 = 0, so no left gap, and position
                // 4 gets 11 dp.
                decoration.left = DensityUtils.dp2px(IndicatorView.this.getContext(), position % (dataAttribute == 2 ? 3 : 2) == 0 ? 0 : 11);
                return decoration;
            }
        });
        recyclerView.setAdapter(indicatorAdapter);
    }
}
