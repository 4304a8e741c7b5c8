/*
 * Drives WXEntryActivity with only an error-code extra and checks how it responds. Code 0 must
 * show one toast and send one WXSDK_SEND_OK broadcast. Code -2 must do neither. In both cases the
 * activity must finish on its own.
 */
package com.melviza.weathercamera.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melviza.weathercamera.host.HostRunner;
import com.melviza.weathercamera.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(HostRunner.class)
public class WXEntryActivityTest {

    /** WeChat hands its answer with the given code; returns how many WXSDK_SEND_OK broadcasts went out. */
    private static long answer(int code) {
        Intent intent = new Intent().putExtra(BaseResp.EXTRA_ERR_CODE, code);
        // Only create() is run, so the isFinishing check shows that the activity finishes itself
        // inside onCreate, before start or resume.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        // Counts every broadcast recorded on the application's shadow with this action. A second
        // send during the same create would give 2 and fail the success test.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "WXSDK_SEND_OK".equals(i.getAction())).count();
    }

    @Test
    public void sentShowsToastBroadcastsAndFinishes() {
        assertEquals(1, answer(0));
        // The toast count covers the whole test, so exactly one toast may appear for code 0.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void otherCodeOnlyFinishes() {
        assertEquals(0, answer(-2));
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
