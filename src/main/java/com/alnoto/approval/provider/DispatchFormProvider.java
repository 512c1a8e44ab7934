package com.alnoto.approval.provider;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.alnoto.R;
import com.alnoto.approval.adapter.ApprovalModuleAdapter;
import com.alnoto.approval.entity.ApprovalModule;
import com.alnoto.approval.entity.ApprovalText;
import com.alnoto.dispatch.entity.DispatchForm;
import com.alnoto.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单表单
 */
public class DispatchFormProvider extends BaseItemProvider<ApprovalModule<DispatchForm>, BaseViewHolder> {
    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.provider_form;
    }

    @Override
    public void convert(BaseViewHolder helper, ApprovalModule item, int position) {
        DispatchForm dispatchForm = (DispatchForm) item.item;

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The shown list is a title module followed by a copy of the form's items, so the items
        // stay a blank template. dataContent points at that same list, so it always mirrors what
        // the adapter shows, and a later bind shows it again with the added groups and their input.
        if (dispatchForm.dataContent == null) {
            dispatchForm.dataContent = new ArrayList<>(Utils.depCopy(dispatchForm.items));
            dispatchForm.dataContent.add(0, getExtraModule(dispatchForm.itemsTitle));
        }
        List<ApprovalModule> moduleList = dispatchForm.dataContent;

        ApprovalModuleAdapter moduleAdapter = new ApprovalModuleAdapter(moduleList);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.item_dispatch_form_footer, null);

        moduleAdapter.addFooterView(footerView);
        recyclerView.setAdapter(moduleAdapter);
        // Template for each added group, copied once when the row is bound.
        List<ApprovalModule> formList = Utils.depCopy(dispatchForm.items);

        footerView.setOnClickListener(v -> {
            // Each group gets its own copy of the template, so groups do not share modules.
            List<ApprovalModule> group = Utils.depCopy(formList);
            //添加一个SubModule  后面的所有模块都一样 跟主表单数据一样
            moduleList.add(getExtraModule(dispatchForm.itemsTitle));
            // The title goes in first. ExtraProvider's delete removes from a type 100 title up to
            // the next one, so each group must start with its title.
            moduleList.addAll(group);
            dispatchForm.dataContent = moduleList;
            int size = moduleList.size();
            moduleAdapter.notifyItemRangeInserted(size - group.size() - 1, group.size() + 1);
        });
    }

    /**
     * 额外的module
     * @param title 标题
     * @return SubModule
     */
    private ApprovalModule getExtraModule(String title) {
        ApprovalModule subModule = new ApprovalModule<>();
        // Type 100 routes this module to ExtraProvider, which shows the title with a delete
        // action.
        subModule.itemsType = 100;
        subModule.item = new ApprovalText(title);
        return subModule;
    }
}
