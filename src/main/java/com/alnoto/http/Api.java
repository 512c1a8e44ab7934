/*
 * Declares the Retrofit service interface the app turns into its network client: each abstract
 * method maps one server endpoint to a typed call, and Retrofit builds the request from the
 * annotations when the method is invoked. Paths without a scheme resolve against the base URL set
 * when the Retrofit instance is built, while full https URLs replace that base, which is how some
 * calls reach a fixed host. Request data travels as query parameters, a form body for login, a
 * multipart body for upload, or a body object or Map serialized by the configured converter, and
 * some methods also add the header urlname:dynamic. Every reply is wrapped in BaseBean, and every
 * method except doUploadImage returns an RxJava Observable that sends its request only when
 * subscribed, once per subscription. The interface holds no state, so calls need no fixed order
 * beyond the server's own business rules.
 */
package com.alnoto.http;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnoto.approval.entity.ApprovalOrder;
import com.alnoto.approval.entity.ApprovalProcessInfo;
import com.alnoto.approval.entity.ApprovalStyle;
import com.alnoto.chart.entity.PluraList;
import com.alnoto.chart.entity.ReportDataSourceList;
import com.alnoto.chart.entity.ReportStructure;
import com.alnoto.dispatch.entity.ChildDropDown;
import com.alnoto.dispatch.entity.DispatchProcessInfo;
import com.alnoto.dispatch.entity.OrderStyle;
import com.alnoto.dispatch.entity.WorkOrder;
import com.alnoto.http.entity.BaseBean;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.login.entity.User;
import com.alnoto.login.entity.VersionBean;
import com.alnoto.message.entity.MessageDetail;
import com.alnoto.message.entity.MessageRoot;
import com.alnoto.meterreading.entity.MeterFloorList;
import com.alnoto.meterreading.entity.MeterRoomDetail;
import com.alnoto.meterreading.entity.MeterRoomList;
import com.alnoto.meterreading.entity.MeterTask;
import com.alnoto.meterreading.entity.MeterTaskDetail;
import com.alnoto.onlineschool.entity.Address;
import com.alnoto.onlineschool.entity.BillWxShare;
import com.alnoto.onlineschool.entity.CallBill;
import com.alnoto.onlineschool.entity.SchoolRecordList;
import com.alnoto.opportunity.entity.BrandInfoBox;
import com.alnoto.opportunity.entity.OpportunityAssign;
import com.alnoto.opportunity.entity.OpportunityBuild;
import com.alnoto.opportunity.entity.OpportunityDetail;
import com.alnoto.opportunity.entity.OpportunityInfo;
import com.alnoto.opportunity.entity.OpportunityProject;
import com.alnoto.opportunity.entity.OpportunityRoom;
import com.alnoto.opportunity.entity.RoomDetail;
import com.alnoto.smsplatform.AccountDetail;
import com.alnoto.smsplatform.CostRecordResult;
import com.alnoto.smsplatform.RechargeCompany;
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * API接口
 */

public interface Api {

    //登录
    // The password goes in a form body, so it is not part of the URL that logs record.
    @FormUrlEncoded
    @POST("https://api-one.example/auth/loginByPassword")
    Observable<BaseBean<User>> loginByPassword(@Field("username") String username, @Field("password") String password);


    //项目列表
    @GET("auth/projectList")
    Observable<BaseBean<Address>> getProjectList();

    //楼栋列表
    @GET("auth/buildingList")
    Observable<BaseBean<Address>> getBuildList(@Query("projectId") String projectId);

    //楼层列表
    @GET("auth/floorList")
    Observable<BaseBean<Address>> getFloorList(@Query("buildingId") String buildingId);

    //房间列表
    @GET("auth/roomListByFloor")
    Observable<BaseBean<Address>> getRoomList(@Query("floorId") String floorId);

    /**
     * 分页 工单池（待抢单）
     */
    @POST("repair/workOrderPoolPaged")
    Observable<BaseBean<OrderPool>> getOrderPool(@Body Map<String, Object> body);

    /**
     * 分页列表-待接单（其他工单 已接单）
     */
    @POST("repair/otherTicket")
    Observable<BaseBean<OrderPool>> getOrderOther(@Body Map<String, Object> body);

