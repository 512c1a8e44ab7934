/*
 * Renders a timeline of tracking records, picking one of five layouts per record from its item
 * type and filling the type-specific fields after the shared date and tracker line. Invitation,
 * viewing and follow-up records map nextStepCode to a status label and style it through
 * OpportunityHelper; viewing records can also show a horizontal picture strip. Expand and collapse
 * state lives in each record's isExpand field, so it survives view recycling, and every toggle
 * rebinds just that row so convert redraws it from the field.
 */
package com.alnoto.opportunity.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.opportunity.OpportunityHelper;
import com.alnoto.opportunity.entity.TrackRecord;
import com.alnoto.widget.decoration.UniversalItemDecoration;

import java.util.List;

public class TrackRecordAdapter extends BaseMultiItemQuickAdapter<TrackRecord, BaseViewHolder> {

    /**
     * Each type number must match what the record reports as its item type; a type with no
     * registered layout here cannot be bound.
     */
    public TrackRecordAdapter(List<TrackRecord> data) {
        super(data);
        addItemType(0, R.layout.item_track_new);
        addItemType(1, R.layout.item_track_invitation);
        addItemType(2, R.layout.item_track_see);
        addItemType(3, R.layout.item_track_follow);
        addItemType(4, R.layout.item_track_sign);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackRecord item) {
        helper.setText(R.id.tv_date, item.trackTime);
        helper.setText(R.id.tv_follow_name,String.format("跟进人：%s", item.trackerName));
        // Type 0 needs only the shared fields set above.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_invitation, item.invitationMethodName);
                // Codes 0, 1 and 2 each set their own label; any other code leaves the label text
                // unchanged, though setRecordStyle still runs with it.
                switch (item.nextStepCode) {
                    case 2:
                        helper.setText(R.id.tv_agree_see, "看场待定");
                        break;
                    case 1:
                        helper.setText(R.id.tv_agree_see, "未同意看场");
                        break;
                    case 0:
                        helper.setText(R.id.tv_agree_see, "已同意看场");
                        break;
                    default:
                        break;
                }
                OpportunityHelper.setRecordStyle((TextView) helper.getView(R.id.tv_agree_see), item.nextStepCode);
                break;
            case 2:
                helper.setText(R.id.tv_cooperation_intention, item.intentionLevelName);
                switch (item.nextStepCode) {
                    case 2:
                        helper.setText(R.id.tv_agree_see, "跟进待定");
                        break;
                    case 1:
                        helper.setText(R.id.tv_agree_see, "未进入跟进");
                        break;
                    case 0:
                        helper.setText(R.id.tv_agree_see, "进入跟进");
                        break;
                    default:
                        break;
                }
                OpportunityHelper.setRecordStyle((TextView) helper.getView(R.id.tv_agree_see), item.nextStepCode);
                helper.setText(R.id.tv_watchingAddress, String.format("看场地点：%s", OpportunityHelper.formatText(item.watchingAddress)));
                helper.setText(R.id.tv_desc, String.format("详情：%s", OpportunityHelper.formatText(item.details)));

                RecyclerView recyclerView_images = helper.getView(R.id.recyclerView_images);
                // A null or empty picture list hides the strip entirely.
                if (item.watchingPicture == null || item.watchingPicture.size() <= 0) {
                    recyclerView_images.setVisibility(View.GONE);
                } else {
                    recyclerView_images.setVisibility(View.VISIBLE);
                    // The layout manager is set on every bind because the row view may be recycled
                    // from another record.
                    recyclerView_images.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    // Recycled rows keep their decorations, so this guard stops a second
                    // decoration being stacked on each rebind, which would widen the gaps every
                    // time.
                    if (recyclerView_images.getItemDecorationCount() == 0) {
                        recyclerView_images.addItemDecoration(new UniversalItemDecoration() {
                            @Override
                            public Decoration getItemOffsets(int position) {
                                // Gives every picture an 8 dp gap on its right side, filled with
                                // the decoration color.
                                int right = DensityUtils.dp2px(TrackRecordAdapter.this.mContext, 8);
                                ColorDecoration decoration = new ColorDecoration();
                                decoration.right = right;
                                decoration.decorationColor = Color.parseColor("#F5F5F5");
                                return decoration;
                            }
                        });
                    }
                    // A fresh picture adapter per bind keeps the strip showing this record's
                    // pictures, not those of the record the view last held.
                    SeePicAdapter adapter = new SeePicAdapter(item.watchingPicture);
                    recyclerView_images.setAdapter(adapter);
                }

                TextView tv_watchingAddress = helper.getView(R.id.tv_watchingAddress);
                // Listeners are set again on each bind so they capture the record now bound, not
                // one from an earlier use of this view.
                helper.getView(R.id.iv_arrow_down).setOnClickListener(v -> {
                    item.isExpand = true;
                    notifyItemChanged(helper.getAdapterPosition());
                });
                helper.getView(R.id.iv_arrow_up).setOnClickListener(v -> {
                    item.isExpand = false;
                    notifyItemChanged(helper.getAdapterPosition());
                });
                // Collapsed shows the address on one line with the details hidden and the down
                // arrow visible; expanded shows the full address and details and hides the down
                // arrow.
                tv_watchingAddress.setSingleLine(!item.isExpand);
                helper.setGone(R.id.rl_desc, item.isExpand);
                helper.setGone(R.id.iv_arrow_down, !item.isExpand);

                break;
            case 3:
                helper.setText(R.id.tv_cooperation_intention, item.intentionLevelName);

                // The flag picks both the label and its matching text color and rounded
                // background, so paid and unpaid records stay visually distinct.
                if (item.ifIntentionMoney) {
                    helper.setText(R.id.tv_pay_money, "已缴纳意向金");
                    helper.setTextColor(R.id.tv_pay_money, Color.parseColor("#ff43c671"));
                    helper.setBackgroundRes(R.id.tv_pay_money, R.drawable.shape_green_round8_bg);
                } else {
                    helper.setText(R.id.tv_pay_money, "未缴纳意向金");
                    helper.setTextColor(R.id.tv_pay_money, Color.parseColor("#fff95858"));
                    helper.setBackgroundRes(R.id.tv_pay_money, R.drawable.shape_red_round8_bg);
                }
                helper.setText(R.id.tv_require, String.format("租户要求：%s", OpportunityHelper.formatText(item.tenantRequirements)));
                helper.setText(R.id.tv_desc, String.format("详情：%s", OpportunityHelper.formatText(item.details)));
                // Same code mapping as above but for the signing label; unlisted codes leave the
                // text unchanged.
                switch (item.nextStepCode) {
                    case 2:
                        helper.setText(R.id.tv_agree_sign, "签约待定");
                        break;
                    case 1:
                        helper.setText(R.id.tv_agree_sign, "未同意签约");
                        break;
                    case 0:
                        helper.setText(R.id.tv_agree_sign, "已同意签约");
                        break;
                    default:
                        break;
                }
                OpportunityHelper.setRecordStyle((TextView) helper.getView(R.id.tv_agree_sign), item.nextStepCode);

                TextView tv_require = helper.getView(R.id.tv_require);
                helper.getView(R.id.iv_arrow_down).setOnClickListener(v -> {
                    item.isExpand = true;
                    notifyItemChanged(helper.getAdapterPosition());
                });
                helper.getView(R.id.iv_arrow_up).setOnClickListener(v -> {
                    item.isExpand = false;
                    notifyItemChanged(helper.getAdapterPosition());
                });
                // Here the requirements line is the one that wraps when expanded, while details
                // and the down arrow follow the same rule as viewing records.
                tv_require.setSingleLine(!item.isExpand);
                helper.setGone(R.id.rl_desc, item.isExpand);
                helper.setGone(R.id.iv_arrow_down, !item.isExpand);

                break;
            case 4:
                helper.setText(R.id.tv_signUpBuilding, String.format("签约区域：%s", item.signUpBuilding));
                helper.setText(R.id.tv_signUpBunk, String.format("签约铺位：%s", item.signUpBunk));
                // The size is shown with a square-metre unit, so a size of 120 reads as 120m².
                helper.setText(R.id.tv_signUpSize, String.format("签约面积：%sm²", item.signUpSize));
                helper.setText(R.id.tv_desc, String.format("详情：%s", OpportunityHelper.formatText(item.details)));

                TextView tv_desc = helper.getView(R.id.tv_desc);
                // A single arrow flips isExpand both ways, so consecutive taps alternate between
                // collapsed and expanded.
                helper.getView(R.id.iv_arrow_down).setOnClickListener(v -> {
                    item.isExpand = !item.isExpand;
                    notifyItemChanged(helper.getAdapterPosition());
                });
                tv_desc.setSingleLine(!item.isExpand);
                // The arrow icon follows the state, pointing up when expanded and down when
                // collapsed.
                helper.setImageResource(R.id.iv_arrow_down, item.isExpand ? R.drawable.icon_expand_top : R.drawable.icon_expand_bottom);
                break;
            case 0:
                break;
            default:
                break;
        }


    }
}
