/*
 * Wraps each call on App.api in one reusable pipeline: run the api call, compose
 * CommonResponseTransformer to turn the wrapped response into its payload type (getApproveCount
 * shows BaseBean<Home> becoming Home), then compose ThreadTransFormer. Every method is static and
 * no state is kept between calls. Some methods build a HashMap of request parameters from their
 * arguments, while others pass a caller-built map or body through unchanged. Several pick between
 * a business and a non-business api variant by asking SystemModeHelper at call time. Only search
 * and getQualityDetail insert extra steps between the two transformers.
 */
package com.alnoto.work.biz;

import com.google.gson.JsonArray;
import com.alnoto.App;
import com.alnoto.http.entity.BaseBean;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.transformer.CommonResponseTransformer;
import com.alnoto.http.transformer.ThreadTransFormer;
import com.alnoto.work.entity.ApproveBody;
import com.alnoto.work.entity.AreaTask;
import com.alnoto.work.entity.CalendarPoint;
import com.alnoto.work.entity.CommitPatrolInfo;
import com.alnoto.work.entity.CommitTaskInfo;
import com.alnoto.work.entity.CommunityRoot;
import com.alnoto.work.entity.CreateCorrectiveInfo;
import com.alnoto.work.entity.DecorateDetailInfo;
import com.alnoto.work.entity.DepartRoot;
import com.alnoto.work.entity.DispatchInfo;
import com.alnoto.work.entity.Employ;
import com.alnoto.work.entity.EmployeeList;
import com.alnoto.work.entity.EmployeeRoot;
import com.alnoto.work.entity.Employees;
import com.alnoto.work.entity.Gruops;
import com.alnoto.work.entity.Home;
import com.alnoto.work.entity.HouseList;
import com.alnoto.work.entity.LimitTime;
import com.alnoto.work.entity.MatterList;
import com.alnoto.work.entity.OrderConfig;
import com.alnoto.work.entity.OrderDetail;
import com.alnoto.work.entity.OrderPool;
import com.alnoto.work.entity.OrderRecord;
import com.alnoto.work.entity.OrderType;
import com.alnoto.work.entity.PropertyMatterList;
import com.alnoto.work.entity.QualityCompleteInfo;
import com.alnoto.work.entity.QualityDetailInfo;
import com.alnoto.work.entity.QualityRecordInfo;
import com.alnoto.work.entity.RectificationListInfo;
import com.alnoto.work.entity.RegisterCompanyInfo;
import com.alnoto.work.entity.ScanCodeInfo;
import com.alnoto.work.entity.ScanCodeResult;
import com.alnoto.work.entity.SearchOrderRoot;
import com.alnoto.work.entity.SelectList;
import com.alnoto.work.entity.TaskFinish;
import com.alnoto.work.entity.TicketRoot;
import com.alnoto.work.entity.TypeNum;
import com.alnoto.work.entity.VersionCheck;
import com.alnoto.work.entity.WorkMenu;
import com.alnoto.work.helper.SystemModeHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless facade: each method returns a fresh Observable, and any step added between the two
 * transformers runs on the unwrapped payload.
 */
public class WorkBiz {

    /**
     * The id goes to the api unchanged, and the result is the same HouseList type that roomList
     * returns.
     */
    public static Observable<HouseList> buildingList(String id) {
        return App.api.buildingList(id)
                .compose(new CommonResponseTransformer<HouseList>())
                .compose(new ThreadTransFormer<HouseList>());

    }



    /**
     * Shares its HouseList result type with buildingList, so one subscriber can handle either
     * list.
     */
    public static Observable<HouseList> roomList(String id) {
        return App.api.roomList(id)
                .compose(new CommonResponseTransformer<HouseList>())
                .compose(new ThreadTransFormer<HouseList>());

    }

