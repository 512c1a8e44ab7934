/*
 * Static request builders for the dispatch screens. Each method fills a parameter map and calls
 * the matching endpoint on App.api. The result is composed with CommonResponseTransformer and then
 * ThreadTransFormer, and the Observable goes back for the caller to subscribe to. getSelectorData
 * and getWorkProcess also read the approval style held by ApprovalHelper, so that style must be
 * set before either is called.
 */
package com.alnoto.dispatch.biz;

import com.alibaba.fastjson.JSONObject;
import com.alnoto.App;
import com.alnoto.approval.ApprovalHelper;
import com.alnoto.approval.entity.ApprovalStyle;
import com.alnoto.dispatch.entity.ChildDropDown;
import com.alnoto.dispatch.entity.DispatchProcessInfo;
import com.alnoto.dispatch.entity.OrderStyle;
import com.alnoto.dispatch.entity.WorkOrder;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.transformer.CommonResponseTransformer;
import com.alnoto.http.transformer.ThreadTransFormer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DispatchBiz {

    public static Observable<OrderStyle> getWorkOrderStyle() {
        Map<String, Object> map = new HashMap<>();
        // Both values are fixed here; the caller supplies no parameters.
        map.put("clientType", 1);
        map.put("wrrWorkType", "1");
        return App.api
                .getWorkOrderStyle(map)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<WorkOrder> getWorkOrderList(String itemsSign, String workListId, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemsSign", itemsSign);
        map.put("workListId", workListId);
        map.put("page", page);
        // Page size is fixed at 10 items per request; page is passed through as given.
        map.put("size", 10);
        return App.api
                .getWorkOrderList(map)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * pageType, id and wrrWorkType are passed through as given, while clientType is fixed at 1 as
     * in getWorkOrderStyle.
     */
    public static Observable<ApprovalStyle> getWorkStyle(int pageType, String id, String wrrWorkType) {
        Map<String, Object> map = new HashMap<>();
        map.put("clientType", 1);
        map.put("pageType", pageType);
        map.put("wrrWorkType", wrrWorkType);
        map.put("id", id);
        return App.api
                .getWorkStyle(map)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * The caller builds the whole parameter map, which is handed to the endpoint as is.
     */
    public static Observable<JSONObject> getWorkStructure(Map<String, Object> map) {
        return App.api
                .getWorkStructure(map)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<ChildDropDown> getSelectorData(String itemsSign, Map<String, Object> params) {
        Map<String, Object> map = new HashMap<>();
        // Reads approveConfigId from the approval style that ApprovalHelper currently holds, so
        // that style has to be set before this call.
        map.put("applyInfoId", ApprovalHelper.getInstance().getApprovalStyle().approveConfigId);
        map.put("params", params);
        map.put("itemsSign", itemsSign);
        return App.api
                .getSelectorData(map)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<Empty> requestData(String dsInfoId, Map<String, Object> params, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("dsInfoId", dsInfoId);
        // Writes id into the caller's own params map, so the caller sees the extra key afterwards;
        // params must be non-null and writable.
        params.put("id", id);
        // params is nested under the "params" key beside dsInfoId rather than merged into the top
        // level.
        map.put("params", params);
        return App.api
                .requestData(map)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<DispatchProcessInfo> getWorkProcess(String id) {
        Map<String, Object> map = new HashMap<>();
        // processId comes from the current approval style, and the id is wrapped in its own map:
        // id "42" gives processId plus requestMap {id: "42"}.
        map.put("processId", ApprovalHelper.getInstance().getApprovalStyle().processId);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", id);
        map.put("requestMap", requestMap);
        return App.api
                .getWorkProcess(map)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }
}
