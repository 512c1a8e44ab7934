/* Stand-in for wildma PictureSelector's picking activity (not served by Maven Central): the gallery is a device, so this makes
   a solid-colour PNG in the cache dir (cropWidth x cropHeight when cropping) and returns it as a PictureBean. */
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PictureSelectActivity extends Activity {
    static final String ENABLE_CROP = "enable_crop";
    static final String CROP_WIDTH = "crop_width";
    static final String CROP_HEIGHT = "crop_height";

    private static final int PICTURE_WIDTH = 640;
    private static final int PICTURE_HEIGHT = 480;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean crop = intent.getBooleanExtra(ENABLE_CROP, false);
        int width = crop ? intent.getIntExtra(CROP_WIDTH, PICTURE_WIDTH) : PICTURE_WIDTH;
        int height = crop ? intent.getIntExtra(CROP_HEIGHT, PICTURE_HEIGHT) : PICTURE_HEIGHT;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        } finally {
            bitmap.recycle();
        }

        Intent data = new Intent();
        data.putExtra(PictureSelector.PICTURE_RESULT, new PictureBean(file.getAbsolutePath(), Uri.fromFile(file), crop));
        setResult(RESULT_OK, data);
        finish();
    }
}
