/*
 * Wraps three report API calls as Observables, each passed through the common response transformer
 * and then the thread transformer. getReportStructure builds its own parameter map with the model
 * id under "id"; the other two send the caller's map unchanged.
 */
package com.alnoto.chart.biz;

import com.alnoto.App;
import com.alnoto.chart.entity.PluraList;
import com.alnoto.chart.entity.ReportDataSourceList;
import com.alnoto.chart.entity.ReportStructure;
import com.alnoto.http.transformer.CommonResponseTransformer;
import com.alnoto.http.transformer.ThreadTransFormer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ReportBiz {
    public static Observable<ReportStructure> getReportStructure(String reportModelId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", reportModelId);
        // Response handling runs before thread switching, so callers subscribe to an Observable of
        // the entity itself.
        return App.api.getReportStructure(params).compose(new CommonResponseTransformer<>()).compose(new ThreadTransFormer<>());
    }

    public static Observable<PluraList> getReportFilterData(Map<String, Object> params) {
        return App.api.getReportFilterData(params).compose(new CommonResponseTransformer<>()).compose(new ThreadTransFormer<>());
    }

    public static Observable<ReportDataSourceList> getReportChartData(Map<String, Object> params) {
        return App.api.getReportChartData(params).compose(new CommonResponseTransformer<>()).compose(new ThreadTransFormer<>());
    }
}
