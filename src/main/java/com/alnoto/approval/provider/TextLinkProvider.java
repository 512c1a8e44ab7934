/*
 * Shows text-link rows (view type 2) and opens a follow-up screen when the link is tapped. convert
 * hands the ApprovalTextLink to ApprovalTextLinkLayout for display, then sets a click listener
 * that picks the target. An itemsType of 5 opens a web page at linkHref. Otherwise formType
 * chooses a form screen ("0"), a table screen ("1") or a list screen ("2"). The first two take the
 * first fence entry; the list screen takes all of them.
 */
package com.alnoto.approval.provider;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.alnoto.R;
import com.alnoto.approval.activity.ApprovalFormActivity;
import com.alnoto.approval.activity.ApprovalListActivity;
import com.alnoto.approval.activity.ApprovalTableActivity;
import com.alnoto.approval.entity.ApprovalFence;
import com.alnoto.approval.entity.ApprovalModule;
import com.alnoto.approval.entity.ApprovalTable;
import com.alnoto.approval.entity.ApprovalTextLink;
import com.alnoto.approval.entity.ApproveStructure;
import com.alnoto.approval.view.ApprovalTextLinkLayout;
import com.alnoto.webview.WebActivity;

/**
 * @des 文本链接
 */
public class TextLinkProvider extends BaseItemProvider<ApprovalModule<ApprovalTextLink>, BaseViewHolder> {

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.provider_text_link;
    }

    @Override
    public void convert(BaseViewHolder helper, ApprovalModule<ApprovalTextLink> data, int position) {
        ApprovalTextLink item = data.item;
        ApprovalTextLinkLayout textLinkLayout = helper.getView(R.id.text_link_layout);
        textLinkLayout.setApprovalData(item);
        textLinkLayout.setLinkClickListener(() -> {
            // The lambda captures data and item from this bind, so a tap always acts on the row as
            // it was last bound.
            if (data.itemsType == 5) {
                //链接
                WebActivity.start(mContext, item.linkHref);
            } else {
                String formType = item.formType;
                // A null or empty formType does nothing, and so does any value other than "0", "1"
                // or "2".
                if (TextUtils.isEmpty(formType)) return;
                if (TextUtils.equals("0", formType)) {
                    // For "0" and "1" the item must actually be an ApprovalFence, and
                    // fenceDataItems must hold at least one entry for get(0).
                    ApprovalFence<ApprovalTable> fence = (ApprovalFence<ApprovalTable>) item;
                    //获取第一条数据
                    ApprovalModule<ApprovalTable> approvalModule = fence.fenceDataItems.get(0);
                    //表单
                    ApprovalFormActivity.start(mContext, approvalModule.item);
                } else if (TextUtils.equals("1", formType)) {
                    //表格
                    ApprovalFence<ApprovalTable> fence = (ApprovalFence<ApprovalTable>) item;
                    //获取第一条数据
                    ApprovalModule<ApprovalTable> approvalModule = fence.fenceDataItems.get(0);
                    ApprovalTableActivity.start(mContext, approvalModule.item);
                } else if (TextUtils.equals("2", formType)) {
                    //列表
                    ApprovalFence fence = (ApprovalFence) item;
                    // Unlike the form and table cases, the list screen gets a new structure
                    // wrapping every fence entry as its items.
                    ApproveStructure structure = new ApproveStructure();
                    structure.items = fence.fenceDataItems;
                    ApprovalListActivity.start(mContext, structure);
                }
            }
        });
    }
}
