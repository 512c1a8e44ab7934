/*
 * Lists work-order summaries, each showing title, description, author and time, a status icon and
 * a row of labels. Tapping a row shows a loading dialog and requests the work style through
 * DispatchBiz. When that request succeeds, the style and the order id go to ApprovalHelper, which
 * opens the dispatch screen.
 */
package com.alnoto.dispatch.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.approval.ApprovalHelper;
import com.alnoto.approval.entity.ApprovalStyle;
import com.alnoto.approval.entity.ExtraParameter;
import com.alnoto.dispatch.biz.DispatchBiz;
import com.alnoto.dispatch.entity.WorkOrder;
import com.alnoto.dispatch.view.DispatchLabelLayout;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.LoadingUtil;

import java.util.ArrayList;
import java.util.List;

public class DispatchCenterAdapter extends BaseQuickAdapter<WorkOrder.OrderDetail, BaseViewHolder> {

    public DispatchCenterAdapter(List<WorkOrder.OrderDetail> data) {
        super(R.layout.item_dispatch_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkOrder.OrderDetail item) {
        helper.setText(R.id.tv_name, item.title);
        helper.setText(R.id.tv_content, item.desc);
        // User and time share one text view, separated by a single space.
        helper.setText(R.id.tv_time, item.user + " " + item.time);
        // The status string is turned into an icon by getDrawable below.
        helper.setImageResource(R.id.iv_status, getDrawable(item.status));
        DispatchLabelLayout dispatchLabelLayout = helper.getView(R.id.dispatch_label_layout);
        // The label row always starts with the fixed label "报事报修", followed by the order's own
        // items in their given order.
        ArrayList<String> labels = new ArrayList<>();
        labels.add("报事报修");
        labels.addAll(item.items);
        dispatchLabelLayout.setLabel(labels, 0);
        helper.itemView.setOnClickListener(v -> {
            LoadingUtil.showLoadingDialog(mContext);
            // The request uses pageType 2, an empty id and wrrWorkType "1"; the tapped order is
            // identified only through extraParameter.orderProcessId below.
            DispatchBiz.getWorkStyle(2, "", "1")
                    .subscribe(new ObserverAdapter<ApprovalStyle>() {
                        @Override
                        public void onNext(ApprovalStyle style) {
                            ExtraParameter extraParameter = new ExtraParameter();
                            // The order id travels as orderProcessId, so the screen that opens
                            // knows which order it is for.
                            extraParameter.orderProcessId = item.id;
                            ApprovalHelper.getInstance().jumpDispatch(mContext, style, extraParameter);
                        }
                    });
        });
    }

    /**
     * Maps status codes "0" through "8" to their icons. Any other code keeps the initial value,
     * which is the same icon as "0". For example, "3" returns icon_yichuli and "9" returns
     * icon_daishouli.
     */
    private int getDrawable(String status) {
        int id = R.drawable.icon_daishouli;
        switch (status) {
            case "0":
                id = R.drawable.icon_daishouli;
                break;
            case "1":
                id = R.drawable.icon_daifenpai;
                break;
            case "2":
                id = R.drawable.icon_daichuli;
                break;
            case "3":
                id = R.drawable.icon_yichuli;
                break;
            case "4":
                id = R.drawable.icon_daizhifu;
                break;
            case "5":
                id = R.drawable.icon_daipingjia;
                break;
            case "6":
                id = R.drawable.icon_yiguanbi;
                break;
            case "7":
                id = R.drawable.icon_yiwancheng;
                break;
            case "8":
                id = R.drawable.icon_yituihui;
                break;
        }
        return id;
    }
}
