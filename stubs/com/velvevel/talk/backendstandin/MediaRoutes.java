package com.velvevel.talk.backendstandin;

import static com.velvevel.talk.backendstandin.BackendStandIn.ok;
import static com.velvevel.talk.backendstandin.BackendStandIn.reply;
import static com.velvevel.talk.backendstandin.BackendStandIn.str;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend stand-in (see BackendStandIn): the media the app uploads, kept in memory and
 * served back. A chat file asks /v3/mediashare/.../s3/upload for a form; the form's key is posted
 * with the file to the upload target (in place of the storage bucket), which answers with the
 * download URL in Location, where the bytes are served. Avatars of users and rooms are taken from
 * their multipart uploads (answered with an ETag), deleted, and served where the app fetches them.
 */
final class MediaRoutes {

    /** Object keys handed out in upload forms, and the bytes posted under them (null until then). */
    private static final Map<String, byte[]> files = new HashMap<>();
    /** Avatar bytes by account id or room id, with their ETags. */
    private static final Map<String, byte[]> avatars = new HashMap<>();
    private static final Map<String, String> etags = new HashMap<>();

    private MediaRoutes() {
    }

    /** The paths that are reached without the session: the upload target, downloads, avatar images. */
    static Object[] open(BackendStandIn in, HttpExchange ex, String method, String path) {
        if (path.equals("/s3/upload") && method.equals("POST")) {
            Map<String, byte[]> form = multipart(ex);
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : null;
            // Only a key of a form handed out takes a file, once.
            if (key == null || !files.containsKey(key) || files.get(key) != null || !form.containsKey("file")) return reply(403, "{}");
            files.put(key, form.get("file"));
            ex.getResponseHeaders().set("Location", BackendStandIn.url() + "/s3/files/" + key);
            return reply(204, "");
        }
        if (path.startsWith("/s3/files/")) {
            byte[] bytes = files.get(path.substring("/s3/files/".length()));
            return bytes == null ? reply(404, "{}") : new Object[] {200, bytes};
        }
        if (path.startsWith("/v3/avatar/get-avatar/") || path.startsWith("/v3/avatar/get-avatar-with-default/")) {
            JsonObject account = in.findAccount(BackendStandIn.decode(path.substring(path.lastIndexOf('/') + 1)));
            return account == null ? reply(404, "{}") : image(ex, str(account, "id"));
        }
        return null;
    }

    /** The signed-in paths: upload forms, the caller's and rooms' avatar uploads and deletions. */
    static Object[] signedIn(BackendStandIn in, HttpExchange ex, JsonObject me, String method, String path, String[] p) {
        if (path.startsWith("/v3/mediashare/accounts/") && path.endsWith("/s3/upload")) {
            if (!p[4].equals(str(me, "id"))) return reply(403, "{}");
            String key = me.get("id").getAsString() + "/" + UUID.randomUUID();
            files.put(key, null);
            JsonObject form = new JsonObject();
            form.addProperty("url", BackendStandIn.url() + "/s3/upload");
            form.addProperty("key", key);
            form.addProperty("acl", "private");
            form.addProperty("awsAccessKeyId", "stand-in");
            form.addProperty("policy", "");
            form.addProperty("signature", "");
            return ok(form);
        }
        if (path.equals("/v3/avatar/user/multipart")) return logged(in, me, upload(ex, str(me, "id")), "UPDATED");
        if (path.equals("/v3/avatar/user") && method.equals("DELETE")) return logged(in, me, delete(str(me, "id")), "DELETED");
        if (path.equals("/v3/avatar/user/metadata") || path.equals("/v3/avatar/room/metadata")) {
            // The ETag of each user's (by username) or room's avatar.
            boolean rooms = path.contains("/room/");
            JsonObject metadata = new JsonObject();
            for (Map.Entry<String, String> e : etags.entrySet()) {
                if (e.getKey().startsWith("room:") != rooms) continue;
                String owner = rooms ? e.getKey().substring(5) : str(in.findAccount(e.getKey()).getAsJsonObject("profile"), "username");
                metadata.addProperty(owner, e.getValue());
            }
            return ok(metadata);
        }
        if (path.startsWith("/v3/avatar/room/") && p.length == 6 && p[5].equals("multipart")) return upload(ex, "room:" + p[4]);
        if (path.startsWith("/v3/avatar/room/") && p.length == 5) {
            if (method.equals("DELETE")) return delete("room:" + p[4]);
            if (!avatars.containsKey("room:" + p[4])) return reply(404, "{}");
            // The room's image as its request parses it: by room id, its ETag and the Base64 bytes.
            JsonObject image = new JsonObject();
            image.addProperty("etag", etags.get("room:" + p[4]));
            image.addProperty("avatar", Base64.getEncoder().encodeToString(avatars.get("room:" + p[4])));
            JsonObject result = new JsonObject();
            result.add(p[4], image);
            return ok(result);
        }
        return null;
    }

    private static Object[] upload(HttpExchange ex, String owner) {
        byte[] image = multipart(ex).get("avatarFile");
        if (image == null || image.length == 0) return reply(400, "{}");
        avatars.put(owner, image);
        etags.put(owner, "\"" + UUID.randomUUID() + "\"");
        ex.getResponseHeaders().set("ETag", etags.get(owner));
        return ok("{}");
    }

    /** A user's avatar changed: the user log gets its image and ETag (nothing once deleted). */
    private static Object[] logged(BackendStandIn in, JsonObject me, Object[] answer, String operation) {
        if ((Integer) answer[0] != 200) return answer;
        JsonObject avatar = new JsonObject();
        if (avatars.containsKey(str(me, "id"))) {
            avatar.addProperty("image", Base64.getEncoder().encodeToString(avatars.get(str(me, "id"))));
            avatar.addProperty("etag", etags.get(str(me, "id")));
        }
        SettingsRoutes.logChange(in, me, "AVATAR", operation, avatar.size() == 0 ? com.google.gson.JsonNull.INSTANCE : avatar);
        return answer;
    }

    private static Object[] delete(String owner) {
        etags.remove(owner);
        return avatars.remove(owner) == null ? reply(404, "{}") : ok("{}");
    }

    private static Object[] image(HttpExchange ex, String owner) {
        if (!avatars.containsKey(owner)) return reply(404, "{}");
        ex.getResponseHeaders().set("ETag", etags.get(owner));
        return new Object[] {200, avatars.get(owner)};
    }

    /** The parts of a multipart/form-data request body by name. */
    private static Map<String, byte[]> multipart(HttpExchange ex) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = "--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char, so positions in the text are positions in the bytes.
        String body = new String((byte[]) ex.getAttribute("body"), StandardCharsets.ISO_8859_1);
        for (int start = body.indexOf(boundary); start >= 0; ) {
            int next = body.indexOf("\r\n" + boundary, start + boundary.length());
            if (next < 0) break;
            String part = body.substring(start + boundary.length(), next);
            int headersEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headersEnd > 0 && name >= 0 && name < headersEnd) {
                parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(headersEnd + 4).getBytes(StandardCharsets.ISO_8859_1));
            }
            start = next + 2;
        }
        return parts;
    }
}
