/*
 * Wires DispatchOrderActivity's views with ButterKnife: the constructor finds each required view
 * in the source hierarchy, stores the display views in the activity's fields, and attaches
 * debounced click listeners that forward taps to the activity's handlers. Views used only for
 * clicks are kept in this class's own fields, because unbind needs them to detach their listeners.
 * unbind must follow construction and may run only once; it clears the activity's fields and every
 * listener together.
 */
package com.alnoto.work.ui.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class DispatchOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private DispatchOrderActivity target;

  /**
   * The activity also receives this view as tvOrderOperation, but unbind detaches its listener
   * through this reference.
   */
  private View tvOrderOperationView;

  /**
   * This field and the five below have no counterpart on the activity; they exist only so unbind
   * can remove the listeners on those rows.
   */
  private View llDispatchPeopleView;

  private View llLargeClassView;

  private View llSmallClassView;

  private View llServiceTypeView;

  private View llLevelView;

  private View llGdLimitTimeView;

  public DispatchOrderActivity_ViewBinding(DispatchOrderActivity target) {
    // Searches the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DispatchOrderActivity_ViewBinding(final DispatchOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call both finds and casts; the quoted text is what ButterKnife
    // reports in its exception when the id is missing or the view has another type.
    target.tvDutyGroup = Utils.findRequiredViewAsType(source, R.id.tv_duty_group, "field 'tvDutyGroup'", TextView.class);
    target.tvDispatchPeople = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_people, "field 'tvDispatchPeople'", TextView.class);
    target.tvLargeClass = Utils.findRequiredViewAsType(source, R.id.tv_large_class, "field 'tvLargeClass'", TextView.class);
    target.tvSmallClass = Utils.findRequiredViewAsType(source, R.id.tv_small_class, "field 'tvSmallClass'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvGdLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_gd_limit_time, "field 'tvGdLimitTime'", TextView.class);
    target.tvLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tvLimitTime'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // The view is found once and then cast, so the same instance becomes both the field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_order_operation, "field 'tvOrderOperation' and method 'clickOrderOperation'");
    target.tvOrderOperation = Utils.castView(view, R.id.tv_order_operation, "field 'tvOrderOperation'", TextView.class);
    tvOrderOperationView = view;
    // DebouncingOnClickListener lets a burst of rapid taps reach the handler once, so a double tap
    // does not run clickOrderOperation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrderOperation();
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'tvMaxNum'", TextView.class);
    // All six row clicks go to the single onViewClicked and pass the clicked view p0, so the
    // activity tells the rows apart by its id.
    view = Utils.findRequiredView(source, R.id.ll_dispatch_people, "method 'onViewClicked'");
    llDispatchPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_large_class, "method 'onViewClicked'");
    llLargeClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_small_class, "method 'onViewClicked'");
    llSmallClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_type, "method 'onViewClicked'");
    llServiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level, "method 'onViewClicked'");
    llLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gd_limit_time, "method 'onViewClicked'");
    llGdLimitTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DispatchOrderActivity target = this.target;
    // this.target is cleared right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDutyGroup = null;
    target.tvDispatchPeople = null;
    target.tvLargeClass = null;
    target.tvSmallClass = null;
    target.tvServiceType = null;
    target.tvGdLimitTime = null;
    target.tvLimitTime = null;
    target.tvLevel = null;
    target.tvOrderOperation = null;
    target.etRemark = null;
    target.tvMaxNum = null;

    // Each listener's anonymous class captures target, so detaching them drops the views' hold on
    // the activity.
    tvOrderOperationView.setOnClickListener(null);
    tvOrderOperationView = null;
    llDispatchPeopleView.setOnClickListener(null);
    llDispatchPeopleView = null;
    llLargeClassView.setOnClickListener(null);
    llLargeClassView = null;
    llSmallClassView.setOnClickListener(null);
    llSmallClassView = null;
    llServiceTypeView.setOnClickListener(null);
    llServiceTypeView = null;
    llLevelView.setOnClickListener(null);
    llLevelView = null;
    llGdLimitTimeView.setOnClickListener(null);
    llGdLimitTimeView = null;
  }
}
