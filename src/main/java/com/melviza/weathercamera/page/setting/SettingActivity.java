/*
 * Builds the settings screen: it looks up the rows, fills in their icons, titles and trailing
 * text, and gives each row an action. The actions are sharing, rating in an app store, sending
 * feedback, opening web pages and toggling the corner watermark. onCreate first runs initViews,
 * which binds the views, sets the registration text and attaches click handlers. It then runs
 * initData, which logs a visit, fills the rows, syncs the watermark switch with SPManager and
 * builds the tappable agreement text. The only state stored here is the watermark flag, which is
 * written each time the switch changes.
 */
package com.melviza.weathercamera.page.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dotools.dtcommon.privacy.ICPActivity;
import com.dotools.dtcommon.utils.Utils;
import com.melviza.component_base.base.BaseActivity;
import com.melviza.component_base.router.Router;
import com.melviza.component_base.sp.SPManager;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.utils.youmeng.UMUtils;
import com.melviza.weathercamera.widget.SettingItemView;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    private static final String TAG = "SettingActivity";

    private ImageView mIvBack;
    private SettingItemView mSivWaterMark;
    private SettingItemView mSivShare;
    private SettingItemView mSivFeedback;
    private SettingItemView mSivPraise;
    private SettingItemView mSivAbout;
    private SettingItemView mSivVersion;
    private TextView mTvAgreement;
    private TextView mTvIcp;


    /**
     * Layout resource reported to the base class. Each id looked up in initViews must exist in it,
     * or the lookups return null and the later setters throw.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData fills the row views, so initViews must bind them first, and both
        // run only after super.onCreate.
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        mIvBack = findViewById(R.id.iv_as_back);
        mSivWaterMark = findViewById(R.id.siv_as_wm);
        mSivShare = findViewById(R.id.siv_as_share);
        mSivFeedback = findViewById(R.id.siv_as_feedback);
        mSivPraise = findViewById(R.id.siv_as_praise);
        mSivAbout = findViewById(R.id.siv_as_about);
        mSivVersion = findViewById(R.id.siv_as_version);
        mTvAgreement = findViewById(R.id.tv_as_agreement);
        mTvIcp = findViewById(R.id.icp);

        // The registration text is HTML so that Html.fromHtml turns the part inside the u tag into
        // underlined styled text, while the prefix outside the tag stays plain.
        String str = "\u5907\u6848\u53F7\uFF1A<u>\u4eacICP\u5907" + "18003326" + "\u53f7-" + "29A"
                + "</u>";
        mTvIcp.setText(Html.fromHtml(str));

        // Click handlers are attached only after every view is bound, since each listener is set
        // on a field assigned above.
        initClicks();
    }

    private void initClicks() {
        mIvBack.setOnClickListener(v -> finish());
        // Rating delegates to the static navToMarketRate, passing this activity as the Context.
        mSivPraise.setOnClickListener(v -> navToMarketRate(this));
        // The share text is the app name, a space, then the site link, handed to the platform
        // share sheet through IntentUtils.
        mSivShare.setOnClickListener(v -> startActivity(IntentUtils.getShareTextIntent(
                AppUtils.getAppName() + " https://app-site.example/weather-camera")));
        mSivAbout.setOnClickListener(v -> Router.navToWeb(this, "\u5173\u4e8e\u6211\u4eec", "https://app-site.example/weather-camera"));
        mSivFeedback.setOnClickListener(v -> Utils.INSTANCE.sendEmail(this, "feedback@support.example", "\u5efa\u8bae\u53cd\u9988"));
        // Tapping the registration line opens ICPActivity from the common library.
        mTvIcp.setOnClickListener(v -> startActivity(new Intent(this, ICPActivity.class)));
    }

    @Override
    protected void initData() {
        // The visit event is logged before any row is filled, once per onCreate.
        umOpen();
        // The watermark row is the only one passed true as the first flag. The version row below
        // is the only one given right-hand text, built as "v" plus the version name, for example
        // "v1.2.0".
        mSivWaterMark.setRightText(true, false, null);
        mSivWaterMark.setIconTitle(R.mipmap.ic_setting_watermark, "\u5173\u95ed\u89d2\u6807\u6c34\u5370");
        mSivShare.setRightText(false, true, null);
        mSivShare.setIconTitle(R.mipmap.ic_setting_share, "\u5206\u4eab\u5e94\u7528");
        mSivFeedback.setRightText(false, true, null);
        mSivFeedback.setIconTitle(R.mipmap.ic_setting_feedback, "\u5efa\u8bae\u53cd\u9988");
        mSivPraise.setRightText(false, true, null);
        mSivPraise.setIconTitle(R.mipmap.ic_setting_praise, "\u7ed9\u4e2a\u597d\u8bc4");
        mSivAbout.setRightText(false, true, null);
        mSivAbout.setIconTitle(R.mipmap.ic_setting_about, "\u5173\u4e8e\u6211\u4eec");
        mSivVersion.setRightText(false, false, "v" + AppUtils.getAppVersionName());
        mSivVersion.setIconTitle(R.mipmap.ic_setting_version, "\u5f53\u524d\u7248\u672c");
        // The switch shows the saved value. It is set before the listener is attached, so the
        // initial state is not written back through setWaterMarkEnable.
        boolean waterMarkEnable = SPManager.INSTANCE.waterMarkEnable();

        mSivWaterMark.setSwitchStatus(waterMarkEnable);
        
        mSivWaterMark.setSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once, so nothing needs saving when the screen is left.
                SPManager.INSTANCE.setWaterMarkEnable(isChecked);
            }
        });

        initSpan();
    }

    private void initSpan() {
        // The span offsets below are fixed character positions in this string resource. If its
        // wording changes, links land on the wrong text; if it gets shorter than 20 characters,
        // setSpan throws IndexOutOfBoundsException.
        String content = getResources().getString(R.string.agreement);
        SpannableString spannableString = new SpannableString(content);
        // Each range gets its own span instances because one span object can cover only one range
        // of a Spannable; setting it again would move it off the first range.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.white));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ColorUtils.getColor(R.color.white));
        UnderlineSpan spanUnderline = new UnderlineSpan();
        UnderlineSpan spanUnderline2 = new UnderlineSpan();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Router.navToWeb(SettingActivity.this, "\u7528\u6237\u534f\u8bae", "http://app-site.example/\u7528\u6237\u534f\u8bae-32");
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Router.navToWeb(SettingActivity.this, "\u9690\u79c1\u58f0\u660e", "http://app-site.example/yinsi-tq");
            }
        };
        // Characters 10-14 link the user agreement, 16-20 the privacy statement
        spannableString.setSpan(clickableSpan, 10, 14,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // End indexes are exclusive, so 16 to 20 covers positions 16 through 19, four characters,
        // the same length as the first range.
        spannableString.setSpan(clickableSpan2, 16, 20,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // White color and an underline mark the same two ranges so that the links look tappable.
        spannableString.setSpan(colorSpan, 10, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(colorSpan2, 16, 20, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(spanUnderline, 10, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(spanUnderline2, 16, 20, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvAgreement.setText(spannableString);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpans,
        // and tapping the links would do nothing.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The method is static and takes any Context. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * context start the store page. Without a store to open it, a toast says so.
     */
    public static void navToMarketRate(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        // When RomUtils detects that vendor's ROM, the intent is pinned to its own store package,
        // so no chooser appears. If that store is absent, the ActivityNotFoundException path below
        // applies.
        if (RomUtils.isXiaomi()) {
            marketIntent.setPackage("com.xiaomi.market");
        }
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("\u672a\u5b89\u88c5\u5e94\u7528\u5e02\u573a");
        }
    }

    /**
     * Records a page-visit event through UMUtils with a single key and value, building a new map
     * on each call.
     */
    private void umOpen() {
        Map<String, String> params = new HashMap<>();
        params.put("shezhiye", "\u8fdb\u5165");
        UMUtils.getInstance(this).pagesNum(params);
    }
}
