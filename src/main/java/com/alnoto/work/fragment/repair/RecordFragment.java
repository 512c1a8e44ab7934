/*
 * Lists a ticket's processing records from the OrderDetail passed to getInstance, with a
 * placeholder message when there are none. getParams reads the detail from the argument bundle,
 * and onViewCreated builds the adapter from its recordList, so the detail must be in place before
 * the view is created.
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
import com.alnoto.work.adapter.RecordAdapter;
import com.alnoto.work.entity.OrderDetail;

public class RecordFragment extends BaseFragment2 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OrderDetail mOrderDetail;

    public static RecordFragment getInstance(OrderDetail orderDetail) {
        RecordFragment f = new RecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderDetail", orderDetail);
        f.setArguments(args);
        return f;
    }

    @Override
    public void getParams(Bundle bundle) {
        // Reads the same key that getInstance writes.
        mOrderDetail = (OrderDetail) bundle.getSerializable("orderDetail");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
    }

    private void initAdapter() {
        // Turned off so the list does not scroll on its own and instead moves with an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        RecordAdapter recordAdapter = new RecordAdapter(mOrderDetail.recordList);
        // Shown in place of rows when recordList has no items.
        recordAdapter.setEmptyView(Utils.getEmptyView(mContext, "暂无处理记录"));
        recyclerView.setAdapter(recordAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_record;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isAlone() {
        return true;
    }
}
