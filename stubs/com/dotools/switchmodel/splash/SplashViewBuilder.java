// Stand-in for the splash-ad builder (com.dotools.switchmodel.splash.SplashViewBuilder); ads are off, so nothing is kept.
package com.dotools.switchmodel.splash;

import android.app.Activity;
import android.view.ViewGroup;

public class SplashViewBuilder {

    public SplashViewBuilder(Activity activity) {
    }

    public SplashViewBuilder setViewGroup(ViewGroup viewGroup) {
        return this;
    }

    public SplashViewBuilder setTxNativePosID(String id) {
        return this;
    }

    public SplashViewBuilder setTtNativePosID(String id) {
        return this;
    }

    public SplashViewBuilder setCountDownDuration(int seconds) {
        return this;
    }

    public SplashViewBuilder setIsShowVip(boolean showVip) {
        return this;
    }

    public SplashViewBuilder setCallBack(SMSplashCallBack callBack) {
        return this;
    }
}
