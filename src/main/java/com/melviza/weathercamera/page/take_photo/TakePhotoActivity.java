/*
 * Hosts the photo screen. onCreate adds TakePhotoFragment to the container, logs a page-open event
 * through UMUtils, and may show a praise dialog according to flags kept in GlobalConfig.
 * onNewIntent re-reads the isSplash extra when the activity is reused. The isOverDay check limits
 * the praise dialog to at most once per calendar day.
 */
package com.melviza.weathercamera.page.take_photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dotools.dtcommon.privacy.PraiseDialog;
import com.melviza.component_base.base.BaseActivity;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.utils.GlobalConfig;
import com.melviza.weathercamera.utils.youmeng.UMUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TakePhotoActivity extends BaseActivity {
    private static final String TAG = "TakePhotoActivity";
    private boolean isSplash = false;
    private Handler handler = new Handler();
    private boolean isShowHalfSplash = false;
    private boolean isActivityShow = false;

    /**
     * Order matters for the dialog: it is created during onCreate, after the fragment transaction
     * has been queued, so the dialog sits over the take-photo page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        initSplashClickEyeData();
        showFirstDialog();
        showHalfSplash();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_photo;
    }

    @Override
    protected void initViews() {
        // The fragment is added on every onCreate, including recreation with saved state.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_atp_container,
                        TakePhotoFragment.newInstance())
                .commit();
    }

    @Override
    protected void initData() {
        umOpen();
    }

    /**
     * Sends one page-view event per activity creation, with the page key mapped to an "enter"
     * value.
     */
    private void umOpen() {
        Map<String, String> param = new HashMap<>();
        param.put("paizhaoye", "进入");
        // 拍照页面
        UMUtils.getInstance(TakePhotoActivity.this).pagesNum(param);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            isSplash = intent.getBooleanExtra("isSplash", false);
        }
        if (isSplash) {
            initSplashClickEyeData();
        }
        showHalfSplash();
    }

    private void initSplashClickEyeData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
    }

    /**
     * The first run only records that the praise flow has started and shows nothing. Later runs
     * show the dialog when the praise flag is still set and a new calendar day has begun since it
     * was last shown.
     */
    private void showFirstDialog() {
        if (!GlobalConfig.getIsFirstPraise(this)) {
            GlobalConfig.setIsFirstPraise(this, true);
        } else if (GlobalConfig.getIsPraise(this) && isOverDay(this)) {
            PraiseDialog praiseDialog = new PraiseDialog(this, new PraiseDialog.PraiseBtnClickListener() {
                @Override
                public void onThumbUpClick() {
                    // Clearing the praise flag stops this method from showing the dialog again
                    // until something sets the flag once more.
                    GlobalConfig.setIsPraise(TakePhotoActivity.this, false);
                }

                @Override
                public void onComplainClick() {

                }

                @Override
                public void onCheckedClick(boolean hasCheck) {
                    // A ticked checkbox has the same effect as a thumbs-up: it turns the praise
                    // flag off.
                    if (hasCheck) {
                        GlobalConfig.setIsPraise(TakePhotoActivity.this, false);
                    }
                }

                @Override
                public void onCloseClick() {

                }
            });
            praiseDialog.show();
            // Records the time the dialog was shown, which isOverDay compares against on the next
            // launch.
            GlobalConfig.setLongMillisPraise(TakePhotoActivity.this, System.currentTimeMillis());
        }
    }

    /**
     * 判断是不是超过了一天
     *
     * @return true：超过了 false:不超过
     */
    public static boolean isOverDay(Context context) {
        // A stored value of zero means the dialog was never shown, which counts as a new day.
        if (GlobalConfig.getLongMillisPraise(context) == 0) {
            return true;
        }
        Date lastDate = new Date(GlobalConfig.getLongMillisPraise(context));
        Date currDate = new Date();

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(currDate);
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTime(lastDate);

        // Compares year, then month, then day of month in the device's default time zone. Last
        // shown on day 31 and now day 1 of the next month gives true through the month branch. The
        // same day gives false, and so does a clock set back before the stored time.
        if (nowCalendar.get(Calendar.YEAR) > lastCalendar.get(Calendar.YEAR)) {
            return true;
        } else if (nowCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)) {
            if (nowCalendar.get(Calendar.MONTH) > lastCalendar.get(Calendar.MONTH)) {
                return true;
            } else if (nowCalendar.get(Calendar.MONTH) == lastCalendar.get(Calendar.MONTH)) {
                if (nowCalendar.get(Calendar.DAY_OF_MONTH) > lastCalendar.get(Calendar.DAY_OF_MONTH)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showHalfSplash() {
        if (getIntent() != null) {
            isShowHalfSplash = getIntent().getBooleanExtra("isShowHalfSplash", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityShow = false;
    }
}
