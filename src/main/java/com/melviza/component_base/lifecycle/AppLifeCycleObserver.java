/*
 * Decides whether coming back to the app should restart the splash flow. onCreate and onPause
 * stamp the time, and onResume measures the gap against a stored setting. When the gap is long
 * enough, it waits 100 ms and routes to the splash screen unless checkLimit objects.
 */
package com.melviza.component_base.lifecycle;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.melviza.component_base.router.Router;
import com.melviza.component_base.sp.SPManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AppLifeCycleObserver implements DefaultLifecycleObserver {
    private static final String TAG = "AppLifeCycleObserver";

    public interface ForegroundListener {

    }

    /**
     * Set by onCreate and onPause, so a pause and resume inside the app also counts as a gap.
     */
    private long mLastBackgroundTS;

    private static final long DEFAULT_TIME_GAP = 500;


    /**
     * Simple class names on which no splash relaunch happens; matched against the part after the
     * last dot of nowShowActivityName.
     */
    private String[] limitName = {
            "SplashActivity",
            "FetchADActivity",
            "PhotoEditActivity"
    };
    /**
     * Read only by checkLimit; null or empty excludes no screen.
     */
    public String nowShowActivityName;

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onCreate: ");
        mLastBackgroundTS = System.currentTimeMillis();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onStart: " + owner.getClass().getSimpleName());
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        long gap = System.currentTimeMillis() - mLastBackgroundTS;
        long configTime = SPManager.INSTANCE.getFetchADTime();
        Log.d(TAG, "onResume: 后台停留时长: " + gap + " configTime: " + configTime);
        // The stored value is scaled by 5000 into milliseconds: configTime 2 gives 10000, so a
        // 12000 ms gap triggers. With configTime 0, only the 500 ms floor applies.
        if (gap > configTime * 5000 && gap > DEFAULT_TIME_GAP) {
            Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Throwable {
                    if (!checkLimit()) {
                        Log.e("aabb", "FetchADActivity start");
                        Router.INSTANCE.toSplash(Utils.getApp(), true, null);
                    }
                }
            });

        }
    }


    /**
     * Starts at 0, so the first check is never throttled.
     */
    private long lastTime = 0;

    private boolean checkLimit() {
        // A second check within one second returns true and blocks another splash launch; lastTime
        // is not updated on this path.
        if (System.currentTimeMillis() - lastTime < 1000) {
            return true;
        }
        lastTime = System.currentTimeMillis();
        Log.e("aabb", "当前checkLimit的：" + nowShowActivityName);
        if (!TextUtils.isEmpty(nowShowActivityName)) {
            // "a.b.SplashActivity" yields "SplashActivity" as its last segment; a name with no dot
            // is compared whole.
            String[] ss = nowShowActivityName.split("\\.");
            for (String s : limitName) {
                if (s.equals(ss[ss.length - 1])) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onPause: ");
        mLastBackgroundTS = System.currentTimeMillis();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onStop: " + owner.getClass().getSimpleName());
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onDestroy: ");
    }



}
