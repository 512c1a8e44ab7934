/*
 * Renders each return visit of a work order as a step in a vertical timeline, reusing the
 * approval-process row layout. The node title joins visit type and result, the icon shows success
 * or failure from visitResult, and the opinion block lists date, interviewee, rating and content
 * on separate lines. Both label lookups are plain switches that return an empty string for codes
 * they do not know.
 */
package com.alnoto.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.work.entity.OrderDetail;

import java.util.List;

public class ReturnVisitAdapter extends BaseQuickAdapter<OrderDetail.VisitBean, BaseViewHolder> {
    public ReturnVisitAdapter(List<OrderDetail.VisitBean> data) {
        super(R.layout.item_approval_process, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetail.VisitBean item) {
        int index = helper.getAdapterPosition();
        helper.setText(R.id.tv_node, getVisitTypeAndResult(item));
        helper.setText(R.id.tv_handle_result, item.createdName);
        helper.setText(R.id.tv_processingTime, item.createdTime);
        // The flag given to setGone is true for every row except the last one.
        helper.setGone(R.id.view_line, index != mData.size() - 1);
        helper.setImageResource(R.id.iv_process, item.visitResult ? R.drawable.icon_approval_success : R.drawable.icon_approval_fail);
        // 处理意见
        helper.setText(R.id.tv_opinion, "回访日期：" + item.visitDay + "\n" +
                "受访人：" + item.visitBy + "\n" +
                "评价等级：" + getLevelStringBusiness(item.visitLevel) + "\n" +
                "回访内容：" + item.visitInfo);

    }

    private String getVisitTypeAndResult(OrderDetail.VisitBean item) {
        // 回访类型
        String type = "";
        // Codes outside 0 to 3 leave type empty; e.g. code 1 with visitResult true gives 现场确认-完成,
        // while an unknown code with the same result gives -完成.
        switch (item.visitType) {
            case 0:
                // 电话回访
                type = "电话回访";
                break;
            case 1:
                // 现场确认
                type = "现场确认";
                break;
            case 2:
                // 上门回访
                type = "上门回访";
                break;
            case 3:
                // 其他回访
                type = "其他回访";
                break;
        }
        return type + "-" + (item.visitResult ? "完成" : "未完成");
    }

    /**
     * 满意度调查
     */
    private String getLevelStringBusiness(int visitLevel) {
        // Any level outside 1 to 5, including 0, returns an empty string, so the rating line ends
        // right after its label.
        String levelStr = "";
        switch (visitLevel) { // 满意程度：1，差；2，一般；3，还不错；4，比较满意；5，非常满意
            case 1:
                levelStr = "差";
                break;
            case 2:
                levelStr = "一般";
                break;
            case 3:
                levelStr = "还不错";
                break;
            case 4:
                levelStr = "比较满意";
                break;
            case 5:
                levelStr = "非常满意";
                break;
        }
        return levelStr;
    }
}
