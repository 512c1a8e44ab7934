/*
 * Backend stand-in: the in-memory store. Each area's data file stubs/backend/data/<name>.json is
 * read on first use (from the class path, under backend/) and then changed in memory only.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class Store {
    private final Map<String, JsonObject> dataFiles = new HashMap<>();
    private final Map<String, JsonObject> usersByToken = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int lastId = 1000;

    /** The whole data file of an area. */
    public JsonObject data(String name) {
        return dataFiles.computeIfAbsent(name, key -> {
            InputStream in = Store.class.getResourceAsStream("/backend/" + key + ".json");
            if (in == null) {
                throw new IllegalStateException("no data file " + key + ".json");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        });
    }

    /** A list of a data file. */
    public JsonArray list(String name, String key) {
        return data(name).getAsJsonArray(key);
    }

    /** The first element of the list whose field equals the value, or null. */
    public static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && !item.get(field).isJsonNull() && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** Like find, but refused with code 404 and the msg when nothing matches. */
    public static JsonObject get(JsonArray list, String field, String value, String msg) {
        JsonObject item = find(list, field, value);
        if (item == null) {
            throw new Refusal("404", msg);
        }
        return item;
    }

    /** Page {@code page} (from 1) of {@code size} elements. */
    public static JsonArray page(JsonArray list, int page, int size) {
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < list.size() && i < page * size; i++) {
            result.add(list.get(i));
        }
        return result;
    }

    /** A new id, unique in this store: no value it holds is this number, bare or behind a prefix. */
    public String newId() {
        String id;
        do {
            id = String.valueOf(++lastId);
        } while (holds(Pattern.compile("\"[^\"\\d]*" + id + "\"")));
        return id;
    }

    private boolean holds(Pattern value) {
        for (JsonObject data : dataFiles.values()) {
            if (value.matcher(data.toString()).find()) {
                return true;
            }
        }
        return false;
    }

    /** Keeps an uploaded file under the path it is served at. */
    public void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    /** An uploaded file, or null. */
    public byte[] file(String path) {
        return files.get(path);
    }

    /** The users of users.json (phone, password and the fields of the app's User). */
    public JsonArray users() {
        return list("users", "users");
    }

    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        return token;
    }

    public void logout(String token) {
        usersByToken.remove(token);
    }

    public JsonObject userByToken(String token) {
        return usersByToken.get(token);
    }
}
