/*
 * Shows a two-tab detail screen for one zone or piece of equipment in a quality task, built from
 * the two QualityDetailInfo objects passed in by start. onCreate draws a divider between the tabs
 * and then builds the tab pages. The first page takes the zone id and task type, and the second
 * takes the task type, the task id and a key picked by isEquip. The second page reports back
 * through refreshRectificationNum, which rewrites the count in that tab's title. Both page
 * constructors read mQualityInfo and mZoneInfo, so those fields must be set from the intent before
 * setTabFragments runs.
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
import com.alnoto.work.entity.QualityDetailInfo;
import com.alnoto.work.fragment.quality.RectificationInfoFragment;
import com.alnoto.work.fragment.quality.RectificationRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class RectificationDetailActivity extends BaseToolBarActivity implements RectificationRecordFragment.RectificationRecordListener {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Only getIntentData assigns this, from the "qualityInfo" extra. If the extra is missing,
     * isEquip and setTabFragments throw a NullPointerException.
     */
    private QualityDetailInfo mQualityInfo;
    /**
     * Comes from the "zoneInfo" extra. It supplies the id for the info page and either equipCode
     * or zoneId for the record page.
     */
    private QualityDetailInfo.ZoneRelationsBean mZoneInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The divider must be set up before setupWithViewPager adds the tabs to the strip that
        // setTabDivider styles.
        setTabDivider();
        setTabFragments();
    }

    private void setTabDivider() {
        // The cast assumes that the TabLayout's first child is the LinearLayout holding the tab
        // views. The divider padding of 40 is in pixels.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        //设置分割线
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_vertical));
        linearLayout.setDividerPadding(40);
    }

    private void setTabFragments() {

        List<String> titles = new ArrayList<>();
        titles.add("任务信息");
        // The count starts at "(0)" and is replaced once the record page calls
        // refreshRectificationNum.
        titles.add(isEquip() ? "报修事项(0)" : "整改事项(0)");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RectificationInfoFragment.getInstance(mZoneInfo.id, mQualityInfo.taskType));
        // The order of the list sets the tab index, so the record page must stay second because
        // refreshRectificationNum looks it up at index 1. When isEquip holds, the page is keyed by
        // equipCode instead of zoneId.
        fragments.add(RectificationRecordFragment.getInstance(mQualityInfo.taskType, mQualityInfo.id, isEquip() ? mZoneInfo.equipCode : mZoneInfo.zoneId));
        SaveStateFragmentAdapter adapter = new SaveStateFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void getIntentData() {
        mQualityInfo = (QualityDetailInfo) getIntent().getSerializableExtra("qualityInfo");
        mZoneInfo = (QualityDetailInfo.ZoneRelationsBean) getIntent().getSerializableExtra("zoneInfo");
    }

    public static void start(Context context, QualityDetailInfo.ZoneRelationsBean info, QualityDetailInfo qualityInfo) {
        Intent starter = new Intent(context, RectificationDetailActivity.class);
        starter.putExtra("qualityInfo", qualityInfo);
        starter.putExtra("zoneInfo", info);
        context.startActivity(starter);
    }

    private boolean isEquip() {
        // TextUtils.equals returns false for a null taskType, so a missing type picks the zoneId
        // branch and the other title.
        return TextUtils.equals("4", mQualityInfo.taskType);
    }

    @Override
    public String getCurrentTitle() {
        return "任务详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quality_order_detail;
    }

    @Override
    public void refreshRectificationNum(int num) {
        // If the pager has not created the tabs yet, getTabAt returns null and the update is
        // skipped. For example, num 3 with isEquip true sets the title to "报修事项(3)".
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        if (tab != null)
            tab.setText(isEquip() ? "报修事项(" + num + ")" : "整改事项(" + num + ")");
    }
}
