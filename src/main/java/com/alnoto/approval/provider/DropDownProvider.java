/*
 * Shows a dropdown module (view type 5) as a read-only text row and, unless moduleType is 2, opens
 * a picker dialog when its content is tapped. Options come from dataContent. When there are none
 * and the dropdown depends on a parent, they are requested with the parent's selected key and
 * saved into dataContent. A pick writes the text and marks that option isDefault. A changed value
 * clears the text and options of dependent dropdowns, which are found, like parents, by itemsSign
 * among itemsType 16 modules in the constructor's adapter.
 */
package com.alnoto.approval.provider;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.alnoto.R;
import com.alnoto.approval.adapter.ApprovalModuleAdapter;
import com.alnoto.approval.entity.ApprovalModule;
import com.alnoto.approval.entity.ApprovalText;
import com.alnoto.approval.view.ApprovalTextLayout;
import com.alnoto.dispatch.biz.DispatchBiz;
import com.alnoto.dispatch.entity.ChildDropDown;
import com.alnoto.dispatch.entity.DispatchDropDown;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工单下拉框
 */
public class DropDownProvider extends BaseItemProvider<ApprovalModule<ApprovalText>, BaseViewHolder> {
    /**
     * Parent and dependent dropdowns are looked up only in this adapter's data list.
     */
    private ApprovalModuleAdapter mApprovalModuleAdapter;

    public DropDownProvider(ApprovalModuleAdapter approvalModuleAdapter) {
        mApprovalModuleAdapter = approvalModuleAdapter;
    }

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.provider_text;
    }

    @Override
    public void convert(BaseViewHolder helper, ApprovalModule item, int position) {
        DispatchDropDown dropDown = (DispatchDropDown) item.item;
        ApprovalTextLayout textLayout = helper.getView(R.id.text_layout);

        // The shown text comes from the options, and the last one marked isDefault wins: with B
        // and C both marked default, the row shows C. With none marked, text keeps its earlier
        // value.
        if (dropDown.dataContent != null && dropDown.dataContent.size() > 0) {
            for (DispatchDropDown.DropInfo drop : dropDown.dataContent) {
                if (drop.isDefault) dropDown.text = drop.value;
            }
        }
        textLayout.isSingleLine(true)
                .setContentRightDrawable(R.drawable.icon_public_more)
                .isHintShow(true)
                .isCanEdit(false)
                .setHintText(TextUtils.isEmpty(dropDown.tips) ? "请选择" : dropDown.tips)
                .setLayoutInfo(dropDown.itemsTitle, dropDown.text)
                .buildLayout();
        //如果是查看模式、那么就不能点击
        if (dropDown.moduleType == 2) {
            // moduleType 2 clears the layout's own listener instead of installing the content
            // listener.
            textLayout.setOnClickListener(null);
        } else {
            textLayout.setContentClickListener(v -> {
                // The list of labels is built fresh for each tap. When options are already known,
                // the dialog opens at once and the parent lookup is skipped.
                List<String> data = new ArrayList<>();
                if (dropDown.dataContent != null && dropDown.dataContent.size() > 0) {
                    for (DispatchDropDown.DropInfo drop : dropDown.dataContent) {
                        data.add(drop.value);
                    }
                    showDialog(textLayout, data, dropDown);
                    return;
                }
                //有依赖项
                if (dropDown.hasParent && !TextUtils.isEmpty(dropDown.parentSign)) {
                    List<ApprovalModule> data1 = mApprovalModuleAdapter.getData();
                    //这个循环是为了找到父布局
                    for (ApprovalModule approvalModule : data1) {
                        if (approvalModule.itemsType == 16 && approvalModule.item instanceof DispatchDropDown) {
                            DispatchDropDown parentDropDown = (DispatchDropDown) approvalModule.item;
                            if (TextUtils.equals(parentDropDown.itemsSign, dropDown.parentSign)) {
                                Map<String, Object> params = new HashMap<>();
                                // The request parameter is the key of the parent's isDefault
                                // option, stored under this dropdown's parentKey. With no parent
                                // option selected, the user is asked to pick the parent first and
                                // nothing is requested.
                                if (parentDropDown.dataContent != null && parentDropDown.dataContent.size() > 0) {
                                    for (DispatchDropDown.DropInfo drop : parentDropDown.dataContent) {
                                        if (drop.isDefault) {
                                            params.put(dropDown.parentKey, drop.key);
                                        }
                                    }
                                }
                                if (params.isEmpty()) {
                                    ToastUtil.show(String.format("请选择%s", parentDropDown.itemsTitle));
                                    return;
                                }
                                // Options are fetched by this dropdown's itemsSign and stored in
                                // dataContent, so later taps open the dialog without a new
                                // request.
                                DispatchBiz.getSelectorData(dropDown.itemsSign, params)
                                        .subscribe(new ObserverAdapter<ChildDropDown>() {
                                            @Override
                                            public void onNext(ChildDropDown childDropDown) {
                                                for (DispatchDropDown.DropInfo drop : childDropDown.pluraDataList) {
                                                    data.add(drop.value);
                                                }
                                                dropDown.dataContent = childDropDown.pluraDataList;
                                                showDialog(textLayout, data, dropDown);
                                            }
                                        });
                                break;
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * 显示对话框
     */
    final void showDialog(ApprovalTextLayout textLayout, List<String> data, DispatchDropDown dropDown) {
        SimplePickerDialog.newInstance(new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment dialog) {
                // The index is valid for both data and dataContent because data was built, in the
                // same order, from dataContent or from the list now assigned to it.
                int selectedItemPosition = ((SimplePickerDialog) dialog).getSelectedItemPosition();
                // This is read before setContentText so the old and new values can be compared
                // below.
                String originText = textLayout.getContentText();
                String currentText = data.get(selectedItemPosition);
                dropDown.text = currentText;
                textLayout.setContentText(currentText);
                //设置默认值
                for (int i = 0; i < dropDown.dataContent.size(); i++) {
                    DispatchDropDown.DropInfo dropInfo = dropDown.dataContent.get(i);
                    dropInfo.isDefault = selectedItemPosition == i;
                }

                //如果两次选中的值不一样  (判断有没有子项联动)
                if (!TextUtils.isEmpty(originText) && !TextUtils.equals(originText, currentText) && dropDown.childList.size() != 0) {
                    List<ApprovalModule> data1 = mApprovalModuleAdapter.getData();
                    boolean isRefresh = false;
                    for (ApprovalModule approvalModule : data1) {

                        if (approvalModule.itemsType == 16 && approvalModule.item instanceof DispatchDropDown) {
                            DispatchDropDown childDropDown = (DispatchDropDown) approvalModule.item;
                            //这个dropDown 的子是否包含这个dropDown
                            if (dropDown.childList.contains(childDropDown.itemsSign)) {
                                childDropDown.text = "";
                                childDropDown.dataContent = null;
                                isRefresh = true;
                            }
                        }
                    }
                    // The adapter gets one full refresh, and only when at least one dependent was
                    // reset.
                    if (isRefresh) {
                        mApprovalModuleAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {

            }
        }, data).show(((Activity) mContext).getFragmentManager(), "dropdown");
    }
}
