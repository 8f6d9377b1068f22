/*
 * Base screen for the app's activities. It locks portrait, registers each instance with
 * SystemApplication, builds a device info JSON and wraps GET requests with OkHttp. A subclass must
 * assign loadingLayer and errorLayer before it calls requestGet, since that method toggles both.
 */
package com.renlaria.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlaria.R;
import com.renlaria.app.SystemApplication;
import com.renlaria.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * Activity基类，主要提供错误信息显示屏蔽操作和设置屏幕显示参数，还有网络框架的封装
 */
public class BaseActivity extends AppCompatActivity {

	/**
	 * 加载前的信息显示布局 R.id.layoutLoading
	 */
	public RelativeLayout loadingLayer;
	/**
	 * 网络错误的信息显示布局 R.id.layoutError
	 */
	public RelativeLayout errorLayer;

	/**
	 * 请求对象
	 */
	private Call currentCall;

	/**
	 * 获取设备信息
	 * 
	 * @return 设备信息Json格式字符串
	 */
	public static String buildDeviceInfo(Context context) {
		// Stays null if any lookup or JSON step throws, so callers can receive null.
		String result = null;
		try {

			JSONObject deviceInfo = new JSONObject();
			String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();// 获取设备ID号
			String mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();// 获取设备MAC地址
			deviceInfo.put("mac", mac);
			// device_id takes the telephony ID when it is non-empty, else the MAC, else
			// Settings.Secure.ANDROID_ID. For example, with no telephony ID but a MAC present,
			// both keys hold the MAC.
			deviceInfo.put("device_id", !TextUtils.isEmpty(deviceId) ? deviceId : !TextUtils.isEmpty(mac) ? mac : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));// 获取安卓唯一的ID号
			result = deviceInfo.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 隐藏输入法键盘
	 */
	public void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Expects the current layout to contain txtTopMessage and btnBack. The back button is made
	 * visible and gets a FinishClickListener bound to this activity.
	 */
	public void showMessage(String msg) {
		((TextView) this.findViewById(R.id.txtTopMessage)).setText(msg);
		RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.btnBack);
		layout.setVisibility(View.VISIBLE);
		layout.setOnClickListener(new FinishClickListener(this));
	}

	/**
	 * 请求数据封装
	 */
	public void requestGet(String url, Callback callback) {
		// Offline, the error layer is shown with a toast and no request is made, and the loading
		// layer is left as it was. Online, the error layer is hidden and the loading layer shown
		// before the call is queued, and nothing here hides the loading layer again.
		if (NetworkUtil.isOnline(this)) {
			errorLayer.setVisibility(View.GONE);
			loadingLayer.setVisibility(View.VISIBLE);
			// A new OkHttpClient is built for each request, and currentCall is overwritten with
			// every new call.
			OkHttpClient client = new OkHttpClient();
			Request request = new Request.Builder().get().url(url).build();
			currentCall = client.newCall(request);
			currentCall.enqueue(callback);
		} else {
			errorLayer.setVisibility(View.VISIBLE);
			Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置为竖屏
		// Registers this instance with the application object each time an activity is created.
		SystemApplication.getInstance().addActivity(this);
		buildDeviceInfo(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.c.a.b.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.c.a.b.b(this);
	}
}
