package com.alnoto.approval.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alnoto.R;
import com.alnoto.approval.entity.ApprovalTextLink;

/**
 * @des 文本链接view: the item's title and a link text; tapping the link calls the link listener.
 */
public class ApprovalTextLinkLayout extends LinearLayout {

    private TextView tvTitle;
    private TextView tvLink;

    public ApprovalTextLinkLayout(Context context) {
        this(context, null);
    }

    public ApprovalTextLinkLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApprovalTextLinkLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_approval_text_link, this, false);
        addView(view);
        tvTitle = view.findViewById(R.id.tv_title);
        tvLink = view.findViewById(R.id.tv_link);
    }

    /**
     * The title is hidden when it is empty or hide is set. The link shows linkName, or linkTitle
     * when there is no name, underlined when underline is set.
     */
    public void setApprovalData(ApprovalTextLink textLink) {
        if (TextUtils.isEmpty(textLink.itemsTitle) || textLink.hide) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(textLink.itemsTitle);
        }
        tvLink.setText(TextUtils.isEmpty(textLink.linkName) ? textLink.linkTitle : textLink.linkName);
        if (textLink.underline) {
            tvLink.setPaintFlags(tvLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            tvLink.setPaintFlags(tvLink.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    public void setLinkClickListener(LinkClickListener listener) {
        tvLink.setOnClickListener(v -> listener.onLinkClick());
    }

    public interface LinkClickListener {
        void onLinkClick();
    }
}
