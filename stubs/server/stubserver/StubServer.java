// Stand-in for the app's remote servers (config.example, catalog.example, content.example,
// data.example, appdata.example): serves the JSON files under stubs/server/data/<host>/<path>
// over HTTPS on 127.0.0.1:443. The hosts reach it through the JVM's hosts file (stubs/server/hosts)
// and its key is made at build time (make-key.sh).
package stubserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Maps each request's Host header (port removed) and path to a file under DATA. A path that
 * normalises outside DATA, or names no regular file, gets a 404 with no body, and every reply is
 * labelled JSON.
 */
public final class StubServer {
    public static final Path DATA = Paths.get("stubs", "server", "data");
    private final HttpsServer server;

    private StubServer(HttpsServer server) {
        this.server = server;
    }

    public static StubServer start() throws Exception {
        char[] password = "stubpass".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            Path file = DATA.resolve(host).resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            byte[] body = file.startsWith(DATA) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return new StubServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stub server on https://127.0.0.1:443 serving " + DATA.toAbsolutePath());
    }
}
