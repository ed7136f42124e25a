/*
 * Sends real POST requests from DefaultRequestSender to a small HTTP server on the loopback
 * address and checks which answers it treats as sent. Each test gets its own server on a free
 * port, which is stopped afterwards.
 */
package com.king.kingchallenge.util.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.client.methods.HttpPost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class DefaultRequestSenderTest {

    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The status to answer with is read from the request path, so "/404" makes the server
            // answer 404 with a short body.
            int status = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            byte[] body = "answer".getBytes();
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(int status) {
        // Builds a URL whose path is the wanted status, on the port the server was given.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + status;
    }

    @Test
    public void aTwoHundredAnswerCountsAsSentAndAnyOtherAsFailed() {
        DefaultRequestSender sender = new DefaultRequestSender();
        // 200 and 201 count as sent; 404 and 500 count as failed.
        assertTrue(sender.sendSynchronousRequest(new HttpPost(url(200))));
        assertTrue(sender.sendSynchronousRequest(new HttpPost(url(201))));
        assertFalse(sender.sendSynchronousRequest(new HttpPost(url(404))));
        assertFalse(sender.sendSynchronousRequest(new HttpPost(url(500))));
    }

    @Test
    public void aRefusedConnectionCountsAsFailed() throws IOException {
        int closedPort;
        // Takes a free port and closes it again, so nothing is listening there when the request is
        // made.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        assertFalse(new DefaultRequestSender().sendSynchronousRequest(new HttpPost("http://127.0.0.1:" + closedPort + "/")));
    }
}
