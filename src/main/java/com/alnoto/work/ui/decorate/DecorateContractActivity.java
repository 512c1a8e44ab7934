/*
 * Shows contract images in a three-column grid. start passes a comma-separated string of image
 * urls as the "contracts" extra, and getIntentData stores it in mContracts. initView then turns
 * that string into ImageBean items for DecorateImageAdapter, so mContracts must be set before
 * initView runs.
 */
package com.alnoto.work.ui.decorate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.widget.decoration.SpacesItemDecoration;
import com.alnoto.work.adapter.DecorateImageAdapter;
import com.alnoto.work.entity.RegisterCompanyInfo;

import java.util.ArrayList;
import java.util.List;

public class DecorateContractActivity extends BaseToolBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String mContracts;
    private DecorateImageAdapter mContractAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mContractAdapter = new DecorateImageAdapter( getContractList());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Spacing is configured for three columns to match the grid's span count.
        recyclerView.addItemDecoration(new SpacesItemDecoration(3, getResources().getDimensionPixelOffset(R.dimen.qb_px_16), true));
        recyclerView.setAdapter(mContractAdapter);
    }

    private List<RegisterCompanyInfo.ImageBean> getContractList() {
        String contract = mContracts;
        List<RegisterCompanyInfo.ImageBean> contractList = new ArrayList<>();
        // An empty string and the exact value " , , , " both yield an empty list.
        if (!TextUtils.isEmpty(contract)&&!TextUtils.equals(" , , , ", contract)) {
            // Each comma-separated part becomes one image url, e.g. "a.jpg,b.jpg" gives two items;
            // split drops trailing empty parts, so "a.jpg," gives one.
            String[] split = contract.split(",");
            for (int i = 0; i < split.length; i++) {
                RegisterCompanyInfo.ImageBean imageBean = new RegisterCompanyInfo.ImageBean();
                imageBean.url = split[i];
                contractList.add(imageBean);
            }
        }
        return contractList;
    }

    @Override
    public void getIntentData() {
        mContracts = getIntent().getStringExtra("contracts");
    }

    public static void start(Context context, String contracts) {
        Intent intent = new Intent(context, DecorateContractActivity.class);
        intent.putExtra("contracts", contracts);
        context.startActivity(intent);
    }

    @Override
    public String getCurrentTitle() {
        return "房屋购买合同/招商租赁合同";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_decorate_contract;
    }
}
