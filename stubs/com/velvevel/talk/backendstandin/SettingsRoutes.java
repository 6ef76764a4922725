package com.velvevel.talk.backendstandin;

import static com.velvevel.talk.backendstandin.BackendStandIn.json;
import static com.velvevel.talk.backendstandin.BackendStandIn.ok;
import static com.velvevel.talk.backendstandin.BackendStandIn.reply;
import static com.velvevel.talk.backendstandin.BackendStandIn.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the backend stand-in (see BackendStandIn): the static-resources host's offline web
 * pages (the list GetOfflineWebsitesListRequest reads and each page's zip archive, built from the
 * seeded page files), the user log (changes recorded where the stand-in makes them), and the Engage in-app API (/public/in-app/get) that the start
 * points EngageNotifier at.
 */
final class SettingsRoutes {

    private SettingsRoutes() {
    }

    /** Paths open to everyone: the static-resources host. */
    static Object[] open(BackendStandIn standIn, String path) {
        if (path.equals("/static/offline_websites.json")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : standIn.data.getAsJsonArray("offlineWebsites")) {
                JsonObject site = e.getAsJsonObject().deepCopy();
                site.remove("files");
                site.addProperty("url", BackendStandIn.url() + "/static/" + str(site, "name") + "/" + str(site, "language") + ".zip");
                list.add(site);
            }
            return ok(list);
        }
        if (path.startsWith("/static/") && path.endsWith(".zip")) {
            String[] p = path.split("/");
            for (JsonElement e : standIn.data.getAsJsonArray("offlineWebsites")) {
                JsonObject site = e.getAsJsonObject();
                if (p.length == 4 && p[2].equals(str(site, "name")) && p[3].equals(str(site, "language") + ".zip")) {
                    return new Object[] {200, zip(site.getAsJsonObject("files"))};
                }
            }
            return reply(404, "{}");
        }
        return null;
    }

    /** Paths of a signed-in user. */
    static Object[] signedIn(BackendStandIn standIn, JsonObject me, String path, String body) {
        // The account's user-log events of the asked types, after the asked time (the newest the app has).
        if (path.equals("/v3/user-log/get-log")) {
            JsonObject asked = json(body);
            JsonArray types = asked.has("eventTypes") ? asked.getAsJsonArray("eventTypes") : new JsonArray();
            long from = asked.has("startTime") ? asked.get("startTime").getAsLong() : 0;
            JsonArray events = new JsonArray();
            if (me.has("userLog")) {
                for (JsonElement e : me.getAsJsonArray("userLog")) {
                    JsonObject event = e.getAsJsonObject();
                    if (types.contains(event.get("eventType")) && event.get("time").getAsLong() > from) events.add(event);
                }
            }
            return ok(events);
        }
        // Engage in-app messages created after the newest one the device has ("when").
        if (path.equals("/public/in-app/get")) {
            JsonObject asked = json(body);
            long when = asked.has("when") ? asked.get("when").getAsLong() : 0;
            JsonArray messages = new JsonArray();
            for (JsonElement e : standIn.data.getAsJsonArray("inApps")) {
                if (e.getAsJsonObject().get("created").getAsLong() > when) messages.add(e);
            }
            return ok(messages);
        }
        return null;
    }

    /**
     * Records a change in the user log as the app's sync reads it (UserLogEventsDeserializer): the
     * event type, its time, the user it is about and the changed content. A profile or avatar
     * change goes to the logs of the user and of the accounts that have the user as a contact.
     */
    static void logChange(BackendStandIn standIn, JsonObject account, String eventType, String operation, JsonElement content) {
        JsonObject details = new JsonObject();
        details.addProperty("operationType", operation);
        details.add("jsonContent", content);
        JsonObject event = new JsonObject();
        event.addProperty("eventType", eventType);
        event.addProperty("time", System.currentTimeMillis());
        event.add("actualUser", account.get("username"));
        event.add("details", details);
        for (JsonElement e : standIn.data.getAsJsonArray("accounts")) {
            JsonObject other = e.getAsJsonObject();
            if (other == account || other.getAsJsonArray("contacts").contains(account.get("username"))) {
                if (!other.has("userLog")) other.add("userLog", new JsonArray());
                other.getAsJsonArray("userLog").add(event);
            }
        }
    }

    /** A zip archive of the page's files (name to content). */
    private static byte[] zip(JsonObject files) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, JsonElement> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
