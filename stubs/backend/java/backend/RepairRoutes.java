/*
 * Backend stand-in: repair work orders (repair/*, ticket/repair, ticket/search, ticket/addDescription).
 * The orders are the "tickets" of repair.json: each keeps the matter fields (Matters) and its own
 * details (reporter, place, categories, time limits, grade, duty group, deadline, records, return
 * visits, fee items). "status" is the order's state: 0 待受理 (waiting in the pool), 1 待分派,
 * 2 处理中, 3 待回访, 4 待付款, 5 已完成, 6 已退回, 7 已关闭; every change also sets the matter
 * fields (ticketStatus in the matter lists' codes, handlerIds, doneByIds, pool, overTime, timeout).
 * A failed quality zone's rectification tickets are orders too (raise), with its taskId and zoneId.
 * The other lists of repair.json are the lookups: categories, service types, time limits, grades,
 * per-project defaults, duty groups, departments, employees, fee items and payers' codes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RepairRoutes implements BackendServer.Routes {
    private static final String[] STATUS_NAMES = {"待受理", "待分派", "处理中", "待回访", "待付款", "已完成", "已退回", "已关闭"};
    /** The matter lists' ticketStatus code of each status. */
    private static final String[] MATTER_STATUS = {"10", "11", "21", "13", "14", "17", "18", "16"};
    private static final String[] EVENT_TYPES = {"", "代客报事", "自查报事", "400报事"};
    private static final String[] TICKET_TYPES = {"职能部门工单", "报修工单", "装修工单", "投诉工单", "品质巡查",
            "绿化任务", "保洁任务", "巡检任务", "设备维保", "品质抽检", "秩序任务"};

    private Store store;
    private JsonObject data;
    private JsonArray tickets;

    @Override
    public void register(BackendServer server) {
        bind(server.store());

        server.get("repair/getBaseConfigByProjectId", call -> baseConfig(call.required("projectId")));
        server.get("repair/ticketCategory", call -> wrap("typeList", categories(call.param("parentId"), call.param("projectId"))));
        server.post("repair/list", call -> wrap("list", select(list("serviceTypes"), "subClassIds", call.required("subClassId"), call.param("enableStatus"))));
        server.post("repair/timeLimtList", call -> wrap("list", select(list("timeLimits"), "serviceTypeIds", call.required("serviceTypeId"), null)));
        server.get("repair/timeLimit", call -> wrap("timeLimits", find("timeLimits", call.required("woTimeLimitId"), "工单时限不存在").get("disposeLimits")));
        server.post("repair/gradeList", call -> wrap("list", select(list("grades"), null, null, null)));
        server.get("repair/groupByClassId", call -> wrap("list", select(list("groups"), "subClassIds", call.required("subClassId"), null)));
        server.post("repair/employeeList", call -> {
            JsonArray employees = new JsonArray();
            for (JsonElement id : find("groups", call.required("groupId"), "责任组不存在").getAsJsonArray("memberIds")) {
                JsonObject employee = new JsonObject();
                employee.add("employeeId", id);
                employee.add("employeeName", employee(id.getAsString()).get("name"));
                employees.add(employee);
            }
            return wrap("workEmployees", employees);
        });
        server.get("repair/getDept", call -> {
            order(call.required("ticketId"));
            JsonArray departments = new JsonArray();
            for (JsonElement element : list("departments")) {
                JsonObject department = element.getAsJsonObject().deepCopy();
                department.addProperty("employeeNum", deptEmployees(department.get("id").getAsString()).size());
                departments.add(department);
            }
            return wrap("list", departments);
        });
        server.get("repair/employeelist", call -> wrap("list", deptEmployees(call.required("departId"))));
        server.get("repair/serviceTicket", call -> wrap("list",
                select(list("serviceItems"), "subClassIds", str(order(call.required("ticketId")), "subClassId"), null)));

        server.post("ticket/repair", this::create);
        server.post("repair/workOrderPoolPaged", call -> pool(call, null));
        server.post("repair/groupPaged", call -> pool(call, true));
        server.post("repair/otherTicket", call -> pool(call, false));
        server.get("repair/getTicketById", call -> detail(order(call.required("ticketId")), me(call)));
        server.get("ticket/search", call -> {
            String number = call.required("ticketId").toUpperCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonObject item : Matters.all(store)) {
                String id = item.get("ticketId").getAsString();
                if (id.toUpperCase(Locale.ROOT).contains(number)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("ticket_id", id);
                    row.add("ticketType", item.get("ticketType"));
                    row.addProperty("ticketTypeName", TICKET_TYPES[item.get("ticketType").getAsInt()]);
                    found.add(row);
                }
            }
            return wrap("ticketSearchList", found);
        });

        server.post("repair/orderReceive", call -> {
            JsonObject order = order(call.required("ticketId"));
            state(order, 0);
            if (!receivable(order, me(call))) {
                throw new Refusal("403", "无权接单");
            }
            applyForm(order, call);
            assign(order, call, me(call), "接单", call.param("remark"));
            return null;
        });
        server.post("repair/accept", call -> {
            JsonObject order = acting(call, "ticketId", 0);
            applyForm(order, call);
            String employeeId = call.param("employeeId");
            if (employeeId != null && !employeeId.isEmpty()) {
                assign(order, call, employeeId, "受理工单", call.param("remark"));
            } else {
                moveTo(order, 1, call, ids(group(order).getAsJsonArray("leaderIds")));
                record(order, call, "受理工单", call.param("remark"), "");
            }
            return null;
        });
        server.post("repair/dispatch", call -> {
            JsonObject order = acting(call, "ticketId", 1);
            String employeeId = call.param("employeeId");
            if (employeeId == null || employeeId.isEmpty()) {
                throw new Refusal("400", "请选择处理人");
            }
            applyForm(order, call);
            assign(order, call, employeeId, "分派工单", call.param("remark"));
            return null;
        });
        server.post("repair/orderTransfer", call -> {
            JsonObject order = acting(call, "ticketId", 2);
            applyForm(order, call);
            assign(order, call, call.required("disposerId"), "转派工单", call.param("remark"));
            return null;
        });
        server.post("repair/dispatchByDept", call -> {
            JsonObject order = acting(call, "ticketId", 2);
            String employeeId = call.required("employeeId");
            if (!employeeId.equals(str(order, "disposerId")) && !str(employee(employeeId), "deptId").equals(str(order, "deptId"))) {
                throw new Refusal("400", "该员工不属于本部门");
            }
            assign(order, call, employeeId, "部门派单", call.param("remark"));
            return null;
        });
        server.get("repair/deptDispatch", call -> {
            JsonObject order = order(call.required("ticketId"));
            JsonObject info = new JsonObject();
            info.add("deptName", order.get("deptName"));
            info.add("typeName", order.get("subClassName"));
            info.add("processOvertime", order.get("deadline"));
            info.add("levelName", order.get("woGradeName"));
            info.add("info", order.get("info"));
            info.add("list", deptEmployees(str(order, "deptId")));
            return info;
        });
        server.post("repair/complete", call -> {
            JsonObject order = acting(call, "ticketId", 2);
            JsonArray items = new JsonArray();
            if (call.intParam("isCost", 2) == 1 && call.json().has("itemRequestList")) {
                for (JsonElement element : call.json().getAsJsonArray("itemRequestList")) {
                    JsonObject item = element.getAsJsonObject();
                    JsonObject fee = new JsonObject();
                    fee.add("serviceItemId", item.get("serviceItemId"));
                    fee.add("itemName", item.get("itemName"));
                    fee.add("remarks", item.get("remarks"));
                    fee.addProperty("payAmount", amount(item, "payAmount"));
                    fee.addProperty("payableAmount", amount(item, "payableAmount"));
                    items.add(fee);
                }
            }
            order.add("items", items);
            record(order, call, "处理完成", call.param("info"), call.param("images"));
            if (items.size() > 0) {
                moveTo(order, 4, call, me(call));
            } else {
                moveTo(order, 3, call, str(order, "creatorId"));
            }
            return null;
        });
        server.get("repair/scanCode", call -> {
            JsonObject order = acting(call, "ticketId", 4);
            JsonObject payer = Store.find(list("payCodes"), "code", call.required("subscriberCode"));
            double total = 0;
            for (JsonElement item : order.getAsJsonArray("items")) {
                total += item.getAsJsonObject().get("payableAmount").getAsDouble();
            }
            JsonObject result = new JsonObject();
            boolean paid = payer != null && payer.get("balance").getAsDouble() >= total;
            result.addProperty("status", paid ? 1 : 0);
            if (paid) {
                payer.addProperty("balance", payer.get("balance").getAsDouble() - total);
                record(order, call, "收款", String.format(Locale.ROOT, "收款%.2f元", total), "");
                moveTo(order, 3, call, str(order, "creatorId"));
            }
            return result;
        });
        server.post("repair/time", call -> {
            JsonObject order = acting(call, "id", 2);
            int hours = call.intParam("disposeTime", 0);
            if (hours <= 0) {
                throw new Refusal("400", "延期时长不正确");
            }
            long from = Math.max(parse(str(order, "deadline")), System.currentTimeMillis());
            order.addProperty("deadline", format(from + hours * 3600_000L));
            record(order, call, "申请延期", call.param("reason") + "（延期" + hours + "小时）", call.param("images"));
            moveTo(order, 2, call, ids(order.getAsJsonArray("handlerIds")));
            return null;
        });
        server.post("repair/close", call -> {
            JsonObject order = acting(call, "id", 2);
            record(order, call, "申请关闭工单", call.param("reason"), call.param("images"));
            moveTo(order, 7, call);
            return null;
        });
        server.post("repair/visitTicket", call -> {
            JsonObject order = acting(call, "ticketId", 3);
            boolean finished = Boolean.parseBoolean(call.required("finished"));
            JsonObject visit = new JsonObject();
            visit.add("ticketId", order.get("ticketId"));
            visit.addProperty("visitType", call.intParam("visitType", 0));
            visit.addProperty("visitResult", finished);
            visit.addProperty("visitLevel", call.intParam("visitLevel", 5));
            visit.addProperty("visitInfo", call.param("visitInfo"));
            visit.addProperty("visitBy", call.param("visitBy"));
            visit.addProperty("visitDay", call.required("visitDay"));
            visit.add("createdName", call.user().get("name"));
            visit.addProperty("createdTime", now("yyyy-MM-dd HH:mm"));
            order.getAsJsonArray("visits").add(visit);
            record(order, call, "回访工单", call.param("visitInfo"), "");
            if (finished) {
                moveTo(order, 5, call);
            } else {
                order.addProperty("deadline", format(System.currentTimeMillis() + disposeHours(order) * 3600_000L));
                moveTo(order, 2, call, str(order, "disposerId"));
            }
            return null;
        });
        server.post("repair/refund", call -> {
            JsonObject order = acting(call, "ticketId", 0, 1, 2);
            int status = order.get("status").getAsInt();
            record(order, call, "回退工单", call.required("content"), "");
            if (status == 0) {
                moveTo(order, 6, call);
            } else {
                moveTo(order, status - 1, call, ids(group(order).getAsJsonArray("leaderIds")));
            }
            return null;
        });
        server.get("ticket/addDescription", call -> {
            JsonObject order = order(call.required("ticketId"));
            String me = me(call);
            if (!me.equals(str(order, "creatorId")) && !Matters.has(order, "doneByIds", me)) {
                throw new Refusal("403", "无权处理该工单");
            }
            state(order, 7);
            record(order, call, "添加说明", call.required("content"), "");
            return order.get("records");
        });
    }

    private RepairRoutes bind(Store store) {
        this.store = store;
        data = store.data("repair");
        tickets = data.getAsJsonArray("tickets");
        return this;
    }

    /**
     * A repair order raised by another area: a rectification item (CorrectiveInfo) of a failed
     * quality zone, from the origin's project, task and zone (taskId, zoneId, projectId,
     * projectName, systemCode). It is opened as "ticket/repair" opens one, with the project's
     * defaults for the classes and limits the item lacks, and goes to the executor when one is named.
     */
    static void raise(Store store, JsonObject user, JsonObject item, JsonObject origin, String executorId) {
        RepairRoutes repair = new RepairRoutes().bind(store);
        JsonObject order = new JsonObject();
        for (String field : new String[]{"taskId", "zoneId", "projectId", "projectName", "systemCode"}) {
            order.add(field, origin.get(field));
        }
        order.add("info", item.get("ticketDesc"));
        order.add("submitPeople", item.get("contactName"));
        order.add("images", item.get("ticketImages"));
        order.addProperty("areaType", 1);
        order.addProperty("eventType", 2);
        JsonObject defaults = repair.baseConfig(str(origin, "projectId"));
        for (String field : new String[]{"position", "contactName", "contactMobile", "startVisitTime", "endVisitTime", "largeClassId",
                "subClassId", "serviceTypeId", "woTimeLimitId", "disposeTimeLimitId", "woGradeId"}) {
            order.add(field, str(item, field).isEmpty() && defaults.has(field) ? defaults.get(field) : item.get(field));
        }
        repair.open(order, user, executorId);
    }

    // ---- the order form's lookups

    private JsonObject baseConfig(String projectId) {
        JsonObject defaults = Store.get(list("baseConfigs"), "projectId", projectId, "该项目未配置工单");
        JsonObject subClass = find("categories", str(defaults, "subClassId"), "工单子类不存在");
        JsonObject config = new JsonObject();
        named(config, "largeClassId", "largeClassName", find("categories", str(subClass, "parentId"), "工单大类不存在"));
        named(config, "subClassId", "subClassName", subClass);
        named(config, "serviceTypeId", "serviceTypeName", find("serviceTypes", str(defaults, "serviceTypeId"), "服务类型不存在"));
        named(config, "woTimeLimitId", "woTimeLimitName", find("timeLimits", str(defaults, "woTimeLimitId"), "工单时限不存在"));
        named(config, "disposeTimeLimitId", "disposeTimeLimitName", disposeLimit(str(defaults, "disposeTimeLimitId")));
        named(config, "woGradeId", "woGradeName", find("grades", str(defaults, "woGradeId"), "工单等级不存在"));
        return config;
    }

    /** The top classes of the project ("" or "0" as parent), else the sub classes of the parent. */
    private JsonArray categories(String parentId, String projectId) {
        boolean top = parentId == null || parentId.isEmpty() || parentId.equals("0");
        JsonArray found = new JsonArray();
        for (JsonElement element : list("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (top ? str(category, "parentId").equals("0") && Matters.has(category, "projectIds", projectId)
                    : str(category, "parentId").equals(parentId)) {
                found.add(idName(category));
            }
        }
        return found;
    }

    /** The id/name pairs of the list's items whose list field holds the value (all when null), enabled as asked. */
    private static JsonArray select(JsonArray items, String field, String value, String enableStatus) {
        JsonArray found = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if ((field == null || Matters.has(item, field, value))
                    && (enableStatus == null || enableStatus.equals(str(item, "enableStatus")))) {
                JsonObject row = idName(item);
                for (String extra : new String[]{"normFee", "remarks"}) {
                    if (item.has(extra)) {
                        row.add(extra, item.get(extra));
                    }
                }
                found.add(row);
            }
        }
        return found;
    }

    private JsonArray deptEmployees(String deptId) {
        JsonArray found = new JsonArray();
        for (JsonElement element : list("employees")) {
            JsonObject employee = element.getAsJsonObject();
            if (str(employee, "deptId").equals(deptId)) {
                JsonObject row = idName(employee);
                row.add("mobile", employee.get("mobile"));
                row.add("jobnumber", employee.get("jobnumber"));
                row.add("orgId", employee.get("deptId"));
                found.add(row);
            }
        }
        return found;
    }

    // ---- orders

    private Object create(Call call) {
        JsonObject user = call.user();
        JsonObject project = Store.get(store.list("places", "projects"), "projectId", call.required("projectId"), "项目不存在");
        JsonObject building = Store.get(project.getAsJsonArray("buildings"), "buildingId", call.required("buildingId"), "楼栋不存在");
        JsonObject order = new JsonObject();
        order.addProperty("taskId", "");
        order.addProperty("info", call.required("info"));
        order.addProperty("submitPeople", call.required("contact_name"));
        order.addProperty("systemCode", "1");
        order.addProperty("contactName", call.required("contact_name"));
        order.addProperty("contactMobile", call.required("contact_mobile"));
        order.add("projectId", project.get("projectId"));
        order.add("projectName", project.get("projectName"));
        order.add("buildingId", building.get("buildingId"));
        order.add("buildingName", building.get("buildingName"));
        order.addProperty("roomId", call.param("roomId"));
        order.addProperty("areaType", call.intParam("area_type", 0));
        order.addProperty("position", call.required("position"));
        order.addProperty("eventType", call.intParam("eventType", 1));
        order.addProperty("images", call.param("images"));
        order.addProperty("startVisitTime", call.required("startVisitTime"));
        order.addProperty("endVisitTime", call.required("endVisitTime"));
        order.addProperty("largeClassId", call.required("largeClassId"));
        order.addProperty("subClassId", call.required("typeId"));
        order.addProperty("serviceTypeId", call.required("serviceTypeId"));
        order.addProperty("woTimeLimitId", call.required("timeLimitId"));
        order.addProperty("woGradeId", call.required("gradeId"));
        order.addProperty("disposeTimeLimitId", call.required("disposeTimeLimitId"));
        open(order, user, null);
        return null;
    }

    /**
     * Opens a new order from its form (place, contact, visit window, the ids of its classes and
     * limits): it waits in the pool for its duty group's leaders, or is handed to the executor.
     */
    private void open(JsonObject order, JsonObject user, String executorId) {
        order.addProperty("ticketId", "R" + (1001 + tickets.size()));
        order.addProperty("ticketType", "1");
        order.addProperty("submitTime", now("yyyy-MM-dd HH:mm:ss"));
        order.add("creatorId", user.get("employeeId"));
        order.add("doneByIds", new JsonArray());
        order.add("supervisorIds", new JsonArray());
        String start = str(order, "startVisitTime");
        String end = str(order, "endVisitTime");
        order.addProperty("makeAppointmentTime", start.equals(end) ? "立即上门" : start + "至" + end);
        order.add("records", new JsonArray());
        order.add("visits", new JsonArray());
        order.add("items", new JsonArray());
        set(order, "largeClassId", "largeClassName", "categories", str(order, "largeClassId"));
        set(order, "subClassId", "subClassName", "categories", str(order, "subClassId"));
        set(order, "serviceTypeId", "serviceTypeName", "serviceTypes", str(order, "serviceTypeId"));
        set(order, "woTimeLimitId", "woTimeLimitName", "timeLimits", str(order, "woTimeLimitId"));
        set(order, "woGradeId", "woGradeName", "grades", str(order, "woGradeId"));
        named(order, "disposeTimeLimitId", "disposeTimeLimitName", disposeLimit(str(order, "disposeTimeLimitId")));
        JsonObject group = null;
        for (JsonElement element : list("groups")) {
            if (group == null && Matters.has(element.getAsJsonObject(), "subClassIds", str(order, "subClassId"))) {
                group = element.getAsJsonObject();
            }
        }
        if (group == null) {
            throw new Refusal("400", "该工单子类没有责任组");
        }
        named(order, "groupId", "groupName", group);
        if (executorId == null) {
            long minutes = find("timeLimits", str(order, "woTimeLimitId"), "工单时限不存在").get("minutes").getAsLong();
            order.addProperty("deadline", format(System.currentTimeMillis() + minutes * 60_000L));
            moveTo(order, 0, null, ids(group.getAsJsonArray("leaderIds")));
        } else {
            handTo(order, executorId);
            moveTo(order, 2, null, executorId);
        }
        record(order, user, "发起工单", str(order, "info"), str(order, "images"));
        tickets.add(order);
    }

    /** The pool's orders, all of them (mine null), of the user's duty groups or of the others, filtered and paged. */
    private Object pool(Call call, Boolean mine) {
        String me = me(call);
        JsonArray found = new JsonArray();
        for (JsonElement element : tickets) {
            JsonObject order = element.getAsJsonObject();
            JsonObject group = group(order);
            boolean ofMine = Matters.has(group, "memberIds", me) || Matters.has(group, "leaderIds", me);
            String day = call.param("createTime");
            if (Matters.is(order, "pool") && (mine == null || mine == ofMine) && (day == null || str(order, "submitTime").startsWith(day))
                    && matches(order, call, "projectId") && matches(order, call, "buildingId") && matches(order, call, "areaType")) {
                refreshTime(order);
                JsonObject row = new JsonObject();
                for (String field : new String[]{"projectId", "projectName", "info", "position", "largeClassName", "subClassId",
                        "subClassName", "areaType", "groupId", "groupName", "eventType", "status", "buildingName"}) {
                    row.add(field, order.get(field));
                }
                row.add("id", order.get("ticketId"));
                row.add("contractName", order.get("contactName"));
                row.add("contractMobile", order.get("contactMobile"));
                row.add("createdByName", employee(str(order, "creatorId")).get("name"));
                row.add("createdTime", order.get("submitTime"));
                row.add("serviceType", order.get("serviceTypeName"));
                row.add("gradeName", order.get("woGradeName"));
                row.add("timeLimitName", order.get("woTimeLimitName"));
                row.add("disposeLimitName", order.get("disposeTimeLimitName"));
                row.addProperty("areaTypeName", areaTypeName(order));
                row.addProperty("eventTypeName", EVENT_TYPES[order.get("eventType").getAsInt()]);
                row.addProperty("timeStr", timeStr(order));
                found.add(row);
            }
        }
        return wrap("records", Store.page(found, call.intParam("page", 1), call.intParam("size", 10)));
    }

    /** The order as OrderDetail reads it, for the user asking: what the user may do with it now. */
    private JsonObject detail(JsonObject order, String me) {
        refreshTime(order);
        JsonObject ticket = order.deepCopy();
        for (String field : new String[]{"records", "visits", "items", "handlerIds", "doneByIds", "supervisorIds"}) {
            ticket.remove(field);
        }
        int status = order.get("status").getAsInt();
        JsonObject group = group(order);
        boolean leader = Matters.has(group, "leaderIds", me);
        boolean received = receivable(order, me);
        JsonObject employee = Store.find(list("employees"), "id", me);
        ticket.add("id", order.get("ticketId"));
        ticket.addProperty("statusName", STATUS_NAMES[status]);
        ticket.addProperty("ticketTypeName", TICKET_TYPES[order.get("ticketType").getAsInt()]);
        ticket.addProperty("areaType", areaTypeName(order));
        ticket.addProperty("eventTypeName", EVENT_TYPES[order.get("eventType").getAsInt()]);
        ticket.add("overTime", order.get("deadline"));
        ticket.addProperty("timeStr", timeStr(order));
        ticket.add("reportTime", order.get("submitTime"));
        ticket.add("createdByName", employee(str(order, "creatorId")).get("name"));
        ticket.addProperty("received", received);
        ticket.addProperty("isProcess", received || Matters.has(order, "handlerIds", me)
                || status == 7 && (me.equals(str(order, "creatorId")) || Matters.has(order, "doneByIds", me)));
        ticket.addProperty("assign", leader);
        ticket.addProperty("principal", leader);
        ticket.addProperty("level", "紧急".equals(str(order, "woGradeName")) ? 1 : 0);
        ticket.addProperty("role", employee == null ? 1 : employee.get("role").getAsInt());
        if (!order.has("deptId") && employee != null) {
            named(ticket, "deptId", "deptName", find("departments", str(employee, "deptId"), "部门不存在"));
        }
        JsonArray records = order.getAsJsonArray("records");
        ticket.add("processTime", records.get(records.size() - 1).getAsJsonObject().get("processTime"));
        JsonObject answer = new JsonObject();
        answer.add("ticketDetail", ticket);
        answer.add("recordList", order.get("records"));
        answer.add("visitList", order.get("visits"));
        answer.add("itemList", order.get("items"));
        answer.add("commentList", new JsonArray());
        return answer;
    }

    /** Whether the user may grab the order: it waits in the pool for the user's duty group, whose leaders accept it. */
    private boolean receivable(JsonObject order, String me) {
        return Matters.is(order, "pool") && Matters.has(group(order), "memberIds", me) && !Matters.has(order, "handlerIds", me);
    }

    /** The order of the request's id param that the user must act on now, in one of the states. */
    private JsonObject acting(Call call, String idParam, int... states) {
        JsonObject order = order(call.required(idParam));
        if (!Matters.has(order, "handlerIds", me(call))) {
            throw new Refusal("403", "无权处理该工单");
        }
        state(order, states);
        return order;
    }

    private static void state(JsonObject order, int... states) {
        int status = order.get("status").getAsInt();
        for (int state : states) {
            if (state == status) {
                return;
            }
        }
        throw new Refusal("10002", "工单已" + STATUS_NAMES[status] + "，不能再处理");
    }

    /** The ids, names and limits a dispatch form sends (when sent): sub class, service type, time limits, grade, group, department. */
    private void applyForm(JsonObject order, Call call) {
        set(order, "largeClassId", "largeClassName", "categories", call.param("largeClassId"));
        set(order, "subClassId", "subClassName", "categories", call.param("typeId"));
        set(order, "serviceTypeId", "serviceTypeName", "serviceTypes", call.param("serviceTypeId"));
        set(order, "woTimeLimitId", "woTimeLimitName", "timeLimits", call.param("woTimeLimitId"));
        set(order, "woGradeId", "woGradeName", "grades", call.param("woGradeId"));
        set(order, "groupId", "groupName", "groups", call.param("groupId"));
        String dispose = call.param("disposeTimeLimitId");
        if (dispose != null && !dispose.isEmpty()) {
            named(order, "disposeTimeLimitId", "disposeTimeLimitName", disposeLimit(dispose));
        }
        String departId = call.param("departId");
        JsonObject department = departId == null ? null : Store.find(list("departments"), "id", departId);
        if (department != null) {
            named(order, "deptId", "deptName", department);
        }
        if (call.intParam("disposeHours", 0) > 0) {
            order.addProperty("disposeHours", call.intParam("disposeHours", 0));
        }
    }

    /** Hands the order to the employee to process (处理中) within its handling time limit. */
    private void assign(JsonObject order, Call call, String employeeId, String title, String remark) {
        JsonObject employee = handTo(order, employeeId);
        record(order, call, title, (remark == null || remark.isEmpty() ? "" : remark + "，") + "处理人：" + str(employee, "name"), "");
        moveTo(order, 2, call, employeeId);
    }

    /** Makes the employee the order's disposer, due within its handling time limit. */
    private JsonObject handTo(JsonObject order, String employeeId) {
        JsonObject employee = employee(employeeId);
        order.addProperty("disposerId", employeeId);
        order.add("assignedName", employee.get("name"));
        order.addProperty("deadline", format(System.currentTimeMillis() + disposeHours(order) * 3600_000L));
        return employee;
    }

    private long disposeHours(JsonObject order) {
        return order.has("disposeHours") ? order.get("disposeHours").getAsLong()
                : disposeLimit(str(order, "disposeTimeLimitId")).get("limitHour").getAsLong();
    }

    /** Puts the order in the state with who must act on it now; the user acting (if any) has done it. */
    private void moveTo(JsonObject order, int status, Call call, String... handlerIds) {
        order.addProperty("status", status);
        order.addProperty("ticketStatus", MATTER_STATUS[status]);
        order.addProperty("pool", status == 0);
        order.add("handlerIds", ids(handlerIds));
        order.addProperty("gradeName", str(order, "woGradeName"));
        order.addProperty("priority", "紧急".equals(str(order, "woGradeName")) ? "紧急" : "普通");
        if (call != null && !Matters.has(order, "doneByIds", me(call))) {
            order.getAsJsonArray("doneByIds").add(me(call));
        }
        refreshTime(order);
    }

    private void record(JsonObject order, Call call, String title, String info, String images) {
        record(order, call.user(), title, info, images);
    }

    private void record(JsonObject order, JsonObject user, String title, String info, String images) {
        JsonObject record = new JsonObject();
        record.add("ticketId", order.get("ticketId"));
        record.addProperty("title", title);
        record.addProperty("info", info);
        record.addProperty("images", images);
        record.add("processBy", user.get("employeeId"));
        record.add("processName", user.get("name"));
        record.add("processMobile", user.get("phone"));
        record.addProperty("processTime", now("yyyy-MM-dd HH:mm"));
        order.getAsJsonArray("records").add(record);
    }

    /** The matter's overTime and timeout: its deadline has passed while it waits or is being processed. */
    private static void refreshTime(JsonObject order) {
        boolean over = order.get("status").getAsInt() <= 2 && parse(str(order, "deadline")) < System.currentTimeMillis();
        order.addProperty("overTime", over);
        order.addProperty("timeout", over ? "1" : "0");
    }

    /** "3小时后截止" or "已超时2天" while the order waits or is being processed, else "". */
    private static String timeStr(JsonObject order) {
        if (order.get("status").getAsInt() > 2) {
            return "";
        }
        long minutes = (parse(str(order, "deadline")) - System.currentTimeMillis()) / 60_000L;
        long left = Math.abs(minutes);
        String span = left < 60 ? left + "分钟" : left < 1440 ? left / 60 + "小时" : left / 1440 + "天";
        return minutes < 0 ? "已超时" + span : span + "后截止";
    }

    // ---- helpers

    private JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    private JsonObject find(String key, String id, String msg) {
        return Store.get(list(key), "id", id, msg);
    }

    private JsonObject order(String ticketId) {
        return Store.get(tickets, "ticketId", ticketId, "工单不存在");
    }

    private JsonObject employee(String id) {
        return find("employees", id, "员工不存在");
    }

    private JsonObject group(JsonObject order) {
        return find("groups", str(order, "groupId"), "责任组不存在");
    }

    private JsonObject disposeLimit(String id) {
        for (JsonElement limit : list("timeLimits")) {
            JsonObject found = Store.find(limit.getAsJsonObject().getAsJsonArray("disposeLimits"), "id", id);
            if (found != null) {
                return found;
            }
        }
        throw new Refusal("404", "处理时限不存在");
    }

    /** Sets the id field and the name of the list's item with that id (nothing when no id is sent). */
    private void set(JsonObject order, String idField, String nameField, String key, String id) {
        if (id != null && !id.isEmpty()) {
            named(order, idField, nameField, find(key, id, "选项不存在：" + id));
        }
    }

    private static void named(JsonObject to, String idField, String nameField, JsonObject item) {
        to.add(idField, item.get("id"));
        to.add(nameField, item.get("name"));
    }

    private static JsonObject idName(JsonObject item) {
        JsonObject row = new JsonObject();
        row.add("id", item.get("id"));
        row.add("name", item.get("name"));
        return row;
    }

    private static boolean matches(JsonObject order, Call call, String field) {
        String value = call.param(field);
        return value == null || value.isEmpty() || value.equals(str(order, field));
    }

    private static String areaTypeName(JsonObject order) {
        return order.get("areaType").getAsInt() == 0 ? "室内" : "公共区域";
    }

    private static double amount(JsonObject item, String field) {
        try {
            return Double.parseDouble(str(item, field));
        } catch (NumberFormatException e) {
            throw new Refusal("400", "费用金额不正确");
        }
    }

    private static String me(Call call) {
        return call.user().get("employeeId").getAsString();
    }

    private static String str(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String[] ids(JsonArray array) {
        String[] ids = new String[array.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.get(i).getAsString();
        }
        return ids;
    }

    private static JsonArray ids(String... ids) {
        JsonArray array = new JsonArray();
        for (String id : ids) {
            array.add(id);
        }
        return array;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add(key, value);
        return answer;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad time " + time, e);
        }
    }
}
