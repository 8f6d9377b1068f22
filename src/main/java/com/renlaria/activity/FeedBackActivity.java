/*
 * Collects a feedback text, a mobile number and an email address, checks them, and when they pass
 * shows the loading layer and starts a FeedBackRequestThread with this activity. The submit button
 * runs the whole flow: it hides the keyboard, checks the network, then calls submit, which calls
 * validateAll. validateAll rereads and trims the three inputs into contentText, phoneText and
 * emailText, and it stops at the first field that fails. Each input also gets an
 * ErrorClearWatcher, and the phone and email boxes get their own focus listeners. The field-level
 * checks validateContent and validatePhone apply the same rules as validateAll.
 */
package com.renlaria.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlaria.R;
import com.renlaria.util.NetworkUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	AppCompatEditText contentEdit; // 意见建议的输入框
	ImageView contentOk; // 意见建议输入正确显示的对号
	AutoCompleteTextView phoneEdit; // 手机号码的输入框
	ImageView phoneOk; // 手机号码输入正确显示的对号
	private AutoCompleteTextView emailEdit; // 邮箱的输入框
	private ImageView emailOk; // 邮箱输入正确显示的对号

	private View errorView; // 输入有误的输入框
	/**
	 * Written only by validateAll; it is true only after content, phone and email all pass in the
	 * same call.
	 */
	private boolean valid;

	String contentText; // 意见建议的文字内容
	String phoneText; // 手机号码的文字内容
	String emailText; // 邮箱的文字内容

	Handler handler = new FeedBackActivityHandler(this);

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initViews, because every findViewById there looks
		// inside it.
		this.setContentView(R.layout.activity_feedback);

		initViews();
	}

	/** 为输入框添加文本变化的监听 */
	private void addErrorWatcher(TextView textView) {
		textView.addTextChangedListener(new ErrorClearWatcher(this, textView));
	}

	/** 初始化所有按钮和其他控件 */
	private void initViews() {
		showMessage(getString(R.string.feedback));

		this.findViewById(R.id.submit_button).setOnClickListener(this);

		// loadingLayer is not declared here; submit shows it before the request thread starts.
		loadingLayer = (RelativeLayout) findViewById(R.id.loading_layer);
		loadingLayer.setOnTouchListener(new FeedBackTouchListener(this));

		contentEdit = (AppCompatEditText) findViewById(R.id.edittext_content);
		phoneEdit = (AutoCompleteTextView) findViewById(R.id.edittext_phone);
		emailEdit = (AutoCompleteTextView) findViewById(R.id.edittext_email);

		contentOk = (ImageView) findViewById(R.id.image_content_right);
		phoneOk = (ImageView) findViewById(R.id.image_phone_right);
		emailOk = (ImageView) findViewById(R.id.image_email_right);

		phoneEdit.setOnFocusChangeListener(new FeedBackPhoneFocusListener(this));
		emailEdit.setOnFocusChangeListener(new FeedBackEmailFocusListener(this));

		// Each of the three inputs gets its own ErrorClearWatcher, which is built with both this
		// activity and that input.
		addErrorWatcher(contentEdit);
		addErrorWatcher(phoneEdit);
		addErrorWatcher(emailEdit);
	}

	/**
	 * 验证手机号码，不需要传递参数
	 */
	final void validatePhone() {
		phoneText = phoneEdit.getText().toString().trim();
		// Needs exactly 11 digits: a leading 1, then one of 3, 5, 7 or 8, then nine more digits.
		// For example, "13812345678" matches, while "12812345678" fails on its second digit.
		Pattern pattern = Pattern.compile("^[1][3578][0-9]{9}$");
		Matcher matcher = pattern.matcher(phoneText);
		// An empty value and a wrong value get different messages. On a match the tick is shown,
		// but nothing here hides it again.
		if (!matcher.matches()) {
			if (TextUtils.isEmpty(phoneText)) {
				phoneEdit.setError("联系方式不能为空！");
			} else {
				phoneEdit.setError("请输入正确的手机号！");
			}
		} else {
			phoneOk.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 验证意见内容，不需要传递参数
	 */
	final void validateContent() {
		contentText = contentEdit.getText().toString().trim();
		// The length is counted after trimming. An input of 19 characters gets the "at least 20"
		// error, and an empty one gets the "cannot be empty" error.
		if (contentText.length() < 20) {
			if (TextUtils.isEmpty(contentText)) {
				contentEdit.setError("意见内容不能为空！");
			} else {
				contentEdit.setError("内容不得少于20个字！");
			}
		} else {
			contentOk.setVisibility(View.VISIBLE);
		}
	}

	/** 验证所有输入内容，通过后显示加载层并启动提交线程 */
	private void submit() {
		if (validateAll()) {
			loadingLayer.setVisibility(View.VISIBLE);
			new FeedBackRequestThread(this).start();
		}
	}

	/** 验证输入内容的有效性，不需要传递参数，返回内容是否全部验证通过 */
	private boolean validateAll() {
		contentText = contentEdit.getText().toString().trim();
		phoneText = phoneEdit.getText().toString().trim();
		emailText = emailEdit.getText().toString().trim();
		// Errors and state from an earlier press are cleared first, so only this call's result
		// stays on screen.
		contentEdit.setError(null);
		phoneEdit.setError(null);
		emailEdit.setError(null);
		errorView = null;
		valid = false;
		// The checks are nested. The phone is checked only once the content passes, and the email
		// only once the phone passes, so at most one field shows an error per call.
		if (contentText.length() < 20) {
			if (TextUtils.isEmpty(contentText)) {
				contentEdit.setError("意见内容不能为空！");
			} else {
				contentEdit.setError("内容不得少于20个字！");
			}
			errorView = contentEdit;
		} else {
			Pattern pattern = Pattern.compile("^[1][3578][0-9]{9}$");
			Matcher matcher = pattern.matcher(phoneText);
			if (!matcher.matches()) {
				if (TextUtils.isEmpty(phoneText)) {
					phoneEdit.setError("联系方式不能为空！");
				} else {
					phoneEdit.setError("请输入正确的手机号！");
				}
				errorView = phoneEdit;
			} else {
				Pattern pattern2 = Pattern.compile(
						"^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
				Matcher matcher2 = pattern2.matcher(emailText);
				if (!matcher2.matches()) {
					if (TextUtils.isEmpty(emailText)) {
						emailEdit.setError("邮箱不能为空！");
					} else {
						emailEdit.setError("不支持此种邮箱格式！");
					}
					errorView = emailEdit;
				} else {
					emailOk.setVisibility(View.VISIBLE);
					valid = true;
				}
			}
		}
		// Focus moves to the single field that failed, if there is one.
		if (errorView != null) {
			errorView.requestFocus();
		}
		return valid;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.submit_button:
			hideKeyboard();
			// When offline, only a toast is shown and no validation runs.
			if (NetworkUtil.isOnline(this)) {
				submit();
			} else {
				Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
