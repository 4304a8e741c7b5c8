/*
 * Handles the reply to a WeChat share: on creation it builds the SDK client, shows a result layout
 * and passes the launching intent to the SDK, which calls onResp; a zero error code shows a toast
 * and broadcasts "WXSDK_SEND_OK".
 */
package com.melviza.weathercamera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.melviza.weathercamera.R;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		setContentView(R.layout.weixin_share_result);
		// The client must be created above before the intent can be dispatched.
		api.handleIntent(getIntent(), this);
	}
	@Override
	public void onReq(BaseReq req) {
	}
	@Override
	public void onResp(BaseResp resp) {
		String result = "";
		// Only code 0 has a case, so other codes close the screen with no message.
		switch (resp.errCode) {
			case 0:
				result = "\u8f6c\u53d1\u6210\u529f";
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
				//发送成功的广播
				this.sendBroadcast(new Intent("WXSDK_SEND_OK"));
				break;
		}
		finish();
	}
}
