/*
 * Shows one work-order ticket in three tabs: on create it requests the ticket by id, and when the
 * response arrives it builds RepairFragment, RecordFragment and ReturnVisitFragment from the same
 * OrderDetail and hands them to a ViewPager linked to a SlidingTabLayout. The ticket id comes from
 * PushUtil first and the launching intent second. A RefreshWorkOrderEvent received by this screen
 * closes it.
 */
package com.alnoto.work.ui.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.alnoto.R;
import com.alnoto.adapter.SaveStateFragmentAdapter;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.push.PushUtil;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.OrderDetail;
import com.alnoto.work.entity.RefreshWorkOrderEvent;
import com.alnoto.work.fragment.repair.RecordFragment;
import com.alnoto.work.fragment.repair.RepairFragment;
import com.alnoto.work.fragment.repair.ReturnVisitFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseToolBarActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String mTicketId;
    /**
     * Tab titles in the same order as the fragments added in onCreate; position 0 titles
     * RepairFragment.
     */
    private final List<String> titleList = Arrays.asList("基本信息","处理记录","回访记录");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog is dismissed in onNext, including when the result is null, in which
        // case no pages are set up.
        LoadingUtil.showLoadingDialog(this);
        // mTicketId is set only in getIntentData, so that must have run before this request or the
        // id sent is null.
        WorkBiz.getTicketById(mTicketId).subscribe(new ObserverAdapter<OrderDetail>() {
            @Override
            public void onNext(OrderDetail orderDetail) {
                LoadingUtil.dismissDialog();
                if (orderDetail == null){
                    return;
                }
                List<Fragment> fragmentList = new ArrayList<>();
                fragmentList.add(RepairFragment.getInstance(orderDetail));
                fragmentList.add(RecordFragment.getInstance(orderDetail));
                fragmentList.add(ReturnVisitFragment.getInstance(orderDetail));
                // The adapter is set before setViewPager, because SlidingTabLayout builds its tabs
                // from the pager's adapter and requires one to be present.
                viewPager.setAdapter(new SaveStateFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList));
                tabLayout.setViewPager(viewPager);
                tabLayout.onPageSelected(0);
            }
        });
    }

    @Override
    public void getIntentData() {
        // A non-empty id from PushUtil wins over the intent extra; for example, an empty push id
        // falls back to the ticketId extra that start puts in.
        mTicketId = TextUtils.isEmpty(PushUtil.getId(this)) ? getIntent().getStringExtra("ticketId") : PushUtil.getId(this);
    }

    @Override
    public String getCurrentTitle() {
        return "工单详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public boolean openEventBus() {
        return true;
    }

    public static void start(Context context, String ticketId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ticketId", ticketId);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWorkOrderEvent event) {
        // Any non-null refresh event closes the screen; the event's contents are not inspected.
        if (event != null){
            finish();
        }
    }

}
