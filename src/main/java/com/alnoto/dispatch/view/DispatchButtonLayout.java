/*
 * Renders a row or column of action buttons for a dispatch detail screen and runs each button's
 * action on click. Callers chain setButtonOrientation, setButtonList and setModulesData, then call
 * build, which picks the layout manager, adds spacing once and attaches the click listener. A
 * click is routed by jumpType; upload actions first flatten the form modules into a request map
 * through fitRequestMap, stop with a toast at the first missing required value, and otherwise post
 * the map and run a follow-up callback. Several actions cast the hosting context to
 * ApprovalDetailActivity or Activity, so the view must live in one.
 */
package com.alnoto.dispatch.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.approval.ApprovalHelper;
import com.alnoto.approval.activity.ApprovalDetailActivity;
import com.alnoto.approval.entity.ApprovalChoose;
import com.alnoto.approval.entity.ApprovalModule;
import com.alnoto.approval.entity.ApprovalPic;
import com.alnoto.approval.entity.ApprovalStyle;
import com.alnoto.approval.entity.ApprovalText;
import com.alnoto.approval.entity.ExtraParameter;
import com.alnoto.dispatch.activity.DispatchSuccessActivity;
import com.alnoto.dispatch.adapter.DispatchBottomButtonAdapter;
import com.alnoto.dispatch.biz.DispatchBiz;
import com.alnoto.dispatch.entity.DispatchButton;
import com.alnoto.dispatch.entity.DispatchDropDown;
import com.alnoto.dispatch.entity.DispatchForm;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.Utils;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.decoration.UniversalItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DispatchButtonLayout extends LinearLayout {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DispatchBottomButtonAdapter mButtonAdapter;
    /**
     * Starts empty and is replaced by setButtonList; the click handler indexes this same list by
     * adapter position.
     */
    private List<DispatchButton> mButtonList;
    /**
     * Form modules read at upload time; must be set before any uploading button is clicked, since
     * fitRequestMap iterates it.
     */
    private List<ApprovalModule> mModules;
    /**
     * 4 selects the horizontal equal-width row; any other value, including the default 0, gives a
     * vertical list.
     */
    private int mOrientation;

    public DispatchButtonLayout(Context context) {
        this(context, null);
    }

    public DispatchButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DispatchButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mButtonList = new ArrayList<>();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.list_layout, this, false);
        addView(inflate);
        // The child is inflated with this as parent only for layout params, added explicitly, and
        // the recyclerView field is bound from inside it.
        ButterKnife.bind(this, inflate);
    }

    public DispatchButtonLayout setButtonOrientation(int orientation) {
        mOrientation = orientation;
        return this;
    }

    public DispatchButtonLayout setButtonList(List<DispatchButton> buttonList) {
        this.mButtonList = buttonList;
        return this;
    }

    public DispatchButtonLayout setModulesData(List<ApprovalModule> approvalUploadList) {
        mModules = approvalUploadList;
        return this;
    }

    /**
     * Must run after the setters, since it reads the button list and orientation at call time; a
     * repeated call swaps in a new adapter, while the decoration count check keeps spacing from
     * being added twice.
     */
    public void build() {
        mButtonAdapter = new DispatchBottomButtonAdapter(mButtonList);
        if (mOrientation == 4) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            int dp4 = DensityUtils.dp2px(getContext(), 4);
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new UniversalItemDecoration() {
                    @Override
                    public Decoration getItemOffsets(int position) {
                        final ColorDecoration decoration = new ColorDecoration();
                        // No gap after the last button, so n buttons have n - 1 gaps, matching
                        // decorationWidth below.
                        decoration.right = position == mButtonAdapter.getItemCount() - 1 ? 0 : dp4;
                        decoration.decorationColor = Color.WHITE;
                        return decoration;
                    }
                });
            }
            int dp32 = DensityUtils.dp2px(getContext(), 32);
            // Width left after the gaps and 32dp of padding is split evenly. Example with dp4 = 12
            // and dp32 = 96 px: 3 buttons on a 1080 px screen give 12 * 2 + 96 = 120, then (1080 -
            // 120) / 3 = 320 px each. The button count is the divisor, so at least one button is
            // needed on this path.
            int decorationWidth = dp4 * (mButtonAdapter.getItemCount() - 1) + dp32;
            int screenWidth = Utils.getScreenWidth(getContext());
            int itemW = (screenWidth - decorationWidth) / mButtonAdapter.getItemCount();
            mButtonAdapter.setItemWidth(itemW);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new UniversalItemDecoration() {
                    @Override
                    public Decoration getItemOffsets(int position) {
                        int dp8 = DensityUtils.dp2px(getContext(), 8);
                        final ColorDecoration decoration = new ColorDecoration();
                        // 8dp below every button but the last.
                        decoration.bottom = position == mButtonAdapter.getItemCount() - 1 ? 0 : dp8;
                        decoration.decorationColor = Color.WHITE;
                        return decoration;
                    }
                });
            }
        }
        recyclerView.setAdapter(mButtonAdapter);
        mButtonAdapter.setOnItemClickListener((adapter, view, position) -> {
            // mButtonList is the list the adapter was built from, so positions line up.
            DispatchButton dispatchButton = mButtonList.get(position);
            handleClick(dispatchButton);
        });
    }

    /**
     * Values outside 1 to 6 match no case and do nothing. Types 1 and 5 upload only when dsInfoId
     * is set, type 6 always uploads, and type 2 uploads only after the user confirms.
     */
    private void handleClick(DispatchButton dispatchButton) {
        switch (dispatchButton.jumpType) {
            case 1:
                if (TextUtils.isEmpty(dispatchButton.dsInfoId)) {
                    jumpDispatch(dispatchButton);
                } else {
                    uploadInfo(dispatchButton, () -> jumpDispatch(dispatchButton));
                }
                break;
            case 2:
                showConfirmDialog(dispatchButton);
                break;
            case 3:
                Utils.callPhone(getContext(), dispatchButton.dataContent);
                break;
            case 4:
                ToastUtil.show("扫码");
                break;
            case 5:
                if (TextUtils.isEmpty(dispatchButton.dsInfoId)) {
                    ((Activity) getContext()).finish();
                } else {
                    uploadInfo(dispatchButton, () -> ((Activity) getContext()).finish());
                }
                break;
            case 6:
                // Uploads even when dsInfoId is empty, then opens the success screen.
                uploadInfo(dispatchButton, () -> DispatchSuccessActivity.start(getContext()));
                break;
        }
    }

    /**
     * Loads the target page's style with getWorkStyle(1, jumpPageId, "") and passes it to
     * ApprovalHelper.jumpDispatch together with the host's ExtraParameter, after setting
     * jumpPageId on it. onError dismisses the loading dialog shown here.
     */
    private void jumpDispatch(DispatchButton dispatchButton) {
        LoadingUtil.showLoadingDialog(getContext());
        DispatchBiz.getWorkStyle(1, dispatchButton.jumpPageId, "")
                .subscribe(new ObserverAdapter<ApprovalStyle>() {
                    @Override
                    public void onNext(ApprovalStyle style) {
                        // The cast requires the host to be an ApprovalDetailActivity.
                        ExtraParameter extraParameter = ((ApprovalDetailActivity) getContext()).getExtraParameter();
                        extraParameter.jumpPageId = dispatchButton.jumpPageId;
                        ApprovalHelper.getInstance().jumpDispatch(getContext(), style, extraParameter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingUtil.dismissDialog();
                        super.onError(e);
                    }
                });
    }

    private void showConfirmDialog(DispatchButton dispatchButton) {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void confirm(Dialog dialog) {
                dialog.dismiss();
                // The dialog closes first; then the form is validated and uploaded, and only a
                // successful upload shows the toast and starts MainActivity.
                uploadInfo(dispatchButton, () -> {
                    ToastUtil.show("提交成功");
                    MainActivity.start(getContext());
                });
            }
        });

        dialog.setTitle(dispatchButton.popupInfo);
        dialog.setLeft("取消");
        dialog.setRight("确认");
        dialog.show();
    }

    /**
     * When fitRequestMap rejects the modules it has already shown a toast, and nothing is sent and
     * listener is not called. Otherwise the map goes to dsInfoId with the host's orderProcessId,
     * and listener runs after the loading dialog is dismissed.
     */
    private void uploadInfo(DispatchButton dispatchButton, UploadInfoListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        if (fitRequestMap(mModules, map)) {
            LoadingUtil.showLoadingDialog(getContext());
            String orderProcessId = ((ApprovalDetailActivity) getContext()).getExtraParameter().orderProcessId;
            DispatchBiz.requestData(dispatchButton.dsInfoId, map, orderProcessId)
                    .subscribe(new ObserverAdapter<Empty>() {
                        @Override
                        public void onNext(Empty empty) {
                            LoadingUtil.dismissDialog();
                            listener.success();
                        }
                    });
        }
    }

    /**
     * Run only after a successful upload.
     */
    public interface UploadInfoListener {
        void success();
    }

    /**
     * Walks modules in order, writing each value under its itemsSign, and returns false at the
     * first invalid module after a toast naming it, leaving map partly filled. Item types other
     * than 0, 1, 2, 3, 6, 8, 15 and 16 add nothing.
     */
    private boolean fitRequestMap(List<ApprovalModule> modules, HashMap<String, Object> map) {
        for (ApprovalModule module : modules) {
            // Text-like items: an empty value is still written when not required; type 15 uses a
            // different prompt prefix from the others.
            if (module.itemsType == 0 || module.itemsType == 1 || module.itemsType == 15) {
                ApprovalText approvalText = (ApprovalText) module.item;
                if (approvalText.required && TextUtils.isEmpty(approvalText.dataContent)) {
                    ToastUtil.show((module.itemsType == 15 ? "请选择" : "请输入") + approvalText.itemsTitle);
                    return false;
                }
                map.put(approvalText.itemsSign, approvalText.dataContent);
            } else if (module.itemsType == 2 || module.itemsType == 3) {
                ApprovalChoose approvalChoose = (ApprovalChoose) module.item;
                // Choice items need at least one selection whether or not they are required; the
                // selection list itself is sent.
                if (approvalChoose.chooseDataContent == null || approvalChoose.chooseDataContent.size() == 0) {
                    ToastUtil.show("请选择" + approvalChoose.itemsTitle);
                    return false;
                } else {
                    map.put(approvalChoose.itemsSign, approvalChoose.chooseDataContent);
                }
            } else if (module.itemsType == 6) {
                ApprovalPic approvalPic = (ApprovalPic) module.item;
                // Picture items send their text field.
                if (approvalPic.required && TextUtils.isEmpty(approvalPic.text)) {
                    ToastUtil.show("请完善" + approvalPic.itemsTitle);
                    return false;
                } else {
                    map.put(approvalPic.itemsSign, approvalPic.text);
                }
            } else if (module.itemsType == 8) {
                DispatchForm dispatchForm = (DispatchForm) module.item;
                // Splits dataContent into groups at items of type 100. Example: [S, a, b, S, c, d]
                // with S of type 100 yields [a, b] when i reaches the second S and [c, d] at the
                // last index. The element at index 0 never lands in a group, since each subList
                // starts after moduleIndex.
                int moduleSize = dispatchForm.dataContent.size();
                int moduleIndex = 0;
                List<List<ApprovalModule>> moduleLists = new ArrayList<>(); //元素集合的集合
                for (int i = 0; i < moduleSize; i++) {
                    if (dispatchForm.dataContent.get(i).itemsType == 100 && moduleIndex != i) {  //如果有并且不是第一个元素
                        moduleLists.add(new ArrayList<>(dispatchForm.dataContent.subList(moduleIndex + 1, i)));
                        moduleIndex = i;
                    } else if (i == moduleSize - 1) {    //如果是最后一个元素
                        moduleLists.add(new ArrayList<>(dispatchForm.dataContent.subList(moduleIndex + 1, moduleSize)));
                    }
                }

                List<HashMap<String, Object>> arrBean = new ArrayList<>();
                for (List<ApprovalModule> moduleList : moduleLists) {
                    HashMap<String, Object> modulesMap = new HashMap<>();

                    // Each group is checked recursively into its own map; a failure in any group
                    // fails the whole request.
                    boolean flag = fitRequestMap(moduleList, modulesMap);
                    if (!flag) {
                        return false;
                    }
                    arrBean.add(modulesMap);
                }
                // The form is sent as a list of maps, one per group.
                map.put(dispatchForm.itemsSign, arrBean);
            } else if (module.itemsType == 16) {
                DispatchDropDown dropDown = (DispatchDropDown) module.item;
                // With no options the item is skipped unless it is required.
                if (dropDown.dataContent == null || dropDown.dataContent.size() == 0) {
                    if (dropDown.required){
                        ToastUtil.show("请选择" + dropDown.itemsTitle);
                        return false;
                    }
                } else {
                    if (dropDown.required && TextUtils.isEmpty(dropDown.text)) {
                        ToastUtil.show("请选择" + dropDown.itemsTitle);
                        return false;
                    }
                    // Sends the key of the option whose value equals the selected text; with no
                    // match nothing is written for this item.
                    for (DispatchDropDown.DropInfo info : dropDown.dataContent) {
                        if (TextUtils.equals(dropDown.text, info.value)) {
                            map.put(dropDown.itemsSign, info.key);
                            break;
                        }
                    }
                }
            }
        }
        return true;
    }
}
