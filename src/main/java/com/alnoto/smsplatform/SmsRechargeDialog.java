/*
 * Two-step recharge dialog whose selection state lives in the isSelected flags of mAmountList. The
 * constructor builds one entry per preset, selects the first and shows them in a three-column
 * grid; selectAmount moves the selection and shows the typed-amount field only for the last entry.
 * clickPay validates the chosen amount, fetches the recharge company's bank details, stores the
 * amount in mAmount and swaps the amount panel for the transfer panel. "我已转账" then posts the
 * account id and mAmount; on success the dialog closes and the listener is told.
 */
package com.alnoto.smsplatform;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.utils.Utils;
import com.alnoto.widget.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom dialog of an SMS account recharge by bank transfer, in two steps. First a preset amount
 * is picked (the last preset lets the user type one) and tv_pay goes on. Then the recharge
 * company's bank account is shown with the amount to transfer: "我已转账" records the recharge
 * (appRecharge), "暂未转账" only closes the dialog.
 */
public class SmsRechargeDialog extends BaseDialog {

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_companyName)
    TextView tvCompanyName;
    @BindView(R.id.tv_bankName)
    TextView tvBankName;
    @BindView(R.id.tv_bankNo)
    TextView tvBankNo;
    @BindView(R.id.tv_contactName)
    TextView tvContactName;
    @BindView(R.id.tv_contactTel)
    TextView tvContactTel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_not_transfer)
    TextView tvNotTransfer;
    @BindView(R.id.tv_have_transfer)
    TextView tvHaveTransfer;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * The last entry is the "type an amount" choice; the adapter shows it without the "元" suffix.
     */
    private static final List<String> PRESET_AMOUNTS = Arrays.asList("100", "200", "500", "1000", "2000", "其他金额");

    private final EditText etAmount;
    private final View llChooseAmount;
    private final View llTransferInfo;
    private final List<PreChargeAmount> mAmountList = new ArrayList<>();
    private final PreChargedAmountAdapter mAmountAdapter;
    private final String mAcmBasicId;
    private final RechargeListener mListener;
    /**
     * The amount confirmed by tv_pay, sent by appRecharge.
     */
    private String mAmount;

    public SmsRechargeDialog(Context context, String acmBasicId, RechargeListener listener) {
        super(context, R.layout.dialog_sms_recharge);
        mAcmBasicId = acmBasicId;
        mListener = listener;
        etAmount = findViewById(R.id.et_amount);
        llChooseAmount = findViewById(R.id.ll_choose_amount);
        llTransferInfo = findViewById(R.id.ll_transfer_info);
        // Typed amounts keep at most two decimals, e.g. "12.345" is cut to "12.34".
        Utils.decimal2(etAmount);

        // Entries follow PRESET_AMOUNTS in order, so a grid position equals its index and the last
        // position is the typed-amount choice.
        for (String amount : PRESET_AMOUNTS) {
            PreChargeAmount preChargeAmount = new PreChargeAmount();
            preChargeAmount.amount = amount;
            mAmountList.add(preChargeAmount);
        }
        // The first preset is preselected so tv_pay has an amount without a tap; etAmount's
        // visibility is only changed in selectAmount.
        mAmountList.get(0).isSelected = true;
        // Three columns put the six presets in two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mAmountAdapter = new PreChargedAmountAdapter(mAmountList);
        mAmountAdapter.setOnItemClickListener((adapter, view, position) -> selectAmount(position));
        recyclerView.setAdapter(mAmountAdapter);
    }

    @Override
    public boolean cancelAble() {
        return true;
    }

    @Override
    protected boolean isBottomGravity() {
        return true;
    }

    /**
     * Leaves exactly the tapped entry selected. Tapping position 5 shows etAmount; tapping
     * position 2 then hides it, and its text is kept but no longer read.
     */
    private void selectAmount(int position) {
        for (int i = 0; i < mAmountList.size(); i++) {
            mAmountList.get(i).isSelected = i == position;
        }
        mAmountAdapter.notifyDataSetChanged();
        etAmount.setVisibility(isOtherAmountSelected() ? View.VISIBLE : View.GONE);
    }

    private boolean isOtherAmountSelected() {
        // The last entry stands for "type an amount".
        return mAmountList.get(mAmountList.size() - 1).isSelected;
    }

    /**
     * Returns the typed text when the last entry is selected, else the selected preset's amount;
     * "" when nothing is selected, which clickPay rejects.
     */
    private String getSelectedAmount() {
        if (isOtherAmountSelected()) {
            return etAmount.getText().toString().trim();
        }
        for (PreChargeAmount preChargeAmount : mAmountList) {
            if (preChargeAmount.isSelected) {
                return preChargeAmount.amount;
            }
        }
        return "";
    }

    /**
     * Goes on to the bank transfer step with the chosen amount.
     */
    @OnClick(R.id.tv_pay)
    public void clickPay() {
        String amount = getSelectedAmount();
        // Only plain numbers above zero pass: "50" and "0.5" go on, while "", ".5", "5.", "-1" and
        // "0.00" show the toast.
        if (TextUtils.isEmpty(amount) || !amount.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amount) <= 0) {
            ToastUtil.show("请输入充值金额");
            return;
        }
        // mAmount is set and the panels switch only in onNext, so without an answer the dialog
        // stays on the amount step.
        SmsChargeBiz.getRechargeCompanyInfo()
                .subscribe(new ObserverAdapter<RechargeCompany>() {
                    @Override
                    public void onNext(RechargeCompany company) {
                        // Kept as the validated string, e.g. "100" or "12.5", and sent later as
                        // drAmount.
                        mAmount = amount;
                        tvAmount.setText(String.format("¥%s", amount));
                        tvCompanyName.setText(Utils.getValidText(company.companyName));
                        tvBankName.setText(Utils.getValidText(company.bankName));
                        tvBankNo.setText(Utils.getValidText(company.bankNo));
                        tvContactName.setText(Utils.getValidText(company.contactName));
                        tvContactTel.setText(Utils.getValidText(company.contactTel));
                        llChooseAmount.setVisibility(View.GONE);
                        llTransferInfo.setVisibility(View.VISIBLE);
                    }
                });
    }

    @OnClick({R.id.tv_not_transfer, R.id.tv_have_transfer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_not_transfer:
                // Closes without recording anything.
                dismiss();
                break;
            case R.id.tv_have_transfer:
                // The backend receives the account id and the amount confirmed by tv_pay.
                Map<String, Object> body = new HashMap<>();
                body.put("acmBasicId", mAcmBasicId);
                body.put("drAmount", mAmount);
                SmsChargeBiz.appRecharge(body)
                        .subscribe(new ObserverAdapter<Empty>() {
                            @Override
                            public void onNext(Empty empty) {
                                ToastUtil.show("提交成功");
                                // The dialog is dismissed before the listener runs, so the opening
                                // screen reloads its detail with the dialog already gone.
                                dismiss();
                                mListener.onRecharged();
                            }
                        });
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_close)
    public void clickClose() {
        // The close icon works like "暂未转账": nothing is recorded.
        dismiss();
    }

    /**
     * Told once a recharge has been recorded; SmsRechargeActivity passes its loadData here.
     */
    public interface RechargeListener {
        void onRecharged();
    }
}
