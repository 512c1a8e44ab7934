/*
 * Builds the trend-analysis filter form as a list of sections. Type 1 rows pick a date through
 * DatePickerDialog, and type 2 rows pick modules from a grid of up to nine chips, with the full
 * list available through IndexPopup. Chosen values are stored per FilterItem.filterKey in two
 * maps, one for dates and one for modules. Readers get these maps through the getters, and reset
 * clears both. Every bind rebuilds a row's chip grid from the module map, so that map is the
 * source of truth and the inner adapters only mirror it.
 */
package com.alnoto.chart.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoto.R;
import com.alnoto.chart.entity.FilterItem;
import com.alnoto.chart.entity.Plura;
import com.alnoto.chart.popup.IndexPopup;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.utils.TimeUtils;
import com.alnoto.widget.decoration.UniversalItemDecoration;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 趋势分析 filter
 */
public class FilterSectionAdapter extends BaseMultiItemQuickAdapter<FilterItem, BaseViewHolder> {
    /**
     * Each value is the date text formatted by DialogAction, chosen according to the dialog tag. A
     * key with no value means that section shows the placeholder.
     */
    private HashMap<String, String> mDateSelectMap = new HashMap<>();//key->filterKey value->date string
    /**
     * Holds a String key for single-choice sections and a List of keys for multi-choice sections.
     * The entry is removed when a section has no selection.
     */
    private HashMap<String, Object> mModuleSelectMap = new HashMap<>();//key->filterKey value->key or key list

