/*
 * Sets VisitRecordView's header and list fields from its own child views by id and clears them on
 * unbind. Both lookups are required, so the inflated layout must contain these ids with matching
 * types. Unbinding a second time throws IllegalStateException.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

public class VisitRecordView_ViewBinding implements Unbinder {
  private VisitRecordView target;

  public VisitRecordView_ViewBinding(VisitRecordView target) {
    // The view is its own search root, because init adds the inflated layout as its child.
    this(target, target);
  }

  public VisitRecordView_ViewBinding(VisitRecordView target, View source) {
    this.target = target;

    target.tvVisitCount = Utils.findRequiredViewAsType(source, R.id.tv_visit_count, "field 'tvVisitCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitRecordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVisitCount = null;
    target.recyclerView = null;
  }
}
