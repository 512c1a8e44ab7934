/*
 * Shows the approval order lists as tabs in a ViewPager. The tabs depend on whether
 * SystemModeHelper reports business mode. Business mode gives three tabs, each an
 * ApprovalOrderFragment built with mCurrentItem and a second argument of 17, 16 and 15 in tab
 * order, and always opens on the first tab. Other modes give two tabs built with first arguments 0
 * and 1 and second argument 0, and open on the tab given by mCurrentItem. Vertical dividers
 * between tabs are added only outside business mode.
 */
package com.alnoto.approval.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.alnoto.R;
import com.alnoto.adapter.SaveStateFragmentAdapter;
import com.alnoto.approval.fragment.ApprovalOrderFragment;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.work.helper.SystemModeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApprovalMainActivity extends BaseToolBarActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Defaults to 0 when the extra is missing. Outside business mode it selects the starting tab;
     * in business mode it goes to every fragment instead.
     */
    private int mCurrentItem;

    public static void start(Context context, int currentItem) {
        Intent intent = new Intent(context, ApprovalMainActivity.class);
        intent.putExtra("currentItem", currentItem);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        mCurrentItem = getIntent().getIntExtra("currentItem", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabDivider();
        initTabFragment();
    }

    private void initTabDivider() {
        //业务端不显示分割线
        if (SystemModeHelper.getInstance().isBusinessMode()) {
            return;
        }
        // This assumes the SlidingTabLayout's first child is the LinearLayout that holds the tabs.
        // The cast fails otherwise.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_vertical));
        // The divider padding is in pixels, not dp, so its visual size varies with screen density.
        tabStrip.setDividerPadding(40);
    }

    private void initTabFragment() {
        List<Fragment> fragments = new ArrayList<>();
        boolean businessMode = SystemModeHelper.getInstance().isBusinessMode();
        List<String> titles;
        if (businessMode) {
            titles = Arrays.asList("装修申请", "装修验收", "开业进场");
            for (int i = 0; i < titles.size(); i++) {
                // The second argument counts down from 17, so tab i gets 17 - i: 17, 16 and 15.
                fragments.add(ApprovalOrderFragment.getInstance(mCurrentItem, 17 - i));
            }
        } else {
            titles = Arrays.asList("待处理", "已处理");
            fragments.add(ApprovalOrderFragment.getInstance(0, 0));
            fragments.add(ApprovalOrderFragment.getInstance(1, 0));
        }

        viewPager.setAdapter(new SaveStateFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        // ViewPager clamps out-of-range indexes, so with two tabs a mCurrentItem of 5 opens the
        // last tab.
        viewPager.setCurrentItem(businessMode ? 0 : mCurrentItem);
    }


    @Override
    public String getCurrentTitle() {
        return "我的审批";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_approval_main;
    }

}
