/*
 * Backend stand-in: what the app's start calls: the version check (against the releases of
 * start.json and the client's "version" header; a package hosted here is offered at this server's
 * own address), launch and activity statistics, push device
 * registration and the dashboard menus a user may see (home/menuAuth, the "menus" of users.json).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class StartRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        JsonObject start = store.data("start");
        server.get("version/versionCheck", call -> {
            JsonObject newest = new JsonObject();
            for (JsonElement release : start.getAsJsonArray("releases")) {
                String version = release.getAsJsonObject().get("version").getAsString();
                String current = newest.has("version") ? newest.get("version").getAsString() : call.headers.get("version");
                if (compareVersions(version, current == null ? "0" : current) > 0) {
                    newest = release.getAsJsonObject();
                }
            }
            // a package hosted here is downloaded from here
            JsonObject answer = newest.deepCopy();
            if (answer.has("versionPath")) {
                answer.addProperty("versionPath", answer.get("versionPath").getAsString().replace(AccountRoutes.DOWNLOAD_HOST, server.url() + "/"));
            }
            return answer;
        });
        server.get("version/startApp", call -> {
            start.addProperty("launches", start.has("launches") ? start.get("launches").getAsInt() + 1 : 1);
            return null;
        });
        server.get("version/activeUser", call -> {
            activeUsers(start).add(call.user().get("uid").getAsString());
            return null;
        });
        server.get("version/registerDevice", call -> {
            call.user().addProperty("deviceId", call.required("deviceId"));
            return null;
        });
        server.get("api-one.example/home/menuAuth", call -> {
            JsonObject user = Store.get(store.users(), "uid", call.required("id"), "用户不存在");
            JsonObject menu = new JsonObject();
            menu.add("meunAuthList", user.has("menus") ? user.get("menus") : new JsonArray());
            return menu;
        });
    }

    private static JsonArray activeUsers(JsonObject start) {
        if (!start.has("activeUsers")) {
            start.add("activeUsers", new JsonArray());
        }
        return start.getAsJsonArray("activeUsers");
    }

    /** Compares dotted version numbers part by part: "1.28.10" is newer than "1.28.4.1". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
