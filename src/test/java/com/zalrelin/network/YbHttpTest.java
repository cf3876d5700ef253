/*
 * Runs YbHttp requests against a local HTTP server that reports each request's method, query, tk
 * header and body back inside a BaseBean. The tests check that the bean is parsed and that it
 * arrives on the main thread. They also check that a 500 answer ends as an error with no value.
 */
package com.zalrelin.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalrelin.network.model.BaseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;
import okio.Okio;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YbHttpTest {
    private HttpServer server;
    private String base;

    /** Answers {"status":100000,"msg":"<method> <query> <header tk>","data":<request body>}, or 500 on /fail. */
    @Before
    public void setUp() throws Exception {
        YbHttp.initialize(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, which is read back below; backlog 0 takes the
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = Okio.buffer(Okio.source(exchange.getRequestBody())).readUtf8();
            boolean fail = exchange.getRequestURI().getPath().equals("/fail");
            // The raw request body is spliced in as data, so a JSON body comes back as a JSON
            // object and an empty one as null.
            byte[] out = (fail ? "服务器错误" : "{\"status\":100000,\"msg\":\"" + exchange.getRequestMethod() + " "
                    + exchange.getRequestURI().getQuery() + " " + exchange.getRequestHeaders().getFirst("tk") + "\",\"data\":" + (body.isEmpty() ? "null" : body) + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(fail ? 500 : 200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Subscribes and idles the main looper until a value or an error arrives: {value, error, thread}. */
    private static Object[] await(Observable<?> observable) throws InterruptedException {
        // Slot 0 holds the value, slot 1 the error, and slot 2 the thread that received the value.
        final Object[] result = new Object[3];
        observable.subscribe(v -> {
            result[0] = v;
            result[2] = Thread.currentThread();
        }, e -> result[1] = e);
        // Idling the main looper lets results posted to it be delivered; the wait ends at the
        // first value or error, or after ten seconds.
        for (long end = System.currentTimeMillis() + 10000; result[0] == null && result[1] == null
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void getAndPostGiveTheParsedBeanOnTheMainThreadAndAFailureStatusGivesAnError() throws Exception {
        // The empty braces make an anonymous subclass, so its full generic type is kept at
        // runtime.
        Object[] get = await(YbHttp.get(base + "/list").addUrlParams("page", 2).addHeader("tk", "t1")
                .execute(new AdaptResponse<BaseBean<Map<String, String>>>() {}));
        // Traced: method GET, query page=2 and header tk t1 give the message "GET page=2 t1".
        assertEquals("GET page=2 t1", ((BaseBean<?>) get[0]).getMsg());
        assertEquals(Looper.getMainLooper().getThread(), get[2]);

        Object[] post = await(YbHttp.post(base + "/add").addBodyParams("name", "电视")
                .execute(new AdaptResponse<BaseBean<Map<String, String>>>() {}));
        BaseBean<Map<String, String>> bean = (BaseBean<Map<String, String>>) post[0];
        assertEquals(100000, bean.getStatus());
        // The server puts the raw body in data, so this passes only if the body param arrives as a
        // JSON object.
        assertEquals("电视", bean.getData().get("name"));

        Object[] failed = await(YbHttp.post(base + "/fail").execute(new AdaptResponse<BaseBean<Object>>() {}));
        // The 500 answer with a non-JSON body gives an error and no value.
        assertNull(failed[0]);
        assertNotNull(failed[1]);
    }
}