    /**
     * 分页列表-待分配（分组接单 未分配工单）
     */
    @POST("repair/groupPaged")
    Observable<BaseBean<OrderPool>> getOrderDuty(@Body Map<String, Object> body);

    /**
     * 订单详情
     */
    @Headers({"urlname:dynamic"})
    @GET("repair/getTicketById")
    Observable<BaseBean<OrderDetail>> getTicketById(@Query("ticketId") String ticketId);

    /**
     * 接单
     */
    @Headers({"urlname:dynamic"})
    @POST("repair/accept")
    Observable<BaseBean<Empty>> accept(@Body Map<String, Object> body);

    /**
     * 约定上门
     */
    @Headers({"urlname:dynamic"})
    @POST("repair/visitTicket")
    Observable<BaseBean<Empty>> visitTicket(@Body Map<String, Object> body);

    /**
     * 时效列表
     */
    @POST("repair/timeLimtList")
    Observable<BaseBean<SelectList>> getTimeLimit(@Body Map<String, Object> body);

    /**
     * 时效
     */
    @Headers({"urlname:dynamic"})
    @GET("repair/timeLimit")
    Observable<BaseBean<LimitTime>> timeLimit(@Query("woTimeLimitId") String woTimeLimitId,
                                              @Query("code") String code);

    /**
     * 工单分类
     */
    @Headers({"urlname:dynamic"})
    @GET("repair/ticketCategory")
    Observable<BaseBean<OrderType>> ticketCategory(@Query("parentId") String parentId,
                                                   @Query("projectId") String projectId);

    /**
     * 扫码获取工单分类
     */
    @Headers({"urlname:dynamic"})
    @GET("repair/scanCode")
    Observable<BaseBean<ScanCodeResult>> scanCode(@Query("ticketId") String ticketId,
                                                  @Query("subscriberCode") String subscriberCode);

    /**
     * 关闭工单
     */
    @Headers({"urlname:dynamic"})
    @POST("repair/close")
    Observable<BaseBean<Empty>> close(@Body Map<String, Object> body);

    /**
     * 推迟上门
     */
    @POST("repair/time")
    Observable<BaseBean<Empty>> postpone(@Body Map<String, Object> body);

    /**
     * 好评退款
     */
    @Headers({"urlname:dynamic"})
    @POST("repair/refund")
    Observable<BaseBean<Empty>> refund(@Body Map<String, Object> body);

    /**
     * 完工
     */
    @Headers({"urlname:dynamic"})
    @POST("repair/complete")
    Observable<BaseBean<Empty>> complete(@Body Map<String, Object> body);

    /**
     * 转单
     */
    @POST("repair/orderTransfer")
    Observable<BaseBean<Empty>> orderTransfer(@Body Map<String, Object> body);

    /**
     * 工单转交 职能部门
     */
    @Headers({"urlname:dynamic"})
    @POST("repair/dispatchByDept")
    Observable<BaseBean<Empty>> dispatchByDept(@Body Map<String, Object> body);

    /**
     * 职能部门派单信息
     */
    @GET("repair/deptDispatch")
    @Headers({"urlname:dynamic"})
    Observable<BaseBean<DispatchInfo>> deptDispatch(@Query("ticketId") String ticketId);

    /**
     * 待处理--转单的时候
     */
    @GET("repair/getDept")
    @Headers({"urlname:dynamic"})
    Observable<BaseBean<DepartRoot>> getDept(@Query("ticketId") String ticketId);

    /**
     * 待处理--转单的时候
     */
    @GET("repair/employeelist")
    @Headers({"urlname:dynamic"})
    Observable<BaseBean<EmployeeRoot>> employeelist(@Query("departId") String departId, @Query("ticketId") String ticketId);


    /**
     * 验收--转单的时候
     */
    @GET("repair/employee")
    @Headers({"urlname:dynamic"})
    Observable<BaseBean<EmployeeRoot>> employee(@Query("departId") String departId);

