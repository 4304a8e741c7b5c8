/*
 * Runs a square weather-photo camera screen: it shows a live preview from the device camera, takes
 * or imports a picture, cuts it to a square under a pager of weather overlay layouts, and then
 * saves, shares or enhances the result. Lifecycle callbacks drive the flow: onCreate caches screen
 * size and cached weather, onCreateView builds the two bottom pages, the overlay pager and the
 * settings pager, onResume opens the camera and starts the weather and location requests, and
 * onPause releases them again. Photo state lives in shared fields (photoBitmap, hdBitmap,
 * screenshotBitmap, matrix, photoTaken, cameraOpened) that the capture, import, share and close
 * paths all read and reset. Several helpers (callbacks, runnables, tasks and a Handler) receive
 * this fragment and work on those fields from outside the class.
 */
package com.melviza.weathercamera;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melviza.weathercamera.adapter.SetPagerAdapter;
import com.melviza.weathercamera.base.AppConfig;
import com.melviza.component_base.base.BaseApp;
import com.melviza.weathercamera.base.PreviewHelper;
import com.melviza.weathercamera.bean.UnlockpackVO;
import com.melviza.weathercamera.bean.WeatherVO;
import com.melviza.weathercamera.bean.WundergroundVO;
import com.melviza.weathercamera.util.AppInfo;
import com.melviza.component_base.util.BitmapUtils;
import com.melviza.weathercamera.util.HdProcessor;
import com.melviza.weathercamera.util.LocationHelper;
import com.melviza.weathercamera.util.ObjectCache;
import com.melviza.weathercamera.util.Preferences;
import com.melviza.weathercamera.util.WeatherRequester;
import com.melviza.weathercamera.view.EnableGpsDialogFragment;
import com.blankj.utilcode.util.UriUtils;
import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The fragment is its own accelerometer listener, used to track how the device is held at capture
 * time, and its own click listener for the bottom-page buttons; the capture button, the settings
 * buttons and the preview surface use separate listener objects.
 */
