/*
 * Shows the task list screen titled 移动抄表 with two swipeable pages, 待完成 and 已完成, each a
 * MeterReadingTaskFragment built from its page index. initTab runs from onCreate after the base
 * setup, creates the fragments in title order, keeps both alive offscreen and links the sliding
 * tab strip to the pager.
 */
package com.alnoto.meterreading.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.alnoto.R;
import com.alnoto.adapter.SaveStateFragmentAdapter;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.meterreading.fragment.MeterReadingTaskFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Desc 移动抄表
 */

public class MeterReadingTaskActivity extends BaseToolBarActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, MeterReadingTaskActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Order matters: index i is both the argument of the fragment and the position of its title.
     */
    private final List<String> titleList = Arrays.asList("待完成", "已完成");

    @Override
    public int getLayoutId() {
        return R.layout.activity_meter_reading_task;
    }

    @Override
    public String getCurrentTitle() {
        return "移动抄表";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTab();
    }

    private void initTab() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < titleList.size(); i++) {
            fragmentList.add(MeterReadingTaskFragment.getInstance(i));
        }
        // The offscreen limit equals the page count (2), so the other page stays alive while the
        // user swipes.
        viewPager.setOffscreenPageLimit(titleList.size());
        viewPager.setAdapter(new SaveStateFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList));
        tabLayout.setViewPager(viewPager);

        // Marks tab 0 selected so the strip matches the first page on first display.
        tabLayout.onPageSelected(0);
    }

}
