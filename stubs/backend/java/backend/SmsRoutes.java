/*
 * Backend stand-in: the SMS account, its recharges and cost records (sms/*). The account and the
 * recharge company (whose bank account a recharge is transferred to) are those of sms.json, seen by
 * users with smsLook. Recharges are the "records" of sms.json: a recharge the user marks as
 * transferred is kept as one (nobody here confirms bank transfers, so it counts at once). The
 * consumption is what the SMS sent cost: one record per sending record of report.json's "sms" (the
 * SMS report). The balance is the recharges less the consumption.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SmsRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        JsonObject data = store.data("sms");
        server.get("sms/acm/getAccountDetail", call -> {
            JsonObject account = account(call, data).deepCopy();
            BigDecimal balance = BigDecimal.ZERO;
            for (JsonObject record : records(store, data)) {
                BigDecimal amount = record.get("drAmount").getAsBigDecimal();
                balance = record.get("drType").getAsInt() == 0 ? balance.add(amount) : balance.subtract(amount);
            }
            account.addProperty("acmBalance", money(balance));
            return account;
        });
        server.get("sms/acm/getRechargeCompanyInfo", call -> {
            account(call, data);
            return data.get("company");
        });
        server.post("sms/acm/appRecharge", call -> {
            JsonObject account = account(call, data);
            if (!account.get("id").getAsString().equals(call.required("acmBasicId"))) {
                throw new Refusal("404", "短信账户不存在");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(call.required("drAmount"));
            } catch (NumberFormatException e) {
                amount = BigDecimal.ZERO;
            }
            if (amount.signum() <= 0) {
                throw new Refusal("400", "充值金额有误");
            }
            String id = store.newId();
            Date now = new Date();
            JsonObject record = new JsonObject();
            record.addProperty("id", id);
            record.add("acmBasicId", account.get("id"));
            record.addProperty("drType", 0);
            record.addProperty("drAmount", money(amount));
            record.addProperty("drWayCode", "transfer");
            record.addProperty("drWayText", "银行转账");
            record.addProperty("drChannel", "app");
            record.addProperty("serialNumber", "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + id);
            record.add("createdBy", call.user().get("uid"));
            record.add("createdName", call.user().get("name"));
            record.addProperty("createdTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            record.addProperty("transactionStatus", 1);
            data.getAsJsonArray("records").add(record);
            return null;
        });
        server.post("sms/record/listYygRecords", call -> {
            account(call, data);
            String month = call.required("createdDate");
            String type = call.param("drType");
            BigDecimal consumed = BigDecimal.ZERO;
            BigDecimal recharged = BigDecimal.ZERO;
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject record : records(store, data)) {
                if (!record.get("createdTime").getAsString().startsWith(month + "-")) {
                    continue;
                }
                BigDecimal amount = record.get("drAmount").getAsBigDecimal();
                if (record.get("drType").getAsInt() == 0) {
                    recharged = recharged.add(amount);
                } else {
                    consumed = consumed.add(amount);
                }
                if (type == null || type.equals(record.get("drType").getAsString())) {
                    entries.add(record);
                }
            }
            entries.sort(Comparator.comparing((JsonObject record) -> record.get("createdTime").getAsString()).reversed());
            List<JsonObject> groups = new ArrayList<>();
            if (!entries.isEmpty()) {
                JsonObject group = new JsonObject();
                group.addProperty("createdDate", month);
                group.addProperty("consumeAmount", money(consumed));
                group.addProperty("rechargeAmount", money(recharged));
                group.add("list", BackendServer.GSON.toJsonTree(entries));
                groups.add(group);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", BackendServer.GSON.toJsonTree(groups));
            return answer;
        });
    }

    /** The SMS account, for a user who may see it. */
    private static JsonObject account(Call call, JsonObject data) {
        JsonElement smsLook = call.user().get("smsLook");
        if (smsLook == null || !smsLook.getAsBoolean()) {
            throw new Refusal("403", "无权查看短信账户");
        }
        return data.getAsJsonObject("account");
    }

    /** The recharges of sms.json and the consumption of the SMS sent (report.json's "sms"). */
    private static List<JsonObject> records(Store store, JsonObject data) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement record : data.getAsJsonArray("records")) {
            records.add(record.getAsJsonObject());
        }
        JsonObject account = data.getAsJsonObject("account");
        int i = 0;
        for (JsonElement element : store.list("report", "sms")) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject record = new JsonObject();
            record.addProperty("id", "sms" + ++i);
            record.add("acmBasicId", account.get("id"));
            record.addProperty("drType", 1);
            record.addProperty("drAmount", money(sent.get("amount").getAsBigDecimal()));
            record.addProperty("drWayCode", "send");
            record.addProperty("drWayText", sent.get("type").getAsString() + "短信" + sent.get("count").getAsInt() + "条");
            record.add("createdTime", sent.get("date"));
            record.addProperty("transactionStatus", 1);
            records.add(record);
        }
        return records;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
