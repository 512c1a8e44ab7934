/*
 * Screen where the approver writes an opinion and can attach pictures before approving or
 * rejecting one order. start puts the agree flag and the order into the Intent, and getIntentData
 * reads them back under the same keys. onCreate loads the shared ApprovalStyle, which decides the
 * default text, the required markers and whether the picture grid is shown. Text changes keep the
 * send button enabled or disabled. Picture results for request codes 18 and 112 are parsed, and
 * each resulting URL is appended to the grid. clickSend checks the picture rule, posts the request
 * map and returns to MainActivity on success.
 */
package com.alnoto.approval.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.approval.ApprovalHelper;
import com.alnoto.approval.biz.ApprovalBiz;
import com.alnoto.approval.entity.ApprovalOrder;
import com.alnoto.approval.entity.ApprovalStyle;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审批意见
 */
public class ApprovalSuggestActivity extends BaseToolBarActivity {
    @BindView(R.id.et_opinion)
    EditText etOpinion;
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_opinion_head)
    TextView tvOpinionHead;
    @BindView(R.id.tv_pic_head)
    TextView tvPicHead;

    /**
     * Built over mUploadList, which the click listener indexes by adapter position and
     * hasUploadedPic scans, so both rely on the list matching the adapter's items.
     */
    private UploadPicAdapter mUploadPicAdapter;
    private final List<UploadInfo> mUploadList = new ArrayList<>();

    /**
     * Chooses which default text is filled in and is sent as the "agree" field.
     */
    private boolean isAgree;
    /**
     * Only the order's four process identifiers are read from it when sending.
     */
    private ApprovalOrder.RecordsBean mOrder;
    /**
     * Read by initView, the text watcher and clickSend, so it must be set before initView runs in
     * onCreate.
     */
    private ApprovalStyle mApprovalStyle;

    /**
     * The "isAgree" and "order" keys must match those read in getIntentData, and the order travels
     * as a Serializable extra.
     */
    public static void start(Context context, boolean isAgree, ApprovalOrder.RecordsBean orderItem) {
        Intent intent = new Intent(context, ApprovalSuggestActivity.class);
        intent.putExtra("isAgree", isAgree);
        intent.putExtra("order", orderItem);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        // A missing extra falls back to false, so the screen then behaves as a rejection.
        isAgree = getIntent().getBooleanExtra("isAgree", false);
        mOrder = (ApprovalOrder.RecordsBean) getIntent().getSerializableExtra("order");
    }

    @Override
    public String getCurrentTitle() {
        return "审批意见";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_approval_suggest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mApprovalStyle = ApprovalHelper.getInstance().getApprovalStyle();
        initView();
        initTextChange();
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Item type 0 acts as the add-picture slot, and 9 is the cap handed to the adapter; clicks
        // on type 1 items are ignored, and any other item opens a new UploadHelper dialog.
        mUploadList.add(new UploadInfo(0));
        mUploadPicAdapter = new UploadPicAdapter(mUploadList, 9);
        mUploadPicAdapter.isEdit(true);
        recyclerView.setAdapter(mUploadPicAdapter);
        mUploadPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // items of type 1 are already uploaded pictures
            if (mUploadList.get(position).getItemType() == 1) {
                return;
            }

            UploadHelper uploadHelper = new UploadHelper(ApprovalSuggestActivity.this);
            uploadHelper.showDialog();
        });

        // An empty or null default leaves the field as the layout defines it rather than clearing
        // it.
        if (isAgree) {
            if (!TextUtils.isEmpty(mApprovalStyle.defaultAgreeContent)) {
                etOpinion.setText(mApprovalStyle.defaultAgreeContent);
            }
        } else {
            if (!TextUtils.isEmpty(mApprovalStyle.defaultRejectContent)) {
                etOpinion.setText(mApprovalStyle.defaultRejectContent);
            }
        }

        // Only the required case changes the views; when images are not required the heading and
        // grid keep their layout visibility.
        if (mApprovalStyle.approveContentRequired) {
            tvOpinionHead.setText(Utils.setRequiredField("详细说明"));
        }
        if (mApprovalStyle.approveImgRequired) {
            tvPicHead.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void initTextChange() {
        // RxTextView.textChanges emits the current text on subscribe, so the button state is set
        // once at start even before any typing.
        RxTextView.textChanges(etOpinion)
                .map(charSequence -> {
                    // Only displays the count, e.g. 12 characters shows "12/50"; nothing here
                    // stops input beyond 50.
                    tvMaxNum.setText(String.format("%s/50", charSequence.length()));
                    // Enabled when there is text or content is optional, e.g. an empty box with
                    // approveContentRequired true gives false and disables sending.
                    return !TextUtils.isEmpty(charSequence) || !mApprovalStyle.approveContentRequired;
                })
                .subscribe(new ObserverAdapter<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        tvSend.setEnabled(aBoolean);
                        if (aBoolean) {
                            tvSend.setBackgroundResource(R.drawable.shape_blue_enable);
                        } else {
                            tvSend.setBackgroundResource(R.drawable.shape_blue_unenable);
                        }
                    }
                });

        Utils.addInputBoxTouchListener(etOpinion, R.id.et_opinion);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 18 is handled as a camera result and 112 as a picked-picture result; any other code
        // only reaches super, which is called after either handler.
        if (requestCode == 18) {
            getCameraResult(requestCode, resultCode);
        } else if (requestCode == 112) {
            getColumnResult(data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getCameraResult(int requestCode, int resultCode) {
        // Passes null for the Intent, so the photo is located from the request and result codes
        // alone.
        SelectPictureResultUtil.parseSystemCameraData(this, requestCode, resultCode, null, new CommonBiz.CallBack() {
            @Override
            public void success(UploadLoadResult result) {
                // Adds the returned URL as a new picture item, which later counts for
                // hasUploadedPic and getImages.
                mUploadPicAdapter.addAnnex(result.url);
            }

            // A failed upload adds nothing and shows the failure message.
            @Override
            public void fail(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    private void getColumnResult(Intent data) {
        // Same callbacks as the camera path, but the picture comes from the returned Intent.
        SelectPictureResultUtil.parsePicData(this, data, new CommonBiz.CallBack() {
            @Override
            public void success(UploadLoadResult result) {
                mUploadPicAdapter.addAnnex(result.url);
            }

            @Override
            public void fail(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Returns at the first type 1 item; a list holding only the add slot gives false.
     */
    private boolean hasUploadedPic() {
        for (UploadInfo info : mUploadList) {
            if (info.getItemType() == 1) {
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.tv_send)
    public void clickSend() {
        // The picture rule is checked before anything is sent; the text rule is enforced earlier
        // by disabling the button.
        if (mApprovalStyle.approveImgRequired && !hasUploadedPic()) {
            ToastUtil.show("请上传图片");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("agree", isAgree);
        map.put("taskId", mOrder.taskId);
        map.put("businessKey", mOrder.businessKey);
        map.put("processDefinitionId", mOrder.processDefinitionId);
        map.put("processDefinitionKey", mOrder.processDefinitionKey);
        // fileUrl comes from the adapter's collected images, and opinion may be empty when content
        // is optional.
        map.put("fileUrl", mUploadPicAdapter.getImages());
        map.put("opinion", etOpinion.getText().toString());

        LoadingUtil.showLoadingDialog(this);
        // On success the loading dialog is dismissed, a toast is shown and MainActivity is
        // started.
        ApprovalBiz.approve(map)
                .subscribe(new ObserverAdapter<Empty>() {
                    @Override
                    public void onNext(Empty empty) {
                        LoadingUtil.dismissDialog();
                        ToastUtil.show("审批成功");
                        MainActivity.start(ApprovalSuggestActivity.this);
                    }
                });
    }
}
