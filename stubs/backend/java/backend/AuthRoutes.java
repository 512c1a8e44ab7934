/* Backend stand-in: logging in (auth/loginByPassword) against the users of users.json. */
package backend;

import com.google.gson.JsonObject;

public class AuthRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        server.post("auth/loginByPassword", call -> {
            JsonObject user = Store.find(store.users(), "phone", call.required("username"));
            if (user == null || !user.get("password").getAsString().equals(call.required("password"))) {
                throw new Refusal("10001", "账号或密码错误");
            }
            call.issueToken(store.login(user));
            return publicFields(user);
        });
    }

    /** The user as the app's User sees it: everything but the password. */
    static JsonObject publicFields(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }
}
