/*
 * Shows a choice field either as a title-style row or as a content-style block, with its options
 * listed in a RecyclerView. Construction inflates approval_choose_layout, binds views through
 * ButterKnife, and saves copies of the title and content TextViews' original layout params.
 * setApprovalData stores the ApprovalChoose and the single-choice flag; displayType 0 then picks
 * the title style (right-aligned, wrapping flexbox rows) and any other value the content style
 * (vertical list). Each call builds a new ApprovalCheckAdapter, or clears the adapter when
 * dataContent is null.
 */
package com.alnoto.approval.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.alnoto.R;
import com.alnoto.approval.adapter.ApprovalCheckAdapter;
import com.alnoto.approval.entity.ApprovalChoose;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.widget.decoration.UniversalItemDecoration;

public class ApprovalChooseLayout extends LinearLayout {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_rv)
    LinearLayout llRv;
    @BindView(R.id.ll_body)
    LinearLayout llBody;

    /**
     * Set by setApprovalData before either display method runs; both methods read them.
     */
    private ApprovalChoose mApprovalChoose;
    private boolean mIsSingleChoose;
    /**
     * Untouched copies of the inflated params. Each display call copies them again, so margins
     * zeroed for null data do not stick when the view is later bound with data.
     */
    private LinearLayout.LayoutParams mTitleParams;
    private LinearLayout.LayoutParams mContentParams;
    
    public ApprovalChooseLayout(Context context) {
        this(context, null);
    }

    public ApprovalChooseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApprovalChooseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated with attachToRoot false and then added, so its root becomes this
        // layout's only child and ButterKnife binds against it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.approval_choose_layout, this, false);
        addView(view);
        ButterKnife.bind(this, view);
        // The params are copied here, before any display call can change them.
        mTitleParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) tvTitle.getLayoutParams());
        mContentParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) tvContent.getLayoutParams());
    }

    /**
     * 根据displayType的不同 展示为纵向或者标题样式
     */
    public void setApprovalData(ApprovalChoose approvalChoose, boolean isSingleChoose) {
        mApprovalChoose = approvalChoose;
        mIsSingleChoose = isSingleChoose;
        int margin;
        // displayType 0 gives the title style with 6dp of vertical padding; every other value
        // gives the content style with 14dp.
        if (approvalChoose.displayType == 0) {
            //显示为标题
            setTitleDisplay();
            margin = DensityUtils.dp2px(getContext(), 6);
        } else {
            //显示为内容样式
            setContentDisplay();
            margin = DensityUtils.dp2px(getContext(), 14);

        }
        // Only the top and bottom padding are set; left and right become zero.
        llBody.setPadding(0, margin, 0, margin);
    }

    /**
     * 显示为标题
     */
    private void setTitleDisplay() {
        //靠右
        llRv.setGravity(Gravity.END);
        //显示文本
        tvTitle.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.GONE);
        tvTitle.setText(mApprovalChoose.itemsTitle);
        // A fresh copy of the saved params resets any margins zeroed by an earlier bind.
        tvTitle.setLayoutParams(new LinearLayout.LayoutParams(mTitleParams));

        // With null dataContent the adapter is cleared and the title margins are zeroed. An empty but
        // non-null value still builds the option list.
        if (mApprovalChoose.dataContent == null) {
            //没有值就不设置Rv
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            tvTitle.setLayoutParams(params);
            recyclerView.setAdapter(null);
            return;
        }

        //显示recyclerView 设置布局
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW,
                FlexWrap.WRAP) {
            // Vertical scrolling is turned off, so the flexbox list does not scroll vertically.
            @Override
            public boolean canScrollVertically() {
                //禁止垂直方向
                return false;
            }
        };
        // With wrapping and FLEX_END, each row of options packs to the right, matching the END
        // gravity of llRv.
        layoutManager.setJustifyContent(JustifyContent.FLEX_END);
        recyclerView.setLayoutManager(layoutManager);

        // addItemDecoration appends rather than replaces, so the count check stops repeated binds
        // from stacking one offset on another.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new UniversalItemDecoration() {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    //左
                    decoration.left = DensityUtils.dp2px(getContext(), position == 0 ? 0 : 12);
                    decoration.decorationColor = Color.WHITE;
                    return decoration;
                }
            });
        }

        //RecyclerView
        ApprovalCheckAdapter adapter = new ApprovalCheckAdapter(mApprovalChoose, mIsSingleChoose);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示为内容
     */
    private void setContentDisplay() {
        //靠左
        llRv.setGravity(Gravity.START);
        //显示文本
        tvContent.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        tvContent.setText(mApprovalChoose.itemsTitle);
        tvContent.setLayoutParams(new LinearLayout.LayoutParams(mContentParams));
        // As in the title style, null dataContent clears the list and zeroes the content
        // margins.
        if (mApprovalChoose.dataContent == null) {
            //没有值就不设置Rv
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            tvContent.setLayoutParams(params);
            recyclerView.setAdapter(null);
            return;
        }
        //布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //显示recyclerView
        ApprovalCheckAdapter adapter = new ApprovalCheckAdapter(mApprovalChoose, mIsSingleChoose);
        // The content style switches to a vertical LinearLayoutManager, but a decoration added by
        // an earlier title-style bind stays on the RecyclerView.
        recyclerView.setAdapter(adapter);
    }


}
