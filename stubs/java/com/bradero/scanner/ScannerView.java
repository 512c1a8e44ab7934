/* Stand-in for the ID-card scanner view (not served by Maven Central; a camera view, so a plain stand-in): a plain
   container with no camera. What the camera would read from an ID card, its number, is handed in through
   readIdCard(String) by a test or a run, and passed on to the scan listener. */
package com.bradero.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {

    private OnScanListener mOnScanListener;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener hears each ID-card number read; null stops the reports.
     */
    public void setOnScanListener(OnScanListener listener) {
        mOnScanListener = listener;
    }

    /**
     * Hands in an ID-card number as if the camera had read it.
     */
    public void readIdCard(String idCardNumber) {
        if (mOnScanListener != null) {
            mOnScanListener.onScan(idCardNumber);
        }
    }

    public interface OnScanListener {
        void onScan(String idCardNumber);
    }
}
