/*
 * Shows one approval page's modules in a list, with a status badge above it. getInstance stores a
 * serialized ApproveStructure, getParams reads it back into mStructure, and onViewCreated builds
 * the list and badge from it. A page with more than 20 modules shows the first 20 plus a more row
 * that appends the rest. Picture results arrive as PicResultEvent on the main thread,
 * SelectPictureResultUtil parses them, and the resulting url goes to the adapter.
 */
package com.alnoto.approval.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.approval.ApprovalHelper;
import com.alnoto.approval.adapter.ApprovalModuleAdapter;
import com.alnoto.approval.entity.ApprovalModule;
import com.alnoto.approval.entity.ApprovalStyle;
import com.alnoto.approval.entity.ApproveStructure;
import com.alnoto.approval.event.PicResultEvent;
import com.alnoto.base.BaseFragment2;
import com.alnoto.http.CommonBiz;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.utils.SelectPictureResultUtil;
import com.alnoto.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApprovalInfoFragment extends BaseFragment2 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Set only in getParams, then read by the list setup, the badge and the more row.
     */
    private ApproveStructure mStructure;
    private ApprovalModuleAdapter mModuleAdapter;

    /**
     * The list handed to the adapter; more rows appear by adding to this list and then notifying
     * the adapter.
     */
    private List<ApprovalModule> mModules = new ArrayList<>();

    /**
     * The structure is stored under the key "structure", which getParams reads back.
     */
    public static ApprovalInfoFragment getInstance(ApproveStructure structure) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("structure", structure);
        ApprovalInfoFragment approvalInfoFragment = new ApprovalInfoFragment();
        approvalInfoFragment.setArguments(bundle);
        return approvalInfoFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.approval_fragment;
    }

    @Override
    protected boolean open() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PicResultEvent event) {
        // A null event is ignored; any request code other than the two below is also dropped.
        if (event == null) {
            return;
        }
        // 18: 拍照返回，112: 相册返回
        if (event.requestCode == 18) {
            getCameraResult(event.requestCode, event.resultCode);
        } else if (event.requestCode == 112) {
            getColumnResult(event.data);
        }
    }

    @Override
    public void getParams(Bundle bundle) {
        mStructure = (ApproveStructure) bundle.getSerializable("structure");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        initApprovalStatus();
    }

    private void initAdapter() {
        // Turning nested scrolling off leaves scrolling to an enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Example: with 35 items, rows 0 to 19 are shown and the more row is made visible; with 20
        // or fewer, all are shown and the more row's visibility is left alone.
        List<ApprovalModule> items = mStructure.items;
        if (mStructure.items != null && mStructure.items.size() > 20) {
            items = mStructure.items.subList(0, 20);
            llMore.setVisibility(View.VISIBLE);
        }
        // addAll copies the elements of the subList view into mModules.
        mModules.addAll(items);
        mModuleAdapter = new ApprovalModuleAdapter(mModules);
        mModuleAdapter.setEmptyView(Utils.getEmptyView(mContext, "暂无数据"));
        // The cache is sized to the full item count, not the 20 shown, so rows scrolled off screen
        // are kept without being bound again.
        recyclerView.setItemViewCacheSize(mStructure.items.size());
        recyclerView.setAdapter(mModuleAdapter);
    }

    private void initApprovalStatus() {
        ApprovalStyle approvalStyle = ApprovalHelper.getInstance().getApprovalStyle();
        // Returns without touching the badge when the status is empty or when the style's
        // approveType or wrrWorkSign is non-zero.
        if (TextUtils.isEmpty(mStructure.status) || approvalStyle.approveType != 0 || approvalStyle.wrrWorkSign != 0) {
            return;
        }
        tvStatus.setVisibility(View.VISIBLE);
        String bgColor;
        // Starts empty, so an unknown status code gets the default color and an empty local label.
        String statusName = "";
        // Codes 0 to 4 follow the status comment in ApproveStructure; 2 and 4 share one color.
        switch (mStructure.status) {
            case "0":
                bgColor = "#0D1270EA";
                statusName = "审批中";
                break;
            case "2":
                bgColor = "#0DE62222";
                statusName = "已拒绝";
                break;
            case "4":
                bgColor = "#0DE62222";
                statusName = "已驳回";
                break;
            case "3":
                bgColor = "#0D7294B3";
                statusName = "已撤回";
                break;
            case "1":
                bgColor = "#0D16BC83";
                statusName = "已通过";
                break;
            default:
                bgColor = "#0D1270EA";
                break;
        }
        // With jumpType 1 the local label from the switch is shown, so status "3" shows 已撤回; any
        // other jumpType shows the server's statusName.
        tvStatus.setText(approvalStyle.jumpType != 1 ? mStructure.statusName : statusName);
        tvStatus.setBackgroundColor(Color.parseColor(bgColor));
    }

    @OnClick(R.id.ll_more)
    public void clickMore() {
        // The more row becomes visible only when there are more than 20 items. Example: 35 items
        // insert 15 rows starting at position 20. The row is then hidden so the same items cannot
        // be added twice.
        int size = mStructure.items.size();
        mModules.addAll(mStructure.items.subList(20, size));
        mModuleAdapter.notifyItemRangeInserted(20, size - 20);
        llMore.setVisibility(View.GONE);
    }

    private void getCameraResult(int requestCode, int resultCode) {
        // The intent is null because the camera result is read by request and result code. On
        // success the result's url goes to the adapter; on failure the message is shown as a
        // toast.
        SelectPictureResultUtil.parseSystemCameraData((Activity) mContext, requestCode, resultCode, null, new CommonBiz.CallBack() {
            @Override
            public void success(UploadLoadResult result) {
                mModuleAdapter.notifyPicSelection(result.url);
            }

            @Override
            public void fail(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }

    private void getColumnResult(Intent data) {
        // An album result carries the picked image in the intent, so only the data is passed.
        SelectPictureResultUtil.parsePicData(mContext, data, new CommonBiz.CallBack() {
            @Override
            public void success(UploadLoadResult result) {
                mModuleAdapter.notifyPicSelection(result.url);
            }

            @Override
            public void fail(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isAlone() {
        return true;
    }
}