@SuppressWarnings("deprecation")
public class CameraFragment extends Fragment implements SensorEventListener,
		View.OnClickListener {

	ViewPager bottomPager;
	private LinearLayout topTitleLayout;

	private Button cameraBtn;

	LayoutInflater inflater;
	/**
	 * Inflated overlay layouts for the current model, rebuilt by setCameraModel; bottomViews holds
	 * the camera page at index 0 and the share page at index 1.
	 */
	ArrayList modelViews = new ArrayList();
	ArrayList bottomViews = new ArrayList();

	private FrameLayout photoContainer;
	private RelativeLayout mainLayout;

	private SensorManager sensorManager;
	private Sensor accelerometer;

	ViewPager mainPager;
	/**
	 * Created during construction with this fragment; it is attached to mainPager only once
	 * weatherData is non-null.
	 */
	PagerAdapter mainAdapter = new ModelPagerAdapter(this);

	Camera.Parameters cameraParams;
	private Camera.CameraInfo cameraInfo;
	private SurfaceView previewSurface;

	LinearLayout loadingLayout, loadingLayer;
	private ImageView loadingImg;
	Button backtakeModeBtn;
	ImageButton settingsBackBtn, settingsCloseBtn;
	private LinearLayout shareCloseBtn;
	LinearLayout hdBtn, tipsLayout, systemCameraAlert;
	ImageView hdImg;
	TextView loadingTxt, pageAlertTxt;
	private Button facebookBtn;
	private LinearLayout weixinBtn;
	private LinearLayout configBtn;
	private LinearLayout pagesLayout, settingsTopLayout;
	LinearLayout pageIndicatorLayout;
	/**
	 * Set by onSensorChanged to 3 or 6; loadPhotoBitmap turns the cut photo by -90 degrees when it
	 * is 3.
	 */
	private int deviceRotation;

	ImageView photoImg;

	Camera camera;
	SurfaceHolder surfaceHolder = null;

	/**
	 * Shared transform for the photo paths: cropToSquare resets it, loadPhotoBitmap builds on it,
	 * and closing the share page replaces it with a new identity matrix.
	 */
	private Matrix matrix = new Matrix();
	/**
	 * Holds a Camera.CameraInfo facing constant, 0 for back or 1 for front; readCameraInfo and
	 * setCameraDisplayOrientation also pass it on as a camera id.
	 */
	int cameraFacing = 0;

	private int previewWidth, previewHeight;

	/**
	 * Static, so raising it to 1080 in onCreate holds for every later instance in the process.
	 */
	private static int maxPreviewWidth = 880;

	ImageView[] pageIndicators;

	/**
	 * Handler on the main thread, handed to weatherRequester in startLoading; the gallery path on
	 * older platforms posts message 3 to it.
	 */
	Handler uiHandler = new UiHandler(this);

	/**
	 * Both stay 0 unless set from outside this class; configureCamera skips its surface sizing
	 * when both are 0.
	 */
	int viewWidth, viewHeight;
	Bitmap photoBitmap;
	Bitmap hdBitmap;
	AnimationDrawable loadingAnimation;
	AlphaAnimation fadeAnimation;

	/**
	 * Cleared when the share page closes.
	 */
	private ArrayList pendingPaths = new ArrayList();
	String photoFilePath;
	String photoFileName;
	String savedPhotoPath;
	private Bitmap screenshotBitmap;

	/**
	 * True from showTakenPhoto until the preview is shown again; it decides whether onResume
	 * reopens the camera and whether onSaveInstanceState writes anything.
	 */
	public boolean photoTaken = false;
	boolean weatherReady = false;
	/**
	 * Guards against opening the camera twice; releaseCamera clears it, and showCameraPreview sets
	 * it even when opening fails.
	 */
	private boolean cameraOpened = false;

	Uri photoUri;

	/**
	 * Request codes for startActivityForResult, matched in onActivityResult.
	 */
	final static int TAKE_PHOTO = 2;
	final static int TAKE_FROM_GALLERY = 1;

	/**
	 * Height of the bottom pager, computed in onCreateView from the space left below the square
	 * preview.
	 */
	private int bottomHeight;

	private WeatherRequester weatherRequester;
	WeatherVO weatherData;
	WundergroundVO wundergroundData;
	JSONObject weatherJson;

	int[] modelLayoutsA;
	int[] modelLayoutsB;

	private SetPagerAdapter settingsAdapter;
	ViewPager settingsPager;
	TextView settingsTitleTxt;
	Button settingsDoneBtn;
	ArrayList cachedList;

	private UnlockpackVO unlockPack;

	private LocationHelper locationHelper;

	private int cameraOrientation = 0;

	/**
	 * 0 shows photoBitmap and 1 shows hdBitmap; the hd button toggles it and closing the share
	 * page resets it to 0.
	 */
	int hdMode = 0;
	private int settingsOffset;
	private boolean settingsOpen = false;
	/**
	 * Appended to the saved file name so that each share writes a new file.
	 */
	private int saveCounter = 1;

	private IWXAPI wxApi;
	/**
	 * Set once in onCreate from the installed app's reported API level; shareToWeixin checks it
	 * before building a request.
	 */
	private boolean weixinApiSupported = false;

	PreviewHelper previewHelper;
	/**
	 * Both are created during construction with this fragment.
	 */
	Camera.PictureCallback pictureCallback = new CapturePictureCallback(this);
	private PagerAdapter bottomAdapter = new BottomPagerAdapter(this);

	HdProcessor hdProcessor;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Reads an unlock payload from the launching intent, if its data URI has one. The first
	 * "param" query value is parsed as a JSON UnlockpackVO, and UnlockTask only starts when both
	 * id and code are non-empty. A missing parameter makes get(0) throw, and that error, like a
	 * parse error, is printed and ignored.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Names the photo from the current time in milliseconds, such as WE_1700000000000.jpg;
		// saveScreenshot derives numbered share files from this name.
		photoFileName = "WE_" + System.currentTimeMillis() + ".jpg";
		if (getActivity().getIntent() != null
				&& getActivity().getIntent().getData() != null) {
			try {
				shareParam = getActivity().getIntent().getData()
						.getQueryParameters("param").get(0);
				unlockPack = gson.fromJson(shareParam, UnlockpackVO.class);
				if (unlockPack != null
						&& !TextUtils.isEmpty(unlockPack.id)
						&& !TextUtils.isEmpty(unlockPack.code)) {
					new UnlockTask(this, (byte) 0).execute(new Void[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only RESULT_OK results are handled; a cancelled pick or capture changes nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK)
			switch (requestCode) {
			// The gallery image is decoded at a reduced size: BitmapUtils picks a sample size
			// aimed at half the screen width in both dimensions, and cropToSquare then scales it
			// to 640 px on its short side.
			case TAKE_FROM_GALLERY:
				Uri uri = data.getData();
				// uri is dereferenced here, so a result intent without data throws before any
				// decoding.
				Log.e("uri", uri.toString());
				ContentResolver cr = getActivity().getContentResolver();
				try {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					// The first pass reads only the dimensions. It consumes the stream, so a
					// second one is opened for the real decode. Each stream is closed after use.
					try (InputStream in = cr.openInputStream(uri)) {
						BitmapFactory.decodeStream(in, null, opts);
					}
					opts.inSampleSize = BitmapUtils.calculateInSampleSize(opts,
							AppConfig.screenWidth / 2, AppConfig.screenWidth / 2);
					opts.inJustDecodeBounds = false;
					try (InputStream in = cr.openInputStream(uri)) {
						photoBitmap = BitmapFactory.decodeStream(in, null, opts);
					}
				} catch (IOException e) {
					Log.e("Exception", e.getMessage(), e);
				}
				// Before Honeycomb the crop and display are done through the Handler; otherwise
				// they run right here and the bottom pager moves to the share page.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
					uiHandler.sendEmptyMessage(3);
				else {
					cropToSquare();
					showTakenPhoto();
					bottomPager.setCurrentItem(1, true);
				}
				break;
			case TAKE_PHOTO:
				// The camera result is handled on a worker thread so that file decoding does not
				// block the main thread.
				new Thread(new PhotoResultRunnable(this)).start();
				break;
			default:
				break;
			}
	}

	/**
	 * Sets up the Weixin API, the accelerometer, the helpers and cached weather before any view
	 * exists. The screen size in AppConfig is filled only when it is still 0, so a value already
	 * set elsewhere is kept.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(BaseApp.Companion.getContext(), "YOUR_WEIXIN_APP_ID");
		wxApi.registerApp("YOUR_WEIXIN_APP_ID");

		// Weixin sharing is enabled only when the installed app reports at least this API level.
		if (wxApi.getWXAppSupportAPI() >= 553779201){
			weixinApiSupported = true;
		}else{
			weixinApiSupported = false;
		}

		sensorManager = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		getActivity().getLayoutInflater();
		inflater = LayoutInflater.from(getActivity());
		gson = new Gson();
		locationHelper = new LocationHelper();
		weatherRequester = new WeatherRequester();
		// Weather cached from an earlier run is read at once, so the overlays can show before a
		// new request returns; it is copied into AppConfig.weather only when its result code is 0.
		weatherData = (WeatherVO) ObjectCache.read("weather");

		if (weatherData != null && weatherData.result == 0)
			AppConfig.weather = weatherData;

		if (AppConfig.screenHeight == 0) {
			Display display = getActivity().getWindowManager()
					.getDefaultDisplay();
			AppConfig.screenWidth = display.getWidth();
			AppConfig.screenHeight = display.getHeight();
		}

		// On screens at least 1080 px wide the preview width cap rises from 880 to 1080.
		if (AppConfig.screenWidth >= 1080)
			maxPreviewWidth = 1080;
	}

	/**
	 * Adds "save to album" as Menu.FIRST + 1, which onOptionsItemSelected handles, and "cancel" as
	 * Menu.FIRST + 2, which falls through to the default.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.add(Menu.NONE, Menu.FIRST + 1, 1, R.string.save_to_album);
		menu.add(Menu.NONE, Menu.FIRST + 2, 1, R.string.cancel);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Builds the whole screen. The heights are fractions of the space left once the square photo,
	 * screenHeight minus screenWidth, is removed; on a 1080x1920 screen that space is 840 px,
	 * giving a bottom of 498, a top of 210 and an indicator row of 131.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.camera_main, container,
				false);
		bottomPager = view.findViewById(R.id.bottom_viewpager);
		// 840 times 0.59375 is 498.75, which the cast truncates to 498.
		bottomHeight = (int) ((AppConfig.screenHeight - AppConfig.screenWidth) * 0.59375);
		// panelHeight briefly holds the bottom height so that the bottom pager and loadingLayer
		// are sized from it; it is overwritten further down.
		AppConfig.panelHeight = bottomHeight;
		bottomPager.getLayoutParams().height = AppConfig.panelHeight;

		View cameraBottomView = this.inflater.inflate(
				R.layout.bottom_camera_viewpager, null);
		cameraBtn = cameraBottomView.findViewById(R.id.camera_btn);
		cameraBtn.setOnClickListener(cameraClickListener);
		backtakeModeBtn = cameraBottomView
				.findViewById(R.id.backtake_mode_btn);
		backtakeModeBtn.setOnClickListener(this);
		albumBtn = cameraBottomView.findViewById(R.id.album_btn);
		albumBtn.setOnClickListener(this);
		setBtn = cameraBottomView.findViewById(R.id.set_btn);
		setBtn.setOnClickListener(this);
		lightCheckBox = cameraBottomView.findViewById(R.id.light_btn);
		bottomViews.add(cameraBottomView);

		View shareBottomView = this.inflater.inflate(
				R.layout.bottom_share_viewpager, null);
		shareCloseBtn = shareBottomView
				.findViewById(R.id.close_btn);
		shareCloseBtn.setOnClickListener(this);
		hdBtn = shareBottomView.findViewById(R.id.hd_btn);
		hdBtn.setOnClickListener(this);
		hdImg = shareBottomView.findViewById(R.id.hd_img);
		loadingLayer = shareBottomView
				.findViewById(R.id.loading_layer);
		loadingLayer.getLayoutParams().height = AppConfig.panelHeight;
		// A null click listener still makes the layer clickable, so taps on it do not reach the
		// buttons beneath.
		loadingLayer.setOnClickListener(null);
		facebookBtn = shareBottomView.findViewById(R.id.share_btn);
		facebookBtn.setOnClickListener(this);
		weixinBtn = shareBottomView
				.findViewById(R.id.weixin_btn);
		weixinBtn.setOnClickListener(this);

		// Outside a Chinese locale the two share buttons are restyled; onClick switches their
		// targets on the same language test.
		if (!Locale.getDefault().getLanguage().equals("zh")) {
			facebookBtn.setBackgroundResource(R.drawable.btn_big_facebook_selector);
			ImageView imageView = shareBottomView
					.findViewById(R.id.weixin_img);
			imageView.setBackgroundResource(R.drawable.ico_instagram);
		}
		configBtn = shareBottomView
				.findViewById(R.id.config_btn);
		configBtn.setOnClickListener(this);
		bottomViews.add(shareBottomView);

		bottomPager.setAdapter(bottomAdapter);
		bottomPager.setOnTouchListener(new BottomPagerTouchListener(this));

		topTitleLayout = view.findViewById(R.id.top_titile_layout);
		AppConfig.topHeight = (int) ((AppConfig.screenHeight - AppConfig.screenWidth) * 0.25);
		// Whatever height remains for the middle area: 1920 - 498 - 210 = 1212 on the example
		// screen.
		AppConfig.panelHeight = AppConfig.screenHeight - bottomHeight - AppConfig.topHeight;
		topTitleLayout.getLayoutParams().height = AppConfig.topHeight;

		photoContainer = view.findViewById(R.id.photoLayout);
		mainLayout = view.findViewById(R.id.main_layout);
		loadingLayout = view.findViewById(R.id.loading_layout);
		loadingTxt = view.findViewById(R.id.loading_txt);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingTxt.setText(R.string.getlatlnging);
		systemCameraAlert = view
				.findViewById(R.id.alert_system_camera);
		pageAlertTxt = view.findViewById(R.id.pages_point_alert_txt);
		tipsLayout = view
				.findViewById(R.id.tips_changemodel_layout);
		loadingImg = view.findViewById(R.id.loading_img);

		photoImg = view.findViewById(R.id.photo_img);
		previewSurface = view.findViewById(R.id.cameraView);
		surfaceHolder = previewSurface.getHolder();
		surfaceHolder.addCallback(surfaceCallback);
		// Push buffers are required by the old Camera API on early platforms; later platforms
		// ignore this call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		previewHelper = new PreviewHelper(this);
		mainPager = view.findViewById(R.id.viewpager);
		pageIndicatorLayout = view
				.findViewById(R.id.pages_point_layout);
		pagesLayout = view.findViewById(R.id.pages_layout);
		AppConfig.indicatorHeight = (int) ((AppConfig.screenHeight - AppConfig.screenWidth) * 0.15625);
		pageIndicatorLayout.getLayoutParams().height = AppConfig.indicatorHeight;
		pagesLayout.getLayoutParams().height = AppConfig.indicatorHeight;
		// Preferences.getInt returns -1 for a value never stored, so model, temperature units and
		// language each default to 0.
		if (Preferences.getInt("curmodel") != -1) {
			AppConfig.curModel = Preferences.getInt("curmodel");
		} else {
			AppConfig.curModel = 0;
		}
		if (Preferences.getInt("curtempunits") != -1) {
			AppConfig.curTempUnits = Preferences.getInt("curtempunits");
		} else {
			AppConfig.curTempUnits = 0;
		}
		if (Preferences.getInt("curlanguage") != -1) {
			AppConfig.curLanguage = Preferences.getInt("curlanguage");
		} else {
			AppConfig.curLanguage = 0;
		}
		// Must run after mainPager and pageIndicatorLayout are found, because it fills both.
		setCameraModel(AppConfig.curModel);

		mainPager.setOnPageChangeListener(new ModelPageChangeListener(this));
		settingsTopLayout = view
				.findViewById(R.id.set_top_layout);
		settingsTitleTxt = view.findViewById(R.id.set_title_txt);
		settingsBackBtn = view.findViewById(R.id.back_btn);
		settingsBackBtn.setOnClickListener(new SettingsBackClickListener(this));
		settingsTopLayout.getLayoutParams().height = AppConfig.topHeight;
		settingsPager = view.findViewById(R.id.set_viewpager);
		settingsPager.setOnTouchListener(new SettingsPagerTouchListener(this));
		settingsAdapter = new SetPagerAdapter(this.inflater, this);
		settingsPager.setAdapter(settingsAdapter);
		settingsCloseBtn = view.findViewById(R.id.close_btn);
		settingsCloseBtn.setOnClickListener(new SettingsCloseClickListener(this));
		settingsDoneBtn = view.findViewById(R.id.done_btn);
		settingsDoneBtn.setOnClickListener(new SettingsDoneClickListener(this));
		LocationManager lm = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
		// Offers a dialog to enable GPS when the GPS provider is off; the screen still works
		// without it.
		if (!lm.isProviderEnabled( LocationManager.GPS_PROVIDER )) {
			EnableGpsDialogFragment f = new EnableGpsDialogFragment();
			f.show(getFragmentManager(), "dialog");
		}

		// Before Honeycomb the in-app preview is replaced by the prompt to use the system camera.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			showCameraFallback();
		}

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST + 1:
			// Saving runs on a worker thread so that writing the file does not block the menu.
			new Thread(new SaveToAlbumRunnable(this)).start();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Releases everything that onResume acquires: the sensor listener, the camera and both
	 * background requesters. The camera must be freed here so that other apps can open it.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
		sensorManager.unregisterListener(this);
		releaseCamera();
		if (weatherRequester != null)
			weatherRequester.stop();
		
		if(locationHelper != null) {
			locationHelper.stop();
		}
	}

	/**
	 * Restarts the weather and location requests only while no weather has arrived, and reopens
	 * the camera only when no photo is on screen, so that resuming on the share page keeps the
	 * photo.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
		if (!weatherReady) {
			startLoading();
		}
		try {
			if (!photoTaken) {
				showCameraPreview(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_UI);
	}

	/**
	 * State is written only while a photo is shown; otherwise the bundle holds nothing of this
	 * fragment's.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoTaken) {
			outState.putBoolean("isSetPhotoImg", photoTaken);
			outState.putString("mFilename", photoFileName);
			outState.putString("mFilepath", photoFilePath);
			outState.putString("mSavePhotoPath", savedPhotoPath);
		}
	}

	/**
	 * Turns gravity into a screen angle. With values[0] = 9.8 and values[1] = 0 (on its side), x
	 * is -9.8 and y is 0, atan2(0, -9.8) is 180 degrees, 90 - 180 = -90 wraps to 270, and
	 * deviceRotation becomes 3. Readings between 45 and 225, and exact multiples of 45, leave
	 * deviceRotation as it was.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = -event.values[0];
		float y = -event.values[1];
		float z = -event.values[2];
		float magnitude = x * x + y * y;
		// Only derive an orientation when the device is not lying flat
		if (magnitude * 4 >= z * z) {
			float oneEightyOverPi = (float) (180.0f / Math.PI);
			float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
			int orientation = 90 - Math.round(angle);
			while (orientation >= 360) {
				orientation -= 360;
			}
			while (orientation < 0) {
				orientation += 360;
			}
			if ((orientation > 45 && orientation < 135)
					|| (orientation > 135 && orientation < 225)) {
			} else if (orientation > 225 && orientation < 315) {
				deviceRotation = 3;
			} else if ((orientation > 315 && orientation < 360)
					|| (orientation > 0 && orientation < 45)) {
				deviceRotation = 6;
			}
		}
	}

	/**
	 * Picks the largest 4:3 picture size, sets the picture format and flash mode, and sizes the
	 * preview surface to that ratio before applying the parameters. It requires camera and
	 * cameraParams to be set. With sizes 640x480, 2048x1536 and 1920x1080, the first is the
	 * starting pick, 2048x1536 replaces it because it is wider and its ratio is exactly 4/3 as a
	 * double, and 1920x1080 is not wider.
	 */
	private void configureCamera(int surfaceWidth, int surfaceHeight) {
		Camera.Size optimalSize = null;
		List sizes = cameraParams.getSupportedPictureSizes();
		if (sizes != null) {
			// The starting pick is the first size listed, whatever its ratio; a size only replaces
			// it if it is wider and exactly 4:3.
			optimalSize = (Camera.Size) sizes.get(0);
			Iterator it = sizes.iterator();
			while (true) {
				if (!it.hasNext()) {
					break;
				}
				Camera.Size s = (Camera.Size) it.next();
				if (s.width > optimalSize.width) {
					double ratio = (double) s.width / s.height;
					if (ratio == 1.3333333333333333) {
						optimalSize.width = s.width;
						optimalSize.height = s.height;
					}
				}
			}
		}
		// Both of these Size reads need a non-null list; without one the camera's default picture
		// size stays in effect.
		if (this.cameraParams.getSupportedPictureSizes() != null) {
			this.cameraParams.setPictureSize(optimalSize.width,
					optimalSize.height);
		}

		cameraParams.getSupportedPreviewSizes();
		if(cameraParams.getSupportedFocusModes() != null) {
			cameraParams.getSupportedFocusModes().contains( Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		}

		if (cameraParams.getSupportedPictureFormats() != null
				&& cameraParams.getSupportedPictureFormats().contains(
						ImageFormat.JPEG)) {
			cameraParams.setPictureFormat(ImageFormat.JPEG);
		}

		if (cameraParams.getSupportedFlashModes() != null) {
			if (cameraParams.getSupportedFlashModes().contains(
					Camera.Parameters.FLASH_MODE_AUTO)) {
				cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
			}
		}
		if ((surfaceWidth == 0) && (surfaceHeight == 0)) {
		} else {
			Camera.Size size = cameraParams.getPictureSize();
			double imageWidth;
			double imageHeight;
			if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				imageWidth = size.width;
				imageHeight = size.height;
			} else {
				// The front camera always uses a 640x480 ratio for the preview, whatever its
				// picture size.
				imageWidth = 640d;
				imageHeight = 480d;
			}
			// The long side follows the picture ratio. With 2048x1536 and surfaceHeight 720 the
			// surface becomes 960x720, and in the other branch surfaceWidth 720 gives 720x960.
			if (surfaceWidth > surfaceHeight) {
				previewSurface.getLayoutParams().width = (int) (surfaceHeight * (imageWidth / imageHeight));
				previewSurface.getLayoutParams().height = surfaceHeight;
				previewWidth = (int) (surfaceHeight * (imageWidth / imageHeight));
				previewHeight = surfaceHeight;
				surfaceHolder.setFixedSize(previewWidth, previewHeight);
			} else {
				previewSurface.getLayoutParams().width = surfaceWidth;
				previewSurface.getLayoutParams().height = (int) (surfaceWidth * (imageWidth / imageHeight));
				previewWidth = surfaceWidth;
				previewHeight = (int) (surfaceWidth * (imageWidth / imageHeight));
				surfaceHolder.setFixedSize(previewWidth, previewHeight);
			}
		}
		// Parameters take effect only here, after every setting above has been made.
		camera.setParameters(cameraParams);
	}

	/**
	 * Computes the clockwise turn the preview needs so that it looks upright for the current
	 * display rotation. A back camera mounted at 90 with rotation 0 gives 90; a front camera at
	 * 270 gives 270, and (360 - 270) % 360 = 90, because the front preview is mirrored.
	 */
	private void setCameraDisplayOrientation(Activity activity, int cameraId) {
		cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, cameraInfo);
		int rotation = activity.getWindowManager().getDefaultDisplay()
				.getRotation();
		int degrees = 0;
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}
		int result;
		if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (cameraInfo.orientation + degrees) % 360;
			result = (360 - result) % 360;
		} else {
			result = (cameraInfo.orientation - degrees + 360) % 360;
		}
		camera.setDisplayOrientation(result);
	}

	Gson gson;

	/**
	 * Saves a new screenshot first so that savedPhotoPath names a fresh file, then sends it
	 * straight to the given activity rather than through a chooser. Nothing is sent if the file
	 * was not written, and any error is printed and ignored.
	 */
	private void shareWithApp(ResolveInfo resInfo) {
		try {
			saveScreenshot();
			final File image = new File(savedPhotoPath);
			if (image.exists()) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setComponent(new ComponentName(
						resInfo.activityInfo.packageName, resInfo.activityInfo.name));
				share.setType("image/*");
				// The file is passed as a content URI produced by UriUtils, not as a raw path.
				share.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(image));
				share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(share);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	String shareParam = "";

	private Button albumBtn;
	private Button setBtn;

	CheckBox lightCheckBox;

	/**
	 * With true it swaps the preview surface for the photo. With false it opens the back camera if
	 * needed and starts the preview in the order parameters, surface size, display orientation,
	 * preview display, start. cameraOpened is set even when opening throws, so a second call does
	 * nothing until releaseCamera clears it.
	 */
	private void showCameraPreview(boolean photoTaken) {
		if (photoTaken) {
			previewSurface.setVisibility(View.GONE);
			photoImg.setImageBitmap(photoBitmap);
			photoImg.setVisibility(View.VISIBLE);
		} else {
			try {
				if (camera == null && !cameraOpened) {
					camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
				}
				if (camera != null && !cameraOpened) {
					cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
					cameraParams = camera.getParameters();
					configureCamera(viewWidth, viewHeight);
					setCameraDisplayOrientation(getActivity(), cameraFacing);
					camera.setPreviewDisplay(surfaceHolder);
					photoImg.setVisibility(View.GONE);
					previewSurface.setVisibility(View.VISIBLE);
					bottomPager.setCurrentItem(0, true);
					camera.startPreview();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.photoTaken = false;
			cameraOpened = true;
		}
	}

	/**
	 * Requires pageIndicators to be sized for every position first; only position 0 starts with
	 * the focused dot.
	 */
	private void addPageIndicator(int position) {
		ImageView img = new ImageView(getActivity());
		if (position == 0) {
			img.setBackgroundResource(R.drawable.page_indicator_focused);
		} else {
			img.setBackgroundResource(R.drawable.page_indicator);
		}
		this.pageIndicatorLayout.addView(img);
		pageIndicators[position] = img;
	}

	private void removePageIndicators() {
		if (pageIndicatorLayout != null)
			pageIndicatorLayout.removeAllViews();
	}

	/**
	 * Shows the loading layer and starts both background requests; weather results come back
	 * through uiHandler.
	 */
	final void startLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		if (weatherRequester != null)
			weatherRequester.start(uiHandler);
		if (locationHelper != null)
			locationHelper.start();
	}

	/**
	 * Looks up the camera whose id equals cameraFacing and keeps its mount angle; cameraInfo must
	 * already exist.
	 */
	private void readCameraInfo() {
		Camera.getCameraInfo(cameraFacing, cameraInfo);
		cameraOrientation = cameraInfo.orientation;
	}

	/**
	 * Clears cameraOpened even with no camera, so that a failed open is tried again on resume.
	 */
	final void releaseCamera() {
		try {
			if (camera == null) {
				cameraOpened = false;
				return;
			}
			camera.stopPreview();
			camera.release();
			camera = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		cameraOpened = false;
	}

	/**
	 * Lists every activity that accepts ACTION_SEND with an image type; onClick searches this list
	 * for one package or activity.
	 */
	private List queryShareApps() {
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("image/*");
		PackageManager pManager = getActivity().getPackageManager();
		return pManager.queryIntentActivities(intent, 0);
	}

	/**
	 * Hides the in-app camera controls and overlays and shows the prompt to use the system camera;
	 * it is used before Honeycomb.
	 */
	private void showCameraFallback() {
		systemCameraAlert.setVisibility(View.VISIBLE);
		mainPager.setVisibility(View.GONE);
		lightCheckBox.setVisibility(View.INVISIBLE);
		backtakeModeBtn.setVisibility(View.INVISIBLE);
		loadingLayout.setVisibility(View.GONE);
		pageAlertTxt.setVisibility(View.VISIBLE);
		pageIndicatorLayout.setVisibility(View.GONE);
	}

	/**
	 * Clears AppInfo only while a photo is on screen.
	 */
	public final void resetPhotoState() {
		if (photoTaken) {
			AppInfo.reset();
		}
	}

	/**
	 * Page 1 animates to temperature units; page 2 jumps straight to language and shows the done
	 * button. Any other value is ignored.
	 */
	public final void setSettingsPage(int page) {
		switch (page) {
		case 1:
			settingsBackBtn.setVisibility(View.VISIBLE);
			settingsTitleTxt.setVisibility(View.VISIBLE);
			settingsCloseBtn.setVisibility(View.INVISIBLE);
			settingsTitleTxt.setText(R.string.temperature_units);
			settingsPager.setCurrentItem(page, true);
			break;
		case 2:
			settingsBackBtn.setVisibility(View.VISIBLE);
			settingsTitleTxt.setVisibility(View.VISIBLE);
			settingsTitleTxt.setText(R.string.language);
			settingsDoneBtn.setVisibility(View.VISIBLE);
			settingsCloseBtn.setVisibility(View.GONE);
			settingsPager.setCurrentItem(page, false);
			break;
		default:
			break;
		}
	}

	/**
	 * Slides the main layout left by the screen width less the settings button width to reveal the
	 * settings, or scrolls back to 0. On a 1080 px screen with a 120 px button the offset is 960.
	 */
	public final void setSettingsVisible(boolean visible) {
		if (visible) {
			settingsOpen = true;
			int width = setBtn.getWidth();
			settingsOffset = AppConfig.screenWidth - width;
			mainLayout.scrollTo(settingsOffset, 0);
			mainLayout.invalidate();
		} else {
			settingsOpen = false;
			mainLayout.scrollTo(0, 0);
			mainLayout.invalidate();
		}
	}

	/**
	 * Marks a photo as taken and writes it to the photo directory before showing it, then enables
	 * the save and cancel menu.
	 */
	public final void showTakenPhoto() {
		photoTaken = true;
		BitmapUtils.saveBitmap(photoBitmap, AppConfig.photoDir + File.separator + photoFileName);
		showCameraPreview(true);
		setHasOptionsMenu(true);
	}

	/**
	 * Rebuilds the overlay list and page dots for model 0 or 1; any other value leaves both empty.
	 * Each layout gets one dot, so the dot count always equals modelViews.size().
	 */
	public final void setCameraModel(int model) {
		modelViews = new ArrayList();
		switch (model) {
		case 0:
			modelLayoutsA = new int[] { R.layout.model_c_1_layout,
					R.layout.model_b_2_layout, R.layout.model_c_4_layout,
					R.layout.model_c_7_layout, R.layout.model_b_4_layout,
					R.layout.model_c_8_layout, R.layout.model_c_10_layout,
					R.layout.model_b_7_layout, R.layout.model_b_9_layout, };
			pageIndicators = new ImageView[modelLayoutsA.length];
			removePageIndicators();
			for (int i = 0; i < modelLayoutsA.length; i++) {
				View view = inflater.inflate(modelLayoutsA[i], null);
				modelViews.add(view);
				addPageIndicator(i);
			}
			break;
		case 1:
			modelLayoutsB = new int[] { R.layout.model_b_1_layout,
					R.layout.model_b_2_layout, R.layout.model_b_3_layout,
					R.layout.model_b_4_layout, R.layout.model_b_5_layout,
					R.layout.model_b_6_layout, R.layout.model_b_7_layout,
					R.layout.model_b_8_layout, R.layout.model_b_9_layout, };
			pageIndicators = new ImageView[modelLayoutsB.length];
			removePageIndicators();
			for (int i = 0; i < modelLayoutsB.length; i++) {
				View view = inflater.inflate(modelLayoutsB[i], null);
				modelViews.add(view);
				addPageIndicator(i);
			}
			break;
		default:
			break;
		}
		if (weatherData != null)
			mainPager.setAdapter(mainAdapter);
		// Starts far into the page range: nine layouts give item 900.
		mainPager.setCurrentItem(modelViews.size() * 100);
	}

	/**
	 * Scales the shorter side of photoBitmap to 640 px and cuts the centred 640x640 square. A
	 * 1280x960 photo scales by 640/960 to 853x640, and x = (853 - 640) / 2 = 106; a portrait
	 * 960x1280 becomes 640x853 with y = 106.
	 */
	public final void cropToSquare() {
		if (photoBitmap != null) {
			float scale = 1.0f;
			if (photoBitmap.getWidth() > photoBitmap.getHeight())
				scale = 640.0f / photoBitmap.getHeight();
			else
				scale = 640.0f / photoBitmap.getWidth();
			matrix.reset();
			matrix.postScale(scale, scale);
			photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0,
					photoBitmap.getWidth(), photoBitmap.getHeight(), matrix,
					true);
			int y = 0;
			int x;
			if (photoBitmap.getWidth() == 640) {
				y = (photoBitmap.getHeight() - 640) / 2;
				x = 0;
			} else {
				x = (photoBitmap.getWidth() - 640) / 2;
			}
			photoBitmap = Bitmap.createBitmap(photoBitmap, x, y, 640, 640);
		}
	}

	/**
	 * Sends the last screenshot to Weixin with a thumbnail; a nonzero target maps to scene 0 and
	 * zero maps to scene 1. If the app's API level is too low, a notice is posted to the main
	 * thread instead.
	 */
	public final void shareToWeixin(int scene_target) {
		try {
			if (!weixinApiSupported) {
				getActivity().runOnUiThread(new WeixinUnsupportedRunnable(this));
				return;
			}
			WXImageObject imgObj = new WXImageObject(screenshotBitmap);
			imgObj.imagePath = savedPhotoPath;

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			Bitmap thumbBmp = Bitmap.createScaledBitmap(screenshotBitmap, 150,
					150, true);
			req.scene = scene_target != 0 ? 0 : 1;
			msg.thumbData = com.tencent.mm.sdk.b.c.a(thumbBmp);
			// A 150x150 thumbnail over 32768 bytes is rebuilt at 120x120, which is not checked
			// again.
			if (msg.thumbData.length > 32768) {
				thumbBmp = Bitmap.createScaledBitmap(screenshotBitmap, 120,
						120, true);
				msg.thumbData = com.tencent.mm.sdk.b.c.a(thumbBmp);
			}
			req.transaction = "img" + System.currentTimeMillis();
			req.message = msg;
			wxApi.sendReq(req);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes the captured file at a sample size aimed at the screen, scales and turns it upright
	 * (mirrored for the front camera), then cuts a screen-width square below the top bar. It
	 * builds on the shared matrix, so it expects the matrix to be an identity on entry.
	 */
	public final void loadPhotoBitmap() {
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inJustDecodeBounds = true;
		// This first decode fills only outWidth and outHeight; the second one reads the pixels.
		BitmapFactory.decodeFile(photoFilePath, bitmapOptions);
		bitmapOptions.inSampleSize = BitmapUtils.calculateInSampleSize(bitmapOptions,
				AppConfig.screenWidth, AppConfig.screenHeight);
		bitmapOptions.inJustDecodeBounds = false;
		photoBitmap = BitmapFactory.decodeFile(photoFilePath, bitmapOptions);
		// A missing or undecodable file leaves no photo to turn or cut.
		if (photoBitmap == null)
			return;

		float scale = 1.0f;
		// A landscape decode, like every sensor frame, scales its height to the screen width:
		// 1600x1200 on a 1080-wide screen scales by 0.9, and the 90 degree turn makes it
		// 1080x1440.
		if (photoBitmap.getWidth() > photoBitmap.getHeight())
			scale = (float) AppConfig.screenWidth / photoBitmap.getHeight();
		else
			scale = (float) AppConfig.screenHeight / photoBitmap.getWidth();
		if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			matrix.postRotate(-90f);
			matrix.postScale(-scale, scale);
		} else {
			matrix.postScale(scale, scale);
			matrix.postRotate(90f);
		}
		if (photoBitmap != null) {
			// After the second decode outWidth and outHeight hold the decoded size, so the whole
			// bitmap goes through the matrix.
			photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0,
					bitmapOptions.outWidth, bitmapOptions.outHeight, matrix, false);
		}
		// The matrix is replaced here; when the device was held with deviceRotation 3 the square
		// is also turned by -90 degrees.
		if (deviceRotation == 3) {
			matrix = new Matrix();
			matrix.postRotate(-90f);
		} else
			matrix = new Matrix();

		// With a tall front preview, the cut starts two top-bar heights down when the photo is
		// tall enough, otherwise one.
		if (previewHeight > 1200 && cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
				&& topTitleLayout.getHeight() * 2 + AppConfig.screenWidth <= this.photoBitmap.getHeight()) {
			photoBitmap = Bitmap.createBitmap(photoBitmap, 0,
					topTitleLayout.getHeight() * 2, AppConfig.screenWidth, AppConfig.screenWidth, matrix,
					false);
		} else {
			photoBitmap = Bitmap.createBitmap(photoBitmap, 0,
					topTitleLayout.getHeight(), AppConfig.screenWidth, AppConfig.screenWidth, matrix,
					false);
		}
	}

	/**
	 * Captures the photo area with its overlays from the view's drawing cache and writes it to a
	 * new file. Starting from WE_123.jpg with saveCounter 1, the replaceAll gives WE_1231 and the
	 * saved name is WE_1231.jpg; the counter then goes up so that the next share gets a new name.
	 */
	public final void saveScreenshot() {
		try {
			photoContainer.setDrawingCacheEnabled(true);
			photoContainer.buildDrawingCache(true);
			// The cache bitmap is copied before the cache is turned off, because disabling it may
			// free that bitmap.
			screenshotBitmap = Bitmap.createBitmap(photoContainer.getDrawingCache());
			photoContainer.setDrawingCacheEnabled(false);
			savedPhotoPath = AppConfig.photoDir + File.separator + photoFileName.replaceAll(".jpg", saveCounter + "") + ".jpg";
			saveCounter++;
			BitmapUtils.saveBitmap(screenshotBitmap, savedPhotoPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the same path as tapping the share page's close button.
	 */
	public final void closeShare() {
		onClick(shareCloseBtn);
	}

	/**
	 * Dispatches taps from the bottom pages by view identity. The three share buttons refuse to
	 * act until weather has arrived; the others act at once.
	 */
	@Override
	public void onClick(View view) {
		if (view == facebookBtn) {
			if (!weatherReady)
				Toast.makeText(getActivity(), R.string.getweathering, Toast.LENGTH_SHORT).show();
			else {
				// Outside a Chinese locale this button sends to one installed package and shows a
				// toast if it is missing; in a Chinese locale it runs the share runnable on a
				// worker thread.
				if (!Locale.getDefault().getLanguage().equals("zh")) {
					boolean isFacebook_installed = false;
					List resolveInfoList = queryShareApps();
					Iterator it = resolveInfoList.iterator();
					while (it.hasNext()) {
						ResolveInfo resInfo = (ResolveInfo) it.next();
						if (resInfo.activityInfo.packageName
								.equals("com.facebook.katana")) {
							shareWithApp(resInfo);
							isFacebook_installed = true;
							break;
						}
					}
					if (!isFacebook_installed) {
						Toast.makeText(getActivity(), R.string.share_no_install, Toast.LENGTH_LONG).show();
					}
				} else {
					new Thread(new ShareButtonRunnable(this)).start();
				}
			}

		} else if (view == weixinBtn) {
			if (!weatherReady)
				Toast.makeText(getActivity(), R.string.getweathering, Toast.LENGTH_SHORT).show();
			else {
				if (!Locale.getDefault().getLanguage().equals("zh")) {
					boolean isInstagram_installed = false;
					List resolveInfoList = queryShareApps();
					Iterator it = resolveInfoList.iterator();
					while (it.hasNext()) {
						ResolveInfo resInfo = (ResolveInfo) it.next();
						// This button matches on the activity class name instead of the package
						// name.
						if (resInfo.activityInfo.name
								.equals("com.instagram.android.activity.MainTabActivity")) {
							shareWithApp(resInfo);
							isInstagram_installed = true;
							break;
						}
					}
					if (!isInstagram_installed) {
						Toast.makeText(getActivity(), R.string.share_no_install, Toast.LENGTH_LONG).show();
					}
				} else {
					new Thread(new WeixinButtonRunnable(this)).start();
				}
			}

		} else if (view == configBtn) {
			if (!weatherReady)
				Toast.makeText(getActivity(), R.string.getweathering, Toast.LENGTH_SHORT).show();
			else{
				// Saves a fresh screenshot and offers it through the system chooser to any app
				// that accepts images.
				saveScreenshot();
				final File image = new File(savedPhotoPath);
				if (image.exists()) {
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("image/*");
					share.putExtra(Intent.EXTRA_SUBJECT, "分享");
					share.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(image));
					startActivity(Intent.createChooser(share,getActivity().getTitle()));
				}
			}

		} else if (view == albumBtn) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			intent.putExtra("return-data", true);
			// The picked image comes back in onActivityResult as TAKE_FROM_GALLERY.
			startActivityForResult(intent, TAKE_FROM_GALLERY);

		} else if (view == setBtn) {
			if (!settingsOpen) {
				setSettingsVisible(true);
			} else {
				setSettingsVisible(false);
			}

		} else if (view == backtakeModeBtn) {
			if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
			} else {
				cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
			}
			setHasOptionsMenu(false);
			int cameraCount = Camera.getNumberOfCameras();
			cameraInfo = new Camera.CameraInfo();
			try {
				for (int i = 0; i < cameraCount; i++) {
					Camera.getCameraInfo(i, cameraInfo);
					if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
							releaseCamera();
							// Only the front branch unchecks the light box after switching.
							if (!cameraOpened)
								camera = Camera.open(i);
							try {
								readCameraInfo();
								cameraParams = camera.getParameters();
								configureCamera(viewWidth, viewHeight);
								if (camera != null && !cameraOpened) {
									setCameraDisplayOrientation(getActivity(), cameraFacing);
									camera.setPreviewDisplay(surfaceHolder);
									camera.startPreview();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							cameraOpened = true;
							lightCheckBox.setChecked(false);
							break;
						}
					} else {
						if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
							releaseCamera();
							if (!cameraOpened)
								camera = Camera.open(i);
							try {
								readCameraInfo();
								cameraParams = camera.getParameters();
								configureCamera(viewWidth, viewHeight);
								if (camera != null && !cameraOpened) {
									setCameraDisplayOrientation(getActivity(), cameraFacing);
									camera.setPreviewDisplay(surfaceHolder);
									camera.startPreview();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							cameraOpened = true;
							break;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

		} else if (view == shareCloseBtn) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				photoTaken = false;
				showCameraFallback();
				bottomPager.setCurrentItem(0, true);
			} else {
				showCameraPreview(false);
			}
			// Resets the shared matrix so that the next capture starts from an identity transform.
			matrix = new Matrix();
			pendingPaths = new ArrayList();
			hdBtn.setBackgroundResource(R.drawable.btn_bg_selector);
			hdMode = 0;
			if (hdBitmap != null) {
				photoImg.setImageBitmap(null);
				hdBitmap.recycle();
				hdBitmap = null;
			}
			if (screenshotBitmap != null) {
				screenshotBitmap.recycle();
				screenshotBitmap = null;
			}
			if (photoBitmap != null) {
				photoImg.setImageBitmap(null);
				photoBitmap.recycle();
				photoBitmap = null;
			}

		} else if (view == hdBtn) {
			if (hdMode == 0) {
				if (hdBitmap != null) {
					hdMode = 1;
					hdBtn.setBackgroundResource(R.drawable.btn_bg_pressed);
					photoImg.setImageBitmap(hdBitmap);
				} else {
					hdProcessor = new HdProcessor();
					new HdTask(this).execute();
				}
			} else {
				photoImg.setImageBitmap(photoBitmap);
				hdBtn.setBackgroundResource(R.drawable.btn_bg_selector);
				hdMode = 0;
			}

		}
	}

	/**
	 * Both listener fields are created during construction with this fragment; onCreateView
	 * attaches them to the capture button and the preview surface.
	 */
	private View.OnClickListener cameraClickListener = new CaptureClickListener(this);

	SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);
}
