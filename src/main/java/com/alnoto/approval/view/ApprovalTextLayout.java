package com.alnoto.approval.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alnoto.R;
import com.alnoto.http.utils.DensityUtils;

/**
 * @des 文本view: a title and a content field. The setters only record the wanted look and return
 * this layout, so they chain; buildLayout() applies them. setContentText, the click listener and
 * the change listener take effect at once.
 */
public class ApprovalTextLayout extends LinearLayout {

    private LinearLayout llBody;
    private TextView tvTitle;
    private EditText etContent;

    private int mOrientation = LinearLayout.HORIZONTAL;
    private String mTitle;
    private String mContent;
    private boolean mSingleLine;
    /**
     * Title width in dp; 0 leaves the title as wide as its text.
     */
    private int mTitleWidth;
    private boolean mHideTitle;
    private boolean mCanEdit;
    private boolean mHintShow;
    private String mHintText;
    private int mContentRightDrawable;
    private boolean mHaveEditBg;

    private ContentChangeListener mContentChangeListener;
    /**
     * Set while the layout itself writes the content, so that only the user's typing and
     * setContentText reach the change listener.
     */
    private boolean mMuteChange;

    public ApprovalTextLayout(Context context) {
        this(context, null);
    }

    public ApprovalTextLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApprovalTextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_approval_text, this, false);
        addView(view);
        llBody = view.findViewById(R.id.ll_body);
        tvTitle = view.findViewById(R.id.tv_title);
        etContent = view.findViewById(R.id.et_content);
        // Rows are recycled with the same ids, so restoring saved text would copy one row's value
        // into the others.
        etContent.setSaveEnabled(false);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mMuteChange) return;
                mContent = s.toString();
                if (mContentChangeListener != null) {
                    mContentChangeListener.onContentChange(mContent);
                }
            }
        });
    }

    /**
     * LinearLayout.HORIZONTAL puts the content right of the title, LinearLayout.VERTICAL below it.
     */
    public ApprovalTextLayout setLayoutOrientation(int orientation) {
        mOrientation = orientation;
        return this;
    }

    public ApprovalTextLayout setLayoutInfo(String title, String content) {
        mTitle = title;
        mContent = content;
        return this;
    }

    public ApprovalTextLayout isSingleLine(boolean singleLine) {
        mSingleLine = singleLine;
        return this;
    }

    /**
     * @param titleWidth width in dp
     */
    public ApprovalTextLayout setTitleWidth(int titleWidth) {
        mTitleWidth = titleWidth;
        return this;
    }

    public ApprovalTextLayout hideTitle(boolean hide) {
        mHideTitle = hide;
        return this;
    }

    public ApprovalTextLayout isCanEdit(boolean canEdit) {
        mCanEdit = canEdit;
        return this;
    }

    public ApprovalTextLayout isHintShow(boolean hintShow) {
        mHintShow = hintShow;
        return this;
    }

    public ApprovalTextLayout setHintText(String hintText) {
        mHintText = hintText;
        return this;
    }

    /**
     * 0 shows no drawable.
     */
    public ApprovalTextLayout setContentRightDrawable(int drawableRes) {
        mContentRightDrawable = drawableRes;
        return this;
    }

    /**
     * Whether the content is drawn inside an input box.
     */
    public ApprovalTextLayout havaEditBg(boolean haveEditBg) {
        mHaveEditBg = haveEditBg;
        return this;
    }

    public void buildLayout() {
        // setSingleLine and the other text settings rewrite the field's text as well, so the
        // change listener stays muted for the whole build.
        mMuteChange = true;
        int dp = DensityUtils.dp2px(getContext(), 1);
        boolean vertical = mOrientation == LinearLayout.VERTICAL;

        //标题
        tvTitle.setVisibility(mHideTitle ? View.GONE : View.VISIBLE);
        tvTitle.setText(mTitle);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        titleParams.width = mTitleWidth > 0 ? DensityUtils.dp2px(getContext(), mTitleWidth) : ViewGroup.LayoutParams.WRAP_CONTENT;
        tvTitle.setLayoutParams(titleParams);

        //排列方向
        llBody.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) etContent.getLayoutParams();
        if (vertical) {
            contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            contentParams.weight = 0;
            contentParams.leftMargin = 0;
            contentParams.topMargin = mHideTitle ? 0 : 6 * dp;
        } else {
            contentParams.width = 0;
            contentParams.weight = 1;
            contentParams.leftMargin = mHideTitle ? 0 : 12 * dp;
            contentParams.topMargin = 0;
        }
        etContent.setLayoutParams(contentParams);

        //单行
        etContent.setSingleLine(mSingleLine);
        etContent.setEllipsize(mSingleLine ? TextUtils.TruncateAt.END : null);
        etContent.setGravity((!vertical && mSingleLine ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);

        //内容
        etContent.setText(mContent);

        //提示
        etContent.setHint(mHintShow ? mHintText : null);

        //可编辑 (a disabled field passes taps through to the row)
        etContent.setEnabled(mCanEdit);
        etContent.setFocusable(mCanEdit);
        etContent.setFocusableInTouchMode(mCanEdit);
        etContent.setClickable(mCanEdit);
        etContent.setLongClickable(mCanEdit);
        etContent.setCursorVisible(mCanEdit);

        //右侧图标
        etContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, mContentRightDrawable, 0);

        //输入框背景
        if (mHaveEditBg) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#F6F7F9"));
            background.setStroke(dp, Color.parseColor("#EEEEEE"));
            background.setCornerRadius(4 * dp);
            etContent.setBackground(background);
            etContent.setPadding(10 * dp, 8 * dp, 10 * dp, 8 * dp);
        } else {
            etContent.setBackground(null);
            etContent.setPadding(0, 0, 0, 0);
        }
        mMuteChange = false;
    }

    /**
     * Shows the text at once and reports it to the change listener, as typing would.
     */
    public void setContentText(String text) {
        etContent.setText(text);
    }

    public String getContentText() {
        return etContent.getText().toString();
    }

    /**
     * The whole row takes the click; a content that cannot be edited lets taps through to it.
     * null removes the listener.
     */
    public void setContentClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        if (listener == null) {
            setClickable(false);
        }
    }

    /**
     * Replaces any earlier listener, so a recycled row reports only to its current item.
     */
    public void addContentChangeListener(ContentChangeListener listener) {
        mContentChangeListener = listener;
    }

    public interface ContentChangeListener {
        void onContentChange(String text);
    }
}