    /**
     * 职能部门派单
     */
    @Headers({"urlname:dynamic"})
    @POST("repair/dispatch")
    Observable<BaseBean<Empty>> dispatch(@Body Map<String, Object> body);


    /**
     * 维修单暂存
     */
    @POST("ticket/repair")
    Observable<BaseBean<Empty>> repair(@Body Map<String, Object> body);

    /**
     * 获取群组和人员
     */
    @POST("repair/groupList")
    Observable<BaseBean<Gruops>> getGroupList(@Body Map<String, Object> body);

    /**
     * 抢单
     */
    @POST("repair/orderReceive")
    Observable<BaseBean<Empty>> orderReceive(@Body Map<String, Object> body);


    /**
     * 群组列表
     */
    @POST("repair/employeeList")
    Observable<BaseBean<Employees>> getEmployeeList(@Body Map<String, Object> body);


    /**
     * 一级分类列表
     */
    @POST("repair/list")
    Observable<BaseBean<SelectList>> getServiceType(@Body Map<String, Object> body);

    /**
     * 服务类型
     */
    @GET("repair/groupByClassId")
    Observable<BaseBean<SelectList>> getDutyGroup(@Query("subClassId") String subClassId);

    /**
     * 时限
     */
    @POST("repair/gradeList")
    Observable<BaseBean<SelectList>> getGrade();

    /**
     * 项目的工单基础配置
     */
    @GET("repair/getBaseConfigByProjectId")
    Observable<BaseBean<OrderConfig>> getBaseConfigByProjectId(@Query("projectId") String projectId);

    /**
     * 上传凭证
     */
    @Headers({"urlname:dynamic"})
    @GET("ticket/addDescription")
    Observable<BaseBean<List<OrderRecord>>> addDescription(@Query("ticketId") String ticketId
            , @Query("content") String content);


    /**
     * 消息推送
     */
    @GET("version/registerDevice")
    Observable<BaseBean<Empty>> registerDevice(@Query("deviceId") String deviceId);

    /**
     * 是否激活
     */
    @GET("version/activeUser")
    Observable<BaseBean<Empty>> activeUser();

    /**
     * app启动版本校验
     */
    @GET("version/versionCheck")
    Observable<BaseBean<VersionCheck>> versionCheck();

    /**
     * app启动版本校验
     */
    @GET("version/versionCheck")
    Observable<BaseBean<VersionBean>> versionCheck(@Query("type") int type);

    /**
     * 版本升级
     */
    @GET("version/versionUpdate")
    Observable<BaseBean<Empty>> versionUpdate(@Query("newVersion") String newVersion);

    /**
     * app启动
     */
    @GET("version/startApp")
    Observable<BaseBean<Empty>> startApp();

    /**
     * 返回首页数据
     */
    @GET("ticket/total/list")
    Observable<BaseBean<Home>> ticketList();

    /**
     * 返回小区列表
     */
    @GET("auth/projectList")
    Observable<BaseBean<CommunityRoot>> projectList(@Query("cityName") String cityName);

    /**
     * 楼栋列表
     */
    @GET("auth/buildingList")
    Observable<BaseBean<HouseList>> buildingList(@Query("projectId") String projectId);

    /**
     * 房间列表
     */
    @GET("auth/roomList")
    Observable<BaseBean<HouseList>> roomList(@Query("buildingId") String buildingId);

    /**
     * 模糊查找
     */
    @GET("ticket/search")
    Observable<BaseBean<SearchOrderRoot>> search(@Query("ticketId") String ticketId);


    /**
     * 用户登出
     */
    @GET("auth/loginOut")
    Observable<BaseBean<Empty>> loginOut(@Query("deviceId") String deviceId);

    /**
     * 图表
     */
    @POST("ticket/getTypeDate")
    Observable<BaseBean<CalendarPoint>> getTypeDate(@Body Map<String, Object> body);

    /**
     * 分时长工单列表
     */
    @POST("ticket/totalType")
    Observable<BaseBean<TypeNum>> totalType(@Body Map<String, Object> body);

    /**
     * 催缴列表
     */
    @POST("remindPay/remindPayList")
    Observable<BaseBean<SchoolRecordList>> getRemindPayList(@Body Map<String, Object> body);

