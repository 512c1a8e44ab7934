/*
 * Shows the tasks tied to one scanned code. start passes a ScanCodeInfo as an intent extra, and
 * getIntentData reads it into mScanCodeInfo. onCreate first styles the status bar and tab
 * dividers, then fills the header text views and builds a two-page ViewPager. Both pages are
 * TaskFragment instances for the same ScanCodeInfo, told apart by a tab type string
 * ("current_type" or "complete_type") and titled from mTabTitleList. A codeType of "0" switches
 * every header label to area wording; any other value, including null, gives device wording.
 */
package com.alnoto.work.ui.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.alnoto.R;
import com.alnoto.adapter.SaveStateFragmentAdapter;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.work.entity.ScanCodeInfo;
import com.alnoto.work.fragment.task.TaskFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskInfoActivity extends BaseToolBarActivity {

    /**
     * Filled only by getIntentData; when it is null, initData skips all header text and the tabs,
     * so the pager never gets an adapter.
     */
    private ScanCodeInfo mScanCodeInfo;
    /**
     * Titles for the two pages in the order setTabFragment adds them: current tasks, then tasks
     * completed by me.
     */
    private List<String> mTabTitleList = Arrays.asList("当前任务", "我完成的");

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_spatialLocation)
    TextView tvSpatialLocation;
    @BindView(R.id.tv_serialNumber)
    TextView tvSerialNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before initData, so the bar and tab dividers are styled even when initData
        // returns early for missing data.
        initView();
        initData();
    }

    private void initView() {
        initTitle();
        initTabDivider();
    }

    private void initData() {
        if (mScanCodeInfo == null) {
            return;
        }
        tvTitle.setText(TextUtils.equals("0", mScanCodeInfo.codeType) ? "区域信息" : "设备信息");
        tvSpatialLocation.setText(mScanCodeInfo.spatialLocation);
        // getPreText returns a new StringBuilder, so the value is appended straight onto its
        // label; codeType "0" and name "A1" show "区域名称：A1".
        tvName.setText(getPreText(mScanCodeInfo.codeType, false).append(mScanCodeInfo.name));
        tvSerialNumber.setText(getPreText(mScanCodeInfo.codeType, true).append(mScanCodeInfo.serialNumber));
        setTabFragment();
    }

    private void setTabFragment() {
        List<Fragment> fragmentList = new ArrayList<>();
        // The page order here must match mTabTitleList: the first page lists current tasks, the
        // second completed ones.
        fragmentList.add(TaskFragment.getInstance(mScanCodeInfo, "current_type"));
        fragmentList.add(TaskFragment.getInstance(mScanCodeInfo, "complete_type"));
        SaveStateFragmentAdapter fragmentAdapter = new SaveStateFragmentAdapter(getSupportFragmentManager(), fragmentList, mTabTitleList);
        viewPager.setAdapter(fragmentAdapter);
        // setViewPager reads the pager's adapter to build one tab per page, so it has to come
        // after setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    private void initTitle() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.refresh_color)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Casts the tab layout's first child to the LinearLayout that holds the tab views; the divider
     * padding of 40 is in pixels.
     */
    private void initTabDivider() {
        //1、获取到Tab1中linearlayout
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        //2、为tab1中linearaayout设置分割线的显示方式  SHOW_DIVIDER_MIDDLE:只在item之间显示分割线
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        //3、设置分割线（颜色、大小、间隔）
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_vertical)); //分隔线drawable
        linearLayout.setDividerPadding(40); //线padding
    }

    private StringBuilder getPreText(String type, boolean isSerialNumber) {
        // Picks one of four labels from two choices: serial number or name, and codeType "0"
        // (area) or any other value (device).
        StringBuilder preText = new StringBuilder(isSerialNumber ?
                (TextUtils.equals("0", type) ? "区域编号：" : "设备编号：")
                : (TextUtils.equals("0", type) ? "区域名称：" : "设备名称："));
        return preText;
    }

    @Override
    public void getIntentData() {
        // Reads the extra under the same "scanCodeInfo" key that start writes; a missing extra
        // leaves the field null.
        mScanCodeInfo = (ScanCodeInfo) getIntent().getSerializableExtra("scanCodeInfo");
    }

    public static void start(Context context, ScanCodeInfo mScanCodeInfo) {
        Intent intent = new Intent(context, TaskInfoActivity.class);
        // The object is read back with getSerializableExtra, so it travels in the intent as a
        // Serializable.
        intent.putExtra("scanCodeInfo", mScanCodeInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_info;
    }

    @Override
    public int getToolBarColor() {
        return R.color.refresh_color;
    }

    @Override
    public boolean isWhiteStyle() {
        return true;
    }
}
