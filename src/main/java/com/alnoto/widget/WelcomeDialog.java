/*
 * First-run consent dialog. The agreement line carries a checkbox-like icon on its first character
 * and two tappable titles that open web pages. Tapping the text toggles isSelect and swaps the
 * icon. The agree button only confirms once isSelect is true, while the disagree button always
 * closes the dialog and calls cancel. Both buttons dismiss the dialog before calling the
 * ConfirmListener.
 */
package com.alnoto.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.webview.WebActivity;

public class WelcomeDialog extends BaseDialog {

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_agree)
    TextView tvConfirm;
    
    
    private ConfirmListener mConfirmListener;
    
    /**
     * Starts false, so the user must tap the agreement text once before agreeing works.
     */
    private boolean isSelect = false;

    public WelcomeDialog(Context context, ConfirmListener confirmListener) {
        super(context, R.layout.dialog_welcome);
        mConfirmListener = confirmListener;
        initAgreement();
    }

    private void initAgreement() {
        //加载图片
        String gText = "我已阅读并同意《悦云管服务协议》和《隐私协议》";
        SpannableString spannableString = new SpannableString(gText);
        // The icon span covers index 0, so it is drawn in place of the text's first character.
        setImageSpan(spannableString, R.drawable.icon_gray_circle_unselected);

        // start 7 and the exclusive end 16 cover the first bracketed title. The character at 16,
        // between the two titles, stays plain, and 17 to the end covers the second title. These
        // indices must be recounted if the text changes.
        final int start = 7;
        final int end = 16;

        //设置《》显示为蓝色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor
                ("#FF4278BE"));
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color
                .parseColor("#FF4278BE"));
        spannableString.setSpan(foregroundColorSpan2, end + 1, spannableString
                .length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        //点击事件
        spannableString.setSpan(new NoLineClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(getContext(), "http://static.docs" +
                        ".example/serviceagreement/", "软件许可及服务协议");
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoLineClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(getContext(), "http://static.docs" +
                        ".example/privacyagreement/", "隐私保护协议");
            }
        }, end + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        CustomLinkMovementMethod customLinkMovementMethod = (CustomLinkMovementMethod)
                CustomLinkMovementMethod.getInstance();
        // Reads isSelect before flipping it: when it is false, the selected icon is set and
        // isSelect then becomes true. The text is set again so the new span is shown.
        customLinkMovementMethod.setOnTextClickListener(() -> {
            setImageSpan(spannableString, isSelect ? R.drawable
                    .icon_gray_circle_unselected : R.drawable
                    .icon_blue_circle_selected);
            tvAgreement.setText(spannableString);
            isSelect = !isSelect;
        });
        tvAgreement.setMovementMethod(customLinkMovementMethod);
        //设置点击控件时的背景颜色为透明
        tvAgreement.setHighlightColor(context.getResources().getColor(android.R.color
                .transparent));

        tvAgreement.setText(spannableString);
    }

    private void setImageSpan(SpannableString spannableString, int id) {
        Drawable drawable = context.getResources().getDrawable(id);
        // The bounds must be set or the drawable has no size to draw at; the intrinsic size is
        // used here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight());
        // A 7 dp offset, converted to pixels for this screen, is passed to CenterImageSpan.
        int bottom = DensityUtils.dp2px(getContext(), 7);
        spannableString.setSpan(new CenterImageSpan(drawable, DynamicDrawableSpan
                .ALIGN_BOTTOM, bottom), 0, 1, 1);
    }

    @Override
    public boolean cancelAble() {
        return false;
    }

    @OnClick(R.id.tv_agree)
    public void onViewClicked() {
        // Without consent the dialog stays open and only a toast is shown.
        if (isSelect){
            dismiss();
            mConfirmListener.confirm();
        }else {
            ToastUtil.show("请先同意相关协议");
        }
    }

    @OnClick(R.id.tv_disagree)
    public void disagreeClicked() {
        dismiss();
        mConfirmListener.cancel();
    }
    
    
    
    public interface ConfirmListener {
        void confirm();

        void cancel();
    }
    

}
