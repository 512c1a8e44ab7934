package com.alnoto.utils;

import android.app.Activity;
import android.content.Intent;

import com.alnoto.scan.ScannerIdCardActivity;

/**
 * Starts the ID-card scanner for a result and reads the scanned ID-card number back from
 * onActivityResult. The request code given to the constructor is the one the scanner is started
 * with; SCAN_REQUEST_CODE is the code the screens use for it.
 */
public class ScanIdCardUtil {

    public static final int SCAN_REQUEST_CODE = 3;

    private final Activity mActivity;
    private final int mRequestCode;

    public ScanIdCardUtil(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
    }

    public void scanIdCard() {
        mActivity.startActivityForResult(new Intent(mActivity, ScannerIdCardActivity.class), mRequestCode);
    }

    /**
     * The scanned ID-card number, or null when the result is not a completed scan (another request
     * code, or the scanner closed without a read).
     */
    public String getCardIdResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return data.getStringExtra(ScannerIdCardActivity.EXTRA_ID_CARD_NUMBER);
    }
}
