/*
 * Backend stand-in: picture upload (file/uploadFile, multipart). The file is kept in the store and
 * served back at the url the answer names.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class UploadRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        server.post("file/uploadFile", call -> {
            byte[] content = firstPart(call);
            if (content.length == 0) {
                throw new Refusal("400", "文件不能为空");
            }
            String path = "files/" + store.newId() + ".jpg";
            store.putFile(path, content);
            JsonObject result = new JsonObject();
            result.addProperty("url", server.url() + "/" + path);
            return result;
        });
    }

    /** The content of the first part of a multipart/form-data body. */
    static byte[] firstPart(Call call) {
        String type = call.contentType == null ? "" : call.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw new Refusal("400", "不是文件上传");
        }
        byte[] boundary = ("\r\n--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.rawBody;
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (start < 0) {
            return new byte[0];
        }
        start += 4;
        int end = indexOf(body, boundary, start);
        return Arrays.copyOfRange(body, start, end < 0 ? body.length : end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
