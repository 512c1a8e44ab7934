/*
 * Lays out a prompt from the values the chained setters record. build() reads the orientation,
 * text and icon settings and applies them all to the inflated views in one pass. Setters called
 * after build() therefore change nothing on screen until build() runs again. The gap between icon
 * and text is kept in the text's margins, and it depends on both the orientation and whether the
 * icon is shown.
 */
package com.alnoto.dispatch.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.alnoto.R;
import com.alnoto.http.utils.DensityUtils;

/**
 * 工单提示: a prompt text with an optional icon loaded from a URL. Call the setters first, then
 * build().
 */
public class DispatchPromptLayout extends LinearLayout {

    private LinearLayout llPrompt;
    private ImageView ivIcon;
    private TextView tvContent;

    /**
     * Defaults to 0, which lays out as a row, since only LinearLayout.VERTICAL is checked.
     */
    private int mOrientation;
    private String mContent;
    private boolean mIconShow;
    private String mIconUrl;

    public DispatchPromptLayout(Context context) {
        this(context, null);
    }

    public DispatchPromptLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DispatchPromptLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_dispatch_prompt, this, false);
        addView(view);
        llPrompt = view.findViewById(R.id.ll_prompt);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvContent = view.findViewById(R.id.tv_content);
    }

    /**
     * LinearLayout.VERTICAL puts the icon above the text; any other value puts it to the left.
     */
    public DispatchPromptLayout setPromptOrientation(int orientation) {
        mOrientation = orientation;
        return this;
    }

    public DispatchPromptLayout setContent(String content) {
        mContent = content;
        return this;
    }

    /**
     * The icon shows only when iconShow is set and the URL is not empty.
     */
    public DispatchPromptLayout setIconShow(boolean iconShow, String iconUrl) {
        mIconShow = iconShow;
        mIconUrl = iconUrl;
        return this;
    }

    public void build() {
        boolean vertical = mOrientation == LinearLayout.VERTICAL;
        llPrompt.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        llPrompt.setGravity(vertical ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
        tvContent.setGravity(vertical ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        tvContent.setText(mContent);

        // For example, setIconShow(true, "") still hides the icon and leaves both text margins at
        // 0.
        boolean showIcon = mIconShow && !TextUtils.isEmpty(mIconUrl);
        int gap = DensityUtils.dp2px(getContext(), 6);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
        // Only one margin holds the 6dp gap: the left margin in a row, the top margin in a column,
        // and neither without an icon. The other margin is reset to 0, so rebuilding with a new
        // orientation drops the old gap.
        params.leftMargin = showIcon && !vertical ? gap : 0;
        params.topMargin = showIcon && vertical ? gap : 0;
        tvContent.setLayoutParams(params);
        if (showIcon) {
            ivIcon.setVisibility(View.VISIBLE);
            // Glide loads the image asynchronously, so it appears some time after build() returns.
            Glide.with(getContext()).load(mIconUrl).into(ivIcon);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
    }
}