    /**
     * 查询房间缴费信息
     */
    @GET("remindPay/paymentList")
    Observable<BaseBean<CallBill>> getRoomPaymentList(@Query("roomId") String roomId);

    /**
     * 催缴详情
     */
    @GET("remindPay/remindPayDetail")
    Observable<BaseBean<CallBill>> getRemindPayDetail(@Query("id") String id);

    /**
     * 再次发送催缴消息
     */
    @GET("remindPay/sendCallMsg")
    Observable<BaseBean<Empty>> sendCallMsg(@Query("id") String id);

    /**
     * 获取workMenu权限
     */
    @GET("https://api-one.example/home/menuAuth")
    Observable<BaseBean<WorkMenu>> menuAuth(
            @Query("id") String userId
    );

    //获取优签账户余额
    @GET("sms/acm/getAccountDetail")
    Observable<BaseBean<AccountDetail>> getAccountDetail();

    //充值
    @POST("sms/acm/appRecharge")
    Observable<BaseBean<Empty>> appRecharge(@Body Map<String, Object> body);

    //获取公司信息
    @GET("sms/acm/getRechargeCompanyInfo")
    Observable<BaseBean<RechargeCompany>> getRechargeCompanyInfo();

    //消费记录
    @POST("sms/record/listYygRecords")
    Observable<BaseBean<CostRecordResult>> getCostRecord(@Body Map<String, Object> body);


    //消息分类列表
    @GET("ticket/msgList")
    Observable<BaseBean<MessageRoot>> msgList();

    //消息详情
    @GET("ticket/getMessage")
    Observable<BaseBean<MessageDetail>> getMessage(@Query("id") String messageId);

    //消息设为已读
    @GET("ticket/setReady")
    Observable<BaseBean<Empty>> setReady(@Query("msgId") String msgId);

    //获取个人维修记录
    @POST("taskyyg/getTaskRecord")
    Observable<BaseBean<QualityRecordInfo>> getTaskRecord(@Body Map<String, Object> body);

    //获取个人维修详情
    @POST("taskyyg/getDetail")
    Observable<BaseBean<QualityDetailInfo>> getQualityDetail(@Body Map<String, Object> body);
    /**
     * Posts the same body map and expects the same QualityDetailInfo payload as getQualityDetail
     * just above, but its full https URL makes Retrofit ignore the configured base URL. This
     * request therefore always goes to the task/getDetail path on that fixed host instead of the
     * relative taskyyg/getDetail path. Callers choose between the two methods themselves; nothing
     * in this interface switches between them. Because the body is a raw Map, its keys are not
     * checked at compile time, so a misspelled key is simply sent as written.
     */
    @POST("https://api-one.example/task/getDetail")
    Observable<BaseBean<QualityDetailInfo>> getQualityDetailBusiness(@Body Map<String, Object> body);

    //获取当前任务详情
    @POST("taskyyg/getNowDetail")
    Observable<BaseBean<QualityDetailInfo>> getNowDetail(@Body Map<String, Object> body);

    //获取历史任务详情
    @POST("zoneyyg/getHisDetail")
    Observable<BaseBean<QualityCompleteInfo>> getHisDetail(@Body Map<String, Object> body);
    /**
     * Pairs with getHisDetail above: both post a body map and deserialize the reply into
     * QualityCompleteInfo. That method uses the relative zoneyyg/getHisDetail path on the base
     * URL, while this one uses the absolute task/getHisDetail URL, so it reaches the fixed host
     * whatever base URL the client was built with. Both replies are read into the same entity, so
     * the fixed host's reply must have the shape QualityCompleteInfo expects for the converter to
     * fill it. A field the entity lacks is dropped, and a field the reply lacks stays at its
     * default value.
     */
    @POST("https://api-one.example/task/getHisDetail")
    Observable<BaseBean<QualityCompleteInfo>> getHisDetailBusiness(@Body Map<String, Object> body);

    //获取个人维修记录
    @POST("https://api-one.example/task/getTaskRecord")
    Observable<BaseBean<QualityRecordInfo>> getTaskRecordBusiness(@Body Map<String, Object> body);

