/*
 * Backend stand-in: meter reading tasks (meterTask/*), the "tasks" of meter.json. A task reads the
 * meters of some rooms of one building (places.json gives the names, floors and rooms); each meter
 * keeps its last reading and, once read, its readNum, readTime and photo (readRecordFile). A task is
 * open (taskStatus "0") until its executor completes it ("1"); the list rows tell an open task past
 * its planEndDate ("1" 已逾期) and a task completed late ("3" 逾期完成) from the others ("0", "2").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class MeterRoutes implements BackendServer.Routes {
    private static final String[] ROW_STATUS_NAMES = {"待完成", "已逾期", "已完成", "逾期完成"};

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.post("meterTask/taskPageList", call -> {
            String status = call.required("taskStatus");
            JsonArray rows = new JsonArray();
            for (JsonObject task : mine(call)) {
                if (status.equals(text(task, "taskStatus"))) {
                    rows.add(row(task));
                }
            }
            JsonObject page = new JsonObject();
            page.add("records", Store.page(rows, call.intParam("page", 1), call.intParam("size", 10)));
            page.addProperty("total", rows.size());
            return page;
        });
        server.get("meterTask/taskDetail", call -> {
            JsonObject task = task(call, call.required("taskId"));
            JsonObject detail = counts(task.getAsJsonArray("meters"));
            detail.add("taskId", task.get("taskId"));
            places(task, detail);
            detail.add("meterType", task.get("meterType"));
            detail.add("startDate", task.get("startDate"));
            detail.add("endDate", task.get("endDate"));
            detail.add("planDate", task.get("planEndDate"));
            detail.add("taskStatus", task.get("taskStatus"));
            detail.addProperty("taskStatusName", open(task) ? "待完成" : "已完成");
            detail.addProperty("overdueStatus", overdue(task));
            return detail;
        });
        server.get("meterTask/taskFloorList", call -> {
            JsonObject task = task(call, call.required("taskId"));
            JsonArray floors = new JsonArray();
            for (JsonElement element : building(task).getAsJsonArray("floors")) {
                JsonObject floor = element.getAsJsonObject();
                JsonArray meters = meters(task, floor);
                if (meters.size() > 0) {
                    JsonObject item = counts(meters);
                    item.add("floorId", floor.get("floorId"));
                    item.add("floorName", floor.get("floorName"));
                    floors.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("floorList", floors);
            return answer;
        });
        server.get("meterTask/taskRoomList", call -> {
            JsonObject task = task(call, call.required("taskId"));
            JsonObject floor = Store.get(building(task).getAsJsonArray("floors"), "floorId", call.required("floorId"), "楼层不存在");
            // the tab: "0" the meters not read yet, "1" those read
            boolean read = "1".equals(call.required("taskStatus"));
            JsonArray rooms = new JsonArray();
            for (JsonElement element : meters(task, floor)) {
                JsonObject meter = element.getAsJsonObject();
                if (read(meter) == read) {
                    JsonObject room = new JsonObject();
                    room.add("taskInfoId", meter.get("taskInfoId"));
                    room.add("taskStatus", task.get("taskStatus"));
                    room.addProperty("roomNo", roomName(floor, meter));
                    room.add("meterCode", meter.get("meterCode"));
                    room.add("lastReading", meter.get("lastReading"));
                    room.add("lastDate", meter.get("lastDate"));
                    room.add("readNum", meter.get("readNum"));
                    room.add("currentReading", meter.get("readNum"));
                    room.add("readTime", meter.get("readTime"));
                    rooms.add(room);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("roomList", rooms);
            return answer;
        });
        server.get("meterTask/roomTaskDetail", call -> {
            String id = call.required("taskInfoId");
            JsonObject task = taskOfMeter(call, id);
            JsonArray meters = task.getAsJsonArray("meters");
            JsonObject detail = counts(meters);
            places(task, detail);
            for (int i = 0; i < meters.size(); i++) {
                JsonObject meter = meters.get(i).getAsJsonObject();
                if (text(meter, "taskInfoId").equals(id)) {
                    JsonObject floor = floorOf(task, meter);
                    detail.addProperty("id", id);
                    detail.add("taskId", task.get("taskId"));
                    detail.add("taskStatus", task.get("taskStatus"));
                    detail.add("meterType", task.get("meterType"));
                    detail.add("floorName", floor.get("floorName"));
                    detail.addProperty("roomInfo", roomName(floor, meter));
                    detail.add("meterCode", meter.get("meterCode"));
                    detail.add("lastReading", meter.get("lastReading"));
                    detail.add("lastDate", meter.get("lastDate"));
                    detail.add("readNum", meter.get("readNum"));
                    detail.add("readTime", meter.get("readTime"));
                    detail.add("readAnnex", meter.get("readRecordFile"));
                    detail.add("preId", i > 0 ? meters.get(i - 1).getAsJsonObject().get("taskInfoId") : null);
                    detail.add("nextId", i < meters.size() - 1 ? meters.get(i + 1).getAsJsonObject().get("taskInfoId") : null);
                }
            }
            return detail;
        });
        server.post("meterTask/readRecord", call -> {
            String id = call.required("taskInfoId");
            JsonObject task = openTask(taskOfMeter(call, id));
            JsonObject meter = Store.find(task.getAsJsonArray("meters"), "taskInfoId", id);
            String readNum = call.required("readNum");
            double value;
            try {
                value = Double.parseDouble(readNum);
            } catch (NumberFormatException e) {
                throw new Refusal("400", "读数格式不正确");
            }
            String last = text(meter, "lastReading");
            if (value < (last.isEmpty() ? 0 : Double.parseDouble(last))) {
                throw new Refusal("400", "本次读数不能小于上次读数");
            }
            meter.addProperty("readNum", readNum);
            meter.addProperty("readTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            if (call.param("readRecordFile") != null) {
                meter.addProperty("readRecordFile", call.param("readRecordFile"));
            }
            return null;
        });
        server.post("meterTask/submitTask", call -> {
            JsonObject task = openTask(task(call, call.required("taskId")));
            String type = call.required("type");
            if (type.equals("0")) {
                task.addProperty("savedTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            } else if (type.equals("1")) {
                if (counts(task.getAsJsonArray("meters")).get("completedNum").getAsString().equals("0")) {
                    throw new Refusal("400", "请至少抄一个表,才能完成任务");
                }
                task.addProperty("taskStatus", "1");
                task.addProperty("endDate", LocalDate.now().toString());
            } else {
                throw new Refusal("400", "type不正确");
            }
            return null;
        });
    }

    /** The caller's tasks (those they execute). */
    private List<JsonObject> mine(Call call) {
        String me = call.user().get("employeeId").getAsString();
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement element : store.list("meter", "tasks")) {
            if (text(element.getAsJsonObject(), "executorId").equals(me)) {
                tasks.add(element.getAsJsonObject());
            }
        }
        return tasks;
    }

    private JsonObject task(Call call, String taskId) {
        for (JsonObject task : mine(call)) {
            if (text(task, "taskId").equals(taskId)) {
                return task;
            }
        }
        throw new Refusal("404", "抄表任务不存在");
    }

    private JsonObject taskOfMeter(Call call, String taskInfoId) {
        for (JsonObject task : mine(call)) {
            if (Store.find(task.getAsJsonArray("meters"), "taskInfoId", taskInfoId) != null) {
                return task;
            }
        }
        throw new Refusal("404", "抄表任务不存在");
    }

    private static JsonObject openTask(JsonObject task) {
        if (!open(task)) {
            throw new Refusal("400", "抄表任务已完成");
        }
        return task;
    }

    private static boolean open(JsonObject task) {
        return text(task, "taskStatus").equals("0");
    }

    /** Open past its planned end, or completed after it. */
    private static boolean overdue(JsonObject task) {
        String end = open(task) ? LocalDate.now().toString() : text(task, "endDate");
        return end.compareTo(text(task, "planEndDate")) > 0;
    }

    private JsonObject row(JsonObject task) {
        JsonObject row = new JsonObject();
        row.add("taskId", task.get("taskId"));
        places(task, row);
        row.add("meterType", task.get("meterType"));
        row.addProperty("meterNum", String.valueOf(task.getAsJsonArray("meters").size()));
        for (String field : new String[]{"startDate", "endDate", "planEndDate", "createdByName", "createdTime", "executorName"}) {
            row.add(field, task.get(field));
        }
        int status = (open(task) ? 0 : 2) + (overdue(task) ? 1 : 0);
        row.addProperty("taskStatus", String.valueOf(status));
        row.addProperty("taskStatusName", ROW_STATUS_NAMES[status]);
        row.addProperty("overdueStatus", overdue(task));
        return row;
    }

    /** meterNum, completedNum and uncompleteNum of the meters, as strings. */
    private static JsonObject counts(JsonArray meters) {
        int read = 0;
        for (JsonElement meter : meters) {
            if (read(meter.getAsJsonObject())) {
                read++;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("meterNum", String.valueOf(meters.size()));
        counts.addProperty("completedNum", String.valueOf(read));
        counts.addProperty("uncompleteNum", String.valueOf(meters.size() - read));
        return counts;
    }

    private static boolean read(JsonObject meter) {
        return !text(meter, "readNum").isEmpty();
    }

    /** Adds projectName and buildingName of the task's building. */
    private void places(JsonObject task, JsonObject to) {
        for (JsonElement project : store.list("places", "projects")) {
            JsonObject building = Store.find(project.getAsJsonObject().getAsJsonArray("buildings"), "buildingId", text(task, "buildingId"));
            if (building != null) {
                to.add("projectName", project.getAsJsonObject().get("projectName"));
                to.add("buildingName", building.get("buildingName"));
            }
        }
    }

    private JsonObject building(JsonObject task) {
        return PlaceRoutes.building(store.list("places", "projects"), text(task, "buildingId"));
    }

    /** The task's meters in rooms of the floor. */
    private static JsonArray meters(JsonObject task, JsonObject floor) {
        JsonArray meters = new JsonArray();
        for (JsonElement meter : task.getAsJsonArray("meters")) {
            if (Store.find(floor.getAsJsonArray("rooms"), "roomId", text(meter.getAsJsonObject(), "roomId")) != null) {
                meters.add(meter);
            }
        }
        return meters;
    }

    private JsonObject floorOf(JsonObject task, JsonObject meter) {
        for (JsonElement floor : building(task).getAsJsonArray("floors")) {
            if (Store.find(floor.getAsJsonObject().getAsJsonArray("rooms"), "roomId", text(meter, "roomId")) != null) {
                return floor.getAsJsonObject();
            }
        }
        throw new Refusal("404", "房间不存在");
    }

    private static String roomName(JsonObject floor, JsonObject meter) {
        return text(Store.find(floor.getAsJsonArray("rooms"), "roomId", text(meter, "roomId")), "roomName");
    }

    private static String text(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : "";
    }
}
