/*
 * Shows the process history of one order in a list, choosing by the jumpType of the shared
 * approval style between approval comment nodes (1) and dispatch ticket records (2). getInstance
 * stores the order and extra parameters as arguments that getParams reads back. onViewCreated
 * installs the adapter for the current jumpType over a list created in the constructor, and each
 * onResume fetches again and refills that same list in place. The fetch callbacks call the adapter
 * built in initAdapter, so the view must exist before the first resume, which the fragment
 * lifecycle gives. Any other jumpType leaves the list without an adapter and fetches nothing.
 */
package com.alnoto.approval.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alnoto.R;
import com.alnoto.approval.ApprovalHelper;
import com.alnoto.approval.adapter.ApprovalProcessAdapter;
import com.alnoto.approval.biz.ApprovalBiz;
import com.alnoto.approval.entity.ApprovalOrder;
import com.alnoto.approval.entity.ApprovalProcessInfo;
import com.alnoto.approval.entity.ApprovalStyle;
import com.alnoto.approval.entity.ExtraParameter;
import com.alnoto.base.BaseFragment2;
import com.alnoto.dispatch.adapter.DispatchProcessAdapter;
import com.alnoto.dispatch.biz.DispatchBiz;
import com.alnoto.dispatch.entity.DispatchProcessInfo;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.Utils;
import com.alnoto.work.helper.SystemModeHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApprovalProcessFragment extends BaseFragment2 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ExtraParameter mExtraParameter;
    private ApprovalOrder.RecordsBean mOrder;
    /**
     * Backing list shared with the approval adapter; it is cleared and refilled in place, never
     * replaced, so the adapter keeps the same instance.
     */
    private List<ApprovalProcessInfo.CommentsNode> mApprovalNodeList;
    private List<DispatchProcessInfo.TicTicketRecordsBean> mDispatchNodeList;
    private ApprovalProcessAdapter mProcessAdapter;
    private DispatchProcessAdapter mDispatchProcessAdapter;

    /**
     * Both lists exist from construction, so initAdapter can hand them to an adapter before any
     * data arrives.
     */
    public ApprovalProcessFragment() {
        mApprovalNodeList = new ArrayList<>();
        mDispatchNodeList = new ArrayList<>();
    }

    @Override
    public boolean isAlone() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.approval_fragment;
    }

    /**
     * These two keys must match the ones getParams reads. Only the approval fetch uses the order,
     * and only the dispatch fetch uses extraParameter.
     */
    public static ApprovalProcessFragment getInstance(ExtraParameter extraParameter, ApprovalOrder.RecordsBean order) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extraParameter", extraParameter);
        bundle.putSerializable("order", order);
        ApprovalProcessFragment fragment = new ApprovalProcessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getParams(Bundle arguments) {
        mExtraParameter = (ExtraParameter) arguments.getSerializable("extraParameter");
        mOrder = (ApprovalOrder.RecordsBean) arguments.getSerializable("order");
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume reloads the history whenever the user comes back to this
        // screen.
        getProcessInfo();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initAdapter();
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ApprovalStyle approvalStyle = ApprovalHelper.getInstance().getApprovalStyle();
        int jumpType = approvalStyle.jumpType;
        // Each branch shows a placeholder message while its list is empty.
        if (jumpType == 1) {
            mProcessAdapter = new ApprovalProcessAdapter(mApprovalNodeList);
            mProcessAdapter.setEmptyView(Utils.getEmptyView(mContext, "暂无流程信息"));
            recyclerView.setAdapter(mProcessAdapter);
        } else if (jumpType == 2) {
            mDispatchProcessAdapter = new DispatchProcessAdapter(mDispatchNodeList);
            mDispatchProcessAdapter.setEmptyView(Utils.getEmptyView(mContext, "暂无流程信息"));
            recyclerView.setAdapter(mDispatchProcessAdapter);
        }
    }

    /**
     * 获取流程信息
     */
    private void getProcessInfo() {
        ApprovalStyle approvalStyle = ApprovalHelper.getInstance().getApprovalStyle();
        int jumpType = approvalStyle.jumpType;
        // This is the same branch test as in initAdapter, so the fetch fills the list whose
        // adapter was installed for the same jumpType.
        if (jumpType == 1) {
            getApprovalProcess();
        } else if (jumpType == 2) {
            getDispatchProcess();
        }
    }

    /**
     * 获取审批流程信息
     */
    private void getApprovalProcess() {
        Observable<ApprovalProcessInfo> observable;
        // Business mode looks the logs up by business key and process definition key; otherwise
        // they are looked up by process instance id. Both calls return ApprovalProcessInfo, so one
        // callback serves both.
        if (SystemModeHelper.getInstance().isBusinessMode()) {
            Map<String, Object> params = new HashMap<>();
            params.put("businessKey", mOrder.businessKey);
            params.put("processDefinitionKey", mOrder.processDefinitionKey);
            observable = ApprovalBiz.getApproveLogs(params);
        } else {
            observable = ApprovalBiz.commentsInfo(mOrder.processInstanceId);
        }
        observable.subscribe(new ObserverAdapter<ApprovalProcessInfo>() {
            @Override
            public void onNext(ApprovalProcessInfo approvalProcessInfo) {
                super.onNext(approvalProcessInfo);
                // Clearing first keeps repeated resumes from duplicating nodes.
                mApprovalNodeList.clear();
                mApprovalNodeList.addAll(approvalProcessInfo.commentsNodes);
                mProcessAdapter.setNewData(mApprovalNodeList);

                String handleTime = approvalProcessInfo.handleTime;
                ApprovalStyle approvalStyle = ApprovalHelper.getInstance().getApprovalStyle();
                // The elapsed-time footer needs a non-empty handleTime and processDateDisplay
                // equal to 1. Removing the existing footers first keeps a single footer after
                // several fetches.
                if (!TextUtils.isEmpty(handleTime) && approvalStyle.processDateDisplay == 1) {
                    View footerView = LayoutInflater.from(mContext).inflate(R.layout.approval_footer_view, null);
                    TextView tvHandleTime = footerView.findViewById(R.id.tv_handle_time);
                    tvHandleTime.setText(String.format("共耗时%s", handleTime));
                    mProcessAdapter.removeAllFooterView();
                    mProcessAdapter.addFooterView(footerView);
                }
            }

        });
    }

    /**
     * 获取工单流程信息
     */
    private void getDispatchProcess() {
        DispatchBiz.getWorkProcess(mExtraParameter.orderProcessId)
                .subscribe(new ObserverAdapter<DispatchProcessInfo>() {
                    @Override
                    public void onNext(DispatchProcessInfo dispatchProcessInfo) {
                        mDispatchNodeList.clear();
                        // Records are copied in and pushed to the adapter only when the response
                        // has at least one.
                        if (dispatchProcessInfo.ticTicketRecords != null && dispatchProcessInfo.ticTicketRecords.size() > 0) {
                            mDispatchNodeList.addAll(dispatchProcessInfo.ticTicketRecords);
                            mDispatchProcessAdapter.setNewData(mDispatchNodeList);
                        }
                    }

                });
    }
}
