/*
 * Collects a message form (name, gender, phone, optional email and content) and submits it on a
 * background thread once every field passes. initViews wires the submit button, loading layer,
 * radio buttons, focus listeners and text watchers to helper classes that receive this activity.
 * The check methods each validate one field and show its check mark on success. validateForm
 * re-reads all inputs, clears their errors and reports only the first failing field, in the order
 * name, gender, phone, email, content. Most state fields are package-visible, so the listener,
 * handler and thread classes in this package can read or set them.
 */
package com.renlaria.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renlaria.R;
import com.renlaria.util.NetworkUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 加盟留言页面
 */
public class LeaveMessageActivity extends BaseActivity implements View.OnClickListener {

    AutoCompleteTextView emailInput, phoneInput, nameInput, genderInput;
    RadioButton maleButton, femaleButton;
    private String name, gender;
    String phone, email, content;
    /**
     * The gender check reads this flag rather than genderInput's text; nothing in this class sets
     * it to true.
     */
    boolean genderSelected = false;
    ImageView nameCheck, phoneCheck, emailCheck, contentCheck;
    private ImageView genderCheck;
    boolean submitting = false;
    private AppCompatEditText contentInput;
    String title;
    /**
     * Records the first field that failed validation so validateForm can move focus there after
     * all checks; checkEmail also sets it.
     */
    private View focusView;
    private boolean valid;

    /**
     * Each activity instance gets its own handler, which is constructed with a reference to the
     * activity.
     */
    Handler handler = new LeaveMessageHandler(this);

    /**
     * 监听文本输入框的内容变化
     *
     * @param view 文本输入框引用
     */
    private void watchText(final EditText view) {
        // The watcher receives both the activity and the watched view, so one watcher class can
        // serve the four text inputs.
        view.addTextChangedListener(new TextChangeWatcher(this, view));
    }

    /**
     * 设置单选按钮点击事件
     *
     * @param view 单选按钮引用
     */
    private void bindRadio(final RadioButton view) {
        // Both radio buttons get the same listener class, so selecting either gender is handled by
        // one code path.
        view.setOnClickListener(new ClearErrorsClickListener(this));
    }

    /**
     * 初始化本页面用户界面
     */
    private void initViews() {
        showMessage(getString(R.string.lm_warning));

        findViewById(R.id.btn_confirm_submit).setOnClickListener(this);
        loadingLayer = (RelativeLayout) findViewById(R.id.loading_layer);
        // The loading layer gets its own touch listener, so touches while it is visible go to that
        // listener and not to the form underneath.
        loadingLayer.setOnTouchListener(new LeaveMessageTouchListener(this));

        // 初始化各控件
        nameInput = (AutoCompleteTextView) findViewById(R.id.input_name);
        genderInput = (AutoCompleteTextView) findViewById(R.id.input_gender);
        phoneInput = (AutoCompleteTextView) findViewById(R.id.input_phone);
        emailInput = (AutoCompleteTextView) findViewById(R.id.input_email);
        contentInput = (AppCompatEditText) findViewById(R.id.input_content);
        maleButton = (RadioButton) findViewById(R.id.radio_male);
        femaleButton = (RadioButton) findViewById(R.id.radio_female);
        nameCheck = (ImageView) findViewById(R.id.name_check);
        genderCheck = (ImageView) findViewById(R.id.gender_check);
        phoneCheck = (ImageView) findViewById(R.id.phone_check);
        emailCheck = (ImageView) findViewById(R.id.email_check);
        contentCheck = (ImageView) findViewById(R.id.content_check);

        bindRadio(maleButton);
        bindRadio(femaleButton);

        // 为某些控件设置焦点变化监听器
        phoneInput.setOnFocusChangeListener(new FocusValidationListener(this));
        emailInput.setOnFocusChangeListener(new FocusValidationExtendedListener(this));
        contentInput.setOnFocusChangeListener(new FocusValidationFullListener(this));

        // 同时监听多个文本输入框的事件
        watchText(nameInput);
        watchText(phoneInput);
        watchText(emailInput);
        watchText(contentInput);
    }

