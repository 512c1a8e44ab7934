/*
 * Shows the SMS account's detail and lets the user recharge it. onCreate finds the views and wires
 * the cost-records link and the recharge button, then loads the detail. Each answer from
 * SmsChargeBiz.getAccountDetail fills the text views and is kept in mAccountDetail, whose id the
 * recharge dialog needs. Once the dialog reports a recorded recharge, loadData runs again so the
 * balance shown is refreshed.
 */
package com.alnoto.smsplatform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.Utils;

/**
 * SMS account recharge: shows the account detail (balance and the rest), opens SmsRechargeDialog
 * to recharge by bank transfer, and offers the cost records as the title's right text.
 */
public class SmsRechargeActivity extends BaseToolBarActivity {

    private TextView tvBalance;
    private TextView tvAcmName;
    private TextView tvCompanyName;
    private TextView tvFreezeAmount;
    private TextView tvRemindAmount;

    /**
     * Null until getAccountDetail answers; recharging needs its id.
     */
    private AccountDetail mAccountDetail;

    /**
     * Takes no extras, since everything the screen shows is loaded from the backend.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SmsRechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before loadData so the text views written in onNext have already been
        // found.
        initView();
        loadData();
    }

    private void initView() {
        tvBalance = findViewById(R.id.tv_balance);
        tvAcmName = findViewById(R.id.tv_acm_name);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvFreezeAmount = findViewById(R.id.tv_freeze_amount);
        tvRemindAmount = findViewById(R.id.tv_remind_amount);

        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("费用记录");
        tvRight.setTextColor(Color.parseColor("#2B313C"));
        tvRight.setVisibility(View.VISIBLE);
        // The title's right text opens the cost records.
        tvRight.setOnClickListener(v -> CostRecordsActivity.start(this));

        findViewById(R.id.tv_recharge).setOnClickListener(v -> {
            // A tap before the first detail has arrived is ignored, because the dialog cannot be
            // built without the account id.
            if (mAccountDetail == null) {
                return;
            }
            // loadData is the dialog's RechargeListener, so a recorded recharge reloads the detail
            // and the balance updates.
            new SmsRechargeDialog(this, mAccountDetail.id, this::loadData).show();
        });
    }

    private void loadData() {
        SmsChargeBiz.getAccountDetail()
                .subscribe(new ObserverAdapter<AccountDetail>() {
                    @Override
                    public void onNext(AccountDetail accountDetail) {
                        mAccountDetail = accountDetail;
                        tvBalance.setText(Utils.getValidText(accountDetail.acmBalance));
                        tvAcmName.setText(Utils.getValidText(accountDetail.acmName));
                        tvCompanyName.setText(Utils.getValidText(accountDetail.companyName));
                        // A missing amount shows as "¥" alone, because getValidText gives "" for
                        // it.
                        tvFreezeAmount.setText(String.format("¥%s", Utils.getValidText(accountDetail.freezeAmount)));
                        tvRemindAmount.setText(String.format("¥%s", Utils.getValidText(accountDetail.remindAmount)));
                    }
                });
    }

    @Override
    public String getCurrentTitle() {
        return "短信充值";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_recharge;
    }
}
