// Stand-in for the splash-ad callback (com.dotools.switchmodel.splash.SMSplashCallBack).
package com.dotools.switchmodel.splash;

public interface SMSplashCallBack {
    void onVipClick();

    void onShow();

    void onSuccess();

    void onFailed();

    void onClick();
}
