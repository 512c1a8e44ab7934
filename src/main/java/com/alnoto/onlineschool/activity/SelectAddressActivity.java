/*
 * Lists addresses in one of two modes set by intent extras. Without a selectProject extra it loads
 * the project and building list. With one, it shows the project name above the list and loads
 * floors for selectBuildingId. getIntentData sets isSelectRoom, which the title, the adapter, the
 * header text and the request choice all read. The response is appended to one list that backs the
 * adapter.
 */
package com.alnoto.onlineschool.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.onlineschool.adapter.AddressHeadAdapter;
import com.alnoto.onlineschool.biz.OnlineSchoolBiz;
import com.alnoto.onlineschool.entity.Address;
import com.alnoto.utils.Utils;
import com.alnoto.widget.decoration.UniversalItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择项目/楼层
 */
public class SelectAddressActivity extends BaseToolBarActivity {
    /**
     * True only when a non-empty selectProject extra was passed.
     */
    private boolean isSelectRoom;
    private String selectProject, selectBuildingId;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectAddressActivity.class));
    }

    /**
     * Passing a project switches the screen to room mode; selectBuildingId is the id sent with the
     * floor request.
     */
    public static void start(Context context, String selectProject, String selectBuildingId) {
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.putExtra("selectProject", selectProject);
        intent.putExtra("selectBuildingId", selectBuildingId);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        selectProject = getIntent().getStringExtra("selectProject");
        selectBuildingId = getIntent().getStringExtra("selectBuildingId");
        // A missing or empty project leaves the screen in project mode.
        isSelectRoom = !TextUtils.isEmpty(selectProject);
    }

    @Override
    public String getCurrentTitle() {
        return isSelectRoom ? "选择楼层房间" : "选择项目楼栋";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    private AddressHeadAdapter mAddressHeadAdapter;
    private final List<Address> mAddressHeadList = new ArrayList<>();

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        if (isSelectRoom) {
            tvAddress.setText(selectProject);
            tvAddress.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                // Leaves a 12dp gap above the first row only and an 8dp gap below every row,
                // filled with #F5F5F5.
                decoration.top = DensityUtils.dp2px(SelectAddressActivity.this, position == 0 ? 12.0F : 0.0F);
                decoration.bottom = DensityUtils.dp2px(SelectAddressActivity.this, 8.0F);
                decoration.decorationColor = Color.parseColor("#F5F5F5");
                return decoration;
            }
        });
        mAddressHeadAdapter = new AddressHeadAdapter(mAddressHeadList, isSelectRoom);
        // The empty view is shown whenever the list is empty, including before the response
        // arrives.
        mAddressHeadAdapter.setEmptyView(Utils.getEmptyView(this, "暂无数据"));
        mAddressHeadAdapter.bindToRecyclerView(recyclerView);
    }

    private void initData() {
        (isSelectRoom ? OnlineSchoolBiz.getFloorList(selectBuildingId) : OnlineSchoolBiz.getProjectList())
                .subscribe(new ObserverAdapter<Address>() {
            @Override
            public void onNext(Address address) {
                // Appends rather than replaces, so each emission adds its entries; the level
                // passed to getList is 2 in room mode and 0 otherwise. Errors fall through to
                // ObserverAdapter's default handling.
                mAddressHeadList.addAll(address.getList(isSelectRoom ? 2 : 0));
                mAddressHeadAdapter.setNewData(mAddressHeadList);
            }
        });
    }
}
