/*
 * Runs PhotoEditActivity end to end under Robolectric, with native graphics on a fixed 360x760 dp
 * screen. Each test first routes to the editor as the take-photo screen does: a camera JPEG
 * written to the cache, a sticker as JSON, and a tab index. It then waits until the GPU preview
 * can produce a bitmap. The screen's Rx delays run on a TestScheduler, and waitFor advances that
 * clock until a condition holds, so checks on tabs, lists, pager and saved files go through
 * waitFor instead of reading state once. Tests cover tab and sticker syncing, filters changing the
 * preview's pixels, saving with and without the watermark, sharing, and recreation.
 */
package com.melviza.weathercamera.page.photo_edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.melviza.weathercamera.host.Host.near;
import static com.melviza.weathercamera.host.ShadowJpegCamera.SKY;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melviza.component_base.router.Router;
import com.melviza.component_base.sp.SPManager;
import com.melviza.component_base.util.FilePathUtils;
import com.melviza.module_filter.filters.enums.FiltersEnum;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.host.Host;
import com.melviza.weathercamera.host.HostRunner;
import com.melviza.weathercamera.host.ShadowJpegCamera;
import com.melviza.weathercamera.page.photo_edit.filter_choose.vo.FilterVO;
import com.melviza.weathercamera.page.photo_edit.sticker_choose.StickersFragment;
import com.melviza.weathercamera.page.setting.SettingActivity;
import com.melviza.weathercamera.page.take_photo.adapter.StickerRvAdapter.StickerVO;
import com.melviza.weathercamera.stickers.StickersEnum;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.schedulers.TestScheduler;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class PhotoEditActivityTest {
    /**
     * The colour expected at the centre of the watermark on saved images. It is always compared
     * through near, so the match need not be exact.
     */
    private static final int MARK = 0xFFE91E63; // ic_watermark

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Replaced in setUp before every test; every wait passes it to Host.waitFor.
     */
    private TestScheduler mTime;
    /**
     * Set only by open, so it stays null in tests that never open the editor, and close checks for
     * that.
     */
    private ActivityController<PhotoEditActivity> mController;
    private PhotoEditActivity mActivity;

    /** As the take-photo screen sends it: the photo file, its size, the sticker as JSON and the tab. */
    private void open(StickersEnum sticker, int menuIndex) {
        // Clears earlier outputs, because saved() returns the first matching file and a leftover
        // could be picked instead of this test's image.
        FileUtils.deleteAllInDir(FilePathUtils.IMAGE_PATH);
        File photo = new File(mApp.getCacheDir(), "photo.jpg");
        FileIOUtils.writeFileFromBytesByStream(photo, ShadowJpegCamera.photo());
        Router.navToPhotoEdit(mApp, null, GsonUtils.toJson(sticker), photo.getAbsolutePath(),
                ShadowJpegCamera.HEIGHT, ShadowJpegCamera.WIDTH, menuIndex);
        // The router only starts an activity. Its recorded intent is taken and used to build the
        // real activity, so the extras arrive exactly as the router packs them.
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), intent.getComponent().getClassName());
        mController = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup();
        mActivity = mController.get();
        // setup() returns before the preview has rendered: capture() stays null until then, and
        // sky() needs it.
        waitFor(() -> preview().capture() != null);
    }

    /** The screen's Rx delays run on a test clock (Host.rxClock). */
    @Before
    public void setUp() {
        mTime = Host.rxClock();
    }

    @After
    public void close() {
        // Skips an activity that is already destroyed, as in the save-then-leave test, which tears
        // it down itself.
        if (mController != null && !mActivity.isDestroyed()) mController.pause().stop().destroy();
    }

    private void waitFor(BooleanSupplier condition) {
        Host.waitFor(mTime, condition);
    }

    /** A pixel in the upper half (the sky) of the shown photo. */
    private int sky() {
        Bitmap shown = preview().capture();
        // Middle column at a quarter of the height; for a 720x960 capture this reads (360, 240).
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 4);
    }

    private <T extends View> T view(int id) {
        return mActivity.findViewById(id);
    }

    private GPUImageView preview() {
        return view(R.id.iv_fpe_preview);
    }

    private ViewPager2 pager() {
        return view(R.id.vp_fpe_stickers);
    }

    private boolean tabSelected(int id) {
        // Selection is read from text colour alone, so this works only while the selected colour
        // differs from the unselected one.
        return ((TextView) view(id)).getCurrentTextColor() == ColorUtils.getColor(R.color.template_selected);
    }

    @SuppressWarnings("unchecked")
    private <T> BaseQuickAdapter<T, ?> adapter(int rvId) {
        return (BaseQuickAdapter<T, ?>) ((RecyclerView) view(rvId)).getAdapter();
    }

    private List<StickerVO> stickers() {
        return this.<StickerVO>adapter(R.id.rv_fs).getData();
    }

    private boolean onlySelected(StickersEnum sticker) {
        for (StickerVO vo : stickers()) {
            if (vo.selected != (vo.stickersEnum == sticker)) return false;
        }
        return true;
    }

    /** Taps the data item at position, behind the list's header, once the list has laid it out. */
    private void tap(int rvId, int position) {
        RecyclerView rv = view(rvId);
        // The header count shifts data positions. For example, one header and position 4 give
        // adapter position 5.
        int at = adapter(rvId).getHeaderLayoutCount() + position;
        // The holder exists only once that item has been laid out, which may take scheduled work,
        // so it is awaited before clicking.
        waitFor(() -> rv.findViewHolderForAdapterPosition(at) != null);
        rv.findViewHolderForAdapterPosition(at).itemView.performClick();
    }

    private File saved() {
        // Only names ending in WM.jpg count. If several match, the first one listFiles returns is
        // used.
        File[] files = new File(FilePathUtils.IMAGE_PATH).listFiles((dir, name) -> name.endsWith("WM.jpg"));
        return files == null || files.length == 0 ? null : files[0];
    }

    private static Bitmap jpeg(File file) {
        byte[] bytes = FileIOUtils.readFile2BytesByStream(file);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void opensOnTheStickerAndTab_listAndPagerFollowEachOther() {
        open(StickersEnum.TIME2, 1);
        // Before any filter is applied, the sky region of the preview must match the camera
        // photo's sky colour.
        assertTrue(near(sky(), SKY));
        // TIME2 with tab index 1 must select the time tab and land on pager page 2, with the list
        // holding five stickers.
        waitFor(() -> tabSelected(R.id.tv_fpe_tt) && pager().getCurrentItem() == 2
                && pager().getVisibility() == View.VISIBLE && stickers().size() == 5);
        assertFalse(tabSelected(R.id.tv_fpe_wt) || tabSelected(R.id.tv_fpe_filter));

        // List to pager: tapping sticker 4 must move the pager to page 4 and select only TIME4.
        tap(R.id.rv_fs, 4);
        waitFor(() -> pager().getCurrentItem() == 4);
        assertTrue(onlySelected(StickersEnum.TIME4));

        // Pager to list: jumping to page 1 without smooth scrolling must move the list's selection
        // to TIME1.
        pager().setCurrentItem(1, false);
        waitFor(() -> onlySelected(StickersEnum.TIME1));

        view(R.id.iv_fpe_more).performClick();
        // The more button must start SettingActivity, and back must finish the editor.
        Intent next = shadowOf(mApp).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        view(R.id.iv_fpe_back).performClick();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void weatherStickerOpensTheWeatherTab_timeTabShowsTimeStickers() {
        open(StickersEnum.WEATHER5, 0);
        // WEATHER5 must open the weather tab on page 5, with both the pager and the list holding
        // 20 items.
        waitFor(() -> tabSelected(R.id.tv_fpe_wt) && pager().getCurrentItem() == 5
                && pager().getAdapter().getItemCount() == 20 && stickers().size() == 20);
        assertTrue(onlySelected(StickersEnum.WEATHER5));

        // Switching tabs must replace both the list and the pager contents with the five time
        // stickers.
        view(R.id.tv_fpe_tt).performClick();
        waitFor(() -> tabSelected(R.id.tv_fpe_tt) && stickers().size() == 5
                && pager().getAdapter().getItemCount() == 5);
        for (int i = 0; i < 5; i++) {
            assertEquals(StickersEnum.StickerCategory.TIME, stickers().get(i).stickersEnum.getCategory());
        }
    }

    @Test
    public void filterTabListsEveryFilter_tapSelectsItAndFiltersThePreview() {
        open(StickersEnum.TIME0, 2);
        // Tab index 2 is the filter tab. Its adapter may not exist yet when the wait starts, hence
        // the null check.
        waitFor(() -> tabSelected(R.id.tv_fpe_filter) && adapter(R.id.rv_ff) != null
                && adapter(R.id.rv_ff).getData().size() == FiltersEnum.values().length);
        List<FilterVO> filters = this.<FilterVO>adapter(R.id.rv_ff).getData();
        // The list must hold one item per FiltersEnum value in ordinal order, with only NORMAL
        // selected at first.
        for (FiltersEnum f : FiltersEnum.values()) {
            assertEquals(f, filters.get(f.ordinal()).getFilter());
            assertEquals(f == FiltersEnum.NORMAL, filters.get(f.ordinal()).isSelected());
        }

        // tap uses the ordinal as the data position, which relies on the order checked just above.
        tap(R.id.rv_ff, FiltersEnum.INVERT.ordinal());
        // corner gives -1 while a holder is not laid out, so the wait continues until both items
        // are bound and their marks have swapped.
        waitFor(() -> corner(FiltersEnum.INVERT) == View.VISIBLE && corner(FiltersEnum.NORMAL) == View.GONE);
        for (FilterVO vo : filters) {
            assertEquals(vo.getFilter() == FiltersEnum.INVERT, vo.isSelected());
        }
        // Inverting flips every channel, but ~ also zeroes the alpha, so OR-ing 0xFF000000
        // restores full opacity; for example, 0xFF336699 becomes 0xFFCC9966.
        assertTrue(near(sky(), ~SKY | 0xFF000000));
    }

    /** The shown item of a filter: its name must be the filter's; gives its corner mark's visibility. */
    private int corner(FiltersEnum filter) {
        RecyclerView.ViewHolder holder = ((RecyclerView) view(R.id.rv_ff))
                .findViewHolderForAdapterPosition(adapter(R.id.rv_ff).getHeaderLayoutCount() + filter.ordinal());
        // -1 is not a View visibility value, so a missing holder never satisfies the waits that
        // use this.
        if (holder == null) return -1;
        assertEquals(filter.getName(), ((TextView) holder.itemView.findViewById(R.id.tv_irvf_name)).getText());
        return holder.itemView.findViewById(R.id.iv_irvf_corner).getVisibility();
    }

    @Test
    public void saveWithWatermarkWritesAJpegMarkedTopRightAndScansIt() {
        // Set before open so the save is expected to carry the mark.
        SPManager.INSTANCE.setWaterMarkEnable(true);
        open(StickersEnum.TIME0, 1);
        view(R.id.iv_fpe_save).performClick();
        // Saving finishes asynchronously. The file must exist and its path must have been handed
        // to the media scanner, whose shadow records scanned paths.
        waitFor(() -> saved() != null
                && ShadowMediaScannerConnection.getSavedPaths().contains(saved().getAbsolutePath()));

        Bitmap jpeg = jpeg(saved());
        View container = view(R.id.fl_fpe_container);
        // The saved JPEG takes the pixel size of the editor's container view, not the size of the
        // camera photo.
        assertEquals(container.getWidth(), jpeg.getWidth());
        assertEquals(container.getHeight(), jpeg.getHeight());
        Bitmap mark = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_watermark);
        // Centre of the mark, expected 50 px in from the top and right edges. For a 1080 px wide
        // image and a 100x40 mark: x = 1080 - 50 - 50 = 980, y = 50 + 20 = 70.
        int x = jpeg.getWidth() - 50 - mark.getWidth() / 2, y = 50 + mark.getHeight() / 2;
        assertTrue(near(jpeg.getPixel(x, y), MARK));
        // One mark height lower the colour must no longer match, so the mark sits only in the
        // top-right area.
        assertFalse(near(jpeg.getPixel(x, y + mark.getHeight()), MARK));
    }

    @Test
    public void saveThenLeaveStillWritesTheJpeg() {
        SPManager.INSTANCE.setWaterMarkEnable(true);
        open(StickersEnum.TIME0, 1);
        view(R.id.iv_fpe_save).performClick();
        // The activity is destroyed right after the tap, so writing and scanning must carry on
        // past its lifetime. close() then skips it.
        mController.pause().stop().destroy();
        waitFor(() -> saved() != null
                && ShadowMediaScannerConnection.getSavedPaths().contains(saved().getAbsolutePath()));
        // Runs anything still posted to the main looper after the save, so a failure in that work
        // shows up in this test.
        shadowOf(getMainLooper()).idle();
        assertTrue(jpeg(saved()).getWidth() > 0);
    }

    @Test
    public void recreatedEditorIsOneEditorOnItsSticker() {
        open(StickersEnum.TIME2, 1);
        // Recreation restores fragments from saved state. Exactly one PhotoEditFragment must
        // remain afterwards, and it must reopen on the same tab and page.
        mController.recreate();
        mActivity = mController.get();
        int editors = 0;
        for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoEditFragment) editors++;
        }
        assertEquals(1, editors);
        waitFor(() -> tabSelected(R.id.tv_fpe_tt) && pager().getCurrentItem() == 2 && stickers().size() == 5);
    }

    @Test
    public void timeStickerListHoldsOnlyTimeStickers() {
        // A bare FragmentActivity hosts StickersFragment on its own, so the fragment must list its
        // five time stickers without the editor around it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, StickersFragment.newInstance(StickersEnum.TIME0)).commitNow();
        shadowOf(getMainLooper()).idle();
        RecyclerView rv = host.findViewById(R.id.rv_fs);
        List<?> shown = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        assertEquals(5, shown.size());
        for (Object vo : shown) {
            assertEquals(StickersEnum.StickerCategory.TIME, ((StickerVO) vo).stickersEnum.getCategory());
        }
    }

    @Test
    public void shareWithWatermarkOffSharesTheSavedImageUnmarked() {
        // With the watermark off, the shared image is expected to carry no mark.
        SPManager.INSTANCE.setWaterMarkEnable(false);
        open(StickersEnum.TIME0, 1);
        view(R.id.iv_fpe_share).performClick();
        Intent[] chooser = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polls. The wait stops at the first
        // activity started after the tap.
        waitFor(() -> (chooser[0] = shadowOf(mApp).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI's last segment must be the saved file's name, so sharing goes through
        // saving first.
        assertEquals(saved().getName(), stream.getLastPathSegment());

        Bitmap jpeg = jpeg(saved());
        Bitmap mark = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_watermark);
        // The same spot checked in the watermark test must not have the mark colour here.
        assertFalse(near(jpeg.getPixel(jpeg.getWidth() - 50 - mark.getWidth() / 2, 50 + mark.getHeight() / 2), MARK));
    }
}
