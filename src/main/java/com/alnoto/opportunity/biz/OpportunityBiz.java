/*
 * Wraps each opportunity call on App.api in an RxJava Observable for callers to subscribe to.
 * Every method runs the api result through CommonResponseTransformer and then ThreadTransFormer,
 * in that order. Only the list query adds a recovery step, placed between the two transformers.
 * Two methods build their own request arguments, one from the system mode flag and one from a
 * project id. The rest pass caller-built maps or ids straight through.
 */
package com.alnoto.opportunity.biz;

import com.alnoto.App;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.transformer.CommonResponseTransformer;
import com.alnoto.http.transformer.ThreadTransFormer;
import com.alnoto.opportunity.entity.BrandInfoBox;
import com.alnoto.opportunity.entity.OpportunityAssign;
import com.alnoto.opportunity.entity.OpportunityBuild;
import com.alnoto.opportunity.entity.OpportunityDetail;
import com.alnoto.opportunity.entity.OpportunityInfo;
import com.alnoto.opportunity.entity.OpportunityProject;
import com.alnoto.opportunity.entity.OpportunityRoom;
import com.alnoto.opportunity.entity.RoomDetail;
import com.alnoto.work.helper.SystemModeHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Has only static methods; each call builds a new chain with new transformer instances, and no
 * state is kept between calls.
 */
public class OpportunityBiz {
    public static Observable<OpportunityInfo> getOpportunityList(Map<String, Object> params) {
        // On any Exception from the request or from CommonResponseTransformer,
        // onExceptionResumeNext switches to the inline source. That source emits one
        // OpportunityInfo with an empty records list and completes, so subscribers get an empty
        // result instead of onError. The step sits before ThreadTransFormer, so the substitute
        // also passes through that transformer. Throwables that are not Exceptions, such as
        // Errors, still reach onError.
        return App.api.getOpportunityList(params)
                .compose(new CommonResponseTransformer<>())
                .onExceptionResumeNext(observer -> {
                    OpportunityInfo info = new OpportunityInfo();
                    // An empty list rather than null, so callers can iterate records without a
                    // null check.
                    info.records = new ArrayList<>();
                    observer.onNext(info);
                    // Completing after the single item mirrors a successful one-response stream.
                    observer.onComplete();
                })
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<OpportunityProject> getOpportunityProjectList() {
        // The mode flag is read when this method is called, not when the Observable is subscribed,
        // so a mode change in between is not seen. true is sent as "1" and false as "0".
        String isBusinessMode = SystemModeHelper.getInstance().isBusinessMode() ? "1" : "0";
        return App.api.getOpportunityProjectList(isBusinessMode)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<OpportunityAssign> getAssignList(String projectId) {
        Map<String, Object> map = new HashMap<>();
        // The id is sent in a one-entry map under the key "projectId"; a null id is stored as a
        // null value, since HashMap allows it.
        map.put("projectId", projectId);
        return App.api.getAssignList(map)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * The caller builds the whole map and it is passed on unchanged; unlike getOpportunityList, a
     * failure here reaches the subscriber's onError.
     */
    public static Observable<Empty> assignBusiness(Map<String, Object> params) {
        return App.api.assignBusiness(params)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<Empty> addAssignBusiness(Map<String, Object> params) {
        return App.api.addAssignBusiness(params)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<OpportunityBuild> getOpportunityBuildList(String projectId) {
        return App.api.getOpportunityBuildList(projectId)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<OpportunityRoom> getOpportunityRoomList(String buildingId) {
        return App.api.getOpportunityRoomList(buildingId)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<RoomDetail> getRoomDetail(String roomId) {
        return App.api.getRoomDetail(roomId)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<OpportunityDetail> getOpportunityDetail(String id) {
        return App.api.getOpportunityDetail(id)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<Empty> transformBusiness(Map<String, Object> params) {
        return App.api.transformBusiness(params)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<Empty> deleteBusiness(String id) {
        return App.api.deleteBusiness(id)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<Empty> createBusiness(Map<String, Object> params) {
        return App.api.createBusiness(params)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<Empty> updateBusiness(Map<String, Object> params) {
        return App.api.updateBusiness(params)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    public static Observable<BrandInfoBox> getBrandInfoBox() {
        return App.api.getBrandInfoBox()
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }
}