    //获取当前的代办任务
    @POST("meterTask/getTaskFinish")
    Observable<BaseBean<MeterTaskDetail>> getTaskFinish();

    //抄表任务列表
    @POST("meterTask/taskPageList")
    Observable<BaseBean<MeterTask>> getMeterTaskList(@Body Map<String, Object> body);

    //抄表任务完成列表
    @GET("meterTask/taskRoomList")
    Observable<BaseBean<MeterRoomList>> getTaskRoomList(@Query("taskId") String taskId,@Query("floorId") String floorId,@Query("taskStatus") String taskStatus);
    //抄表楼层列表
    @GET("meterTask/taskFloorList")
    Observable<BaseBean<MeterFloorList>> getTaskFloorList(@Query("taskId") String taskId);

    //抄表任务详情
    @GET("meterTask/taskDetail")
    Observable<BaseBean<MeterTaskDetail>> getMeterTaskDetail(@Query("taskId") String taskId);

    //房间详情
    @GET("meterTask/roomTaskDetail")
    Observable<BaseBean<MeterRoomDetail>> getRoomTaskDetail(@Query("taskInfoId") String taskId);

    //抄表记录
    @POST("meterTask/readRecord")
    Observable<BaseBean<Empty>> meterRead(@Body Map<String, Object> body);

    //反馈
    @POST("opinion/addOpinion")
    Observable<BaseBean<Empty>> addOpinion(@Body Map<String, Object> body);

    //任务
    @POST("home/info/myComplateTask")
    Observable<BaseBean<AreaTask>> myComplateTask(@Body Map<String, Object> body);

    //代办任务
    @POST("home/info/agentTask")
    Observable<BaseBean<AreaTask>> agentTask(@Body Map<String, Object> body);

    //提交巡检任务
    @POST("taskyyg/dealInspectionTask")
    Observable<BaseBean<TaskFinish>> dealInspectionTask(@Body CommitPatrolInfo body);
    /**
     * Submits an inspection result to the task/dealInspectionTask path on the fixed host, where
     * dealInspectionTask above sends the same kind of body to the relative taskyyg path. Unlike
     * most calls here, the body is a typed CommitPatrolInfo object rather than a Map, so the
     * converter builds the request from that class, and any change to the class changes what both
     * submit methods send. The reply is read as TaskFinish inside BaseBean. As with every
     * Observable here, subscribing twice or adding a retry operator posts the submission again.
     */
    @POST("https://api-one.example/task/dealInspectionTask")
    Observable<BaseBean<TaskFinish>> dealInspectionBusinessTask(@Body CommitPatrolInfo body);

    //提交抄表
    @POST("meterTask/submitTask")
    Observable<BaseBean<Empty>> submitMeterTask(@Body Map<String, Object> body);

    //获取物业项目list
    @POST("ticket/listByType")
    Observable<BaseBean<PropertyMatterList>> listByType(@Body Map<String, Object> body);

    //获取物业待办事项
    @POST("process/upcomingCount")
    Observable<BaseBean<Home>> getPropertyApproveCount();

    //创建维修记录
    @POST("taskyyg/createTicket")
    Observable<BaseBean<Empty>> createTicket(@Body CreateCorrectiveInfo body);

    //查询整改工单
    @POST("taskyyg/queryTicket")
    Observable<BaseBean<RectificationListInfo>> queryTicket(@Body Map<String, Object> body);

    //获取项目人员列表
    @GET("taskyyg/getEmployeelist")
    Observable<BaseBean<EmployeeList>> getEmployeelist(@Query("projectId") String projectId);

    //提交任务
    @POST("taskyyg/dealGCTask")
    Observable<BaseBean<TaskFinish>> dealGCTask(@Body CommitTaskInfo body);

    //进入扫码列表
    @Headers({"urlname:dynamic"})
    @GET("repair/serviceTicket")
    Observable<BaseBean<TicketRoot>> serviceTicket(@Query("ticketId") String hostId);

    //获取提醒记录
    @GET("ticket/ticketRecord")
    Observable<BaseBean<List<OrderRecord>>> ticketRecord(@Query("ticketId") String hostId);

