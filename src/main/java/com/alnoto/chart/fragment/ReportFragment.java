/*
 * Shows one report page as a horizontal row of filter chips above a vertical list of report
 * modules. The page and footer text arrive in the arguments bundle, are read back by getParams,
 * and are used when the view is created to build first the chips and then the modules. Tapping a
 * chip toggles its expanded flag and opens a popup through a PopHelper created on first use. The
 * popup callback toggles the flag back and marks the chip selected. A "notify_report_data" string
 * event makes the modules reload with the popup's current request map.
 */
package com.alnoto.chart.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alnoto.R;
import com.alnoto.base.BaseFragment2;
import com.alnoto.chart.PopHelper;
import com.alnoto.chart.adapter.ReportModuleAdapter;
import com.alnoto.chart.adapter.ScreenAdapter;
import com.alnoto.chart.entity.ReportScreen;
import com.alnoto.chart.entity.ReportStructure;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.widget.decoration.UniversalItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：报表
 */
public class ReportFragment extends BaseFragment2 {

    @BindView(R.id.module_recyclerView)
    RecyclerView moduleRecyclerView;
    @BindView(R.id.screen_recyclerView)
    RecyclerView screenRecyclerView;

    private ReportStructure.ReportPage mReportPage;
    private ReportModuleAdapter mReportModuleAdapter;
    private ScreenAdapter mScreenAdapter;
    private List<ReportScreen> mScreenList;
    private PopHelper mPopHelper;
    private String mBottomInfo;

    /**
     * The keys written here must match the ones getParams reads; the page travels as a
     * Serializable.
     */
    public static ReportFragment getInstance(ReportStructure.ReportPage mReportPage, String bottomInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("reportPage", mReportPage);
        bundle.putString("bottomInfo", bottomInfo);
        ReportFragment reportFragment = new ReportFragment();
        reportFragment.setArguments(bundle);
        return reportFragment;
    }

    /**
     * Receives every String posted on the bus, on the main thread, but acts only on
     * notify_report_data. Nothing happens until a chip has been tapped once, because mPopHelper is
     * only created in showPopup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (TextUtils.equals(msg, "notify_report_data")) {
            if (mPopHelper != null) {
                mReportModuleAdapter.refreshModule(mPopHelper.getRequestMap());
            }
        }
    }

    @Override
    protected boolean open() {
        return true;
    }

    @Override
    public boolean isAlone() {
        return false;
    }

    @Override
    public void getParams(Bundle bundle) {
        // mBottomInfo falls back to an empty string when the key is absent, which initModule
        // treats as no footer.
        mReportPage = (ReportStructure.ReportPage) bundle.getSerializable("reportPage");
        mBottomInfo = bundle.getString("bottomInfo", "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps read mReportPage, so the arguments must already be parsed; screens are built
        // before modules.
        initScreen();
        initModule();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report;
    }

    private void initScreen() {
        mScreenList = splitScreenList();
        mScreenAdapter = new ScreenAdapter(mScreenList);
        screenRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        screenRecyclerView.setAdapter(mScreenAdapter);
        // Toggling isExpand before the popup opens lets the chip show its open state; the popup
        // callback in showPopup toggles it back.
        mScreenAdapter.setOnItemClickListener((adapter, view, position) -> {
            // mScreenList is the list the adapter holds, so the same position gives the same
            // screen.
            ReportScreen screen = mScreenList.get(position);
            screen.isExpand = !screen.isExpand;
            mScreenAdapter.notifyItemChanged(position);
            showPopup(view, position);
        });
    }

    private void initModule() {
        mReportModuleAdapter = new ReportModuleAdapter(mReportPage.reportModules);
        // Sizing the view cache to the module count lets scrolling keep each module's view rather
        // than rebinding it.
        moduleRecyclerView.setItemViewCacheSize(mReportPage.reportModules.size());
        // With no item animator, refreshModule updates redraw in place without change animations.
        moduleRecyclerView.setItemAnimator(null);
        moduleRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A footer is added only when bottom text was passed in.
        if (!TextUtils.isEmpty(mBottomInfo)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chart_footer_view, null);
            TextView tv_footer_name = view.findViewById(R.id.tv_footer_name);
            tv_footer_name.setText(mBottomInfo);
            mReportModuleAdapter.addFooterView(view);
        }
        moduleRecyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                // Each item gets 8dp below it, and the first item also gets 8dp above. With three
                // items there are 8dp on top, 8dp between each pair and 8dp at the end, all
                // painted light grey.
                int height = DensityUtils.dp2px(mContext, 8f);
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = height;
                decoration.top = position == 0 ? height : 0;
                decoration.decorationColor = Color.parseColor("#F4F5F6");
                return decoration;
            }
        });
        moduleRecyclerView.setAdapter(mReportModuleAdapter);
    }

    /**
     * Keeps screens with displayMode 0 in their original order. If any screen has another mode,
     * one synthetic screen named 筛选 is appended to stand for all of them. For example, modes [0,
     * 1, 0, 2] give the two mode-0 screens plus one 筛选 chip, three chips in all. A null list gives
     * no chips.
     */
    private List<ReportScreen> splitScreenList() {
        List<ReportScreen> screens = new ArrayList<>();
        if (mReportPage.reportScreens == null) return screens;
        boolean isMore = false;//非默认显示的筛选项合并为一个“筛选”
        for (ReportScreen screen : mReportPage.reportScreens) {
            if (screen.displayMode == 0) {
                screens.add(screen);
            } else {
                isMore = true;
            }
        }
        if (isMore) {
            ReportScreen screen = new ReportScreen();
            screen.screenName = "筛选";
            screens.add(screen);
        }
        return screens;
    }

    /**
     * 展示弹出层
     *
     * @param realView
     * @param position
     */
    private void showPopup(View realView, int position) {
        // The helper is built on the first tap and reused afterwards, so onEvent can later read
        // its request map.
        if (mPopHelper == null) mPopHelper = new PopHelper(mContext, mReportPage);
        // The callback gets the chosen filter map. It undoes the tap's isExpand toggle and marks
        // the chip selected only when the map has at least one entry.
        mPopHelper.showPop(position, realView, map -> {
            ReportScreen screen = mScreenList.get(position);
            screen.isExpand = !screen.isExpand;
            screen.isSelect = !map.isEmpty();
            mScreenAdapter.notifyItemChanged(position);
        });
    }

}
