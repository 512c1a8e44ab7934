/*
 * Shows a ticket's processing records as a vertical list. The detail given to getInstance is
 * stored as a Serializable argument and read back in onCreate. When the view is created, its
 * recordList seeds mOrderRecordList. loadData later refetches the records by ticket id and swaps
 * them into the same list. Both paths append one extra OrderRecord built with 1 after the records,
 * so the list ends with that entry. loadData uses the adapter made in onViewCreated, so it must
 * run after the view exists.
 */
package com.alnoto.work.fragment.repair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoto.R;
import com.alnoto.base.BaseFragment;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.work.adapter.OrderRecordAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.OrderDetail;
import com.alnoto.work.entity.OrderRecord;

import java.util.ArrayList;
import java.util.List;

public class OrderDealRecordFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OrderDetail mOrderDetail;
    /**
     * Lives as long as the fragment instance, not its view, so it keeps its items when the view is
     * torn down and rebuilt.
     */
    private List<OrderRecord> mOrderRecordList = new ArrayList<>();
    private OrderRecordAdapter mOrderRecordAdapter;


    public static OrderDealRecordFragment getInstance(OrderDetail orderDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderDetail", orderDetail);
        OrderDealRecordFragment fragment = new OrderDealRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderDetail = (OrderDetail) getArguments().getSerializable("orderDetail");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_order_record, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills only on the first view creation. On a later rebuild the list already holds the
        // records plus the trailing entry, and refilling would duplicate both.
        if (mOrderRecordList.isEmpty()) {
            mOrderRecordList.addAll(mOrderDetail.recordList);
            mOrderRecordList.add(new OrderRecord(1));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderRecordAdapter = new OrderRecordAdapter(mOrderRecordList);
        recyclerView.setAdapter(mOrderRecordAdapter);
    }

    public void loadData() {
        // Without a ticket there is no id to query, so the request is skipped and the list keeps
        // its current contents.
        if (mOrderDetail==null||mOrderDetail.ticketDetail==null){
            return;
        }
        WorkBiz.ticketRecord(mOrderDetail.ticketDetail.id).subscribe(new ObserverAdapter<List<OrderRecord>>() {
            @Override
            public void onNext(List<OrderRecord> value) {
                // Clears before adding so the result replaces the old records instead of stacking
                // after them. For example, 3 old records plus the trailer, then 2 fetched, gives 2
                // records plus the trailer.
                mOrderRecordList.clear();
                mOrderRecordList.addAll(value);
                mOrderRecordList.add(new OrderRecord(1));
                mOrderRecordAdapter.setNewData(mOrderRecordList);
            }
        });
    }
}
