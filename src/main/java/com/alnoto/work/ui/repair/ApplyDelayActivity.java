/*
 * Collects a delay request made of a reason text, an hours value and up to 9 photos, and after the
 * user confirms, posts them with the id received through start to WorkBiz.postpone, then opens
 * MainActivity. Photos take a round trip: tapping a grid cell starts the camera via UploadHelper,
 * the result returns through onActivityResult, SelectPictureResultUtil parses it, and the url it
 * reports is appended to mUploadPicAdapter. The adapter owns the image list shared through
 * mUploadList and reports the current count back for display.
 */
package com.alnoto.work.ui.repair;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.CommonBiz;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.picupload.UploadHelper;
import com.alnoto.picupload.UploadInfo;
import com.alnoto.picupload.UploadPicAdapter;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.SelectPictureResultUtil;
import com.alnoto.utils.Utils;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.work.biz.WorkBiz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyDelayActivity extends BaseToolBarActivity {

    @BindView(R.id.pic_recyclerView)
    RecyclerView picRecyclerView;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_hour)
    EditText etHour;
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Launch through this method so the "ticketId" extra read back in getIntentData is present;
     * without it mTicketId stays null and null is sent as the request id.
     */
    public static void start(Context context, String ticketId) {
        Intent intent = new Intent(context, ApplyDelayActivity.class);
        intent.putExtra("ticketId", ticketId);
        context.startActivity(intent);
    }

    private UploadPicAdapter mUploadPicAdapter;
    /**
     * This is the same list instance handed to mUploadPicAdapter, so the click handler can index
     * it with the adapter's position.
     */
    private final List<UploadInfo> mUploadList = new ArrayList<>();
    private String mTicketId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_delay;
    }

    @Override
    public String getCurrentTitle() {
        return "延期申请";
    }

    @Override
    public void getIntentData() {
        mTicketId = getIntent().getStringExtra("ticketId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The counter follows every change to the text, so 57 characters show as "57/200".
        RxTextView.textChanges(etRemark).subscribe(charSequence -> tvMaxNum.setText(String.format("%s/200", charSequence.length())));
        Utils.addInputBoxTouchListener(etRemark, R.id.et_remark);
        initAdapter();
    }

    private void initAdapter() {
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid starts with one UploadInfo(0) entry, so it is never empty when first shown.
        mUploadList.add(new UploadInfo(0));
        // The limit of 9 given here matches the 9 printed in the counter text below.
        mUploadPicAdapter = new UploadPicAdapter(mUploadList, 9);
        mUploadPicAdapter.isEdit(true);
        picRecyclerView.setAdapter(mUploadPicAdapter);
        mUploadPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicks on items whose type is 1 do nothing, and any other item opens the camera.
            if (mUploadList.get(position).getItemType() == 1) {
                return;
            }
            new UploadHelper(this).takePhoto();
        });
        // The adapter reports its picture count, so 4 pictures show as "（4/9）".
        mUploadPicAdapter.setUploadPicListener(num -> tvCount.setText(String.format("（%s/%s）", num, 9)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result Intent is not forwarded, and parseSystemCameraData receives null in its
        // place, so only the two codes drive parsing.
        getCameraResult(requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getCameraResult(int requestCode, int resultCode) {
        SelectPictureResultUtil.parseSystemCameraData(this, requestCode, resultCode, null, new CommonBiz.CallBack() {
            @Override
            public void success(UploadLoadResult uploadingInfo) {
                // Each reported url is added to the adapter, and getImages later reads these urls
                // for validation and for the request.
                mUploadPicAdapter.addAnnex(uploadingInfo.url);
            }

            @Override
            public void fail(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @OnClick(R.id.tv_complete)
    public void tv_complete() {
        // All three inputs must be filled in, and the hours must not be exactly "0". The
        // comparison is textual, so "00" passes.
        if (TextUtils.isEmpty(etRemark.getText().toString()) || TextUtils.isEmpty(mUploadPicAdapter.getImages())
                || TextUtils.isEmpty(etHour.getText().toString()) || TextUtils.equals(etHour.getText().toString(), "0")) {
            ToastUtil.show("请完善相关信息");
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog1) {
                // The request sends id, reason, images and disposeTime, all taken as the text
                // shown at the moment of confirming.
                Map<String, Object> map = new HashMap<>();
                map.put("id", mTicketId);
                map.put("reason", etRemark.getText().toString());
                map.put("images", mUploadPicAdapter.getImages());
                map.put("disposeTime", etHour.getText().toString());
                LoadingUtil.showLoadingDialog(ApplyDelayActivity.this);
                WorkBiz.postpone(map).subscribe(new ObserverAdapter<Empty>() {
                    @Override
                    public void onNext(Empty empty) {
                        // Only onNext is overridden here, so the dialogs are closed and
                        // MainActivity is opened only when a response item arrives.
                        dialog1.dismiss();
                        LoadingUtil.dismissDialog();
                        ToastUtil.show("延期申请工单成功");
                        MainActivity.start(ApplyDelayActivity.this);
                    }
                });
            }
        });
        // The title and button labels must be set before show so they appear when the dialog
        // opens.
        dialog.setTitle("确认延期申请工单？");
        dialog.setLeft("再想想");
        dialog.setRight("确认");
        dialog.show();
    }
}
