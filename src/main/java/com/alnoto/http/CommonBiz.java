package com.alnoto.http;

import android.content.Context;

import com.alnoto.App;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.http.upload.ProgressRequestBody;
import com.alnoto.http.upload.UploadProgressCallBack;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Requests shared by several modules: the picture upload.
 */
public class CommonBiz {

    /**
     * Uploads the picture file at path (POST file/uploadFile, multipart form with the file in a
     * part named "file"). The upload dialog shows the progress; a response with code "0" hands
     * its data to callBack.success, anything else only shows a toast (UploadProgressCallBack).
     * Call on the main thread with a context that can host a dialog.
     */
    public static void uploadImage(Context context, String path, CallBack callBack) {
        File file = new File(path);
        UploadProgressCallBack uploadCallBack = new UploadProgressCallBack(context, callBack);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), new ProgressRequestBody(fileBody, uploadCallBack))
                .build();
        App.api.doUploadImage(body).enqueue(uploadCallBack);
    }

    /**
     * Result of a picture upload.
     */
    public interface CallBack {
        void success(UploadLoadResult result);

        void fail(String msg);
    }
}
