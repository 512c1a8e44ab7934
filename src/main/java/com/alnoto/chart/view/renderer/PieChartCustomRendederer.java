/*
 * Draws pie slice values and entry labels with the standard pie geometry, but spreads
 * outside-slice labels apart by pushing each one vertically away from the nearest label already
 * placed on the same half of the pie. drawValues walks every entry of every data set and computes
 * each slice's mid-angle. For outside positions it draws a two-segment value line whose end y may
 * be shifted; inside text is centered at labelRadius. Per data set, two 2×entryCount arrays record
 * each entry's original and adjusted end y for the left and right halves, and minData searches
 * them for the closest earlier label.
 */
package com.alnoto.chart.view.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 自定义绘制PieChart 展示labels 与values之间避免交错
 */
public class PieChartCustomRendederer extends PieChartRenderer {

    /**
     * Sample text whose measured bounds give mHeightPx, the label height used in the overlap test.
     * The real value strings are not measured.
     */
    private String text = "2.0%";
    public PieChartCustomRendederer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * Among the non-zero slots of array[0], finds the one closest to k and returns {its original
     * y, its adjusted y from array[1]}. For example, with array[0]={100,0,140},
     * array[1]={100,0,130} and k=135, the differences are 35 and 5, so the result is {140,130}.
     */
    private float[] minData(float[][] array, float k) {
        // 计算每个数字和给定数字之间的绝对差值
        List<Float> diff = new ArrayList<>();
        List<Float> mArray = new ArrayList<>();
        List<Float> cArray = new ArrayList<>();

        // 值为0的位置视为未记录，跳过
        for (int i = 0; i < array[0].length; i++) {
            if (array[0][i] != 0){
                diff.add(Math.abs(array[0][i] - k));
                mArray.add(array[0][i]);
                cArray.add(array[1][i]);
            }
        }
        float[] result = new float[2];
        // With no recorded slots, the result is {0,0}, and callers treat result[0]==0 as having no
        // neighbor.
        if (diff.size() == 0)
            return result;
        float minDiff = diff.get(0);
        result[0] = mArray.get(0);
        result[1] = cArray.get(0);

        for (int i = 0; i < diff.size(); i++) {
            // The strict comparison means that on a tie, the earliest slot wins.
            if (diff.get(i) < minDiff) {
                minDiff = diff.get(i);
                result[0] = mArray.get(i);
                result[1] = cArray.get(i);
            }
        }

        return result;
    }

    @Override
    public void drawValues(Canvas c) {
        MPPointF center = mChart.getCenterCircleBox();

        // get whole the radius
        float radius = mChart.getRadius();
        float rotationAngle = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        // Equals half the thickness of the ring between the hole and the outer edge.
        final float roundedRadius = (radius - (radius * mChart.getHoleRadius() / 100f)) / 2f;
        final float holeRadiusPercent = mChart.getHoleRadius() / 100f;
        // Without a hole, labels sit 36% of the radius in from the edge; a radius of 100 gives a
        // labelRadius of 64.
        float labelRadiusOffset = radius / 10f * 3.6f;

        if (mChart.isDrawHoleEnabled()) {
            // With a hole, labels sit mid-ring: a radius of 100 and a 50% hole give an offset of
            // 25 and a labelRadius of 75.
            labelRadiusOffset = (radius - (radius * holeRadiusPercent)) / 2f;

            if (!mChart.isDrawSlicesUnderHoleEnabled() && mChart.isDrawRoundedSlicesEnabled()) {
                // Add curved circle slice and spacing to rotation angle, so that it sits nicely inside
                rotationAngle += roundedRadius * 360 / (Math.PI * 2 * radius);
            }
        }

        final float labelRadius = radius - labelRadiusOffset;

        PieData data = mChart.getData();
        List<IPieDataSet> dataSets = data.getDataSets();

        float yValueSum = data.getYValueSum();

        boolean drawXVals = mChart.isDrawEntryLabelsEnabled();

        float line1Radius;
        float line2Radius;
        boolean drawYVals;

        // Paired with c.restore() at the end, so canvas state changes stay inside this pass.
        c.save();

        float offset = Utils.convertDpToPixel(5.f);

        // 跨所有数据集的扇形序号
        int xIndex = 0;

        for (int i = 0; i < dataSets.size(); i++) {

            IPieDataSet dataSet = dataSets.get(i);

            drawYVals = dataSet.isDrawValuesEnabled();

            if (!drawYVals && !drawXVals)
                continue;

            PieDataSet.ValuePosition xValuePosition = dataSet.getXValuePosition();
            PieDataSet.ValuePosition yValuePosition = dataSet.getYValuePosition();

            applyValueTextStyle(dataSet);

            Rect rect = new Rect();
            // mHeightPx is the pixel height of the sample text in the current value text style.
            mValuePaint.getTextBounds(text,0,text.length(),rect);
            mValuePaint.setColor(dataSet.getColor(i));

            int mHeightPx = (int) (rect.height() * 1.0f);

            // 4dp  y方向的间隔
            float offSpace1 = Utils.convertDpToPixel(4f);
            float offSpace2 = Utils.calcTextHeight(mValuePaint, "Q");
            // lineHeight is 4dp plus the height of "Q". It serves both as the vertical step
            // between a value and its label and as part of the overlap threshold.
            float offset2 = (float) offSpace1 + offSpace2;

            final float lineHeight = offset2;

            IValueFormatter formatter = dataSet.getValueFormatter();

            int entryCount = dataSet.getEntryCount();
            boolean isUseValueColorForLineEnabled = dataSet.isUseValueColorForLineEnabled();
            int valueLineColor = dataSet.getValueLineColor();

            mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getValueLineWidth()));

