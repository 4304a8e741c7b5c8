/*
 * Binds sticker items to a list. For each item it builds the sticker view the enum names and fills
 * it with the app's current weather when there is one. It then lays the view out at the enum's
 * size in dp and puts a quarter-size bitmap of it into the item's image. The selected flag picks
 * the item background. StickerVO is the item; it is Parcelable, with the enum written as a
 * Serializable.
 */
package com.melviza.weathercamera.page.take_photo.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melviza.component_base.base.BaseApp;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.stickers.StickerFactory;
import com.melviza.weathercamera.stickers.StickersEnum;
import com.melviza.weathercamera.widget.stickers.StickerView;

/**
 * Sticker list: each item is the sticker itself, drawn at its own size with the current weather and
 * shrunk to a thumbnail, on the selected or unselected background.
 */
public class StickerRvAdapter extends BaseQuickAdapter<StickerRvAdapter.StickerVO, BaseViewHolder> {
    private static final String TAG = "StickerRvAdapter";

    public StickerRvAdapter() {
        super(R.layout.item_rv_sticker);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StickerVO vo) {
        StickerView sticker = StickerFactory.getInstance().create(getContext(), vo.stickersEnum);
        WeatherVO weather = BaseApp.Companion.getAppViewModel().getWeatherVO().getValue();
        // With no weather yet, the sticker is drawn without data.
        if (ObjectUtils.isNotEmpty(weather)) {
            sticker.setData(weather);
        }
        // Example: 100 dp on a 3x screen is 300 px, and the thumbnail below is 300/4 = 75 px;
        // integer division drops remainders, so 301 px also gives 75.
        int w = SizeUtils.dp2px(vo.stickersEnum.getWidth());
        int h = SizeUtils.dp2px(vo.stickersEnum.getHeight());
        // Exact measure and layout give the unattached view a real size off-screen; without them
        // it would have size 0 and draw nothing.
        sticker.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        sticker.layout(0, 0, w, h);
        holder.setImageBitmap(R.id.iv_irvs, sticker.getBitmap(w / 4, h / 4));
        holder.setBackgroundResource(R.id.rl_irvs_container,
                vo.selected ? R.drawable.bg_item_rv_sticker_selected : R.drawable.bg_item_rv_sticker_unselected);
    }

    public static class StickerVO implements Parcelable {
        public boolean selected;
        public StickersEnum stickersEnum;

        public StickerVO() {
        }

        protected StickerVO(Parcel in) {
            // Reads in the order writeToParcel writes: one byte for selected, where any non-zero
            // value means true, then the enum.
            selected = in.readByte() != 0;
            stickersEnum = (StickersEnum) in.readSerializable();
        }

        public static final Creator<StickerVO> CREATOR = new Creator<StickerVO>() {
            @Override
            public StickerVO createFromParcel(Parcel in) {
                return new StickerVO(in);
            }

            @Override
            public StickerVO[] newArray(int size) {
                return new StickerVO[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeSerializable(stickersEnum);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "StickerVO{selected=" + selected + ", stickersEnum=" + stickersEnum + '}';
        }
    }
}
