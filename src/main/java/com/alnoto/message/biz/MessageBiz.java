/*
 * Exposes the message endpoints of App.api as static Observables for callers to subscribe to. Each
 * of the four methods makes the raw api call, composes CommonResponseTransformer onto it and then
 * ThreadTransFormer, and returns the result. No state is kept between calls.
 */
package com.alnoto.message.biz;

import com.google.gson.JsonObject;
import com.alnoto.App;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.transformer.CommonResponseTransformer;
import com.alnoto.http.transformer.ThreadTransFormer;
import com.alnoto.message.entity.MessageDetail;
import com.alnoto.message.entity.MessageRoot;

import io.reactivex.Observable;

public class MessageBiz {
	/**
	 * 消息详情列表
	 *
	 * @return {@link MessageRoot}
	 */
	public static Observable<MessageRoot> msgList() {
		// The two compose steps apply in the order written, so the response transformer wraps the
		// raw api Observable before the thread transformer wraps that.
		return App.api.msgList()
				.compose(new CommonResponseTransformer<MessageRoot>())
				.compose(new ThreadTransFormer<MessageRoot>());
	}


	/**
	 * @param msgId 消息ID.
	 *
	 * @return {@link Empty}
	 */
	public static Observable<Empty> setReady(String msgId) {
		// msgId is handed to the api call without any check, so a null or empty id reaches it
		// unchanged.
		return App.api.setReady(msgId)
				.compose(new CommonResponseTransformer<Empty>())
				.compose(new ThreadTransFormer<Empty>());
	}


	/**
	 * @param ticketId ticketId.
	 *
	 * @return {@link JsonObject}
	 */
	public static Observable<JsonObject> verifyType(String ticketId) {
		// The result stays an untyped JsonObject, so callers read its fields by key name.
		return App.api.verifyType(ticketId)
				.compose(new CommonResponseTransformer<JsonObject>())
				.compose(new ThreadTransFormer<JsonObject>());
	}


	/**
	 * @param ticketId ticketId.
	 *
	 * @return {@link MessageDetail}
	 */
	public static Observable<MessageDetail> getMessage(String ticketId) {
		return App.api.getMessage(ticketId)
				.compose(new CommonResponseTransformer<MessageDetail>())
				.compose(new ThreadTransFormer<MessageDetail>());
	}


}
