/*
 * Static wrappers around the App.api requests for the approval flow. Each method either builds a
 * request map from its arguments or passes the caller's map through unchanged. It then calls the
 * matching App.api method and composes the result first with CommonResponseTransformer and then
 * with ThreadTransFormer, so callers get an Observable typed to the entity in the signature. No
 * state is kept between calls, and each call makes new transformer instances.
 */
package com.alnoto.approval.biz;

import com.alibaba.fastjson.JSONObject;
import com.alnoto.App;
import com.alnoto.approval.entity.ApprovalOrder;
import com.alnoto.approval.entity.ApprovalProcessInfo;
import com.alnoto.approval.entity.ApprovalStyle;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.transformer.CommonResponseTransformer;
import com.alnoto.http.transformer.ThreadTransFormer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ApprovalBiz {
    /**
     * 获取ApprovalStyle
     */
    public static Observable<ApprovalStyle> getApproveStyle(String processDefinitionKey) {
        // The request body holds a single key, processDefinitionKey.
        Map<String, Object> map = new HashMap<>();
        map.put("processDefinitionKey", processDefinitionKey);
        return App.api.getApproveStyle(map)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * 获取审批页面结构
     */
    public static Observable<JSONObject> getApproveStructure(ApprovalStyle approvalStyle, String processId) {
        // Four fields of approvalStyle are read directly, so approvalStyle must not be null; they
        // are copied to the top level of the map.
        Map<String, Object> map = new HashMap<>();
        map.put("approveConfigId", approvalStyle.approveConfigId);
        map.put("approveType", approvalStyle.approveType);
        map.put("approveStyle", approvalStyle.approveStyle);
        map.put("approveImgStyle", approvalStyle.approveImgStyle);
        // The process id goes one level down, as {"id": processId} under requestMap, not at the
        // top level like the style fields.
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("id", processId);
        map.put("requestMap", requestMap);
        return App.api.getApproveStructure(map)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * 待办列表
     *
     * @param map 请求参数
     */
    public static Observable<ApprovalOrder> upcomingList(Map<String, Object> map) {
        // The caller's map is sent as is; ApprovalOrderFragment fills page and size, and adds
        // itemType in business mode.
        return App.api.upcomingList(map)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * 已办列表
     *
     * @param map 请求参数
     */
    public static Observable<ApprovalOrder> doneList(Map<String, Object> map) {
        return App.api.doneList(map)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * 获取审批流程详情
     *
     * @param processId 流程id
     */
    public static Observable<ApprovalProcessInfo> commentsInfo(String processId) {
        // The request carries only processId, under the key processId.
        Map<String, Object> map = new HashMap<>();
        map.put("processId", processId);
        return App.api.commentsInfo(map)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * 提交审批
     */
    public static Observable<Empty> approve(Map<String, Object> map) {
        // The map's contents are left entirely to the caller, and the result is typed as Empty.
        return App.api.approve(map)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * 审批日志
     */
    public static Observable<ApprovalProcessInfo> getApproveLogs(Map<String, Object> map) {
        return App.api.getApproveLogs(map)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }
}
