/*
 * Tests HttpRequest.postForString against a JDK HttpServer running in the same process on a free
 * loopback port. Every test goes through the post helper, which keeps pumping the Robolectric main
 * looper until the callback has run. The server handler saves the request URI and raw body into
 * seenPath and seenBody, so a test can check what was actually sent. The tests cover three cases:
 * a reply reaching the callback on the main thread, a null result when the connection is refused
 * or the server answers 500, and SERVER_PROPERTY sending a call-site URL to this server.
 * SERVER_PROPERTY is a JVM-wide system property, so it is cleared both before and after each test.
 */
package com.belvetor.houseapp.okvolleyhttp;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestTest {
    private HttpServer server;
    private String base;
    /**
     * These are AtomicReferences because the handler writes them on the server's own thread while
     * the test thread reads them.
     */
    private final AtomicReference<String> seenPath = new AtomicReference<>();
    private final AtomicReference<String> seenBody = new AtomicReference<>();

    @Before
    public void startServer() throws IOException {
        System.clearProperty(HttpRequest.SERVER_PROPERTY); // left set by the job tests' server stand-in
        // Port 0 lets the OS pick a free port. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                seenPath.set(exchange.getRequestURI().toString());
                seenBody.set(read(exchange.getRequestBody()));
                // A path ending in /Broken gets status 500 but the same parseable body. The test
                // can then show that the status alone makes the result null.
                boolean fail = exchange.getRequestURI().getPath().endsWith("/Broken");
                byte[] answer = "{\"code\":0,\"desc\":\"成功\",\"content\":{}}".getBytes("UTF-8");
                // The length is a byte count, not a character count. The body contains non-ASCII
                // text that takes several UTF-8 bytes per character.
                exchange.sendResponseHeaders(fail ? 500 : 200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        // The URL is built from the port that was actually bound, since port 0 was requested.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpRequest.SERVER_PROPERTY);
        server.stop(0);
    }

    @Test
    public void answerReachesCallbackOnMainThread() throws Exception {
        // This is a one-element array so that the anonymous callback can write the flag back.
        final boolean[] onMain = new boolean[1];
        final AtomicReference<String> result = post(base + "/Id_Index.asmx/GetNewHousesList", "{\"pageIndex\":1}", onMain);

        assertEquals("{\"code\":0,\"desc\":\"成功\",\"content\":{}}", result.get());
        assertTrue(onMain[0]);
    }

    @Test
    public void refusedConnectionOrServerErrorGivesNull() throws Exception {
        // The test opens a socket and closes it again to get a port that very likely has no
        // listener, so the connect is refused.
        ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int closedPort = socket.getLocalPort();
        socket.close();
        assertNull(post("http://127.0.0.1:" + closedPort + "/Id_Login.asmx/GetUserInfo", "{}", new boolean[1]).get());

        assertNull(post(base + "/Id_Login.asmx/Broken", "{}", new boolean[1]).get());
    }

    @Test
    public void settingRedirectsCallSiteUrlKeepingPathAndParam() throws Exception {
        // The call-site host below is not this server. The request can only reach seenPath if the
        // property makes HttpRequest swap the host for base.
        System.setProperty(HttpRequest.SERVER_PROPERTY, base);
        String json = "{\"mobile\":\"13800000000\",\"checkCode\":\"1234\",\"userType\":1}";

        String result = post("http://app.service.example/Id_Login.asmx/LogonByUserMobile?x=1", json, new boolean[1]).get();

        assertTrue(result.contains("\"code\":0"));
        // The path and the ?x=1 query must survive the redirect unchanged.
        assertEquals("/Id_Login.asmx/LogonByUserMobile?x=1", seenPath.get());
        // The body arrives form-encoded. Once decoded it must be exactly the param name, an equals
        // sign and the JSON.
        assertEquals("param=" + json, URLDecoder.decode(seenBody.get(), "UTF-8"));
    }

    /** Posts {param: json} the way the app does and runs the main looper until the callback has run (at most 10 s). */
    private AtomicReference<String> post(String url, String json, final boolean[] onMain) throws InterruptedException {
        final AtomicReference<String> result = new AtomicReference<>();
        final boolean[] done = new boolean[1];
        HttpRequest.getInstance(RuntimeEnvironment.getApplication(), false).postForString(url,
                new String[]{"param"}, new String[]{json}, new HttpRequestCallback<String>() {
                    @Override
                    public void onResult(String r) {
                        onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                        result.set(r);
                        done[0] = true;
                    }
                });
        // Sleeping gives the network thread time to finish. The callback is posted to the main
        // looper, which runs queued work here only when idle() is called.
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The helper fails explicitly instead of returning null. Otherwise a timeout would look
        // like the null result that the error test expects.
        assertTrue("callback did not run", done[0]);
        return result;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // read returns -1 at end of stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
