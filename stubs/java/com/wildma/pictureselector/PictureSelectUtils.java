/* Stand-in for wildma PictureSelector's PictureSelectUtils (not served by Maven Central): opens the system camera for a
   result, telling it to write its photo to a cache file, and hands that file back when the camera returns. */
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PictureSelectUtils {
    /** Request code of the camera result. */
    public static final int GET_BY_CAMERA = 0x12;

    /** The file the camera was last told to write (the app's "<package>.fileProvider" shares it). */
    private static File takePictureFile;

    private PictureSelectUtils() {
    }

    public static void getByCamera(Activity activity) {
        File dir = new File(activity.getCacheDir(), "camera");
        dir.mkdirs();
        takePictureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", takePictureFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, GET_BY_CAMERA);
    }

    /**
     * The path of the photo the camera wrote for the last getByCamera, scaled to cropWidth x cropHeight when
     * cropEnabled; null for another request, a cancelled result or no photo.
     */
    public static String onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                          boolean cropEnabled, int cropWidth, int cropHeight, int aspectX, int aspectY) {
        File file = takePictureFile;
        if (requestCode != GET_BY_CAMERA || resultCode != Activity.RESULT_OK || file == null || file.length() == 0) {
            return null;
        }
        if (!cropEnabled || cropWidth <= 0 || cropHeight <= 0) {
            return file.getAbsolutePath();
        }
        Bitmap photo = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (photo == null) {
            return null;
        }
        File cropped = new File(file.getParentFile(), "crop_" + file.getName());
        try (OutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createScaledBitmap(photo, cropWidth, cropHeight, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
            return cropped.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
