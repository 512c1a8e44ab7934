/*
 * Shows each return visit of a work order as a compact record of type, date, visitor, rating and
 * content, turning the numeric type and level codes into short labels. Unlike ReturnVisitAdapter,
 * it knows only three type codes and does not show the visit result.
 */
package com.alnoto.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.work.entity.OrderDetail;

import java.util.List;

public class VisitRecordAdapter extends BaseQuickAdapter<OrderDetail.VisitBean, BaseViewHolder> {
    public VisitRecordAdapter(List<OrderDetail.VisitBean> data) {
        super(R.layout.item_visit_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetail.VisitBean item) {
        helper.setText(R.id.tv_type, getTypeString(item.visitType));
        helper.setText(R.id.tv_date, item.visitDay);
        helper.setText(R.id.tv_name, item.visitBy);
        helper.setText(R.id.tv_level, getLevelStringBusiness(item.visitLevel));
        helper.setText(R.id.tv_desc, item.visitInfo);
    }

    /**
     * Levels outside 1 to 5 give an empty string, which leaves tv_level blank.
     */
    private String getLevelStringBusiness(int visitLevel) {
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

    private String getTypeString(int visitType) {
        String typeString = "";
        // Only codes 0 to 2 are mapped; e.g. 1 shows 上门, while 3 or any other code leaves the type
        // blank.
        switch (visitType) {
            case 0:
                // 电话回访
                typeString = "电话";
                break;
            case 1:
                // 上门回访
                typeString = "上门";
                break;
            case 2:
                // 其他回访
                typeString = "其他";
                break;
        }
        return typeString;
    }
}
