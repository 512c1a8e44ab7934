/*
 * Screen for approving or accepting a work order; the mode read from the launch intent picks the
 * labels, the picker options and which endpoint is called. On create it fetches the order's audit
 * items and lists them with check boxes. It also watches the decision label and the opinion box,
 * and offers a three-column photo grid that the camera fills. Two flags, one for the text inputs
 * and one for the required items, are combined in setCommitEnable, and every path that changes
 * either flag calls it. Confirming asks again in a dialog, then sends a body built from the
 * touched items, photos, trimmed opinion and chosen decision; on success it posts a refresh event
 * and starts PropertyMatterActivity.
 */
package com.alnoto.work.ui.decorate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.widget.RxTextView;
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
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.work.adapter.DecorateHandleAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.ApproveBody;
import com.alnoto.work.entity.ApproveInfo;
import com.alnoto.work.entity.RefreshWorkOrderEvent;
import com.alnoto.work.ui.matter.PropertyMatterActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DecorateHandleOrderActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_decide)
    TextView tvDecide;
    @BindView(R.id.ll_decide_operation)
    LinearLayout llDecideOperation;
    @BindView(R.id.tv_approval_suggest)
    TextView tvApprovalSuggest;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_decide_name)
    TextView tvDecideName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.pic_recyclerView)
    RecyclerView picRecyclerView;
    /**
     * Only compared against TYPE_APPROVE; any other value, not just TYPE_ACCEPTANCE, is treated as
     * acceptance in the title, labels, picker options, dialog text and endpoint choice.
     */
    private int mHandleType;
    /**
     * Used both to fetch the audit items and as the viewId of the submitted body.
     */
    private String mId;
    private String mTaskId;
    private DecorateHandleAdapter mHandleMattersAdapter;
    /**
     * Shared by the adapter, the check callback and the submit path; adapter positions index
     * straight into it.
     */
    private final List<ApproveInfo.ApprovesBean> mHandleMattersList = new ArrayList<>();
    private UploadPicAdapter mUploadPicAdapter;
    private final List<UploadInfo> mUploadList = new ArrayList<>();
    /**
     * True when no item with auditMust set is still untouched; stays false until the fetch result
     * or a check recomputes it.
     */
    private boolean isMustSelectEnable;
    /**
     * Latest value from the combined watcher on the decision label and opinion box.
     */
    private boolean isTextEnable;
    /**
     * Stays false until the picker is used; then true only for the first option.
     */
    private boolean checkStatus;

    public static final int TYPE_APPROVE = 0;
    public static final int TYPE_ACCEPTANCE = 1;

    @Override
    public String getCurrentTitle() {
        return mHandleType == TYPE_APPROVE ? "审批工单" : "验收工单";
    }

    @Override
    public void getIntentData() {
        // A missing extra falls back to 0, so the screen opens in approval mode.
        mHandleType = getIntent().getIntExtra("handleType", 0);
        mId = getIntent().getStringExtra("id");
        mTaskId = getIntent().getStringExtra("taskId");
    }

    /**
     * Writes the same three keys that getIntentData reads back.
     */
    public static void start(Context context, int handleType, String id, String taskId) {
        Intent intent = new Intent(context, DecorateHandleOrderActivity.class);
        intent.putExtra("handleType", handleType);
        intent.putExtra("id", id);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and the adapter are set up first because the fetch result in initData hands its
        // list to mHandleMattersAdapter.
        initView();
        initData();
    }

    private void initView() {
        initText();
        initTextChanges();
        initHandleMatters();
        initGridPicture();
    }

    private void initData() {
        // The response is parsed by hand: non-object entries are skipped, and each of the three
        // fields is copied only when present and not JSON null, so a missing field leaves the
        // bean's default.
        WorkBiz.getApproveInfo(mId).subscribe(new ObserverAdapter<JsonArray>() {
            @Override
            public void onNext(JsonArray jsonArray) {
                int size = jsonArray.size();
                // With no items, nothing can block submission, so that half of the condition holds
                // at once and the divider is hidden. With items, the flag is recomputed once the
                // list is loaded and again on every check callback.
                if (size == 0) {
                    isMustSelectEnable = true;
                    viewLine.setVisibility(View.GONE);
                }
                for (int i = 0; i < size; i++) {
                    JsonElement element = jsonArray.get(i);
                    if (element.isJsonObject()) {
                        JsonObject object = element.getAsJsonObject();
                        JsonElement auditContent = object.get("auditContent");
                        JsonElement auditMust = object.get("auditMust");
                        JsonElement auditItemId = object.get("auditItemId");
                        ApproveInfo.ApprovesBean bean = new ApproveInfo.ApprovesBean();
                        if (auditContent != null && !auditContent.isJsonNull()) {
                            bean.auditContent = auditContent.getAsString();
                        }
                        if (auditMust != null && !auditMust.isJsonNull()) {
                            bean.auditMust = auditMust.getAsBoolean();
                        }
                        if (auditItemId != null && !auditItemId.isJsonNull()) {
                            bean.auditItemId = auditItemId.getAsString();
                        }
                        mHandleMattersList.add(bean);
                    }
                }
                // The adapter receives the same list instance it was built with, so later check
                // callbacks and getApproves see the loaded items.
                mHandleMattersAdapter.setNewData(mHandleMattersList);
                isMustSelectEnable = checkMustHasChecked();
                setCommitEnable();
            }
        });
    }

    private void initText() {
        if (mHandleType == TYPE_APPROVE) {
            tvDecide.setText("是否通过审批");
            tvApprovalSuggest.setText("审批意见");
            etExplain.setHint("请简要说明审批意见");
            tvConfirm.setText("确认审批");
        } else {
            tvDecide.setText("是否通过验收");
            tvApprovalSuggest.setText("验收意见");
            etExplain.setHint("请简要说明验收意见");
            tvConfirm.setText("确认验收");
        }
    }

    private void initTextChanges() {
        // Text is valid once a decision is picked and an opinion is entered
        Observable.combineLatest(RxTextView.textChanges(tvDecideName), RxTextView.textChanges(etExplain),
                (decideCharSequence, explainCharSequence) -> {
                    String decide = decideCharSequence.toString();
                    String explain = explainCharSequence.toString();
                    // For example, a label still equal to the literal compared here gives false
                    // whatever the opinion, and a chosen option with an opinion of only spaces
                    // also gives false because of the trim.
                    return !TextUtils.equals("请选择", decide) && !TextUtils.isEmpty(explain.trim());
                })
                .subscribe(new ObserverAdapter<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // RxBinding's textChanges emits the current text on subscription, so
                        // combineLatest yields a first value at once and this flag is set before
                        // any typing.
                        isTextEnable = aBoolean;
                        setCommitEnable();
                    }
                });
    }

    private void setCommitEnable() {
        // Both halves must hold: valid text with one required item still untouched gives false, so
        // the button is disabled and gets the unenable background.
        boolean isEnable = isTextEnable && isMustSelectEnable;
        tvConfirm.setEnabled(isEnable);
        if (isEnable) {
            tvConfirm.setBackgroundResource(R.drawable.shape_blue_enable);
        } else {
            tvConfirm.setBackgroundResource(R.drawable.shape_blue_unenable);
        }
    }

    private void initHandleMatters() {
        mHandleMattersAdapter = new DecorateHandleAdapter(mHandleMattersList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mHandleMattersAdapter);
        mHandleMattersAdapter.setCheckListener(new DecorateHandleAdapter.CheckListener() {
            @Override
            public void check(int position, boolean isCheck) {
                ApproveInfo.ApprovesBean approvesBean = mHandleMattersList.get(position);
                // The checked state overwrites auditMust, and hasSelect is set on every callback,
                // so after one touch an item can no longer block submission whether it ends
                // checked or unchecked.
                approvesBean.auditMust = isCheck;
                approvesBean.hasSelect = true;
                mHandleMattersList.set(position, approvesBean);
                isMustSelectEnable = checkMustHasChecked();
                setCommitEnable();
            }
        });
    }

    private void initGridPicture() {
        // Three columns, so the single seeded tile starts alone in the first row.
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Seeds one item of type 0, which the click handler below treats as the tile that opens
        // the camera.
        mUploadList.add(new UploadInfo(0));
        mUploadPicAdapter = new UploadPicAdapter(mUploadList, 9);
        mUploadPicAdapter.isEdit(true);
        picRecyclerView.setAdapter(mUploadPicAdapter);
        mUploadPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Item type 1 is an already added picture; any other item opens the camera
            if (mUploadList.get(position).getItemType() == 1) {
                return;
            }
            new UploadHelper(this).takePhoto();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, goes to the camera parser first, which receives
        // the request and result codes and null in place of the data intent.
        getCameraResult(requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getCameraResult(int requestCode, int resultCode) {
        SelectPictureResultUtil.parseSystemCameraData(this, requestCode, resultCode, null, new CommonBiz.CallBack() {
            @Override
            public void success(UploadLoadResult result) {
                // Only the url of the upload result is passed to the grid adapter.
                mUploadPicAdapter.addAnnex(result.url);
            }

            // A failed parse shows its message, and the grid stays unchanged.
            @Override
            public void fail(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                LoadingUtil.showLoadingDialog(DecorateHandleOrderActivity.this);
                // Captured once so the success toast always matches the endpoint that was called.
                boolean isApprove = mHandleType == TYPE_APPROVE;
                // The body is built only after the user confirms, so edits made while the dialog
                // is open are included.
                ApproveBody body = getBody();
                Observable<Empty> observable = isApprove ? WorkBiz.approve(body) : WorkBiz.acceptance(body);
                observable.subscribe(new ObserverAdapter<Empty>() {
                    @Override
                    public void onNext(Empty empty) {
                        LoadingUtil.dismissDialog();
                        // The confirm dialog is closed only on success; on error only the loading
                        // dialog is hidden, so the user can press confirm again.
                        dialog.dismiss();
                        ToastUtil.show(isApprove ? "审批成功" : "验收成功");
                        // The refresh event is posted before the next screen is started.
                        EventBus.getDefault().post(new RefreshWorkOrderEvent());
                        PropertyMatterActivity.start(DecorateHandleOrderActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingUtil.dismissDialog();
                    }
                });
            }
        });
        confirmDialog.setTitle(mHandleType == TYPE_APPROVE ? "确认审批工单?" : "确认验收工单?");
        confirmDialog.setLeft("再想想");
        confirmDialog.setRight("确认");
        confirmDialog.show();
    }

    /**
     * Example: items [must, untouched] and [not must, untouched] give false because of the first;
     * once the first is touched the loop finds nothing and returns true. An empty list also
     * returns true.
     */
    private boolean checkMustHasChecked() {
        for (ApproveInfo.ApprovesBean bean : mHandleMattersList) {
            if (bean.auditMust && !bean.hasSelect) {
                return false;
            }
        }
        return true;
    }

    /**
     * Built from the form at confirm time. The opinion is trimmed here, as in the enable check.
     */
    private ApproveBody getBody() {
        ApproveBody body = new ApproveBody();
        body.approves = getApproves();
        body.checkFile = mUploadPicAdapter.getImages();
        body.checkOpinion = etExplain.getText().toString().trim();
        body.checkStatus = checkStatus;
        body.taskId = mTaskId;
        body.viewId = mId;
        return body;
    }

    /**
     * Keeps only items the user touched, in list order; with three items where the first and third
     * were tapped, the result has two entries.
     */
    private List<ApproveInfo.ApprovesBean> getApproves() {
        List<ApproveInfo.ApprovesBean> list = new ArrayList<>();
        for (ApproveInfo.ApprovesBean bean : mHandleMattersList) {
            if (bean.hasSelect) {
                list.add(bean);
            }
        }
        return list;
    }

    @OnClick(R.id.ll_decide_operation)
    public void onViewClicked() {
        // The picker and its options are rebuilt on every tap of the decision row.
        final List<String> decideList = getDecideList();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = decideList.get(options1);
                // The first option means passed
                checkStatus = options1 == 0;
                tvDecideName.setText(text);
                // Recolors the label once a real choice replaces the initial text.
                tvDecideName.setTextColor(Color.parseColor("#FF424455"));
            }
        }).build();
        pvOptions.setPicker(decideList);
        pvOptions.show();
    }

    private List<String> getDecideList() {
        // Keep the pass option at index 0, since checkStatus is derived from the selected index.
        List<String> list = new ArrayList<>();
        if (mHandleType == TYPE_APPROVE) {
            list.add("审批通过");
            list.add("审批不通过");
        } else {
            list.add("验收通过");
            list.add("验收不通过");
        }
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_decorate_handle_order;
    }
}