    //重置密码
    @POST("auth/sendResetPwdVcode")
    Observable<BaseBean<Empty>> sendResetPwdVcode(@Body Map<String, Object> body);

    //重置语音
    @POST("https://api-one.example/auth/updatePassword")
    Observable<BaseBean<Empty>> updatePassword(@Body Map<String, Object> body);

    //根据状态获取任务
    @POST("https://api-one.example/task/taskViewPageList")
    Observable<BaseBean<MatterList>> getOrderPoolList(@Body Map<String, Object> body);
    //根据状态获取任务
    @POST("https://api-two.example/todolist-app/getTdTodolistCount")
    Observable<BaseBean<Home>> getTaskMattersCount(@Body Map<String, Object> body);

    //待办事项列表
    @POST("https://api-two.example//todolist-app/listPaged")
    Observable<BaseBean<MatterList>> getMattersList(@Body Map<String, Object> body);


    //扫码获取信息
    @GET("home/info/scanCodeInfo")
    Observable<BaseBean<ScanCodeInfo>> scanCodeInfo(@Query("qrCode") String qrCode);

    //催单
    @GET("ticket/urged_handle")
    Observable<BaseBean<Empty>> urged_handle(@Query("ticketId") String hostId);

    //重置密码
    @POST("https://api-one.example/auth/sendVcode")
    Observable<BaseBean<Empty>> sendVcode(@Body Map<String, Object> body);

    //更改密码
    @POST("https://api-one.example/auth/updatePassword")
    Observable<BaseBean<Empty>> resetpwd(@Body Map<String, Object> body);

    //获取审批相关
    @POST("process/commentsInfo")
    Observable<BaseBean<ApprovalProcessInfo>> commentsInfo(@Body Map<String, Object> body);

    //获取审批记录
    @POST("https://api-one.example/process/getApproveLogs")
    Observable<BaseBean<ApprovalProcessInfo>> getApproveLogs(@Body Map<String, Object> body);

    //获取审批列表数量
    @GET("https://api-one.example/process/count")
    Observable<BaseBean<Home>> getApproveCount();

    //获取审批单据列表
    @Headers({"urlname:dynamic"})
    @POST("process/upcomingList")
    Observable<BaseBean<ApprovalOrder>> upcomingList(@Body Map<String, Object> body);

    //审批
    @POST("process/approve")
    Observable<BaseBean<Empty>> approve(@Body Map<String, Object> body);

    //同步待办
    @GET("dcr/syncTodo")
    Observable<BaseBean<Empty>> syncTodo();

    //获取审批单据列表
    @Headers({"urlname:dynamic"})
    @POST("process/doneList")
    Observable<BaseBean<ApprovalOrder>> doneList(@Body Map<String, Object> body);

    //单据具体信息
    @GET("dcr/getInfo")
    Observable<BaseBean<DecorateDetailInfo>> getInfo(@Query("id") String id);

    //单据 可转移节点
    @GET("dcr/verifyType")
    Observable<BaseBean<JsonObject>> verifyType(@Query("id") String id);

    //单据 转移节点
    @POST("dcr/assign")
    Observable<BaseBean<Empty>> assign(@Body Map<String, Object> body);
    //单据 转移人员
    @GET("dcr/employList")
    Observable<BaseBean<Employ>> employList(@Query("id") String id);

    //单据 审批通过
    @POST("dcr/acceptance")
    Observable<BaseBean<Empty>> acceptance(@Body ApproveBody body);

    //单据 审批驳回
    @POST("dcr/approve")
    Observable<BaseBean<Empty>> approve(@Body ApproveBody body);

    //单据 审批记录
    @GET("dcr/processingRecords")
    Observable<BaseBean<JsonArray>> processingRecords(@Query("id") String id);

    //单据 审批记录流程
    @GET("dcr/getApproveInfo")
    Observable<BaseBean<JsonArray>> getApproveInfo(@Query("id") String id);

    //单据 上传服务
    @POST("file/uploadFile")
    Call<BaseBean<UploadLoadResult>> doUploadImage(@Body MultipartBody body);

