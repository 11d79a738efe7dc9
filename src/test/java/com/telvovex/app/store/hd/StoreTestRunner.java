package com.telvovex.app.store.hd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs a test under Robolectric against the backend replacement: one server on a loopback port per JVM,
 * started before any sandbox exists, and the app's setting (store.baseUrl / store.versionBaseUrl) pointed at it.
 */
public class StoreTestRunner extends RobolectricTestRunner {
    private static BackendServer server;

    public StoreTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (StoreTestRunner.class) {
            if (server == null) {
                server = BackendServer.start(0);
                System.setProperty("store.baseUrl", server.baseUrl());
                System.setProperty("store.versionBaseUrl", server.baseUrl());
            }
        }
    }

    /**
     * Lets the answers still on their way when a test ends reach its screens while its application exists, so that
     * they do not land in the next test (the app's singletons keep the screens' views and listeners).
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass(StoreTestRunner.class.getName())
                    .getMethod("settle").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    /** Idles the main looper until nothing has reached it for half a second (at most 5 s; called in the test's sandbox). */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        int quiet = 0;
        while (quiet < 25 && System.currentTimeMillis() < end) {
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
