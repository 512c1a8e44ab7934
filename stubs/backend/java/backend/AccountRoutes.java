/*
 * Backend stand-in: the account: SMS codes (kept in the "sms" outbox of account.json, the phone's
 * inbox), password reset, first-login activation and change, logout, feedback, and the app update:
 * the releases of start.json whose package lives at http://download.example/ are hosted here (and
 * offered at this server's address), and
 * version/versionUpdate records which user installed which version.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class AccountRoutes implements BackendServer.Routes {
    static final String DOWNLOAD_HOST = "http://download.example/";

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        JsonObject account = store.data("account");
        Random random = new Random();
        server.post("api-one.example/auth/sendVcode", call -> {
            String mobile = call.required("mobile");
            if (Store.find(store.users(), "phone", mobile) == null) {
                throw new Refusal("10002", "该手机号未注册");
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            sms.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            sms.addProperty("time", now());
            account.getAsJsonArray("sms").add(sms);
            return null;
        });
        server.post("api-one.example/auth/updatePassword", call -> {
            JsonObject user = Store.get(store.users(), "phone", call.required("mobile"), "该手机号未注册");
            String password = call.required("password");
            JsonObject sms = lastCode(account.getAsJsonArray("sms"), user.get("phone").getAsString());
            if (sms == null || !sms.get("code").getAsString().equals(call.required("vcode"))) {
                throw new Refusal("10003", "验证码错误");
            }
            // The activation (first login) also sends the user's activation code and job number.
            if (call.param("activeCode") != null) {
                if (!call.param("activeCode").equals(text(user, "activeCode"))
                        || !call.required("jobnumber").equals(text(user, "jobnumber"))) {
                    throw new Refusal("10004", "激活码错误");
                }
                user.addProperty("firstLogin", false);
                user.addProperty("active", true);
            }
            sms.addProperty("used", true);
            user.addProperty("password", password);
            return null;
        });
        server.post("api-one.example/auth/updateLoginPassword", call -> {
            JsonObject user = call.user();
            if (!call.required("password").equals(text(user, "password"))
                    || !call.required("jobNumber").equals(text(user, "jobnumber"))) {
                throw new Refusal("10005", "原密码错误");
            }
            user.addProperty("password", call.required("newPassword"));
            return null;
        });
        server.get("auth/loginOut", call -> {
            JsonObject user = call.user();
            if (call.required("deviceId").equals(text(user, "deviceId"))) {
                user.remove("deviceId");
            }
            store.logout(call.token);
            return null;
        });
        server.post("opinion/addOpinion", call -> {
            JsonObject opinion = new JsonObject();
            opinion.addProperty("id", store.newId());
            opinion.add("uid", call.user().get("uid"));
            opinion.addProperty("content", call.required("content"));
            JsonArray imgs = new JsonArray();
            String images = call.param("imgs");
            for (String url : images == null || images.isEmpty() ? new String[0] : images.split(",")) {
                imgs.add(url);
            }
            opinion.add("imgs", imgs);
            opinion.addProperty("createdTime", now());
            account.getAsJsonArray("opinions").add(opinion);
            return null;
        });
        JsonArray releases = store.list("start", "releases");
        for (JsonElement element : releases) {
            String path = element.getAsJsonObject().get("versionPath").getAsString();
            if (path.startsWith(DOWNLOAD_HOST)) {
                store.putFile(path.substring(DOWNLOAD_HOST.length()), apk(element.getAsJsonObject()));
            }
        }
        server.get("version/versionUpdate", call -> {
            JsonObject user = call.user();
            String version = call.required("newVersion");
            Store.get(releases, "version", version, "版本不存在");
            JsonObject install = new JsonObject();
            install.add("uid", user.get("uid"));
            install.addProperty("version", version);
            install.addProperty("time", now());
            account.getAsJsonArray("installs").add(install);
            return null;
        });
    }

    /** The newest unused code sent to the mobile, or null. */
    private static JsonObject lastCode(JsonArray outbox, String mobile) {
        JsonObject last = null;
        for (JsonElement element : outbox) {
            JsonObject sms = element.getAsJsonObject();
            if (sms.get("mobile").getAsString().equals(mobile) && !sms.has("used")) {
                last = sms;
            }
        }
        return last;
    }

    /** The package of a release: 64 KB starting with its version and notes. */
    private static byte[] apk(JsonObject release) {
        byte[] head = (release.get("version").getAsString() + "\n" + release.get("remarks").getAsString())
                .getBytes(StandardCharsets.UTF_8);
        byte[] apk = new byte[64 * 1024];
        System.arraycopy(head, 0, apk, 0, head.length);
        return apk;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
