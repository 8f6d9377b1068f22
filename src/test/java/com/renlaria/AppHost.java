package com.renlaria;

import android.content.Intent;
import android.os.Looper;

import com.renlaria.activity.MainActivity;
import com.renlaria.activity.SplashActivity;
import com.renlaria.stub.ApiServer;

import org.robolectric.Robolectric;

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
