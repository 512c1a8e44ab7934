/*
 * Screen for requesting an abnormal close of a work order. The ticket id arrives as an Intent
 * extra, and the user writes a reason and attaches at least one camera photo. A confirm dialog
 * then sends the id, reason and images through WorkBiz.close. Photos go from the grid's add entry
 * to UploadHelper.takePhoto, come back through onActivityResult into SelectPictureResultUtil, and
 * their uploaded URLs are appended to mUploadPicAdapter, whose getImages value is both checked and
 * submitted. On success the app returns to MainActivity.
 */
package com.alnoto.work.ui.repair;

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

public class CloseOrderActivity extends BaseToolBarActivity {
    @BindView(R.id.pic_recyclerView)
    RecyclerView picRecyclerView;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Ticket id read from the "ticketId" extra that start puts in; it is sent as the "id"
     * parameter when closing.
     */
    private String mTicketId;
    private UploadPicAdapter mUploadPicAdapter;
    /**
     * Backing list shared with mUploadPicAdapter. The click handler reads item types from it by
     * adapter position, so both must refer to the same list.
     */
    private final List<UploadInfo> mUploadList = new ArrayList<>();

    /**
     * Launch helper; callers must pass the ticket id here, since getIntentData reads only this
     * extra.
     */
    public static void start(Context context, String ticketId) {
        Intent starter = new Intent(context, CloseOrderActivity.class);
        starter.putExtra("ticketId", ticketId);
        context.startActivity(starter);
    }

    @Override
    public void getIntentData() {
        mTicketId = getIntent().getStringExtra("ticketId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Updates the counter on each edit, so a 15-character reason shows "15/200"; it reports
        // the length only and does not cut the text.
        RxTextView.textChanges(etRemark).subscribe(s -> tvMaxNum.setText(String.format("%s/200", s.length())));
        Utils.addInputBoxTouchListener(etRemark, R.id.et_remark);
        initAdapter();
    }

    private void initAdapter() {
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Seeds one entry of type 0; the click handler below skips only type 1, so tapping this
        // entry opens the camera.
        mUploadList.add(new UploadInfo(0));
        // The 9 here matches the limit shown in the tvCount label.
        mUploadPicAdapter = new UploadPicAdapter(mUploadList, 9);
        mUploadPicAdapter.isEdit(true);
        picRecyclerView.setAdapter(mUploadPicAdapter);
        mUploadPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // item type 1 is an already uploaded picture
            if (mUploadList.get(position).getItemType() == 1) {
                return;
            }
            // The photo comes back through onActivityResult, not through this call.
            new UploadHelper(this).takePhoto();
        });

        // The listener receives the current picture count, so 4 pictures show "（4/9）".
        mUploadPicAdapter.setUploadPicListener(count -> tvCount.setText(String.format(
                "（%s/%s）", count, 9)));
    }

    @Override
    public String getCurrentTitle() {
        return "申请异常关单";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_close_order;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before the superclass so each camera result reaches the parser; the Intent data is
        // not used, and the parser receives null instead.
        getCameraResult(requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getCameraResult(int requestCode, int resultCode) {
        SelectPictureResultUtil.parseSystemCameraData(this, requestCode, resultCode, null, new CommonBiz.CallBack() {
            @Override
            public void success(UploadLoadResult data) {
                mUploadPicAdapter.addAnnex(data.url);
            }

            @Override
            public void fail(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @OnClick(R.id.tv_complete)
    public void tv_complete() {
        // Both a reason and at least one uploaded image are required; getImages stays empty until
        // an upload has succeeded.
        if (TextUtils.isEmpty(etRemark.getText().toString()) || TextUtils.isEmpty(mUploadPicAdapter.getImages())) {
            ToastUtil.show("请完善相关信息");
            return;
        }

        // Nothing is sent until the user confirms; the lambda's dialog1 is the confirm dialog
        // itself, which is dismissed once the request succeeds.
        ConfirmDialog dialog = new ConfirmDialog(this, dialog1 -> {
            LoadingUtil.showLoadingDialog(this);
            Map<String, Object> params = new HashMap<>();
            params.put("id", mTicketId);
            params.put("reason", etRemark.getText().toString());
            params.put("images", mUploadPicAdapter.getImages());
            // Only onNext is handled here, so the dialog, loading indicator and navigation change
            // only after a successful close.
            WorkBiz.close(params).subscribe(new ObserverAdapter<Empty>() {

                @Override
                public void onNext(Empty result) {
                    dialog1.dismiss();
                    LoadingUtil.dismissDialog();
                    ToastUtil.show("关闭工单成功");
                    MainActivity.start(CloseOrderActivity.this);
                }
            });
        });
        dialog.setTitle("确认关闭工单？");
        dialog.setLeft("再想想");
        dialog.setRight("确认");
        dialog.show();
    }
}
