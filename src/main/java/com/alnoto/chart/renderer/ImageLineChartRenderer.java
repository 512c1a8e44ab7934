/*
 * Draws a scaled copy of one bitmap centred on each highlighted point of a line chart, on top of
 * what the base line renderer draws. drawExtras first lets the superclass draw, then reads the
 * chart's current highlights and builds one scaled bitmap per data set, sized from that set's
 * circle radius. For each highlight it converts the entry's values to pixels through the axis
 * transformer and draws the bitmap there. The source bitmap is kept for the renderer's lifetime
 * and is rescaled on every drawExtras call.
 */
package com.alnoto.chart.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * 自定义原点图片
 */
public class ImageLineChartRenderer extends LineChartRenderer {

    private final LineChart lineChart;
    private final Bitmap image;

    public ImageLineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler, Bitmap image) {
        super(chart, animator, viewPortHandler);
        this.lineChart = chart;
        this.image = image;
    }

    @Override
    public void drawExtras(Canvas c) {
        super.drawExtras(c);

        Highlight[] highlights = lineChart.getHighlighted();
        // With no highlights only the superclass output is drawn, and no bitmaps are scaled.
        if (null == highlights) return;

        float phaseY = mAnimator.getPhaseY();
        float[] positions = new float[]{0, 0};
        LineData lineData = mChart.getLineData();
        List<ILineDataSet> dataSetList = mChart.getLineData().getDataSets();


        Bitmap[] images = new Bitmap[dataSetList.size()];
        float[] halfSize = new float[dataSetList.size()];
        // The arrays are indexed like the data set list, so a highlight's data set index picks its
        // own size and bitmap.
        for (int i = 0; i < dataSetList.size(); i++) {
            // The image side is ten times the circle radius, e.g. radius 4 gives a 40 px bitmap
            // and a half size of 20, which is subtracted at draw time to centre it on the point.
            float size = dataSetList.get(i).getCircleRadius() * 10F;
            halfSize[i] = size / 2F;
            images[i] = scaleImage((int) size);
        }
        for (Highlight highlight : highlights) {

            int dataSetIndex = highlight.getDataSetIndex();
            ILineDataSet dataSet = lineData.getDataSetByIndex(dataSetIndex);

            Transformer trans = lineChart.getTransformer(dataSet.getAxisDependency());
            if (dataSet.isHighlightEnabled()) {
                Entry e = dataSet.getEntryForXValue(highlight.getX(), highlight.getY());
                // Entries outside the visible x range are skipped.
                if (!isInBoundsX(e, dataSet))
                    continue;

                positions[0] = e.getX();
                // Scaling y by the animation phase keeps the image on the line while it animates
                // in.
                positions[1] = e.getY() * phaseY;
                trans.pointValuesToPixel(positions);
                c.drawBitmap(images[dataSetIndex], positions[0] - halfSize[dataSetIndex], positions[1] - halfSize[dataSetIndex], mRenderPaint);
            }
        }
    }

    private Bitmap scaleImage(int newSize) {
        return Bitmap.createScaledBitmap(image, newSize, newSize, false);
    }
}
