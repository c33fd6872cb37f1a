package com.soldavel.yncda.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.soldavel.yncda.bean.User;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.utils.GsonUtils;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import com.alipay.sdk.app.PayTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test support: the backend replacement (one per Robolectric sandbox, started on first use, the app
 * pointed at it through yncda.base.url before it loads Urls), and waiting for its answers.
 */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    /** The running backend; the first call starts it and sets yncda.base.url. */
    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("yncda.base.url", server.baseUrl());
        }
        return server;
    }

    /**
     * Before each test: the backend with its seed data only, payments unpaid again, and ButterKnife's
     * click switch on (it is a static that a runnable on a former test's looper would re-enable).
     */
    public static BackendServer reset() {
        get().reset();
        PayTask.paidForTests = false;
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    /**
     * Lets the app run (its main looper, 50 ms of app time a round, with short real pauses for the
     * answers from the server) until the condition holds; fails after timeoutMs of real time.
     */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out after " + timeoutMs + " ms");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The intent of the screen that {@code from} (or any screen) started last, of the class expected. */
    public static Intent started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity that {@code from} (or any screen) started last, of the class expected, created and shown. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup();
    }

    /** Hands what the finished screen set to the one that started it for a result, then lets the app run. */
    public static void returnResult(Activity to, Activity finished) {
        assertTrue(finished.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(to).getNextStartedActivityForResult();
        shadowOf(to).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        waitFor(() -> true, 0);
    }

    /** Signs in by password (login/login) and keeps the user the way LoginActivity does. */
    public static void signIn(String mobile, String password) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(get().baseUrl() + "apiv1/login/login").openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(("mobile=" + mobile + "&password=" + password).getBytes(StandardCharsets.UTF_8));
            }
            String body;
            try (InputStream in = http.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONObject json = new JSONObject(body);
            assertEquals(body, 1, json.getInt("status"));
            MySharedPreferences.setLogin(true);
            MySharedPreferences.saveUser(GsonUtils.getInstance().fromJson(json.getString("data"), User.class));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
