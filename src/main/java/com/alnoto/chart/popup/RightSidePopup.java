/*
 * Shows a filter popup that slides in from the right, turns a list of ReportScreen filters into
 * sections of a RecyclerView, and on confirm gathers the adapter's chosen values into a request
 * map exposed through PopHelper.RequestMapCallBack. The constructor runs initView before
 * initData(0), because initData ends by handing the section list to the adapter that initView
 * creates. Sections of show type 3, 4, 7 or 8 are built locally. Every other type needs a remote
 * call for its options, so the list fills asynchronously. Confirm clears and refills mRequestMap,
 * posts an EventBus event and dismisses; getRequestMap and isValid then read that map.
 */
package com.alnoto.chart.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.chart.PopHelper;
import com.alnoto.chart.adapter.FilterSectionAdapter;
import com.alnoto.chart.biz.ReportBiz;
import com.alnoto.chart.entity.FilterItem;
import com.alnoto.chart.entity.PluraList;
import com.alnoto.chart.entity.ReportScreen;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.widget.decoration.UniversalItemDecoration;
import com.alnoto.widget.popup.BasePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class RightSidePopup extends BasePopup implements PopHelper.RequestMapCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private FilterSectionAdapter mFilterSectionAdapter;
    /**
     * The adapter holds this list from construction, and initData fills it in place. setNewData
     * later passes this same list again.
     */
    private List<FilterItem> mFilterSectionList = new ArrayList<>();
    private List<ReportScreen> mFilterList;

    /**
     * Rebuilt only on confirm and returned as is by getRequestMap, so it stays empty, and isValid
     * stays false, until the first confirm.
     */
    private HashMap<String, Object> mRequestMap = new HashMap<>();

    public RightSidePopup(Context context, List<ReportScreen> list) {
        super(context);
        // Anchors the popup at the top end corner, which matches the show and dismiss animations
        // that translate from and to the right.
        setPopupGravity(Gravity.TOP | Gravity.END);

        mFilterList = list;
        initView();
        initData(0);
    }

    private void initView() {
        mFilterSectionAdapter = new FilterSectionAdapter(mFilterSectionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Every item gets 20dp below it and only the first also gets 20dp above, so the list has
        // equal 20dp gaps at the top and between sections.
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = DensityUtils.dp2px(mContext, 20);
                decoration.top = position == 0 ? DensityUtils.dp2px(mContext, 20) : 0;
                return decoration;
            }
        });
        recyclerView.setAdapter(mFilterSectionAdapter);
    }

    /**
     * Walks mFilterList one index at a time. For remote sections the next step starts only from
     * onNext or onError, so sections stay in list order and a failed request adds no section. The
     * adapter is filled only once index reaches the list size.
     */
    private void initData(int index) {

        if (index == mFilterList.size()) {
            mFilterSectionAdapter.setNewData(mFilterSectionList);
            return;
        }

        // Show types 3, 4, 7 and 8 become type 1 items built from the screen's own filter data and
        // recurse at once, so a run of such screens is walked synchronously on this call stack.
        ReportScreen screen = mFilterList.get(index);
        /*日期或模块*/
        if (screen.filters.showType == 3
                || screen.filters.showType == 4
                || screen.filters.showType == 7
                || screen.filters.showType == 8) {
            mFilterSectionList.add(new FilterItem(1, screen.filters));
            initData(index + 1);
            /*维度*/
        } else {
            // Every other show type becomes a type 2 item, but only after its options load. The
            // request body holds an empty params map plus the filter id.
            Map<String, Object> map = new HashMap<>();
            map.put("params", new HashMap<>());
            map.put("reportFilterId", screen.filters.id);
            ReportBiz.getReportFilterData(map).subscribe(
                    new ObserverAdapter<PluraList>() {
                        @Override
                        public void onNext(PluraList pluraList) {
                            // A null result or an empty pluraDataList adds no section, yet the
                            // walk still moves on to the next index.
                            if (pluraList != null
                                    && null != pluraList.pluraDataList
                                    && !pluraList.pluraDataList.isEmpty()) {
                                mFilterSectionList.add(new FilterItem(2, screen.filters, pluraList.pluraDataList));
                            }
                            initData(index + 1);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            initData(index + 1);
                        }
                    }
            );
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_RIGHT)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_RIGHT)
                .toDismiss();
    }

    @OnClick({R.id.tv_rest, R.id.tv_confirm, R.id.iv_close_popup})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_rest:
                // Reset only clears the adapter's selections; mRequestMap keeps the last confirmed
                // values until the next confirm.
                mFilterSectionAdapter.reset();
                break;

            case R.id.tv_confirm:
                // Clearing first means filters deselected since the last confirm do not linger.
                // Module entries are copied after date entries, so a key present in both ends with
                // the module value.
                mRequestMap.clear();
                for (Map.Entry next : mFilterSectionAdapter.getDateSelectMap().entrySet()) {
                    mRequestMap.put((String) next.getKey(), next.getValue());
                }
                for (Map.Entry next : mFilterSectionAdapter.getModuleSelectMap().entrySet()) {
                    mRequestMap.put((String) next.getKey(), next.getValue());
                }

                // The map is filled before the event is posted, so anything reading getRequestMap
                // when the event arrives sees the new selection.
                EventBus.getDefault().post("notify_report_data");
                dismiss();
                break;

            case R.id.iv_close_popup:
                dismiss();
                break;

        }
    }


    @Override
    public HashMap<String, Object> getRequestMap() {
        return mRequestMap;
    }

    @Override
    public boolean isValid() {
        // True once a confirm has copied at least one date or module selection into the map.
        return !mRequestMap.isEmpty();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter;
    }
}
