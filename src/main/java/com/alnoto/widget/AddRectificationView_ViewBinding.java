/*
 * Connects AddRectificationView's view fields to child views by id and routes clicks on eight
 * views to its methods. When no source is given, the view searches itself. Each click target is
 * kept in its own field, so unbind can later remove that view's listener. unbind nulls the
 * target's 21 view fields, detaches the eight listeners and may run only once.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class AddRectificationView_ViewBinding implements Unbinder {
  private AddRectificationView target;

  /**
   * Holds the tv_select_time view so unbind can remove its listener.
   */
  private View view7f09045e;

  /**
   * Holds the tv_delete view so unbind can remove its listener.
   */
  private View view7f09037c;

  /**
   * Holds the rl_gddl view so unbind can remove its listener.
   */
  private View view7f09026f;

  /**
   * Holds the rl_gdzl view so unbind can remove its listener.
   */
  private View view7f090271;

  /**
   * Holds the rl_clsx view so unbind can remove its listener.
   */
  private View view7f09025f;

  /**
   * Holds the rl_fwlx view so unbind can remove its listener.
   */
  private View view7f09026d;

  /**
   * Holds the rl_gdsx view so unbind can remove its listener.
   */
  private View view7f090270;

  /**
   * Holds the rl_gddj view so unbind can remove its listener.
   */
  private View view7f09026e;

  public AddRectificationView_ViewBinding(AddRectificationView target) {
    // The view itself is the root searched for its children.
    this(target, target);
  }

  public AddRectificationView_ViewBinding(final AddRectificationView target, View source) {
    this.target = target;

    // Reused for each click target in turn, and then copied into that target's own field before
    // being reassigned.
    View view;
    // Each required lookup throws if its id is absent or the view has another type, so
    // construction either binds every field or fails.
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'etPeople'", EditText.class);
    target.tvEquipName = Utils.findRequiredViewAsType(source, R.id.tv_equip_name, "field 'tvEquipName'", TextView.class);
    target.tvEquipNum = Utils.findRequiredViewAsType(source, R.id.tv_equip_num, "field 'tvEquipNum'", TextView.class);
    // tv_select_time is both a field and a click target, so it is found once without a type, then
    // cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'selectTime'");
    target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    view7f09045e = view;
    // DebouncingOnClickListener drops a click that comes right after another handled click, so a
    // quick double tap calls selectTime only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    target.llEquip = Utils.findRequiredViewAsType(source, R.id.ll_equip, "field 'llEquip'", LinearLayout.class);
    target.tvAreaType = Utils.findRequiredViewAsType(source, R.id.tv_area_type, "field 'tvAreaType'", TextView.class);
    target.tvLocationType = Utils.findRequiredViewAsType(source, R.id.tv_location_type, "field 'tvLocationType'", TextView.class);
    target.tvPicType = Utils.findRequiredViewAsType(source, R.id.tv_pic_type, "field 'tvPicType'", TextView.class);
    target.tvExplainType = Utils.findRequiredViewAsType(source, R.id.tv_explain_type, "field 'tvExplainType'", TextView.class);
    target.tvGddl = Utils.findRequiredViewAsType(source, R.id.tv_gddl, "field 'tvGddl'", TextView.class);
    target.tvGdzl = Utils.findRequiredViewAsType(source, R.id.tv_gdzl, "field 'tvGdzl'", TextView.class);
    target.tvClsx = Utils.findRequiredViewAsType(source, R.id.tv_clsx, "field 'tvClsx'", TextView.class);
    target.tvFwlx = Utils.findRequiredViewAsType(source, R.id.tv_fwlx, "field 'tvFwlx'", TextView.class);
    target.tvGdsx = Utils.findRequiredViewAsType(source, R.id.tv_gdsx, "field 'tvGdsx'", TextView.class);
    target.tvGddj = Utils.findRequiredViewAsType(source, R.id.tv_gddj, "field 'tvGddj'", TextView.class);
    // tv_delete has a click handler but no field on the target, so only the listener field keeps
    // it.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
    view7f09037c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // Each rl_ row below follows the same pattern: it is found without a type, stored for unbind,
    // and its click calls the matching select method on the target.
    view = Utils.findRequiredView(source, R.id.rl_gddl, "method 'selectGddl'");
    view7f09026f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGddl();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gdzl, "method 'selectGdzl'");
    view7f090271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGdzl();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clsx, "method 'selectClsx'");
    view7f09025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClsx();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fwlx, "method 'selectFwlx'");
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFwlx();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gdsx, "method 'selectGdsx'");
    view7f090270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGdsx();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gddj, "method 'selectGddj'");
    view7f09026e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGddj();
      }
    });
  }

  @Override
  public void unbind() {
    AddRectificationView target = this.target;
    // Clearing target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etExplain = null;
    target.tvIndex = null;
    target.recyclerView = null;
    target.tvArea = null;
    target.tvLocation = null;
    target.etMobile = null;
    target.etPeople = null;
    target.tvEquipName = null;
    target.tvEquipNum = null;
    target.tvSelectTime = null;
    target.llEquip = null;
    target.tvAreaType = null;
    target.tvLocationType = null;
    target.tvPicType = null;
    target.tvExplainType = null;
    target.tvGddl = null;
    target.tvGdzl = null;
    target.tvClsx = null;
    target.tvFwlx = null;
    target.tvGdsx = null;
    target.tvGddj = null;

    // Each listener is removed before its reference is dropped, so those views can no longer call
    // into the unbound target.
    view7f09045e.setOnClickListener(null);
    view7f09045e = null;
    view7f09037c.setOnClickListener(null);
    view7f09037c = null;
    view7f09026f.setOnClickListener(null);
    view7f09026f = null;
    view7f090271.setOnClickListener(null);
    view7f090271 = null;
    view7f09025f.setOnClickListener(null);
    view7f09025f = null;
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f09026e.setOnClickListener(null);
    view7f09026e = null;
  }
}
