/*
 * Paints its bubble shape in onDraw, beneath the children. The shape is a rounded rectangle inset
 * by the shadow radius, with a triangle mLookWidth wide and mLookLength deep on the look edge.
 * initPadding reserves the shadow radius on every side plus the look length on the look edge. For
 * that reason, setters that change those sizes call initPadding, while those that only change the
 * drawing call invalidate. BubbleDialog sets the look edge and the tip's x before the layout is
 * shown.
 */
package com.alnoto.widget.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a white rounded bubble with a shadow and a triangular "look" (arrow) on
 * its top or bottom edge. The padding keeps the content inside the bubble body.
 */
public class BubbleLayout extends FrameLayout {

    /**
     * The edge that carries the look.
     */
    enum Look {
        TOP, BOTTOM
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mArc = new RectF();

    private Look mLook = Look.BOTTOM;
    /**
     * x of the look's tip inside this layout, or -1 for the middle.
     */
    private int mLookPosition = -1;
    private int mLookWidth;
    private int mLookLength;
    private int mShadowColor = Color.GRAY;
    private final int mShadowRadius;
    private final int mRadius;
    private final int mBubbleColor = Color.WHITE;

    public BubbleLayout(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; this turns it on so the bubble path gets painted.
        setWillNotDraw(false);
        // Paint shadows are drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mLookWidth = dp(13);
        mLookLength = dp(12);
        mShadowRadius = dp(3);
        mRadius = dp(8);
        initPadding();
    }

    private int dp(float value) {
        // Converts dp to px and truncates; for example, 13 dp at density 2.75 is 35.75, which
        // gives 35.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setShadowColor(int shadowColor) {
        mShadowColor = shadowColor;
        invalidate();
    }

    public void setLookWidth(int lookWidth) {
        mLookWidth = lookWidth;
        invalidate();
    }

    public void setLookLength(int lookLength) {
        mLookLength = lookLength;
        initPadding();
    }

    void setLook(Look look) {
        mLook = look;
        initPadding();
    }

    void setLookPosition(int lookPosition) {
        mLookPosition = lookPosition;
        invalidate();
    }

    private void initPadding() {
        int p = mShadowRadius;
        setPadding(p, p + (mLook == Look.TOP ? mLookLength : 0), p,
                p + (mLook == Look.BOTTOM ? mLookLength : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float l = mShadowRadius;
        float r = getWidth() - mShadowRadius;
        float t = mShadowRadius + (mLook == Look.TOP ? mLookLength : 0);
        float b = getHeight() - mShadowRadius - (mLook == Look.BOTTOM ? mLookLength : 0);
        // Caps the corner radius at half the body's width and height so opposing arcs cannot
        // overlap; for example, a body 12 px high gets a radius of 6 instead of 8 dp.
        float radius = Math.min(mRadius, Math.min((r - l) / 2, (b - t) / 2));
        float halfLook = mLookWidth / 2f;
        // Any negative position centres the tip. The clamp keeps the whole triangle on the
        // straight part of the edge between the corners; for example, a tip asked for at 0 moves
        // to l + radius + halfLook.
        float p = mLookPosition < 0 ? (l + r) / 2 : mLookPosition;
        p = Math.max(l + radius + halfLook, Math.min(r - radius - halfLook, p));

        mPath.reset();
        // The path runs clockwise from the top-left straight edge. Each arcTo sweeps 90 degrees
        // for its corner, starting at 270, 0, 90 and 180, and the triangle is inserted on the top
        // or bottom straight run in the direction of travel.
        mPath.moveTo(l + radius, t);
        if (mLook == Look.TOP) {
            mPath.lineTo(p - halfLook, t);
            mPath.lineTo(p, t - mLookLength);
            mPath.lineTo(p + halfLook, t);
        }
        mPath.lineTo(r - radius, t);
        mArc.set(r - 2 * radius, t, r, t + 2 * radius);
        mPath.arcTo(mArc, 270, 90, false);
        mPath.lineTo(r, b - radius);
        mArc.set(r - 2 * radius, b - 2 * radius, r, b);
        mPath.arcTo(mArc, 0, 90, false);
        if (mLook == Look.BOTTOM) {
            mPath.lineTo(p + halfLook, b);
            mPath.lineTo(p, b + mLookLength);
            mPath.lineTo(p - halfLook, b);
        }
        mPath.lineTo(l + radius, b);
        mArc.set(l, b - 2 * radius, l + 2 * radius, b);
        mPath.arcTo(mArc, 90, 90, false);
        mPath.lineTo(l, t + radius);
        mArc.set(l, t, l + 2 * radius, t + 2 * radius);
        mPath.arcTo(mArc, 180, 90, false);
        mPath.close();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBubbleColor);
        // The shadow spreads mShadowRadius around the path, which is why the body is inset by that
        // radius on every side.
        mPaint.setShadowLayer(mShadowRadius, 0, 0, mShadowColor);
        canvas.drawPath(mPath, mPaint);
    }
}
