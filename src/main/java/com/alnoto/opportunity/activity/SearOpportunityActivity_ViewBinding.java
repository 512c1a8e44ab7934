/*
 * Connects the search screen's six views to the activity's fields and links the cancel button to
 * clickCancel. Each view is required: a missing id or a wrong type throws during binding. unbind
 * clears those fields and the cancel listener, and it can be called only once.
 */
package com.alnoto.opportunity.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;
import com.alnoto.widget.ClearEditText;

public class SearOpportunityActivity_ViewBinding implements Unbinder {
  private SearOpportunityActivity target;

  private View tvCancelClickView;

  public SearOpportunityActivity_ViewBinding(SearOpportunityActivity target) {
    // The decor view is the root of the activity's whole window, so every id is searched in the
    // full layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearOpportunityActivity_ViewBinding(final SearOpportunityActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'historyRv'", RecyclerView.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'llSearchHistory'", LinearLayout.class);
    // Only the view is kept, because the activity needs the click and has no field for this
    // button.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SearOpportunityActivity target = this.target;
    // target is nulled before the cleanup, so a repeated unbind fails fast instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.llSearch = null;
    target.empty = null;
    target.recyclerView = null;
    target.historyRv = null;
    target.llSearchHistory = null;

    // Removing the listener drops its reference to target, so the button no longer keeps the
    // activity alive.
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
  }
}
