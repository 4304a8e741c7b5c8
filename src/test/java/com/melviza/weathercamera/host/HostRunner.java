/*
 * A RobolectricTestRunner that starts one StubServer for the whole JVM. It points the weather,
 * geocoder, adconfig and unlock URL properties at that server before any test runs. Around each
 * test it calls Host.freshInstall inside the sandbox: once before Robolectric creates the
 * application and once after, so utilcode starts each test bound to that test's app.
 */
package com.melviza.weathercamera.host;

import com.melviza.stubserver.StubServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/** Robolectric with the stand-in server running and the app's URL settings pointing at it. */
public class HostRunner extends RobolectricTestRunner {
    /**
     * One server per JVM, shared by every runner instance (one per test class). It is never
     * stopped here.
     */
    private static StubServer sServer;

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // The server starts in the constructor, so the URL properties are already set before any
        // test class's application is created.
        startServer();
    }

    /** Each test's app is a fresh install: utilcode's caches of the last test's app are dropped. */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // Host is loaded through the sandbox's class loader, so freshInstall changes the sandbox's
        // copies of utilcode's classes. Reflection is needed because that Host is a different
        // class from the runner's.
        Class<?> host = sandbox.getRobolectricClassLoader().loadClass(Host.class.getName());
        // false clears utilcode's app and caches before super.beforeTest creates the application.
        // true then binds utilcode to the new application.
        host.getMethod("freshInstall", boolean.class).invoke(null, false);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        host.getMethod("freshInstall", boolean.class).invoke(null, true);
    }

    /**
     * The method is synchronized and checks for null, so the server starts only once even if
     * several runners call it. Every later call returns the same base URL.
     */
    public static synchronized String startServer() {
        if (sServer == null) {
            sServer = StubServer.start();
            for (String key : new String[]{"weather", "geocoder", "adconfig", "unlock"}) {
                System.setProperty("weathercamera." + key + ".url", sServer.url());
            }
        }
        return sServer.url();
    }
}
