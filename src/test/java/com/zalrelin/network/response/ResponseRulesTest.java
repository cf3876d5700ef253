/*
 * Checks how the response callbacks parse answers. Each test posts a JSON text to a server that
 * returns the request body unchanged, so the posted text is the answer the callback parses. The
 * callback records its result in the shared fields, which answer() resets before every request and
 * polls until done is set.
 */
package com.zalrelin.network.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalrelin.network.YbHttp;
import com.zalrelin.network.model.ListDataBean;
import com.zalrelin.network.model.OauthTokenBean;
import com.zalrelin.network.request.BaseRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okio.Okio;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/** The parse rules of the callback responses, fed through YbHttp from a server that echoes the body. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseRulesTest {

    /**
     * The model filled from data, or from the whole body when data is absent.
     */
    public static class Item {
        String name;
    }

    private HttpServer server;
    private String echo;
    /**
     * got is set by the success callbacks and failed by onFailed; either one sets done, which ends
     * the wait in answer().
     */
    private Object got;
    private boolean failed;
    private boolean done;

    @Before
    public void setUp() throws Exception {
        YbHttp.initialize(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Reads the whole request body as bytes and sends it back with status 200, whatever
            // the path.
            byte[] out = Okio.buffer(Okio.source(exchange.getRequestBody())).readByteArray();
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        echo = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void answer(String json, StringResponse response) throws InterruptedException {
        // Cleared first because some tests call answer() twice, and the second result must not mix
        // with the first.
        got = null;
        failed = done = false;
        YbHttp.post(echo).setBodyJson(json).execute(response);
        // Idles the main looper, where the callbacks are delivered, for up to ten seconds; the
        // assert fails if no callback came.
        for (long end = System.currentTimeMillis() + 10000; !done && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done);
    }

    private BaseModelResponse<Item> item() {
        return new BaseModelResponse<Item>() {
            @Override
            public void onSuccessT(int what, Item item, BaseRequest baseRequest) {
                got = item;
                done = true;
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                failed = done = true;
            }
        };
    }

    @Test
    public void successStatusParsesDataIntoTheModel() throws Exception {
        // Status 100000 counts as success, and the data object fills the model.
        answer("{\"status\":100000,\"msg\":\"ok\",\"data\":{\"name\":\"a\"}}", item());
        assertEquals("a", ((Item) got).name);
    }

    @Test
    public void successWithoutDataParsesTheWholeBody() throws Exception {
        // With no data field the model is read from the whole body, so name is "b".
        answer("{\"status\":100000,\"name\":\"b\"}", item());
        assertEquals("b", ((Item) got).name);
    }

    @Test
    public void emptyListDataGivesANullModel() throws Exception {
        // An empty array as data still counts as success, with a null model.
        answer("{\"status\":100000,\"data\":[]}", item());
        assertFalse(failed);
        assertNull(got);
    }

    @Test
    public void failureStatusGoesToOnFailedWithTheMessageAndTheDataText() throws Exception {
        BaseModelResponse<Item> response = item();
        answer("{\"status\":555555,\"msg\":\"请先登录\",\"data\":{\"name\":\"c\"}}", response);
        assertTrue(failed);
        // On failure the parsed bean is kept, with the status and message as sent.
        assertEquals(555555, response.getBaseBean().getStatus());
        assertEquals("请先登录", response.getBaseBean().getMsg());
        // The data comes back as its raw JSON text; the cast to Object picks
        // String.valueOf(Object) rather than the char[] overload.
        assertEquals("{\"name\":\"c\"}", String.valueOf((Object) response.getBaseBean().getData()));
    }

    private ListModeResponse<Item> list() {
        return new ListModeResponse<Item>() {
            @Override
            public void onSuccessT(int what, ListDataBean<Item> page) {
                got = page;
                done = true;
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                failed = done = true;
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Test
    public void listModeParsesThePageAndNeedsData() throws Exception {
        answer("{\"status\":100000,\"msg\":\"ok\",\"data\":{\"currentCount\":1,\"currentPage\":2,\"totalCount\":3,"
                + "\"totalPage\":4,\"list\":[{\"name\":\"d\"}]}}", list());
        ListDataBean<Item> page = (ListDataBean<Item>) got;
        // The page bean takes currentPage, totalPage and list straight from data.
        assertEquals(2, page.getCurrentPage());
        assertEquals(4, page.getTotalPage());
        assertEquals("d", page.getList().get(0).name);

        // The same success status without data goes to onFailed for a list.
        answer("{\"status\":100000,\"msg\":\"ok\"}", list());
        assertTrue(failed);
    }

    @Test
    public void oauthNeedsAllFourFields() throws Exception {
        OauthResponse oauth = new OauthResponse() {
            @Override
            public void onSuccessT(int what, OauthTokenBean bean, BaseRequest baseRequest) {
                got = bean;
                done = true;
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                failed = done = true;
            }
        };
        // Neither token answer carries a status field; without scope the callback fails.
        answer("{\"access_token\":\"t\",\"token_type\":\"bearer\",\"expires_in\":60}", oauth);
        assertTrue(failed);
        // With scope added, all four fields are present and expires_in 60 reaches the bean.
        answer("{\"access_token\":\"t\",\"token_type\":\"bearer\",\"expires_in\":60,\"scope\":\"all\"}", oauth);
        assertEquals(60, ((OauthTokenBean) got).getExpiresIn());
    }
}
