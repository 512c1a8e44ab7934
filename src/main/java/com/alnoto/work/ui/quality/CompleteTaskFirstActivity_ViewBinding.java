/*
 * Binds CompleteTaskFirstActivity's four zone-info text views and sends clicks on the scan icon to
 * scan(). The icon has no field on the activity, so its view is kept here only so that unbind()
 * can detach its listener. Each lookup throws if its id is missing, and unbind() may run only
 * once.
 */
package com.alnoto.work.ui.quality;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class CompleteTaskFirstActivity_ViewBinding implements Unbinder {
  private CompleteTaskFirstActivity target;

  private View ivScanView;

  public CompleteTaskFirstActivity_ViewBinding(CompleteTaskFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteTaskFirstActivity_ViewBinding(final CompleteTaskFirstActivity target, View source) {
    this.target = target;

    View view;
    target.tvAreaLocation = Utils.findRequiredViewAsType(source, R.id.tv_area_location, "field 'tvAreaLocation'", TextView.class);
    target.tvAreaNum = Utils.findRequiredViewAsType(source, R.id.tv_area_num, "field 'tvAreaNum'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    // Looked up without a cast because only the click is needed, not a typed field.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'scan'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  public void unbind() {
    CompleteTaskFirstActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaLocation = null;
    target.tvAreaNum = null;
    target.tvProjectName = null;
    target.tvAreaName = null;

    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