    /**
     * 验证用户输入的邮箱地址是否符合规则
     */
    final void checkEmail() {
        // An empty email is neither an error nor marked valid, because the field is optional; only
        // a non-empty value that fails the pattern sets an error.
        email = emailInput.getText().toString().trim();
        // The pattern accepts a local part of letters, digits, underscore, hyphen or dot, an "@",
        // then either a bracketed dotted-number prefix or one or more dot-ended labels, and
        // finally 2 to 4 letters or 1 to 3 digits with an optional closing bracket.
        Pattern emailPattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher emailMatcher = emailPattern.matcher(email);
        boolean emailValid = emailMatcher.matches();
        if (!TextUtils.isEmpty(email) && !emailValid) {
            emailInput.setError("不支持此种邮箱格式！");
            focusView = emailInput;
        } else if (!TextUtils.isEmpty(email)) {
            emailCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 验证用户输入的手机号是否符合规则
     */
    final void checkPhone() {
        phone = phoneInput.getText().toString().trim();
        // The phone must be exactly 11 digits starting with 1 whose second digit is 3, 5, 7 or 8.
        // An 11-digit string starting 15 passes, while one starting 12 or only 10 digits long
        // fails.
        Pattern mobilePattern = Pattern.compile("^[1][3578][0-9]{9}$");
        Matcher mobileMatcher = mobilePattern.matcher(phone);
        boolean mobileValid = mobileMatcher.matches();
        if (!mobileValid) {
            // An empty string also fails the pattern, so emptiness is tested inside the failure
            // branch to choose the more specific message.
            if (TextUtils.isEmpty(phone)) {
                phoneInput.setError("联系方式不能为空！");
            } else {
                phoneInput.setError("请输入正确的手机号！");
            }
        } else {
            phoneCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 验证是否选择了性别
     */
    final void checkGender() {
        if (!genderSelected) {
            maleButton.setError("是帅哥吗？");
            femaleButton.setError("是美女不？");
            genderInput.setError("请选择性别！");
        } else {
            genderCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 验证姓名是否为空
     */
    final void checkName() {
        name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            nameInput.setError("姓名不能为空！");
        } else {
            nameCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提交留言
     */
    private void submit() {
        // The loading layer is shown before the thread starts. validateForm has just stored the
        // trimmed values in the fields, so those values are what the thread sees when it begins.
        if (validateForm()) {
            loadingLayer.setVisibility(View.VISIBLE);
            new SubmitMessageThread(this).start();
        }
    }

    /**
     * 验证所有表单项是否填写正确
     *
     * @return 是否填写正确
     */
    private boolean validateForm() {

        // Values are re-read here instead of trusting earlier focus-time checks, because a field
        // may have changed since it lost focus.
        name = nameInput.getText().toString().trim();
        gender = genderInput.getText().toString().trim();
        phone = phoneInput.getText().toString().trim();
        email = emailInput.getText().toString().trim();
        content = contentInput.getText().toString().trim();

        nameInput.setError(null);
        genderInput.setError(null);
        phoneInput.setError(null);
        emailInput.setError(null);
        contentInput.setError(null);

        // Both are reset on every call, so a failure from an earlier submit attempt cannot leak
        // into this result.
        focusView = null;
        valid = false;

        // 检查姓名字段
        if (TextUtils.isEmpty(name)) {
            nameInput.setError("姓名不能为空！");
            focusView = nameInput;
        }
        // 检查性别字段
        else if (!genderSelected) {
            maleButton.setError("是帅哥吗？");
            femaleButton.setError("是美女不？");
            genderInput.setError("请选择性别！");
            focusView = genderInput;
        }
        // 检查电话字段
        else {
            Pattern mobilePattern = Pattern.compile("^[1][3578][0-9]{9}$");
            Matcher mobileMatcher = mobilePattern.matcher(phone);
            boolean mobileValid = mobileMatcher.matches();
            if (!mobileValid) {
                if (TextUtils.isEmpty(phone)) {
                    phoneInput.setError("联系方式不能为空！");
                } else {
                    phoneInput.setError("请输入正确的手机号！");
                }
                focusView = phoneInput;
            }
            // 检查邮箱字段
            else if (!TextUtils.isEmpty(email)) {
                Pattern emailPattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
                Matcher emailMatcher = emailPattern.matcher(email);
                boolean emailValid = emailMatcher.matches();
                if (!emailValid) {
                    emailInput.setError("不支持此种邮箱格式！");
                    focusView = emailInput;
                }
                // 检查意见内容字段
                else if (content.length() < 10) {
                    if (TextUtils.isEmpty(content)) {
                        contentInput.setError("意见内容不能为空！");
                    } else {
                        contentInput.setError("内容不得少于10个字！");
                    }
                    focusView = contentInput;
                } else {
                    // valid becomes true only here and at the matching line below, i.e. only when
                    // every check passed.
                    valid = true;
                    contentCheck.setVisibility(View.VISIBLE);
                    // The email check mark is set only in this branch, because it is reached only
                    // when an email was entered and matched.
                    emailCheck.setVisibility(View.VISIBLE);
                }
            }
            // 检查意见内容字段
            else if (content.length() < 10) {
                if (TextUtils.isEmpty(content)) {
                    contentInput.setError("意见内容不能为空！");
                } else {
                    contentInput.setError("内容不得少于10个字！");
                }
                focusView = contentInput;
            } else {
                valid = true;
                contentCheck.setVisibility(View.VISIBLE);
            }
        }

        if (focusView != null) {
            // Focus moves to the failing field only after all errors are set, so the user lands on
            // the first problem.
            focusView.requestFocus();
        }
        return valid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_submit:
                // The keyboard is hidden before the network check, so it also closes when the "no
                // network" toast is shown.
                hideKeyboard();
                if (NetworkUtil.isOnline(this)) {
                    submit();
                } else {
                    Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);
        title = getIntent().getStringExtra("title");
        // When the caller passes no title or an empty one, a fixed default title is stored
        // instead.
        if (TextUtils.isEmpty(title)) {
            title = "加盟费";
        }
        initViews();
    }

}
