/*
 * Shows the dialog fragments over a SettingActivity host under Robolectric. AgreeAgainDialog must
 * show as non-cancelable and pass button taps to its listener, but ignore an agree tap made
 * straight after the first. After the activity is recreated, the restored dialog has no listener;
 * an agree tap must then dismiss it without reaching the old one. LoadingDialog only has to appear
 * once shown on the recreated screen's fragment manager.
 */
package com.melviza.weathercamera.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.melviza.weathercamera.R;
import com.melviza.weathercamera.dialog.AgreeAgainDialog;
import com.melviza.weathercamera.host.HostRunner;
import com.melviza.weathercamera.page.setting.SettingActivity;
import com.melviza.weathercamera.widget.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(HostRunner.class)
public class DialogsTest {

    @Test
    public void agreeAgainButtonsReachListenerAndLoadingShows() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        StringBuilder calls = new StringBuilder();
        AgreeAgainDialog again = AgreeAgainDialog.newInstance(new AgreeAgainDialog.ButtonClickListener() {
            @Override
            public void onClickPositive(AgreeAgainDialog dialog) {
                calls.append("+");
            }

            @Override
            public void onClickNegative(AgreeAgainDialog dialog) {
                calls.append("-");
            }
        });
        again.show(fm, "again");
        // show() only schedules the fragment transaction. Idling the main looper runs it, so
        // getDialog is non-null and showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.getDialog().isShowing());
        assertFalse(again.isCancelable());

        again.requireView().findViewById(R.id.btn_dw_agree).performClick();
        // The immediate second agree tap adds nothing, as the final "+-" rather than "++-" shows.
        // The refuse tap comes only after two seconds of looper time have passed.
        again.requireView().findViewById(R.id.btn_dw_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        again.requireView().findViewById(R.id.btn_dw_refuse).performClick();
        assertEquals("+-", calls.toString());

        // Recreated by the system, the dialog has lost its listener: a button then closes it.
        controller.recreate();
        // Recreation builds a new activity with its own fragment manager, so the old reference
        // must be replaced before looking the dialog up by tag.
        fm = controller.get().getSupportFragmentManager();
        AgreeAgainDialog restored = (AgreeAgainDialog) fm.findFragmentByTag("again");
        restored.requireView().findViewById(R.id.btn_dw_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null lookup shows the tap removed the restored dialog. The unchanged "+-" shows the
        // listener from before recreation was never called.
        assertNull(fm.findFragmentByTag("again"));
        assertEquals("+-", calls.toString());

        LoadingDialog loading = LoadingDialog.newInstance();
        loading.show(fm, "loading");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.getDialog().isShowing());
    }
}
