/*
 * Shows the detail screen for one approval record. The structure, order and extra parameters
 * arrive as serializable intent extras. initView then picks one of three layouts from the shared
 * ApprovalStyle: a single-tab pager, a vertical scroll with stacked info and process fragments, or
 * a two-tab pager. The refuse and confirm buttons both open ApprovalSuggestActivity with the same
 * order and differ only in the boolean flag. Activity results are posted on the default EventBus
 * as a PicResultEvent before the superclass handles them.
 */
package com.alnoto.approval.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.alnoto.R;
import com.alnoto.adapter.SaveStateFragmentAdapter;
import com.alnoto.approval.ApprovalHelper;
import com.alnoto.approval.entity.ApprovalOrder;
import com.alnoto.approval.entity.ApprovalStyle;
import com.alnoto.approval.entity.ApproveStructure;
import com.alnoto.approval.entity.ExtraParameter;
import com.alnoto.approval.event.PicResultEvent;
import com.alnoto.approval.fragment.ApprovalInfoFragment;
import com.alnoto.approval.fragment.ApprovalProcessFragment;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.utils.Utils;
import com.alnoto.work.helper.SystemModeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApprovalDetailActivity extends BaseToolBarActivity {
    @BindView(R.id.vs_horizontal)
    ViewStub vsHorizontal;

    @BindView(R.id.vs_vertical)
    ViewStub vsVertical;

    @BindView(R.id.iv_approval_status)
    ImageView ivApprovalStatus;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Filled from the intent in getIntentData. initView and initApprovalStatus read these fields,
     * so they must be set before those methods run.
     */
    private ApproveStructure mStructure;
    private ApprovalOrder.RecordsBean mOrder;
    private ExtraParameter mExtraParameter;

    /**
     * Sends no "order" extra, so getSerializableExtra returns null and mOrder stays null. That
     * null reaches ApprovalProcessFragment and ApprovalSuggestActivity.
     */
    public static void start(Context context, ApproveStructure structure, ExtraParameter extraParameter) {
        Intent intent = new Intent(context, ApprovalDetailActivity.class);
        intent.putExtra("structure", structure);
        intent.putExtra("extraParameter", extraParameter);
        context.startActivity(intent);
    }

    public static void start(Context context, ApproveStructure structure, ApprovalOrder.RecordsBean order, ExtraParameter extraParameter) {
        Intent intent = new Intent(context, ApprovalDetailActivity.class);
        intent.putExtra("structure", structure);
        intent.putExtra("order", order);
        intent.putExtra("extraParameter", extraParameter);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        // The extra keys must match the strings used by both start overloads, or the fields come
        // back null.
        mStructure = (ApproveStructure) getIntent().getSerializableExtra("structure");
        mOrder = (ApprovalOrder.RecordsBean) getIntent().getSerializableExtra("order");
        mExtraParameter = (ExtraParameter) getIntent().getSerializableExtra("extraParameter");
    }

    @Override
    public String getCurrentTitle() {
        // The title comes from the shared approval style, not from the record's own structure.
        return Utils.getValidText(ApprovalHelper.getInstance().getApprovalStyle().title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, and STATE_HIDDEN keeps
        // the keyboard closed when the screen is entered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
        initApprovalStatus();
    }

    private void initView() {
        ApprovalStyle style = ApprovalHelper.getInstance().getApprovalStyle();
        // A nonzero wrrWorkSign wins over pageStyle. Only the info fragment is shown, inside the
        // pager. Because the branch returns early, the bottom bar's visibility is never set and
        // keeps its layout value.
        if (style.wrrWorkSign != 0) {
            View view = vsHorizontal.inflate();
            SlidingTabLayout tabLayout = view.findViewById(R.id.tabLayout);
            ViewPager viewPager = view.findViewById(R.id.viewPager);
            List<String> titles = Collections.singletonList("基本信息");
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(ApprovalInfoFragment.getInstance(mStructure));

            viewPager.setAdapter(new SaveStateFragmentAdapter(getSupportFragmentManager(), fragments, titles));
            tabLayout.setViewPager(viewPager);
            // With a single page the tab strip and divider line would add nothing, so both are
            // hidden.
            tabLayout.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);

            return;
        }
        //vertical 布局
        if (style.pageStyle == 0) {
            // A ViewStub can be inflated only once, which is why each branch inflates exactly one
            // of the two stubs.
            View view = vsVertical.inflate();
            NestedScrollView scrollView = view.findViewById(R.id.scrollView);
            // The null checks stop a second copy of each fragment being added when the activity is
            // recreated and the FragmentManager has already restored the old ones.
            if (getSupportFragmentManager().findFragmentById(R.id.info_fragment_container) == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.info_fragment_container, ApprovalInfoFragment.getInstance(mStructure)).commit();
            }
            if (getSupportFragmentManager().findFragmentById(R.id.process_fragment_container) == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.process_fragment_container, ApprovalProcessFragment.getInstance(mExtraParameter, mOrder)).commit();
            }
            // The status image's content is shifted by the same vertical offset as the page. For
            // example, scrolling down 200px scrolls the image 200px, so it moves with the content.
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    ivApprovalStatus.scrollTo(0, scrollY));
        } else {
            //horizontal 布局
            View view = vsHorizontal.inflate();
            SlidingTabLayout tabLayout = view.findViewById(R.id.tabLayout);
            ViewPager viewPager = view.findViewById(R.id.viewPager);
            // Titles and fragments are matched by index: tab 0 is the basic info and tab 1 is the
            // process.
            List<String> titles = Arrays.asList("基本信息", "流程信息");
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(ApprovalInfoFragment.getInstance(mStructure));
            fragments.add(ApprovalProcessFragment.getInstance(mExtraParameter, mOrder));
            viewPager.setAdapter(new SaveStateFragmentAdapter(getSupportFragmentManager(), fragments, titles));
            tabLayout.setViewPager(viewPager);
        }

        // The operation bar shows only when isShowOperation is true and the app is not in business
        // mode. mExtraParameter must be non-null here.
        rlBottom.setVisibility(mExtraParameter.isShowOperation && !SystemModeHelper.getInstance().isBusinessMode() ? View.VISIBLE : View.GONE);
    }

    private void initApprovalStatus() {
        // The status image is loaded only for a non-empty URL when approveType is 1. Otherwise the
        // ImageView keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(mStructure.imgUrl) && ApprovalHelper.getInstance().getApprovalStyle().approveType == 1){
            Glide.with(this)
                    .load(mStructure.imgUrl)
                    .into(ivApprovalStatus);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_approval_detail;
    }

    /**
     * Both buttons route here. The only difference is the true (confirm) or false (refuse) flag
     * passed with the same mOrder.
     */
    @OnClick({R.id.tv_refuse, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //拒绝
            case R.id.tv_refuse:
                ApprovalSuggestActivity.start(this, false, mOrder);
                break;
            //同意
            case R.id.tv_confirm:
                ApprovalSuggestActivity.start(this, true, mOrder);
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Every result is posted, whatever its requestCode, before the superclass sees it.
        EventBus.getDefault().post(new PicResultEvent(requestCode, resultCode, data));
        super.onActivityResult(requestCode, resultCode, data);
    }

    public ExtraParameter getExtraParameter() {
        return mExtraParameter;
    }
}
