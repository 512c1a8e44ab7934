/*
 * Connects CompletePatrolActivity's fields to views in a layout and sends clicks on six of those
 * views to the activity's handler methods. The constructor looks up each view by id and casts it
 * to the field's type. For clickable views it also keeps the view and attaches a listener that
 * calls one handler. unbind reverses this: it clears every field, removes each stored listener and
 * drops the stored views. It may be called only once per binding.
 */
package com.alnoto.work.ui.quality;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;
import com.alnoto.widget.EquipScoreView;

public class CompletePatrolActivity_ViewBinding implements Unbinder {
  private CompletePatrolActivity target;

  /**
   * These six views are kept only so unbind can detach their click listeners; non-clickable views
   * are not stored here.
   */
  private View tvCommitView;
  private View llLaunchRectificationView;
  private View llPatrolView;
  private View tvSamplePicView;
  private View llSelectRectificationView;
  private View tvTaskStatusView;

  /**
   * The window's decor view is the search root, so lookups see the whole activity layout once its
   * content view is set.
   */
  public CompletePatrolActivity_ViewBinding(CompletePatrolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it to call the handler.
   */
  public CompletePatrolActivity_ViewBinding(final CompletePatrolActivity target, View source) {
    this.target = target;

    // This variable is reused for every clickable view: it holds the found view just long enough
    // to cast it, store it and attach its listener.
    View view;
    target.tvRectification = Utils.findRequiredViewAsType(source, R.id.tv_rectification, "field 'tvRectification'", TextView.class);
    target.tvPatrol = Utils.findRequiredViewAsType(source, R.id.tv_patrol, "field 'tvPatrol'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recyclerView_images, "field 'recyclerViewImage'", RecyclerView.class);
    target.recyclerViewCheck = Utils.findRequiredViewAsType(source, R.id.recyclerView_check, "field 'recyclerViewCheck'", RecyclerView.class);
    // Clickable views take two steps, findRequiredView and then castView, because the uncast view
    // is also needed as the listener holder. Any missing id or wrong type throws during
    // construction.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls commit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    // Tapping this row calls launchRectification, which is separate from rectification bound
    // further down.
    view = Utils.findRequiredView(source, R.id.ll_launch_rectification, "field 'llLaunchRectification' and method 'launchRectification'");
    target.llLaunchRectification = Utils.castView(view, R.id.ll_launch_rectification, "field 'llLaunchRectification'", LinearLayout.class);
    llLaunchRectificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchRectification();
      }
    });
    target.tvLaunchRectificationNum = Utils.findRequiredViewAsType(source, R.id.tv_launch_rectification_num, "field 'tvLaunchRectificationNum'", TextView.class);
    target.equipScoreView = Utils.findRequiredViewAsType(source, R.id.equip_score_view, "field 'equipScoreView'", EquipScoreView.class);
    target.tvCheckType = Utils.findRequiredViewAsType(source, R.id.tv_check_type, "field 'tvCheckType'", TextView.class);
    target.tvPassType = Utils.findRequiredViewAsType(source, R.id.tv_pass_type, "field 'tvPassType'", TextView.class);
    target.tvExplainType = Utils.findRequiredViewAsType(source, R.id.tv_explain_type, "field 'tvExplainType'", TextView.class);
    target.tvRectificationType = Utils.findRequiredViewAsType(source, R.id.tv_rectification_type, "field 'tvRectificationType'", TextView.class);
    target.tvPicType = Utils.findRequiredViewAsType(source, R.id.tv_pic_type, "field 'tvPicType'", TextView.class);
    // Tapping the patrol row calls patrol with no arguments.
    view = Utils.findRequiredView(source, R.id.ll_patrol, "field 'llPatrol' and method 'patrol'");
    target.llPatrol = Utils.castView(view, R.id.ll_patrol, "field 'llPatrol'", LinearLayout.class);
    llPatrolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.patrol();
      }
    });
    target.tvStepName = Utils.findRequiredViewAsType(source, R.id.tv_step_name, "field 'tvStepName'", TextView.class);
    target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
    // This handler is the no-argument onViewClicked, so it cannot tell which view was tapped; only
    // this view is routed to it.
    view = Utils.findRequiredView(source, R.id.tv_sample_pic, "field 'tvSamplePic' and method 'onViewClicked'");
    target.tvSamplePic = Utils.castView(view, R.id.tv_sample_pic, "field 'tvSamplePic'", TextView.class);
    tvSamplePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // This row calls rectification, which is different from the launchRectification row above.
    view = Utils.findRequiredView(source, R.id.ll_select_rectification, "field 'llSelectRectification' and method 'rectification'");
    target.llSelectRectification = Utils.castView(view, R.id.ll_select_rectification, "field 'llSelectRectification'", LinearLayout.class);
    llSelectRectificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rectification();
      }
    });
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_task_time, "field 'tvTaskTime'", TextView.class);
    // The task-status text is clickable and calls clickSelectEmployee, not a status handler.
    view = Utils.findRequiredView(source, R.id.tv_task_status, "field 'tvTaskStatus' and method 'clickSelectEmployee'");
    target.tvTaskStatus = Utils.castView(view, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
    tvTaskStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectEmployee();
      }
    });
    target.llRecentComplete = Utils.findRequiredViewAsType(source, R.id.ll_recent_complete, "field 'llRecentComplete'", LinearLayout.class);
    // The two divider lines are bound as plain View, so no cast step is needed.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
  }

  /**
   * Order matters only for the first line: target is nulled before anything else, so a second call
   * hits the exception.
   */
  @Override
  public void unbind() {
    CompletePatrolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's view references be released after unbinding.
    target.tvRectification = null;
    target.tvPatrol = null;
    target.scrollView = null;
    target.llContent = null;
    target.tvTip = null;
    target.recyclerViewImage = null;
    target.recyclerViewCheck = null;
    target.tvCommit = null;
    target.etExplain = null;
    target.llLaunchRectification = null;
    target.tvLaunchRectificationNum = null;
    target.equipScoreView = null;
    target.tvCheckType = null;
    target.tvPassType = null;
    target.tvExplainType = null;
    target.tvRectificationType = null;
    target.tvPicType = null;
    target.llPatrol = null;
    target.tvStepName = null;
    target.tvCurrentLocation = null;
    target.tvSamplePic = null;
    target.llSelectRectification = null;
    target.tvTaskName = null;
    target.tvTaskTime = null;
    target.tvTaskStatus = null;
    target.llRecentComplete = null;
    target.viewLine1 = null;
    target.viewLine2 = null;

    // Each listener holds the captured target, so removing it from the view stops the view from
    // keeping the activity reachable. The stored view field is then dropped too.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    llLaunchRectificationView.setOnClickListener(null);
    llLaunchRectificationView = null;
    llPatrolView.setOnClickListener(null);
    llPatrolView = null;
    tvSamplePicView.setOnClickListener(null);
    tvSamplePicView = null;
    llSelectRectificationView.setOnClickListener(null);
    llSelectRectificationView = null;
    tvTaskStatusView.setOnClickListener(null);
    tvTaskStatusView = null;
  }
}
