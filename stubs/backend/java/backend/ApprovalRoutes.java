/*
 * Backend stand-in: approvals and their dynamic forms (process/*, approve/*), from approval.json:
 *   styles     the ApprovalStyle of each processDefinitionKey (its approveConfigId names its form)
 *   forms      the form items of each approveConfigId; an item whose itemsSign is one of the
 *              approval's "fields" shows that value as its dataContent
 *   processes  the approvals: the fields of a list row, systemCode ("1" property, "0" business,
 *              with itemType 17/16/15), node (the step waiting), handlerIds (employeeIds who must
 *              approve now), doneByIds (who have), status (0 审批中, 1 通过, 2 拒绝), the process
 *              log and handleTime (how long it took, once finished)
 * Approving or rejecting takes the item off the to-do list, puts it on the approver's done list and
 * adds the opinion to its log.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class ApprovalRoutes implements BackendServer.Routes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] ROW_FIELDS = {"businessKey", "processDefinitionId", "processInstanceId", "taskId",
            "roomName", "taskDefKey", "typeName", "creatorName", "contractNo", "brandName", "processDefinitionKey",
            "createTime", "formName"};
    private static final String[] STATUS_NAMES = {"审批中", "已通过", "已拒绝"};

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        JsonArray styles = store.list("approval", "styles");
        JsonArray forms = store.list("approval", "forms");
        JsonArray processes = store.list("approval", "processes");
        server.post("process/upcomingList", call -> list(processes, call, "handlerIds"));
        server.post("process/doneList", call -> list(processes, call, "doneByIds"));
        server.post("process/upcomingCount", call -> count(processes, call.user(), "1"));
        server.get("api-one.example/process/count", call -> count(processes, call.user(), "0"));
        server.post("process/commentsInfo", call ->
                log(Store.get(processes, "processInstanceId", call.required("processId"), "流程不存在")));
        server.post("api-one.example/process/getApproveLogs", call -> {
            JsonObject process = Store.get(processes, "businessKey", call.required("businessKey"), "流程不存在");
            if (!process.get("processDefinitionKey").getAsString().equals(call.required("processDefinitionKey"))) {
                throw new Refusal("404", "流程不存在");
            }
            return log(process);
        });
        server.post("api-two.example/approve/getApproveStyle", call ->
                Store.get(styles, "processDefinitionKey", call.required("processDefinitionKey"), "审批配置不存在"));
        server.post("api-two.example/approve/getApproveStructure", call -> {
            JsonObject form = Store.get(forms, "approveConfigId", call.required("approveConfigId"), "审批配置不存在");
            JsonObject requestMap = call.json().has("requestMap") ? call.json().getAsJsonObject("requestMap") : new JsonObject();
            String businessKey = requestMap.has("id") ? requestMap.get("id").getAsString() : "";
            JsonObject process = Store.get(processes, "businessKey", businessKey, "审批单不存在");
            JsonObject fields = process.getAsJsonObject("fields");
            JsonArray items = form.getAsJsonArray("items").deepCopy();
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject().getAsJsonObject("item");
                if (item.has("itemsSign") && fields.has(item.get("itemsSign").getAsString())) {
                    item.add("dataContent", fields.get(item.get("itemsSign").getAsString()));
                }
            }
            String status = process.get("status").getAsString();
            JsonObject structure = new JsonObject();
            structure.add("imgUrl", process.get("imgUrl"));
            structure.addProperty("status", status);
            structure.addProperty("statusName", STATUS_NAMES[Integer.parseInt(status)]);
            structure.add("items", items);
            return structure;
        });
        server.post("process/approve", call -> {
            JsonObject user = call.user();
            String me = user.get("employeeId").getAsString();
            JsonObject process = Store.get(processes, "taskId", call.required("taskId"), "审批任务不存在");
            if (!Matters.has(process, "handlerIds", me)) {
                throw new Refusal("409", "该审批已处理");
            }
            JsonObject style = Store.get(styles, "processDefinitionKey",
                    process.get("processDefinitionKey").getAsString(), "审批配置不存在");
            String opinion = call.param("opinion") == null ? "" : call.param("opinion");
            String fileUrl = call.param("fileUrl") == null ? "" : call.param("fileUrl");
            if (style.has("approveContentRequired") && style.get("approveContentRequired").getAsBoolean() && opinion.isEmpty()) {
                throw new Refusal("400", "请填写审批意见");
            }
            if (style.has("approveImgRequired") && style.get("approveImgRequired").getAsBoolean() && fileUrl.isEmpty()) {
                throw new Refusal("400", "请上传图片");
            }
            boolean agree = Boolean.parseBoolean(call.required("agree"));
            LocalDateTime now = LocalDateTime.now();
            JsonObject node = new JsonObject();
            node.addProperty("type", agree ? "TG" : "LCZZ");
            node.add("handler", user.get("name"));
            node.add("node", process.get("node"));
            node.addProperty("result", agree ? "同意" : "拒绝");
            node.addProperty("opinion", opinion);
            node.addProperty("processingTime", now.format(TIME));
            node.addProperty("fileUrl", fileUrl);
            process.getAsJsonArray("log").add(node);
            process.add("handlerIds", new JsonArray());
            process.getAsJsonArray("doneByIds").add(me);
            process.addProperty("status", agree ? "1" : "2");
            Duration took = Duration.between(LocalDateTime.parse(process.get("createTime").getAsString(), TIME), now);
            process.addProperty("handleTime", String.format("%d天%d小时%d分钟", took.toDays(), took.toHours() % 24, took.toMinutes() % 60));
            return null;
        });
    }

    /** The caller's approvals of the asked system (by host) whose id list holds them, paged. */
    private static JsonObject list(JsonArray processes, Call call, String idsField) {
        String me = call.user().get("employeeId").getAsString();
        String systemCode = "business-report.example".equals(call.host) ? "0" : "1";
        String itemType = call.param("itemType");
        JsonArray rows = new JsonArray();
        for (JsonElement element : processes) {
            JsonObject process = element.getAsJsonObject();
            if (systemCode.equals(process.get("systemCode").getAsString()) && Matters.has(process, idsField, me)
                    && (itemType == null || process.has("itemType") && itemType.equals(process.get("itemType").getAsString()))) {
                JsonObject row = new JsonObject();
                for (String field : ROW_FIELDS) {
                    row.add(field, process.get(field));
                }
                rows.add(row);
            }
        }
        int page = call.intParam("page", 1);
        int size = call.intParam("size", 10);
        JsonObject result = new JsonObject();
        result.addProperty("total", String.valueOf(rows.size()));
        result.addProperty("size", String.valueOf(size));
        result.addProperty("current", String.valueOf(page));
        result.addProperty("pages", (rows.size() + size - 1) / size);
        result.add("records", Store.page(rows, page, size));
        return result;
    }

    /** Home with the number of approvals of the system waiting for the user. */
    private static JsonObject count(JsonArray processes, JsonObject user, String systemCode) {
        String me = user.get("employeeId").getAsString();
        int count = 0;
        for (JsonElement element : processes) {
            JsonObject process = element.getAsJsonObject();
            if (systemCode.equals(process.get("systemCode").getAsString()) && Matters.has(process, "handlerIds", me)) {
                count++;
            }
        }
        JsonObject home = new JsonObject();
        home.addProperty("upcomingCount", String.valueOf(count));
        return home;
    }

    private static JsonObject log(JsonObject process) {
        JsonObject info = new JsonObject();
        info.add("commentsNodes", process.get("log"));
        info.add("handleTime", process.get("handleTime"));
        return info;
    }
}
