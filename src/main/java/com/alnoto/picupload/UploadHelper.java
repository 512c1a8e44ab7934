package com.alnoto.picupload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.alnoto.Constant;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.widget.BottomSelectDialog;
import com.wildma.pictureselector.PictureSelectUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.Arrays;
import java.util.List;

/**
 * Gets a picture for upload from the camera or the album. The context must be an Activity: the
 * result comes back to its onActivityResult with request code 18 (camera, parse it with
 * SelectPictureResultUtil.parseSystemCameraData) or 112 (album, SelectPictureResultUtil.parsePicData).
 * The needed permission is asked for first.
 */
public class UploadHelper {
    /**
     * Request code of the album result; the camera's is PictureSelectUtils.GET_BY_CAMERA (18).
     */
    private static final int REQUEST_ALBUM = 112;

    private final Activity mActivity;

    public UploadHelper(Context context) {
        this.mActivity = (Activity) context;
    }

    /**
     * Bottom dialog: take a photo or choose one from the album.
     */
    public void showDialog() {
        List<String> items = Arrays.asList("拍照", "从相册选择");
        new BottomSelectDialog(mActivity, items, position -> {
            if (position == 0) {
                takePhoto();
            } else {
                selectPicture();
            }
        }).show();
    }

    /**
     * Opens the camera (after the camera permission is granted).
     */
    public void takePhoto() {
        AndPermission.with(mActivity)
                .requestCode(Constant.REQUEST_TAKE_PHOTO)
                .permission(Permission.CAMERA)
                .rationale((requestCode, rationale) -> AndPermission.rationaleDialog(mActivity, rationale).show())
                .callback(mPermissionListener)
                .start();
    }

    private void selectPicture() {
        AndPermission.with(mActivity)
                .requestCode(Constant.REQUEST_SELECT_PICTURE)
                .permission(Permission.STORAGE)
                .rationale((requestCode, rationale) -> AndPermission.rationaleDialog(mActivity, rationale).show())
                .callback(mPermissionListener)
                .start();
    }

    private final PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == Constant.REQUEST_TAKE_PHOTO) {
                PictureSelectUtils.getByCamera(mActivity);
            } else if (requestCode == Constant.REQUEST_SELECT_PICTURE) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                mActivity.startActivityForResult(intent, REQUEST_ALBUM);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            ToastUtil.show("未授权，功能可能无法正常运行");
        }
    };
}
