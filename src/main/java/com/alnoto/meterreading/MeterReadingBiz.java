/*
 * Exposes the meter-reading endpoints of App.api as static Observables. Each call is composed with
 * CommonResponseTransformer and then ThreadTransFormer. getMeterTaskList and submitMeterTask build
 * their own request map, meterRead forwards a map built by the caller, and the others pass their
 * arguments straight through. The detail activity uses getRoomTaskDetail to load one room and
 * meterRead to save its reading. It moves between rooms using the ids that each detail returns.
 */
package com.alnoto.meterreading;

import com.alnoto.App;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.transformer.CommonResponseTransformer;
import com.alnoto.http.transformer.ThreadTransFormer;
import com.alnoto.meterreading.entity.MeterFloorList;
import com.alnoto.meterreading.entity.MeterRoomDetail;
import com.alnoto.meterreading.entity.MeterRoomList;
import com.alnoto.meterreading.entity.MeterTask;
import com.alnoto.meterreading.entity.MeterTaskDetail;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MeterReadingBiz {
	/**
	 * 获取抄表任务列表
	 *
	 * @param currentPage
	 * @param finishStatus
	 */
	public static Observable<MeterTask> getMeterTaskList(int currentPage, int finishStatus) {
		// Every page request asks for a fixed size of 10. currentPage is sent as given, with no
		// base or bounds check.
		Map<String, Object> params = new HashMap<>();
		params.put("size", 10);
		params.put("page", currentPage);
		// The caller's finishStatus goes out under the key taskStatus, not under its own name.
		params.put("taskStatus", finishStatus);
		return App.api.getMeterTaskList(params)
				.compose(new CommonResponseTransformer<MeterTask>())
				.compose(new ThreadTransFormer<MeterTask>());
	}

	/**
	 * 获取抄表任务详情
	 */
	public static Observable<MeterTaskDetail> getMeterTaskDetail(String taskId) {
		return App.api.getMeterTaskDetail(taskId)
				.compose(new CommonResponseTransformer<MeterTaskDetail>())
				.compose(new ThreadTransFormer<MeterTaskDetail>());

	}

	/**
	 * 获取抄表楼层列表
	 */
	public static Observable<MeterFloorList> getTaskFloorList(String taskId) {
		return App.api.getTaskFloorList(taskId)
				.compose(new CommonResponseTransformer<MeterFloorList>())
				.compose(new ThreadTransFormer<MeterFloorList>());
	}

	/**
	 * 房间任务列表
	 */
	public static Observable<MeterRoomList> getTaskRoomList(String taskId, String floorId, String projectId) {
		return App.api.getTaskRoomList(taskId, floorId, projectId)
				.compose(new CommonResponseTransformer<MeterRoomList>())
				.compose(new ThreadTransFormer<MeterRoomList>());
	}

	/**
	 * 任务抄表
	 */
	public static Observable<Empty> meterRead(Map<String, Object> params) {
		// The map is passed on untouched. The detail activity fills readNum, taskInfoId and
		// readRecordFile, and readRecordFile may be null when no photo was uploaded.
		return App.api.meterRead(params)
				.compose(new CommonResponseTransformer<Empty>())
				.compose(new ThreadTransFormer<Empty>());
	}

	/**
	 * 根据taskInfoId获取房间任务详情
	 */
	public static Observable<MeterRoomDetail> getRoomTaskDetail(String taskInfoId) {
		return App.api.getRoomTaskDetail(taskInfoId)
				.compose(new CommonResponseTransformer<MeterRoomDetail>())
				.compose(new ThreadTransFormer<MeterRoomDetail>());
	}

	/**
	 * 提交任务
	 *
	 * @param taskId
	 * @param type
	 */
	public static Observable<Empty> submitMeterTask(String taskId, String type) {
		// HashMap accepts null values, so a null taskId or type is sent as a null entry rather
		// than being rejected here.
		Map<String, Object> params = new HashMap<>();
		params.put("taskId", taskId);
		params.put("type", type);
		return App.api.submitMeterTask(params)
				.compose(new CommonResponseTransformer<Empty>())
				.compose(new ThreadTransFormer<Empty>());


	}

	/**
	 * 获取已提交过的任务
	 */
	public static Observable<MeterTaskDetail> getTaskFinish() {
		// Takes no arguments and emits the same MeterTaskDetail type that getMeterTaskDetail
		// emits.
		return App.api.getTaskFinish()
				.compose(new CommonResponseTransformer<MeterTaskDetail>())
				.compose(new ThreadTransFormer<MeterTaskDetail>());
	}
}
