/*
 * Shows the details of one completed task record, switching between an area form and an equipment
 * form by task type. onCreate reads the id and task type from the arguments set by getInstance,
 * and onCreateView binds the views. onViewCreated then sets row visibility, labels and the two
 * lists, and onActivityCreated fetches the record through WorkBiz.getHisDetail and fills the views
 * in onNext. The task type decides both which check adapter is built and which one the response
 * updates, so initCheckList and isEquip must test the same types.
 */
package com.alnoto.work.fragment.quality;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoto.R;
import com.alnoto.adapter.ImageAdapter;
import com.alnoto.base.BaseFragment;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.widget.decoration.HorizontalDecoration;
import com.alnoto.work.adapter.EquipCheckAdapter;
import com.alnoto.work.adapter.TaskCheckAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.QualityCompleteInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 整改详情
 */
public class RectificationInfoFragment extends BaseFragment {

    @BindView(R.id.tv_area_name)
    TextView tvAreaName;
    @BindView(R.id.tv_area_num)
    TextView tvAreaNum;
    @BindView(R.id.tv_operator_name)
    TextView tvOperatorName;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_check)
    RecyclerView recyclerViewCheck;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.ll_area_name)
    LinearLayout llAreaName;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.tv_equip_location)
    TextView tvEquipLocation;
    @BindView(R.id.ll_equip_location)
    LinearLayout llEquipLocation;
    @BindView(R.id.tv_equip_num)
    TextView tvEquipNum;
    @BindView(R.id.ll_equip_num)
    LinearLayout llEquipNum;
    @BindView(R.id.tv_equip_name)
    TextView tvEquipName;
    @BindView(R.id.ll_equip_name)
    LinearLayout llEquipName;
    @BindView(R.id.ll_current_location)
    LinearLayout llCurrentLocation;
    @BindView(R.id.tv_suggest_type)
    TextView tvSuggestType;
    @BindView(R.id.tv_pic_type)
    TextView tvPicType;
    @BindView(R.id.tv_check_type)
    TextView tvCheckType;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;


    /**
     * The host context from onAttach, used for the layout managers and for dp conversion.
     */
    private Context mContext;
    private ImageAdapter mImageAdapter;
    private ArrayList<String> mImages = new ArrayList<>();
    private TaskCheckAdapter mTaskCheckAdapter;
    /**
     * These lists are handed to the adapters when they are built and refilled in place by onNext.
     */
    private List<QualityCompleteInfo.MajorItemsBean> mCheckList = new ArrayList<>();
    private List<QualityCompleteInfo.ItemListBean> mEquipCheckList = new ArrayList<>();
    private EquipCheckAdapter mEquipCheckAdapter;
    /**
     * The task type code from the arguments, read by every layout decision and by the fetch.
     */
    private String mTaskType;
    private String mId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mId = getArguments().getString("id");
            mTaskType = getArguments().getString("taskType");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rectification_info, container, false);
        // Fills the @BindView fields from the inflated view. This must run before initView touches
        // any of them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs before onActivityCreated in the fragment lifecycle, so the adapters exist when
        // the response arrives.
        initView();
    }

    private void initView() {
        initByTaskType();
        initImage();
        initCheckList();
    }

    private void initByTaskType() {
        // Types 0, 5 and 6 show the area rows and hide the equipment and check rows. Every other
        // value, null included, takes the equipment branch.
        if (TextUtils.equals("0", mTaskType) || TextUtils.equals("5", mTaskType) || TextUtils.equals("6", mTaskType)) {
            llAreaName.setVisibility(View.VISIBLE);
            llProject.setVisibility(View.GONE);
            llEquipLocation.setVisibility(View.GONE);
            llEquipNum.setVisibility(View.GONE);
            llEquipName.setVisibility(View.GONE);
            llCurrentLocation.setVisibility(View.VISIBLE);
            llCheck.setVisibility(View.GONE);
        } else {
            llAreaName.setVisibility(View.GONE);
            llProject.setVisibility(View.VISIBLE);
            llEquipLocation.setVisibility(View.VISIBLE);
            llEquipNum.setVisibility(View.VISIBLE);
            llEquipName.setVisibility(View.VISIBLE);
            llCurrentLocation.setVisibility(View.GONE);
            llCheck.setVisibility(View.VISIBLE);
        }
        // mTaskType must be non-null here, because a switch on a null String throws
        // NullPointerException. Types not listed keep the layout's own label texts, and tvTaskName
        // changes only for types 3 and 4.
        switch (mTaskType) {
            case "0":
            case "5":
            case "6":
                tvSuggestType.setText("巡查建议");
                tvPicType.setText("现场图片");
                tvCheckType.setText("检查项");
                break;
            case "3":
                tvSuggestType.setText("巡检建议");
                tvPicType.setText("现场图片");
                tvCheckType.setText("巡检任务");
                tvTaskName.setText("巡检项");
                break;
            case "4":
                tvSuggestType.setText("维保建议");
                tvPicType.setText("现场图片");
                tvCheckType.setText("设备维保");
                tvTaskName.setText("维保项");
                break;
        }
    }

    private void initImage() {
        mImageAdapter = new ImageAdapter(mImages, R.layout.item_task_img);
        // reverseLayout true puts the first image at the right end, with later images running
        // leftward.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, true));
        // 8 dp is converted to pixels for the current screen density and passed as both spacing
        // arguments.
        int h = DensityUtils.dp2px(mContext, 8);
        recyclerView.addItemDecoration(new HorizontalDecoration(h, h));
        recyclerView.setAdapter(mImageAdapter);
    }

    private void initCheckList() {
        recyclerViewCheck.setLayoutManager(new LinearLayoutManager(mContext));
        // Only one of the two adapters is ever created, and the other field stays null.
        if (TextUtils.equals("3", mTaskType) || TextUtils.equals("4", mTaskType)) { //设备任务
            mEquipCheckAdapter = new EquipCheckAdapter(mEquipCheckList, mTaskType);
            recyclerViewCheck.setAdapter(mEquipCheckAdapter);
        } else {
            mTaskCheckAdapter = new TaskCheckAdapter(mCheckList, false);
            recyclerViewCheck.setAdapter(mTaskCheckAdapter);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts here, after the views and adapters exist, and its result is applied in
        // onNext.
        WorkBiz.getHisDetail(mId, mTaskType).subscribe(new ObserverAdapter<QualityCompleteInfo>() {
            @Override
            public void onNext(QualityCompleteInfo qualityCompleteInfo) {
                setBasicInfo(qualityCompleteInfo);
                // Images arrive as one comma-separated string, which getImages splits into a list.
                mImageAdapter.setNewData(getImages(qualityCompleteInfo.images));
                if (isEquip()) {
                    if (qualityCompleteInfo.itemList != null) {
                        // The list the adapter already holds is refilled with the items, and the
                        // same list is passed back. A null itemList leaves the current rows untouched.
                        mEquipCheckList.clear();
                        mEquipCheckList.addAll(qualityCompleteInfo.itemList);
                        mEquipCheckAdapter.setNewData(mEquipCheckList);
                    }
                } else {
                    if (qualityCompleteInfo.majorItems != null) {
                        mCheckList.clear();
                        mCheckList.addAll(qualityCompleteInfo.majorItems);
                        mTaskCheckAdapter.setNewData(mCheckList);
                    }
                }
            }
        });
    }

    private void setBasicInfo(QualityCompleteInfo qualityCompleteInfo) {
        // The area and common fields are set for every task type, even when initByTaskType has
        // hidden their rows.
        tvAreaName.setText(qualityCompleteInfo.zoneName);
        tvAreaNum.setText(qualityCompleteInfo.zoneId);
        tvOperatorName.setText(qualityCompleteInfo.executorName);
        tvFinishTime.setText(qualityCompleteInfo.completeTime);
        tvCurrentLocation.setText(qualityCompleteInfo.spatialLocation);
        tvExplain.setText(qualityCompleteInfo.inspectionOpinion);
        // Made visible for every response. Its text and background depend on the task type and on
        // isPassInspection.
        tvPass.setVisibility(View.VISIBLE);
        if (isEquip()) {
            tvProject.setText(qualityCompleteInfo.projectName);
            // The equipment location reuses spatialLocation, the same value shown as the current
            // location.
            tvEquipLocation.setText(qualityCompleteInfo.spatialLocation);
            tvEquipNum.setText(qualityCompleteInfo.equipCode);
            tvEquipName.setText(qualityCompleteInfo.equipName);
        }
        // Type 4 shows the completed label on the blue background, whatever isPassInspection
        // holds.
        if (TextUtils.equals("4", mTaskType)) { //设备维保直接是已完成
            tvPass.setText("已完成");
            tvPass.setBackground(getResources().getDrawable(R.drawable.bg_blue));
        } else {
            // Otherwise only the exact string "0" gives the pass label on blue. Any other value,
            // including null, gives the fail label on red.
            if (TextUtils.equals("0", qualityCompleteInfo.isPassInspection)) {
                tvPass.setText("通过");
                tvPass.setBackground(getResources().getDrawable(R.drawable.bg_blue));
            } else {
                tvPass.setText("不通过");
                tvPass.setBackground(getResources().getDrawable(R.drawable.bg_red1));
            }
        }
    }

    /**
     * Must match the test in initCheckList, because onNext uses it to pick which adapter to update
     * and the other adapter field is null.
     */
    private boolean isEquip() {
        return TextUtils.equals("3", mTaskType) || TextUtils.equals("4", mTaskType);
    }

    private ArrayList<String> getImages(String imageStr) {
        ArrayList<String> list = new ArrayList<>();
        // Null or empty input gives an empty list. Example: "a.jpg,b.jpg" gives [a.jpg, b.jpg].
        // "a.jpg,b.jpg," gives the same two entries, because split drops trailing empty strings,
        // while ",a.jpg" keeps a leading empty entry.
        if (!TextUtils.isEmpty(imageStr)) {
            list.addAll(Arrays.asList(imageStr.split(",")));
        }
        return list;
    }

    /**
     * Stores the id and task type under the keys onCreate reads, so the arguments exist before
     * onCreate runs.
     */
    public static RectificationInfoFragment getInstance(String id, String taskType) {
        RectificationInfoFragment fragment = new RectificationInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("taskType", taskType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
