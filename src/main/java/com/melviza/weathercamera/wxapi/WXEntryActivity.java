package com.melviza.weathercamera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.melviza.weathercamera.R;
import com.tencent.mm.sdk.openapi.a_2;
import com.tencent.mm.sdk.openapi.b_2;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.f;
import com.tencent.mm.sdk.openapi.n;

public class WXEntryActivity extends Activity implements f{
	
	private e api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = n.a(this, "YOUR_WECHAT_APP_ID");
		setContentView(R.layout.weixin_share_result);
		api.a(getIntent(), this);
	}
	@Override
	public void onReq(a_2 req) {
	}
	@Override
	public void onResp(b_2 resp) {
		String result = "";
		// Only code 0 shows the toast and sends the broadcast; any other code skips both.
		switch (resp.a) {
			case 0:
				result = "\u8f6c\u53d1\u6210\u529f";
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
				//发送成功的广播
				this.sendBroadcast(new Intent("WXSDK_SEND_OK"));
				break;
		}
		// Runs for every response code, so the activity closes after any result.
		finish();
	}
}
