package com.alnoto.scan;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradero.scanner.ScannerView;
import com.alnoto.R;

/**
 * Full-screen ID-card scanner started for a result by ScanIdCardUtil. The first ID-card number the
 * scanner view reads is returned under EXTRA_ID_CARD_NUMBER with RESULT_OK and the screen closes.
 * The back button closes it without a result (RESULT_CANCELED).
 */
public class ScannerIdCardActivity extends AppCompatActivity {

    public static final String EXTRA_ID_CARD_NUMBER = "idCardNumber";

    @BindView(R.id.sv)
    ScannerView scannerView;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_id_card);
        mUnbinder = ButterKnife.bind(this);
        scannerView.setOnScanListener(this::onIdCardRead);
    }

    /**
     * Only the first read is returned; later reads are no longer heard.
     */
    private void onIdCardRead(String idCardNumber) {
        scannerView.setOnScanListener(null);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ID_CARD_NUMBER, idCardNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
