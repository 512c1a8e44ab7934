/*
 * Backend stand-in: chart reports and their filters (rep-app/*) from report.json. A report's
 * structure is kept as the app reads it; each chart names the records it is computed from
 * ("records") and each data item of it a formula: the item on axis 0 either groups the records
 * ("group:field" or "group:field:N", the first N characters) into the x values, or is itself a
 * measure (one value, as an indicator's core); the others are measures, "count" or "sum:field",
 * each optionally counting only records whose field equals a value ("count|status=3"). The filters
 * sent ({engName: key or list of keys}) keep the records whose field equals the key, or starts with
 * it followed by "-" (a year or month of a date).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ReportRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        server.post("api-two.example/rep-app/getReportStructure", call -> {
            call.user();
            return Store.get(store.list("report", "reports"), "id", call.required("id"), "报表不存在");
        });
        server.post("api-two.example/rep-app/getReportFilterData", call -> {
            call.user();
            JsonElement options = store.data("report").getAsJsonObject("filterData").get(call.required("reportFilterId"));
            if (options == null) {
                throw new Refusal("404", "筛选条件不存在");
            }
            JsonObject params = call.json().has("params") ? call.json().getAsJsonObject("params") : new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement element : options.getAsJsonArray()) {
                JsonObject option = element.getAsJsonObject();
                if (!option.has("parent") || params.entrySet().stream()
                        .anyMatch(param -> param.getValue().equals(option.get("parent")))) {
                    list.add(option);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("pluraDataList", list);
            return answer;
        });
        server.post("api-two.example/rep-app/getReportChartData", call -> {
            call.user();
            JsonObject chart = chart(store, call.required("id"));
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement record : store.list("report", chart.get("records").getAsString())) {
                if (matches(record.getAsJsonObject(), call.json().getAsJsonObject("params"))) {
                    records.add(record.getAsJsonObject());
                }
            }
            return dataSources(chart, records);
        });
    }

    /** The chart of that id, in whichever report. */
    private static JsonObject chart(Store store, String id) {
        for (JsonElement report : store.list("report", "reports")) {
            for (JsonElement page : report.getAsJsonObject().getAsJsonArray("reportPages")) {
                for (JsonElement module : page.getAsJsonObject().getAsJsonArray("reportModules")) {
                    JsonObject chart = Store.find(module.getAsJsonObject().getAsJsonArray("reportCharts"), "id", id);
                    if (chart != null) {
                        return chart;
                    }
                }
            }
        }
        throw new Refusal("404", "图表不存在");
    }

    private static boolean matches(JsonObject record, JsonObject params) {
        if (params == null) {
            return true;
        }
        for (Map.Entry<String, JsonElement> param : params.entrySet()) {
            JsonElement value = record.get(param.getKey());
            boolean any = false;
            for (JsonElement key : param.getValue().isJsonArray() ? param.getValue().getAsJsonArray() : single(param.getValue())) {
                any |= value != null && (value.getAsString().equals(key.getAsString())
                        || value.getAsString().startsWith(key.getAsString() + "-"));
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    /** One data source per data item of the chart, its values by the groups of the axis item. */
    private static JsonObject dataSources(JsonObject chart, List<JsonObject> records) {
        JsonArray details = chart.getAsJsonArray("reportChartDetails");
        String axis = details.get(0).getAsJsonObject().get("formula").getAsString();
        TreeMap<String, List<JsonObject>> groups = new TreeMap<>();
        if (axis.startsWith("group:")) {
            String[] group = axis.split(":");
            for (JsonObject record : records) {
                String x = record.get(group[1]).getAsString();
                x = group.length > 2 ? x.substring(0, Integer.parseInt(group[2])) : x;
                groups.computeIfAbsent(x, key -> new ArrayList<>()).add(record);
            }
        } else {
            groups.put("", records);
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < details.size(); i++) {
            JsonObject detail = details.get(i).getAsJsonObject();
            JsonObject source = new JsonObject();
            source.addProperty("chartDetailId", chart.get("id").getAsString() + "-" + i);
            source.add("chartDetailName", detail.get("name"));
            source.add("unitName", detail.get("unitName"));
            source.addProperty("dataAxis", detail.get("dataAxis").getAsInt());
            JsonArray datas = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
                datas.add(i == 0 && axis.startsWith("group:") ? group.getKey() : measure(detail.get("formula").getAsString(), group.getValue()));
            }
            source.add("datas", datas);
            list.add(source);
        }
        JsonObject answer = new JsonObject();
        answer.add("reportDataSourceList", list);
        return answer;
    }

    /** "count" or "sum:field", optionally "|field=value", over the records. */
    private static String measure(String formula, List<JsonObject> records) {
        String[] parts = formula.split("\\|");
        String[] only = parts.length > 1 ? parts[1].split("=") : null;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject record : records) {
            if (only != null && !record.get(only[0]).getAsString().equals(only[1])) {
                continue;
            }
            total = total.add(parts[0].equals("count") ? BigDecimal.ONE : record.get(parts[0].substring(4)).getAsBigDecimal());
        }
        return total.stripTrailingZeros().toPlainString();
    }
}
