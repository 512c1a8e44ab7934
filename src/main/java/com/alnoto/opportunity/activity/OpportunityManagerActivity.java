/*
 * Lists opportunities page by page and lets the user filter, assign, track, transform, edit and
 * delete them. loadData builds the request from the page counter and the project and status
 * filters, and appends or replaces rows in one list shared with the adapter. Any change that must
 * reload page one (filter choice, deletion) goes through refreshLayout.autoRefresh, whose
 * onRefresh calls loadData(true); onResume reloads page one too, so lists edited in screens
 * started from here are current when the user returns. The assignment picker and project filter
 * fetch their options from OpportunityBiz on each open, while the status filter uses a fixed list.
 */
package com.alnoto.opportunity.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.opportunity.adapter.ManagerAdapter;
import com.alnoto.opportunity.biz.OpportunityBiz;
import com.alnoto.opportunity.entity.OpportunityAssign;
import com.alnoto.opportunity.entity.OpportunityFilter;
import com.alnoto.opportunity.entity.OpportunityInfo;
import com.alnoto.opportunity.entity.OpportunityProject;
import com.alnoto.opportunity.view.OpportunityFilterPopup;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.Utils;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.decoration.UniversalItemDecoration;
import com.alnoto.widget.happybubble.Auto;
import com.alnoto.widget.happybubble.BubbleDialog;
import com.alnoto.widget.happybubble.BubbleLayout;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:商机管理
 **/

