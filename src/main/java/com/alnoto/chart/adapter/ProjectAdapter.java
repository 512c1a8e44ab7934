/*
 * Binds a list of Plura items into fixed-width cells showing each item's value, and tracks one
 * selected item. notifySelect replaces the selection and sends a payload update over every row,
 * which reaches convertPayloads so only the colors are restyled and the text is not rebound; reset
 * empties the selection the same way. getSelectValue returns the chosen item's key, or an empty
 * string when nothing is chosen. getSelectKey returns the filter key given at construction, with
 * null or empty turned into an empty string.
 */
package com.alnoto.chart.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.chart.entity.Plura;
import com.alnoto.http.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends BaseQuickAdapter<Plura, BaseViewHolder> {
    private boolean isFirst;
    private String filterKey;
    /**
     * Holds at most one item, since notifySelect clears it before adding. Plura does not override
     * equals, so contains matches the same object instance, not an equal key.
     */
    private ArrayList<Plura> mSelectList = new ArrayList<>();

    public ProjectAdapter(List<Plura> list, boolean isFirst, String filterKey) {
        super(R.layout.item_project, list);
        this.isFirst = isFirst;
        this.filterKey = filterKey;
    }

    @Override
    protected void convert(BaseViewHolder helper, Plura item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // 171 dp when isFirst is set and 102 dp otherwise, converted to pixels for the current
        // context.
        lp.width = DensityUtils.dp2px(mContext, isFirst ? 171 : 102);
        helper.itemView.setLayoutParams(lp);
        helper.setText(R.id.tv_name, item.value);
        setSelectStyle(helper, helper.getAdapterPosition());
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, Plura item, List<Object> payloads) {
        // With no payloads there is nothing to restyle, so the row is left as it is.
        if (payloads.size() == 0) {
            return;
        }
        // 刷新item
        setSelectStyle(helper, helper.getAdapterPosition());
    }

    private void setSelectStyle(BaseViewHolder helper, int position) {
        // 根据mSelectList刷新item的选中状态
        Plura plura = mData.get(position);
        if (mSelectList.contains(plura)) {
            helper.itemView.setBackgroundColor(Color.parseColor("#0F4278BE"));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#4278BE"));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#32383D"));
        }
    }

    /**
     * 触发单选
     */
    public void notifySelect(int position) {
        // 如果已选中，则不再重复刷新
        Plura selectValue = mData.get(position);
        // Tapping the item that is already selected returns early, so no refresh is sent.
        if (mSelectList.contains(selectValue))
            return;
        mSelectList.clear();
        mSelectList.add(selectValue);
        // Every row is notified because the old selection's position is not stored. The non-null
        // payload sends the update through convertPayloads instead of a full convert.
        notifyItemRangeChanged(0, getItemCount(), "notify_select");
    }

    /**
     * 恢复默认
     */
    public void reset() {
        mSelectList.clear();
        notifyItemRangeChanged(0, getItemCount(), "notify_select");
    }

    public String getSelectValue() {
        // Returns the key of the selected Plura, not the value shown in the cell.
        return mSelectList.size() == 0 ? "" : mSelectList.get(0).key;
    }

    public String getSelectKey() {
        return TextUtils.isEmpty(filterKey) ? "" : filterKey;
    }
}
