/*
 * Backend stand-in: dispatch-center work orders (wrr/*), from dispatch.json:
 *   orderStyles  the OrderStyle of each wrrWorkType: its work list and label tabs (a label lists the
 *                orders whose status is one of its comma-separated workStatus)
 *   pages        the work pages (their ApprovalStyle, approveConfigId is the page id): the page of a
 *                pageType and wrrWorkType (create 1, detail 2) or the page a button jumps to; their
 *                items are the dynamic form, an item or button with "statuses" shows only for an
 *                order in one of them, one whose itemsSign names a field of the order shows its value
 *   dataSources  what a button's dsInfoId does (wrr/requestData): an order in one of "from" (none:
 *                a new order of its workListId) takes the request's "fields" (a drop-down's option
 *                name as <field>Name), moves to "to" and gets a process record (its info: the
 *                order's "note" field)
 *   selectors    the options of a drop-down that depends on another (wrr/getSelectorData): those of
 *                the itemsSign asked for whose parent is the key the request sends under parentKey
 *   orders       the work orders with their process records
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

public class DispatchRoutes implements BackendServer.Routes {
    private static final String[] ROW_FIELDS = {"id", "status", "title", "desc", "type", "time", "items", "user"};

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        JsonArray pages = store.list("dispatch", "pages");
        JsonArray orders = store.list("dispatch", "orders");
        server.post("api-two.example/wrr/getWorkOrderStyle", call ->
                Store.get(store.list("dispatch", "orderStyles"), "wrrWorkType", call.required("wrrWorkType"), "调度中心未配置"));
        server.post("api-two.example/wrr/listWorkOrderList", call -> {
            JsonObject style = Store.get(store.list("dispatch", "orderStyles"), "workListId", call.required("workListId"), "工单列表不存在");
            JsonObject label = Store.get(style.getAsJsonArray("labels"), "itemsSign", call.required("itemsSign"), "标签不存在");
            String workListId = style.get("workListId").getAsString();
            JsonArray rows = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (workListId.equals(order.get("workListId").getAsString())
                        && Arrays.asList(label.get("workStatus").getAsString().split(",")).contains(order.get("status").getAsString())) {
                    JsonObject row = new JsonObject();
                    for (String field : ROW_FIELDS) {
                        row.add(field, order.get(field));
                    }
                    rows.add(row);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", rows.size());
            result.add("records", Store.page(rows, call.intParam("page", 1), call.intParam("size", 10)));
            return result;
        });
        server.post("api-two.example/wrr/getWorkStyle", call -> {
            String id = call.param("id") == null ? "" : call.param("id");
            for (JsonElement element : pages) {
                JsonObject page = element.getAsJsonObject();
                if (id.isEmpty() ? page.get("pageType").getAsString().equals(call.required("pageType"))
                        && page.get("wrrWorkType").getAsString().equals(call.param("wrrWorkType"))
                        : page.get("approveConfigId").getAsString().equals(id)) {
                    JsonObject style = page.deepCopy();
                    style.remove("items");
                    return style;
                }
            }
            throw new Refusal("404", "页面不存在");
        });
        server.post("api-two.example/wrr/getWorkStructure", call -> {
            JsonObject page = Store.get(pages, "approveConfigId", call.required("applyInfoId"), "页面不存在");
            JsonObject order = order(orders, call, false);
            String status = order == null ? null : order.get("status").getAsString();
            JsonObject structure = new JsonObject();
            structure.addProperty("status", status);
            structure.add("statusName", status == null ? null : store.data("dispatch").getAsJsonObject("statusNames").get(status));
            structure.add("items", shown(page.getAsJsonArray("items"), order));
            return structure;
        });
        server.post("api-two.example/wrr/getWorkProcess", call -> {
            Store.get(pages, "processId", call.required("processId"), "流程不存在");
            JsonObject info = new JsonObject();
            info.add("ticTicketRecords", order(orders, call, true).get("records"));
            return info;
        });
        server.post("api-two.example/wrr/requestData", call -> {
            JsonObject user = call.user();
            JsonObject source = Store.get(store.list("dispatch", "dataSources"), "dsInfoId", call.required("dsInfoId"), "数据源不存在");
            JsonObject params = call.json().has("params") ? call.json().getAsJsonObject("params") : new JsonObject();
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            JsonObject order;
            if (source.getAsJsonArray("from").size() == 0) {
                order = new JsonObject();
                order.addProperty("id", "W" + store.newId());
                order.add("workListId", source.get("workListId"));
                order.addProperty("type", "1");
                order.add("user", user.get("name"));
                order.add("phone", user.get("phone"));
                order.addProperty("time", now);
                order.add("records", new JsonArray());
                orders.add(order);
            } else {
                order = Store.get(orders, "id", params.has("id") ? params.get("id").getAsString() : "", "工单不存在");
                if (!Matters.has(source, "from", order.get("status").getAsString())) {
                    throw new Refusal("409", "工单状态已变更，请刷新后重试");
                }
            }
            for (JsonElement field : source.getAsJsonArray("fields")) {
                String name = field.getAsString();
                if (params.has(name) && !params.get(name).isJsonNull()) {
                    order.add(name, params.get(name));
                    String option = optionName(store, name, params.get(name).getAsString());
                    if (option != null) {
                        order.addProperty(name + "Name", option);
                    }
                }
            }
            if (!order.has("items")) {
                // a new order: its house is its building and room, the label its row shows
                order.addProperty("address", (order.has("buildingName") ? order.get("buildingName").getAsString() : "")
                        + (order.has("roomName") ? order.get("roomName").getAsString() : ""));
                JsonArray items = new JsonArray();
                items.add(order.get("address"));
                order.add("items", items);
            }
            order.add("status", source.get("to"));
            JsonObject record = new JsonObject();
            record.addProperty("id", "R" + store.newId());
            record.add("title", source.get("name"));
            record.add("processName", user.get("name"));
            record.addProperty("processTime", now);
            record.add("info", source.has("note") ? order.get(source.get("note").getAsString()) : null);
            record.addProperty("type", "TG");
            order.getAsJsonArray("records").add(record);
            return null;
        });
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

    /** The order of the request's requestMap id: null without one unless it must be there. */
    private static JsonObject order(JsonArray orders, Call call, boolean required) {
        JsonObject requestMap = call.json().has("requestMap") ? call.json().getAsJsonObject("requestMap") : new JsonObject();
        String id = requestMap.has("id") && !requestMap.get("id").isJsonNull() ? requestMap.get("id").getAsString() : "";
        return id.isEmpty() && !required ? null : Store.get(orders, "id", id, "工单不存在");
    }

    /**
     * The page's items and buttons shown for the order (without an order, those free of statuses);
     * one whose itemsSign names a field of the order (other than a drop-down) shows its value.
     */
    private static JsonArray shown(JsonArray items, JsonObject order) {
        JsonArray result = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            JsonObject content = item.has("item") ? item.getAsJsonObject("item") : item;
            if (item.has("statuses") && (order == null || !Matters.has(item, "statuses", order.get("status").getAsString()))) {
                continue;
            }
            item.remove("statuses");
            if (order != null && content.has("itemsSign") && order.has(content.get("itemsSign").getAsString())
                    && !(content.get("dataContent") instanceof JsonArray)) {
                content.add("dataContent", order.get(content.get("itemsSign").getAsString()));
            }
            if (content.has("dataList")) {
                content.add("dataList", shown(content.getAsJsonArray("dataList"), order));
            }
            result.add(item);
        }
        return result;
    }

    /** The name of a drop-down's option: from the pages' options of that itemsSign, or the selectors. */
    private static String optionName(Store store, String itemsSign, String key) {
        JsonArray options = new JsonArray();
        for (JsonElement page : store.list("dispatch", "pages")) {
            for (JsonElement item : page.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject content = item.getAsJsonObject().getAsJsonObject("item");
                if (content.has("itemsSign") && itemsSign.equals(content.get("itemsSign").getAsString()) && content.has("dataContent")
                        && content.get("dataContent").isJsonArray()) {
                    options.addAll(content.getAsJsonArray("dataContent"));
                }
            }
        }
        for (JsonElement selector : store.list("dispatch", "selectors")) {
            if (itemsSign.equals(selector.getAsJsonObject().get("itemsSign").getAsString())) {
                options.add(selector);
            }
        }
        JsonObject option = Store.find(options, "key", key);
        return option == null ? null : option.get("value").getAsString();
    }
}
