/*
 * Runs the launch screen: it asks for policy agreement if none was given, then loads a splash ad
 * into the container and moves on to TakePhotoActivity. Leaving goes through jumpWhenCanClick, a
 * two-step gate on canJumpImmediately that onResume and onPause also flip, so the jump only fires
 * while the screen is in the foreground. A shared Handler drives either a one-second countdown or
 * a polling fallback, and onDestroy clears everything posted to it. Which path ran is passed on to
 * the next screen as an extra.
 */
package com.melviza.weathercamera.page.splash;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dotools.dtcommon.privacy.AgreementDialog;
import com.dotools.switchmodel.SMHolder;
import com.dotools.switchmodel.splash.SMSplashCallBack;
import com.dotools.switchmodel.splash.SplashViewBuilder;
import com.dotools.umlibrary.UMPostUtils;
import com.melviza.component_base.sp.SPManager;
import com.melviza.component_base.util.BaseUtils;
import com.melviza.weathercamera.ADVConstant;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.page.take_photo.TakePhotoActivity;
import com.tools.permissions.library.DOPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends FragmentActivity implements DOPermissions.DOPermissionsCallbacks {
    /**
     * Guards the fallback timer so that repeated showsp calls, such as those from the permission
     * callbacks, post it only once.
     */
    private boolean isShowed = false;
    /**
     * Read from the launching intent, defaulting to true, and used only to label the analytics
     * event.
     */
    private boolean isIcon = true;
    /**
     * Seconds left on the half-splash countdown; it starts at 2 and runnableHalfSplash decrements
     * it.
     */
    private int time = 2;
    private FrameLayout mContainer;
    private Runnable runnableHalfSplash = null;
    /**
     * Set when the countdown path runs, and forwarded to TakePhotoActivity as the isShowHalfSplash
     * extra.
     */
    private boolean isShowHalfSplash = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features and flags are applied before setContentView, because
        // requestWindowFeature throws if content has already been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        mContainer = findViewById(R.id.container);
        if(getIntent() != null){
            // A launch without the extra counts as an icon launch.
            isIcon = getIntent().getBooleanExtra("isIcon", true);
            Map<String, String> params = new HashMap<>();
            if(isIcon){
                params.put("splash", "isIcon");
            }else{
                params.put("splash", "noIcon");
            }
            // Analytics events are sent only when agreement was already given, so nothing is
            // logged before the user accepts.
            if (SPManager.INSTANCE.getAgreement()) {
                UMPostUtils.INSTANCE.onEventMap(this, "flash_show_in_app", params);
                UMPostUtils.INSTANCE.onEvent(this, "splash_activity_create");
            }
        }
        // creat() starts the splash ad only once the agreement is given, and calls initRunnable
        // first, so runnable is non-null by the time showsp posts it.
        boolean agreement = SPManager.INSTANCE.getAgreement();
        if (!agreement) {
            // Nothing loads until this dialog is answered.
            AgreementDialog agreementDialog = new AgreementDialog(this,getString(R.string.agreement_notice1));
            agreementDialog.setOkClick(new AgreementDialog.OnBtnClickListener() {
                @Override
                public void onOkClick() {
                    // Accepting records the grant, saves it and starts the third-party SDKs, and
                    // only then creates and shows the splash, matching the already-agreed branch.
                    UMPostUtils.INSTANCE.submitPolicyGrant(getApplication(), true);
                    SPManager.INSTANCE.setAgreement(true);
                    BaseUtils.initThirdSdk(SplashActivity.this);
                    creat();
                    showsp();
                }

                @Override
                public void onUnOKClick() {
                    // Declining records the refusal but starts nothing, so the screen stays on the
                    // empty container.
                    UMPostUtils.INSTANCE.submitPolicyGrant(getApplication(), false);
                    SPManager.INSTANCE.setAgreement(false);
                }
            });
            agreementDialog.show();
        }else {
            creat();
            showsp();
        }

    }

    private void showHalfSplashImg() {
        try {
            isShowHalfSplash = true;
            // Trace: the first run happens at once, sees time 2, lowers it to 1 and reposts
            // itself. One second later time is 1, so the loop stops and jumpWhenCanClick is
            // called, about one second in total.
            runnableHalfSplash = () -> {
                if(time == 1){
                    handler.removeCallbacks(runnableHalfSplash);
                    jumpWhenCanClick();
                }else{
                    time -= 1;
                    handler.postDelayed(runnableHalfSplash, 1000);
                }
            };
            handler.post(runnableHalfSplash);
        } catch (Exception e) {
            // If setting up the countdown throws, the jump gate is tried directly instead.
            e.printStackTrace();
            jumpWhenCanClick();
        }
    }
    private SplashViewBuilder builder;
    private void creat(){
        // The fallback runnable must exist before showsp can post it, so it is built first.
        initRunnable();
        // The ad view is placed in mContainer with a 3-second countdown and no VIP button. Every
        // callback except onShow feeds jumpWhenCanClick, so success, failure, an ad click and a
        // VIP tap all move toward the next screen.
        builder = new SplashViewBuilder(this)
                .setViewGroup(mContainer)
                .setTxNativePosID("YOUR_TX_NATIVE_POS_ID")
                .setTtNativePosID("YOUR_TT_NATIVE_POS_ID")
                .setCountDownDuration(3)
                .setIsShowVip(false)
                .setCallBack(new SMSplashCallBack() {
                    @Override
                    public void onVipClick() {
                        jumpWhenCanClick();
                    }

                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onSuccess() {
                                jumpWhenCanClick();
                            }

                            @Override
                            public void onFailed() {
                                jumpWhenCanClick();
                            }

                            @Override
                            public void onClick() {
                                jumpWhenCanClick();
                            }
                        });

        //添加开屏广告
        SMHolder.Companion.getInstance().getSplash().createSplashView(builder);
    }

    private Runnable runnable = null;
    /**
     * Ticks of the fallback timer, increased once per run.
     */
    private int count = 0;
    /**
     * Created with the activity on the main thread, so the runnables posted to it run on the UI
     * thread and touch the fields without locking.
     */
    private Handler handler = new Handler();

    private void showsp(){
        // With the interaction switch on, the one-second countdown runs; otherwise the polling
        // fallback starts 300 ms from now.
        if (ADVConstant.INSTANCE.getMainInteractionOpen(this)) {
            showHalfSplashImg();
        }else {
            if (!isShowed) {
                isShowed = true;
                handler.postDelayed(runnable, 300);
            }
        }
    }

    private void initRunnable() {
        if (runnable == null) {
            // Trace: it runs at 300 ms (count 0 to 1), 800 ms (to 2) and 1300 ms (to 3). At 1800
            // ms it sees count 3, opens the gate and jumps, so the app leaves after about 1.8
            // seconds even if the ad never calls back.
            runnable = () -> {
                if (count >= 3) {
                    canJumpImmediately = true;
                    jumpWhenCanClick();
                } else {
                    count += 1;
                    handler.postDelayed(runnable, 500);
                }
            };
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //取消back键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Two-step gate: the first jumpWhenCanClick call only sets it and the second one navigates.
     * onResume sets it and onPause clears it, so a jump requested while the screen is hidden waits
     * until the user returns.
     */
    public boolean canJumpImmediately = false;

    private void jumpWhenCanClick() {
        // Example: after the first onResume the flag is true, so an ad onSuccess navigates at
        // once. If an ad click sent the user away, onPause cleared the flag, the click callback
        // set it, and the next onResume performs the jump.
        if (canJumpImmediately) {
            Intent intent = new Intent(this, TakePhotoActivity.class);
            intent.putExtra("isSplash", true);
            intent.putExtra("isShowHalfSplash", isShowHalfSplash);
            startActivity(intent);
            // finish removes the splash from the back stack, so pressing back on the photo screen
            // does not return here.
            finish();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        // Set even after a jump attempt, so the next callback after resuming navigates.
        canJumpImmediately = true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timer still posted would open the photo screen a second time from this finished one.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJumpImmediately = false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to DOPermissions, and both granted and denied lead to showsp, so the
        // splash carries on either way.
        DOPermissions.getInstance().setRequestPermission(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        showsp();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showsp();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            // Calling getResources applies the font-scale reset before super handles the new
            // configuration.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 禁止字体大小随系统设置变化
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // setToDefaults resets the whole configuration, not only fontScale, so every field passed
        // to updateConfiguration takes its default value.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
