/*
 * Each picker is filled by a server call made when its row is tapped: buildings for the held
 * project id, then rooms for the chosen building id. The fetched answer is captured by the dialog
 * callback, so a picked position maps back to the entry it came from. Rooms are not loaded until a
 * building id is held, and picking another building clears the room. The host reads the choices
 * through the getters.
 */
package com.alnoto.opportunity.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.alnoto.R;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.opportunity.biz.OpportunityBiz;
import com.alnoto.opportunity.entity.OpportunityBuild;
import com.alnoto.opportunity.entity.OpportunityRoom;
import com.alnoto.opportunity.entity.SignInfo;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.Utils;
import com.alnoto.widget.pickviewdialog.ActionListener;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.SimplePickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Signing (签约) form: the building (签约区域) from the project's buildings, the room (签约铺位)
 * from that building's rooms, the signed area in m² and details. The chosen building and room are
 * kept in one SignInfo, whose fields stay null until picked.
 */
public class SignLayout extends LinearLayout {
    private TextView tvBuild;
    private TextView tvRoom;
    private EditText etArea;
    private EditText etOpinionDescribe;
    private TextView tvMaxNumDescribe;

    /**
     * Null until setProjectId is called; clickBuild passes whatever is held here to the server
     * call.
     */
    private String mProjectId;
    /**
     * The same instance is handed out by getSignInfo, so a caller holding it also sees later
     * picks.
     */
    private final SignInfo mSignInfo = new SignInfo();

    public SignLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The shorter constructors delegate here, so the views are bound once whichever one is
        // used.
        init();
    }

    public SignLayout(Context context) {
        this(context, null);
    }

    public SignLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Inflated without attaching and then added, so the inflated root becomes a child of this
        // layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sign, this, false);
        addView(view);
        tvBuild = view.findViewById(R.id.tv_build);
        tvRoom = view.findViewById(R.id.tv_room);
        etArea = view.findViewById(R.id.et_area);
        etOpinionDescribe = view.findViewById(R.id.et_opinion_describe);
        tvMaxNumDescribe = view.findViewById(R.id.tv_max_num_describe);
        view.findViewById(R.id.ll_build).setOnClickListener(v -> clickBuild());
        view.findViewById(R.id.ll_room).setOnClickListener(v -> clickRoom());

        // The counter follows every text change; for example, 37 characters show "37/200".
        // textChanges also emits the current text on subscribe, so the counter starts at "0/200".
        RxTextView.textChanges(etOpinionDescribe).subscribe(s -> {
            tvMaxNumDescribe.setText(String.format("%s/200", s.length()));
        });
        Utils.addInputBoxTouchListener(etOpinionDescribe, R.id.et_opinion_describe);
    }

    /**
     * The project whose buildings the building picker lists.
     */
    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    /**
     * 签约区域
     */
    private void clickBuild() {
        LoadingUtil.showLoadingDialog(getContext());
        OpportunityBiz.getOpportunityBuildList(mProjectId).subscribe(new ObserverAdapter<OpportunityBuild>() {
            @Override
            public void onNext(OpportunityBuild opportunityBuild) {
                // Dismissed before the empty check, so an empty answer still closes the loading
                // dialog.
                LoadingUtil.dismissDialog();
                // A null answer or an empty building list ends the tap with no picker and no
                // message.
                if (opportunityBuild == null || opportunityBuild.buildingList == null
                        || opportunityBuild.buildingList.size() == 0) return;
                // Names are added in buildingList order, so the picker position indexes both.
                List<String> buildList = new ArrayList<>();
                for (OpportunityBuild.Build build : opportunityBuild.buildingList) {
                    buildList.add(build.buildingName);
                }
                SimplePickerDialog.newInstance(new ActionListener() {
                    @Override
                    public void onDoneClick(BaseDialogFragment dialog) {
                        int position = ((SimplePickerDialog) dialog).getSelectedItemPosition();
                        OpportunityBuild.Build build = opportunityBuild.buildingList.get(position);
                        // A room belongs to one building, so another building clears the room.
                        if (!TextUtils.equals(build.buildingId, mSignInfo.buildingId)) {
                            mSignInfo.roomId = null;
                            mSignInfo.roomName = null;
                            tvRoom.setText("");
                        }
                        // Set after the comparison, which needs the old id. The first pick
                        // compares against null and so also clears the room, which is still empty
                        // then.
                        mSignInfo.buildingId = build.buildingId;
                        mSignInfo.buildingName = build.buildingName;
                        tvBuild.setText(build.buildingName);
                    }

                    @Override
                    public void onCancelClick(BaseDialogFragment dialog) {

                    }
                }, buildList, "请选择签约区域")
                        .show(((Activity) getContext()).getFragmentManager(), "");
            }
        });
    }

    /**
     * 签约铺位
     */
    private void clickRoom() {
        // Rooms are listed per building, so a building must be chosen first.
        if (TextUtils.isEmpty(mSignInfo.buildingId)) {
            // The prompt names the building row, the step the user skipped.
            ToastUtil.show("请选择签约区域");
            return;
        }
        LoadingUtil.showLoadingDialog(getContext());
        // Uses the held building id, so the rooms listed belong to the last picked building.
        OpportunityBiz.getOpportunityRoomList(mSignInfo.buildingId).subscribe(new ObserverAdapter<OpportunityRoom>() {
            @Override
            public void onNext(OpportunityRoom opportunityRoom) {
                // Same order as for buildings: the loading dialog closes before a null or empty
                // room list returns.
                LoadingUtil.dismissDialog();
                if (opportunityRoom == null || opportunityRoom.roomList == null
                        || opportunityRoom.roomList.size() == 0) return;
                List<String> roomList = new ArrayList<>();
                for (OpportunityRoom.Room room : opportunityRoom.roomList) {
                    roomList.add(room.roomName);
                }
                SimplePickerDialog.newInstance(new ActionListener() {
                    @Override
                    public void onDoneClick(BaseDialogFragment dialog) {
                        int position = ((SimplePickerDialog) dialog).getSelectedItemPosition();
                        OpportunityRoom.Room room = opportunityRoom.roomList.get(position);
                        // Only the room is replaced; the building stays as picked.
                        mSignInfo.roomId = room.roomId;
                        mSignInfo.roomName = room.roomName;
                        tvRoom.setText(room.roomName);
                    }

                    @Override
                    public void onCancelClick(BaseDialogFragment dialog) {

                    }
                }, roomList, "请选择签约铺位")
                        .show(((Activity) getContext()).getFragmentManager(), "");
            }
        });
    }

    /**
     * The chosen building and room; never null, its fields are null until picked.
     */
    public SignInfo getSignInfo() {
        return mSignInfo;
    }

    /**
     * 签约面积 (m²) as typed.
     */
    public String getArea() {
        // Raw text, possibly empty; nothing here parses it as a number or checks it.
        return etArea.getText().toString();
    }

    public String getDesc() {
        // Raw text of the details field, whose length the counter shows out of 200.
        return etOpinionDescribe.getText().toString();
    }
}
