/*
 * Checks that BaseApp.onCreate turns the watermark on only on a first start. Once a last-use time
 * is recorded, a watermark the user switched off stays off through a new onCreate.
 */
package com.melviza.component_base.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melviza.component_base.sp.SPManager;
import com.melviza.weathercamera.host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(HostRunner.class)
public class BaseAppTest {

    @Test
    public void firstStartTurnsWatermarkOnLaterStartKeepsChoice() {
        SPManager sp = SPManager.INSTANCE;
        // Before anything is written, the fresh preferences report the watermark as on.
        assertTrue(sp.waterMarkEnable());

        sp.setWaterMarkEnable(false);
        sp.setLastUseTime(System.currentTimeMillis());
        ((BaseApp) RuntimeEnvironment.getApplication()).onCreate();
        assertFalse(sp.waterMarkEnable());

        // Puts back the first-start values that the first assertion relied on, since SPManager is
        // a shared singleton.
        sp.setLastUseTime(0L);
        sp.setWaterMarkEnable(true);
    }
}
