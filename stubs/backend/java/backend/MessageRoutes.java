/*
 * Backend stand-in: the messages of messages.json ("recipient" is an employeeId) as the message
 * list and detail read them (ticket/msgList, ticket/setReady, ticket/getMessage), and the type of
 * the matter a message names (dcr/verifyType: 1/3 repair, 2 decoration, 4-8 quality task).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MessageRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        JsonArray messages = store.list("messages", "messages");
        server.get("ticket/msgList", call -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement element : messages) {
                if (element.getAsJsonObject().get("recipient").getAsString().equals(employeeId(call))) {
                    mine.add(element.getAsJsonObject());
                }
            }
            mine.sort((a, b) -> b.get("localDateTime").getAsString().compareTo(a.get("localDateTime").getAsString()));
            JsonArray list = new JsonArray();
            int unread = 0;
            for (JsonObject message : mine) {
                JsonObject row = message.deepCopy();
                row.remove("title");
                row.remove("content");
                list.add(row);
                unread += message.get("is_read").getAsInt() == 0 ? 1 : 0;
            }
            JsonObject root = new JsonObject();
            root.addProperty("count", unread);
            root.add("msgDetailList", list);
            return root;
        });
        server.get("ticket/setReady", call -> {
            message(messages, call.required("msgId"), employeeId(call)).addProperty("is_read", 1);
            return null;
        });
        server.get("ticket/getMessage", call -> {
            JsonObject message = message(messages, call.required("id"), employeeId(call));
            JsonObject detail = new JsonObject();
            detail.add("id", message.get("msg_id"));
            detail.add("title", message.has("title") ? message.get("title") : message.get("type_name"));
            detail.add("content", message.has("content") ? message.get("content") : message.get("context"));
            detail.add("createdTime", message.get("localDateTime"));
            detail.add("jumpId", message.get("ticket_id"));
            detail.add("jumpType", message.get("ticketType"));
            detail.add("recipient", message.get("recipient"));
            detail.addProperty("read", message.get("is_read").getAsInt() == 1);
            return detail;
        });
        server.get("dcr/verifyType", call -> {
            JsonObject matter = Matters.find(store, call.required("id"));
            if (matter == null) {
                throw new Refusal("404", "单据不存在");
            }
            JsonObject type = new JsonObject();
            type.addProperty("type", matter.get("ticketType").getAsInt());
            return type;
        });
    }

    private static String employeeId(Call call) {
        return call.user().get("employeeId").getAsString();
    }

    /** The user's message with that id: refused when there is none. */
    private static JsonObject message(JsonArray messages, String msgId, String employeeId) {
        JsonObject message = Store.find(messages, "msg_id", msgId);
        if (message == null || !message.get("recipient").getAsString().equals(employeeId)) {
            throw new Refusal("404", "消息不存在");
        }
        return message;
    }
}
