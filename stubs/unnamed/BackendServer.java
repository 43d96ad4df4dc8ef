/*
 * Stand-in for the backend: an HTTPS server on 127.0.0.1 serving stubs/backend-data.json.
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer {
    public static final String API_PROPERTY = "rapidrabbit.api";
    private static SSLContext tls;

    public final JSONObject data;
    private final HttpsServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();

    private BackendServer(HttpsServer server) throws IOException, JSONException {
        this.server = server;
        String port = String.valueOf(server.getAddress().getPort());
        data = new JSONObject(Files.readString(Path.of("stubs", "backend-data.json")).replace(":PORT", ":" + port));
    }

    public static BackendServer start() throws Exception {
        SSLContext context = tls();
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        BackendServer backend = new BackendServer(server);
        server.createContext("/", backend::handle);
        server.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        System.setProperty(API_PROPERTY, "https://127.0.0.1:" + server.getAddress().getPort());
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    public synchronized void setAddresses(String... addresses) throws JSONException {
        JSONArray locations = data.getJSONObject("snapshot").getJSONArray("locations");
        for (int i = 0; i < addresses.length; i++) {
            locations.getJSONObject(i).put("address", addresses[i]);
        }
    }

    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    private static synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            Path file = Files.createTempDirectory("backend").resolve("keys.p12");
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", file.toString(), "-storetype", "PKCS12", "-storepass", "stand-in",
                    "-alias", "backend", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                    "-validity", "30").redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(file)) {
                keys.load(in, "stand-in".toCharArray());
            }
            Files.delete(file);
            Files.delete(file.getParent());
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("backend", keys.getCertificate("backend"));
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "stand-in".toCharArray());
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trusted);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            tls = context;
        }
        return tls;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String bearer = exchange.getRequestHeaders().getFirst("Authorization");
            answer = answer(exchange.getRequestURI().getPath(), bearer == null ? "" : bearer.replaceFirst("^Bearer ", ""), body);
        } catch (JSONException e) {
            answer = 400;
        }
        byte[] reply = answer instanceof JSONObject ? answer.toString().getBytes(StandardCharsets.UTF_8) : new byte[0];
        exchange.sendResponseHeaders(answer instanceof Integer ? (Integer) answer : 200, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private synchronized Object answer(String path, String bearer, JSONObject in) throws JSONException {
        JSONObject users = data.getJSONObject("users");
        String phone = accessTokens.get(bearer);
        switch (path) {
            case "/auth/start": {
                String number = in.optString("phone");
                if (!number.matches("\\+?[0-9]{6,15}")) {
                    return 400;
                }
                codes.put(number, String.format("%06d", random.nextInt(1_000_000)));
                return new JSONObject();
            }
            case "/auth/verify": {
                String number = in.optString("phone");
                if (!in.optString("code").equals(codes.get(number))) {
                    return 401;
                }
                codes.remove(number);
                if (!users.has(number)) {
                    users.put(number, new JSONObject());
                }
                return mint(number).put("username", users.getJSONObject(number).optString("username"));
            }
            case "/auth/refresh": {
                String owner = refreshTokens.remove(in.optString("refreshToken"));
                return owner == null ? (Object) 401 : mint(owner);
            }
            case "/profile": {
                if (phone == null) {
                    return 401;
                }
                String name = in.optString("username");
                for (Iterator<String> it = users.keys(); it.hasNext(); ) {
                    String other = it.next();
                    if (!other.equals(phone) && name.equalsIgnoreCase(users.getJSONObject(other).optString("username"))) {
                        return 409;
                    }
                }
                users.getJSONObject(phone).put("username", name).put("email", in.optString("email"));
                return new JSONObject();
            }
            case "/snapshot": {
                if (phone == null) {
                    return 401;
                }
                JSONObject snapshot = new JSONObject(data.getJSONObject("snapshot").toString())
                        .put("displayName", users.getJSONObject(phone).optString("username"))
                        .put("lastSync", Instant.now().toString());
                return new JSONObject().put("snapshot", snapshot).put("message", data.opt("message"));
            }
            default:
                return 404;
        }
    }

    private JSONObject mint(String phone) throws JSONException {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, phone);
        refreshTokens.put(refresh, phone);
        return new JSONObject().put("accessToken", access).put("refreshToken", refresh).put("expiresIn", data.getLong("expiresIn"));
    }
}
