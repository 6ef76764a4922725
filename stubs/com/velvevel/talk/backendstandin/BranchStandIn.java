package com.velvevel.talk.backendstandin;

import static com.velvevel.talk.backendstandin.BackendStandIn.json;
import static com.velvevel.talk.backendstandin.BackendStandIn.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import io.branch.referral.Branch;

/**
 * Stand-in for the Branch link service (the SDK's API, api2.branch.io), which can't be had here.
 * A small HTTPS server on 127.0.0.1 (a free port) in the app's JVM, with a self-signed certificate
 * made at its start by the JDK's keytool; the JVM's HttpsURLConnection (which the SDK uses) is set
 * to trust that certificate, and the SDK's API URL is set to it (Branch.setAPIUrl; the SDK takes
 * only https URLs). The app's own pinned request queue is untouched. It answers the SDK's session
 * install and open (v1/install, v1/open) from the link the app was opened with, which the SDK sends
 * (android_app_link_url, external_intent_uri or link_identifier): no link, a session without a
 * clicked link; a link whose "email" parameter is an address some account invited,
 * parentUsername and signupEmail; a link with an account's e-mail address, accountEmail; any other
 * link, a clicked link with no data. The addresses are looked up in the backend stand-in's data.
 * Other SDK requests (events, close) are taken and answered empty. No link is made or stored.
 */
public final class BranchStandIn {

    private static HttpsServer running;

    private BranchStandIn() {
    }

    /** Starts the stand-in once per JVM, trusts its certificate and sets it as the SDK's API URL; returns its base URL. */
    public static synchronized String start() throws IOException, GeneralSecurityException, InterruptedException {
        if (running == null) {
            SSLContext ssl = selfSignedContext();
            running = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            running.setHttpsConfigurator(new HttpsConfigurator(ssl));
            running.createContext("/", BranchStandIn::handle);
            running.start();
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        }
        String url = "https://127.0.0.1:" + running.getAddress().getPort() + "/";
        Branch.setAPIUrl(url);
        return url;
    }

    /** A key pair and certificate for 127.0.0.1 made by keytool, served and trusted by this context. */
    private static SSLContext selfSignedContext() throws IOException, GeneralSecurityException, InterruptedException {
        File store = File.createTempFile("branch-stand-in", ".p12");
        store.delete();
        store.deleteOnExit();
        String password = UUID.randomUUID().toString();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "branch", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "7", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", password, "-keypass", password).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(keys, password.toCharArray());
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("branch", keys.getCertificate("branch"));
        TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tm.init(trusted);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(km.getKeyManagers(), tm.getTrustManagers(), null);
        return ssl;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject answer = new JsonObject();
        if (path.equals("/v1/install") || path.equals("/v1/open")) {
            JsonObject request = json(body);
            String link = link(request);
            String bundleToken = str(request, "randomized_bundle_token").isEmpty() ? UUID.randomUUID().toString() : str(request, "randomized_bundle_token");
            answer.addProperty("session_id", UUID.randomUUID().toString());
            answer.addProperty("randomized_bundle_token", bundleToken);
            answer.addProperty("randomized_device_token", str(request, "randomized_device_token").isEmpty()
                    ? UUID.randomUUID().toString() : str(request, "randomized_device_token"));
            // The user's own link (the SDK keeps it as the user URL).
            answer.addProperty("link", "https://127.0.0.1:" + running.getAddress().getPort() + "/a/" + str(request, "branch_key")
                    + "?%24randomized_bundle_token=" + bundleToken);
            JsonObject data = new JsonObject();
            data.addProperty("+clicked_branch_link", link != null);
            data.addProperty("+is_first_session", path.equals("/v1/install"));
            if (link != null) {
                data.addProperty("~referring_link", link);
                referral(email(link), data);
            }
            // The SDK keeps the session's data as the string it is sent.
            answer.addProperty("data", data.toString());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The link the app was opened with, as the SDK sends it; null for none. */
    private static String link(JsonObject request) {
        for (String key : new String[] {"android_app_link_url", "external_intent_uri", "link_identifier"}) {
            String value = str(request, key);
            if (!value.isEmpty() && !value.equals("bnc_no_value")) return value;
        }
        return null;
    }

    /** The link's "email" parameter, or null. */
    private static String email(String link) {
        String query = URI.create(link).getRawQuery();
        return query == null ? null : BackendStandIn.query(query).get("email");
    }

    /** The invitation or account the address belongs to, in the keys the app's referral screen reads. */
    private static void referral(String email, JsonObject data) {
        if (email == null) return;
        synchronized (BackendStandIn.class) {
            if (BackendStandIn.running == null) return;
            for (JsonElement e : BackendStandIn.running.data.getAsJsonArray("accounts")) {
                JsonObject account = e.getAsJsonObject();
                if (account.has("invited") && account.getAsJsonArray("invited").contains(new JsonPrimitive(email))) {
                    data.addProperty("parentUsername", str(account, "username"));
                    data.addProperty("signupEmail", email);
                    return;
                }
            }
            for (JsonElement e : BackendStandIn.running.data.getAsJsonArray("accounts")) {
                if (email.equalsIgnoreCase(str(e.getAsJsonObject().getAsJsonObject("profile"), "email"))) {
                    data.addProperty("accountEmail", email);
                    return;
                }
            }
        }
    }
}
