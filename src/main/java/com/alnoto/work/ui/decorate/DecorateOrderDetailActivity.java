/*
 * Order detail screen with two tabs, order info and handling records, filled only after the order
 * is fetched. onCreate styles the tab strip with vertical dividers, shows a loading dialog and, on
 * a successful fetch, builds both fragments and attaches the pager to the tabs; on error it only
 * hides the loading dialog. The ticket id comes from the push helper when it returns a non-empty
 * value, otherwise from the intent extra. The same id drives the fetch and the records fragment.
 */
package com.alnoto.work.ui.decorate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.alnoto.work.entity.DecorateDetailInfo;
import com.alnoto.work.fragment.decorate.DecorateDealRecordFragment;
import com.alnoto.work.fragment.decorate.DecorateOrderInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class DecorateOrderDetailActivity extends BaseToolBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String mTicketId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast expects the TabLayout's first child to be a LinearLayout holding the tabs; the
        // divider goes only between tabs, inset by 40 pixels at each end.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this,R.drawable.shape_divider_vertical));
        linearLayout.setDividerPadding(40);

        // Titles are in the same order as the fragments added below, so each tab gets its matching
        // page.
        final List<String> titleList = new ArrayList<>();
        titleList.add("工单信息");
        titleList.add("处理记录");
        final List<Fragment> fragmentList = new ArrayList<>();
        // Hidden again on both the success and the error path.
        LoadingUtil.showLoadingDialog(this);
        WorkBiz.getInfo(mTicketId).subscribe(new ObserverAdapter<DecorateDetailInfo>() {
            @Override
            public void onNext(DecorateDetailInfo info) {
                // Any exception while building the pager is logged and passed to onError, which
                // leaves the screen without tabs.
                try {
                    LoadingUtil.dismissDialog();
                    // The info page gets the fetched object, while the records page receives only
                    // the ticket id.
                    fragmentList.add(DecorateOrderInfoFragment.getInstance(info));
                    fragmentList.add(DecorateDealRecordFragment.getInstance(mTicketId));
                    SaveStateFragmentAdapter adapter = new SaveStateFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
                    viewPager.setAdapter(adapter);
                    tabLayout.setupWithViewPager(viewPager);
                } catch (Exception e) {
                    Log.e("DecorateOrderDetail", "Failed to set up order detail pager", e);
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingUtil.dismissDialog();
            }
        });
    }

    @Override
    public void getIntentData() {
        // An id delivered by a push notification takes precedence over the intent extra
        mTicketId = TextUtils.isEmpty(PushUtil.getId(this)) ? getIntent().getStringExtra("ticketId") : PushUtil.getId(this);
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, DecorateOrderDetailActivity.class);
        intent.putExtra("ticketId", id);
        context.startActivity(intent);
    }

    /**
     * Takes a pager index, 0 for order info and 1 for records; does nothing while the pager field
     * is null.
     */
    public void setCurrentPage(int type) {
        if (viewPager != null) {
            viewPager.setCurrentItem(type);
        }
    }

    @Override
    public String getCurrentTitle() {
        return "工单详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_decorate_order_detail;
    }
}
