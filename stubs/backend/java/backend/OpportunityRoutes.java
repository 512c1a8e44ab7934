/*
 * Backend stand-in: business opportunities (api-one business-manage/*) of opportunity.json. A user
 * sees the opportunities they track (trackerId = their employeeId); records keep ids and codes, and
 * the names the screens show (project, building, room, status, brand, certificate type, track
 * kinds) are worked out when they are read. A sign-up track (trackType 4) is refused with code
 * 10053 while the opportunity lacks its certificate or emergency contact.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class OpportunityRoutes implements BackendServer.Routes {
    static final List<String> STATUS = Arrays.asList("新增客户", "初次接触", "看场客户", "意向客户", "成交客户", "流失客户");
    static final List<String> CERT_TYPES = Arrays.asList("身份证", "护照", "港澳台居住证", "组织机构代码");
    static final List<String> TRACK_TYPES = Arrays.asList("新增商机", "新增邀约", "新增看场", "新增跟进", "意向签约");
    static final List<String> INVITATION_METHODS = Arrays.asList("当面邀约", "电话邀约", "聊天软件邀约", "其他");
    static final List<String> INTENTION_LEVELS = Arrays.asList("非常有合作意向", "有合作意向", "合作意向一般", "无合作意向");
    /** Fields create and update copy from the request as they are. */
    static final String[] TEXT_FIELDS = {"name", "contactPhone", "certNo", "contactAddress", "emergencyContact",
            "emergencyContactPhone", "contactPosition", "remark", "buildingId", "roomId", "brandDataId"};

    private Store store;
    private JsonArray projects;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        projects = store.list("places", "projects");
        JsonArray records = store.list("opportunity", "records");
        JsonArray salespeople = store.list("opportunity", "salespeople");

        server.post("api-one.example/business-manage/listPaged", call -> {
            String employeeId = call.user().get("employeeId").getAsString();
            String projectId = call.param("projectId");
            String status = call.param("opportunityStatusCode");
            String name = call.param("name");
            JsonArray list = new JsonArray();
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject record = records.get(i).getAsJsonObject();
                if (text(record, "trackerId").equals(employeeId)
                        && (empty(projectId) || projectId.equals(text(record, "projectId")))
                        && (empty(status) || status.equals(text(record, "opportunityStatusCode")))
                        && (empty(name) || text(record, "name").contains(name))) {
                    JsonObject row = describe(record);
                    row.remove("list");
                    list.add(row);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("records", Store.page(list, call.intParam("page", 1), call.intParam("size", 10)));
            answer.addProperty("total", list.size());
            return answer;
        });
        server.get("api-one.example/business-manage/getDetail", call -> {
            call.user();
            return describe(record(records, call.required("id")));
        });
        server.post("api-one.example/business-manage/listOperatePaged", call -> {
            call.user();
            String projectId = call.param("projectId");
            JsonArray list = new JsonArray();
            for (JsonElement element : salespeople) {
                JsonObject person = element.getAsJsonObject();
                if (empty(projectId) || person.getAsJsonArray("projectIds").contains(new JsonPrimitive(projectId))) {
                    JsonObject row = person.deepCopy();
                    row.remove("projectIds");
                    list.add(row);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        server.get("api-one.example/business-manage/getBrandInfoBox", call -> {
            call.user();
            JsonObject answer = new JsonObject();
            answer.add("list", store.list("opportunity", "brands"));
            return answer;
        });
        server.post("api-one.example/business-manage/create", call -> {
            JsonObject user = call.user();
            JsonObject record = new JsonObject();
            record.addProperty("id", store.newId());
            record.addProperty("creatorId", user.get("employeeId").getAsString());
            record.add("list", new JsonArray());
            String trackerId = call.param("trackerId");
            fill(record, call, empty(trackerId) ? user.get("employeeId").getAsString() : trackerId);
            JsonObject created = new JsonObject();
            created.addProperty("trackTypeCode", "0");
            created.add("trackerId", record.get("trackerId"));
            created.addProperty("trackTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            record.getAsJsonArray("list").add(created);
            records.add(record);
            return null;
        });
        server.post("api-one.example/business-manage/update", call -> {
            call.user();
            JsonObject record = record(records, call.required("id"));
            fill(record, call, empty(call.param("trackerId")) ? text(record, "trackerId") : call.param("trackerId"));
            return null;
        });
        server.get("api-one.example/business-manage/delete", call -> {
            call.user();
            records.remove(record(records, call.required("id")));
            return null;
        });
        server.post("api-one.example/business-manage/assignBusiness", call -> {
            call.user();
            JsonObject person = Store.get(salespeople, "id", call.required("assignTrackerId"), "指派人员不存在");
            JsonElement ids = call.json().get("businessIdList");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                throw new Refusal("400", "请至少选择一个商机");
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                record(records, id.getAsString()).add("trackerId", person.get("id"));
            }
            return null;
        });
        server.post("api-one.example/business-manage/addAssignBusiness", call -> {
            call.user();
            JsonObject record = record(records, call.required("opportunityId"));
            int type = call.intParam("trackType", 0);
            if (type < 1 || type > 4) {
                throw new Refusal("400", "跟踪事项不正确");
            }
            JsonObject track = new JsonObject();
            track.addProperty("id", store.newId());
            track.addProperty("trackTypeCode", String.valueOf(type));
            track.addProperty("trackerId", call.required("trackerId"));
            track.addProperty("trackerName", call.param("trackerName"));
            track.addProperty("trackTime", call.required("trackTime"));
            track.addProperty("details", call.param("details"));
            track.addProperty("nextStepCode", call.intParam("nextStep", -1));
            if (type == 1) {
                track.addProperty("invitationMethodCode", call.param("invitationMethod"));
            } else if (type == 4) {
                if (empty(text(record, "certNo")) || empty(text(record, "emergencyContact"))
                        || empty(text(record, "emergencyContactPhone"))) {
                    throw new Refusal("10053", "请完善商机信息");
                }
                JsonObject building = PlaceRoutes.building(projects, call.required("signUpBuildingId"));
                track.add("signUpBuilding", building.get("buildingName"));
                track.add("signUpBunk", room(building, call.required("signUpRoomId")).get("roomName"));
                track.addProperty("signUpSize", call.required("signUpSize"));
            } else {
                track.addProperty("intentionLevelCode", call.param("intentionLevelCode"));
                track.addProperty("watchingAddress", call.param("watchingAddress"));
                JsonArray pictures = new JsonArray();
                String joined = call.param("watchingPicture");
                for (String url : empty(joined) ? new String[0] : joined.split(",")) {
                    pictures.add(url);
                }
                track.add("watchingPicture", pictures);
                track.addProperty("tenantRequirements", call.param("tenantRequirements"));
                track.addProperty("ifIntentionMoney", call.intParam("payIntentionMoney", 0) == 1);
            }
            record.getAsJsonArray("list").add(track);
            int status = record.get("opportunityStatusCode").getAsInt();
            if (status != 4) {
                record.addProperty("opportunityStatusCode", Math.max(status == 5 ? 0 : status, Math.min(type, 3)));
            }
            return null;
        });
        server.post("api-one.example/business-manage/transformBusiness", call -> {
            call.user();
            JsonObject record = record(records, call.required("id"));
            if (record.get("opportunityStatusCode").getAsInt() == 4) {
                throw new Refusal("400", "商机已转化为成交客户");
            }
            for (String field : new String[]{"name", "contactPhone", "certNo", "emergencyContact", "emergencyContactPhone"}) {
                call.required(field);
            }
            if (call.intParam("idCardCode", -1) < 0 || call.intParam("idCardCode", -1) >= CERT_TYPES.size()) {
                throw new Refusal("400", "请选择证件类型");
            }
            if (empty(call.param("certImgPros")) || empty(call.param("certImgCons"))) {
                throw new Refusal("400", "请上传证件正反面照片");
            }
            fill(record, call, empty(call.param("trackerId")) ? text(record, "trackerId") : call.param("trackerId"));
            for (String field : new String[]{"certImgPros", "certImgCons", "bankOfDeposit", "bankAccount"}) {
                record.addProperty(field, call.param(field));
            }
            record.addProperty("opportunityStatusCode", 4);
            return null;
        });
    }

    /** Copies the fields of a create, update or transform request into the record. */
    private void fill(JsonObject record, Call call, String trackerId) {
        String projectId = call.required("projectId");
        Store.get(projects, "projectId", projectId, "项目不存在");
        call.required("name");
        call.required("contactPhone");
        record.addProperty("projectId", projectId);
        for (String field : TEXT_FIELDS) {
            if (call.param(field) != null || !record.has(field)) {
                record.addProperty(field, call.param(field));
            }
        }
        record.addProperty("genderCode", String.valueOf(call.intParam("gender", 1)));
        record.addProperty("certTypeCode", String.valueOf(call.intParam("idCardCode", 0)));
        record.addProperty("opportunityStatusCode", call.intParam("opportunityStatusCode", 0));
        record.addProperty("trackerId", trackerId);
        if (call.param("trackerName") != null) {
            record.addProperty("trackerName", call.param("trackerName"));
        }
    }

    /** The record as the screens read it, its names worked out and its tracks newest first. */
    private JsonObject describe(JsonObject record) {
        JsonObject out = record.deepCopy();
        JsonObject project = Store.find(projects, "projectId", text(record, "projectId"));
        out.add("projectName", project == null ? null : project.get("projectName"));
        int status = record.get("opportunityStatusCode").getAsInt();
        out.addProperty("opportunityStatusName", STATUS.get(status));
        out.addProperty("customer", status == 4);
        out.addProperty("genderName", "1".equals(text(record, "genderCode")) ? "男" : "女");
        out.addProperty("certTypeName", name(CERT_TYPES, text(record, "certTypeCode")));
        out.addProperty("trackerName", trackerName(record));
        if (!empty(text(record, "buildingId"))) {
            JsonObject building = PlaceRoutes.building(projects, text(record, "buildingId"));
            out.add("buildingName", building.get("buildingName"));
            out.add("purposeBuilding", building.get("buildingName"));
            if (!empty(text(record, "roomId"))) {
                out.add("roomName", room(building, text(record, "roomId")).get("roomName"));
                out.add("purposeBunk", out.get("roomName"));
            }
        }
        JsonObject brand = Store.find(store.list("opportunity", "brands"), "brandId", text(record, "brandDataId"));
        if (brand != null) {
            out.add("brandDataName", brand.get("brandName"));
            for (String field : new String[]{"categoryId", "categoryName", "formatId", "formatName"}) {
                out.add(field, brand.get(field));
            }
        }
        JsonArray tracks = new JsonArray();
        JsonArray stored = record.getAsJsonArray("list");
        for (int i = stored.size() - 1; i >= 0; i--) {
            JsonObject track = stored.get(i).getAsJsonObject().deepCopy();
            int type = Integer.parseInt(text(track, "trackTypeCode"));
            int next = track.has("nextStepCode") ? track.get("nextStepCode").getAsInt() : -1;
            track.addProperty("trackerName", trackerName(track));
            track.addProperty("trackTypeName", TRACK_TYPES.get(type));
            track.addProperty("nextStepName", name(type == 1 ? Arrays.asList("同意", "不同意", "待定")
                    : Arrays.asList("是", "否", "待定"), String.valueOf(next)));
            track.addProperty("invitationMethodName", name(INVITATION_METHODS, text(track, "invitationMethodCode")));
            String level = text(track, "intentionLevelCode");
            track.addProperty("intentionLevelName", empty(level) ? null
                    : name(INTENTION_LEVELS, String.valueOf(Integer.parseInt(level) - 1)));
            tracks.add(track);
        }
        out.add("list", tracks);
        return out;
    }

    private String trackerName(JsonObject item) {
        JsonObject person = Store.find(store.list("opportunity", "salespeople"), "id", text(item, "trackerId"));
        return person != null ? person.get("name").getAsString() : text(item, "trackerName");
    }

    private static JsonObject record(JsonArray records, String id) {
        return Store.get(records, "id", id, "商机不存在");
    }

    private static JsonObject room(JsonObject building, String roomId) {
        for (JsonElement floor : building.getAsJsonArray("floors")) {
            JsonObject room = Store.find(floor.getAsJsonObject().getAsJsonArray("rooms"), "roomId", roomId);
            if (room != null) {
                return room;
            }
        }
        throw new Refusal("404", "房间不存在");
    }

    /** The name at the code's position in the list, or null for no code or an unknown one. */
    private static String name(List<String> names, String code) {
        try {
            return names.get(Integer.parseInt(code));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
