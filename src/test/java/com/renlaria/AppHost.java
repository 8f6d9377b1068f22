package com.renlaria;

import android.content.Intent;
import android.os.Looper;

import com.renlaria.activity.MainActivity;
import com.renlaria.activity.SplashActivity;
import com.renlaria.stub.ApiServer;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: the stand-in API server on this machine (the JVM's HTTP proxy
 * points the app's fixed addresses at it), the app started from its launcher, and the main looper
 * turned while the app's own threads answer.
 */
public final class AppHost {
    private static ApiServer server;

    private AppHost() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** Runs the step while the app's addresses reach a server that answers every request with the status and body; 0 refuses them. */
    public static void answering(int status, String body, Runnable step) {
        String port = String.valueOf(server().port());
        HttpServer other = null;
        try {
            if (status == 0) {
                try (ServerSocket closed = new ServerSocket(0)) {
                    System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
                }
            } else {
                other = HttpServer.create(new InetSocketAddress(0), 0);
                other.createContext("/", ex -> {
                    byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
                    ex.sendResponseHeaders(status, bytes.length > 0 ? bytes.length : -1);
                    ex.getResponseBody().write(bytes);
                    ex.close();
                });
                other.start();
                System.setProperty("http.proxyPort", String.valueOf(other.getAddress().getPort()));
            }
            step.run();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("http.proxyPort", port);
            if (other != null) other.stop(0);
        }
    }

    /** Turns the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts SplashActivity as the launcher does and returns the MainActivity it opens after 1 s. */
    public static MainActivity launch() {
        server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) throw new AssertionError("SplashActivity opened nothing");
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
