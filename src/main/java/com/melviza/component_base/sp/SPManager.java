/*
 * Enum singleton whose methods each read or write one key through SPUtils. The keys are spread
 * over three preference files named in Constants. Every call looks up SPUtils.getInstance by file
 * name again, so no state is held in INSTANCE itself and the methods may be called in any order.
 * Each getter supplies its own fallback for a key that has never been written.
 */
package com.melviza.component_base.sp;

import com.blankj.utilcode.util.SPUtils;

public enum SPManager {

    INSTANCE;

    /**
     * 水印开关状态
     */
    public boolean waterMarkEnable() {
        // No default is passed, so SPUtils falls back to false until setWaterMarkEnable has been
        // called.
        return SPUtils.getInstance(Constants.SP_SETTING).getBoolean(Constants.KEY_WATERMARK);
    }

    public void setWaterMarkEnable(boolean b) {
        SPUtils.getInstance(Constants.SP_SETTING).put(Constants.KEY_WATERMARK, b);
    }

    /**
     * 上次使用时间
     */
    public long getLastUseTime() {
        // Returns 0 until setLastUseTime has stored a value, which lets callers treat 0 as never
        // used.
        return SPUtils.getInstance(Constants.SP_FIRST_USE).getLong(Constants.KEY_LAST_USE_TIME, 0L);
    }

    public void setLastUseTime(long cur) {
        SPUtils.getInstance(Constants.SP_FIRST_USE).put(Constants.KEY_LAST_USE_TIME, cur);
    }

    /**
     * save agreement
     */
    public boolean getAgreement() {
        return SPUtils.getInstance(Constants.SP_FIRST_USE).getBoolean(Constants.KEY_AGREEMENT, false);
    }

    public void setAgreement(boolean agree) {
        SPUtils.getInstance(Constants.SP_FIRST_USE).put(Constants.KEY_AGREEMENT, agree);
    }


    /**
     * 设置广告拉取时间间隔
     */
    public void setFetchADTime(long time){
        SPUtils.getInstance(Constants.SP_FOREGROUND).put(Constants.KEY_FETCH_AD_TIME, time);
    }

    public long getFetchADTime(){
        // Falls back to 180 when nothing has been saved; the unit is whatever callers of
        // setFetchADTime use.
        return SPUtils.getInstance(Constants.SP_FOREGROUND).getLong(Constants.KEY_FETCH_AD_TIME, 180);
    }

    public static class Constants {
        public static final String SP_SETTING = "sp_setting";
        public static final String KEY_WATERMARK = "key_watermark";

        public static final String SP_FIRST_USE = "sp_first_use";
        public static final String KEY_LAST_USE_TIME = "key_last_use_time";

        /**
         * Has no file constant of its own; it is stored in SP_FIRST_USE next to the last-use time.
         */
        public static final String KEY_AGREEMENT = "key_agreement";

        /**
         * The file name is upper case, unlike the others; changing any of these strings points
         * reads at a different file, and values saved earlier are no longer seen.
         */
        public static final String SP_FOREGROUND = "SP_FOREGROUND";

        public static final String KEY_FETCH_AD_TIME = "key_fetch_ad_time";
    }


}
