package com.alnoto.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.alnoto.http.CommonBiz;
import com.wildma.pictureselector.PictureSelectUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked or taken picture into an uploaded one: the picture is compressed into the app's
 * cache dir (a plain stand-in for Luban: scaled down to at most MAX_SIDE px on its longer side and
 * saved as JPEG at QUALITY), watermarked when asked, then uploaded through CommonBiz; the result
 * or the failure reaches the CommonBiz.CallBack. Run on the main thread (the upload shows a
 * dialog).
 */
public class SelectPictureResultUtil {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    /**
     * Result of the camera started by UploadHelper.takePhoto or PictureSelectUtils.getByCamera
     * (request code 18). Other request codes are ignored, so callers may pass every result here.
     * The photo is read from where the camera wrote it, so no Intent is needed.
     */
    public static void parseSystemCameraData(Activity activity, int requestCode, int resultCode,
                                             WaterMask.WaterMaskParam maskParam, CommonBiz.CallBack callBack) {
        if (requestCode != PictureSelectUtils.GET_BY_CAMERA) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callBack.fail("取消拍照");
            return;
        }
        String path = PictureSelectUtils.onActivityResult(activity, requestCode, resultCode, null,
                false, 0, 0, 0, 0);
        if (TextUtils.isEmpty(path)) {
            callBack.fail("获取照片失败");
            return;
        }
        compressAndUpload(activity, path, maskParam, callBack);
    }

    /**
     * Result of the album picker (request code 112): the picture's content or file Uri is in
     * data.getData(). A cancelled pick gives no data.
     */
    public static void parsePicData(Context context, Intent data, CommonBiz.CallBack callBack) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            callBack.fail("未选择图片");
            return;
        }
        File copy = new File(getCacheDir(context), "album_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            copy.delete();
            callBack.fail("读取图片失败");
            return;
        }
        compressAndUpload(context, copy.getAbsolutePath(), null, callBack);
        copy.delete();
    }

    /**
     * Compresses the picture file at path and uploads it.
     */
    public static void initLuBanIO(Context context, String path, CommonBiz.CallBack callBack) {
        compressAndUpload(context, path, null, callBack);
    }

    private static void compressAndUpload(Context context, String path, WaterMask.WaterMaskParam maskParam,
                                          CommonBiz.CallBack callBack) {
        Bitmap bitmap = decodeScaled(path);
        if (bitmap == null) {
            callBack.fail("读取图片失败");
            return;
        }
        if (maskParam != null) {
            Bitmap marked = WaterMask.draw(bitmap, maskParam);
            bitmap.recycle();
            bitmap = marked;
        }
        File out = new File(getCacheDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        boolean saved;
        try (OutputStream stream = new FileOutputStream(out)) {
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } catch (IOException e) {
            saved = false;
        } finally {
            bitmap.recycle();
        }
        if (!saved) {
            out.delete();
            callBack.fail("图片压缩失败");
            return;
        }
        CommonBiz.uploadImage(context, out.getAbsolutePath(), callBack);
    }

    /**
     * Decodes the file with a power-of-two sample size, then scales it so that its longer side
     * is at most MAX_SIDE. Returns null when the file is not a picture.
     */
    private static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0) {
            return null;
        }
        int sample = 1;
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / side;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    private static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "luban");
        dir.mkdirs();
        return dir;
    }
}
