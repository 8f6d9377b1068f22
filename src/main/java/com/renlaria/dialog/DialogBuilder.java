/*
 * Builds a dialog from the dialog_builder layout; its icon, title, divider, message, custom area
 * and two buttons are set through chained calls that each return the same dialog. The constructor
 * finds all child views up front, so any setter can be called before the dialog is shown. The
 * entrance effect and its duration are only stored. onStart reads them each time the dialog starts
 * and plays the animation on the root view.
 */
package com.renlaria.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlaria.R;

/**
 * 带图标、标题、内容、自定义视图和两个按钮的对话框，显示时播放进场动画
 */
public class DialogBuilder extends Dialog {

    private View rootView;
    private ImageView iconView;
    private TextView titleView, messageView;
    private View dividerView;
    private ViewGroup customLayout;
    private Button button1, button2;
    private AnimationType effect;
    /**
     * Animation length in milliseconds. It stays 0 unless withDuration is called, which makes the
     * shake finish at once.
     */
    private int duration;

    public DialogBuilder(Context context) {
        super(context);
        // Must come before setContentView, because the window rejects feature requests once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_builder, null);
        iconView = (ImageView) rootView.findViewById(R.id.dialog_icon);
        titleView = (TextView) rootView.findViewById(R.id.dialog_title);
        dividerView = rootView.findViewById(R.id.dialog_divider);
        messageView = (TextView) rootView.findViewById(R.id.dialog_message);
        customLayout = (ViewGroup) rootView.findViewById(R.id.dialog_custom);
        button1 = (Button) rootView.findViewById(R.id.dialog_button1);
        button2 = (Button) rootView.findViewById(R.id.dialog_button2);
        setContentView(rootView);
    }

    /**
     * Returns a new dialog on each call, not a shared instance.
     */
    public static DialogBuilder getInstance(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder withTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public DialogBuilder withTitleColor(String color) {
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
        // strings it does not recognize; the same holds for the other color setters.
        titleView.setTextColor(Color.parseColor(color));
        return this;
    }

    public DialogBuilder withDividerColor(String color) {
        dividerView.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public DialogBuilder withMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public DialogBuilder withMessageColor(String color) {
        messageView.setTextColor(Color.parseColor(color));
        return this;
    }

    public DialogBuilder withIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        return this;
    }

    public DialogBuilder withCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public DialogBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public DialogBuilder withEffect(AnimationType effect) {
        this.effect = effect;
        return this;
    }

    public DialogBuilder withButton1Text(CharSequence text) {
        button1.setText(text);
        return this;
    }

    public DialogBuilder withButton2Text(CharSequence text) {
        button2.setText(text);
        return this;
    }

    /**
     * 把布局填充到对话框的自定义区域
     */
    public DialogBuilder setCustomView(int layoutId, Context context) {
        // Attaching to the custom area adds the inflated views to it, so calling this twice shows
        // both layouts.
        LayoutInflater.from(context).inflate(layoutId, customLayout, true);
        return this;
    }

    public DialogBuilder setButton1Click(View.OnClickListener listener) {
        // Only sets the listener; nothing here dismisses the dialog, so the listener has to do
        // that if it is needed.
        button1.setOnClickListener(listener);
        return this;
    }

    public DialogBuilder setButton2Click(View.OnClickListener listener) {
        button2.setOnClickListener(listener);
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A null effect, the default, skips the animation. The pixel offsets swing between ±25,
        // then ±15, then ±6, and end at 0, so the dialog rests at its laid-out position.
        if (effect == AnimationType.Shake) {
            // 左右摇动
            ObjectAnimator.ofFloat(rootView, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(duration).start();
        }
    }
}
