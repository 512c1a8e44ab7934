/*
 * Binds read-only check items: a name, an optional description, and a result word colored by
 * whether the item passed, with a divider that is inset on every row but the last.
 */
package com.alnoto.work.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.work.entity.QualityCompleteInfo;

import java.util.List;

public class EquipCheckAdapter extends BaseQuickAdapter<QualityCompleteInfo.ItemListBean, BaseViewHolder> {
    /**
     * "3" selects normal/abnormal wording; any other value, null included, selects
     * complete/incomplete wording.
     */
    private String taskType;

    public EquipCheckAdapter(List<QualityCompleteInfo.ItemListBean> taskScores, String taskType) {
        super(R.layout.item_equip_check, taskScores);
        this.taskType = taskType;
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityCompleteInfo.ItemListBean item) {
        // 标题
        helper.setText(R.id.tv_check_name, item.itemName);
        // 说明
        if (TextUtils.isEmpty(item.itemDesc)) {
            // An empty or null description hides the line so no blank gap is left.
            helper.setGone(R.id.tv_desc, false);
        } else {
            helper.setGone(R.id.tv_desc, true);
            helper.setText(R.id.tv_desc, item.itemDesc);
        }
        // 检查结果，"0" 表示正常/完成
        if (TextUtils.equals("0", item.normal)) {
            helper.setText(R.id.tv_check_result, TextUtils.equals("3", taskType) ? "正常" : "完成");
            helper.setTextColor(R.id.tv_check_result, Color.parseColor("#FF424455"));
        } else {
            helper.setText(R.id.tv_check_result, TextUtils.equals("3", taskType) ? "异常" : "未完成");
            helper.setTextColor(R.id.tv_check_result, Color.parseColor("#FF4278BE"));
        }

        // 分割线
        int position = helper.getAdapterPosition();
        View view = helper.getView(R.id.view_line);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The last row's divider spans the full width and the others get a 16 dp left inset; with
        // 4 items, only position 3 has margin 0.
        param.setMargins(position == mData.size() - 1 ? 0 : DensityUtils.dp2px(mContext, 16), 0, 0, 0);
        view.setLayoutParams(param);
    }
}
