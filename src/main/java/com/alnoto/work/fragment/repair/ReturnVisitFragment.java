/*
 * Lists the return-visit records of one work order. getInstance stores the OrderDetail in the
 * arguments, getParams reads it back into mOrderDetail, and onViewCreated builds a vertical list
 * over its visitList with an empty-state message.
 */
package com.alnoto.work.fragment.repair;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alnoto.R;
import com.alnoto.base.BaseFragment2;
import com.alnoto.utils.Utils;
import com.alnoto.work.adapter.ReturnVisitAdapter;
import com.alnoto.work.entity.OrderDetail;

public class ReturnVisitFragment extends BaseFragment2 {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OrderDetail mOrderDetail;

    /**
     * Uses the same "orderDetail" key as getParams; the two must match.
     */
    public static ReturnVisitFragment getInstance(OrderDetail orderDetail) {
        ReturnVisitFragment instance = new ReturnVisitFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderDetail", orderDetail);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_record;
    }

    @Override
    public boolean isAlone() {
        return true;
    }

    @Override
    public void getParams(Bundle args) {
        mOrderDetail = (OrderDetail) args.getSerializable("orderDetail");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
    }

    private void initAdapter() {
        // With nested scrolling off, the list does not claim nested scroll gestures for itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ReturnVisitAdapter mAdapter = new ReturnVisitAdapter(mOrderDetail.visitList);
        // The 暂无回访记录 view is registered as the adapter's empty view for orders whose visitList has
        // no records.
        mAdapter.setEmptyView(Utils.getEmptyView(mContext, "暂无回访记录"));
        recyclerView.setAdapter(mAdapter);
    }
}
