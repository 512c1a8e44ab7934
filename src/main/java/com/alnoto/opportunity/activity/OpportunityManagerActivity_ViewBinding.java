/*
 * Connects the opportunity manager screen's views to its fields and click handlers, then
 * disconnects them. The constructor finds each required view under a root view, stores it in the
 * activity's field, and attaches debounced click listeners that call the activity's methods. Every
 * view that gets a listener is also kept here, so that unbind can remove that listener later.
 * unbind works only once: it clears the activity's view fields and detaches every listener.
 */
package com.alnoto.opportunity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnoto.R;

public class OpportunityManagerActivity_ViewBinding implements Unbinder {
  private OpportunityManagerActivity target;

  /**
   * Each of these ClickView fields holds a view that has a listener, so unbind can detach it.
   * ivRight's view is kept here as well, because unbind clears target.ivRight before it removes
   * the listeners.
   */
  private View ivRightClickView;

  private View tvIncreaseClickView;

  private View ivSearchClickView;

  private View llProjectClickView;

  private View llStatusClickView;

  public OpportunityManagerActivity_ViewBinding(OpportunityManagerActivity target) {
    // The window's decor view is the root of the whole activity layout, so every id below is
    // searched in that layout.
    this(target, target.getWindow().getDecorView());
  }

  public OpportunityManagerActivity_ViewBinding(final OpportunityManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // iv_right is looked up once and then cast, because the same view serves as a field and as the
    // trigger for clickAssign.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'clickAssign'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAssign();
      }
    });
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.ivProjectArrow = Utils.findRequiredViewAsType(source, R.id.iv_project_arrow, "field 'ivProjectArrow'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivStatusArrow = Utils.findRequiredViewAsType(source, R.id.iv_status_arrow, "field 'ivStatusArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_increase, "method 'clickIncrease'");
    tvIncreaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIncrease();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'clickSearch'");
    ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    // ll_project and ll_status both call onViewClicked and pass the clicked view p0, so the
    // activity must tell them apart by that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.ll_project, "method 'onViewClicked'");
    llProjectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onViewClicked'");
    llStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpportunityManagerActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivRight = null;
    target.tvProject = null;
    target.ivProjectArrow = null;
    target.tvStatus = null;
    target.ivStatusArrow = null;

    // Setting the listeners to null drops the anonymous listeners, which hold target, so the views
    // no longer refer to the activity.
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    tvIncreaseClickView.setOnClickListener(null);
    tvIncreaseClickView = null;
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
    llProjectClickView.setOnClickListener(null);
    llProjectClickView = null;
    llStatusClickView.setOnClickListener(null);
    llStatusClickView = null;
  }
}
