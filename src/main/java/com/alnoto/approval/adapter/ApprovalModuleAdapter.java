/*
 * Multi-type form list that maps each ApprovalModule's itemsType code to a view type and lets the
 * registered providers bind rows of that type. The constructor calls finishInitialize, which is
 * what triggers registerItemProvider. The picture provider is kept in a field so a picked image
 * path can be pushed back to the row that started the pick.
 */
package com.alnoto.approval.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.alnoto.approval.entity.ApprovalModule;
import com.alnoto.approval.provider.ChooseProvider;
import com.alnoto.approval.provider.DispatchFormProvider;
import com.alnoto.approval.provider.DropDownProvider;
import com.alnoto.approval.provider.ExplainProvider;
import com.alnoto.approval.provider.ExtraProvider;
import com.alnoto.approval.provider.IntegrationProvider;
import com.alnoto.approval.provider.PicProvider;
import com.alnoto.approval.provider.SecondTitleProvider;
import com.alnoto.approval.provider.TextLinkProvider;
import com.alnoto.approval.provider.TextProvider;

import java.util.List;

/**
 * 表单列表
 */
public class ApprovalModuleAdapter extends MultipleItemRvAdapter<ApprovalModule, BaseViewHolder> {

    private PicProvider mPicProvider;

    public ApprovalModuleAdapter(List<ApprovalModule> data) {
        super(data);
        finishInitialize();
    }

    /**
     * Several codes share one view type: 0, 1, 4 and 15 all give 0; 5 and 9 give 2; 2 and 3 give
     * 1. For example itemsType 9 gives view type 2 and is bound as a combined layout. Any code not
     * listed gives -1.
     */
    @Override
    protected int getViewType(ApprovalModule moduleInfo) {
        int viewType;
        switch (moduleInfo.itemsType) {
            case 0:
            case 1:
            case 4:
                viewType = 0;//文本输入框
                break;
            case 100:
                viewType = 100;//申请明细表格(item)
                break;
            case 5:
            case 9:
                viewType = 2;//多个控件的组合
                break;
            case 6:
                viewType = 3;//下拉列表
                break;
            case 7:
                viewType = 4;//单选按钮
                break;
            case 8:
                viewType = 7;//图片
                break;
            case 12:
                viewType = 8;
                break;
            case 16:
                viewType = 5;//文本链接器
                break;
            case 14:
                viewType = 6;//分割线
                break;
            case 15:
                viewType = 0;//备注说明
                break;
            case 2:
            case 3:
                viewType = 1;//选择框
                break;
            default:
                viewType = -1;
        }
        return viewType;
    }

    @Override
    public void registerItemProvider() {
        // Each provider handles one view type; DropDownProvider, IntegrationProvider and
        // ExtraProvider are given this adapter.
        mProviderDelegate.registerProvider(new TextProvider());//文本框
        mProviderDelegate.registerProvider(new ChooseProvider());//选择框
        mProviderDelegate.registerProvider(new TextLinkProvider());//子表单-文本链接器
        mProviderDelegate.registerProvider(new SecondTitleProvider());//分割线
        mProviderDelegate.registerProvider(new DropDownProvider(this));//下拉列表
        mProviderDelegate.registerProvider(new IntegrationProvider(this));//组合布局
        mProviderDelegate.registerProvider(new DispatchFormProvider());//申请内容表格
        mProviderDelegate.registerProvider(new ExtraProvider(this));//附加布局
        mProviderDelegate.registerProvider(new ExplainProvider());//备注说明
        // Kept in a field so notifyPicSelection can ask which row started the image pick.
        mPicProvider = new PicProvider();
        mProviderDelegate.registerProvider(mPicProvider);//图片
    }

    /**
     * Updates only the row PicProvider reports as current, passing the path as the change payload
     * so that row receives it as a partial update rather than a full rebind.
     */
    public void notifyPicSelection(String resultPath) {
        notifyItemChanged(mPicProvider.getCurrentPosition(), resultPath);
    }

}
