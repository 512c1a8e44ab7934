/*
 * Shows a registered decoration company's details in read-only form. The start helper puts a
 * company id into the launching Intent, and getIntentData reads it back into mCompanyId. onCreate
 * sets up two image lists and then asks WorkBiz.comInfo for the record with that id. When a
 * RegisterCompanyInfo arrives, onNext fills the text fields, builds a two-item ID card image strip
 * and copies the construction images into a three-column grid. Each adapter is built over the same
 * list object that is later filled and passed back to it with setNewData, so the list and its
 * adapter share state.
 */
package com.alnoto.work.ui.decorate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.widget.decoration.HorizontalDecoration;
import com.alnoto.widget.decoration.SpacesItemDecoration;
import com.alnoto.work.adapter.DecorateImageAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.RegisterCompanyInfo;

import java.util.ArrayList;
import java.util.List;

public class DecorateRegistrationActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_typeName)
    TextView tvTypeName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_license)
    TextView tvLicense;
    @BindView(R.id.tv_constructionNum)
    TextView tvConstructionNum;
    @BindView(R.id.tv_principalName)
    TextView tvPrincipalName;
    @BindView(R.id.tv_principalMobile)
    TextView tvPrincipalMobile;
    @BindView(R.id.tv_idCard)
    TextView tvIdCard;
    @BindView(R.id.recyclerView_idcard)
    RecyclerView recyclerViewIdcard;
    @BindView(R.id.recyclerView_constructions)
    RecyclerView recyclerViewConstructions;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_license)
    LinearLayout llLicense;

    private String mCompanyId;
    /**
     * Shows the ID card images in the horizontal strip; created in initView over mIdCardList.
     */
    private DecorateImageAdapter mIdCardAdapter;
    private DecorateImageAdapter mConstructionAdapter;
    /**
     * Holds the ID card images, front entry first and back entry second, as added by
     * setIdCardInfo.
     */
    private List<RegisterCompanyInfo.ImageBean> mIdCardList = new ArrayList<>();
    /**
     * Starts empty, so the construction grid is blank until setConstructionInfo copies in the
     * server's images.
     */
    private List<RegisterCompanyInfo.ImageBean> mConstructionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData so that both adapters exist when the response callback
        // calls setNewData on them.
        initView();
        initData();
    }

    private void initView() {
        mIdCardAdapter = new DecorateImageAdapter(mIdCardList);
        recyclerViewIdcard.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Converts 16dp to pixels for the current screen density, for example 32px at density 2.0,
        // and passes the same value as both arguments of the decoration.
        int space = DensityUtils.dp2px(this, 16f);
        recyclerViewIdcard.addItemDecoration(new HorizontalDecoration(space, space));
        recyclerViewIdcard.setAdapter(mIdCardAdapter);

        mConstructionAdapter = new DecorateImageAdapter(mConstructionList);
        recyclerViewConstructions.setLayoutManager(new GridLayoutManager(this, 3));
        // The decoration gets the same column count, 3, as the GridLayoutManager so its spacing
        // lines up with the grid.
        recyclerViewConstructions.addItemDecoration(new SpacesItemDecoration(3, getResources().getDimensionPixelOffset(R.dimen.qb_px_16), true));
        recyclerViewConstructions.setAdapter(mConstructionAdapter);
    }

    private void initData() {
        // Requests the company by the id taken from the Intent; only onNext is overridden here, so
        // error handling is left to ObserverAdapter.
        WorkBiz.comInfo(mCompanyId)
                .subscribe(new ObserverAdapter<RegisterCompanyInfo>() {
                    @Override
                    public void onNext(RegisterCompanyInfo registerCompanyInfo) {
                        // Each setter writes to different views or lists, so the three calls do
                        // not depend on one another's results.
                        setBasicInfo(registerCompanyInfo);
                        setIdCardInfo(registerCompanyInfo);
                        setConstructionInfo(registerCompanyInfo);
                    }
                });
    }

    private void setBasicInfo(RegisterCompanyInfo data) {
        tvTypeName.setText(data.typeName);
        tvName.setText(data.name);
        // TextUtils.isEmpty is true for both null and "", so a missing name or license hides its
        // whole row; the other fields stay visible even when blank.
        llName.setVisibility(TextUtils.isEmpty(data.name) ? View.GONE : View.VISIBLE);
        tvLicense.setText(data.license);
        llLicense.setVisibility(TextUtils.isEmpty(data.license) ? View.GONE : View.VISIBLE);
        tvConstructionNum.setText(data.constructionNum);
        tvPrincipalName.setText(data.principalName);
        tvPrincipalMobile.setText(data.principalMobile);
        tvIdCard.setText(data.idCard);
    }

    private void setIdCardInfo(RegisterCompanyInfo data) {
        // Turns the two flat image fields into ImageBean entries, each with a fixed caption, so
        // the ID card strip can reuse the adapter type used for construction images.
        RegisterCompanyInfo.ImageBean imageBean;
        imageBean = new RegisterCompanyInfo.ImageBean();
        imageBean.url = data.idCardImg;
        imageBean.conName = "正面照";
        mIdCardList.add(imageBean);

        imageBean = new RegisterCompanyInfo.ImageBean();
        imageBean.url = data.idCardImgBack;
        imageBean.conName = "反面照";
        mIdCardList.add(imageBean);

        mIdCardAdapter.setNewData(mIdCardList);
    }

    private void setConstructionInfo(RegisterCompanyInfo data) {
        // Copies the response's construction image beans into the list that the grid adapter
        // displays.
        mConstructionList.addAll(data.constructions);
        mConstructionAdapter.setNewData(mConstructionList);
    }

    @Override
    public String getCurrentTitle() {
        return "装修公司登记";
    }

    @Override
    public void getIntentData() {
        // Uses the same "companyId" key that start writes; the value is null if the activity was
        // opened without that extra.
        mCompanyId = getIntent().getStringExtra("companyId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_decorate_registration;
    }

    /**
     * Entry point for other screens; its extra key has to match the key read in getIntentData.
     */
    public static void start(Context context, String companyId) {
        Intent intent = new Intent(context, DecorateRegistrationActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }
}
