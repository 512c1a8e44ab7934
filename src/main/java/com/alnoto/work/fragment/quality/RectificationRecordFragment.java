/*
 * Lists the rectification records for one task and reports how many there are to the hosting
 * activity. onCreate reads the task type, task id and id from the arguments. onViewCreated builds
 * the adapter over a shared list with an empty-state view, and onActivityCreated requests the
 * records through WorkBiz.queryTicket. Each response refills the shared list, passes the location,
 * area and point fields to the adapter, and sends the new count through
 * RectificationRecordListener.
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
import com.alnoto.work.adapter.RectificationRecordAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.RectificationListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 整改记录
 */
public class RectificationRecordFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String mTaskId;
    private RectificationRecordAdapter mRectificationRecordAdapter;
    private Context mContext;
    private String mTaskType;
    /**
     * Shared with the adapter from the moment it is built. onNext replaces the contents in place.
     */
    private List<RectificationListInfo.InspectionTicketBean> mRectificationList = new ArrayList<>();
    /**
     * The host context itself, set in onAttach.
     */
    private RectificationRecordListener mRecordListener;
    private String mId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTaskId = getArguments().getString("taskId");
            mId = getArguments().getString("id");
            mTaskType = getArguments().getString("taskType");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must implement RectificationRecordListener, or this cast throws
        // ClassCastException on attach.
        mRecordListener = (RectificationRecordListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rectification_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter exists by now, because onViewCreated runs before onActivityCreated.
        WorkBiz.queryTicket(mTaskId, mId).subscribe(new ObserverAdapter<RectificationListInfo>() {
            @Override
            public void onNext(RectificationListInfo inspectionTicketColumnVOS) {
                // A null response or a null ticket list leaves the list, the adapter fields and
                // the reported count unchanged.
                if (inspectionTicketColumnVOS != null && inspectionTicketColumnVOS.inspectionTicket != null) {
                    mRectificationList.clear();
                    mRectificationList.addAll(inspectionTicketColumnVOS.inspectionTicket);
                    // The adapter receives these header values before setNewData, so the rows are
                    // bound with them.
                    mRectificationRecordAdapter.setSpatialLocation(inspectionTicketColumnVOS.spatialLocation);
                    mRectificationRecordAdapter.setZoneName(inspectionTicketColumnVOS.areaName);
                    mRectificationRecordAdapter.setEquipCode(inspectionTicketColumnVOS.pointCode);
                    mRectificationRecordAdapter.setEquipName(inspectionTicketColumnVOS.pointName);
                    mRectificationRecordAdapter.setNewData(mRectificationList);
                    if (mRecordListener != null) {
                        // The count sent is the list size after this response replaces its
                        // contents.
                        mRecordListener.refreshRectificationNum(mRectificationList.size());
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRectificationRecordAdapter = new RectificationRecordAdapter(mRectificationList, mTaskType);
        // The adapter shows this view while the list is empty, and it fills the whole list area.
        View emptyView = getLayoutInflater().inflate(R.layout.common_empty_data, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRectificationRecordAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mRectificationRecordAdapter);
    }


    /**
     * The arguments come in the order taskType, taskId, id and are stored under the keys onCreate
     * reads.
     */
    public static RectificationRecordFragment getInstance(String taskType, String taskId, String id) {
        RectificationRecordFragment fragment = new RectificationRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taskType", taskType);
        bundle.putString("taskId", taskId);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface RectificationRecordListener {
        /**
         * Called with the record count after each response that carries a ticket list.
         */
        void refreshRectificationNum(int size);
    }
}
