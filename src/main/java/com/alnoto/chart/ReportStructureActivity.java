/*
 * Screen that shows a report structure in a ViewPager, one ReportFragment per report page, with a
 * sliding tab strip and an optional right-hand toolbar action. The structure travels serialized in
 * the intent from start and is read back in getIntentData during the base onCreate. It then
 * supplies the title, the right text and the tabs.
 */
package com.alnoto.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.alnoto.R;
import com.alnoto.adapter.SaveStateFragmentAdapter;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.chart.entity.ReportStructure;
import com.alnoto.chart.fragment.ReportFragment;
import com.alnoto.smsplatform.SmsRechargeActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportStructureActivity extends BaseToolBarActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private ReportStructure mStructure;

    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * The structure travels as a Serializable under the key that getIntentData reads back.
     */
    public static void start(Context context, ReportStructure structure) {
        Intent intent = new Intent(context, ReportStructureActivity.class);
        intent.putExtra("structure", structure);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        mStructure = (ReportStructure) intent.getSerializableExtra("structure");
    }

    /**
     * Sets up its own bar tied to the layout's status bar view and returns true, so the base class
     * skips its default white bar.
     */
    @Override
    protected boolean customImmersionBar() {
        ImmersionBar.with(this).statusBarView(R.id.view)
                .statusBarDarkFont(true)
                .init();
        return true;
    }

    @Override
    public String getCurrentTitle() {
        return TextUtils.isEmpty(mStructure.name) ? "" : mStructure.name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate reads the intent and binds the views, so mStructure and the views are
        // ready for the calls below.
        super.onCreate(savedInstanceState);
        initRightText();
        initTab();
    }

    private void initRightText() {
        // Type 0 means no right action. Only SMS_RECHARGE shows the '充值' text; other values leave
        // tvRight as the layout defines it.
        if (mStructure.rightTextType == 0)
            return;
        if (mStructure.rightTextType == ChartConstant.SMS_RECHARGE) {
            tvRight.setText("充值");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setTextColor(Color.parseColor("#2B313C"));
        }
    }

    private void initTab() {
        // Titles and fragments are added in the same order, so the adapter pairs each page's title
        // with its fragment; a missing page name becomes an empty title.
        for (ReportStructure.ReportPage reportPage : mStructure.reportPages) {
            titleList.add(TextUtils.isEmpty(reportPage.name) ? "" : reportPage.name);
            Fragment reportFragment = ReportFragment.getInstance(reportPage, mStructure.bottomInfo);
            fragmentList.add(reportFragment);
        }
        SaveStateFragmentAdapter mAdapter = new SaveStateFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        // displayMode 0 hides the tab strip while the pager still holds every page.
        tabLayout.setVisibility(mStructure.displayMode == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_structure;
    }

    @OnClick({R.id.tv_right})
    public void clickTitleRight() {
        // Only SMS_RECHARGE has an action; other types do nothing on click.
        switch (mStructure.rightTextType) {
            case ChartConstant.SMS_RECHARGE:
                SmsRechargeActivity.start(this);
                break;
        }
    }
}