    public FilterSectionAdapter(List<FilterItem> data) {
        super(data);
        // Item type 1 is a date row and type 2 is a module grid, so FilterItem must report one of
        // these two types.
        addItemType(1, R.layout.item_filter_month);
        addItemType(2, R.layout.item_filter_module);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItem item) {
        helper.setText(R.id.tv_head, item.content);

        switch (helper.getItemViewType()) {
            case 1:
                // The position is read at bind time and used later by the click listener and the
                // dismiss listener to rebind this row.
                int position = helper.getAdapterPosition();

                String content = mDateSelectMap.get(item.filterKey);
                // When no date is stored, the row shows "请选择" with the gray style. A stored date
                // shows with the blue style.
                if (TextUtils.isEmpty(content)) {
                    helper.setText(R.id.tv_month, "请选择");
                    helper.setBackgroundRes(R.id.ll_date, R.drawable.shape_gray_select);
                    helper.setTextColor(R.id.tv_month, Color.parseColor("#767A7D"));
                } else {
                    helper.setText(R.id.tv_month, content);
                    helper.setBackgroundRes(R.id.ll_date, R.drawable.shape_blue_select);
                    helper.setTextColor(R.id.tv_month, Color.parseColor("#4278BE"));
                }
                setArrowExpand(helper, item);
                helper.getView(R.id.tv_month).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click marks the row expanded and rebinds it so the arrow rotates,
                        // then opens the dialog. Dismissing the dialog flips the flag back.
                        item.isExpand = !item.isExpand;
                        notifyItemChanged(position);
                        showDateDialog(helper, item, position);
                    }
                });
                break;
            case 2:
                convertModule(helper, item);
                // After the grid is rebuilt, a missing map entry (for example after reset) clears
                // the summary text and the grid's selection.
                Object obj = mModuleSelectMap.get(item.filterKey);
                if (obj == null) {
                    helper.setText(R.id.tv_index_select, "");
                    RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                    FilterModuleAdapter adapter = (FilterModuleAdapter) recyclerView.getAdapter();
                    if (adapter != null)
                        adapter.reset();
                }
                break;
        }
    }

    /**
     * 模块
     */
    private void convertModule(BaseViewHolder helper, FilterItem item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Turning off nested scrolling lets the inner grid scroll with the outer list instead of
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Recycled holders run convert again, so adding a decoration on every bind would stack the
        // offsets and widen the gaps each time.
        if (recyclerView.getItemDecorationCount() == 0) { //只添加一次itemDecoration
            recyclerView.addItemDecoration(new UniversalItemDecoration() {
                @Override
                public Decoration getItemOffsets(int position) {
                    // Each cell gets 8dp of space on the left, right and bottom, and none on top.
                    int spaceVer = DensityUtils.dp2px(mContext, 8);
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.bottom = spaceVer;
                    decoration.left = spaceVer;
                    decoration.right = spaceVer;
                    return decoration;
                }
            });
        }

        //最多显示9个
        int size = Math.min(item.pluras.size(), 9);
        FilterModuleAdapter adapter = new FilterModuleAdapter(item.pluras.subList(0, size), item.isSingleChoice);
        // The loop walks the full option list, not just the visible nine. That way selections
        // beyond the grid still enter the shared selection list that the popup receives.
        Object selected = mModuleSelectMap.get(item.filterKey);
        for (Plura plura : item.pluras) {
            // A single-choice entry is a String compared by equals. A multi-choice entry is a List
            // checked with contains.
            if ((selected != null && selected.equals(plura.key))
                    || (selected instanceof List && ((List<?>) selected).contains(plura.key))) {
                adapter.getSelectEntityList().add(plura);
            }
        }
        recyclerView.setAdapter(adapter);
        // notifySelect does not redraw, so the grid is refreshed here before the map and summary
        // are updated.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.notifySelect(position);
            adapter.notifyDataSetChanged();
            if (item.isSingleChoice) {
                Plura bean = adapter.getSelectEntity();
                if (bean == null) {
                    mModuleSelectMap.remove(item.filterKey);
                    helper.setText(R.id.tv_index_select, "");
                } else {
                    mModuleSelectMap.put(item.filterKey, bean.key);
                    helper.setText(R.id.tv_index_select, bean.value);
                }
            } else {
                // The summary joins the values with "、" in the order of item.pluras, not click
                // order. With options a,b,c and keys [c,a] selected, it shows "A、C".
                List<String> list = adapter.getSelectValueList();
                if (list.size() == 0) {
                    mModuleSelectMap.remove(item.filterKey);
                    helper.setText(R.id.tv_index_select, "");
                } else {
                    mModuleSelectMap.put(item.filterKey, list);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Plura plura : item.pluras) {
                        if (list.contains(plura.key)) {
                            if (stringBuilder.length() > 0) stringBuilder.append("、");
                            stringBuilder.append(plura.value);
                        }
                    }
                    helper.setText(R.id.tv_index_select, stringBuilder);
                }
            }
        });
        helper.getView(R.id.tv_all).setOnClickListener(view -> {
            // The popup receives the grid's live selection list, so it opens with the current
            // picks.
            IndexPopup pop = new IndexPopup(mContext, item, adapter.getSelectEntityList());
            pop.setIndexSelectListener(list -> {
                // An empty result from the popup means the selection was cleared.
                if (list.size() == 0) {//reset
                    adapter.reset();
                    mModuleSelectMap.remove(item.filterKey);
                    helper.setText(R.id.tv_index_select, "");
                    return;
                }
                if (item.isSingleChoice) {//single
                    Plura bean = list.get(0);
                    helper.setText(R.id.tv_index_select, bean.value);
                    // The grid's data is the first nine options, so an index below 9 points to the
                    // same row in the grid.
                    int index = item.pluras.indexOf(bean);
                    // notifySelect toggles, so calling it on an item that is already selected
                    // would deselect it. The comparison is by reference.
                    if (index < 9 && adapter.getSelectEntity() != bean) {//列表不重复选择
                        adapter.notifySelect(index);
                        adapter.notifyDataSetChanged();
                    }
                    mModuleSelectMap.put(item.filterKey, bean.key);
                } else {//多选
                    // In this path the summary follows the popup's list order, and keys are stored
                    // in that same order.
                    List<String> keyList = new ArrayList<>();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        Plura bean = list.get(i);
                        keyList.add(bean.key);

                        int index = item.pluras.indexOf(bean);
                        if (index < 9 && !adapter.getSelectEntityList().contains(bean)) {//列表不重复选择
                            adapter.notifySelect(index);
                        }

                        stringBuilder.append(bean.value);
                        if (i != list.size() - 1) {
                            stringBuilder.append("、");
                        }
                    }
                    // A single refresh after the loop covers all the notifySelect calls, since
                    // none of them redraw.
                    adapter.notifyDataSetChanged();//辅助adapter刷新界面
                    mModuleSelectMap.put(item.filterKey, keyList);

                    helper.setText(R.id.tv_index_select, stringBuilder);
                }
            });
            pop.showPopupWindow();
        });
    }

    /**
     * 日期弹窗
     */
    private void showDateDialog(BaseViewHolder helper, FilterItem item, int position) {
        // showType chooses the dialog type and its tag: 7 gives the year tag, 8 the month tag, 3
        // the day tag, and 4 the time tag with the dialog's default type. Any other value opens no
        // dialog. onDoneClick reads the tag to pick the date format.
        DialogAction dialogAction = new DialogAction(helper, item);
        DatePickerDialog dialog = null;
        switch (item.showType) {
            case 7:
                dialog = DatePickerDialog.newInstance(dialogAction);
                dialog.setType(0);
                // Passes the stored text for this section, or null when nothing has been picked
                // yet.
                dialog.setCalendar(mDateSelectMap.get(item.filterKey));
                dialog.show(((Activity) mContext).getFragmentManager(), "tag_show_year");
                break;
            case 8:
                dialog = DatePickerDialog.newInstance(dialogAction);
                dialog.setType(2);
                dialog.setCalendar(mDateSelectMap.get(item.filterKey));
                dialog.show(((Activity) mContext).getFragmentManager(), "tag_show_month");
                break;
            case 3:
                dialog = DatePickerDialog.newInstance(dialogAction);
                dialog.setType(1);
                dialog.setCalendar(mDateSelectMap.get(item.filterKey));
                dialog.show(((Activity) mContext).getFragmentManager(), "tag_show_day");
                break;
            case 4:
                dialog = DatePickerDialog.newInstance(dialogAction);
                dialog.setCalendar(mDateSelectMap.get(item.filterKey));
                dialog.show(((Activity) mContext).getFragmentManager(), "tag_show_time");
                break;
        }
        if (dialog != null) {
            // Flips the expand flag back and rebinds the row so the arrow rotates down again. This
            // rebind also applies the blue style to a newly picked date.
            dialog.setDismissListener(() -> {
                item.isExpand = !item.isExpand;
                notifyItemChanged(position);
            });
        }
    }

    /**
     * 设置箭头是否展开
     */
    private void setArrowExpand(BaseViewHolder helper, FilterItem item) {
        boolean isExpand = item.isExpand;
        ImageView imgArrow = helper.getView(R.id.iv_arrow);
        // Rotates the arrow to 180 degrees when expanded and to 0 otherwise, over 200ms with
        // deceleration.
        ViewCompat.animate(imgArrow).setDuration(200).setInterpolator(new DecelerateInterpolator())
                .rotation(isExpand ? 180.0f : 0.0f).start();
    }

    /**
     * Returns the live map, so changes made by a caller alter what the rows show on their next
     * bind.
     */
    public HashMap<String, String> getDateSelectMap() {
        return mDateSelectMap;
    }

    public HashMap<String, Object> getModuleSelectMap() {
        return mModuleSelectMap;
    }

    /**
     * Clearing both maps and rebinding returns every date row to the placeholder. Each grid sees
     * no map entry and resets its selection.
     */
    public void reset() {
        mDateSelectMap.clear();
        mModuleSelectMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Captures the row holder and item for one dialog, so a confirmed date goes into that
     * section's text and its map entry.
     */
    public class DialogAction implements ActionListener {
        private BaseViewHolder helper;
        private FilterItem item;

        public DialogAction(BaseViewHolder helper, FilterItem item) {
            this.helper = helper;
            this.item = item;
        }

        @Override
        public void onDoneClick(BaseDialogFragment dialog) {
            // The year tag formats as "yyyy" and the day tag as "yyyy-MM-dd". Every other tag,
            // including month and time, falls through to "yyyy-MM-dd HH:mm".
            String tag = dialog.getTag();
            Calendar calendar = ((DatePickerDialog) dialog).getSelectedDate();
            String content;
            if (TextUtils.equals("tag_show_year", tag))
                content = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy");
            else if (TextUtils.equals("tag_show_day", tag))
                content = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM-dd");
            else
                content = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm");
            // Sets the text at once. The blue style is applied only when the row is bound again.
            helper.setText(R.id.tv_month, content);
            mDateSelectMap.put(item.filterKey, content);
        }

        @Override
        public void onCancelClick(BaseDialogFragment dialog) {

        }
    }
}
