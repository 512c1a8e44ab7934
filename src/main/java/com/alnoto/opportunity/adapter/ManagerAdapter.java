/*
 * Binds one opportunity row for the manager list: location, contact, tracker, intended unit and a
 * styled status label. The status code decides which action views show, and every action view is
 * registered as a child click so the adapter's item-child-click listener receives taps with the
 * row position.
 */
package com.alnoto.opportunity.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.opportunity.OpportunityHelper;
import com.alnoto.opportunity.entity.OpportunityInfo;

import java.util.List;

public class ManagerAdapter extends BaseQuickAdapter<OpportunityInfo.RecordsBean, BaseViewHolder> {

    public ManagerAdapter(List<OpportunityInfo.RecordsBean> data) {
        super(R.layout.item_opportunity_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpportunityInfo.RecordsBean item) {
        // The building part is appended only when present, so project "A" with building "B" shows
        // "A-B", and with an empty building shows just "A".
        helper.setText(R.id.tv_address, item.projectName + (TextUtils.isEmpty(item.purposeBuilding) ? "" : "-" + item.purposeBuilding));
        helper.setText(R.id.tv_name, item.name);
        // Only the code "1" selects the male icon; any other value, including null, selects the
        // female icon.
        helper.setImageResource(R.id.iv_gender, TextUtils.equals(item.genderCode, "1") ? R.drawable.icon_male : R.drawable.icon_female);
        helper.setText(R.id.tv_contactPhone, OpportunityHelper.formatPhone(item.contactPhone));
        helper.setText(R.id.tv_trackerName, item.trackerName);
        // An empty or null unit falls back to a fixed label instead of showing a blank.
        helper.setText(R.id.tv_purposeBunk, TextUtils.isEmpty(item.purposeBunk) ? "无" : item.purposeBunk);
        helper.setText(R.id.tv_opportunityStatusName, item.opportunityStatusName);
        OpportunityHelper.setStatusStyle(item.opportunityStatusCode, (TextView) helper.getView(R.id.tv_opportunityStatusName));

        // setGone(id, true) makes a view visible and false makes it gone, so status 4 shows only
        // the delete action and every other status shows the more button and the operation group
        // without delete.
        if (item.opportunityStatusCode == 4) {
            helper.setGone(R.id.tv_more, false);
            helper.setGone(R.id.tv_delete, true);
            helper.setGone(R.id.ll_operation_opportunity, false);
        } else {
            helper.setGone(R.id.tv_more, true);
            helper.setGone(R.id.tv_delete, false);
            helper.setGone(R.id.ll_operation_opportunity, true);
        }
        // Listeners are registered on every bind, so a recycled row always reports clicks for its
        // current position.
        helper.addOnClickListener(R.id.tv_assign);
        helper.addOnClickListener(R.id.tv_track);
        helper.addOnClickListener(R.id.tv_transform);
        helper.addOnClickListener(R.id.tv_more);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
