/*
 * Shows the handling records of one quality task in a list. The task comes from the "detailInfo"
 * argument set by getInstance. loadData fetches the task's records by id once after the activity
 * is created, and again whenever a RefreshWorkOrderEvent asks for a refresh. The fragment stays
 * registered on the EventBus from onCreate until onDestroy. mContext is set in onAttach and must
 * be in place before onViewCreated builds the list.
 */
package com.alnoto.work.fragment.quality;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoto.R;
import com.alnoto.base.BaseFragment;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.work.adapter.QualityRecordAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.QualityDetailInfo;
import com.alnoto.work.entity.QualityRecordInfo;
import com.alnoto.work.entity.RefreshWorkOrderEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QualityDealRecordFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private QualityDetailInfo mDetailInfo;
    private List<QualityRecordInfo.TaskRecordsBean> mRecordsList = new ArrayList<>();
    private QualityRecordAdapter mQualityRecordAdapter;
    private Context mContext;
    /**
     * Runs on the main thread, so loadData and the adapter update happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWorkOrderEvent event) {
        if (event != null) {
            if (event.isNeedRefresh) {
                loadData();
            }
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // mDetailInfo stays null when there are no arguments, and loadData reads
            // mDetailInfo.id, so the fragment is meant to be built through getInstance.
            mDetailInfo = (QualityDetailInfo) getArguments().getSerializable("detailInfo");
        }
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mQualityRecordAdapter = new QualityRecordAdapter(mRecordsList);
        // Inflating with a null parent drops the layout's own size attributes. Full-size params
        // are therefore set by hand so the empty view fills the list.
        View emptyView=getLayoutInflater().inflate(R.layout.common_empty_data,null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mQualityRecordAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mQualityRecordAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here, after onViewCreated has created the adapter that onNext
        // updates.
        loadData();
    }

    private void loadData() {
        WorkBiz.getTaskRecord(mDetailInfo.id).subscribe(new ObserverAdapter<QualityRecordInfo>() {
            @Override
            public void onNext(@NonNull QualityRecordInfo recordInfo) {
                if (recordInfo != null && recordInfo.taskRecords != null) {
                    // Each response replaces the whole list. A null response or null taskRecords
                    // leaves the current rows unchanged.
                    mRecordsList.clear();
                    mRecordsList.addAll(recordInfo.taskRecords);
                    mQualityRecordAdapter.setNewData(mRecordsList);
                }
            }
        });
    }

    /**
     * Stores the task under "detailInfo", the key that onCreate reads.
     */
    public static QualityDealRecordFragment getInstance(QualityDetailInfo detailInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailInfo", detailInfo);
        QualityDealRecordFragment fragment = new QualityDealRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching the fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
