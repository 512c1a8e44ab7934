/*
 * Binds UploadDialog's ring and label fields by id from the dialog's window and sets them to null
 * on unbind. A missing or wrongly typed view makes binding fail, and a second unbind throws
 * IllegalStateException.
 */
package com.alnoto.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.king.view.circleprogressview.CircleProgressView;
import com.alnoto.R;

public class UploadDialog_ViewBinding implements Unbinder {
  private UploadDialog target;

  public UploadDialog_ViewBinding(UploadDialog target) {
    // Uses the decor view as the search root, so the dialog layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public UploadDialog_ViewBinding(UploadDialog target, View source) {
    this.target = target;

    target.cpv = Utils.findRequiredViewAsType(source, R.id.cpv, "field 'cpv'", CircleProgressView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpv = null;
    target.tvProgress = null;
  }
}
