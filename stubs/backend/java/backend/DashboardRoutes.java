/*
 * Backend stand-in: the work dashboard and its lists. The matter counters and lists are counted
 * from the matters of the store (Matters) together with the business-mode to-dos and the task pool
 * of dashboard.json (the same "who sees it where" fields); urging a supervised matter is kept in
 * dashboard.json's "urges". Scanned spots (QR codes of areas and devices) and their tasks are the
 * "spots" and "spotTasks" of dashboard.json; a spot task's id is that of the quality task's zone
 * it stands for, and completing the zone marks it done (spotTaskDone).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DashboardRoutes implements BackendServer.Routes {
    /** TypeNum's field for each ticketType 1..10 (the tabs of a property matter list). */
    private static final String[] TYPE_COUNTS = {"ticCount", "decCount", "recCount", "insCount", "greCount",
            "cleCount", "cheCount", "maiCount", "spotCheckCount", "sequenceCheckCount"};
    private static final String[] ROW_FIELDS = {"ticketId", "ticketType", "taskId", "ticketStatus", "info",
            "gradeName", "priority", "submitPeople", "submitTime"};

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        JsonObject data = store.data("dashboard");
        server.get("ticket/total/list", call -> counts(all(store), call.user(), "1"));
        server.post("api-two.example/todolist-app/getTdTodolistCount",
                call -> counts(all(store), call.user(), call.required("systemCode")));

        server.post("ticket/listByType", call -> {
            String me = me(call);
            int type = call.intParam("type", 0);
            // the to-do list's status filter: "1" in progress, "2" completed (what I have done)
            if (type == 0 && "2".equals(call.param("orderStatus"))) {
                type = 3;
            }
            String cType = call.param("cType");
            String title = call.param("ticketTitle");
            JsonArray rows = new JsonArray();
            for (JsonObject item : propertyList(store, me, type, call.param("startDay"), call.param("endDay"))) {
                if ((cType == null || cType.equals(item.get("ticketType").getAsString()))
                        && (empty(title) || text(item, "info").contains(title) || text(item, "ticketId").contains(title))) {
                    rows.add(row(item));
                }
            }
            JsonObject page = page(rows, call.intParam("page", 1), call.intParam("size", 20));
            page.addProperty("searchCount", true);
            return page;
        });
        server.post("ticket/totalType", call -> {
            int[] counts = new int[TYPE_COUNTS.length];
            for (JsonObject item : propertyList(store, me(call), call.intParam("ticketType", 0),
                    call.param("startDate"), call.param("endDate"))) {
                int ticketType = Integer.parseInt(item.get("ticketType").getAsString());
                if (ticketType >= 1 && ticketType <= counts.length) {
                    counts[ticketType - 1]++;
                }
            }
            JsonObject typeNum = new JsonObject();
            for (int i = 0; i < counts.length; i++) {
                typeNum.addProperty(TYPE_COUNTS[i], String.valueOf(counts[i]));
            }
            return typeNum;
        });
        server.get("ticket/urged_handle", call -> {
            String me = me(call);
            JsonObject item = Matters.find(store, call.required("ticketId"));
            if (item == null) {
                throw new Refusal("404", "工单不存在");
            }
            if (!listed(item, 4, me)) {
                throw new Refusal("403", "只能催办您督办的未完成事项");
            }
            JsonObject urge = new JsonObject();
            urge.add("ticketId", item.get("ticketId"));
            urge.addProperty("employeeId", me);
            urge.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            data.getAsJsonArray("urges").add(urge);
            return null;
        });

        server.post("api-two.example/todolist-app/listPaged", call -> {
            String me = me(call);
            String systemCode = call.required("systemCode");
            int todoType = call.intParam("todoType", 0);
            String businessType = call.param("businessType");
            JsonArray rows = new JsonArray();
            for (JsonObject item : all(store)) {
                if (systemCode.equals(text(item, "systemCode")) && listed(item, todoType, me)
                        && (empty(businessType) || businessType.equals(text(item, "businessType")))
                        && found(item, call.param("searchKey"))
                        && within(text(item, "planStartTime"), call.param("orderByTimeStart"), call.param("orderByTimeEnd"))) {
                    rows.add(item);
                }
            }
            return page(rows, call.intParam("page", 1), call.intParam("size", 10));
        });
        server.post("api-one.example/task/taskViewPageList", call -> {
            me(call);
            String taskType = call.param("taskType");
            JsonArray rows = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("todos")) {
                JsonObject item = element.getAsJsonObject();
                if (Matters.is(item, "pool") && (taskType == null || taskType.equals(text(item, "taskType")))
                        && found(item, call.param("searchKey"))
                        && within(text(item, "planStartTime"), call.param("startDate"), call.param("endDate"))) {
                    rows.add(item);
                }
            }
            return page(rows, call.intParam("page", 1), call.intParam("size", 10));
        });

        server.get("home/info/scanCodeInfo", call -> {
            me(call);
            JsonObject spot = Store.find(data.getAsJsonArray("spots"), "qrCode", call.required("qrCode"));
            if (spot == null) {
                throw new Refusal("404", "未识别的二维码");
            }
            JsonObject info = spot.deepCopy();
            JsonObject project = Store.find(store.list("places", "projects"), "projectId", text(spot, "projectId"));
            info.addProperty("projectName", project == null ? "" : text(project, "projectName"));
            return info;
        });
        server.post("home/info/agentTask", call -> {
            String me = me(call);
            List<JsonObject> mine = spotTasks(data, call, me);
            JsonArray rows = new JsonArray();
            int done = 0;
            for (JsonObject task : mine) {
                if (empty(text(task, "doneTime"))) {
                    rows.add(taskRow(task, new Date()));
                } else {
                    done++;
                }
            }
            return areaTask(call, rows, mine.size(), done);
        });
        server.post("home/info/myComplateTask", call -> {
            String me = me(call);
            String month = call.required("month");
            JsonArray rows = new JsonArray();
            int planned = 0;
            for (JsonObject task : spotTasks(data, call, me)) {
                if (text(task, "planCompleteTime").startsWith(month)) {
                    planned++;
                }
                if (me.equals(text(task, "doneBy")) && text(task, "doneTime").startsWith(month)) {
                    rows.add(taskRow(task, date(text(task, "doneTime"))));
                }
            }
            return areaTask(call, rows, planned, rows.size());
        });
    }

    /** Marks the spot task of the completed zone (if any) done by the employee, now. */
    static void spotTaskDone(Store store, String zoneId, String employeeId) {
        JsonObject task = Store.find(store.list("dashboard", "spotTasks"), "id", zoneId);
        if (task != null) {
            task.addProperty("doneBy", employeeId);
            task.addProperty("doneTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
    }

    /** The Home counters of one system for the user. */
    static JsonObject counts(List<JsonObject> matters, JsonObject user, String systemCode) {
        String me = user.get("employeeId").getAsString();
        int[] counts = new int[5];
        int pool = 0, open = 0;
        for (JsonObject item : matters) {
            if (!systemCode.equals(item.has("systemCode") ? item.get("systemCode").getAsString() : "1")) {
                continue;
            }
            for (int type = 0; type < counts.length; type++) {
                if (listed(item, type, me)) counts[type]++;
            }
            if (Matters.is(item, "pool")) pool++;
            if (item.getAsJsonArray("handlerIds").size() > 0) open++;
        }
        JsonObject home = new JsonObject();
        home.addProperty("upcomingCount", String.valueOf(counts[0]));
        home.addProperty("initiateCount", String.valueOf(counts[1]));
        home.addProperty("lnitiateCount", String.valueOf(counts[1]));
        home.addProperty("timeoutCount", String.valueOf(counts[2]));
        home.addProperty("doneCount", String.valueOf(counts[3]));
        home.addProperty("superviseCount", String.valueOf(counts[4]));
        home.addProperty("poolCount", String.valueOf(pool));
        home.addProperty("ticketCount", String.valueOf(open));
        return home;
    }

    /**
     * Whether the item is in the user's list of that type: 0 待办 (to act on now), 1 我发起的,
     * 2 超时 (to act on, past its time limit), 3 已办, 4 督办 (supervised and not done yet).
     */
    static boolean listed(JsonObject item, int type, String me) {
        boolean handler = Matters.has(item, "handlerIds", me);
        switch (type) {
            case 0:
                return handler;
            case 1:
                return me.equals(item.get("creatorId").getAsString());
            case 2:
                return handler && Matters.is(item, "overTime");
            case 3:
                return Matters.has(item, "doneByIds", me);
            case 4:
                return item.getAsJsonArray("handlerIds").size() > 0 && Matters.has(item, "supervisorIds", me);
            default:
                return false;
        }
    }

    /** The matters of the property areas and the to-dos and pool tasks of dashboard.json. */
    private static List<JsonObject> all(Store store) {
        List<JsonObject> all = Matters.all(store);
        for (JsonElement todo : store.list("dashboard", "todos")) {
            all.add(todo.getAsJsonObject());
        }
        return all;
    }

    /** The user's property matters of one list type submitted within the days (either may be open). */
    private static List<JsonObject> propertyList(Store store, String me, int type, String startDay, String endDay) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : Matters.all(store)) {
            if ("1".equals(item.has("systemCode") ? text(item, "systemCode") : "1") && listed(item, type, me)
                    && within(text(item, "submitTime"), startDay, endDay)) {
                list.add(item);
            }
        }
        return list;
    }

    /** A row of a property matter list; timeout is the time limit ("yyyy-MM-dd HH:mm:ss") when the item has one. */
    private static JsonObject row(JsonObject item) {
        JsonObject row = new JsonObject();
        for (String field : ROW_FIELDS) {
            row.add(field, item.get(field));
        }
        String timeout = text(item, "timeout");
        row.addProperty("timeout", date(timeout) == null ? null : timeout);
        return row;
    }

    /** The user's tasks at the scanned spot (refused for a code that is no spot of that type). */
    private static List<JsonObject> spotTasks(JsonObject data, Call call, String me) {
        String qrCode = call.required("qrCode");
        JsonObject spot = Store.find(data.getAsJsonArray("spots"), "qrCode", qrCode);
        if (spot == null || !text(spot, "codeType").equals(call.required("codeType"))) {
            throw new Refusal("404", "未识别的二维码");
        }
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("spotTasks")) {
            JsonObject task = element.getAsJsonObject();
            if (qrCode.equals(text(task, "qrCode")) && Matters.has(task, "executorIds", me)) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    /** A task row; it is over time when its planned completion lies before {@code at} (now, or when it was done). */
    private static JsonObject taskRow(JsonObject task, Date at) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "criteriaId", "taskName", "taskType", "relationId", "planCompleteTime"}) {
            row.add(field, task.get(field));
        }
        long late = (at.getTime() - date(text(task, "planCompleteTime")).getTime()) / 1000;
        row.addProperty("isOvertime", late > 0 ? "1" : "0");
        row.addProperty("overtime", String.valueOf(Math.max(late, 0)));
        return row;
    }

    private static JsonObject areaTask(Call call, JsonArray rows, int planned, int done) {
        JsonObject page = page(rows, call.intParam("page", 1), call.intParam("size", 10));
        page.addProperty("planTaskNum", planned);
        page.addProperty("complateTaskNum", done);
        return page;
    }

    /** One page of the rows with its paging counters. */
    private static JsonObject page(JsonArray rows, int page, int size) {
        JsonObject answer = new JsonObject();
        answer.addProperty("current", String.valueOf(page));
        answer.addProperty("size", String.valueOf(size));
        answer.addProperty("total", String.valueOf(rows.size()));
        answer.addProperty("pages", String.valueOf((rows.size() + size - 1) / size));
        answer.add("records", Store.page(rows, page, size));
        return answer;
    }

    private static String me(Call call) {
        return call.user().get("employeeId").getAsString();
    }

    /** Whether the search key (empty: anything) is in one of the item's texts. */
    private static boolean found(JsonObject item, String key) {
        if (empty(key)) {
            return true;
        }
        for (String field : new String[]{"title", "subtitle", "taskName", "info"}) {
            if (text(item, field).contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the time's day lies within the days ("yyyy-MM-dd", either empty for open). */
    private static boolean within(String time, String startDay, String endDay) {
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (empty(startDay) || day.compareTo(startDay) >= 0) && (empty(endDay) || day.compareTo(endDay) <= 0);
    }

    private static Date date(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String text(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : "";
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }
}
