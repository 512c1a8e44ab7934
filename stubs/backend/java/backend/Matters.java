/*
 * Backend stand-in: the matters (work items) of the repair, decoration and quality areas, as the
 * matter lists and the dashboard counters see them: the "tickets" of repair.json, decorate.json and
 * quality.json, which those areas keep up to date as their items change. One object per item with
 *   ticketId, ticketType ("1"/"3" repair, "2" decoration, "4".."10" quality task), taskId,
 *   ticketStatus, info, gradeName, priority, submitPeople, submitTime ("yyyy-MM-dd HH:mm:ss"),
 *   timeout (the deadline "yyyy-MM-dd HH:mm:ss", or "" for none) - the fields of a matter list
 *   row - and who sees it where:
 *   creatorId      employeeId of who started it          (我发起的)
 *   handlerIds     employeeIds who must act on it now     (待办; empty once it is done)
 *   doneByIds      employeeIds who have acted on it       (已办)
 *   supervisorIds  employeeIds who supervise it           (督办)
 *   overTime       true once its time limit has passed    (超时)
 *   pool           true while it waits in the order pool  (工单池)
 *   systemCode     "1" property, "0" business
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Matters {

    public static List<JsonObject> all(Store store) {
        List<JsonObject> all = new ArrayList<>();
        for (String area : new String[]{"repair", "decorate", "quality"}) {
            for (JsonElement item : store.list(area, "tickets")) {
                all.add(item.getAsJsonObject());
            }
        }
        return all;
    }

    /** The matter with that ticketId, or null. */
    public static JsonObject find(Store store, String ticketId) {
        for (JsonObject item : all(store)) {
            if (item.get("ticketId").getAsString().equals(ticketId)) {
                return item;
            }
        }
        return null;
    }

    /** Whether the id is in the item's list field. */
    public static boolean has(JsonObject item, String field, String id) {
        JsonArray ids = item.has(field) ? item.getAsJsonArray(field) : new JsonArray();
        for (JsonElement element : ids) {
            if (element.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public static boolean is(JsonObject item, String field) {
        return item.has(field) && item.get(field).getAsBoolean();
    }
}
