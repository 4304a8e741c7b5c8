/*
 * Shows a DoubleChoiceDialog and a SingleChoiceDialog in a real activity's FragmentManager. It
 * checks that the builders' texts land in the right views and that each button reaches its
 * listener. The calls buffer records the order of the callbacks, one character each.
 */
package com.melviza.component_base.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.melviza.component_base.R;
import com.melviza.weathercamera.host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(HostRunner.class)
public class ChoiceDialogTest {

    @Test
    public void buttonsReachTheListener() {
        // setup() brings the activity to resumed, so its FragmentManager can commit and show
        // dialog fragments.
        FragmentManager fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get()
                .getSupportFragmentManager();
        StringBuilder calls = new StringBuilder();
        DoubleChoiceDialog twin = new DoubleChoiceDialog.Builder().setTitle("T").setContent("C")
                .setPositiveText("Yes").setNegativeText("No").setPositiveEm(true)
                .setListener(new DoubleChoiceDialog.ButtonClickListener() {
                    @Override
                    public void onClickPositive(DoubleChoiceDialog dialog) {
                        calls.append("+");
                    }

                    @Override
                    public void onClickNegative(DoubleChoiceDialog dialog) {
                        calls.append("-");
                    }
                }).build();
        twin.show(fm, "twin");
        // show() commits its transaction asynchronously. Idling the main looper runs that commit
        // so the dialog's view exists; otherwise requireView() throws IllegalStateException.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("T", ((TextView) twin.requireView().findViewById(R.id.tv_dcd_title)).getText().toString());
        // The right button carries the positive text, and the left one carries the negative text.
        assertEquals("Yes", ((TextView) twin.requireView().findViewById(R.id.btn_dcd_right)).getText().toString());
        twin.requireView().findViewById(R.id.btn_dcd_right).performClick();
        // Right then left, which appends "+" then "-".
        twin.requireView().findViewById(R.id.btn_dcd_left).performClick();

        SingleChoiceDialog single = new SingleChoiceDialog.Builder().setTitle("S").setPositiveText("OK")
                .setListener(dialog -> calls.append("1")).build();
        single.show(fm, "single");
        shadowOf(Looper.getMainLooper()).idle();
        // The single-button dialog uses the btn_dcd_left id for its only button.
        assertEquals("OK", ((TextView) single.requireView().findViewById(R.id.btn_dcd_left)).getText().toString());
        single.requireView().findViewById(R.id.btn_dcd_left).performClick();
        // The final string "+-1" shows each listener ran exactly once and in click order.
        assertEquals("+-1", calls.toString());
    }
}
