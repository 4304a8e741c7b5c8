/*
 * A settings row that inflates its own layout and lets the caller set an icon, a title and one
 * right-hand accessory: a switch, a more image or a text. Every constructor runs init first, so
 * the child view fields are set before any setter runs. The switch's listener and checked state
 * are passed straight to the SwitchCompat.
 */
package com.melviza.weathercamera.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.melviza.weathercamera.R;

public class SettingItemView extends RelativeLayout {

    private ImageView mIvIcon;
    private TextView mTvTitle;
    private ImageView mIvMore;
    private TextView mTvRight;
    private SwitchCompat mSwitch;


    /**
     * Inflates item_view_setting with this view as parent and attaches it, then caches the five
     * children. The setters below dereference these fields, so the layout must contain each id.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_view_setting, this, true);
        mIvIcon = findViewById(R.id.iv_ivs_icon);
        mTvTitle = findViewById(R.id.tv_ivs_title);
        mIvMore = findViewById(R.id.iv_ivs_more);
        mTvRight = findViewById(R.id.tv_ivs_right);
        mSwitch = findViewById(R.id.switch_ivs);

    }


    public SettingItemView(Context context) {
        super(context);
        init(context);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setIconTitle(int iconRes, String title) {
        mIvIcon.setImageResource(iconRes);
        // Sets the title color from setting_item_text_color on every call, overriding any color
        // set in the layout.
        mTvTitle.setTextColor(ColorUtils.getColor(R.color.setting_item_text_color));
        mTvTitle.setText(title);
    }

    /**
     * The three checks run in order and each later one hides the others, so text wins over the
     * more image and the more image wins over the switch. For example, showSwitch=true,
     * showMore=true and text="" leave only the more image visible. With both flags false and the
     * text empty or null, visibility stays as it was.
     */
    public void setRightText(boolean showSwitch, boolean showMore, String text) {
        if (showSwitch) {
            mSwitch.setVisibility(VISIBLE);
            mIvMore.setVisibility(GONE);
            mTvRight.setVisibility(GONE);
        }
        if (showMore) {
            mIvMore.setVisibility(VISIBLE);
            mSwitch.setVisibility(GONE);
            mTvRight.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(text)) {
            mTvRight.setVisibility(VISIBLE);
            mSwitch.setVisibility(GONE);
            mIvMore.setVisibility(GONE);
            mTvRight.setText(text);
        }


    }

    public void setSwitchListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener ){
        mSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * SwitchCompat calls its checked-change listener when setChecked changes the state, so setting
     * the status after setSwitchListener fires that listener.
     */
    public void setSwitchStatus(boolean status){
        mSwitch.setChecked(status);
    }


}
