/*
 * A confirmation dialog whose title, message, button labels and optional picture are set through
 * chained setters that each return the dialog. The no button dismisses it, while the yes button
 * only hands the dialog to the ConfirmCallBack, which decides whether to dismiss. Views are bound
 * in each constructor, so the setters work right after construction.
 */
package com.alnoto.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnoto.R;

public class ConfirmDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_yes)
    TextView tvYes;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    private ConfirmCallBack mConfirmCallBack;

    public ConfirmDialog(Context context, ConfirmCallBack confirmCallBack) {
        super(context, R.layout.view_confirm);

        ButterKnife.bind(this);
        mConfirmCallBack = confirmCallBack;
    }

    /**
     * Leaves the callback null, so setConfirmCallBack must be called before yes is pressed, or
     * onTvYesClicked fails on the null callback.
     */
    public ConfirmDialog(Context context) {
        super(context, R.layout.view_confirm);

        ButterKnife.bind(this);
    }

    public ConfirmDialog setConfirmCallBack(ConfirmCallBack confirmCallBack) {
        mConfirmCallBack = confirmCallBack;
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Setting this label is the only place the no button is made visible.
     */
    public ConfirmDialog setLeft(String leftTitle) {
        tvNo.setText(leftTitle);
        tvNo.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setRight(String rightTitle) {
        tvYes.setText(rightTitle);
        return this;
    }

    public ConfirmDialog setMsg(String msg) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setCenterImg(int img) {
        ivPic.setVisibility(View.VISIBLE);
        // img goes to Glide as a drawable resource id, is center-cropped, and is then passed
        // through RoundTransform with the dialog's context.
        RequestOptions options = new RequestOptions().centerCrop().transform(new RoundTransform(context, 5));
        Glide.with(context).load(img).apply(options).into(ivPic);
        return this;
    }

    /**
     * Same as setMsg(String), but also sets the text gravity, for example Gravity.CENTER.
     */
    public ConfirmDialog setMsg(String msg, int gravity) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setGravity(gravity);
        return this;
    }

    @OnClick(R.id.tv_no)
    public void onTvNoClicked() {
        dismiss();
    }

    @OnClick(R.id.tv_yes)
    public void onTvYesClicked() {
        // Does not dismiss. The callback gets the dialog so it can close it or keep it open.
        mConfirmCallBack.confirm(this);
    }

    @Override
    public boolean cancelAble() {
        return true;
    }

    public interface ConfirmCallBack {
        void confirm(Dialog dialog);
    }
}
