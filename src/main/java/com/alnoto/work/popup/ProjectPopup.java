/*
 * Builds a two-level picker in a popup: a horizontal row of list columns, where the first column
 * lists projects and, once a project is tapped, a second column lists that project's buildings.
 * The constructor starts the project request at once, and its response adds column 0. Each project
 * tap fetches buildings, drops every column after the first and inserts the new column at position
 * 1. Confirm collects each column's selected key and value into mRequestMap, posts an event string
 * and dismisses; getRequestMap and isValid then expose that map to callers.
 */
package com.alnoto.work.popup;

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
import com.alnoto.chart.entity.Plura;
import com.alnoto.chart.view.NestHorizontalScrollView;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.widget.popup.BasePopup;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.Community;
import com.alnoto.work.entity.CommunityRoot;
import com.alnoto.work.entity.House;
import com.alnoto.work.entity.HouseList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProjectPopup extends BasePopup implements PopHelper.RequestMapCallBack {

    @BindView(R.id.horizontal_scrollView)
    NestHorizontalScrollView horizontalScrollView;
    @BindView(R.id.ll_horizontal)
    LinearLayout llHorizontal;
    /**
     * 请求参数
     */
    private final HashMap<String, Object> mRequestMap = new HashMap<>();

    public ProjectPopup(Context context) {
        super(context);
        // Loading starts during construction, so the project column appears some time after the
        // popup is created.
        getProject();
    }

    private void getProject() {
        LoadingUtil.showLoadingDialog(getContext());
        // Requests projects with an empty argument; a null or empty result adds no column and
        // leaves the row empty.
        WorkBiz.projectList("")
                .subscribe(new ObserverAdapter<CommunityRoot>() {
                    @Override
                    public void onNext(CommunityRoot root) {
                        LoadingUtil.dismissDialog();
                        if (root != null && root.projectList != null && !root.projectList.isEmpty()) {
                            List<Plura> list = new ArrayList<>();
                            for (Community community : root.projectList) {
                                Plura plura = new Plura(community.projectId, community.projectName);
                                list.add(plura);
                            }
                            // Each Community becomes a Plura of its id and name, and the column is
                            // tagged "projectId" so confirm stores its selection under that key.
                            addRecyclerView(0, list, "projectId");
                        }
                    }
                });
    }

    private void getBuilding(String id) {
        LoadingUtil.showLoadingDialog(getContext());
        WorkBiz.buildingList(id)
                .subscribe(new ObserverAdapter<HouseList>() {
                    @Override
                    public void onNext(HouseList list) {
                        LoadingUtil.dismissDialog();
                        // Trimming before adding keeps at most one building column; e.g. children
                        // [projects, oldBuildings] give childCount 2 and removeViews(1, 1) drops
                        // the old one. It runs even for an empty result, so a project with no
                        // buildings clears the stale column.
                        int childCount = llHorizontal.getChildCount();
                        if (childCount > 1) {
                            llHorizontal.removeViews(1, childCount - 1);
                        }
                        if (list != null && list.buildingList != null && !list.buildingList.isEmpty()) {
                            List<Plura> plura = new ArrayList<>();
                            for (House house : list.buildingList) {
                                Plura plura1 = new Plura(house.buildingId, house.buildingName);
                                plura.add(plura1);
                            }
                            addRecyclerView(1, plura, "buildingId");
                            // Posted so the scroll runs after the new column is laid out;
                            // scrolling at once would use the old content width.
                            llHorizontal.post(() -> horizontalScrollView.fullScroll(View.FOCUS_RIGHT));

                        }
                    }
                });
    }

    /**
     * @param index 0 项目, 1 楼栋
     */
    private void addRecyclerView(int index, List<Plura> list, String keyName) {
        // Inflated without attaching so its layout params can be replaced before it is added:
        // content width, full row height.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_project, llHorizontal, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        ProjectAdapter adapter = new ProjectAdapter(list, index == 0,keyName);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ((ProjectAdapter) adapter1).notifySelect(position);
            // Only taps in the project column trigger a building request; taps in the building
            // column just mark the selection.
            if (index != 1) {
                // 项目选中,需请求楼栋
                getBuilding(list.get(position).key);
            }
        });
        inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Index 1 is always valid for buildings because getBuilding has already trimmed the row to
        // the project column.
        llHorizontal.addView(inflate, index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_project_build;
    }

    @OnClick({R.id.tv_confirm, R.id.tv_rest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // A column with no selected value is skipped. The map is rebuilt from the
                // current columns on each confirm.
                mRequestMap.clear();
                for (int i = 0; i < llHorizontal.getChildCount(); i++) {
                    // 一个条目
                    View childAt = llHorizontal.getChildAt(i);
                    // Every child of llHorizontal comes from addRecyclerView, which is why this
                    // cast to ProjectAdapter holds.
                    ProjectAdapter adapter = (ProjectAdapter) ((RecyclerView) childAt.findViewById(R.id.recyclerView)).getAdapter();
                    if (adapter != null && !TextUtils.isEmpty(adapter.getSelectValue())) {
                        mRequestMap.put(adapter.getSelectKey(), adapter.getSelectValue());
                    }
                }
                // 传递给报事报修
                EventBus.getDefault().post("notify_report_data");
                dismiss();
                break;
            case R.id.tv_rest:
                mRequestMap.clear();
                // With no columns there is nothing to trim or reset, e.g. when the project request
                // returned nothing.
                if (llHorizontal.getChildCount() == 0) break;
                llHorizontal.removeViews(1, llHorizontal.getChildCount() - 1);
                View childAt = llHorizontal.getChildAt(0);
                ProjectAdapter adapter = (ProjectAdapter) ((RecyclerView) childAt.findViewById(R.id.recyclerView)).getAdapter();
                if (adapter != null) {
                    adapter.reset();
                }
                break;
        }
    }

    @Override
    public HashMap<String, Object> getRequestMap() {
        return mRequestMap;
    }

    @Override
    public boolean isValid() {
        // True only after a confirm that found at least one column with a non-empty selected
        // value.
        return !mRequestMap.isEmpty();
    }

}
