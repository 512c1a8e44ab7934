/*
 * Shows a read-only record of one completed quality task that is fetched by id and task type.
 * getIntentData reads both extras, then onCreate sets up a horizontal image strip before starting
 * the request, so the adapter already exists when the result arrives. onNext copies the text
 * fields into the views and replaces the image list. The explanation block is made visible only
 * when an inspection opinion is present.
 */
package com.alnoto.work.ui.quality;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alnoto.R;
import com.alnoto.adapter.ImageAdapter;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.DensityUtils;
import com.alnoto.widget.decoration.HorizontalDecoration;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.QualityCompleteInfo;

import java.util.ArrayList;
import java.util.Arrays;

public class TaskDetailActivity extends BaseToolBarActivity {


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
    @BindView(R.id.ll_explain)
    LinearLayout llExplain;


    private String mId;
    private String mTaskType;
    private ImageAdapter mImageAdapter;
    /**
     * This is the adapter's initial, empty backing list. The loaded images replace it through
     * setNewData rather than being added to it.
     */
    private ArrayList<String> mImages = new ArrayList<>();

    @Override
    public void getIntentData() {
        mId = getIntent().getStringExtra("id");
        mTaskType = getIntent().getStringExtra("taskType");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mImageAdapter = new ImageAdapter(mImages, R.layout.item_task_img);
        // The third argument sets reverseLayout to true, so items are laid out starting from the
        // end of the row. The same 8dp value, converted to pixels, is passed as both spacing
        // arguments of the decoration.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        int space = DensityUtils.dp2px(this, 8f);
        recyclerView.addItemDecoration(new HorizontalDecoration(space, space));
        recyclerView.setAdapter(mImageAdapter);
    }

    private void initData() {
        // On an error, no views are updated here. The screen keeps its layout defaults, and
        // llExplain stays in whatever visibility the layout gives it.
        WorkBiz.getHisDetail(mId, mTaskType).subscribe(new ObserverAdapter<QualityCompleteInfo>() {
            @Override
            public void onNext(QualityCompleteInfo info) {
                tvAreaName.setText(info.zoneName);
                tvAreaNum.setText(info.zoneId);
                tvOperatorName.setText(info.executorName);
                tvFinishTime.setText(info.completeTime);
                tvCurrentLocation.setText(info.spatialLocation);
                mImageAdapter.setNewData(getImages(info.images));
                // This code only ever shows the block and never hides it. An empty or null opinion
                // leaves the layout's own visibility in place.
                if (!TextUtils.isEmpty(info.inspectionOpinion)) {
                    tvExplain.setText(info.inspectionOpinion);
                    llExplain.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private ArrayList<String> getImages(String url) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            // The url argument is a comma-separated list. For example, "a.jpg,b.jpg" gives two
            // entries, and a trailing comma adds nothing because split drops trailing empty
            // strings. A null or empty string gives an empty list, so the strip simply shows no
            // images.
            list.addAll(Arrays.asList(url.split(",")));
        }
        return list;
    }

    public static void start(Context context, String id, String type) {
        Intent starter = new Intent(context, TaskDetailActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("taskType", type);
        context.startActivity(starter);
    }

    @Override
    public String getCurrentTitle() {
        return "任务详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_detail;
    }
}
