/*
 * Lets the user complete a work-order ticket: they enter a remark and take photos that are
 * uploaded and shown in a three-column grid, then confirm, and the ticket id, remark and image
 * list are sent through WorkBiz.complete. Camera results come back through onActivityResult and
 * are added to the upload adapter, whose listener keeps the photo counter current. Submission is
 * blocked until both the remark and the image list are non-empty.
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

public class OrderProcessActivity extends BaseToolBarActivity {

    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.pic_recyclerView)
    RecyclerView picRecyclerView;
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Ticket id from the launching intent, sent as ticketId on completion.
     */
    private String mId;
    /**
     * The same list is handed to the adapter, and the click handler reads item types from it by
     * position.
     */
    private final List<UploadInfo> mUploadList = new ArrayList<>();
    private UploadPicAdapter mUploadPicAdapter;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, OrderProcessActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        mId = getIntent().getStringExtra("id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After super.onCreate, the remark box gets a listener that shows its length against 200,
        // so 35 characters display 35/200; the 200 is only displayed, not enforced here.
        super.onCreate(savedInstanceState);
        //输入框监听
        RxTextView.textChanges(etRemark).subscribe(charSequence ->
                tvMaxNum.setText(String.format("%s/200", charSequence.length())));
        Utils.addInputBoxTouchListener(etRemark, R.id.et_remark);
        initAdapter();
    }

    private void initAdapter() {
        // Three columns; the list is seeded with one UploadInfo of type 0 before the adapter is
        // built, and 9 is passed as the adapter's limit.
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mUploadList.add(new UploadInfo(0));
        mUploadPicAdapter = new UploadPicAdapter(mUploadList, 9);
        mUploadPicAdapter.isEdit(true);
        picRecyclerView.setAdapter(mUploadPicAdapter);
        mUploadPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<UploadInfo> data = mUploadList;
            // Items of type 1 ignore taps; any other type, such as the seeded type 0 item, opens
            // the camera.
            if (data.get(position).getItemType() == 1) {
                return;
            }
            new UploadHelper(this).takePhoto();
        });

        // The 9 here repeats the limit given to the adapter above, and both must change together;
        // for example, 3 completed uploads display （3/9）.
        mUploadPicAdapter.setUploadPicListener(completeNum ->
                tvCount.setText(String.format("（%s/%s）", completeNum, 9))
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera result is parsed before the base class sees it, with null passed in place of
        // the intent data.
        getCameraResult(requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getCameraResult(int requestCode, int resultCode) {
        SelectPictureResultUtil.parseSystemCameraData(this, requestCode, resultCode, null, new CommonBiz.CallBack() {
            @Override
            public void success(UploadLoadResult annex) {
                // Each successful upload adds its url to the adapter; a failure only shows the
                // returned message.
                mUploadPicAdapter.addAnnex(annex.url);
            }

            @Override
            public void fail(String retMsg) {
                ToastUtil.show(retMsg);
            }
        });
    }

    @Override
    public String getCurrentTitle() {
        return "工单处理";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_process_order;
    }

    @OnClick(R.id.tv_complete)
    public void tv_complete(){
        // Both the remark and getImages() must be non-empty; otherwise only the toast below
        // appears and nothing is sent.
        if (!TextUtils.isEmpty(etRemark.getText().toString()) &&
                !TextUtils.isEmpty(mUploadPicAdapter.getImages())) {
            ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmCallBack() {
                @Override
                public void confirm(final Dialog dialog) {
                    // The remark is read from the box again at confirm time, so edits made while
                    // the dialog is open are what gets sent.
                    Map<String, Object> map = new HashMap<>();
                    map.put("ticketId", mId);
                    map.put("info", etRemark.getText().toString());
                    map.put("images", mUploadPicAdapter.getImages());
                    LoadingUtil.showLoadingDialog(OrderProcessActivity.this);
                    WorkBiz.complete(map).subscribe(new ObserverAdapter<Empty>() {
                        @Override
                        public void onNext(Empty empty) {
                            // The confirm dialog and loading dialog are dismissed only in this
                            // success path, after which MainActivity is started.
                            dialog.dismiss();
                            LoadingUtil.dismissDialog();
                            ToastUtil.show("处理工单成功");
                            MainActivity.start(OrderProcessActivity.this);
                        }
                    });
                }
            });
            dialog.setTitle("确认处理工单？");
            dialog.setLeft("再想想");
            dialog.setRight("确认");
            dialog.show();
        } else {
            ToastUtil.show("请完善相关信息");
        }
    }
}
