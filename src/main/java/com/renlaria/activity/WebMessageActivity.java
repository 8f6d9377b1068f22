/*
 * About screen that sets its title through showMessage, parses a fixed address into url and puts a
 * WebMessageClickListener on the back image.
 */
package com.renlaria.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renlaria.R;

public class WebMessageActivity extends BaseActivity {

    Uri url;

    private void initViews() {
        //标题
        showMessage(getString(R.string.about));

        this.findViewById(R.id.imgAboutUsBack).setOnClickListener(new WebMessageClickListener(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webmessage);
        url = Uri.parse("http://m.app.example");
        initViews();
    }
}
