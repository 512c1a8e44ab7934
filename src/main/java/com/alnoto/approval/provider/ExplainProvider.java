/*
 * Binds view type 8 explain modules to a prompt layout, taking the orientation from layout, the
 * text from tips and the icon from icon and iconUrl.
 */
package com.alnoto.approval.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.alnoto.R;
import com.alnoto.approval.entity.ApprovalModule;
import com.alnoto.dispatch.entity.DispatchExplain;
import com.alnoto.dispatch.view.DispatchPromptLayout;

/**
 * 工单说明
 */
public class ExplainProvider extends BaseItemProvider<ApprovalModule<DispatchExplain>, BaseViewHolder> {

    @Override
    public int viewType() {
        return 8;
    }

    @Override
    public int layout() {
        return R.layout.provider_explain;
    }

    @Override
    public void convert(BaseViewHolder helper, ApprovalModule item, int position) {
        DispatchExplain explain = (DispatchExplain) item.item;
        DispatchPromptLayout promptLayout = helper.getView(R.id.prompt_layout);
        // build comes last, after every setting has been applied.
        promptLayout.setPromptOrientation(explain.layout)
                .setContent(explain.tips)
                .setIconShow(explain.icon, explain.iconUrl)
                .build();
    }
}
