/*
 * Shows a toolbar screen with three tabs, one per title, each backed by an OrderPoolFragment built
 * from its tab index, and opens on the second tab. initTab builds the fragment list in title order
 * and gives both lists to the pager adapter. It then ties the sliding tab strip to the pager.
 */
package com.alnoto.work.ui.pool;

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
import com.alnoto.work.fragment.pool.OrderPoolFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderPoolActivity extends BaseToolBarActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The loop in initTab makes one fragment per entry, so adding a title here also adds a tab and
     * a fragment with the next index.
     */
    private final List<String> titleList = Arrays.asList("全部", "责任工单", "其他工单");

    public static void start(Context context){
        Intent intent = new Intent(context, OrderPoolActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTab();
    }

    private void initTab() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < titleList.size(); i++) {
            fragmentList.add(OrderPoolFragment.getInstance(i));
        }

        viewPager.setAdapter(new SaveStateFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList));
        // 设置初始item的index，在setAdapter的后面
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(1);
            }
        }, 100);
        // The strip is marked on index 1 at once, while the pager itself moves to index 1 only
        // after the 100 ms delay, so both settle on the second tab.
        tabLayout.onPageSelected(1);
        // This runs after setAdapter because the strip takes its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public String getCurrentTitle() {
        return "工单池";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pool;
    }
}
