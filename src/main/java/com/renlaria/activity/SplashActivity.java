/*
 * Splash screen that posts message 200 to its SplashActivityHandler one second after creation.
 * goToMain opens MainActivity and finishes the splash, so back does not return to it.
 */
package com.renlaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.renlaria.R;

public class SplashActivity extends BaseActivity {

    private Handler handler = new SplashActivityHandler(this);

    final void goToMain(){
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        handler.sendEmptyMessageDelayed(200,1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the second is up: the main screen is not opened.
        handler.removeMessages(200);
    }
}
