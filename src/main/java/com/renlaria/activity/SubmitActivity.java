/*
 * Form for submitting a brand, a description, a phone number and an optional QQ number. Helper
 * focus listeners and text watchers are attached to the fields, and checkBrand, checkDescription
 * and checkPhone each mark a single field. The submit button checks the network and validates the
 * whole form. Only when it passes does it show the loading layer and start SubmitRequestThread.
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

import java.util.regex.Pattern;

public class SubmitActivity extends BaseActivity implements View.OnClickListener {

    AutoCompleteTextView brandInput;
    AppCompatEditText descriptionInput;
    private AutoCompleteTextView phoneInput;
    private AutoCompleteTextView qqInput;

    ImageView brandTick;
    ImageView descriptionTick;
    ImageView phoneTick;
    private ImageView qqTick;
    /**
     * These hold the trimmed inputs from the last check or validation.
     */
    String brand;
    String description;
    String phone;
    String qq;
    private View errorView;
    /**
     * errorView and valid are reset on every validateForm call, and errorView ends as the first
     * field that failed.
     */
    private boolean valid;

    Handler handler = new SubmitActivityHandler(this);

    private void watchInput(TextView txtView) {
        txtView.addTextChangedListener(new SubmitFieldTextWatcher(this, txtView));
    }

    private void initViews() {
        //标题
        showMessage(getString(R.string.submitMessage));

        findViewById(R.id.submit).setOnClickListener(this);
        // loadingLayer is assigned here because submit shows it; this screen does not assign
        // errorLayer.
        this.loadingLayer = (RelativeLayout) findViewById(R.id.layoutLoading);
        this.loadingLayer.setOnTouchListener(new SubmitTouchListener(this));
        brandInput = (AutoCompleteTextView) findViewById(R.id.edtSubmitBrand);
        descriptionInput = (AppCompatEditText) findViewById(R.id.edtSubmitDescription);
        phoneInput = (AutoCompleteTextView) findViewById(R.id.edtSubmitPhone);
        qqInput = (AutoCompleteTextView) findViewById(R.id.edtSubmitSize);
        brandTick = (ImageView) findViewById(R.id.imgSubmitBrandTick);
        descriptionTick = (ImageView) findViewById(R.id.imgSubmitDescription);
        phoneTick = (ImageView) findViewById(R.id.imgSubmitPhoneTick);
        qqTick = (ImageView) findViewById(R.id.imgSubmitSizeTick);
        descriptionInput.setOnFocusChangeListener(new SubmitDescriptionFocusListener(this));
        phoneInput.setOnFocusChangeListener(new SubmitPhoneFocusListener(this));
        qqInput.setOnFocusChangeListener(new SubmitQqFocusListener(this));

        // qqInput gets no text watcher, only a focus listener.
        watchInput(brandInput);
        watchInput(descriptionInput);
        watchInput(phoneInput);
    }

    final void checkPhone() {
        phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            phoneInput.setError("手机号不能为空！");
        } else if (!Pattern.compile("^[1][3578][0-9]{9}$").matcher(phone).matches()) {
            phoneInput.setError("请输入正确的手机号！");
        } else {
            phoneTick.setVisibility(View.VISIBLE);
        }
    }

    final void checkDescription() {
        description = descriptionInput.getText().toString().trim();
        // Length is counted after trimming, so "  abc  " gives 3 and the under-10 message. Only an
        // empty result gets the empty message.
        if (description.length() < 10) {
            if (TextUtils.isEmpty(description)) {
                descriptionInput.setError("内容不能为空！");
            } else {
                descriptionInput.setError("内容不得少于10个字！");
            }
        } else {
            descriptionTick.setVisibility(View.VISIBLE);
        }
    }

    final void checkBrand() {
        brand = brandInput.getText().toString().trim();
        if (TextUtils.isEmpty(brand)) {
            brandInput.setError("品牌名不能为空！");
        } else {
            brandTick.setVisibility(View.VISIBLE);
        }
    }

    private void submit() {
        if (validateForm()) {
            loadingLayer.setVisibility(View.VISIBLE);
            new SubmitRequestThread(this).start();
        }
    }

    private boolean validateForm() {
        brand = brandInput.getText().toString().trim();
        description = descriptionInput.getText().toString().trim();
        phone = phoneInput.getText().toString().trim();
		qq = qqInput.getText().toString().trim();
        // All four errors are cleared first so that only the first failing field shows one.
        brandInput.setError(null);
        descriptionInput.setError(null);
        phoneInput.setError(null);
        qqInput.setError(null);
        errorView = null;
        valid = false;
        // Fields are checked in form order and the chain stops at the first failure, so an empty
        // brand hides any phone error.
        if (TextUtils.isEmpty(brand)) {
            brandInput.setError("品牌名不能为空！");
            errorView = brandInput;
        } else if (description.length() < 10) {
            if (TextUtils.isEmpty(description)) {
                descriptionInput.setError("内容不能为空！");
            } else {
                descriptionInput.setError("内容不得少于10个字！");
            }
            errorView = descriptionInput;
        } else if (!Pattern.compile("^[1][3578][0-9]{9}$").matcher(phone).matches()) {
            if (TextUtils.isEmpty(phone)) {
                phoneInput.setError("联系方式不能为空！");
            } else {
                phoneInput.setError("请输入正确的手机号！");
            }
            errorView = phoneInput;
        }else if(!TextUtils.isEmpty(qq)&&!Pattern.compile("[1-9][0-9]{4,11}").matcher(qq).matches()){
            qqInput.setError("请输入5~12位QQ号！");
            errorView = qqInput;
        } else{
            // The QQ tick appears only once the whole form is valid.
            if(!TextUtils.isEmpty(qq)) {
                qqTick.setVisibility(View.VISIBLE);
            }
            valid = true;
        }
        // Focus moves to the failing field so that its error is shown.
        if (errorView != null) {
            errorView.requestFocus();
        }
        return valid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                hideKeyboard();
                // Offline, a toast is shown and the form is not validated at all.
                if (NetworkUtil.isOnline(this)) {
                    submit();
                }else{
                    Toast.makeText(this,"无网络",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit);
        initViews();
    }
}
