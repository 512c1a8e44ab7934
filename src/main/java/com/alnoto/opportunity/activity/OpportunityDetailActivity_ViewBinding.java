/*
 * Wires the views of the opportunity detail screen into the fields of an OpportunityDetailActivity
 * and attaches its click handlers. The constructor looks up each required view under a root view,
 * casts it, stores it on the target, and routes clicks to the target's clickSpread, clickTop and
 * onViewClicked methods. Views that received a listener are also kept in fields here, so unbind
 * can later clear the target's view fields and detach every listener in one pass.
 */
package com.alnoto.opportunity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.alnoto.R;

public class OpportunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; it stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private OpportunityDetailActivity target;

  /**
   * This field and the five like it each keep one view that got a click listener, so unbind can
   * remove that listener even when the target has no field for the view.
   */
  private View view7f090472;

  private View view7f090152;

  private View view7f090151;

  private View view7f090332;

  private View view7f090493;

  private View view7f090498;

  public OpportunityDetailActivity_ViewBinding(OpportunityDetailActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view, which
    // holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public OpportunityDetailActivity_ViewBinding(final OpportunityDetailActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing or the view has the wrong type; the
    // quoted description names the field or method in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_spread is needed both as the tvSpread field and as the click source for clickSpread, so
    // it is found once, then cast and stored separately.
    view = Utils.findRequiredView(source, R.id.tv_spread, "field 'tvSpread' and method 'clickSpread'");
    target.tvSpread = Utils.castView(view, R.id.tv_spread, "field 'tvSpread'", TextView.class);
    view7f090472 = view;
    // The debouncing listener suppresses rapid repeat clicks, so each handler runs once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpread();
      }
    });
    target.llSpreadContent = Utils.findRequiredViewAsType(source, R.id.ll_spread_content, "field 'llSpreadContent'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvOpportunityStatusName = Utils.findRequiredViewAsType(source, R.id.tv_opportunityStatusName, "field 'tvOpportunityStatusName'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contactPhone, "field 'tvContactPhone'", TextView.class);
    target.tvTrackerName = Utils.findRequiredViewAsType(source, R.id.tv_trackerName, "field 'tvTrackerName'", TextView.class);
    target.tvPurposeBunk = Utils.findRequiredViewAsType(source, R.id.tv_purposeBunk, "field 'tvPurposeBunk'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvFormatName = Utils.findRequiredViewAsType(source, R.id.tv_formatName, "field 'tvFormatName'", TextView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_categoryName, "field 'tvCategoryName'", TextView.class);
    target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate, "field 'tvCertificate'", TextView.class);
    target.tvEmergencyContact = Utils.findRequiredViewAsType(source, R.id.tv_emergencyContact, "field 'tvEmergencyContact'", TextView.class);
    target.tvContactPosition = Utils.findRequiredViewAsType(source, R.id.tv_contactPosition, "field 'tvContactPosition'", TextView.class);
    target.tvContactAddress = Utils.findRequiredViewAsType(source, R.id.tv_contactAddress, "field 'tvContactAddress'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // Both top-right icons route to the same clickTop method; the clicked view is passed on so the
    // handler can tell ivRight2 from ivRight.
    view = Utils.findRequiredView(source, R.id.iv_right2, "field 'ivRight2' and method 'clickTop'");
    target.ivRight2 = Utils.castView(view, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    view7f090152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'clickTop'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTop(p0);
      }
    });
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadow_layout, "field 'shadowLayout'", ShadowLayout.class);
    // tv_assign, tv_track and tv_transform are bound only for clicks, with no target field; all
    // three share onViewClicked, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_assign, "method 'onViewClicked'");
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_track, "method 'onViewClicked'");
    view7f090493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transform, "method 'onViewClicked'");
    view7f090498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpportunityDetailActivity target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so any later unbind hits the
    // check above.
    this.target = null;

    target.recyclerView = null;
    target.tvSpread = null;
    target.llSpreadContent = null;
    target.tvAddress = null;
    target.tvName = null;
    target.ivGender = null;
    target.tvOpportunityStatusName = null;
    target.tvContactPhone = null;
    target.tvTrackerName = null;
    target.tvPurposeBunk = null;
    target.tvBrandName = null;
    target.tvFormatName = null;
    target.tvCategoryName = null;
    target.tvCertificate = null;
    target.tvEmergencyContact = null;
    target.tvContactPosition = null;
    target.tvContactAddress = null;
    target.tvRemark = null;
    target.ivRight2 = null;
    target.ivRight = null;
    target.shadowLayout = null;

    // Detaching the listeners releases the anonymous listeners, each of which captures the target
    // activity.
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f090332.setOnClickListener(null);
    view7f090332 = null;
    view7f090493.setOnClickListener(null);
    view7f090493 = null;
    view7f090498.setOnClickListener(null);
    view7f090498 = null;
  }
}
