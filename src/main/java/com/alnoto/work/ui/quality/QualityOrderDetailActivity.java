/*
 * Shows one inspection work order in two tabs, order info and handling record. getIntentData picks
 * the ticket id, preferring a non-empty id from PushUtil over the ticketId extra. onCreate styles
 * the tab strip, then fetches the detail with WorkBiz.getQualityDetail behind a loading dialog.
 * When the detail arrives, both fragments are built from the same QualityDetailInfo and attached
 * to the ViewPager, and the TabLayout takes its titles from the adapter.
 */
package com.alnoto.work.ui.quality;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.alnoto.R;
import com.alnoto.adapter.SaveStateFragmentAdapter;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.push.PushUtil;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.QualityDetailInfo;
import com.alnoto.work.fragment.quality.QualityDealRecordFragment;
import com.alnoto.work.fragment.quality.QualityOrderInfoFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 工单详情
 */
public class QualityOrderDetailActivity extends BaseToolBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled only once the detail has loaded; until then the pager has no adapter.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Titles are in the same order as the fragments added in setTabFragment, and the adapter pairs
     * the two lists by position.
     */
    private List<String> mTabTitleList = Arrays.asList("工单信息", "处理记录");
    private String mTicketId;
    private QualityOrderInfoFragment mInfoFragment;
    private QualityDealRecordFragment mRecordFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabDivider();
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quality_order_detail;
    }

    /**
     * Treats the TabLayout's first child, the strip holding the tabs, as a LinearLayout. The value
     * 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers appear only between tabs, padded 40px at
     * top and bottom.
     */
    private void setTabDivider() {
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(2);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_vertical));
        linearLayout.setDividerPadding(40);
    }

    private void loadData() {
        LoadingUtil.showLoadingDialog(this);
        WorkBiz.getQualityDetail(mTicketId).subscribe(new ObserverAdapter<QualityDetailInfo>() {
            @Override
            public void onNext(QualityDetailInfo qualityDetailInfo) {
                // The loading dialog shown above is dismissed here, before the tabs are built.
                LoadingUtil.dismissDialog();
                setTabFragment(qualityDetailInfo);
            }
        });
    }

    private void setTabFragment(QualityDetailInfo info) {
        mInfoFragment = QualityOrderInfoFragment.getInstance(info);
        mRecordFragment = QualityDealRecordFragment.getInstance(info);
        mFragmentList.add(mInfoFragment);
        mFragmentList.add(mRecordFragment);
        SaveStateFragmentAdapter fragmentAdapter = new SaveStateFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTabTitleList);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void getIntentData() {
        // A non-empty value from PushUtil.getId wins; otherwise the ticketId extra written by
        // start is used.
        mTicketId = TextUtils.isEmpty(PushUtil.getId(this)) ? getIntent().getStringExtra("ticketId") : PushUtil.getId(this);
    }

    public static void start(Context context, String ticketId) {
        Intent intent = new Intent(context, QualityOrderDetailActivity.class);
        intent.putExtra("ticketId", ticketId);
        context.startActivity(intent);
    }

    @Override
    public String getCurrentTitle() {
        return "工单详情";
    }
}
