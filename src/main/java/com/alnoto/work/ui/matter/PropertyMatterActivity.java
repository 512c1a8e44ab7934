/*
 * Shows eleven PropertyMatterFragment pages in a ViewPager under a sliding tab strip, one per work
 * category index 0 to 10, and every page shares the order type passed in the intent. The activity
 * holds a date range and status filter, and the fragments read these back through the CallBack
 * getters. For order type 0, it fetches per-category counts into the tab titles and fetches them
 * again whenever a RefreshWorkOrderEvent arrives. The right-hand icon opens a range-and-status
 * popup for type 0; for other types it opens a two-step date picker that posts a SelectTimeEvent.
 */
package com.alnoto.work.ui.matter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.alnoto.R;
import com.alnoto.adapter.SaveStateFragmentAdapter;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.chart.popup.DatePopup;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.utils.TimeUtils;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.RefreshWorkOrderEvent;
import com.alnoto.work.entity.SelectTimeEvent;
import com.alnoto.work.entity.TypeNum;
import com.alnoto.work.fragment.matter.PropertyMatterFragment;
import com.alnoto.work.ui.search.SearchWorkOrderActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyMatterActivity extends BaseToolBarActivity implements PropertyMatterFragment.CallBack {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private final List<String> mTitleList = new ArrayList<>();
    private final List<Fragment> mFragmentList = new ArrayList<>();
    @BindView(R.id.iv_right)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    /**
     * Read from the "type" extra; the no-argument start leaves it at the default 0, and only type
     * 0 shows counts and uses the popup filter.
     */
    private int mOrderType;
    /**
     * The three filter strings start in onCreate as two years back, today and status "1"; only the
     * type-0 popup replaces them.
     */
    private String startTime;  //开始时间筛选
    private String endTime; //结束时间筛选
    private String orderStatus; // 状态

    /**
     * Puts orderType in the "type" extra, which getIntentData reads back.
     */
    public static void start(Context context, int orderType) {
        Intent starter = new Intent(context, PropertyMatterActivity.class);
        starter.putExtra("type", orderType);
        context.startActivity(starter);
    }

    @Override
    public void getIntentData() {
        // Defaults to 0 when the extra is absent, which gives the counted to-do view.
        mOrderType = getIntent().getIntExtra("type", 0);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PropertyMatterActivity.class);
        context.startActivity(starter);
    }

    /**
     * Receives both outside posts and this activity's own post after the popup, so the counts are
     * refetched with the new range; non-zero types ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWorkOrderEvent event) {
        //刷新
        if (event != null
                && mOrderType == 0) {
            getTabTextData();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filters are set before the fragments are created so that the getters return a range
        // from the first query onwards.
        startTime = TimeUtils.inTheLastYears(new Date(), 2);  //最近2年
        endTime = TimeUtils.getToday();
        orderStatus = "1";
        initShowByType();
        // Titles and fragments must both be filled before initTabLayout builds the adapter, and
        // the counts are fetched last so the tab title views exist.
        initTabTitleList();
        initFragmentList();
        initTabLayout();
        getTabTextData();
    }

    private void initShowByType() {
        // The view bound as ivSearch is iv_right, the date-filter button, so it gets a time icon.
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setImageResource(R.drawable.icon_pubic_shijian);

    }

    /**
     * Title position i matches fragment category i; type 0 starts with "(0)" placeholders that
     * refreshTabText overwrites.
     */
    private void initTabTitleList() {
        if (mOrderType == 0) {
            mTitleList.add("全部");
            mTitleList.add("报事报修(0)");
            mTitleList.add("装修管理(0)");
            mTitleList.add("品质整改(0)");
            mTitleList.add("品质巡查(0)");
            mTitleList.add("绿化任务(0)");
            mTitleList.add("保洁任务(0)");
            mTitleList.add("巡检任务(0)");
            mTitleList.add("设备维保(0)");
            mTitleList.add("抽检任务(0)");
            mTitleList.add("秩序巡查(0)");
        } else {
            mTitleList.add("全部");
            mTitleList.add("报事报修");
            mTitleList.add("装修管理");
            mTitleList.add("品质整改");
            mTitleList.add("品质巡查");
            mTitleList.add("绿化任务");
            mTitleList.add("保洁任务");
            mTitleList.add("巡检任务");
            mTitleList.add("设备维保");
            mTitleList.add("抽检任务");
            mTitleList.add("秩序巡查");
        }
    }

    private void initFragmentList() {
        // The adapter pairs mFragmentList.get(i) with mTitleList.get(i), so both lists must stay
        // the same length (11) and in the same order.
        mFragmentList.add(PropertyMatterFragment.getInstance(mOrderType, 0));
        mFragmentList.add(PropertyMatterFragment.getInstance(mOrderType, 1));
        mFragmentList.add(PropertyMatterFragment.getInstance(mOrderType, 2));
        mFragmentList.add(PropertyMatterFragment.getInstance(mOrderType, 3));
        mFragmentList.add(PropertyMatterFragment.getInstance(mOrderType, 4));
        mFragmentList.add(PropertyMatterFragment.getInstance(mOrderType, 5));
        mFragmentList.add(PropertyMatterFragment.getInstance(mOrderType, 6));
        mFragmentList.add(PropertyMatterFragment.getInstance(mOrderType, 7));
        mFragmentList.add(PropertyMatterFragment.getInstance(mOrderType, 8));
        mFragmentList.add(PropertyMatterFragment.getInstance(mOrderType, 9));
        mFragmentList.add(PropertyMatterFragment.getInstance(mOrderType, 10));
    }

    private void initTabLayout() {
        viewPager.setAdapter(new SaveStateFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public String getCurrentTitle() {
        // Types outside 0 to 4 give an empty title.
        return getTitle(mOrderType);
    }


    private void getTabTextData() {
        //待办事项时调用接口获取各类型数量
        if (mOrderType != 0) {
            return;
        }
        // The request uses the current filter range; the result is applied only through onNext.
        WorkBiz.totalType(startTime, endTime, mOrderType).subscribe(new ObserverAdapter<TypeNum>() {
            @Override
            public void onNext(TypeNum typeNum) {
                refreshTabText(typeNum);
            }
        });
    }

    /**
     * Maps tabs to count fields: 1 ticCount, 2 decCount, 3 recCount, 4 insCount, 5 greCount, 6
     * cleCount, 7 cheCount, 8 maiCount, 9 spotCheckCount, 10 sequenceCheckCount; tab 0 is never
     * changed. A null or empty count keeps the earlier text, so a tab can go on showing "(0)". For
     * example, decCount "5" rewrites tab 2 with "(5)".
     */
    public void refreshTabText(TypeNum typeNum) {
        TextView tv1 = tabLayout.getTitleView(1);
        TextView tv2 = tabLayout.getTitleView(2);
        TextView tv3 = tabLayout.getTitleView(3);
        TextView tv4 = tabLayout.getTitleView(4);
        TextView tv5 = tabLayout.getTitleView(5);
        TextView tv6 = tabLayout.getTitleView(6);
        TextView tv7 = tabLayout.getTitleView(7);
        TextView tv8 = tabLayout.getTitleView(8);
        TextView tv9 = tabLayout.getTitleView(9);
        TextView tv10 = tabLayout.getTitleView(10);

        // The null checks skip any tab view the strip does not return.
        if (tv2 != null && !TextUtils.isEmpty(typeNum.decCount)) {
            tv2.setText(String.format("装修管理(%s)", typeNum.decCount));
        }
        if (tv1 != null && !TextUtils.isEmpty(typeNum.ticCount)) {
            tv1.setText(String.format("报事报修(%s)", typeNum.ticCount));
        }
        if (tv4 != null && !TextUtils.isEmpty(typeNum.insCount)) {
            tv4.setText(String.format("品质巡查(%s)", typeNum.insCount));
        }
        if (tv3 != null && !TextUtils.isEmpty(typeNum.recCount)) {
            tv3.setText(String.format("品质整改(%s)", typeNum.recCount));
        }
        if (tv6 != null && !TextUtils.isEmpty(typeNum.cleCount)) {
            tv6.setText(String.format("保洁任务(%s)", typeNum.cleCount));
        }
        if (tv5 != null && !TextUtils.isEmpty(typeNum.greCount)) {
            tv5.setText(String.format("绿化任务(%s)", typeNum.greCount));
        }
        if (tv7 != null && !TextUtils.isEmpty(typeNum.cheCount)) {
            tv7.setText(String.format("巡检任务(%s)", typeNum.cheCount));
        }
        if (tv8 != null && !TextUtils.isEmpty(typeNum.maiCount)) {
            tv8.setText(String.format("设备维保(%s)", typeNum.maiCount));

        }
        if (tv9 != null && !TextUtils.isEmpty(typeNum.spotCheckCount)) {
            tv9.setText(String.format("抽检任务(%s)", typeNum.spotCheckCount));
        }
        if (tv10 != null && !TextUtils.isEmpty(typeNum.sequenceCheckCount)) {
            tv10.setText(String.format("秩序巡查(%s)", typeNum.sequenceCheckCount));
        }
    }

    @OnClick(R.id.tv_search)
    public void onSearch() {
        SearchWorkOrderActivity.start(PropertyMatterActivity.this);
    }

    /**
     * 选择日期
     */
    @OnClick(R.id.iv_right)
    public void selectDate() {
        // Type 0 edits the shared filter; other types pick a range just for the current page.
        if (mOrderType == 0) {
            // The popup opens with the current values and its callback replaces all three
            // together.
            new DatePopup(PropertyMatterActivity.this, startTime, endTime, orderStatus, (startTime, endTime, orderStatus) -> {
                this.startTime = startTime;
                this.endTime = endTime;
                this.orderStatus = orderStatus;
                EventBus.getDefault().post(new RefreshWorkOrderEvent());  //刷新 Item
            }).showPopupWindow();
        } else {
            showTimeDialog();
        }
    }

    private void showTimeDialog() {
        // The start picker's confirm step opens the end picker, so the range comes in two dialogs;
        // the boolean arrays show only year, month and day.
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            //结束时间不早于开始时间
            Calendar calendar = Calendar.getInstance();
            // This calendar becomes the end picker's lower bound; the null upper bound leaves it
            // open.
            calendar.setTime(date);
            TimePickerView pvEndTime = new TimePickerBuilder(this, (endDate, endV) -> {
                // The page index lets subscribers tell which category tab the range is for.
                int currentType = viewPager.getCurrentItem(); //当前的选择类型
                // endString holds the start date from the first picker and endsString the end
                // date, both formatted as yyyy-MM-dd.
                String endString = TimeUtils.date2String(date, "yyyy-MM-dd");
                String endsString = TimeUtils.date2String(endDate, "yyyy-MM-dd");
                EventBus.getDefault().post(new SelectTimeEvent(endString, endsString, currentType));
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("结束时间")
                    .setRangDate(calendar, null)
                    .build();
            pvEndTime.show();
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("开始时间")
                .setSubmitText("下一步")
                .build();
        pvTime.show();

    }

    /**
     * The getters return only the popup's filter; ranges from the two-step picker are never stored
     * here.
     */
    @Override
    public String getStartDay() {
        return startTime;
    }

    @Override
    public String getEndDay() {
        return endTime;
    }

    @Override
    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * 是否使用订阅
     */
    @Override
    public boolean openEventBus() {
        // Returning true marks this screen as subscribing, which onEvent needs in order to receive
        // refresh events.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_matter;
    }

    /**
     * Maps the order type 0 to 4 to the page title, and returns an empty string for any other
     * value.
     */
    public String getTitle(int type) {
        String title = "";
        switch (type) {
            case 0:
                title = "待办事项";
                break;
            case 1:
                title = "我发起的";
                break;
            case 2:
                title = "超时事项";
                break;
            case 3:
                title = "已办事项";
                break;
            case 4:
                title = "督办事项";
                break;
        }
        return title;
    }


}