    /**
     * The name is passed straight through as the only query argument.
     */
    public static Observable<CommunityRoot> projectList(String name) {
        return App.api.projectList(name)
                .compose(new CommonResponseTransformer<CommunityRoot>())
                .compose(new ThreadTransFormer<CommunityRoot>());

    }

    /**
     * The map is forwarded as-is, so its key names and value types are set by the caller.
     */
    public static Observable<Empty> repair(Map<String, Object> map) {
        return App.api.repair(map)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * The caller's map is forwarded unchanged.
     */
    public static Observable<PropertyMatterList> listByType(Map<String, Object> map) {
        return App.api.listByType(map)
                .compose(new CommonResponseTransformer<PropertyMatterList>())
                .compose(new ThreadTransFormer<PropertyMatterList>());
    }


    /**
     * Wraps systemCode in a one-entry map under the key "systemCode". A null systemCode is still
     * sent as a null value, because HashMap accepts null values.
     */
    public static Observable<Home> getTaskMattersCount(String systemCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("systemCode", systemCode);
        return App.api.getTaskMattersCount(map)
                .compose(new CommonResponseTransformer<Home>())
                .compose(new ThreadTransFormer<Home>());

    }

    /**
     * Forwards the caller's map. It returns the same MatterList type as getOrderPoolList.
     */
    public static Observable<MatterList> getMattersList(Map<String,Object> map) {
        return App.api.getMattersList(map)
                .compose(new CommonResponseTransformer<MatterList>())
                .compose(new ThreadTransFormer<MatterList>());
    }

    /**
     * Takes no arguments and yields the same Home type as getTaskMattersCount.
     */
    public static Observable<Home> ticketList() {
        return App.api.ticketList()
                .compose(new CommonResponseTransformer<Home>())
                .compose(new ThreadTransFormer<Home>());
    }

    /**
     * Same MatterList result as getMattersList, from a different api call.
     */
    public static Observable<MatterList> getOrderPoolList(Map<String,Object> map) {
        return App.api.getOrderPoolList(map)
                .compose(new CommonResponseTransformer<MatterList>())
                .compose(new ThreadTransFormer<MatterList>());
    }


    /**
     * The mode is read on every call and not cached, so a mode switch affects the next request
     * without rebuilding anything.
     */
    public static Observable<Home> getApproveCount() {
        // Both api variants are typed BaseBean<Home>, which lets one transformer chain serve
        // either branch.
        Observable<BaseBean<Home>> observable;
        if (SystemModeHelper.getInstance().isBusinessMode()) {
            observable = App.api.getApproveCount();
        } else {
            observable = App.api.getPropertyApproveCount();
        }
        return observable
                .compose(new CommonResponseTransformer<Home>())
                .compose(new ThreadTransFormer<Home>());
    }

    /**
     * The id is passed unchanged to fetch one OrderDetail.
     */
    public static Observable<OrderDetail> getTicketById(String id) {
        return App.api.getTicketById(id)
                .compose(new CommonResponseTransformer<OrderDetail>())
                .compose(new ThreadTransFormer<OrderDetail>());
    }

    /**
     * Sends only the ticket id, and the result carries the Empty type.
     */
    public static Observable<Empty> urged_handle(String ticketId) {
        return App.api.urged_handle(ticketId)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * Forwards the caller's map unchanged.
     */
    public static Observable<Empty> accept(Map<String, Object> map) {
        return App.api.accept(map)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * Unlike its neighbours, this turns failures into an empty result, so a subscriber gets one
     * SearchOrderRoot and never onError for an Exception. A failed request therefore looks the
     * same as a search with no matches.
     */
    public static Observable<SearchOrderRoot> search(String code) {
        return App.api.search(code)
                .compose(new CommonResponseTransformer<SearchOrderRoot>())
                .onExceptionResumeNext(new ObservableSource<SearchOrderRoot>() {
                    @Override
                    public void subscribe(Observer<? super SearchOrderRoot> observer) {
                        // Each failure builds a new SearchOrderRoot around a new empty ArrayList,
                        // emits it once and then completes.
                        Observable.just(new SearchOrderRoot(new ArrayList<>())).subscribe(observer);
                    }
                })
                .compose(new ThreadTransFormer<SearchOrderRoot>());
    }


    /**
     * The plural parameter names are stored under singular keys: ticketIds under "ticketId" and
     * contents under "content". Both strings are sent as given.
     */
    public static Observable<Empty> refund(String ticketIds, String contents) {
        Map<String, Object> map = new HashMap<>();
        map.put("ticketId", ticketIds);
        map.put("content", contents);
        return App.api.refund(map)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }


    /**
     * Passes both ids positionally, in the order id then projectId.
     */
    public static Observable<OrderType> ticketCategory(String id, String projectId) {
        return App.api.ticketCategory(id, projectId)
                .compose(new CommonResponseTransformer<OrderType>())
                .compose(new ThreadTransFormer<OrderType>());
    }

    /**
     * Looks up departments for one projectId.
     */
    public static Observable<DepartRoot> getDept(String projectId) {
        return App.api.getDept(projectId)
                .compose(new CommonResponseTransformer<DepartRoot>())
                .compose(new ThreadTransFormer<DepartRoot>());
    }

    /**
     * Returns the same EmployeeRoot type as employeelist, but this one is scoped only by project.
     */
    public static Observable<EmployeeRoot> employee(String projectId) {
        return App.api.employee(projectId)
                .compose(new CommonResponseTransformer<EmployeeRoot>())
                .compose(new ThreadTransFormer<EmployeeRoot>());
    }

    /**
     * Arguments go in the order deptId then projectId, and the result type matches employee.
     */
    public static Observable<EmployeeRoot> employeelist(String deptId, String projectId) {
        return App.api.employeelist(deptId, projectId)
                .compose(new CommonResponseTransformer<EmployeeRoot>())
                .compose(new ThreadTransFormer<EmployeeRoot>());
    }

    /**
     * Forwards the caller's dispatch map unchanged.
     */
    public static Observable<Empty> dispatch(Map<String, Object> map) {
        return App.api.dispatch(map)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * Always sends the literal "3" as the second argument, so callers choose only the id.
     */
    public static Observable<LimitTime> timeLimit(String id) {
        return App.api.timeLimit(id, "3")
                .compose(new CommonResponseTransformer<LimitTime>())
                .compose(new ThreadTransFormer<LimitTime>());
    }


    /**
     * complete, postpone and close each forward a caller map and return Empty.
     */
    public static Observable<Empty> complete(Map<String, Object> map) {
        return App.api.complete(map)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    public static Observable<Empty> postpone(Map<String, Object> map) {
        return App.api.postpone(map)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }


    public static Observable<Empty> close(Map<String, Object> map) {
        return App.api.close(map)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * Fetches a TicketRoot by id.
     */
    public static Observable<TicketRoot> serviceTicket(String id) {
        return App.api.serviceTicket(id)
                .compose(new CommonResponseTransformer<TicketRoot>())
                .compose(new ThreadTransFormer<TicketRoot>());
    }

    /**
     * getServiceType and getTimeLimit both forward a map and yield SelectList, so one picker can
     * show either.
     */
    public static Observable<SelectList> getServiceType(Map<String, Object> map) {
        return App.api.getServiceType(map)
                .compose(new CommonResponseTransformer<SelectList>())
                .compose(new ThreadTransFormer<SelectList>());
    }

    public static Observable<SelectList> getTimeLimit(Map<String, Object> map) {
        return App.api.getTimeLimit(map)
                .compose(new CommonResponseTransformer<SelectList>())
                .compose(new ThreadTransFormer<SelectList>());
    }
    /**
     * Takes no arguments and returns the same SelectList type as the other pickers.
     */
    public static Observable<SelectList> getGrade() {
        return App.api.getGrade()
                .compose(new CommonResponseTransformer<SelectList>())
                .compose(new ThreadTransFormer<SelectList>());
    }

    /**
     * Forwards the opinion map unchanged.
     */
    public static Observable<Empty> addOpinion(Map<String, Object> map) {
        return App.api.addOpinion(map)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * Sends the scanned code with projectId in that order.
     */
    public static Observable<ScanCodeResult> scanCode(String code, String projectId) {
        return App.api.scanCode(code, projectId)
                .compose(new CommonResponseTransformer<ScanCodeResult>())
                .compose(new ThreadTransFormer<ScanCodeResult>());
    }

    /**
     * Returns the full record list from the response, the same List<OrderRecord> type as
     * ticketRecord, so a caller can refresh its list from this reply.
     */
    public static Observable<List<OrderRecord>> addDescription(String id, String des) {
        return App.api.addDescription(id, des)
                .compose(new CommonResponseTransformer<List<OrderRecord>>())
                .compose(new ThreadTransFormer<List<OrderRecord>>());
    }

    /**
     * Fetches the record list for one ticket id.
     */
    public static Observable<List<OrderRecord>> ticketRecord(String id) {
        return App.api.ticketRecord(id)
                .compose(new CommonResponseTransformer<List<OrderRecord>>())
                .compose(new ThreadTransFormer<List<OrderRecord>>());
    }

    /**
     * Forwards the map for a department-based dispatch.
     */
    public static Observable<Empty> dispatchByDept(Map<String, Object> map) {
        return App.api.dispatchByDept(map)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * Fetches a DispatchInfo for one deptId.
     */
    public static Observable<DispatchInfo> deptDispatch(String deptId) {
        return App.api.deptDispatch(deptId)
                .compose(new CommonResponseTransformer<DispatchInfo>())
                .compose(new ThreadTransFormer<DispatchInfo>());
    }

    /**
     * Fetches a DecorateDetailInfo by id.
     */
    public static Observable<DecorateDetailInfo> getInfo(String id) {
        return App.api.getInfo(id)
                .compose(new CommonResponseTransformer<DecorateDetailInfo>())
                .compose(new ThreadTransFormer<DecorateDetailInfo>());
    }

    /**
     * Fetches the company info for companyId.
     */
    public static Observable<RegisterCompanyInfo> comInfo(String companyId) {
        return App.api.comInfo(companyId)
                .compose(new CommonResponseTransformer<RegisterCompanyInfo>())
                .compose(new ThreadTransFormer<RegisterCompanyInfo>());
    }

    /**
     * The payload stays an untyped Gson JsonArray, so the caller must read its fields itself.
     */
    public static Observable<JsonArray> getApproveInfo(String id) {
        return App.api.getApproveInfo(id)
                .compose(new CommonResponseTransformer<JsonArray>())
                .compose(new ThreadTransFormer<JsonArray>());
    }

    /**
     * approve and acceptance take the same ApproveBody type, but each posts it to its own api
     * call.
     */
    public static Observable<Empty> approve(ApproveBody body) {
        return App.api.approve(body)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    public static Observable<Empty> acceptance(ApproveBody body) {
        return App.api.acceptance(body)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * Fetches an Employ for the given id.
     */
    public static Observable<Employ> employList(String id) {
        return App.api.employList(id)
                .compose(new CommonResponseTransformer<Employ>())
                .compose(new ThreadTransFormer<Employ>());
    }

    /**
     * Builds a three-key map: reamrk goes under "remark", id under "id" and employee under
     * "employeeId".
     */
    public static Observable<Empty> assign(String reamrk ,String id ,String employee){
        Map<String, Object> map = new HashMap<>();
        map.put("remark", reamrk);
        map.put("id",  id);
        map.put("employeeId", employee);
        return App.api.assign(map)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * Like getApproveInfo, this returns a raw JsonArray for the caller to read.
     */
    public static Observable<JsonArray> processingRecords(String id) {
        return App.api.processingRecords(id)
                .compose(new CommonResponseTransformer<JsonArray>())
                .compose(new ThreadTransFormer<JsonArray>());
    }


    /**
     * Takes no arguments and returns Empty.
     */
    public static Observable<Empty> syncTodo() {
        return App.api.syncTodo()
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * Passes id and description positionally and returns a JsonArray.
     */
    public static Observable<JsonArray> addDcrDescription(String id,String description) {
        return App.api.addDcrDescription(id,description)
                .compose(new CommonResponseTransformer<JsonArray>())
                .compose(new ThreadTransFormer<JsonArray>());
    }

    /**
     * The int type is autoboxed to an Integer under "ticketType", alongside the two date strings.
     */
    public static Observable<TypeNum> totalType(String startDate,String endDate,int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("ticketType", type);
        return App.api.totalType(map)
                .compose(new CommonResponseTransformer<TypeNum>())
                .compose(new ThreadTransFormer<TypeNum>());
    }

    /**
     * addType, not orderType, is sent as "ticketType". orderType controls only the optional "type"
     * key.
     */
    public static Observable<CalendarPoint> getTypeDate(String startDate,String endDate,int orderType ,int addType) {
        Map<String, Object> map = new HashMap<>();
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("ticketType", addType);
        // With orderType 0 the key is left out. Values 1 and 2 shift down by one, to 0 and 1, and
        // values above 2 pass through, so 3 stays 3. For positive input the value 2 is never sent.
        if (orderType != 0)map.put("type", orderType > 2 ? orderType : orderType - 1);
        return App.api.getTypeDate(map)
                .compose(new CommonResponseTransformer<CalendarPoint>())
                .compose(new ThreadTransFormer<CalendarPoint>());
    }

    /**
     * Raw Observable and Map types let either api variant be assigned to one variable. The element
     * type comes from the CommonResponseTransformer that follows.
     */
    public static Observable<QualityDetailInfo> getQualityDetail(String id) {
        Observable observable;
        Map map = new HashMap();
        map.put("id",id);
        // Only the mode decides the endpoint. Both variants receive the same one-entry map under
        // "id".
        if (SystemModeHelper.getInstance().isBusinessMode()) {
            observable = App.api.getQualityDetailBusiness(map);
        } else {
            observable = App.api.getQualityDetail(map);
        }
        return observable.compose(new CommonResponseTransformer<QualityDetailInfo>())
                .map(new Function<QualityDetailInfo, QualityDetailInfo>() {
                    @Override
                    public QualityDetailInfo apply(QualityDetailInfo detailInfo) throws Exception {
                        // A null or empty zoneRelations list skips the loop, and the detail is
                        // returned untouched.
                        if (detailInfo.zoneRelations != null && detailInfo.zoneRelations.size() > 0) {
                            for (QualityDetailInfo.ZoneRelationsBean bean : detailInfo.zoneRelations) {
                                // Copies the parent's projectId and projectName into every zone
                                // bean, changing the beans in place, so each bean carries its
                                // project on its own.
                                bean.projectId = detailInfo.projectId;
                                bean.projectName = detailInfo.projectName;
                            }
                        }
                        return detailInfo;
                    }
                })
                .compose(new ThreadTransFormer<QualityDetailInfo>());
    }


    /**
     * Returns the same QualityDetailInfo type as getQualityDetail, but it has no mode switch and
     * does not copy project fields into zone beans.
     */
    public static Observable<QualityDetailInfo> getNowDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return App.api.getNowDetail(map)
                .compose(new CommonResponseTransformer<QualityDetailInfo>())
                .compose(new ThreadTransFormer<QualityDetailInfo>());
    }

    /**
     * The CommitTaskInfo body is passed through unchanged, despite the parameter name map.
     */
    public static Observable<TaskFinish> dealGCTask(CommitTaskInfo map) {
        return App.api.dealGCTask(map)
                .compose(new CommonResponseTransformer<TaskFinish>())
                .compose(new ThreadTransFormer<TaskFinish>());
    }

    /**
     * Both the id and the taskType key go into one map, which is sent to whichever variant the
     * mode selects.
     */
    public static Observable<QualityCompleteInfo> getHisDetail(String id, String taskType) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("taskType", taskType);
        Observable observable;
        if (SystemModeHelper.getInstance().isBusinessMode()){
            observable = App.api.getHisDetailBusiness(map);
        }else {
            observable = App.api.getHisDetail(map);
        }
        return observable
                .compose(new CommonResponseTransformer<QualityCompleteInfo>())
                .compose(new ThreadTransFormer<QualityCompleteInfo>());
    }

    /**
     * The same CommitPatrolInfo body goes to either the business or the non-business api call.
     */
    public static Observable<TaskFinish> dealInspectionTask(CommitPatrolInfo map) {
        Observable observable;
        if (SystemModeHelper.getInstance().isBusinessMode()) {
            observable = App.api.dealInspectionBusinessTask(map);
        } else {
            observable = App.api.dealInspectionTask(map);
        }
        return observable
                .compose(new CommonResponseTransformer<TaskFinish>())
                .compose(new ThreadTransFormer<TaskFinish>());
    }

    /**
     * Forwards the CreateCorrectiveInfo body unchanged.
     */
    public static Observable<Empty> createTicket(CreateCorrectiveInfo map) {
        return App.api.createTicket(map)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * Builds a two-key map of taskId and zoneId.
     */
    public static Observable<RectificationListInfo> queryTicket(String taskId, String zoneId) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("zoneId", zoneId);
        return App.api.queryTicket(map)
                .compose(new CommonResponseTransformer<RectificationListInfo>())
                .compose(new ThreadTransFormer<RectificationListInfo>());
    }

    /**
     * Uses the same mode-driven endpoint choice as getHisDetail, with a one-entry map under
     * "taskId".
     */
    public static Observable<QualityRecordInfo> getTaskRecord(String taskId) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        Observable observable;
        if (SystemModeHelper.getInstance().isBusinessMode()){
            observable = App.api.getTaskRecordBusiness(map);
        }else {
            observable = App.api.getTaskRecord(map);
        }
        return observable
                .compose(new CommonResponseTransformer<QualityRecordInfo>())
                .compose(new ThreadTransFormer<QualityRecordInfo>());
    }

    /**
     * Sends the scanned code alone, without the projectId that scanCode adds.
     */
    public static Observable<ScanCodeInfo> scanCodeInfo(String code) {
        return App.api.scanCodeInfo(code)
                .compose(new CommonResponseTransformer<ScanCodeInfo>())
                .compose(new ThreadTransFormer<ScanCodeInfo>());
    }

    /**
     * agentTask and myComplateTask both forward a map and yield AreaTask, so they can share one
     * list handler.
     */
    public static Observable<AreaTask> agentTask(Map<String, Object> map) {
        return App.api.agentTask(map)
                .compose(new CommonResponseTransformer<AreaTask>())
                .compose(new ThreadTransFormer<AreaTask>());
    }

    public static Observable<AreaTask> myComplateTask(Map<String, Object> map) {
        return App.api.myComplateTask(map)
                .compose(new CommonResponseTransformer<AreaTask>())
                .compose(new ThreadTransFormer<AreaTask>());
    }

    /**
     * Sends the id and returns Empty.
     */
    public static Observable<Empty> versionUpdate(String id) {
        return App.api.versionUpdate(id)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * Takes no arguments and yields a VersionCheck.
     */
    public static Observable<VersionCheck> versionCheck() {
        return App.api.versionCheck()
                .compose(new CommonResponseTransformer<VersionCheck>())
                .compose(new ThreadTransFormer<VersionCheck>());
    }

    /**
     * startApp and activeUser take no arguments and return Empty.
     */
    public static Observable<Empty> startApp() {
        return App.api.startApp()
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    public static Observable<Empty> activeUser() {
        return App.api.activeUser()
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * The dob string is forwarded as the only argument.
     */
    public static Observable<Empty> registerDevice(String dob) {
        return App.api.registerDevice(dob)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * Forwards the caller's visit map unchanged.
     */
    public static Observable<Empty> visitTicket(Map<String, Object> map) {
        return App.api.visitTicket(map)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }
    /**
     * Fetches the WorkMenu for the given code.
     */
    public static Observable<WorkMenu> menuAuth(String code) {
        return App.api.menuAuth(code)
                .compose(new CommonResponseTransformer<WorkMenu>())
                .compose(new ThreadTransFormer<WorkMenu>());
    }

    /**
     * Returns EmployeeList, a different type from the Employees that getEmployeeList returns for a
     * map.
     */
    public static Observable<EmployeeList> getEmployeelist(String id) {
        return App.api.getEmployeelist(id)
                .compose(new CommonResponseTransformer<EmployeeList>())
                .compose(new ThreadTransFormer<EmployeeList>());
    }

    /**
     * getOrderPool, getOrderDuty and getOrderOther each forward a caller map and yield OrderPool,
     * so one list view can render any of them.
     */
    public static Observable<OrderPool> getOrderPool(Map<String, Object> map) {
        return App.api.getOrderPool(map)
                .compose(new CommonResponseTransformer<OrderPool>())
                .compose(new ThreadTransFormer<OrderPool>());

    }
    public static Observable<OrderPool> getOrderDuty(Map<String, Object> map) {
        return App.api.getOrderDuty(map)
                .compose(new CommonResponseTransformer<OrderPool>())
                .compose(new ThreadTransFormer<OrderPool>());
    }
    public static Observable<OrderPool> getOrderOther(Map<String, Object> map) {
        return App.api.getOrderOther(map)
                .compose(new CommonResponseTransformer<OrderPool>())
                .compose(new ThreadTransFormer<OrderPool>());
    }
    /**
     * Returns a SelectList of groups for one projectId.
     */
    public static Observable<SelectList> getDutyGroup(String projectId) {
        return App.api.getDutyGroup(projectId)
                .compose(new CommonResponseTransformer<SelectList>())
                .compose(new ThreadTransFormer<SelectList>());
    }
    /**
     * Returns Employees from a caller-built map.
     */
    public static Observable<Employees> getEmployeeList(Map<String, Object> map) {
        return App.api.getEmployeeList(map)
                .compose(new CommonResponseTransformer<Employees>())
                .compose(new ThreadTransFormer<Employees>());
    }

    /**
     * orderReceive and orderTransfer both forward the caller's map and return Empty.
     */
    public static Observable<Empty> orderReceive(Map<String, Object> map) {
        return App.api.orderReceive(map)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    public static Observable<Empty> orderTransfer(Map<String, Object> map) {
        return App.api.orderTransfer(map)
                .compose(new CommonResponseTransformer<Empty>())
                .compose(new ThreadTransFormer<Empty>());
    }

    /**
     * Forwards the map, and the result type is Gruops.
     */
    public static Observable<Gruops> getGroupList(Map<String, Object> map) {
        return App.api.getGroupList(map)
                .compose(new CommonResponseTransformer<Gruops>())
                .compose(new ThreadTransFormer<Gruops>());
    }

    /**
     * Fetches the OrderConfig for one projectId.
     */
    public static Observable<OrderConfig> getBaseConfigByProjectId(String projectId) {
        return App.api.getBaseConfigByProjectId(projectId)
                .compose(new CommonResponseTransformer<OrderConfig>())
                .compose(new ThreadTransFormer<OrderConfig>());
    }

}
