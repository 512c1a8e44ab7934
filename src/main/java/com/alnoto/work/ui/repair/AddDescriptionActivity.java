/*
 * Collects a text note for the record whose id was passed to start and submits it. A live counter
 * shows the typed length against 200. The submit button refuses empty text, then asks for
 * confirmation in a ConfirmDialog. Only the dialog's confirm callback sends the text through
 * WorkBiz.addDescription, and on success it closes the dialogs and returns to MainActivity.
 */
package com.alnoto.work.ui.repair;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.Utils;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.OrderRecord;

import java.util.List;

public class AddDescriptionActivity extends BaseToolBarActivity {
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;

    private String mId;

    public static void start(Context context, String id) {
        Intent starter = new Intent(context, AddDescriptionActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    public void getIntentData() {
        mId = getIntent().getStringExtra("id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // textChanges emits the current text when it subscribes, so the counter shows "0/200"
        // straight away. For example, 15 typed characters show "15/200".
        RxTextView.textChanges(etRemark)
                .subscribe(sequence -> tvMaxNum.setText(String.format("%s/200", sequence.length())));
        Utils.addInputBoxTouchListener(etRemark, R.id.et_describe);
    }

    @Override
    public String getCurrentTitle() {
        return "添加说明";
    }

    @OnClick(R.id.tv_order_operation)
    public void clickOrderOperation() {
        // A blank note stops here with a toast, and no dialog is opened.
        if (TextUtils.isEmpty(etRemark.getText().toString())) {
            ToastUtil.show("请完善相关信息");
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                LoadingUtil.showLoadingDialog(AddDescriptionActivity.this);
                // The text is read again when confirm runs, so it is the field's content at that
                // moment rather than at the time of the tap. The loading dialog is shown before
                // the request starts.
                WorkBiz.addDescription(mId, etRemark.getText().toString()).subscribe(new ObserverAdapter<List<OrderRecord>>() {
                    @Override
                    public void onNext(List<OrderRecord> orderRecords) {
                        // The confirm dialog stays open during the request and is dismissed only
                        // on success, together with the loading indicator.
                        dialog.dismiss();
                        LoadingUtil.dismissDialog();
                        ToastUtil.show("添加说明成功");
                        MainActivity.start(AddDescriptionActivity.this);
                    }
                });
            }
        });
        confirmDialog.setTitle("确认添加说明");
        confirmDialog.setLeft("再想想");
        confirmDialog.setRight("确认提交");
        confirmDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_desc;
    }
}