    //单据 新建审批记录
    @GET("dcr/addDescription")
    Observable<BaseBean<JsonArray>> addDcrDescription(@Query("id") String id
            , @Query("content") String content);

    //重置密码
    @POST("https://api-one.example/auth/updateLoginPassword")
    Observable<BaseBean<Empty>> updateLoginPassword(@Body Map<String, Object> body);
    /**
     * Fetches RegisterCompanyInfo for one company with a GET to the relative dcr/comInfo path, so,
     * like the other dcr calls, it goes to the configured base URL. It does not add the
     * urlname:dynamic header. The companyId travels in the query string, and Retrofit URL-encodes
     * it, so characters such as spaces or ampersands are escaped rather than breaking the URL. If
     * companyId is null, Retrofit leaves the parameter out of the URL entirely instead of sending
     * an empty value, so the server sees a request with no company at all.
     */
    @GET("dcr/comInfo")
    Observable<BaseBean<RegisterCompanyInfo>> comInfo(@Query("companyId") String companyId);

    //获取bill_config相关信息
    @GET("remindPay/getParamByProjectId")
    Observable<BaseBean<BillWxShare>> getParamByProjectId(@Query("projectId") String projectId);
    //创建催缴单
    @POST("remindPay/createRemindPay")
    Observable<BaseBean<CallBill>> createRemindPay(@Body Map<String, Object> body);

    //是否已有催缴单
    @GET("remindPay/check")
    Observable<BaseBean<Boolean>> checkHaveCallBill(@Query("roomId") String roomId
            ,@Query("userOrgId") String userOrgId);

/*--------------业务机会--------------------------------*/
    //分页查询业务机会
    @POST("https://api-one.example/business-manage/listPaged")
    Observable<BaseBean<OpportunityInfo>> getOpportunityList(@Body Map<String, Object> body);

    //查询所属楼栋列表
    @GET("https://api-one.example/auth/buildingList")
    Observable<BaseBean<OpportunityBuild>> getOpportunityBuildList(@Query("projectId") String projectId);

    //查询所属项目列表
    @GET("https://api-one.example/auth/projectList")
    Observable<BaseBean<OpportunityProject>> getOpportunityProjectList(@Query("resource") String resource);

    //查询所属房间
    @GET("https://api-one.example/auth/roomList")
    Observable<BaseBean<OpportunityRoom>> getOpportunityRoomList(@Query("buildingId") String roomId);

    //查询详情
    @GET("https://api-one.example/business-manage/getDetail")
    Observable<BaseBean<OpportunityDetail>> getOpportunityDetail(@Query("id") String id);

    //查询房间详情
    @GET("https://api-one.example/auth/getRoomDetail")
    Observable<BaseBean<RoomDetail>> getRoomDetail(@Query("roomId") String roomId);

    //分页查询分派列表
    @POST("https://api-one.example/business-manage/listOperatePaged")
    Observable<BaseBean<OpportunityAssign>> getAssignList(@Body Map<String, Object> body);
    //更新业务机会
    @POST("https://api-one.example/business-manage/update")
    Observable<BaseBean<Empty>> updateBusiness(@Body Map<String, Object> body);

    /**
     * Creates a business opportunity from the fields in the body map by posting to the
     * business-manage/create path on the fixed host. The Map body has the same type as the one for
     * updateBusiness just above, so only the path decides whether a record is created or updated,
     * and passing the wrong map to either method still compiles. The reply type is Empty, so a
     * caller can read only the BaseBean envelope and nothing further as a typed value. A retry or
     * a second subscription posts the create again.
     */
    @POST("https://api-one.example/business-manage/create")
    Observable<BaseBean<Empty>> createBusiness(@Body Map<String, Object> body);

    /**
     * Posts a body map to the addAssignBusiness path on the fixed host and expects only the
     * BaseBean envelope back, since the payload type is Empty. It takes the same parameter and
     * return types as assignBusiness below, so the compiler cannot catch a call to the wrong one
     * of the two; the path name alone tells them apart. Like every Observable-returning call here,
     * nothing is sent until the result is subscribed, so invoking this method and dropping the
     * Observable makes no request.
     */
    @POST("https://api-one.example/business-manage/addAssignBusiness")
    Observable<BaseBean<Empty>> addAssignBusiness(@Body Map<String, Object> body);

