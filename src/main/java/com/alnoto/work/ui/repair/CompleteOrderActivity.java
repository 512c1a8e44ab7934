/*
 * Screen for finishing a work order. The user states whether costs arose, lists paid service items
 * when they did, adds on-site photos and an optional note, then confirms to send everything
 * through WorkBiz.complete. isCost ties these parts together: the picker sets it, a
 * RemoveDataEvent forces it to no once every item is gone, and both validation and the route after
 * submitting depend on it. Photos go from the grid through UploadHelper and onActivityResult into
 * mUploadPicAdapter. With no cost a RefreshWorkOrderEvent is posted; with cost the flow continues
 * on DealSuccessActivity.
 */
package com.alnoto.work.ui.repair;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.CommonBiz;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.picupload.UploadHelper;
import com.alnoto.picupload.UploadInfo;
import com.alnoto.picupload.UploadPicAdapter;
import com.alnoto.utils.SelectPictureResultUtil;
import com.alnoto.utils.Utils;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.work.adapter.PayServiceAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.PayService;
import com.alnoto.work.entity.RefreshWorkOrderEvent;
import com.alnoto.work.entity.RemoveDataEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompleteOrderActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cost_require)
    TextView tvCostRequire;
    @BindView(R.id.tv_pic_require)
    TextView tvPicRequire;
    @BindView(R.id.pic_recyclerView)
    RecyclerView picRecyclerView;


    private String mTicketId;

    private PayServiceAdapter mPayServiceAdapter;
    /**
     * Shared with mPayServiceAdapter and sent as itemRequestList; the footer, the cost picker and
     * the validation loop all work on this same list.
     */
    private final List<PayService> payServiceList = new ArrayList<>();
    private UploadPicAdapter mUploadPicAdapter;
    /**
     * Shared with mUploadPicAdapter; the click handler looks up item types in it by position.
     */
    private final List<UploadInfo> mUploadList = new ArrayList<>();

    /***
     * 是否产生费用
     * 0：未选择，1：是，2：否
     */
    public int isCost;

    public static void start(Context context, String ticketId) {
        Intent starter = new Intent(context, CompleteOrderActivity.class);
        starter.putExtra("ticketId", ticketId);
        context.startActivity(starter);
    }

    @Override
    public void getIntentData() {
        mTicketId = getIntent().getStringExtra("ticketId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequire();
        initAdapter();
    }

    private void initRequire() {
        tvCostRequire.setText(Utils.setRequiredField("是否产生费用"));
        tvPicRequire.setText(Utils.setRequiredField("现场图片"));
    }

    private void initAdapter() {
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The single type 0 entry is not skipped by the click handler, so tapping it opens the
        // camera; 9 is the picture limit passed to the adapter.
        mUploadList.add(new UploadInfo(0));
        mUploadPicAdapter = new UploadPicAdapter(mUploadList, 9);
        mUploadPicAdapter.isEdit(true);
        picRecyclerView.setAdapter(mUploadPicAdapter);
        mUploadPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // item type 1 is an already uploaded picture
            if (mUploadList.get(position).getItemType() == 1) {
                return;
            }
            new UploadHelper(this).takePhoto();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives mTicketId as it stands when this line runs.
        mPayServiceAdapter = new PayServiceAdapter(payServiceList, mTicketId);
        View footerView = getLayoutInflater().inflate(R.layout.item_footer_view, null);
        // Each footer tap appends a blank PayService and rebinds the same list. For example, two
        // taps after choosing yes leave three empty rows, and all three must be filled before
        // submitting.
        footerView.setOnClickListener(v -> {
            payServiceList.add(new PayService());
            mPayServiceAdapter.setNewData(payServiceList);
        });
        mPayServiceAdapter.addFooterView(footerView);
        recyclerView.setAdapter(mPayServiceAdapter);
    }

    @Override
    public boolean openEventBus() {
        return true;
    }

    @Override
    public String getCurrentTitle() {
        return "完成工单";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_order;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results are parsed before the superclass sees them; the Intent is not forwarded,
        // and the parser gets null.
        getCameraResult(requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getCameraResult(int requestCode, int resultCode) {
        SelectPictureResultUtil.parseSystemCameraData(this, requestCode, resultCode, null, new CommonBiz.CallBack() {
            @Override
            public void success(UploadLoadResult data) {
                mUploadPicAdapter.addAnnex(data.url);
            }

            @Override
            public void fail(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Runs on the main thread because it changes views. Once the last item is gone it switches the
     * answer to no, so tv_complete treats the order as cost-free.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveDataEvent event) {
        if (payServiceList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            isCost = 2;
            tvCost.setText("否");
        }
    }

    @OnClick(R.id.tv_complete)
    public void tv_complete() {
        // A cost answer and at least one uploaded image are required; the note is optional here.
        if (isCost == 0 || TextUtils.isEmpty(mUploadPicAdapter.getImages())) {
            ToastUtil.show("请完善相关信息");
            return;
        }

        // Items are checked only when the answer is yes. Every row needs a name, remarks and an
        // amount, so one row with an empty amount blocks the whole submission.
        if (payServiceList.size() > 0 && isCost == 1) {
            for (PayService payService : payServiceList) {
                if (TextUtils.isEmpty(payService.itemName)
                        || TextUtils.isEmpty(payService.remarks)
                        || TextUtils.isEmpty(payService.payAmount)) {
                    ToastUtil.show("请完善相关信息");
                    return;
                }
            }
        }

        ConfirmDialog dialog = new ConfirmDialog(this, dialog1 -> {
            Map<String, Object> params = new HashMap<>();
            params.put("isCost", isCost);
            params.put("ticketId", mTicketId);
            params.put("info", etRemark.getText().toString());
            params.put("images", mUploadPicAdapter.getImages());
            params.put("itemRequestList", payServiceList);
            WorkBiz.complete(params).subscribe(new ObserverAdapter<Empty>() {

                @Override
                public void onNext(Empty result) {
                    dialog1.dismiss();
                    // With no cost the order is finished here and a RefreshWorkOrderEvent is
                    // posted; with cost the ticket id is passed on to DealSuccessActivity. finish
                    // runs in both cases.
                    if (isCost == 2) {
                        ToastUtil.show("工单已完成");
                        EventBus.getDefault().post(new RefreshWorkOrderEvent());
                    } else {
                        DealSuccessActivity.start(CompleteOrderActivity.this, mTicketId);
                    }
                    finish();
                }
            });
        });
        dialog.setTitle("确认完成工单？");
        dialog.setLeft("再想想");
        dialog.setRight("确认");
        dialog.show();
    }


    @OnClick(R.id.tv_cost)
    public void tv_cost() {
        List<String> stringList = new ArrayList<>();
        stringList.add("是");
        stringList.add("否");

        // options1 is the index into stringList, so isCost becomes 1 for the first entry and 2 for
        // the second, matching the 0/1/2 scheme of the field.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String itemValue = stringList.get(options1);
                tvCost.setText(itemValue);
                tvCost.setTextColor(Color.parseColor("#FF424455"));
                isCost = options1 + 1;
                // Choosing yes always restarts the item list from one blank row, dropping any rows
                // entered before; choosing no only hides the list.
                if (options1 == 0) {
                    payServiceList.clear();
                    payServiceList.add(new PayService());
                    mPayServiceAdapter.setNewData(payServiceList);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }).build();
        pickerView.setPicker(stringList);
        pickerView.show();
    }
}
