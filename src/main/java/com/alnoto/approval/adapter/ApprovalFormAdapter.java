/*
 * Renders a table's fields as a sectioned list, each body row drawn as a read-only text layout
 * with its title above its content. Header rows use their own layout but get no binding. The
 * isGrid flag only changes the title width.
 */
package com.alnoto.approval.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.approval.entity.ApprovalTable;
import com.alnoto.approval.entity.FormSection;
import com.alnoto.approval.view.ApprovalTextLayout;

import java.util.List;

/**
 * 表格控件数据
 */
public class ApprovalFormAdapter extends BaseSectionQuickAdapter<FormSection, BaseViewHolder> {
    private boolean isGrid;

    public ApprovalFormAdapter(List<FormSection> data, boolean isGrid) {
        super(R.layout.provider_text, R.layout.item_form_head, data);
        this.isGrid = isGrid;
    }

    /**
     * Left empty, so header rows show only what item_form_head contains statically.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, FormSection item) {

    }

    @Override
    protected void convert(BaseViewHolder holder, FormSection item) {
        ApprovalTable.FormListDataBean content = item.t;
        ApprovalTextLayout layoutView = holder.getView(R.id.text_layout);
        // Null or empty content is shown as "无"; the title width is 56 in grid mode and 100
        // otherwise.
        layoutView.setLayoutOrientation(LinearLayout.VERTICAL)
                .setLayoutInfo(content.name, TextUtils.isEmpty(content.content) ? "无" : content.content)
                .isSingleLine(false)//内容是否单行
                .setTitleWidth(isGrid ? 56 : 100)//标题宽
                .hideTitle(false)//标题是否隐藏
                .isCanEdit(false)//是否可以编辑
                .buildLayout();
        // Passing false hides the divider, so no row in this list shows it.
        holder.setGone(R.id.view_line, false);
    }


}
