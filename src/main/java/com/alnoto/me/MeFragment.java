/*
 * Builds the personal page. It inflates the layout and binds the views, then fills the name and
 * organisation from the stored login user. Taps on the rows route to the suggestion, about,
 * profile and report screens. The SMS row appears only when the user's smsLook flag is true.
 */
package com.alnoto.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnoto.App;
import com.alnoto.R;
import com.alnoto.base.BaseFragment;
import com.alnoto.chart.ChartHelper;
import com.alnoto.login.ProfileActivity;
import com.alnoto.login.entity.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment extends BaseFragment {

    @BindView(R.id.circle)
    CircleImageView circle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ll_profile)
    LinearLayout llProfile;
    @BindView(R.id.rl_sms_account)
    RelativeLayout rlSmsAccount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding before returning the view makes the fields usable in onViewCreated, which runs
        // after this method.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        User loginBean = App.getLoginBean();
        // With no stored user, the views keep their layout defaults and the SMS row keeps its
        // layout visibility.
        if (loginBean == null) {
            return;
        }
        tvName.setText(loginBean.name);
        tvCompany.setText(loginBean.orgName);
        // GONE removes the row from the layout, so the rows below move up rather than leave a gap.
        rlSmsAccount.setVisibility(loginBean.smsLook ? View.VISIBLE : View.GONE);

    }


    @OnClick(R.id.rl_suggest)
    public void onRlSuggestClicked() {
        // Passes 0 as the "type" extra that SuggestActivity.start puts on its intent.
        SuggestActivity.start(getContext(), 0);
    }


    @OnClick(R.id.rl_about_me)
    public void onRlAboutMeClicked() {
        AboutMeActivity.start(getContext());

    }

    @OnClick(R.id.ll_profile)
    public void onLlprofileClicked() {
        ProfileActivity.start(getContext());

    }


    @OnClick(R.id.rl_sms_account)
    public void onRlSmsClicked() {
        // Sends the fixed id "2001" and the value 1 to ChartHelper.jumpReport, with this
        // fragment's context.
        ChartHelper.jumpReport(getContext(), "2001", 1);

    }
}
