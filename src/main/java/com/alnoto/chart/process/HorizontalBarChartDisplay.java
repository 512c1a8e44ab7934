/*
 * Shows a horizontal bar chart with a marker, in grouped or stacked form. initChart configures the
 * axes, legend and marker once and keeps the x and right axes in fields. bindCharData then builds
 * datasets from the series map according to stripAttribute: either one dataset per series through
 * handNormalBar, or one stacked dataset with one entry per category through handStackBar. It then
 * sizes the zoom, bar width and x range from the category count in axisItem, attaches the data,
 * groups bars where needed and animates.
 */
package com.alnoto.chart.process;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.alnoto.chart.ChartHelper;
import com.alnoto.chart.entity.ReportDataSource;
import com.alnoto.chart.entity.ReportModule;
import com.alnoto.chart.valueFormatter.MyAxisValueFormatter;
import com.alnoto.chart.view.HorizontalBarChartInViewPager;
import com.alnoto.chart.view.marketview.MyMarkView;
import com.alnoto.http.utils.DensityUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 柱状报表
 */
public class HorizontalBarChartDisplay extends ChartDisplay {

	private HorizontalBarChartInViewPager horizontalBarChart;

	/**
	 * Set in initChartAttribute so that bindCharData can set labels, formatter and range on each
	 * bind.
	 */
	private XAxis xAxis;
	private YAxis rightAxis;

	private MyMarkView mMarkView;


	public HorizontalBarChartDisplay(Context context, ViewGroup parentView) {
		super(context, parentView);
		horizontalBarChart = new HorizontalBarChartInViewPager(context);
	}

	@Override
	protected View getChartView() {
		return horizontalBarChart;
	}

	@Override
	protected ViewGroup.LayoutParams getLayoutParams() {
		// 350dp tall and full width, with 16dp side margins.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				DensityUtils.dp2px(mContext, 350));
		params.leftMargin = DensityUtils.dp2px(mContext, 16);
		params.rightMargin = DensityUtils.dp2px(mContext, 16);
		return params;
	}

	@Override
	protected void initChart() {
		// All three must run before bindCharData, which uses xAxis, rightAxis and mMarkView.
		initChartAttribute();
		initChartLegend();
		initMarkerView();
	}

	/**
	 * Chart基本属性
	 */
	private void initChartAttribute() {
		horizontalBarChart.getDescription().setEnabled(false); // 图例说明
		horizontalBarChart.setDrawBorders(false); //是否添加边框
		horizontalBarChart.setDrawGridBackground(false); // 是否显示表格颜色
		horizontalBarChart.setDrawBarShadow(false); // 是否绘制柱状对象的立体
		horizontalBarChart.setExtraOffsets(0, 0, 0, 16);

		// Zoom gestures are off, but dragging stays on, so a chart zoomed by bindCharData can
		// still be scrolled.
		horizontalBarChart.setScaleEnabled(false); // 是否可以缩放
		horizontalBarChart.setTouchEnabled(true);
		horizontalBarChart.setDragEnabled(true);//是否可以拖动

		/**
		 * 设置X轴的属性
		 */
		xAxis = horizontalBarChart.getXAxis();
		xAxis.setDrawGridLines(false); //是否绘制网格线
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置该轴线显示在底部
		xAxis.setGranularity(1f);
		xAxis.setAxisLineColor(Color.parseColor("#E9E9E9"));

		// 禁用左侧y轴
		YAxis leftAxis = horizontalBarChart.getAxisLeft();
		// With the left axis disabled, only the right axis shows values.
		leftAxis.setEnabled(false);

		/**
		 * 设置Y轴的属性
		 */
		rightAxis = horizontalBarChart.getAxisRight();
		rightAxis.setDrawAxisLine(false);
		rightAxis.setGridColor(Color.parseColor("#E9E9E9"));
	}

	/**
	 * 设置图表比例说明
	 */
	private void initChartLegend() {
		Legend legend = horizontalBarChart.getLegend();
		legend.setWordWrapEnabled(true);
		legend.setForm(Legend.LegendForm.SQUARE);
		legend.setFormSize(8);
		legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
		legend.setTextColor(Color.parseColor("#262626"));
		legend.setXEntrySpace(8);
		legend.setFormToTextSpace(8);
		legend.setDrawInside(false);
	}

	private void initMarkerView() {
		mMarkView = new MyMarkView(mContext);
		mMarkView.setChartView(horizontalBarChart);
		horizontalBarChart.setMarker(mMarkView);
	}

