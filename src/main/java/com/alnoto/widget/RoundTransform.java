/*
 * Center-crops a bitmap to the requested size with Glide's TransformationUtils, then redraws the
 * cropped bitmap onto an ARGB_8888 bitmap clipped to a rounded rectangle. transform runs the two
 * steps in that order, and roundCrop paints the cropped source through a shader. The corner radius
 * is fixed at construction and is also folded into getId.
 */
package com.alnoto.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels, used as both the x and y radius of drawRoundRect.
     */
    private float radius = 0f;

    public RoundTransform(Context context) {
        // Defaults to 4 dp corners.
        this(context, 4);
    }

    public RoundTransform(Context context, int dp) {
        // Uses the system display density rather than the passed context's; for example, density
        // 2.75 and 4 dp give a radius of 11 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled bitmap of the same size when one is available, and falls back to a new
        // bitmap when the pool returns none.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The rectangle below matches the source size, so every painted pixel maps straight onto
        // the source and CLAMP never stretches edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    public String getId() {
        // The radius is rounded, so 11.0 px yields the class name followed by "11".
        return getClass().getName() + Math.round(radius);
    }
}
