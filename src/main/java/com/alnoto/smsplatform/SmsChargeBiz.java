/*
 * Entry points for the SMS charging calls. Each method calls App.api, passes the result through
 * CommonResponseTransformer and then ThreadTransFormer, and returns the Observable for the caller
 * to subscribe to, as CostRecordsActivity does with getCostRecord.
 */
package com.alnoto.smsplatform;

import com.alnoto.App;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.transformer.CommonResponseTransformer;
import com.alnoto.http.transformer.ThreadTransFormer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SmsChargeBiz {

    public static Observable<AccountDetail> getAccountDetail() {
        return App.api.getAccountDetail()
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<RechargeCompany> getRechargeCompanyInfo() {
        return App.api.getRechargeCompanyInfo()
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<Empty> appRecharge(Map<String, Object> query) {
        return App.api.appRecharge(query)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * createdDate is the yyyy-MM month picked in CostRecordsActivity, and drType is the picked
     * type position.
     */
    public static Observable<CostRecordResult> getCostRecord(String createdDate, int drType) {
        Map<String, Object> query = new HashMap<>();
        // createdDate is always sent, while drType is added only when a type is chosen.
        query.put("createdDate", createdDate);
        // -1 means no type filter
        if (drType != -1) {
            query.put("drType", drType);
        }
        return App.api.getCostRecord(query)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }
}
