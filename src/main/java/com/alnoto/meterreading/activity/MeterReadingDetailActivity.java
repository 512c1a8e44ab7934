/*
 * Screen for reading one room's meter within a task. It loads the room detail by taskInfoId and
 * displays it. The user types a reading and can add a camera photo, and both are saved through
 * MeterReadingBiz.meterRead. The left and right buttons step to the previous or next room using
 * the preId and nextId from the detail, saving any typed reading first. On the last room the right
 * button submits and closes, and on the first room the left button just closes. mRoomDetail and
 * mUrl hold the current room and its uploaded photo URL, and each load resets both.
 */
package com.alnoto.meterreading.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.http.CommonBiz;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.meterreading.MeterReadingBiz;
import com.alnoto.meterreading.MeterReadingHelper;
import com.alnoto.meterreading.entity.MeterRoomDetail;
import com.alnoto.picupload.UploadHelper;
import com.alnoto.utils.LoadingUtil;
import com.alnoto.utils.SelectPictureResultUtil;
import com.alnoto.utils.Utils;
import com.alnoto.widget.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MeterReadingDetailActivity extends BaseToolBarActivity {

	@BindView(R.id.iv_yb)
	ImageView ivYb;
	@BindView(R.id.tv_room_name)
	TextView tvRoomName;
	@BindView(R.id.tv_meter)
	TextView tvMeter;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_last_num)
	TextView tvLastNum;
	@BindView(R.id.tv_left_operation)
	TextView tvLeftOperation;
	@BindView(R.id.tv_right_operation)
	TextView tvRightOperation;
	@BindView(R.id.et_readNum)
	EditText etReadNum;
	@BindView(R.id.tv_meterNum)
	TextView tvMeterNum;
	@BindView(R.id.iv_take_photo)
	ImageView ivTakePhoto;
	@BindView(R.id.tv_example)
	TextView tvExample;
	@BindView(R.id.ll_operation)
	LinearLayout llOperation;
	/**
	 * Taken from the launching intent and used only for the first load. Later rooms are loaded by
	 * preId or nextId, and this field is not updated.
	 */
	private String mTaskInfoId;
	private String mUrl;
	/**
	 * Replaced by each successful load. The text watcher and both button handlers dereference it,
	 * so they depend on a load having completed.
	 */
	private MeterRoomDetail mRoomDetail;

	@Override
	public String getCurrentTitle() {
		return "任务详情";
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_meter_reading_detail;
	}


	/**
	 * The id travels under the key "taskInfoId", which is the key getIntentData reads back.
	 */
	public static void start(Context context, String taskInfoId) {
		Intent intent = new Intent(context, MeterReadingDetailActivity.class);
		intent.putExtra("taskInfoId", taskInfoId);
		context.startActivity(intent);
	}

	@Override
	public void getIntentData() {
		mTaskInfoId = getIntent().getStringExtra("taskInfoId");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The watcher is attached before the first load, so the setText in onNext also triggers it
		// and colours the loaded reading.
		addTextChangeListener();
		//加载当前房间的任务详情
		getRoomTaskDetail(mTaskInfoId);
	}

	private void addTextChangeListener() {
		etReadNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// An emptied field keeps whatever colour it last had.
				if (TextUtils.isEmpty(charSequence.toString())) {
					return;
				}
				// A missing last reading counts as 0, the same default that tvLastNum displays.
				String lastReading = TextUtils.isEmpty(mRoomDetail.lastReading) ? "0" : mRoomDetail.lastReading;
				try {
					// For example, with a last reading of 120.5, typing 98 turns the text red,
					// while typing 120.5 or more turns it blue.
					if (Double.parseDouble(charSequence.toString()) < Double.parseDouble(lastReading)) {
						etReadNum.setTextColor(Color.parseColor("#FF0303"));
					} else {
						etReadNum.setTextColor(Color.parseColor("#4278BE"));
					}
				} catch (NumberFormatException e) {
					// Text that does not parse, such as a lone ".", leaves the colour unchanged.
					return;
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
				String temp = editable.toString();
				// Keeps at most two digits after the first dot. For example, "3.145" has three
				// digits after the dot at index 1, so the character at index 4 is removed, leaving
				// "3.14".
				int posDot = temp.indexOf(".");
				// The check posDot <= 0 skips both text with no dot and text with a leading dot,
				// so ".123" is never trimmed.
				if (posDot <= 0) {
					return;
				}
				if (temp.length() - posDot - 1 > 2) {
					// Each delete re-enters this watcher, so a pasted "3.14567" is cut one digit
					// at a time until it becomes "3.14".
					editable.delete(posDot + 3, posDot + 4);
				}
			}
		});
	}

	/**
	 * 根据 taskInfoId， preId ，nextId 获取房间任务详情
	 */
	private void getRoomTaskDetail(String taskInfoId) {
		LoadingUtil.showLoadingDialog(this);
		MeterReadingBiz.getRoomTaskDetail(taskInfoId)
				.subscribe(new ObserverAdapter<MeterRoomDetail>() {

					@Override
					public void onNext(MeterRoomDetail value) {
						LoadingUtil.dismissDialog();
						// Assigned before the setText below because that call triggers the
						// watcher, which reads mRoomDetail.lastReading.
						mRoomDetail = value;
						// Clears the previous room's photo URL so it is not saved with this room's
						// reading.
						mUrl = null;
						//设置房间的基础信息
						etReadNum.setText(Utils.getValidText(value.readNum));
						tvRoomName.setText(value.projectName + value.buildingName + value.floorName + value.roomInfo);
						tvMeter.setText(MeterReadingHelper.getMeterName(value.meterType) + value.meterCode);
						tvTime.setText(String.format("上次抄表时间：%s", Utils.getValidText(value.lastDate)));
						tvLastNum.setText(String.format("上次读数：%s", TextUtils.isEmpty(value.lastReading) ? "0" : value.lastReading));
						// The click handlers compare the button text against these exact strings.
						// An empty preId marks the first room (left closes), and an empty nextId
						// marks the last room (right submits).
						tvLeftOperation.setText(TextUtils.isEmpty(value.preId) ? "返回抄表列表" : "上一个");
						tvRightOperation.setText(TextUtils.isEmpty(value.nextId) ? "提交保存" : "下一个");
						//设置当前房间的抄表图片
						Glide.with(MeterReadingDetailActivity.this).load(value.readAnnex).into(ivYb);
						SpannableString spannableString = new SpannableString(String.format("全部抄表%s个，待抄表%s个，已抄表%s个", value.meterNum, value.uncompleteNum, value.completedNum));
						// The literal text before meterNum is 4 characters long, and the text
						// between meterNum and uncompleteNum is 5. For meterNum "12" and
						// uncompleteNum "3", the span runs from 11 to 12 and colours just the "3".
						spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E33C3C")), 9 + value.meterNum.length(), 9 + value.meterNum.length() + value.uncompleteNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						tvMeterNum.setText(spannableString);
						//任务状态 0未完成，1完成
						boolean finish = TextUtils.equals("1", value.taskStatus);
						//如果是已完成状态，设置已完成状态下的所有状态
						ivTakePhoto.setVisibility(finish ? View.GONE : View.VISIBLE);
						tvExample.setVisibility(finish ? View.GONE : View.VISIBLE);
						llOperation.setVisibility(finish ? View.GONE : View.VISIBLE);
						// With focus disabled in both modes, the keyboard cannot open, so a
						// finished task's reading is view-only.
						etReadNum.setCursorVisible(finish ? false : true);
						etReadNum.setFocusable(finish ? false : true);
						etReadNum.setFocusableInTouchMode(finish ? false : true);
					}
				});
	}

	/**
	 * 左侧操作按钮
	 */
	@OnClick(R.id.tv_left_operation)
	public void clickLeftOperation() {
		//返回抄表列表
		if (TextUtils.equals("返回抄表列表", tvLeftOperation.getText().toString())) {
			// Returns to the list without saving anything.
			finish();
			return;
		}
		// Otherwise saves any typed reading, then loads the previous room.
		meterRead(mRoomDetail.preId, false);

	}

	/**
	 * 右侧操作按钮
	 */
	@OnClick(R.id.tv_right_operation)
	public void clickRightOperation() {
		if (TextUtils.equals("提交保存", tvRightOperation.getText().toString())) {
			// On the last room, the current room is saved and the screen then closes.
			meterRead(mRoomDetail.id, true);
			return;
		}
		// Otherwise saves any typed reading, then loads the next room.
		meterRead(mRoomDetail.nextId, false);
	}

	/**
	 * 任务抄表提交到下一个
	 * 抄表接口参数：
	 * readNum 读数
	 * taskInfoId 房间任务id
	 * readRecordFile 抄表照片地址
	 */
	private void meterRead(String id, boolean isCommit) {
		// With an empty reading, a submit is refused with a toast, while stepping to another room
		// just loads it without saving.
		if (TextUtils.isEmpty(etReadNum.getText().toString())) {
			if (isCommit) {
				ToastUtil.show("请输入当前读数");
			} else {
				getRoomTaskDetail(id);
			}
			return;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("readNum", etReadNum.getText().toString());
		// The reading is always saved against the room currently shown. The id argument only
		// chooses what happens after the save succeeds.
		params.put("taskInfoId", mRoomDetail.id);
		// The last uploaded photo URL. It is null until a photo upload succeeds, and it is
		// cleared when another room loads.
		params.put("readRecordFile", mUrl);
		LoadingUtil.showLoadingDialog(this);
		MeterReadingBiz.meterRead(params)
				.subscribe(new ObserverAdapter<Empty>() {

					@Override
					public void onNext(Empty value) {
						LoadingUtil.dismissDialog();
						// Posted after every successful save, before the screen closes or the next
						// room loads.
						EventBus.getDefault().post(MeterReadingHelper.METER_READ);
						if (isCommit) {
							finish();
						} else {
							getRoomTaskDetail(id);
						}
					}
				});
	}

	/**
	 * 拍照
	 */
	@OnClick(R.id.iv_take_photo)
	public void clickTakePhoto() {
		//拍照
		new UploadHelper(this).takePhoto();
	}

	@OnClick(R.id.tv_example)
	public void clickExample() {
		new ConfirmDialog(this).setTitle("仪表照片示例图")
				.setMsg("照片读数清晰")
				.setLeft("取消")
				.setRight("好的，去拍照")
				.setCenterImg(R.drawable.icon_example_db)
				.setConfirmCallBack(new ConfirmDialog.ConfirmCallBack() {
					@Override
					public void confirm(Dialog dialog) {
						// Starts the same photo flow as clickTakePhoto.
						new UploadHelper(MeterReadingDetailActivity.this).takePhoto();
					}
				})
				.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 18：系统相机拍照的请求码
		if (requestCode == 18) {
			//拍照返回结果
			getCameraResult(requestCode, resultCode);
		}
		// super is still called for every request code, including the camera one.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void getCameraResult(int Code, int result) {
		// The result intent is not used; null is passed in its place along with the code and
		// result.
		SelectPictureResultUtil.parseSystemCameraData(this, Code, result, null, new CommonBiz.CallBack() {
			@Override
			public void success(UploadLoadResult entity) {
				// Only a successful upload sets mUrl, which the next save sends as readRecordFile.
				// A failure leaves any earlier URL for this room in place.
				mUrl = entity.url;
				//拍照成功，拿到照片，显示在yb位置
				Glide.with(MeterReadingDetailActivity.this).load(entity.url).into(ivYb);
			}

			@Override
			public void fail(String error) {
			    ToastUtil.show(error);
			}
		});
	}
}
