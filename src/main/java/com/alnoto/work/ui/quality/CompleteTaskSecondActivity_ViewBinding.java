/*
 * Binds CompleteTaskSecondActivity's seven view fields and connects two clicks: the confirm text
 * calls onViewClicked() with no argument, and the take-photo icon calls takePhoto(). The
 * activity's onCreate uses tvCurrentLocation and both RecyclerViews directly, so binding must be
 * done before that code runs. Each required lookup throws IllegalStateException naming the field
 * when its id is missing from the layout. unbind() clears every field and both listeners, and
 * throws if it is called a second time.
 */
package com.alnoto.work.ui.quality;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class CompleteTaskSecondActivity_ViewBinding implements Unbinder {
  private CompleteTaskSecondActivity target;

  private View tvConfirmView;

  private View ivTakePhotoView;

  public CompleteTaskSecondActivity_ViewBinding(CompleteTaskSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteTaskSecondActivity_ViewBinding(final CompleteTaskSecondActivity target, View source) {
    this.target = target;

    View view;
    target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_confirm is both a field and a click target, so it is found once, cast for the field, and
    // kept as a plain view so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    target.samplePicRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_sample_pic, "field 'samplePicRecyclerView'", RecyclerView.class);
    target.tvSamplePic = Utils.findRequiredViewAsType(source, R.id.tv_sample_pic, "field 'tvSamplePic'", TextView.class);
    // The take-photo icon has no field on the activity; only its view is kept here, for unbind().
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "method 'takePhoto'");
    ivTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    CompleteTaskSecondActivity target = this.target;
    // Nulling target before the cleanup makes any later call throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentLocation = null;
    target.recyclerView = null;
    target.tvConfirm = null;
    target.llPhoto = null;
    target.tvPicNum = null;
    target.samplePicRecyclerView = null;
    target.tvSamplePic = null;

    // Detaching both listeners drops their references back to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivTakePhotoView.setOnClickListener(null);
    ivTakePhotoView = null;
  }
}
