/*
 * A horizontally scrolling popup shows one list column per level of a chain of report filters
 * linked through childFilter. initData loads a level from ReportBiz and addRecyclerView builds its
 * column; tapping an item loads the next level with that item's key as a parameter, replacing any
 * columns further right. Confirm rebuilds the request map from each column's selected key and
 * value, posts "notify_report_data" on the default EventBus and closes. Reset keeps only the first
 * column and clears its selection and the map.
 */
package com.alnoto.chart.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.chart.PopHelper;
import com.alnoto.chart.adapter.ProjectAdapter;
import com.alnoto.chart.biz.ReportBiz;
import com.alnoto.chart.entity.Plura;
import com.alnoto.chart.entity.PluraList;
import com.alnoto.chart.entity.ReportFilter;
import com.alnoto.chart.view.NestHorizontalScrollView;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.widget.popup.BasePopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 层级筛选器-横向滚动
 */
public class HierarchyFilterPopup extends BasePopup implements PopHelper.RequestMapCallBack {

    @BindView(R.id.horizontal_scrollView)
    NestHorizontalScrollView horizontalScrollView;
    @BindView(R.id.ll_horizontal)
    LinearLayout llHorizontal;

    /**
     * Filled only on confirm and cleared on reset; read through getRequestMap and isValid.
     */
    private HashMap<String, Object> mRequestMap = new HashMap<>();

    public HierarchyFilterPopup(Context context, ReportFilter filter) {
        super(context);
        // Loads the top level; position is not read when isFirst is true, and engName is not sent.
        initData(true, -1, filter, "");
    }

    public void initData(boolean isFirst, int position, ReportFilter filter, String engName) {
        // Nothing loads unless the filter has a childFilter, so a filter with no child shows no
        // first column, and a tap in a column whose filter has no child adds nothing.
        if (filter == null || filter.childFilter == null) {
            return;
        }
        LoadingUtil.showLoadingDialog(getContext());
        HashMap params = new HashMap();
        // Deeper levels send the parent filter's engName with the tapped key and ask for the child
        // filter's id; the top level sends empty params and the filter's own id.
        if (!isFirst) {
            params.put(filter.engName, engName);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("params", params);
        map.put("reportFilterId", isFirst ? filter.id : filter.childFilter.id);
        ReportBiz.getReportFilterData(map)
                .subscribe(new ObserverAdapter<PluraList>() {
                    @Override
                    public void onNext(PluraList pluraList) {
                        // Dismissed before the empty check, so a null or empty answer still clears
                        // the dialog and leaves the columns as they were.
                        LoadingUtil.dismissDialog();
                        if (pluraList == null || pluraList.pluraDataList == null || pluraList.pluraDataList.isEmpty()) {
                            return;
                        }
                        if (isFirst) {
                            addRecyclerView(0, pluraList.pluraDataList, filter);
                        } else {
                            int childCount = llHorizontal.getChildCount();
                            // Drops the column at position and every one after it before adding
                            // the new one. With columns 0, 1 and 2, a tap in column 0 gives
                            // position 1 and childCount 3, so two views go and the new column
                            // lands at 1.
                            if (position < childCount) {
                                llHorizontal.removeViews(position, childCount - position);
                            }
                            addRecyclerView(position, pluraList.pluraDataList, filter.childFilter);
                            // Posted so the scroll runs after the new column is laid out, bringing
                            // it into view.
                            llHorizontal.post(() -> horizontalScrollView.fullScroll(View.FOCUS_RIGHT));
                        }
                    }
                });
    }

    private void addRecyclerView(int position, List<Plura> pluraList, ReportFilter reportFilter) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_project, llHorizontal, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is told whether this is the first column and is given this column's filter
        // engName.
        ProjectAdapter projectAdapter = new ProjectAdapter(pluraList, position == 0, reportFilter.engName);
        recyclerView.setAdapter(projectAdapter);
        // The lambda captures this column's position and filter, so a tap asks for that filter's
        // childFilter level and places it at position + 1.
        projectAdapter.setOnItemClickListener((adapter, v, pos) -> {
            ((ProjectAdapter) adapter).notifySelect(pos);
            initData(false, position + 1, reportFilter, pluraList.get(pos).key);
        });
        // Width follows content and height fills the container, so columns sit side by side in
        // llHorizontal.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        llHorizontal.addView(view, position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_project_build;
    }


    @OnClick({R.id.tv_rest, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rest: {
                mRequestMap.clear();
                // With no columns there is nothing to reset, and the code below relies on a column
                // at index 0.
                if (llHorizontal.getChildCount() == 0) {
                    break;
                }
                // Removes every column after the first and clears the first one's selection; its
                // data is kept, so no request is made.
                llHorizontal.removeViews(1, llHorizontal.getChildCount() - 1);
                View childAt = llHorizontal.getChildAt(0);
                RecyclerView recyclerView = childAt.findViewById(R.id.recyclerView);
                ProjectAdapter projectAdapter = (ProjectAdapter) recyclerView.getAdapter();
                if (projectAdapter != null) {
                    projectAdapter.reset();
                }
                break;
            }
            case R.id.tv_confirm: {
                // Collects each column's selection under its adapter's select key. The map is
                // rebuilt from the columns on screen, so keys of removed columns do not stay.
                mRequestMap.clear();
                for (int i = 0; i < llHorizontal.getChildCount(); i++) {
                    View childAt = llHorizontal.getChildAt(i);
                    RecyclerView recyclerView = childAt.findViewById(R.id.recyclerView);
                    ProjectAdapter adapter = (ProjectAdapter) recyclerView.getAdapter();
                    // Columns with no adapter or an empty selected value add no key.
                    if (adapter != null && !TextUtils.isEmpty(adapter.getSelectValue())) {
                        mRequestMap.put(adapter.getSelectKey(), adapter.getSelectValue());
                    }
                }
                // Posted even when no column had a selection and the map is empty.
                EventBus.getDefault().post("notify_report_data");
                dismiss();
                break;
            }
        }
    }

    @Override
    public HashMap<String, Object> getRequestMap() {
        // Returns the field itself, so later reset or confirm calls change what a holder of this
        // map sees.
        return mRequestMap;
    }
    @Override
    public boolean isValid() {
        return !mRequestMap.isEmpty();
    }
}
