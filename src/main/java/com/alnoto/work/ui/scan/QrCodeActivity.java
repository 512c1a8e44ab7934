/*
 * The start methods put the type and ticketId extras, and getIntentData reads them back. onCreate
 * then sends the camera's frames to onFrame. Each frame becomes an ARGB pixel array and is read by
 * one shared MultiFormatReader. The first decoded text removes the frame listener and goes to
 * onScanned. That method either calls the backend behind a loading dialog or posts an event, and
 * the screen finishes in every branch, after a reply or an error.
 */
package com.alnoto.work.ui.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.enity.ScanEvent;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.ScanCodeInfo;
import com.alnoto.work.entity.ScanCodeResult;
import com.alnoto.work.ui.repair.PayFailActivity;
import com.alnoto.work.ui.repair.PaySuccessActivity;
import com.alnoto.work.ui.task.activity.TaskInfoActivity;

import org.greenrobot.eventbus.EventBus;

import device.camera.CameraView;

/**
 * 扫一扫: decodes the camera frames and acts on the first code read, by the type it was started
 * with. FROM_PAY collects the payment for the ticket with the payer's code, FROM_WORK_SCAN opens
 * the tasks of the scanned area or device, and any other type posts a ScanEvent for the screen
 * that started the scan.
 */
public class QrCodeActivity extends BaseToolBarActivity {

    /**
     * onScanned never checks FROM_AREA_SCAN, so that type ends in the ScanEvent branch like any
     * other unmatched type.
     */
    public static final String FROM_AREA_SCAN = "from_area_scan";
    public static final String FROM_PAY = "from_pay";
    public static final String FROM_WORK_SCAN = "from_work_scan";

    /**
     * scanCode reports a successful payment with this status; any other status is a failure.
     */
    private static final int PAY_SUCCESS = 1;

    /**
     * Both values come from the starting intent. mTicketId is null after the two-argument start,
     * and only the FROM_PAY branch reads it.
     */
    private String mType;
    private String mTicketId;
    private CameraView cameraView;
    /**
     * One reader serves every frame, and decode resets it after each attempt.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    /**
     * Starts with a null ticketId extra.
     */
    public static void start(Context context, String type) {
        start(context, null, type);
    }

    public static void start(Context context, String ticketId, String type) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra("ticketId", ticketId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        mType = getIntent().getStringExtra("type");
        mTicketId = getIntent().getStringExtra("ticketId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraView = findViewById(R.id.camera_view);
        // Frames keep reaching onFrame until onFrame replaces this listener with null.
        cameraView.setFrameListener(this::onFrame);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public String getCurrentTitle() {
        return "扫一扫";
    }

    /**
     * Frames without a readable code are ignored. The first code read stops the frames, so it is
     * acted on only once.
     */
    private void onFrame(Bitmap frame) {
        String text = decode(frame);
        if (text == null) {
            return;
        }
        cameraView.setFrameListener(null);
        onScanned(text);
    }

    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // getPixels fills one packed ARGB int per pixel, row by row with a stride of width, which
        // is the layout RGBLuminanceSource takes. For example, a 640x480 frame gives 307,200 ints.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return mReader.decodeWithState(bitmap).getText();
        } catch (ReaderException e) {
            // No code read in this frame: a null result tells onFrame to wait for the next one.
            return null;
        } finally {
            // The finally block runs on success and on failure, so the reader is reset after every
            // frame.
            mReader.reset();
        }
    }

    private void onScanned(String text) {
        // TextUtils.equals accepts null, so a missing type extra falls through to the ScanEvent
        // branch.
        if (TextUtils.equals(FROM_PAY, mType)) {
            LoadingUtil.showLoadingDialog(this);
            // The scanned text goes with the ticket id, and the status in the reply chooses the
            // result screen.
            WorkBiz.scanCode(mTicketId, text)
                    .subscribe(new ObserverAdapter<ScanCodeResult>() {
                        @Override
                        public void onNext(ScanCodeResult result) {
                            LoadingUtil.dismissDialog();
                            if (result.status == PAY_SUCCESS) {
                                PaySuccessActivity.start(QrCodeActivity.this);
                            } else {
                                PayFailActivity.start(QrCodeActivity.this, mTicketId);
                            }
                            // Finishing after the result screen starts keeps the camera screen out
                            // of the back stack.
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingUtil.dismissDialog();
                            // The screen closes instead of scanning again: the frame listener was
                            // removed before this request was made.
                            super.onError(e);
                            finish();
                        }
                    });
        } else if (TextUtils.equals(FROM_WORK_SCAN, mType)) {
            LoadingUtil.showLoadingDialog(this);
            // Only the scanned text is sent, and the reply is passed to TaskInfoActivity as it is.
            WorkBiz.scanCodeInfo(text)
                    .subscribe(new ObserverAdapter<ScanCodeInfo>() {
                        @Override
                        public void onNext(ScanCodeInfo result) {
                            LoadingUtil.dismissDialog();
                            TaskInfoActivity.start(QrCodeActivity.this, result);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingUtil.dismissDialog();
                            super.onError(e);
                            finish();
                        }
                    });
        } else {
            // The event carries the start type together with the text, so a subscriber can tell
            // which scan the result belongs to.
            EventBus.getDefault().post(new ScanEvent(mType, text));
            finish();
        }
    }
}
