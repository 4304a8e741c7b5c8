/*
 * Runs FetchADJobService against ad-config URLs it either can or cannot use. On a good answer, the
 * stored fetch interval must become the config's screenRecording value. On a missing path, or a
 * well-formed error reply, the interval must be left alone. Each run presets the interval to -1
 * and swaps the system property around the job, restoring it afterwards.
 */
package com.melviza.component_base.service.fetch_ad_service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.melviza.component_base.service.fetch_ad_service.bo.FetchADBO;
import com.melviza.component_base.sp.SPManager;
import com.melviza.weathercamera.host.HostRunner;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(HostRunner.class)
public class FetchADJobServiceTest {
    /**
     * The system property HostRunner sets to the stub server's base URL.
     */
    private static final String KEY = "weathercamera.adconfig.url";

    /** The work item is done once onHandleWork returns. */
    private static void runJob() {
        // onHandleWork is called directly on the test thread, so the work has finished when this
        // returns, with no job scheduling involved.
        Robolectric.buildService(FetchADJobService.class).create().get().onHandleWork(new Intent());
    }

    /** With the ad config at the given URL, the job leaves the stored interval as it was. */
    private static void assertJobKeepsTheInterval(String adConfigUrl) {
        String url = System.getProperty(KEY);
        System.setProperty(KEY, adConfigUrl);
        try {
            // -1 is preset so that any write by the job shows up as a change.
            SPManager.INSTANCE.setFetchADTime(-1);
            runJob();
            assertEquals(-1, SPManager.INSTANCE.getFetchADTime());
        } finally {
            // Restored even on failure, so later tests see the stub server's URL again.
            System.setProperty(KEY, url);
        }
    }

    @Test
    public void storesTheIntervalFromTheAdConfigAndKeepsItOnErrors() throws Exception {
        String url = System.getProperty(KEY);
        // The expected interval is read from the same document the stub serves and parsed with the
        // same FetchADBO type. The test therefore follows whatever that file contains instead of a
        // fixed number.
        try (InputStream in = new URL(url + "json/conf.json").openStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            long expected = GsonUtils.fromJson(json, FetchADBO.class).getData().getScreenRecording();
            SPManager.INSTANCE.setFetchADTime(-1);
            runJob();
            assertEquals(expected, SPManager.INSTANCE.getFetchADTime());
        }

        assertJobKeepsTheInterval(url + "missing/");

        // An error answer: code and message, no data.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = "{\"code\":1,\"msg\":\"error\"}".getBytes(StandardCharsets.UTF_8);
            // The status is 200, so the failure exists only in the payload: code 1, a message, and
            // no data field.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            assertJobKeepsTheInterval("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }
}