            final float sliceSpace = getSliceSpace(dataSet);

            // Takes a pooled copy converted from dp to pixels, which is returned to the pool after
            // the data set's loop.
            MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

            // Row 0 holds each entry's original line-end y and row 1 its adjusted y. Java
            // zero-fills the arrays, so 0 marks an entry not yet placed.
            float[][] yHeightLeftArray = new float[2][entryCount];
            float[][] yHeightRightArray = new float[2][entryCount];
            for (int j = 0; j < entryCount; j++) {

                final PieEntry e = dataSet.getEntryForIndex(j);

                final float sliceAngle = drawAngles[xIndex];
                // Converts the pixel slice spacing into degrees at labelRadius.
                final float sliceSpaceMiddleAngle = sliceSpace / (Utils.FDEG2RAD * labelRadius);

                // offset needed to center the text in the slice
                final float angleOffset = (sliceAngle - sliceSpaceMiddleAngle / 2.f) / 2.f;

                // Gives the slice's mid-angle. With rotation 270, slices of 90 and 270 degrees, no
                // spacing and both phases at 1, slice 0 lands at 315 and slice 1 at
                // 270+90+135=495, which is 135 modulo 360.
                final float transformedAngle = rotationAngle + ((xIndex == 0 ?
                        0.f : absoluteAngles[xIndex - 1] * phaseX) + angleOffset) * phaseY;

                // In percent mode, a y of 25 with a sum of 200 becomes 12.5.
                final float value = mChart.isUsePercentValuesEnabled() ? e.getY()
                        / yValueSum * 100f : e.getY();
                final String entryLabel = e.getLabel();

                float sliceXBase = (float) Math.cos(transformedAngle * Utils.FDEG2RAD);
                float sliceYBase = (float) Math.sin(transformedAngle * Utils.FDEG2RAD);

                final boolean drawXOutside = drawXVals &&
                        xValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                final boolean drawYOutside = drawYVals &&
                        yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                final boolean drawXInside = drawXVals &&
                        xValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                final boolean drawYInside = drawYVals &&
                        yValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;

                //TODO 1. 绘制线段 将line换成折线
                if (drawXOutside || drawYOutside) {

                    final float valueLinePart1Length = dataSet.getValueLinePart1Length();
                    final float valueLinePart2Length = dataSet.getValueLinePart2Length();
                    final float valueLinePart1OffsetPercentage = dataSet.getValueLinePart1OffsetPercentage() / 100.f;

                    if (mChart.isDrawHoleEnabled()) {
                        final float holeRadius = radius * holeRadiusPercent;
                        // The first segment starts inside the ring: a radius of 100, a 50% hole
                        // and an 80% offset give 50*0.8+50=90.
                        line1Radius = (radius - holeRadius) * valueLinePart1OffsetPercentage + holeRadius;
                    } else {
                        line1Radius = radius * valueLinePart1OffsetPercentage;
                    }

                    // With variable length, the horizontal segment shrinks by |sin| of the angle,
                    // so slices pointing nearly sideways get short tails.
                    float polyline2Width = dataSet.isValueLineVariableLength()
                            ? labelRadius * valueLinePart2Length * (float) Math.abs(Math.sin(transformedAngle * Utils.FDEG2RAD))
                            : labelRadius * valueLinePart2Length;

                    float p1x = (line1Radius * sliceXBase + center.x);
                    float p1y = (line1Radius * sliceYBase + center.y);

                    // The elbow of the line lies beyond labelRadius by the part-1 length fraction.
                    line2Radius = (valueLinePart1Length + 1.f) * labelRadius;

                    float pt2x = (line2Radius * sliceXBase + center.x);
                    float pt2y = (line2Radius * sliceYBase + center.y);

                    float line3 = 0;
                    float p2x;
                    float p2y;
                    final double d = transformedAngle % 360.0;
                    // Angles from 90 to 270 fall on the left half, where text is right-aligned and
                    // extends leftwards from the line end.
                    if (d >= 90.0 && d <= 270.0) {
                        // Searched before slot j is written, so the current entry is never matched
                        // against itself.
                        float[] left = minData(yHeightLeftArray, pt2y);
                        yHeightLeftArray[0][j] = pt2y;

                        if (left[0] != 0){
                            // If the nearest left label is closer than mHeightPx+lineHeight, this
                            // one moves above that label's adjusted y. With mHeightPx 20 and
                            // lineHeight 30, a neighbor at 200 (adjusted 190) and pt2y 220 differ
                            // by 20, which is under 50, so pt2y becomes 170.
                            if (Math.abs(left[0] - pt2y) < mHeightPx + lineHeight){
                                pt2y = left[1] - mHeightPx;
                            }
                        }
                        yHeightLeftArray[1][j] = pt2y;

                        p2x = pt2x - polyline2Width;
                        p2y = pt2y;
                        mValuePaint.setTextAlign(Paint.Align.RIGHT);
                        if (drawXOutside) mEntryLabelsPaint.setTextAlign(Paint.Align.RIGHT);
                        // Text starts 5dp past the end of the horizontal segment.
                        line3 = (p2x - offset);

                    } else {
                        // Mirror of the left side, except that on overlap the label moves below
                        // the neighbor's adjusted y.
                        float[] right = minData(yHeightRightArray, pt2y);
                        yHeightRightArray[0][j] = pt2y;

                        if (right[0] != 0){
                            if (Math.abs(right[0] - pt2y) < mHeightPx + lineHeight){
                                pt2y = right[1] + mHeightPx;
                            }
                        }
                        yHeightRightArray[1][j] = pt2y;

                        p2x = pt2x + polyline2Width;
                        p2y = pt2y;
                        mValuePaint.setTextAlign(Paint.Align.LEFT);
                        if (drawXOutside) mEntryLabelsPaint.setTextAlign(Paint.Align.LEFT);
                        line3 = (p2x + offset);
                    }

                    // Hidden entries still record positions in the arrays, so later labels still
                    // avoid them, but they get no line and no text.
                    if (e.isDisplay()){
                        // draw everything, depending on settings
                        int lineColor = isUseValueColorForLineEnabled ? dataSet.getColor(j)
                                : valueLineColor != 1122867 ? valueLineColor : 1122867;
                        if (lineColor != 1122867) {
                            mValueLinePaint.setColor(lineColor);
                            // 画线
                            c.drawLine(p1x, p1y, pt2x, pt2y, mValueLinePaint);
                            c.drawLine(pt2x, pt2y, p2x, p2y, mValueLinePaint);

                        }
                    }

                    // When both value and label are shown, the value sits on the line end and the
                    // label one lineHeight below it. When only one is shown, it drops by half a
                    // lineHeight.
                    if (drawXOutside && drawYOutside) {

                        if (e.isDisplay()){
                            // 2. 绘制value值
                            drawValue(c, formatter, value, e, 0, line3, p2y,
                                    dataSet.getValueTextColor(j));

                            // draw everything, depending on settings
                            if (j < data.getEntryCount() && entryLabel != null) {
                                // 3. 绘制 entry label
                                drawEntryLabel(c, entryLabel, line3, p2y + lineHeight);
                            }
                        }
                    } else if (drawXOutside) {
                        if (j < data.getEntryCount() && entryLabel != null && e.isDisplay()) {
                            // 3. 绘制 entry label
                            drawEntryLabel(c, entryLabel, line3, p2y + lineHeight / 2f);
                        }
                    } else if (drawYOutside && e.isDisplay()) {
                        // 2. 绘制value值
                        drawValue(c, formatter, value, e, 0, line3, p2y + lineHeight / 2f,
                                dataSet.getValueTextColor(j));
                    }

                }

                //TODO 2.绘制文本内容
                if (drawXInside || drawYInside) {
                    // calculate the text position
                    float x = labelRadius * sliceXBase + center.x;
                    float y = labelRadius * sliceYBase + center.y;

                    mValuePaint.setTextAlign(Paint.Align.CENTER);
                    // calculate the text height
                    if (drawXInside && drawYInside) {
                        // 2. 绘制value值
                        drawValue(c, formatter, value, e, 0, x, y,
                                dataSet.getValueTextColor(j));
                        // 3. 绘制 entry label
                        if (j < data.getEntryCount() && entryLabel != null) {
                            drawEntryLabel(c, entryLabel, x, y + lineHeight);
                        }
                    } else if (drawXInside) {
                        // 3. 绘制 entry label
                        if (j < data.getEntryCount() && entryLabel != null) {
                            drawEntryLabel(c, entryLabel, x, y + lineHeight / 2f);
                        }
                    } else if (drawYInside) {
                        // 2. 绘制value值
                        drawValue(c, formatter, value, e, 0, x, y + lineHeight / 2f,
                                dataSet.getValueTextColor(j));
                    }
                }
                //4. 如果存在图标 绘制ICON
                if (e.getIcon() != null && dataSet.isDrawIconsEnabled()) {

                    Drawable icon = e.getIcon();

                    float x = (labelRadius + iconsOffset.y)
                            * sliceXBase + center.x;
                    float y = (labelRadius + iconsOffset.y)
                            * sliceYBase + center.y;
                    y += iconsOffset.x;

                    Utils.drawImage(
                            c,
                            icon,
                            (int) x,
                            (int) y,
                            icon.getIntrinsicWidth(),
                            icon.getIntrinsicHeight());
                }

                // Advances once per entry so that angle lookups continue across data sets.
                xIndex++;
            }

            MPPointF.recycleInstance(iconsOffset);
        }

        // center came from the point pool and is returned here.
        MPPointF.recycleInstance(center);
        c.restore();
    }
}