    /**
     * Sends a body map to the assignBusiness path on the fixed host, with an Empty payload in the
     * reply. It shares its signature with addAssignBusiness above and with updateBusiness,
     * createBusiness and transformBusiness, so each of these is chosen by method name alone and
     * the map contents must match what that path expects. Each subscription to the returned
     * Observable sends one new POST, so an error-retry operator or a repeated subscribe repeats
     * the assignment on the server.
     */
    @POST("https://api-one.example/business-manage/assignBusiness")
    Observable<BaseBean<Empty>> assignBusiness(@Body Map<String, Object> body);

    //转化业务机会
    @POST("https://api-one.example/business-manage/transformBusiness")
    Observable<BaseBean<Empty>> transformBusiness(@Body Map<String, Object> body);

    /**
     * Deletes a business opportunity by id with a GET to the business-manage/delete path on the
     * fixed host. Because it is a GET, the id is placed in the URL query string after
     * URL-encoding, not in a request body. If id is null, Retrofit drops the parameter, so the
     * request goes out with no id at all and the outcome depends only on the server's handling.
     * The reply carries an Empty payload, so success or failure can be read only from the BaseBean
     * envelope.
     */
    @GET("https://api-one.example/business-manage/delete")
    Observable<BaseBean<Empty>> deleteBusiness(@Query("id") String id);

    //获取品牌信息框
    @GET("https://api-one.example/business-manage/getBrandInfoBox")
    Observable<BaseBean<BrandInfoBox>> getBrandInfoBox();

/*-----------------BI应用--------------------------------*/
    //获取报表数据项
    @POST("https://api-two.example/rep-app/getReportStructure")
    Observable<BaseBean<ReportStructure>> getReportStructure(@Body Map<String, Object> body);

    //请求报表图表数据
    @POST("https://api-two.example/rep-app/getReportChartData")
    Observable<BaseBean<ReportDataSourceList>> getReportChartData(@Body Map<String, Object> body);

    //请求报表图表筛选数据
    @POST("https://api-two.example/rep-app/getReportFilterData")
    Observable<BaseBean<PluraList>> getReportFilterData(@Body Map<String, Object> body);


/*-----------------工作订单-------------------------------*/

    //查询列表
    @POST("https://api-two.example//wrr/listWorkOrderList")
    Observable<BaseBean<WorkOrder>> getWorkOrderList(@Body Map<String, Object> body);

    //获取联级筛选数据
    @POST("https://api-two.example//wrr/getSelectorData")
    Observable<BaseBean<ChildDropDown>> getSelectorData(@Body Map<String, Object> body);

    //获取工单样式
    @POST("https://api-two.example//wrr/getWorkOrderStyle")
    Observable<BaseBean<OrderStyle>> getWorkOrderStyle(@Body Map<String, Object> body);

    //获取审批样式
    @POST("https://api-two.example//wrr/getWorkStyle")
    Observable<BaseBean<ApprovalStyle>> getWorkStyle(@Body Map<String, Object> body);

    //获取审批流程
    @POST("https://api-two.example//wrr/getWorkProcess")
    Observable<BaseBean<DispatchProcessInfo>> getWorkProcess(@Body Map<String, Object> body);

    //获取工作事项的具体流程
    @POST("https://api-two.example//wrr/getWorkStructure")
    Observable<BaseBean<JSONObject>> getWorkStructure(@Body Map<String, Object> body);

    //获取审批的具体流程
    @POST("https://api-two.example/approve/getApproveStructure")
    Observable<BaseBean<JSONObject>> getApproveStructure(@Body Map<String, Object> body);

    //获取审批样式
    @POST("https://api-two.example/approve/getApproveStyle")
    Observable<BaseBean<ApprovalStyle>> getApproveStyle(@Body Map<String, Object> body);

    //请求数据
    @POST("https://api-two.example//wrr/requestData")
    Observable<BaseBean<Empty>> requestData(@Body Map<String, Object> body);


}
