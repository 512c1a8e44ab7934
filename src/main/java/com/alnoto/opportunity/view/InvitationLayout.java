/*
 * A compound view for an invitation form with two picker-backed choices: the invitation method and
 * whether it was agreed. Construction inflates the layout and binds the two label fields and click
 * handlers through ButterKnife. Each click opens a picker dialog, and its confirmed position is
 * stored and shown as the label. The getters return those stored positions.
 */
package com.alnoto.opportunity.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;

import java.util.Arrays;
import java.util.List;

public class InvitationLayout extends LinearLayout {
    @BindView(R.id.tv_invitationMethod)
    TextView tvInvitationMethod;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    /**
     * -1 until a choice is confirmed; after that, a position from 0 to 2 in mAgreeList.
     */
    private int isAgree = -1;
    /**
     * Defaults to 0, the first method, and is returned zero-based, unlike FollowUpLayout's
     * intention level, which adds one.
     */
    private int mSelectInvitation;
    private List<String> mInvitationList = Arrays.asList("当面邀约", "电话邀约", "聊天软件邀约", "其他");
    private List<String> mAgreeList = Arrays.asList("同意", "不同意", "待定");

    /**
     * All constructors route here, so init runs once per instance.
     */
    public InvitationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InvitationLayout(Context context) {
        this(context, null);
    }

    public InvitationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // The inflated child, not this view, is the binding source, so both label ids and both
        // click ids must lie inside view_invitation.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_invitation, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * 邀约方式
     */
    @OnClick(R.id.ll_invitationMethod)
    public void clickInvitationMethod() {
        // The cast requires an Activity context; the confirmed position indexes mInvitationList
        // for the label.
        SimplePickerDialog.newInstance(new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment fragment) {
                mSelectInvitation = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                tvInvitationMethod.setText(mInvitationList.get(mSelectInvitation));
            }

            // Cancelling keeps the previous choice.
            @Override
            public void onCancelClick(BaseDialogFragment fragment) {

            }
        }, mInvitationList, "请选择邀约方式")
                .show(((Activity) getContext()).getFragmentManager(), "");
    }

    /**
     * 是否同意邀约
     */
    @OnClick(R.id.ll_isAgree)
    public void clickAgree() {
        SimplePickerDialog.newInstance(new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment fragment) {
                isAgree = ((SimplePickerDialog) fragment).getSelectedItemPosition();
                tvAgree.setText(mAgreeList.get(isAgree));
            }

            @Override
            public void onCancelClick(BaseDialogFragment fragment) {

            }
        }, mAgreeList, "请选择")
                .show(((Activity) getContext()).getFragmentManager(), "");
    }

    public int getSelectAgree() {
        return isAgree;
    }

    public int getSelectInvitation() {
        // An untouched picker and a confirmed first option both return 0, so a caller cannot tell
        // them apart.
        return mSelectInvitation;
    }

}
