/*
 * Shows a tabbed pager of DispatchFragment pages built from an OrderStyle passed in the launching
 * Intent, and offers a create action on the right of the toolbar. start stores the OrderStyle
 * under the "orderStyle" key, getIntentData reads it back into mOrderStyle, and initTabFragment
 * turns its labels into tabs. initTabFragment dereferences mOrderStyle without a null check.
 * Tapping the right toolbar text fetches a work style through DispatchBiz and hands it to
 * ApprovalHelper to open the creation screen.
 */
package com.alnoto.dispatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.alnoto.R;
import com.alnoto.adapter.SaveStateFragmentAdapter;
import com.alnoto.approval.ApprovalHelper;
import com.alnoto.approval.entity.ApprovalStyle;
import com.alnoto.approval.entity.ExtraParameter;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.dispatch.biz.DispatchBiz;
import com.alnoto.dispatch.entity.DispatchLabel;
import com.alnoto.dispatch.entity.OrderStyle;
import com.alnoto.dispatch.fragment.DispatchFragment;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.LoadingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 调度中心
 */
public class DispatchCenterActivity extends BaseToolBarActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_right)
    TextView tvRight;
    //传递过来的状态类
    private OrderStyle mOrderStyle;

    /**
     * The "orderStyle" key must match the one read in getIntentData, and OrderStyle travels as a
     * Serializable extra.
     */
    public static void start(Context context, OrderStyle style) {
        Intent starter = new Intent(context, DispatchCenterActivity.class);
        starter.putExtra("orderStyle", style);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dispatch_center;
    }

    @Override
    public String getCurrentTitle() {
        return "调度中心";
    }

    @Override
    public void getIntentData() {
        // If the extra is absent this yields null, and initTabFragment then reads
        // mOrderStyle.labelType without a guard.
        mOrderStyle = (OrderStyle) getIntent().getSerializableExtra("orderStyle");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initTabFragment();
    }

    private void initView() {
        // Turns the right-hand toolbar text into the create button that clickRight handles.
        tvRight.setText("创建");
        tvRight.setVisibility(View.VISIBLE);
    }

    private void initTabFragment() {
        //如果类别是true标签才显示
        tabLayout.setVisibility(mOrderStyle.labelType ? View.VISIBLE : View.GONE);
        //创建tabLayout对应的标题集合数组
        List<String> titleList = new ArrayList<>();
        //标题对应的Fragment集合
        List<Fragment> fragmentList = new ArrayList<>();
        // Titles and fragments are appended together, so title i labels page i. For example,
        // labels [A, B] give two tabs, A then B. An empty labels list gives a pager with no pages.
        for (DispatchLabel label : mOrderStyle.labels) {
            titleList.add(label.name);
            // Every page gets the same workListId and differs only by its label's itemsSign.
            fragmentList.add(DispatchFragment.getInstance(label.itemsSign, mOrderStyle.workListId));
        }
        SaveStateFragmentAdapter adapter = new SaveStateFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        // The pager already has its adapter at this point, so the tab strip can read the page
        // count and the titles from it.
        tabLayout.setViewPager(viewPager);
    }

    @OnClick(R.id.tv_right)
    public void clickRight() {
        //获取工单样式后跳转到创建界面
        LoadingUtil.showLoadingDialog(this);
        // Only onNext is overridden, so error and completion handling come from ObserverAdapter.
        DispatchBiz.getWorkStyle(1, "", "1").subscribe(new ObserverAdapter<ApprovalStyle>() {
            @Override
            public void onNext(ApprovalStyle approvalStyle) {
                // A new, empty ExtraParameter is passed, so no extra values are set here.
                ApprovalHelper.getInstance().jumpDispatch(DispatchCenterActivity.this, approvalStyle, new ExtraParameter());
            }

        });
    }
}
