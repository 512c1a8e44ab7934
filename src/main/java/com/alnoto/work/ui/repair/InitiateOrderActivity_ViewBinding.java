/*
 * Binds InitiateOrderActivity's layout with ButterKnife: the constructor finds each required view
 * in the source hierarchy, assigns the display and input views to the activity's fields, and
 * attaches debounced click listeners that each call one no-argument handler. rlProject and llTime
 * are both fields and click targets; the other clickable views are held only in this class's
 * fields so unbind can detach them. unbind may run only once after construction and clears fields
 * and listeners together.
 */
package com.alnoto.work.ui.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class InitiateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses that to detect a repeated call.
   */
  private InitiateOrderActivity target;

  /**
   * This field and the ten below are kept only for unbind; each view carries a listener whose
   * anonymous class captures the activity.
   */
  private View rlProjectView;

  private View llTimeView;

  private View ivScanView;

  private View rlEventTypeView;

  private View rlGddlView;

  private View rlGdzlView;

  private View rlClsxView;

  private View rlFwlxView;

  private View rlGdsxView;

  private View rlGddjView;

  private View tvOrderOperationView;

  public InitiateOrderActivity_ViewBinding(InitiateOrderActivity target) {
    // Uses the decor view as the search root, so the activity's content view has to be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InitiateOrderActivity_ViewBinding(final InitiateOrderActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is found once and then cast, so one instance is both stored in rlProject and given
    // the listener; llTime below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.rl_project, "field 'rlProject' and method 'onLlProjectClicked'");
    target.rlProject = Utils.castView(view, R.id.rl_project, "field 'rlProject'", RelativeLayout.class);
    rlProjectView = view;
    // Every listener here calls a handler dedicated to its own view and ignores the clicked view
    // p0, so the activity needs no switch on ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlProjectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onLlTimeClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlTimeClicked();
      }
    });
    // These lookups attach no listener; the quoted text names the field ButterKnife reports if the
    // id is missing or the type differs.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tvSubmit is bound to the view with id tv_right; the click that calls tv_submit() is attached
    // separately to tv_order_operation further down.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvSubmit'", TextView.class);
    target.rlPosition = Utils.findRequiredViewAsType(source, R.id.rl_position, "field 'rlPosition'", RelativeLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tv_eventType, "field 'tvEventType'", TextView.class);
    // Only the lookup happens here; the RecyclerView's adapter and layout manager are left to the
    // activity.
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.pic_recyclerView, "field 'picRecyclerView'", RecyclerView.class);
    target.tvGddl = Utils.findRequiredViewAsType(source, R.id.tv_gddl, "field 'tvGddl'", TextView.class);
    target.tvGdzl = Utils.findRequiredViewAsType(source, R.id.tv_gdzl, "field 'tvGdzl'", TextView.class);
    target.tvClsx = Utils.findRequiredViewAsType(source, R.id.tv_clsx, "field 'tvClsx'", TextView.class);
    target.tvFwlx = Utils.findRequiredViewAsType(source, R.id.tv_fwlx, "field 'tvFwlx'", TextView.class);
    target.tvGdsx = Utils.findRequiredViewAsType(source, R.id.tv_gdsx, "field 'tvGdsx'", TextView.class);
    target.tvGddj = Utils.findRequiredViewAsType(source, R.id.tv_gddj, "field 'tvGddj'", TextView.class);
    // From here on, views are fetched with findRequiredView alone, since the activity holds no
    // field for them and only needs the click.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'scan'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    // Seven selection rows follow with the same shape: find the view, keep it for unbind, and
    // route its debounced click to the matching method, for example rl_eventType to
    // selectEventType and rl_gddl to selectGddl.
    view = Utils.findRequiredView(source, R.id.rl_eventType, "method 'selectEventType'");
    rlEventTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEventType();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gddl, "method 'selectGddl'");
    rlGddlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGddl();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gdzl, "method 'selectGdzl'");
    rlGdzlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGdzl();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clsx, "method 'selectClsx'");
    rlClsxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClsx();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fwlx, "method 'selectFwlx'");
    rlFwlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFwlx();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gdsx, "method 'selectGdsx'");
    rlGdsxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGdsx();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gddj, "method 'selectGddj'");
    rlGddjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGddj();
      }
    });
    // The description names only the method, because the field the activity holds for submitting
    // is tvSubmit on tv_right, not this view.
    view = Utils.findRequiredView(source, R.id.tv_order_operation, "method 'tv_submit'");
    tvOrderOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
  }

  @Override
  public void unbind() {
    InitiateOrderActivity target = this.target;
    // this.target is nulled right after the check, so a second unbind throws rather than touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 fields assigned in the constructor are nulled here; a field added there needs a
    // matching line here.
    target.ivBack = null;
    target.tvTitle = null;
    target.rlProject = null;
    target.llTime = null;
    target.etPhone = null;
    target.etName = null;
    target.etExplain = null;
    target.etPosition = null;
    target.tvProject = null;
    target.tvTime = null;
    target.tvSubmit = null;
    target.rlPosition = null;
    target.radioGroup = null;
    target.tvEventType = null;
    target.picRecyclerView = null;
    target.tvGddl = null;
    target.tvGdzl = null;
    target.tvClsx = null;
    target.tvFwlx = null;
    target.tvGdsx = null;
    target.tvGddj = null;

    // All eleven listeners are detached before their references are dropped, which removes the
    // listeners' hold on the activity.
    rlProjectView.setOnClickListener(null);
    rlProjectView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    rlEventTypeView.setOnClickListener(null);
    rlEventTypeView = null;
    rlGddlView.setOnClickListener(null);
    rlGddlView = null;
    rlGdzlView.setOnClickListener(null);
    rlGdzlView = null;
    rlClsxView.setOnClickListener(null);
    rlClsxView = null;
    rlFwlxView.setOnClickListener(null);
    rlFwlxView = null;
    rlGdsxView.setOnClickListener(null);
    rlGdsxView = null;
    rlGddjView.setOnClickListener(null);
    rlGddjView = null;
    tvOrderOperationView.setOnClickListener(null);
    tvOrderOperationView = null;
  }
}
