/*
 * When inject is called with a PhotoEditActivity, it copies extras from that activity's launch
 * Intent into its package-private fields. A field keeps its current value when its key is absent.
 * mPoint has no fallback and becomes null if key_point is missing.
 */
package com.melviza.weathercamera.page.photo_edit;

import android.graphics.PointF;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhotoEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhotoEditActivity substitute = (PhotoEditActivity)target;
    substitute.mPoint = (PointF) substitute.getIntent().getParcelableExtra("key_point");
    // getExtras() returns null when the Intent has no extras at all, so this check avoids calling
    // getString on null. The string fields fall back this way, while the int fields rely on
    // getIntExtra defaults instead.
    substitute.mJson = substitute.getIntent().getExtras() == null ? substitute.mJson : substitute.getIntent().getExtras().getString("key_bo", substitute.mJson);
    substitute.mPath = substitute.getIntent().getExtras() == null ? substitute.mPath : substitute.getIntent().getExtras().getString("key_photo_path", substitute.mPath);
    substitute.mWidth = substitute.getIntent().getIntExtra("key_bmp_width", substitute.mWidth);
    substitute.mHeight = substitute.getIntent().getIntExtra("key_bmp_height", substitute.mHeight);
    substitute.mMenuIndex = substitute.getIntent().getIntExtra("key_menu_index", substitute.mMenuIndex);
  }
}
