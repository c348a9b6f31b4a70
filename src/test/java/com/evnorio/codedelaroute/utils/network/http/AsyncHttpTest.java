/*
 * Tests of two HTTP clients, the callback-based AsyncHttp and the Observable-based RxAsyncHttp,
 * against a LocalHttpServer that answers ANSWER with a status the test sets. They check how each
 * method goes out: GET values as a query, POST and PUT as a body, and PATCH as POST with an
 * override header. They also check that only 2xx counts as success, and that other statuses raise
 * AsyncHttpError with the status and body. A connection failure gives status 0, query values are
 * percent-encoded, and failures after dispose do not reach RxJava's global handler. Result bridges
 * the callback thread to the test thread with a latch.
 */
package com.evnorio.codedelaroute.utils.network.http;

import com.evnorio.codedelaroute.LocalHttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AsyncHttpTest {

    /**
     * The same body is returned for every request until a test changes server.answer.
     */
    private static final String ANSWER = "{\"ok\":true}";

    private LocalHttpServer server;
    private String url;
    /**
     * A form map reused by several requests; setUp puts q=feu.
     */
    private final HashMap<String, String> form = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalHttpServer();
        server.answer = ANSWER;
        url = server.url("/api");
        form.put("q", "feu");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void asyncHttpSendsEachMethodWithItsBody() throws Exception {
        Result get = new Result();
        AsyncHttp.getRequest(url, form, get);
        LocalHttpServer.Request request = get.answered();
        // The map is sent as the query string, q=feu.
        assertEquals("GET q=feu", request.method + " " + request.query);

        Result post = new Result();
        AsyncHttp.postRequest(url, "{\"a\":1}", post);
        request = post.answered();
        assertEquals("POST {\"a\":1}", request.method + " " + request.body);
        // A string body is sent with the application/json content type.
        assertEquals("application/json", request.headers.getFirst("Content-Type"));

        Result put = new Result();
        // The JSONObject is serialized as the request body.
        AsyncHttp.putRequest(url, new JSONObject().put("b", 2), put);
        request = put.answered();
        assertEquals("PUT {\"b\":2}", request.method + " " + request.body);

        // PATCH goes out as POST with the override header.
        Result patch = new Result();
        AsyncHttp.patchRequest(url, new JSONArray().put(1).put(2), patch);
        request = patch.answered();
        assertEquals("POST [1,2]", request.method + " " + request.body);
        assertEquals("PATCH", request.headers.getFirst("X-HTTP-Method-Override"));
    }

    @Test
    public void rxAsyncHttpEmitsTheBodyOfEach2xx() throws Exception {
        // For GET, a JSONObject becomes query values, so n=3.
        assertEquals(ANSWER, RxAsyncHttp.getRequest(url, new JSONObject().put("n", 3)).blockingFirst());
        assertEquals("GET n=3", describe(server.take()));

        // 201 is still 2xx, so the body is emitted.
        server.status = 201;
        // For POST, the map is form-encoded into the body as q=feu.
        assertEquals(ANSWER, RxAsyncHttp.postRequest(url, form).blockingFirst());
        assertEquals("POST q=feu", describe(server.take()));

        assertEquals(ANSWER, RxAsyncHttp.putRequest(url, new JSONArray().put("x")).blockingFirst());
        assertEquals("PUT [\"x\"]", describe(server.take()));

        assertEquals(ANSWER, RxAsyncHttp.patchRequest(url, "{\"c\":3}").blockingFirst());
        LocalHttpServer.Request request = server.take();
        assertEquals("POST {\"c\":3}", describe(request));
        assertEquals("PATCH", request.headers.getFirst("X-HTTP-Method-Override"));
    }

    @Test
    public void otherStatusesGiveAsyncHttpErrorWithStatusAndBody() throws Exception {
        server.status = 404;
        server.answer = "absent";
        // The two-argument AsyncHttp.getRequest returns an Observable, checked the same way as the
        // Rx client.
        assertError(404, "absent", AsyncHttp.getRequest(url, null));

        server.status = 500;
        // The answer "absent" from the 404 case is still set, so it comes back as the error
        // message.
        assertError(500, "absent", RxAsyncHttp.patchRequest(url, new JSONArray()));
        Result post = new Result();
        AsyncHttp.postRequest(url, form, post);
        // The callback form does not raise an error: the listener receives the 500 as its status.
        assertTrue(post.done.await(10, TimeUnit.SECONDS));
        assertEquals(500, post.status);

        // 3xx is not a success either.
        server.status = 304;
        server.answer = "";
        assertError(304, "", RxAsyncHttp.putRequest(url, "{}"));

        // No server: status 0 and an empty body.
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // Connection refused: no HTTP status, so status 0 with an empty body.
        assertError(0, "", RxAsyncHttp.getRequest("http://127.0.0.1:" + closedPort + "/api", null));
    }

    @Test
    public void getEncodesItsQueryValues() throws Exception {
        // Replaces q with a value containing &, = and a space.
        form.put("q", "a&b=c d");
        assertEquals(ANSWER, RxAsyncHttp.getRequest(url, form).blockingFirst());
        // & becomes %26, = becomes %3D, and the space becomes %20 rather than +.
        assertEquals("q=a%26b%3Dc%20d", server.take().query);
        assertEquals(ANSWER, AsyncHttp.getRequest(url, new JSONObject().put("n", "x y")).blockingFirst());
        assertEquals("n=x%20y", server.take().query);
    }

    @Test
    public void aFailureAfterDisposeIsNotUndeliverable() throws Exception {
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        // Records the errors RxJava would otherwise send to its global handler.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            int closedPort;
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                closedPort = socket.getLocalPort();
            }
            // Disposed at once, so the connection failure arrives after the subscriber is gone.
            RxAsyncHttp.getRequest("http://127.0.0.1:" + closedPort + "/api", null).test().dispose();
            AsyncHttp.getRequest("http://127.0.0.1:" + closedPort + "/api", null).test().dispose();
            // Requests run one after another: this one ends after the two above.
            assertEquals(ANSWER, RxAsyncHttp.getRequest(url, null).blockingFirst());
            assertEquals(Collections.emptyList(), undelivered);
        } finally {
            // Restores the default handler so later tests are not affected.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    private static String describe(LocalHttpServer.Request request) {
        // Shows the query when there is one, otherwise the body.
        return request.method + " " + (request.query != null ? request.query : request.body);
    }

    private static void assertError(int status, String body, Observable<String> observable) {
        // Waits up to 10 seconds for the stream to end.
        TestObserver<String> observer = observable.test().awaitDone(10, TimeUnit.SECONDS);
        observer.assertNoValues();
        // The cast fails the test if the first error is not an AsyncHttpError.
        AsyncHttpError error = (AsyncHttpError) observer.errors().get(0);
        assertEquals(status, error.getStatus());
        assertEquals(body, error.getMessage());
    }

    /**
     * An inner class, so answered() can read the test's server.
     */
    private class Result extends AsyncHttpResultListener {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String body;
        volatile int status;

        @Override
        public void onHttpResponseSeparateThread(String responseString, int responseCode) {
            body = responseString;
            status = responseCode;
            done.countDown();
        }

        @Override
        public void onHttpResponse() {
        }

        /** Checks the listener got 200 with the answer, and returns what the server received. */
        LocalHttpServer.Request answered() throws InterruptedException {
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(200, status);
            assertEquals(ANSWER, body);
            // Returns the request the server recorded for this call.
            return server.take();
        }
    }
}
