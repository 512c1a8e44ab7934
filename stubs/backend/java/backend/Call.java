/* Backend stand-in: one request as the handlers see it (query, form or JSON body, caller's token and user). */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Call {
    public final String method;
    /** The path without its leading slash, double slashes made single: "auth/loginByPassword". */
    public final String path;
    /** The host the app addressed (its Host header). */
    public final String host;
    public final Map<String, String> query = new HashMap<>();
    /** The fields of a form body (application/x-www-form-urlencoded). */
    public final Map<String, String> form = new HashMap<>();
    /** The request headers, by lower-case name (first value). */
    public final Map<String, String> headers = new HashMap<>();
    /** The request body: a JSON value, or the raw bytes for other content (uploads). */
    public final JsonElement body;
    public final byte[] rawBody;
    public final String contentType;
    /** The token the app sent, or null. */
    public final String token;
    private final Store store;
    String issuedToken;

    Call(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        method = exchange.getRequestMethod();
        // The path as sent ("//wrr/x" is a path here, not a host), or that of an absolute url (a proxy request).
        URI uri = exchange.getRequestURI();
        path = (uri.getScheme() != null ? uri.getRawPath() : uri.toString().replaceFirst("[?#].*$", ""))
                .replaceAll("/+", "/").replaceFirst("^/", "");
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        String hostHeader = headers.get("host");
        host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
        decode(exchange.getRequestURI().getRawQuery(), query);
        contentType = headers.get("content-type");
        rawBody = readAll(exchange.getRequestBody());
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(rawBody, StandardCharsets.UTF_8), form);
        }
        JsonElement parsed = JsonNull.INSTANCE;
        if (rawBody.length > 0 && (contentType == null || contentType.contains("json"))) {
            parsed = JsonParser.parseString(new String(rawBody, StandardCharsets.UTF_8));
        }
        body = parsed;
        token = headers.get("token");
    }

    /** The body as an object ({} when there is none). */
    public JsonObject json() {
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    /** A query parameter, or else a form or JSON body field, as a string (null when absent). */
    public String param(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        JsonElement value = json().get(name);
        return value == null || value.isJsonNull() ? null
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A parameter that must be there: refused with code 400 when it is missing or empty. */
    public String required(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw new Refusal("400", name + "不能为空");
        }
        return value;
    }

    /** An int parameter, or the default when it is absent. */
    public int intParam(String name, int defaultValue) {
        String value = param(name);
        return value == null || value.isEmpty() ? defaultValue : (int) Double.parseDouble(value);
    }

    /** The user whose token came with the request: refused with code 401 without a valid one. */
    public JsonObject user() {
        JsonObject user = token == null ? null : store.userByToken(token);
        if (user == null) {
            throw new Refusal("401", "登录已失效，请重新登录");
        }
        return user;
    }

    /** Hands the app a new token in the answer's "token" header. */
    public void issueToken(String token) {
        issuedToken = token;
    }

    /** Puts the pairs of a query or form string ("a=1&b=2") into the map. */
    private static void decode(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
