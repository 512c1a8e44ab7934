/*
 * Connects AssignOpportunityActivity to its layout. It finds the list, the assignee label and the
 * select-all label, and gives debounced click listeners to those two labels plus the cancel and
 * commit views. Each of the four clickable views is kept in a field so that unbind, which must be
 * called once, can remove its listener.
 */
package com.alnoto.opportunity.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class AssignOpportunityActivity_ViewBinding implements Unbinder {
  private AssignOpportunityActivity target;

  private View tvAssignPersonView;
  private View tvSelectAllView;
  private View tvCancelView;
  private View tvCommitView;

  public AssignOpportunityActivity_ViewBinding(AssignOpportunityActivity target) {
    // Searches from the window's decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AssignOpportunityActivity_ViewBinding(final AssignOpportunityActivity target, View source
      ) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A single lookup serves both the field and the click handler; castView then checks the view's
    // type before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_assign_person, "field 'tvAssignPerson' and method 'clickAssignPerson'");
    target.tvAssignPerson = Utils.castView(view, R.id.tv_assign_person, "field 'tvAssignPerson'", TextView.class);
    tvAssignPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAssignPerson();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'clickSelectAll'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'clickCommit'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit();
      }
    });
  }

  @Override
  public void unbind() {
    AssignOpportunityActivity target = this.target;
    // A second call throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAssignPerson = null;
    target.tvSelectAll = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    tvAssignPersonView.setOnClickListener(null);
    tvAssignPersonView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
