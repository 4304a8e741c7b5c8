/*
 * Checks SettingActivity under Robolectric: the row titles and version text, the watermark switch
 * writing through to SPManager, and where each row and agreement link leads. Routed WebActivity
 * intents are built into real activities to check the title shown and the URL loaded. The last
 * test turns on activity checking, so an intent that nothing can handle is never recorded, and a
 * toast is expected instead.
 */
package com.melviza.weathercamera.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dotools.dtcommon.privacy.ICPActivity;
import com.melviza.component_base.sp.SPManager;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.host.HostRunner;
import com.melviza.weathercamera.page.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(HostRunner.class)
public class SettingActivityTest {

    private static String text(SettingActivity a, int row, int id) {
        // Rows reuse the same child ids, so the text is looked up inside the given row.
        return ((TextView) a.findViewById(row).findViewById(id)).getText().toString();
    }

    private static Intent next(SettingActivity a) {
        // Idling first runs any click work posted to the main looper. Each call then takes one
        // started intent off the recorded queue.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Builds the routed WebActivity and checks the title it shows and the URL it loads. */
    private static void assertWeb(Intent routed, String title, String url) {
        assertEquals(WebActivity.class.getName(), routed.getComponent().getClassName());
        WebActivity w = Robolectric.buildActivity(WebActivity.class, routed).setup().get();
        assertEquals(title, ((TextView) w.findViewById(R.id.tv_aw_title)).getText().toString());
        // Reads the last URL passed to the WebView, as recorded by its shadow.
        assertEquals(url, shadowOf((WebView) w.findViewById(R.id.wv_aw)).getLastLoadedUrl());
        w.findViewById(R.id.iv_aw_back).performClick();
        assertTrue(w.isFinishing());
    }

    @Test
    public void showsRowsAndStoresWatermarkSwitch() {
        SPManager.INSTANCE.setWaterMarkEnable(true);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Titles are compared with escaped literals, so the layout strings must match them
        // character for character.
        assertEquals("\u5173\u95ed\u89d2\u6807\u6c34\u5370", text(a, R.id.siv_as_wm, R.id.tv_ivs_title));
        assertEquals("\u5206\u4eab\u5e94\u7528", text(a, R.id.siv_as_share, R.id.tv_ivs_title));
        assertEquals("\u5efa\u8bae\u53cd\u9988", text(a, R.id.siv_as_feedback, R.id.tv_ivs_title));
        assertEquals("\u7ed9\u4e2a\u597d\u8bc4", text(a, R.id.siv_as_praise, R.id.tv_ivs_title));
        assertEquals("\u5173\u4e8e\u6211\u4eec", text(a, R.id.siv_as_about, R.id.tv_ivs_title));
        assertEquals("\u5f53\u524d\u7248\u672c", text(a, R.id.siv_as_version, R.id.tv_ivs_title));
        assertEquals("v1.1.1", text(a, R.id.siv_as_version, R.id.tv_ivs_right));

        SwitchCompat sw = a.findViewById(R.id.siv_as_wm).findViewById(R.id.switch_ivs);
        // isShown needs the switch and all its ancestors to be visible. Checked must reflect the
        // preference set to true above.
        assertTrue(sw.isShown() && sw.isChecked());
        // Each click must update the stored preference at once, with no looper idle between.
        sw.performClick();
        assertFalse(SPManager.INSTANCE.waterMarkEnable());
        sw.performClick();
        assertTrue(SPManager.INSTANCE.waterMarkEnable());
    }

    @Test
    public void rowsAndLinksLeaveForTheirTargets() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();

        a.findViewById(R.id.siv_as_feedback).performClick();
        Intent mail = next(a);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@support.example", mail.getDataString());

        a.findViewById(R.id.siv_as_praise).performClick();
        Intent market = next(a);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.melviza.weathercamera", market.getDataString());

        a.findViewById(R.id.siv_as_share).performClick();
        Intent share = next(a);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        // Only the end of the shared text is checked: a space followed by the app page address.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://app-site.example/weather-camera"));

        a.findViewById(R.id.siv_as_about).performClick();
        assertWeb(next(a), "\u5173\u4e8e\u6211\u4eec", "https://app-site.example/weather-camera");

        // each agreement span covers the words of the page it opens
        TextView agreement = a.findViewById(R.id.tv_as_agreement);
        Spanned s = (Spanned) agreement.getText();
        String[][] pages = {{"\u7528\u6237\u534f\u8bae", "http://app-site.example/\u7528\u6237\u534f\u8bae-32"},
                {"\u9690\u79c1\u58f0\u660e", "http://app-site.example/yinsi-tq"}};
        // Character offsets that fall inside each span. getSpans over [start, start+1) returns the
        // spans covering that one character, and [0] takes the first.
        int[] starts = {10, 16};
        for (int i = 0; i < 2; i++) {
            ClickableSpan span = s.getSpans(starts[i], starts[i] + 1, ClickableSpan.class)[0];
            // The span must cover exactly the words of the page title it opens.
            assertEquals(pages[i][0], s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString());
            // onClick is called directly, because the test has no touch position over the text.
            span.onClick(agreement);
            assertWeb(next(a), pages[i][0], pages[i][1]);
        }

        a.findViewById(R.id.icp).performClick();
        assertEquals(ICPActivity.class.getName(), next(a).getComponent().getClassName());

        a.findViewById(R.id.iv_as_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void ratingWithoutAStoreSaysSo() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With activity checking on, starting an intent that no activity resolves throws. The
        // screen must then record no intent and show the toast.
        shadowOf(a.getApplication()).checkActivities(true);
        a.findViewById(R.id.siv_as_praise).performClick();
        assertNull(next(a));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("\u672a\u5b89\u88c5\u5e94\u7528\u5e02\u573a", toast.getText().toString());
        // A failed rating launch must leave the settings screen open.
        assertFalse(a.isFinishing());
    }
}
