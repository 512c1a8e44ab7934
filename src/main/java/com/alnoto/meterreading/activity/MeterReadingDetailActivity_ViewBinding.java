/*
 * Binds MeterReadingDetailActivity's annotated view fields to views found under a root view and
 * wires up its four click handlers, then undoes all of this in unbind. The constructor looks up
 * each id with Butterknife's required lookups, so a missing view fails at bind time, and casts
 * each view to its field's type. The four clickable views are also kept in fields so unbind can
 * detach their listeners. unbind works once: it throws if already cleared, otherwise it nulls the
 * target's view fields and removes the listeners.
 */
package com.alnoto.meterreading.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnoto.R;

public class MeterReadingDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, and a null value marks the bindings as already cleared.
	 */
	private MeterReadingDetailActivity target;

	/**
	 * These four fields hold the clickable views so their click listeners can be removed in
	 * unbind.
	 */
	private View view7f0903d1;
	private View view7f090450;
	private View view7f090159;
	private View view7f090392;

	public MeterReadingDetailActivity_ViewBinding(MeterReadingDetailActivity target) {
		// Uses the window's decor view as the root, so each id is searched across the whole
		// activity window.
		this(target, target.getWindow().getDecorView());
	}

	public MeterReadingDetailActivity_ViewBinding(final MeterReadingDetailActivity target, View source) {
		this.target = target;

		View view;
		target.ivYb = Utils.findRequiredViewAsType(source, R.id.iv_yb, "field 'ivYb'", ImageView.class);
		target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
		target.tvMeter = Utils.findRequiredViewAsType(source, R.id.tv_meter, "field 'tvMeter'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.tvLastNum = Utils.findRequiredViewAsType(source, R.id.tv_last_num, "field 'tvLastNum'", TextView.class);
		// For each clickable view, the view is fetched once untyped, cast for the field, and kept
		// for listener removal. The description string names both the field and the method for the
		// lookup error message.
		view = Utils.findRequiredView(source, R.id.tv_left_operation, "field 'tvLeftOperation' and method 'clickLeftOperation'");
		target.tvLeftOperation = Utils.castView(view, R.id.tv_left_operation, "field 'tvLeftOperation'", TextView.class);
		view7f0903d1 = view;
		// DebouncingOnClickListener ignores a further tap that arrives before the main thread
		// re-enables clicks, so a quick double tap reaches the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickLeftOperation();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_right_operation, "field 'tvRightOperation' and method 'clickRightOperation'");
		target.tvRightOperation = Utils.castView(view, R.id.tv_right_operation, "field 'tvRightOperation'", TextView.class);
		view7f090450 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickRightOperation();
			}
		});
		// Views without a click handler are fetched and cast in one step and are not kept anywhere
		// else.
		target.etReadNum = Utils.findRequiredViewAsType(source, R.id.et_readNum, "field 'etReadNum'", EditText.class);
		target.tvMeterNum = Utils.findRequiredViewAsType(source, R.id.tv_meterNum, "field 'tvMeterNum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'clickTakePhoto'");
		target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
		view7f090159 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickTakePhoto();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_example, "field 'tvExample' and method 'clickExample'");
		target.tvExample = Utils.castView(view, R.id.tv_example, "field 'tvExample'", TextView.class);
		view7f090392 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickExample();
			}
		});
		target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		MeterReadingDetailActivity target = this.target;
		// A second call to unbind throws, because the first call already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before any other work, so the check above trips on every later call.
		this.target = null;

		// Nulls every bound view field so the activity no longer holds references to these views.
		target.ivYb = null;
		target.tvRoomName = null;
		target.tvMeter = null;
		target.tvTime = null;
		target.tvLastNum = null;
		target.tvLeftOperation = null;
		target.tvRightOperation = null;
		target.etReadNum = null;
		target.tvMeterNum = null;
		target.ivTakePhoto = null;
		target.tvExample = null;
		target.llOperation = null;

		// Each listener is removed before its view reference is dropped, so the views stop
		// pointing back at the activity through their click callbacks.
		view7f0903d1.setOnClickListener(null);
		view7f0903d1 = null;
		view7f090450.setOnClickListener(null);
		view7f090450 = null;
		view7f090159.setOnClickListener(null);
		view7f090159 = null;
		view7f090392.setOnClickListener(null);
		view7f090392 = null;
	}
}
