/*
 * Backend stand-in: arrears reminders (remindPay/*), from arrears.json:
 *   bills      the bill lines of the rooms of places.json: paymentListId, settingId/settingName (the fee),
 *              paymentDays (month), receivableAmount, arrears (overdue), isCall (false while an approval
 *              is pending on the line) and paid
 *   shares     per project, the WeChat mini-program a shared reminder opens: originalId, and the path
 *              the app appends the reminder's id to
 *   reminders  id, roomId, callType (1 WeChat share, 2 push to the resident's app), callDate (month),
 *              createdTime, settingIdList, paymentIdList and sent (pushed)
 * A room's unpaid lines are its bill; a reminder's amount is the sum of its lines, and it is paid
 * (callResult) once all of them are.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ArrearsRoutes implements BackendServer.Routes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        JsonArray projects = store.list("places", "projects");
        JsonArray bills = store.list("arrears", "bills");
        JsonArray shares = store.list("arrears", "shares");
        JsonArray reminders = store.list("arrears", "reminders");

        server.get("remindPay/paymentList", call -> {
            call.user();
            String roomId = call.required("roomId");
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement element : bills) {
                JsonObject line = element.getAsJsonObject();
                if (roomId.equals(line.get("roomId").getAsString()) && !line.get("paid").getAsBoolean()) {
                    lines.add(line);
                }
            }
            return bill(room(projects, roomId), lines);
        });
        server.post("remindPay/createRemindPay", call -> {
            JsonObject user = call.user();
            String roomId = call.required("roomId");
            JsonObject room = room(projects, roomId);
            JsonArray ids = call.json().has("paymentIdList") ? call.json().getAsJsonArray("paymentIdList") : new JsonArray();
            if (ids.size() == 0) {
                throw new Refusal("400", "请选择至少一条账单！");
            }
            for (JsonElement id : ids) {
                JsonObject line = Store.find(bills, "paymentListId", id.getAsString());
                if (line == null || !roomId.equals(line.get("roomId").getAsString())
                        || line.get("paid").getAsBoolean() || !line.get("isCall").getAsBoolean()) {
                    throw new Refusal("409", "账单已变更，请刷新后重试");
                }
            }
            LocalDateTime now = LocalDateTime.now();
            JsonObject reminder = new JsonObject();
            reminder.addProperty("id", "RP" + store.newId());
            reminder.addProperty("roomId", room.get("roomId").getAsString());
            reminder.addProperty("callType", call.intParam("callType", 0));
            reminder.addProperty("callDate", now.format(DateTimeFormatter.ofPattern("yyyy-MM")));
            reminder.addProperty("createdTime", now.format(TIME));
            reminder.add("settingIdList", call.json().has("settingIdList") ? call.json().get("settingIdList") : new JsonArray());
            reminder.add("paymentIdList", ids);
            reminder.addProperty("sent", false);
            reminder.add("creatorId", user.get("employeeId"));
            reminders.add(reminder);
            return reminder(reminder, projects, bills);
        });
        server.get("remindPay/getParamByProjectId", call -> {
            call.user();
            JsonObject share = Store.get(shares, "projectId", call.required("projectId"), "该项目未配置小程序");
            JsonObject answer = new JsonObject();
            answer.add("originalId", share.get("originalId"));
            answer.add("path", share.get("path"));
            return answer;
        });
        server.get("remindPay/sendCallMsg", call -> {
            call.user();
            JsonObject reminder = Store.get(reminders, "id", call.required("id"), "催缴记录不存在");
            reminder.addProperty("sent", true);
            reminder.addProperty("sentTime", LocalDateTime.now().format(TIME));
            return null;
        });
        server.post("remindPay/remindPayList", call -> {
            call.user();
            String month = call.param("callDate");
            List<JsonObject> matching = new ArrayList<>();
            for (JsonElement element : reminders) {
                JsonObject reminder = element.getAsJsonObject();
                if (month == null || month.isEmpty() || month.equals(reminder.get("callDate").getAsString())) {
                    matching.add(reminder);
                }
            }
            matching.sort((a, b) -> b.get("createdTime").getAsString().compareTo(a.get("createdTime").getAsString()));
            JsonArray records = new JsonArray();
            for (JsonObject reminder : matching) {
                records.add(reminder(reminder, projects, bills));
            }
            JsonObject answer = new JsonObject();
            answer.add("records", Store.page(records, call.intParam("page", 1), call.intParam("size", 10)));
            return answer;
        });
        server.get("remindPay/remindPayDetail", call -> {
            call.user();
            return reminder(Store.get(reminders, "id", call.required("id"), "催缴记录不存在"), projects, bills);
        });
    }

    /** A reminder as list row and detail: its room, its lines by fee, amount and paid state. */
    private static JsonObject reminder(JsonObject reminder, JsonArray projects, JsonArray bills) {
        List<JsonObject> lines = new ArrayList<>();
        boolean paid = true;
        for (JsonElement id : reminder.getAsJsonArray("paymentIdList")) {
            JsonObject line = Store.get(bills, "paymentListId", id.getAsString(), "账单不存在");
            lines.add(line);
            paid &= line.get("paid").getAsBoolean();
        }
        JsonObject answer = bill(room(projects, reminder.get("roomId").getAsString()), lines);
        answer.add("id", reminder.get("id"));
        answer.add("callDate", reminder.get("callDate"));
        answer.add("createdTime", reminder.get("createdTime"));
        answer.addProperty("callAmount", sum(lines));
        answer.addProperty("callResult", paid);
        return answer;
    }

    /** The room's names and the lines grouped by fee (in the order they come). */
    private static JsonObject bill(JsonObject room, List<JsonObject> lines) {
        Map<String, List<JsonObject>> bySetting = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            bySetting.computeIfAbsent(line.get("settingId").getAsString(), key -> new ArrayList<>()).add(line);
        }
        JsonArray list = new JsonArray();
        for (List<JsonObject> group : bySetting.values()) {
            JsonObject setting = new JsonObject();
            setting.add("settingId", group.get(0).get("settingId"));
            setting.add("settingName", group.get(0).get("settingName"));
            String endMonth = "";
            boolean callable = true;
            JsonArray infos = new JsonArray();
            for (JsonObject line : group) {
                String month = line.get("paymentDays").getAsString();
                endMonth = month.compareTo(endMonth) > 0 ? month : endMonth;
                callable &= line.get("isCall").getAsBoolean();
                JsonObject info = new JsonObject();
                for (String field : new String[]{"paymentListId", "paymentDays", "receivableAmount", "arrears", "isCall"}) {
                    info.add(field, line.get(field));
                }
                info.add("roomName", room.get("roomName"));
                infos.add(info);
            }
            setting.addProperty("endMonth", endMonth);
            setting.addProperty("paymentAmount", sum(group));
            setting.addProperty("isCall", callable);
            setting.add("paymentInfoList", infos);
            list.add(setting);
        }
        JsonObject answer = room.deepCopy();
        answer.add("list", list);
        return answer;
    }

    private static String sum(List<JsonObject> lines) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject line : lines) {
            total = total.add(new BigDecimal(line.get("receivableAmount").getAsString()));
        }
        return total.setScale(2).toPlainString();
    }

    /** The room of places.json with its project's and building's names. */
    private static JsonObject room(JsonArray projects, String roomId) {
        for (JsonElement project : projects) {
            for (JsonElement building : project.getAsJsonObject().getAsJsonArray("buildings")) {
                for (JsonElement floor : building.getAsJsonObject().getAsJsonArray("floors")) {
                    JsonObject room = Store.find(floor.getAsJsonObject().getAsJsonArray("rooms"), "roomId", roomId);
                    if (room != null) {
                        JsonObject answer = new JsonObject();
                        answer.add("roomId", room.get("roomId"));
                        answer.add("roomName", room.get("roomName"));
                        answer.add("buildingName", building.getAsJsonObject().get("buildingName"));
                        answer.add("projectId", project.getAsJsonObject().get("projectId"));
                        answer.add("projectName", project.getAsJsonObject().get("projectName"));
                        return answer;
                    }
                }
            }
        }
        throw new Refusal("404", "房间不存在");
    }
}
