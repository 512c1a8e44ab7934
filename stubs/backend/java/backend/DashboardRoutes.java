/*
 * Backend stand-in: the dashboard's matter counters, counted from the matters of the store
 * (Matters) for the asking user.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;

public class DashboardRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        server.get("ticket/total/list", call -> counts(Matters.all(store), call.user(), "1"));
        server.post("api-two.example/todolist-app/getTdTodolistCount",
                call -> counts(Matters.all(store), call.user(), call.required("systemCode")));
    }

    /** The Home counters of one system for the user. */
    static JsonObject counts(List<JsonObject> matters, JsonObject user, String systemCode) {
        String me = user.get("employeeId").getAsString();
        int upcoming = 0, initiate = 0, timeout = 0, done = 0, supervise = 0, pool = 0, open = 0;
        for (JsonObject item : matters) {
            if (!systemCode.equals(item.has("systemCode") ? item.get("systemCode").getAsString() : "1")) {
                continue;
            }
            boolean mine = Matters.has(item, "handlerIds", me);
            boolean finished = item.getAsJsonArray("handlerIds").size() == 0;
            if (mine) upcoming++;
            if (mine && Matters.is(item, "overTime")) timeout++;
            if (me.equals(item.get("creatorId").getAsString())) initiate++;
            if (Matters.has(item, "doneByIds", me)) done++;
            if (!finished && Matters.has(item, "supervisorIds", me)) supervise++;
            if (Matters.is(item, "pool")) pool++;
            if (!finished) open++;
        }
        JsonObject home = new JsonObject();
        home.addProperty("upcomingCount", String.valueOf(upcoming));
        home.addProperty("initiateCount", String.valueOf(initiate));
        home.addProperty("lnitiateCount", String.valueOf(initiate));
        home.addProperty("timeoutCount", String.valueOf(timeout));
        home.addProperty("doneCount", String.valueOf(done));
        home.addProperty("superviseCount", String.valueOf(supervise));
        home.addProperty("poolCount", String.valueOf(pool));
        home.addProperty("ticketCount", String.valueOf(open));
        return home;
    }
}
