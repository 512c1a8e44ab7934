/*
 * Connects MeterReadingMainActivity's annotated fields and click methods to views in its layout,
 * and undoes this on unbind. The constructor finds each required view by id, casts it to the
 * field's type, and wires tv_temporary_save and tv_complete to clickTemporarySave and
 * clickComplete through debouncing listeners. The two clicked views are kept in fields so unbind
 * can remove their listeners.
 */
package com.alnoto.meterreading.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.alnoto.R;

public class MeterReadingMainActivity_ViewBinding implements Unbinder {
  private MeterReadingMainActivity target;

  /**
   * The tv_temporary_save view, kept so unbind can detach its listener.
   */
  private View view2131297413;

  /**
   * The tv_complete view, kept so unbind can detach its listener.
   */
  private View view2131297115;

  public MeterReadingMainActivity_ViewBinding(MeterReadingMainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MeterReadingMainActivity_ViewBinding(final MeterReadingMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the text
    // names the field in that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvMeterNum = Utils.findRequiredViewAsType(source, R.id.tv_meterNum, "field 'tvMeterNum'", TextView.class);
    target.tvPlanDate = Utils.findRequiredViewAsType(source, R.id.tv_planEndDate, "field 'tvPlanDate'", TextView.class);
    target.ivMeterBg = Utils.findRequiredViewAsType(source, R.id.iv_meter_bg, "field 'ivMeterBg'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_temporary_save, "method 'clickTemporarySave'");
    view2131297413 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not start
    // two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTemporarySave();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'clickComplete'");
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete();
      }
    });
  }

  @Override
  public void unbind() {
    MeterReadingMainActivity target = this.target;
    // target is cleared before anything else, so unbind works once and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.tvStatus = null;
    target.tvProjectName = null;
    target.tvMeterNum = null;
    target.tvPlanDate = null;
    target.ivMeterBg = null;
    target.llBottom = null;

    // Detaching the listeners drops their references to the activity.
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
  }
}
