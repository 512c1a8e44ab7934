/*
 * Binds view type 6 modules that hold either labels (elementType 1) or buttons (elementType 2),
 * hiding the other layout. Each converter filters out unusable entries and shows its layout and
 * the separator line only when something remains; otherwise both are hidden. The button layout
 * also receives the full module list of the adapter passed to the constructor.
 */
package com.alnoto.approval.provider;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.alnoto.R;
import com.alnoto.approval.adapter.ApprovalModuleAdapter;
import com.alnoto.approval.entity.ApprovalModule;
import com.alnoto.dispatch.entity.DispatchButton;
import com.alnoto.dispatch.entity.DispatchIntegration;
import com.alnoto.dispatch.entity.DispatchLabel;
import com.alnoto.dispatch.view.DispatchButtonLayout;
import com.alnoto.dispatch.view.DispatchLabelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单组合布局
 */
public class IntegrationProvider extends BaseItemProvider<ApprovalModule, BaseViewHolder> {
    private ApprovalModuleAdapter mApprovalModuleAdapter;

    public IntegrationProvider(ApprovalModuleAdapter approvalModuleAdapter) {
        mApprovalModuleAdapter = approvalModuleAdapter;
    }

    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public int layout() {
        return R.layout.provider_integration;
    }

    @Override
    public void convert(BaseViewHolder helper, ApprovalModule item, int position) {
        DispatchIntegration modules = (DispatchIntegration) item.item;
        // An elementType other than 1 or 2 leaves both layouts and the line as the recycled view
        // had them.
        if (modules.elementType == 1) {
            // setGone with false hides the view, so only the layout for this type can show.
            helper.setGone(R.id.button_layout, false);
            convertDispatchLabel(helper, modules);
        } else if (modules.elementType == 2) {
            helper.setGone(R.id.label_layout, false);
            convertDispatchButton(helper, modules);
        }
    }

    /**
     * 转化工单按钮
     */
    private void convertDispatchButton(BaseViewHolder helper, DispatchIntegration modules) {
        DispatchButtonLayout buttonLayout = helper.getView(R.id.button_layout);
        // Null entries are dropped; a null or empty list leaves nothing to show.
        List<DispatchButton> realLabelData = new ArrayList<>();
        List<DispatchButton> dataList = modules.dataList;
        if (dataList != null && dataList.size() > 0) {
            for (DispatchButton data : dataList) {
                if (data != null) {
                    realLabelData.add(data);
                }
            }
        }
        if (realLabelData.size() > 0) {
            buttonLayout.setVisibility(View.VISIBLE);
            helper.setGone(R.id.view_line, true);
            buttonLayout.setButtonOrientation(modules.layout)
                    .setButtonList(realLabelData)
                    .setModulesData(mApprovalModuleAdapter.getData())
                    .build();
        } else {
            buttonLayout.setVisibility(View.GONE);
            helper.setGone(R.id.view_line, false);
        }
    }

    /**
     * 转化工单标签
     */
    private void convertDispatchLabel(BaseViewHolder helper, DispatchIntegration modules) {
        DispatchLabelLayout labelLayout = helper.getView(R.id.label_layout);
        List<DispatchLabel> dataList = modules.dataList;
        List<String> realLabelData = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (DispatchLabel dispatchLabel : dataList) {
                // Only non-empty dataContent strings are kept, so entries a, an empty string and b
                // give two labels.
                String dataContent = dispatchLabel.dataContent;
                if (!TextUtils.isEmpty(dataContent))
                    realLabelData.add(dataContent);
            }
        }
        if (realLabelData.size() > 0) {
            labelLayout.setVisibility(View.VISIBLE);
            helper.setGone(R.id.view_line, true);
            // The label layout takes the strings together with the module's layout value.
            labelLayout.setLabel(realLabelData, modules.layout);
        } else {
            labelLayout.setVisibility(View.GONE);
            helper.setGone(R.id.view_line, false);
        }
    }
}
