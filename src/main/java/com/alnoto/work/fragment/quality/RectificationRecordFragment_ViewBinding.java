/*
 * The constructor looks up R.id.recyclerView in the source view and assigns it to the fragment's
 * recyclerView. The fragment is held only until unbind, which clears both that field and this
 * reference.
 */
package com.alnoto.work.fragment.quality;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.R;

/**
 * ButterKnife binding of RectificationRecordFragment: its record list.
 */
public class RectificationRecordFragment_ViewBinding implements Unbinder {
  private RectificationRecordFragment target;

  public RectificationRecordFragment_ViewBinding(RectificationRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RectificationRecordFragment target = this.target;
    // Calling unbind after the bindings are cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
