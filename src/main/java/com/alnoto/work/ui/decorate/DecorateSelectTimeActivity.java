/*
 * Lets the user choose a visiting time range with two hour-and-minute pickers shown one after the
 * other. Tapping the period row resets the start picker to the current time and opens it.
 * Confirming a start time opens the end picker, and confirming an end time closes both. Both
 * pickers use the same custom layout, whose own submit and cancel buttons call returnData and
 * dismiss.
 */
package com.alnoto.work.ui.decorate;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;

import java.util.Calendar;
import java.util.Date;

public class DecorateSelectTimeActivity extends BaseToolBarActivity {

	@BindView(R.id.tv_date)
	TextView tvDate;
	@BindView(R.id.tv_period)
	TextView tvPeriod;

	private TimePickerView mStartTimePicker;
	/**
	 * Assigned right after mStartTimePicker in onCreate. The start picker's callback can only fire
	 * after a user action, so by then this field is set.
	 */
	private TimePickerView mEndTimePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStartTimePicker();
		initEndTimePicker();
	}

	private void initStartTimePicker() {
		mStartTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// The start picker stays open underneath while the end picker is shown on top of
				// it.
				mEndTimePicker.show();
			}
		})
				.setLayoutRes(R.layout.pickerview_time, new CustomListener() {

					@Override
					public void customLayout(View v) {
						Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
						Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
						btnSubmit.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// returnData makes the picker pass its current wheel value to the
								// OnTimeSelectListener given to the builder.
								mStartTimePicker.returnData();
							}
						});
						btnCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Cancel on the start picker closes only that picker; the end
								// picker has not been opened at that point.
								mStartTimePicker.dismiss();
							}
						});
					}
				})
				.setType(new boolean[]{false, false, false, true, true, false})
				.build();
	}

	private void initEndTimePicker() {
		mEndTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// Closing both pickers returns the user to the activity once a full range has been
				// confirmed.
				mEndTimePicker.dismiss();
				mStartTimePicker.dismiss();
			}
		})
				.setLayoutRes(R.layout.pickerview_time, new CustomListener() {

					@Override
					public void customLayout(View v) {
						Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
						Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
						btnSubmit.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mEndTimePicker.returnData();
							}
						});
						btnCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Cancel here closes only the end picker, which leaves the start
								// picker showing so the start time can be picked again.
								mEndTimePicker.dismiss();
							}
						});
					}
				})
				.setType(new boolean[]{false, false, false, true, true, false})
				.build();
	}

	@OnClick({R.id.ll_select_date, R.id.ll_select_period})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_select_date:
				break;
			case R.id.ll_select_period:
				// Resets the wheels to the current time on every open, so a value from an earlier
				// opening is not kept.
				mStartTimePicker.setDate(Calendar.getInstance());
				mStartTimePicker.show();
				break;
		}
	}

	@Override
	public String getCurrentTitle() {
		return "修改上门时间";
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_decorate_select_time;
	}
}
