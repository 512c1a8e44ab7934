/*
 * Backend stand-in: the projects, buildings, floors and rooms of places.json, in the shapes the
 * screens read (projectList / buildingList / roomList lists, and "list" for floors and rooms by floor).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class PlaceRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        JsonArray projects = store.list("places", "projects");
        BackendServer.Handler projectList = call -> {
            String resource = call.param("resource");
            JsonArray list = new JsonArray();
            for (JsonElement element : projects) {
                JsonObject project = element.getAsJsonObject();
                if (resource == null || resource.equals(project.get("resource").getAsString())) {
                    list.add(pick(project, "projectId", "projectName"));
                }
            }
            return wrap("projectList", list);
        };
        server.get("auth/projectList", projectList);
        server.get("api-one.example/auth/projectList", projectList);
        BackendServer.Handler buildingList = call -> {
            JsonObject project = Store.get(projects, "projectId", call.required("projectId"), "项目不存在");
            JsonArray list = new JsonArray();
            for (JsonElement building : project.getAsJsonArray("buildings")) {
                list.add(pick(building.getAsJsonObject(), "buildingId", "buildingName"));
            }
            return wrap("buildingList", list);
        };
        server.get("auth/buildingList", buildingList);
        server.get("api-one.example/auth/buildingList", buildingList);
        BackendServer.Handler roomList = call -> {
            JsonObject building = building(projects, call.required("buildingId"));
            JsonArray list = new JsonArray();
            for (JsonElement floor : building.getAsJsonArray("floors")) {
                for (JsonElement room : floor.getAsJsonObject().getAsJsonArray("rooms")) {
                    JsonObject item = pick(room.getAsJsonObject(), "roomId", "roomName");
                    item.add("buildingId", building.get("buildingId"));
                    item.add("buildingName", building.get("buildingName"));
                    list.add(item);
                }
            }
            return wrap("roomList", list);
        };
        server.get("auth/roomList", roomList);
        server.get("api-one.example/auth/roomList", roomList);
        server.get("auth/floorList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement floor : building(projects, call.required("buildingId")).getAsJsonArray("floors")) {
                list.add(idName(floor.getAsJsonObject(), "floorId", "floorName"));
            }
            return wrap("list", list);
        });
        server.get("auth/roomListByFloor", call -> {
            String floorId = call.required("floorId");
            for (JsonElement project : projects) {
                for (JsonElement building : project.getAsJsonObject().getAsJsonArray("buildings")) {
                    JsonObject floor = Store.find(building.getAsJsonObject().getAsJsonArray("floors"), "floorId", floorId);
                    if (floor != null) {
                        JsonArray list = new JsonArray();
                        for (JsonElement room : floor.getAsJsonArray("rooms")) {
                            list.add(idName(room.getAsJsonObject(), "roomId", "roomName"));
                        }
                        return wrap("list", list);
                    }
                }
            }
            throw new Refusal("404", "楼层不存在");
        });
    }

    /** The building with that id, in whichever project. */
    static JsonObject building(JsonArray projects, String buildingId) {
        for (JsonElement project : projects) {
            JsonObject building = Store.find(project.getAsJsonObject().getAsJsonArray("buildings"), "buildingId", buildingId);
            if (building != null) {
                return building;
            }
        }
        throw new Refusal("404", "楼栋不存在");
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject to = new JsonObject();
        for (String field : fields) {
            to.add(field, from.get(field));
        }
        return to;
    }

    private static JsonObject idName(JsonObject from, String id, String name) {
        JsonObject to = new JsonObject();
        to.add("id", from.get(id));
        to.add("name", from.get(name));
        return to;
    }

    private static JsonObject wrap(String key, JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.add(key, list);
        return answer;
    }
}
