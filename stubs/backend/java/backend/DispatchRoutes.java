/*
 * Backend stand-in: dispatch-center work orders (wrr/*). So far only the options of a drop-down
 * that depends on another (wrr/getSelectorData): the "selectors" of dispatch.json whose itemsSign
 * is asked for and whose parent is the key the request sends under their parentKey.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DispatchRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        server.post("api-two.example/wrr/getSelectorData", call -> {
            String itemsSign = call.required("itemsSign");
            JsonObject params = call.json().has("params") ? call.json().getAsJsonObject("params") : new JsonObject();
            JsonArray options = new JsonArray();
            for (JsonElement element : store.list("dispatch", "selectors")) {
                JsonObject selector = element.getAsJsonObject();
                JsonElement parent = params.get(selector.get("parentKey").getAsString());
                if (itemsSign.equals(selector.get("itemsSign").getAsString()) && parent != null
                        && parent.getAsString().equals(selector.get("parent").getAsString())) {
                    JsonObject option = new JsonObject();
                    option.add("key", selector.get("key"));
                    option.add("value", selector.get("value"));
                    option.addProperty("isDefault", false);
                    options.add(option);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("pluraDataList", options);
            return answer;
        });
    }
}
