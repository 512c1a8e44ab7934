/*
 * Static wrappers for the online-school API calls on App.api. Every method pipes its call result
 * through CommonResponseTransformer and then ThreadTransFormer, always in that order, so each
 * screen gets back an Observable of the payload type alone. Most methods pass their arguments
 * straight through. The two that send several values first build a parameter map. The class keeps
 * no state, so the calls can be made in any order.
 */
package com.alnoto.onlineschool.biz;

import com.alnoto.App;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.transformer.CommonResponseTransformer;
import com.alnoto.http.transformer.ThreadTransFormer;
import com.alnoto.onlineschool.entity.Address;
import com.alnoto.onlineschool.entity.BillWxShare;
import com.alnoto.onlineschool.entity.CallBill;
import com.alnoto.onlineschool.entity.SchoolRecordList;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineSchoolBiz {

    /**
     * Asks for one page of reminder records with the page size fixed at 10. The search text is
     * sent under the "callDate" key, so it filters by call date; for example page 2 with "2020-01"
     * sends size=10, page=2, callDate="2020-01".
     */
    public static Observable<SchoolRecordList> getRemindPayList(int page, String searchKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("size", 10);
        params.put("page", page);
        params.put("callDate", searchKey);
        return App.api.getRemindPayList(params)
                .compose(new CommonResponseTransformer<SchoolRecordList>())
                .compose(new ThreadTransFormer<SchoolRecordList>());
    }

    /**
     * The four Address lookups return the same wrapper type; Address.getList(type) then picks
     * which of its inner lists to read.
     */
    public static Observable<Address> getProjectList() {
        return App.api.getProjectList()
                .compose(new CommonResponseTransformer<Address>())
                .compose(new ThreadTransFormer<Address>());
    }

    public static Observable<Address> getBuildList(String id) {
        return App.api.getBuildList(id)
                .compose(new CommonResponseTransformer<Address>())
                .compose(new ThreadTransFormer<Address>());
    }

    public static Observable<Address> getFloorList(String id) {
        return App.api.getFloorList(id)
                .compose(new CommonResponseTransformer<Address>())
                .compose(new ThreadTransFormer<Address>());
    }

    public static Observable<Address> getRoomList(String id) {
        return App.api.getRoomList(id)
                .compose(new CommonResponseTransformer<Address>())
                .compose(new ThreadTransFormer<Address>());
    }

    /**
     * Fetches the bill items of one room as a CallBill, with its nested setting and payment lists.
     */
    public static Observable<CallBill> getRoomPaymentList(String roomId) {
        return App.api.getRoomPaymentList(roomId)
                .compose(new CommonResponseTransformer<CallBill>())
                .compose(new ThreadTransFormer<CallBill>());
    }

    public static Observable<CallBill> getRemindPayDetail(String id) {
        return App.api.getRemindPayDetail(id)
                .compose(new CommonResponseTransformer<CallBill>())
                .compose(new ThreadTransFormer<CallBill>());
    }

    /**
     * Despite its name, this only fetches the BillWxShare values for a project; nothing is sent or
     * shared here.
     */
    public static Observable<BillWxShare> shareToWx(String projectId) {
        return App.api.getParamByProjectId(projectId)
                .compose(new CommonResponseTransformer<BillWxShare>())
                .compose(new ThreadTransFormer<BillWxShare>());
    }

    public static Observable<Empty> sendCallMsg(String id) {
        return App.api.sendCallMsg(id)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * The Boolean from the server reports whether a call bill already exists for that room and
     * call date.
     */
    public static Observable<Boolean> checkHaveCallBill(String roomId, String callDate) {
        return App.api.checkHaveCallBill(roomId, callDate)
                .compose(new CommonResponseTransformer<Boolean>())
                .compose(new ThreadTransFormer<Boolean>());
    }

    /**
     * The status argument is sent as "callType". The two id lists are sent as "settingIdList" and
     * "paymentIdList", in the order the caller gives them.
     */
    public static Observable<CallBill> createRemindPay(int status, String roomId,
                                                       List<String> setting, List<String> payment) {
        Map<String, Object> params = new HashMap<>();
        params.put("callType", status);
        params.put("roomId", roomId);
        params.put("settingIdList", setting);
        params.put("paymentIdList", payment);
        return App.api.createRemindPay(params)
                .compose(new CommonResponseTransformer<CallBill>())
                .compose(new ThreadTransFormer<CallBill>());
    }

}
