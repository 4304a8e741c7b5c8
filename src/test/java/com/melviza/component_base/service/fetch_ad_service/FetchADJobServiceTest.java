package com.melviza.component_base.service.fetch_ad_service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.melviza.component_base.service.fetch_ad_service.bo.FetchADBO;
import com.melviza.component_base.sp.SPManager;
import com.melviza.weathercamera.host.Host;
import com.melviza.weathercamera.host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(HostRunner.class)
public class FetchADJobServiceTest {
    private static final String KEY = "weathercamera.adconfig.url";

    private static void runJob() {
        FetchADJobService service = Robolectric.buildService(FetchADJobService.class).create().get();
        service.onHandleWork(new Intent());
        Host.waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void storesTheIntervalFromTheAdConfig() throws Exception {
        String url = System.getProperty(KEY);
        try (InputStream in = new URL(url + "json/conf.json").openStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            long expected = GsonUtils.fromJson(json, FetchADBO.class).getData().getScreenRecording();
            SPManager.INSTANCE.setFetchADTime(-1);
            runJob();
            assertEquals(expected, SPManager.INSTANCE.getFetchADTime());
        }

        System.setProperty(KEY, url + "missing/");
        try {
            SPManager.INSTANCE.setFetchADTime(-1);
            runJob();
            assertEquals(-1, SPManager.INSTANCE.getFetchADTime());
        } finally {
            System.setProperty(KEY, url);
        }
    }
}
