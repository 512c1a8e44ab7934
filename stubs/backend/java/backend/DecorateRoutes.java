/*
 * Backend stand-in: decoration applications (dcr/*), the "applications" of decorate.json with their
 * handling records (newest first), the registered companies, the check items of an approval or an
 * acceptance and the inspectors of each project. Approving (status 1 -> 2 passed / 3 refused),
 * dispatching the inspection (5 -> 6, to the chosen inspector) and accepting (6 or 8 -> 7 passed /
 * 8 refused) change the application, add a record and keep its matter ("tickets") up to date.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class DecorateRoutes implements BackendServer.Routes {
    private static final String[] STATUS_NAMES = {"草稿", "审批中", "审批通过", "审批不通过", "已付款", "待分派", "待验收", "验收通过", "验收不通过"};

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.get("dcr/getInfo", call -> {
            JsonObject application = application(call.required("id"));
            JsonObject info = application.deepCopy();
            info.remove("records");
            info.remove("projectId");
            info.addProperty("statusName", STATUS_NAMES[Integer.parseInt(application.get("status").getAsString())]);
            info.addProperty("isProcess", Matters.has(ticket(application), "handlerIds", me(call)));
            String actualEnd = application.get("actualEndTime").getAsString();
            info.addProperty("isTimeOot", !actualEnd.isEmpty() && actualEnd.compareTo(application.get("endTime").getAsString()) > 0);
            return info;
        });
        server.get("dcr/processingRecords", call -> application(call.required("id")).getAsJsonArray("records"));
        server.get("dcr/addDescription", call -> {
            JsonObject application = application(call.required("id"));
            addRecord(application, new JsonArray(), "", "追加说明", "说明人：" + name(call), "说明内容：" + call.required("content"));
            return application.getAsJsonArray("records");
        });
        server.get("dcr/comInfo", call ->
                Store.get(store.list("decorate", "companies"), "companyId", call.required("companyId"), "装修公司不存在"));
        server.get("dcr/getApproveInfo", call -> {
            String status = application(call.required("id")).get("status").getAsString();
            return checkItems(status.equals("1") ? "approve" : "acceptance", status);
        });
        server.post("dcr/approve", call -> handle(call, "approve", "审批", "2", "3"));
        server.post("dcr/acceptance", call -> handle(call, "acceptance", "验收", "7", "8"));
        server.get("dcr/employList", call -> {
            JsonObject application = application(call.required("id"));
            JsonObject employ = new JsonObject();
            employ.add("list", inspectors(application.get("projectId").getAsString()));
            return employ;
        });
        server.post("dcr/assign", call -> {
            JsonObject application = mine(call, application(call.required("id")), "5");
            JsonObject inspector = Store.get(inspectors(application.get("projectId").getAsString()),
                    "id", call.required("employeeId"), "处理人不在该项目");
            String remark = call.required("remark");
            application.addProperty("status", "6");
            JsonObject ticket = ticket(application);
            ticket.add("handlerIds", new JsonArray());
            ticket.getAsJsonArray("handlerIds").add(inspector.get("id"));
            done(call, application, ticket);
            addRecord(application, new JsonArray(), "", "分派工单", "分派人：" + name(call),
                    "处理人：" + inspector.get("name").getAsString(), "派单说明：" + remark);
            return null;
        });
    }

    /**
     * An approval ("approve", status 1) or acceptance ("acceptance", status 6 or 8) of the caller's
     * current task: every required item must be checked to pass; the opinion says why.
     */
    private Object handle(Call call, String kind, String word, String passed, String refused) {
        JsonObject application = application(call.required("viewId"));
        String status = application.get("status").getAsString();
        mine(call, application, kind.equals("approve") ? "1" : status.equals("8") ? "8" : "6");
        if (!application.get("taskId").getAsString().equals(call.required("taskId"))) {
            throw new Refusal("400", "该任务已处理");
        }
        String opinion = call.required("checkOpinion");
        boolean pass = call.json().has("checkStatus") && call.json().get("checkStatus").getAsBoolean();
        JsonArray sent = call.json().has("approves") ? call.json().getAsJsonArray("approves") : new JsonArray();
        JsonArray result = new JsonArray();
        for (JsonElement element : checkItems(kind, status)) {
            JsonObject item = element.getAsJsonObject();
            JsonObject approve = Store.find(sent, "auditItemId", item.get("auditItemId").getAsString());
            boolean checked = approve != null && Matters.is(approve, "hasSelect") && Matters.is(approve, "auditMust");
            if (pass && item.get("auditMust").getAsBoolean() && !checked) {
                throw new Refusal("400", "必选项未勾选：" + item.get("auditContent").getAsString());
            }
            JsonObject row = new JsonObject();
            row.add("auditContent", item.get("auditContent"));
            row.addProperty("auditMust", checked);
            result.add(row);
        }
        application.addProperty("status", pass ? passed : refused);
        application.addProperty("failReason", pass ? "" : opinion);
        JsonObject ticket = ticket(application);
        if (pass || kind.equals("approve")) {
            ticket.add("handlerIds", new JsonArray());
        }
        done(call, application, ticket);
        String images = call.param("checkFile");
        addRecord(application, result, images == null ? "" : images, word + (pass ? "通过" : "不通过"),
                word + "人：" + name(call), word + "意见：" + opinion);
        return null;
    }

    /** The check items of an approval or acceptance; refused in a status that has none. */
    private JsonArray checkItems(String kind, String status) {
        if (!status.equals("1") && !status.equals("6") && !status.equals("8")) {
            throw new Refusal("400", "该工单当前无需审批或验收");
        }
        return store.data("decorate").getAsJsonObject("checkItems").getAsJsonArray(kind);
    }

    private JsonObject application(String id) {
        return Store.get(store.list("decorate", "applications"), "id", id, "工单不存在");
    }

    private JsonObject ticket(JsonObject application) {
        return Store.find(store.list("decorate", "tickets"), "ticketId", application.get("id").getAsString());
    }

    /** The application, when it is in that status and the caller must act on it. */
    private JsonObject mine(Call call, JsonObject application, String status) {
        if (!application.get("status").getAsString().equals(status)) {
            throw new Refusal("400", "工单状态已变更，请刷新");
        }
        if (!Matters.has(ticket(application), "handlerIds", me(call))) {
            throw new Refusal("403", "您不是该工单的处理人");
        }
        return application;
    }

    /** After the caller acted: a new task, and the matter shows the new status and who did it. */
    private void done(Call call, JsonObject application, JsonObject ticket) {
        application.addProperty("taskId", "T" + store.newId());
        ticket.add("taskId", application.get("taskId"));
        ticket.add("ticketStatus", application.get("status"));
        if (!Matters.has(ticket, "doneByIds", me(call))) {
            ticket.getAsJsonArray("doneByIds").add(me(call));
        }
    }

    private JsonArray inspectors(String projectId) {
        JsonArray list = new JsonArray();
        for (JsonElement element : store.list("decorate", "inspectors")) {
            JsonObject inspector = element.getAsJsonObject();
            if (Matters.has(inspector, "projectIds", projectId)) {
                JsonObject row = new JsonObject();
                row.add("id", inspector.get("id"));
                row.add("name", inspector.get("name"));
                list.add(row);
            }
        }
        return list;
    }

    /** Adds a record on top: info is its name, the time now and its lines. */
    private static void addRecord(JsonObject application, JsonArray result, String images, String name, String... lines) {
        JsonObject record = new JsonObject();
        JsonArray info = new JsonArray();
        info.add(name);
        info.add(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        for (String line : lines) {
            info.add(line);
        }
        record.add("info", info);
        record.add("result", result);
        record.addProperty("images", images);
        JsonArray records = new JsonArray();
        records.add(record);
        records.addAll(application.getAsJsonArray("records"));
        application.add("records", records);
    }

    private static String me(Call call) {
        return call.user().get("employeeId").getAsString();
    }

    private static String name(Call call) {
        return call.user().get("name").getAsString();
    }
}
