/*
 * Binds the twenty-four view fields of RectificationInfoFragment to views in an inflated layout
 * and clears them again. The constructor looks up each id under the source view and writes it into
 * the fragment's fields, which initView and setBasicInfo then use. unbind later sets them all to
 * null, and it can run only once.
 */
package com.alnoto.work.fragment.quality;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class RectificationInfoFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment, which is null once unbind has run.
     */
    private RectificationInfoFragment target;

    public RectificationInfoFragment_ViewBinding(RectificationInfoFragment target, View source) {
        this.target = target;

        // Each call throws if the id is absent under source or the view has another type, and the
        // message names the field. The layout must hold every id, even for rows that
        // initByTaskType later hides with GONE.
        target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
        target.tvAreaNum = Utils.findRequiredViewAsType(source, R.id.tv_area_num, "field 'tvAreaNum'", TextView.class);
        target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operator_name, "field 'tvOperatorName'", TextView.class);
        target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
        target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Both the image list and the check list are looked up here. initImage and initCheckList
        // attach their layout managers and adapters afterward.
        target.recyclerViewCheck = Utils.findRequiredViewAsType(source, R.id.recyclerView_check, "field 'recyclerViewCheck'", RecyclerView.class);
        target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", TextView.class);
        target.llAreaName = Utils.findRequiredViewAsType(source, R.id.ll_area_name, "field 'llAreaName'", LinearLayout.class);
        target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
        target.llProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'llProject'", LinearLayout.class);
        target.tvEquipLocation = Utils.findRequiredViewAsType(source, R.id.tv_equip_location, "field 'tvEquipLocation'", TextView.class);
        target.llEquipLocation = Utils.findRequiredViewAsType(source, R.id.ll_equip_location, "field 'llEquipLocation'", LinearLayout.class);
        target.tvEquipNum = Utils.findRequiredViewAsType(source, R.id.tv_equip_num, "field 'tvEquipNum'", TextView.class);
        target.llEquipNum = Utils.findRequiredViewAsType(source, R.id.ll_equip_num, "field 'llEquipNum'", LinearLayout.class);
        target.tvEquipName = Utils.findRequiredViewAsType(source, R.id.tv_equip_name, "field 'tvEquipName'", TextView.class);
        target.llEquipName = Utils.findRequiredViewAsType(source, R.id.ll_equip_name, "field 'llEquipName'", LinearLayout.class);
        target.llCurrentLocation = Utils.findRequiredViewAsType(source, R.id.ll_current_location, "field 'llCurrentLocation'", LinearLayout.class);
        target.tvSuggestType = Utils.findRequiredViewAsType(source, R.id.tv_suggest_type, "field 'tvSuggestType'", TextView.class);
        target.tvPicType = Utils.findRequiredViewAsType(source, R.id.tv_pic_type, "field 'tvPicType'", TextView.class);
        target.tvCheckType = Utils.findRequiredViewAsType(source, R.id.tv_check_type, "field 'tvCheckType'", TextView.class);
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for the clearing below after the field is
        // nulled.
        RectificationInfoFragment target = this.target;
        // A second unbind throws instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field releases the old view tree, so code that reads these fields after
        // unbind gets null.
        target.tvAreaName = null;
        target.tvAreaNum = null;
        target.tvOperatorName = null;
        target.tvFinishTime = null;
        target.tvCurrentLocation = null;
        target.tvExplain = null;
        target.recyclerView = null;
        target.recyclerViewCheck = null;
        target.tvPass = null;
        target.llAreaName = null;
        target.tvProject = null;
        target.llProject = null;
        target.tvEquipLocation = null;
        target.llEquipLocation = null;
        target.tvEquipNum = null;
        target.llEquipNum = null;
        target.tvEquipName = null;
        target.llEquipName = null;
        target.llCurrentLocation = null;
        target.tvSuggestType = null;
        target.tvPicType = null;
        target.tvCheckType = null;
        target.tvTaskName = null;
        target.llCheck = null;
    }
}