	@Override
	protected void bindCharData(LinkedHashMap<String, ReportDataSource> datas, ReportDataSource axisItem, ReportModule.ReportChartsBean reportChartsBean) {
		ArrayList<IBarDataSet> dataSets = new ArrayList<>();

		// 0 puts one bar per series side by side; any other value stacks all series into one bar
		// per category.
		if(reportChartsBean.stripAttribute == 0) {
			//普通的bar
			handNormalBar(datas, reportChartsBean, dataSets);
		} else {
			//堆叠bar
			handStackBar(datas, reportChartsBean, dataSets, axisItem);
		}

		//根据数据的大小设置比例
		float itemHeight = axisItem.datas.size() / 15f;
		// For example, 30 categories give a factor of 2, so about 15 fit in the visible height;
		// fewer than 15 categories give a factor below 1.
		horizontalBarChart.zoom(1, itemHeight, 0, 0);

		xAxis.setLabelCount(axisItem.datas.size(), false);
		xAxis.setValueFormatter(new MyAxisValueFormatter(axisItem));

		rightAxis.setValueFormatter(new LargeValueFormatter());

		BarData barData = new BarData(dataSets);
		barData.setDrawValues(false);
		// Stacked mode has a single dataset, so the width is split only in normal mode; e.g. 3
		// series give 0.25 each.
		int size = (reportChartsBean.stripAttribute == 0) ? datas.size() : 1;
		barData.setBarWidth(0.75f / size);

		//x轴一般单位和y轴差不多
		if(reportChartsBean.stripAttribute == 0) {
			// With one series, bars sit centered on integer x values, so the range runs half a
			// unit beyond each end. With several series, groupBars with a group space of 0.25
			// makes each group 3×0.25+0.25 = 1 unit wide, starting at its index. The range 0..n
			// and the centered labels therefore line up with the groups.
			xAxis.setAxisMinimum(size == 1 ? -0.5f: 0f);
			xAxis.setCenterAxisLabels(size == 1 ? false : true);
			xAxis.setAxisMaximum(size == 1 ? axisItem.datas.size() - 0.5f : axisItem.datas.size());
		} else {
			xAxis.setAxisMinimum(-0.5f);
			xAxis.setAxisMaximum(axisItem.datas.size() - 0.5f);
		}



		horizontalBarChart.setData(barData);
		mMarkView.setChartData(datas,reportChartsBean, axisItem);

		// Grouping shifts the bars' x positions, so it runs only when several datasets share each
		// category.
		if(size > 1 && reportChartsBean.stripAttribute == 0) {
			barData.groupBars(0, 0.25f, 0);
		}

		// Both animations run for 1000 ms.
		horizontalBarChart.animateX(1000);
		horizontalBarChart.animateY(1000);
	}


	/**
	 * Each series becomes one dataset, with x set to the value's index. Colors cycle through
	 * colorList, e.g. with 5 series and 3 colors the 4th series gets color 0. An empty colorList
	 * makes the modulo throw ArithmeticException.
	 */
	private void handNormalBar(LinkedHashMap<String, ReportDataSource> datas, ReportModule.ReportChartsBean reportChartsBean, List<IBarDataSet> dataSets) {
		int colorPosition = 0;
		for(Map.Entry<String, ReportDataSource> entry : datas.entrySet()) {
			ArrayList<BarEntry> entries = new ArrayList<>();
			List<String> data = entry.getValue().datas;
			for(int i = 0; i < data.size(); i++) {
				entries.add(new BarEntry(i, Float.parseFloat(data.get(i))));
			}
			BarDataSet barDataSet = new BarDataSet(entries, entry.getValue().chartDetailName);
			barDataSet.setColor(Color.parseColor(reportChartsBean.colorList.get(colorPosition % (reportChartsBean.colorList.size()))));
			barDataSet.setHighLightAlpha(20);
			dataSets.add(barDataSet);
			colorPosition++;
		}
	}

	/**
	 * 处理高亮堆叠类型的BarChart
	 */
	private void handStackBar(LinkedHashMap<String, ReportDataSource> datas, ReportModule.ReportChartsBean reportChartsBean, List<IBarDataSet> dataSets, ReportDataSource axisItem) {
		// For each category i, value i of every series is gathered in map order into one stacked
		// entry; a series with fewer values adds no segment to that stack. Series names are
		// collected only on the first pass, since the size check stops any further additions.
		List<String> labels = new ArrayList<>();
		ArrayList<BarEntry> barEntries = new ArrayList<>();
		for(int i = 0; i < axisItem.datas.size(); i++) {
			List<Float> flotList = new ArrayList<>();
			for(Map.Entry<String, ReportDataSource> entry : datas.entrySet()) {
				List<String> value = entry.getValue().datas;
				for(int j = 0; j < value.size(); j++) {
					if(j == i)
						flotList.add(Float.parseFloat(value.get(j)));
				}
				if(labels.size() < datas.size())
					labels.add(entry.getValue().chartDetailName);
			}
			barEntries.add(new BarEntry(i, ChartHelper.convertFloatArray(flotList)));
		}
		BarDataSet barDataSet = new BarDataSet(barEntries, "");

		// Takes the first colors, up to the series count, one per stack segment.
		int rangeEnd = Math.min(datas.size(), reportChartsBean.colorList.size());
		barDataSet.setColors(ChartHelper.convertIntArray(reportChartsBean.colorList.subList(0, rangeEnd)));
		// Stack labels name each segment in the legend, since the dataset itself has an empty
		// label.
		barDataSet.setStackLabels(labels.toArray(new String[0]));

		barDataSet.setHighLightAlpha(10);
		dataSets.add(barDataSet);
	}

}