public class OpportunityManagerActivity extends BaseToolBarActivity {
  @BindView(R.id.tv_project) TextView tvProject;
  @BindView(R.id.iv_project_arrow) ImageView ivProjectArrow;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.tv_status) TextView tvStatus;
  @BindView(R.id.iv_status_arrow) ImageView ivStatusArrow;
  @BindView(R.id.iv_right) ImageView ivRight;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  /**
   * Next page to request; reset to 1 on refresh and incremented after each non-null response, e.g.
   * a refresh requests page 1 and leaves 2, so the next load-more asks for page 2.
   */
  private int mPage = 1;
  private ManagerAdapter mManagerAdapter;
  /**
   * The adapter is built on this same list instance, so click positions index straight into it.
   */
  private List<OpportunityInfo.RecordsBean> mOpportunityList = new ArrayList<>();
  // 列表过滤参数
  private String mProjectId = "";
  private String mOpportunityStatusCode;
  /**
   * Each popup is built on first use and then reused, keeping its listener and entries.
   */
  private OpportunityFilterPopup mProjectFilterPopup, mStatusFilterPopup;

  public static void start(Context context) {
    Intent intent = new Intent(context, OpportunityManagerActivity.class);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initTitleRight();
    initAdapter();
    initRefreshLayout();
  }

  @Override public void onResume() {
    super.onResume();
    // Runs on first show and on every return from another screen, always reloading from page 1.
    loadData(true);
  }

  @Override public String getCurrentTitle() {
    return "商机管理";
  }

  @Override public int getLayoutId() {
    return R.layout.activity_opportunity_manager;
  }

  private void initTitleRight() {
    ivRight.setVisibility(View.VISIBLE);
    ivRight.setImageResource(R.drawable.icon_assign);
  }

  private void initAdapter() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new UniversalItemDecoration() {
      // Items get 16dp on the left and right and 8dp below; only the first item also gets 8dp on
      // top, so there is an 8dp gap at the list top and between items.
      @Override public Decoration getItemOffsets(int position) {
        int l_r_margin = DensityUtils.dp2px(OpportunityManagerActivity.this, 8);
        int t_b_margin = DensityUtils.dp2px(OpportunityManagerActivity.this, 16);
        ColorDecoration decoration = new ColorDecoration();
        decoration.left = t_b_margin;
        decoration.right = t_b_margin;
        decoration.bottom = l_r_margin;
        decoration.top = position != 0 ? 0 : l_r_margin;
        decoration.decorationColor = Color.parseColor("#F6F7F9");
        return decoration;
      }
    });
    mManagerAdapter = new ManagerAdapter(mOpportunityList);
    // Shown by the adapter when the list has no rows.
    mManagerAdapter.setEmptyView(Utils.getEmptyView(this, "暂无内容"));
    recyclerView.setAdapter(mManagerAdapter);
    mManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OpportunityDetailActivity.start(OpportunityManagerActivity.this, mOpportunityList.get(position));
      }
    });
    // Child clicks inside a row are dispatched by view id; the row's record is read from the
    // shared list by position.
    mManagerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      OpportunityInfo.RecordsBean bean = mOpportunityList.get(position);
      switch (view.getId()) {
        case R.id.tv_assign:
          showAssignSelectDialog(bean);
          break;
        case R.id.tv_more:
          // The more button opens a bubble popup placed above or below the tapped button, holding
          // edit and delete actions.
          BubbleLayout bubbleLayout = new BubbleLayout(this);
          bubbleLayout.setShadowColor(Color.parseColor("#26000000"));
          bubbleLayout.setLookWidth(DensityUtils.dp2px(this, 5));
          bubbleLayout.setLookLength(DensityUtils.dp2px(this, 5));
          View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_opportunity_more, null);
          final BubbleDialog dialog = new BubbleDialog(this);
          dialog.setBubbleContentView(rootView).setClickedView(view).setBubbleLayout(bubbleLayout)
              .setTransParentBackground().autoPosition(Auto.UP_AND_DOWN).calBar(true).show();
          rootView.findViewById(R.id.tv_edit)
              .setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  // The bubble is dismissed before acting so it does not stay over the next screen
                  // or the confirm dialog.
                  dialog.dismiss();
                  OperationOpportunityActivity.start(OpportunityManagerActivity.this,
                      OperationOpportunityActivity.TYPE_EDIT, bean.id);
                }
              });
          rootView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              dialog.dismiss();
              deleteBusiness(bean.id);
            }
          });
          break;
        case R.id.tv_track:
          AddTrackActivity.start(this, bean);
          break;
        case R.id.tv_transform:
          TransformOpportunityActivity.start(this, bean);
          break;
        // Rows may offer delete directly, which goes through the same confirmation as the bubble's
        // delete.
        case R.id.tv_delete:
          deleteBusiness(bean.id);
          break;
      }
    });
  }

  private void initRefreshLayout() {
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshlayout) {
        loadData(false);
      }

      @Override public void onRefresh(RefreshLayout refreshlayout) {
        loadData(true);
      }
    });
  }

  /**
   * Deletion waits for the user to confirm; the loading dialog is dismissed on success, followed
   * by a toast and a reload.
   */
  final void deleteBusiness(String id) {
    ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmCallBack() {
      @Override public void confirm(Dialog dialog) {
        dialog.dismiss();
        LoadingUtil.showLoadingDialog(OpportunityManagerActivity.this);
        OpportunityBiz.deleteBusiness(id).subscribe(new ObserverAdapter<Empty>() {
          @Override public void onNext(Empty value) {
            LoadingUtil.dismissDialog();
            ToastUtil.show("删除成功");
            // autoRefresh triggers the refresh listener, so the list is reloaded from page 1 after
            // the delete.
            refreshLayout.autoRefresh();
          }
        });
      }
    });
    confirmDialog.setTitle("确认删除商机？");
    confirmDialog.setLeft("再想想");
    confirmDialog.setRight("确认删除");
    confirmDialog.show();
  }

  /**
   * 获取商机列表
   */
  private void loadData(final boolean isRefresh) {
    // A refresh resets the counter before building params so the request asks for page 1.
    if (isRefresh) mPage = 1;
    Map<String, Object> params = new HashMap<>();
    params.put("page", mPage);
    // Fixed page size of 10 rows per request.
    params.put("size", 10);
    params.put("projectId", mProjectId);
    params.put("opportunityStatusCode", mOpportunityStatusCode);
    OpportunityBiz.getOpportunityList(params).subscribe(new ObserverAdapter<OpportunityInfo>() {
      @Override public void onNext(OpportunityInfo value) {
        // A null body or records list ends the refresh or load-more spinner without touching mPage
        // or the list, so retrying asks for the same page.
        if (value == null || value.records == null) {
          if (isRefresh) {
            refreshLayout.finishRefresh();
          } else {
            refreshLayout.finishLoadMore();
          }
          return;
        }
        mPage++;
        if (isRefresh) {
          // Old rows are cleared only once a refresh response arrives, so the list stays visible
          // while loading.
          mOpportunityList.clear();
          refreshLayout.finishRefresh();
        }
        mOpportunityList.addAll(value.records);
        // The adapter gets back the same list object it already holds.
        mManagerAdapter.setNewData(mOpportunityList);
        // An empty page means the end of the data, so load-more is closed with no more data; any
        // non-empty page, even one shorter than 10, leaves load-more enabled.
        if (value.records.size() == 0) {
          refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
          refreshLayout.finishLoadMore();
        }
      }
    });
  }

  @OnClick(R.id.iv_increase) public void clickIncrease() {
    OperationOpportunityActivity.start(this, OperationOpportunityActivity.TYPE_ADD, "");
  }

  @OnClick(R.id.iv_right) public void clickAssign() {
    // Opened from the title bar icon, the assignment is not tied to one record, so null is passed
    // through to AssignOpportunityActivity.
    showAssignSelectDialog(null);
  }

  @OnClick(R.id.ll_search) public void clickSearch() {
    SearOpportunityActivity.start(this);
  }

  @OnClick({ R.id.ll_project, R.id.ll_status }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_project:
        filterProject(view);
        break;
      case R.id.ll_status:
        filterStatus(view);
        break;
    }
  }

  private void showAssignSelectDialog(OpportunityInfo.RecordsBean info) {
    LoadingUtil.showLoadingDialog(this);
    // Assignees are fetched for the current project filter, which is an empty string when no
    // project is picked.
    OpportunityBiz.getAssignList(mProjectId).subscribe(new ObserverAdapter<OpportunityAssign>() {
      @Override public void onNext(OpportunityAssign assign) {
        LoadingUtil.dismissDialog();
        // With no assignees the loading dialog closes and nothing else is shown.
        if (assign == null || assign.list == null || assign.list.size() == 0) return;
        ArrayList<String> nameList = new ArrayList<>();
        for (OpportunityAssign.ListBean bean : assign.list) {
          nameList.add(bean.name);
        }
        SimplePickerDialog dialog = SimplePickerDialog.newInstance(new ActionListener() {
          @Override public void onDoneClick(BaseDialogFragment dialog) {
            // The picker position indexes assign.list directly, because nameList was filled from
            // it in the same order.
            int selectPosition = ((SimplePickerDialog) dialog).getSelectedItemPosition();
            AssignOpportunityActivity.start(OpportunityManagerActivity.this, assign.list.get(selectPosition),
                info);
          }

          @Override public void onCancelClick(BaseDialogFragment dialog) {

          }
        }, nameList, "请选择指派人员");
        dialog.show(getFragmentManager(), "");
      }
    });
  }

  private void filterStatus(View view) {
    // Label and arrow turn blue while the popup is open; filterDismiss restores the grey state.
    tvStatus.setTextColor(Color.parseColor("#4278be"));
    ivStatusArrow.setImageResource(R.drawable.icon_arrow_blue_up);
    if (mStatusFilterPopup == null) {
      ArrayList<OpportunityFilter> filterList = new ArrayList<>();
      List<String> statusList =
          Arrays.asList(new String[] { "新增客户", "初次接触", "看场客户", "意向客户", "成交客户", "流失客户" });
      // Status codes are the list indexes as strings, "0" for the first label through "5" for the
      // sixth.
      for (int i = 0; i < statusList.size(); i++) {
        filterList.add(new OpportunityFilter(String.valueOf(i), statusList.get(i)));
      }
      mStatusFilterPopup = new OpportunityFilterPopup(this, filterList, new OpportunityFilterPopup.FilterSelectListener() {
        @Override public void filterSelect(String id) {
          // The chosen code replaces the old one and the list reloads from page 1 via autoRefresh.
          mOpportunityStatusCode = id;
          refreshLayout.autoRefresh();
        }

        @Override public void filterDismiss() {
          tvStatus.setTextColor(Color.parseColor("#ff9aa5b3"));
          ivStatusArrow.setImageResource(R.drawable.icon_arrow_gray_down);
        }
      });
      // Popup height is capped at 370dp so long lists scroll inside it.
      mStatusFilterPopup.setMaxHeight(DensityUtils.dp2px(this, 370));
    }
    mStatusFilterPopup.showPopupWindow(view);
  }

  private void filterProject(View view) {
    // Projects are fetched on every tap, even when the popup already exists.
    LoadingUtil.showLoadingDialog(this);
    OpportunityBiz.getOpportunityProjectList().subscribe(new ObserverAdapter<OpportunityProject>() {
      @Override public void onNext(OpportunityProject value) {
        LoadingUtil.dismissDialog();
        // With no projects, nothing is highlighted and no popup opens.
        if (value == null || value.projectList == null || value.projectList.size() == 0) return;
        tvProject.setTextColor(Color.parseColor("#4278be"));
        ivProjectArrow.setImageResource(R.drawable.icon_arrow_blue_up);
        // The project popup is built only on the first non-empty fetch; later fetches reuse it
        // with its original entries.
        if (mProjectFilterPopup == null) {
          ArrayList<OpportunityFilter> filterList = new ArrayList<>();
          for (OpportunityProject.Project project : value.projectList) {
            filterList.add(new OpportunityFilter(project.projectId, project.projectName));
          }
          mProjectFilterPopup = new OpportunityFilterPopup(OpportunityManagerActivity.this, filterList,
              new OpportunityFilterPopup.FilterSelectListener() {
                @Override public void filterSelect(String id) {
                  // Selecting a project changes the list filter and the scope of later assignee
                  // fetches, then reloads page 1.
                  mProjectId = id;
                  refreshLayout.autoRefresh();
                }

                @Override public void filterDismiss() {
                  tvProject.setTextColor(Color.parseColor("#ff9aa5b3"));
                  ivProjectArrow.setImageResource(R.drawable.icon_arrow_gray_down);
                }
              });
          mProjectFilterPopup.setMaxHeight(DensityUtils.dp2px(OpportunityManagerActivity.this, 370));
        }
        mProjectFilterPopup.showPopupWindow(view);
      }
    });
  }
}
