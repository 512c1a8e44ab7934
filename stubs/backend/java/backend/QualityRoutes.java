/*
 * Backend stand-in: quality, patrol and equipment tasks with rectification (taskyyg/*, zoneyyg/*, and
 * the business mode's task/* on api-one), from quality.json: "tasks" (id = the matter's ticketId,
 * taskType 0..6 = ticketType - 4, "zones" to do and done), "standards" (by a zone's relationId:
 * sample pictures, the checklist majorItems or the equipment itemList), "employees" and "records".
 * The rectification tickets raised for failed zones are repair orders (RepairRoutes.raise) with the
 * task's id and the zone's code. Completing a zone keeps the task's matter in "tickets" up to date
 * and marks the zone's spot task done (DashboardRoutes.spotTaskDone).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QualityRoutes implements BackendServer.Routes {

    private static final String[] STATUS_NAMES = {"待处理", "处理中", "已完成", "已作废", "未完成"};

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        BackendServer.Handler detail = call -> {
            call.user();
            String id = call.required("id");
            JsonObject task = Store.find(list("tasks"), "id", id);
            if (task == null) {
                // A zone's relationId: its standard's sample pictures.
                JsonObject sample = new JsonObject();
                sample.add("majorImages", Store.get(list("standards"), "relationId", id, "任务不存在").get("majorImages"));
                return sample;
            }
            return detail(task);
        };
        server.post("taskyyg/getDetail", detail);
        server.post("api-one.example/task/getDetail", detail);

        BackendServer.Handler records = call -> {
            call.user();
            String taskId = call.required("taskId");
            JsonArray found = new JsonArray();
            for (JsonElement record : list("records")) {
                if (taskId.equals(record.getAsJsonObject().get("taskId").getAsString())) {
                    found.add(record);
                }
            }
            // Newest first.
            JsonArray newestFirst = new JsonArray();
            for (int i = found.size() - 1; i >= 0; i--) {
                newestFirst.add(found.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.add("taskRecords", newestFirst);
            return answer;
        };
        server.post("taskyyg/getTaskRecord", records);
        server.post("api-one.example/task/getTaskRecord", records);

        BackendServer.Handler hisDetail = call -> {
            call.user();
            JsonObject zone = zone(call.required("id"));
            JsonObject task = taskOf(zone);
            String taskType = call.param("taskType") == null ? str(task, "taskType") : call.param("taskType");
            JsonObject info = new JsonObject();
            for (String field : new String[]{"projectName", "taskType", "taskName", "planEndTime", "taskEndTime"}) {
                info.add(field, task.get(field));
            }
            for (String field : new String[]{"zoneId", "zoneName", "equipCode", "equipName", "spatialLocation",
                    "isPassInspection", "isInitiateCorrective", "inspectionOpinion", "images", "completeTime", "executorName"}) {
                info.add(field, zone.get(field));
            }
            // A done zone answers what was recorded; one to do, its standard's checklist or items.
            JsonObject source = "1".equals(str(zone, "status")) ? zone : standard(str(zone, "relationId"));
            String key = "3".equals(taskType) || "4".equals(taskType) ? "itemList" : "majorItems";
            info.add(key, source.has(key) ? source.get(key).deepCopy() : new JsonArray());
            return info;
        };
        server.post("zoneyyg/getHisDetail", hisDetail);
        server.post("api-one.example/task/getHisDetail", hisDetail);

        server.post("taskyyg/dealGCTask", call -> {
            JsonObject user = call.user();
            JsonObject zone = openZone(call.required("id"));
            zone.addProperty("images", call.required("images"));
            return complete(zone, user);
        });

        BackendServer.Handler inspection = call -> {
            JsonObject user = call.user();
            JsonObject body = call.json();
            JsonObject zone = openZone(call.required("id"));
            JsonObject task = taskOf(zone);
            int pass = call.intParam("isPassInspection", -1);
            int corrective = call.intParam("isInitiateCorrective", -1);
            if (!"4".equals(str(task, "taskType")) && pass != 0 && pass != 1) {
                throw new Refusal("400", "请选择是否通过");
            }
            if (corrective != 0 && corrective != 1) {
                throw new Refusal("400", "请先发起整改");
            }
            zone.addProperty("isPassInspection", String.valueOf(pass));
            zone.addProperty("isInitiateCorrective", String.valueOf(corrective));
            zone.addProperty("inspectionOpinion", call.required("inspectionOpinion"));
            zone.addProperty("images", call.required("images"));
            for (String key : new String[]{"majorItems", "itemList"}) {
                if (body.has(key) && body.get(key).isJsonArray()) {
                    zone.add(key, body.get(key));
                }
            }
            if (corrective == 0) {
                raiseTickets(task, zone, body, user);
            }
            return complete(zone, user);
        };
        server.post("taskyyg/dealInspectionTask", inspection);
        server.post("api-one.example/task/dealInspectionTask", inspection);

        server.post("taskyyg/getNowDetail", call -> {
            call.user();
            JsonObject zone = zone(call.required("id"));
            JsonObject current = taskOf(zone);
            // The latest other task at the same zone, whose executor answers for it.
            JsonObject latest = null;
            for (JsonElement element : list("tasks")) {
                JsonObject task = element.getAsJsonObject();
                if (task != current && Store.find(task.getAsJsonArray("zones"), "zoneId", str(zone, "zoneId")) != null
                        && (latest == null || str(task, "planStartTime").compareTo(str(latest, "planStartTime")) > 0)) {
                    latest = task;
                }
            }
            return latest == null ? new JsonObject() : detail(latest);
        });

        server.get("taskyyg/getEmployeelist", call -> {
            call.user();
            String projectId = call.required("projectId");
            JsonArray employees = new JsonArray();
            for (JsonElement element : list("employees")) {
                JsonObject employee = element.getAsJsonObject();
                if (projectId.equals(str(employee, "projectId"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", employee.get("id"));
                    item.add("name", employee.get("name"));
                    employees.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", employees);
            return answer;
        });

        server.post("taskyyg/queryTicket", call -> {
            call.user();
            JsonObject task = Store.get(list("tasks"), "id", call.required("taskId"), "任务不存在");
            String zoneId = call.required("zoneId");
            boolean equip = "4".equals(str(task, "taskType"));
            JsonObject zone = Store.get(task.getAsJsonArray("zones"), equip ? "equipCode" : "zoneId", zoneId, "区域不存在");
            JsonObject answer = new JsonObject();
            for (String field : new String[]{"zoneId", "zoneName", "areaName", "spatialLocation", "equipCode", "equipName"}) {
                answer.add(field, zone.get(field));
            }
            answer.add("pointCode", zone.get(equip ? "equipCode" : "zoneId"));
            answer.add("pointName", zone.get(equip ? "equipName" : "zoneName"));
            JsonArray tickets = new JsonArray();
            for (JsonElement element : store.list("repair", "tickets")) {
                JsonObject order = element.getAsJsonObject();
                if (str(task, "id").equals(str(order, "taskId")) && zoneId.equals(str(order, "zoneId"))) {
                    JsonObject ticket = new JsonObject();
                    for (String field : new String[]{"ticketId", "position", "startVisitTime", "endVisitTime", "contactName", "contactMobile"}) {
                        ticket.add(field, order.get(field));
                    }
                    ticket.add("ticketImages", order.get("images"));
                    ticket.add("ticketDesc", order.get("info"));
                    tickets.add(ticket);
                }
            }
            answer.add("inspectionTicket", tickets);
            return answer;
        });
    }

    /** The task as QualityDetailInfo: zones split into those to do and those done. */
    private static JsonObject detail(JsonObject task) {
        JsonObject info = task.deepCopy();
        info.remove("zones");
        JsonArray toDo = new JsonArray();
        JsonArray done = new JsonArray();
        for (JsonElement element : task.getAsJsonArray("zones")) {
            JsonObject zone = element.getAsJsonObject().deepCopy();
            zone.remove("majorItems");
            zone.remove("itemList");
            zone.add("projectId", task.get("projectId"));
            ("1".equals(str(zone, "status")) ? done : toDo).add(zone);
        }
        info.add("zoneRelations", toDo);
        info.add("zoneCompleteRelations", done);
        info.addProperty("statusName", STATUS_NAMES[Integer.parseInt(str(task, "status"))]);
        info.addProperty("startTask", now("yyyy-MM-dd HH:mm:ss").compareTo(str(task, "planStartTime")) >= 0);
        return info;
    }

    /** Marks the zone done by the user and records it; the task and its matter finish with their last zone. */
    private JsonObject complete(JsonObject zone, JsonObject user) {
        JsonObject task = taskOf(zone);
        String name = str(user, "name");
        zone.addProperty("status", "1");
        zone.addProperty("completeTime", now("yyyy-MM-dd HH:mm"));
        zone.addProperty("executorName", name);
        String zoneName = "4".equals(str(task, "taskType")) ? str(zone, "equipName") : str(zone, "zoneName");
        record(task, "完成区域", name + "完成了" + zoneName);
        boolean finished = Store.find(task.getAsJsonArray("zones"), "status", "0") == null;
        JsonObject matter = Store.get(list("tickets"), "ticketId", str(task, "id"), "事项不存在");
        if (!Matters.has(matter, "doneByIds", str(user, "employeeId"))) {
            matter.getAsJsonArray("doneByIds").add(str(user, "employeeId"));
        }
        if (finished) {
            task.addProperty("status", "2");
            task.addProperty("taskEndTime", now("yyyy-MM-dd HH:mm:ss"));
            record(task, "任务完成", "全部区域已完成");
            matter.addProperty("ticketStatus", "2");
            matter.add("handlerIds", new JsonArray());
        }
        DashboardRoutes.spotTaskDone(store, str(zone, "id"), str(user, "employeeId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("isFinish", finished);
        return answer;
    }

    /**
     * The rectification tickets of a failed zone, raised as repair orders: the items sent in
     * taskTicketRequest, or for a quality task (type 0) one ticket for the executor answering for the zone.
     */
    private void raiseTickets(JsonObject task, JsonObject zone, JsonObject body, JsonObject user) {
        JsonElement request = body.get("taskTicketRequest");
        JsonArray items = request != null && request.isJsonObject() && request.getAsJsonObject().has("inspectionTicket")
                ? request.getAsJsonObject().getAsJsonArray("inspectionTicket") : new JsonArray();
        String pointCode = "4".equals(str(task, "taskType")) ? str(zone, "equipCode") : str(zone, "zoneId");
        String executorId = null;
        if (items.size() == 0 && "0".equals(str(task, "taskType"))) {
            JsonObject executor = Store.get(list("employees"), "id", executorId(body), "请选择执行人");
            executorId = str(executor, "id");
            JsonObject item = new JsonObject();
            item.addProperty("position", str(zone, "spatialLocation"));
            item.add("ticketImages", zone.get("images"));
            item.add("ticketDesc", zone.get("inspectionOpinion"));
            item.add("contactName", executor.get("name"));
            items.add(item);
        } else if (items.size() == 0) {
            throw new Refusal("400", "请至少添加一项整改项目");
        }
        JsonObject origin = new JsonObject();
        origin.add("taskId", task.get("id"));
        origin.addProperty("zoneId", pointCode);
        origin.add("projectId", task.get("projectId"));
        origin.add("projectName", task.get("projectName"));
        origin.add("systemCode", Store.get(list("tickets"), "ticketId", str(task, "id"), "事项不存在").get("systemCode"));
        for (JsonElement element : items) {
            RepairRoutes.raise(store, user, element.getAsJsonObject(), origin, executorId);
        }
    }

    private static String executorId(JsonObject body) {
        JsonElement value = body.get("executorId");
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            throw new Refusal("400", "请选择执行人");
        }
        return value.getAsString();
    }

    private void record(JsonObject task, String title, String content) {
        JsonObject record = new JsonObject();
        record.add("taskId", task.get("id"));
        record.addProperty("title", title);
        record.addProperty("content", content);
        record.addProperty("createdTime", now("yyyy-MM-dd HH:mm"));
        list("records").add(record);
    }

    private JsonArray list(String key) {
        return store.list("quality", key);
    }

    /** The zone with that id (a row of a task's "zones"). */
    private JsonObject zone(String id) {
        for (JsonElement task : list("tasks")) {
            JsonObject zone = Store.find(task.getAsJsonObject().getAsJsonArray("zones"), "id", id);
            if (zone != null) {
                return zone;
            }
        }
        throw new Refusal("404", "区域任务不存在");
    }

    /** A zone that may be completed now: not done yet, of a task that has begun. */
    private JsonObject openZone(String id) {
        JsonObject zone = zone(id);
        if ("1".equals(str(zone, "status"))) {
            throw new Refusal("400", "该区域任务已完成");
        }
        if (!detail(taskOf(zone)).get("startTask").getAsBoolean()) {
            throw new Refusal("400", "任务还没到开始时间");
        }
        return zone;
    }

    private JsonObject taskOf(JsonObject zone) {
        for (JsonElement task : list("tasks")) {
            for (JsonElement element : task.getAsJsonObject().getAsJsonArray("zones")) {
                if (element == zone) {
                    return task.getAsJsonObject();
                }
            }
        }
        throw new Refusal("404", "任务不存在");
    }

    private JsonObject standard(String relationId) {
        return Store.get(list("standards"), "relationId", relationId, "标准不存在");
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
