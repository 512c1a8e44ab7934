/*
 * Shows the processing records of one decoration order, whose id comes from the fragment
 * arguments. After the activity is created it loads the records through WorkBiz.processingRecords
 * and turns the JSON array into DecorateOrderRecord rows. Type 1 rows are records, and one type 2
 * row is added at the end. The adapter's add-remark callback opens a dialog, which posts the text
 * through WorkBiz.addDcrDescription. The array returned by that call is rendered the same way.
 * mOrderList is the one list shared with the adapter, and every response clears and refills it in
 * place.
 */
package com.alnoto.work.fragment.decorate;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alnoto.R;
import com.alnoto.base.BaseFragment;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.widget.OperationDialog;
import com.alnoto.widget.OrderDealAddRemarkDialog;
import com.alnoto.work.adapter.DecorateOrderAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.DecorateOrderRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DecorateDealRecordFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The same instance is given to the adapter constructor and later to setNewData, so
     * handleRecords rebuilds it rather than replacing it.
     */
    private List<DecorateOrderRecord> mOrderList = new ArrayList<>();
    private DecorateOrderAdapter mDecorateOrderAdapter;

    /**
     * Sent to both WorkBiz calls. It stays null if the fragment was created without the "id"
     * argument set by getInstance.
     */
    private String mId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }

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
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts over the still-empty list, so the empty view shows until a response
        // with at least one element arrives.
        mDecorateOrderAdapter = new DecorateOrderAdapter(mOrderList);
        // Inflated with a null parent, so the root's XML layout params are not applied; explicit
        // MATCH_PARENT params are set on the next lines instead.
        View emptyView = getLayoutInflater().inflate(R.layout.common_empty_data, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(lp);
        mDecorateOrderAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mDecorateOrderAdapter);
        mDecorateOrderAdapter.setAddRemarkListener(new DecorateOrderAdapter.AddRemarkListener() {
            @Override
            public void addRemark() {
                showAddRemarkDialog();
            }
        });
    }

    private void showAddRemarkDialog() {
        OrderDealAddRemarkDialog dialog = new OrderDealAddRemarkDialog(getContext(), new OperationDialog.CallBack() {
            @Override
            public void yes(Dialog dialog, String s) {
                // The dialog is dismissed only inside onNext, so it stays open if the request
                // emits no result.
                WorkBiz.addDcrDescription(mId, s).subscribe(new ObserverAdapter<JsonArray>() {
                    @Override
                    public void onNext(JsonArray jsonArray) {
                        dialog.dismiss();
                        // The response carries the full record array, not only the new remark, so
                        // it goes through the same rebuild as the first load.
                        handleRecords(jsonArray);
                    }
                });
            }

            @Override
            public void no(Dialog dialog) {

            }
        });
        dialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading here rather than in onCreate ensures onViewCreated has already created
        // mDecorateOrderAdapter, which handleRecords uses.
        WorkBiz.processingRecords(mId).subscribe(new ObserverAdapter<JsonArray>() {
            @Override
            public void onNext(JsonArray jsonArray) {
                handleRecords(jsonArray);
            }
        });
    }

    /**
     * An empty array returns before clearing, so the current rows (or the empty view) stay as they
     * are and no trailing remark row is added. For example, an array of two objects and one string
     * yields three rows: two type 1 records and the type 2 row.
     */
    private void handleRecords(JsonArray jsonArray) {
        int size = jsonArray.size();
        if (size == 0) {
            return;
        }
        mOrderList.clear();
        for (int i = 0; i < size; ++i) {
            JsonElement element = jsonArray.get(i);
            // Elements that are not JSON objects are skipped, so the number of record rows can be
            // smaller than size.
            if (element != null && !element.isJsonNull() && element.isJsonObject()) {
                DecorateOrderRecord record = new DecorateOrderRecord(1);
                JsonObject object = element.getAsJsonObject();
                JsonElement info = object.get("info");
                if (info != null && !info.isJsonNull() && info.isJsonArray()) {
                    setRecordInfo(record, object.getAsJsonArray("info"));
                }
                JsonElement result = object.get("result");
                if (result != null && !result.isJsonNull() && result.isJsonArray()) {
                    setRecordResult(record, object.getAsJsonArray("result"));
                }
                JsonElement images = object.get("images");
                if (images != null && !images.isJsonNull()) {
                    // Expects a comma-separated string and hands it to setImages.
                    setImages(record, images.getAsString());
                }
                mOrderList.add(record);
            }
        }
        // trailing item for adding a remark
        mOrderList.add(new DecorateOrderRecord(2));
        // Passed the same list the adapter already holds, so the adapter redraws from the refilled
        // contents.
        mDecorateOrderAdapter.setNewData(mOrderList);
    }

    /**
     * A null or empty string leaves record.images untouched. "a.jpg,b.jpg" becomes ["a.jpg",
     * "b.jpg"]. String.split keeps empty middle entries and drops trailing ones, so "a,,b," gives
     * ["a", "", "b"].
     */
    private void setImages(DecorateOrderRecord record, String images) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(images)) {
            list.addAll(Arrays.asList(images.split(",")));
            record.images = list;
        }
    }

    /**
     * Builds one ListBean per object entry; absent or null fields keep the bean's defaults.
     * record.list is assigned even when no entry is an object, so it is then an empty list, never
     * null.
     */
    private void setRecordResult(DecorateOrderRecord record, JsonArray result) {
        List<DecorateOrderRecord.ListBean> list = new ArrayList<>();
        int size = result.size();
        for (int i = 0; i < size; ++i) {
            JsonElement element = result.get(i);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                DecorateOrderRecord.ListBean bean = new DecorateOrderRecord.ListBean();
                JsonElement auditContent = object.get("auditContent");
                JsonElement auditMust = object.get("auditMust");
                if (auditContent != null && !auditContent.isJsonNull()) {
                    bean.auditContent = auditContent.getAsString();
                }
                if (auditMust != null && !auditMust.isJsonNull()) {
                    // getAsBoolean reads a JSON boolean, or a string that Boolean.parseBoolean
                    // accepts.
                    bean.auditMust = auditMust.getAsBoolean();
                }
                list.add(bean);
            }
        }
        record.list = list;
    }

    /**
     * Maps the array by position: index 0 is the name, 1 the time, and 2 to 4 the three result
     * lines. Indexes beyond the array or holding JSON null leave the field unchanged. For
     * ["Zhang", "10:00", "passed"], the name and time are set and only the first result line is
     * filled.
     */
    private void setRecordInfo(DecorateOrderRecord record, JsonArray info) {
        int size = info.size();
        for (int j = 0; j < size; ++j) {
            if (info.get(0) != null && !info.get(0).isJsonNull()) {
                record.recordName = info.get(0).getAsString();
            }
            if (size > 1 && info.get(1) != null && !info.get(1).isJsonNull()) {
                record.recordTime = info.get(1).getAsString();
            }

            if (size > 2 && info.get(2) != null && !info.get(2).isJsonNull()) {
                record.recordResultFirst = info.get(2).getAsString();
            }

            if (size > 3 && info.get(3) != null && !info.get(3).isJsonNull()) {
                record.recordResultSecond = info.get(3).getAsString();
            }

            if (size > 4 && info.get(4) != null && !info.get(4).isJsonNull()) {
                record.recordResultThird = info.get(4).getAsString();
            }
        }
    }


    /**
     * Stores the id under "id", the key onCreate reads back.
     */
    public static DecorateDealRecordFragment getInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        DecorateDealRecordFragment fragment = new DecorateDealRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
