/*
 * A list popup lets the user pick values for one report filter and turns the pick into a request
 * map keyed by the filter's engName. Its items come either from a list passed in or from a
 * ReportBiz call keyed by the filter's id. Confirm writes the map, posts "notify_report_data" on
 * the default EventBus and closes; other code reads the result through getRequestMap and isValid
 * from PopHelper.RequestMapCallBack. Reset only clears the adapter's selection and the map,
 * without posting or closing.
 */
package com.alnoto.chart.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.chart.PopHelper;
import com.alnoto.chart.adapter.DropDownPopupAdapter;
import com.alnoto.chart.biz.ReportBiz;
import com.alnoto.chart.entity.Plura;
import com.alnoto.chart.entity.PluraList;
import com.alnoto.chart.entity.ReportFilter;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.widget.popup.BasePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DropDownPopup extends BasePopup implements PopHelper.RequestMapCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ReportFilter mReportFilter;
    /**
     * The same list instance is handed to the adapter and later appended to, so loaded items are
     * added after whatever it already holds.
     */
    private List<Plura> mFilterList = new ArrayList<>();
    private DropDownPopupAdapter mDropDownAdapter;
    private HashMap<String, Object> mRequestMap = new HashMap<>();

    /**
     * Loads items from the server; the other constructor uses the given list and makes no request.
     */
    public DropDownPopup(Context context, ReportFilter reportFilter) {
        super(context);
        mReportFilter = reportFilter;
        initView();
        initData();
    }

    public DropDownPopup(Context context, ReportFilter reportFilter, List<Plura> pluras) {
        super(context);
        mReportFilter = reportFilter;
        initView();
        mFilterList.addAll(pluras);
        mDropDownAdapter.setNewData(mFilterList);
    }

    /**
     * Must run before any items are added, since it creates mDropDownAdapter; it also reads
     * mReportFilter.singleChoice, so the filter must be non-null by this point.
     */
    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDropDownAdapter = new DropDownPopupAdapter(mFilterList, mReportFilter.singleChoice);
        recyclerView.setAdapter(mDropDownAdapter);
        mDropDownAdapter.setOnItemClickListener((adapter, view, position) -> {
            ((DropDownPopupAdapter) adapter).notifySelect(position);
        });
    }

    private void initData() {
        if (mReportFilter == null) {
            return;
        }
        LoadingUtil.showLoadingDialog(getContext());
        Map<String, Object> bodyMap = new HashMap<>();
        // No parent value is sent, unlike the child requests in HierarchyFilterPopup, which put a
        // parent key into params.
        bodyMap.put("params", new HashMap<>());
        bodyMap.put("reportFilterId", mReportFilter.id);
        ReportBiz.getReportFilterData(bodyMap).subscribe(new ObserverAdapter<PluraList>() {
            @Override
            public void onNext(PluraList pluras) {
                // The loading dialog is dismissed before the empty check, so a null or empty
                // answer still clears it and leaves the list as it was.
                LoadingUtil.dismissDialog();
                if (pluras == null || pluras.pluraDataList == null || pluras.pluraDataList.isEmpty()) {
                    return;
                }
                mFilterList.addAll(pluras.pluraDataList);
                mDropDownAdapter.setNewData(mFilterList);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_drop_down;
    }

    @OnClick({R.id.tv_rest, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rest: {
                mDropDownAdapter.reset();
                mRequestMap.clear();
                break;
            }
            case R.id.tv_confirm: {
                // Single-choice mode stores one string, multi-choice the list from
                // getSelectValueList. The map only ever holds the engName key, so clearing it on
                // an empty selection removes that key; for example, multi-choice with nothing
                // picked leaves an empty map and isValid returns false.
                if (mReportFilter.singleChoice) {
                    if (!TextUtils.isEmpty(mDropDownAdapter.getSelectValue())) {
                        mRequestMap.put(mReportFilter.engName, mDropDownAdapter.getSelectValue());
                    } else {
                        mRequestMap.clear();
                    }
                } else {
                    if (mDropDownAdapter.getSelectValueList().size() > 0) {
                        mRequestMap.put(mReportFilter.engName, mDropDownAdapter.getSelectValueList());
                    } else {
                        mRequestMap.clear();
                    }
                }
                // Posted even when the map was just cleared, so listeners refresh with this filter
                // dropped.
                EventBus.getDefault().post("notify_report_data");
                dismiss();
                break;
            }
        }
    }

    @Override
    public HashMap<String, Object> getRequestMap() {
        // Returns the field itself, so a later reset or confirm changes what a holder of this map
        // sees.
        return mRequestMap;
    }
    @Override
    public boolean isValid() {
        return !mRequestMap.isEmpty();
    }
}
