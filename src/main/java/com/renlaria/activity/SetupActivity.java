/*
 * Settings screen. It opens the submit, scan, feedback and about screens, shows the app version,
 * and shows and clears the combined size of two cache directories. onCreate must set both
 * directories before initViews, because the size label is computed there. A result code of 100
 * from either screen started for a result closes this screen too.
 */
package com.renlaria.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.renlaria.R;
import com.renlaria.util.FileUtil;

import java.io.File;

public class SetupActivity extends BaseActivity implements View.OnClickListener {

    private File cacheDir, serializeDir;

    private TextView cacheSize;

    private TextView version;

    private void initViews() {

        //标题
        showMessage(getString(R.string.more));
        
        findViewById(R.id.optionWeb).setOnClickListener(this);
        findViewById(R.id.optionScan).setOnClickListener(this);
        findViewById(R.id.optionCache).setOnClickListener(this);
        findViewById(R.id.optionClear).setOnClickListener(this);
        findViewById(R.id.optionSuggestion).setOnClickListener(this);
        findViewById(R.id.optionAbout).setOnClickListener(this);

        cacheSize = (TextView) findViewById(R.id.tvCacheSize);
        cacheSize.setText(computeCacheSize());

        version = (TextView) findViewById(R.id.appVersion);
        version.setText("v" + getVersionName()); // 获取版本名称并显示

    }

    /**
     * Adds the byte sizes of both directories and passes the sum to FileUtil.formatSize. Any exception
     * leaves the label as an empty string.
     */
    private String computeCacheSize() {
        String result = "";
        try {
            result = FileUtil.formatSize(FileUtil.getDirSize(serializeDir) + FileUtil.getDirSize(cacheDir));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void clearCache() {
        // Both directories are emptied before the label is recomputed, so the label shows the size
        // left after clearing.
        FileUtil.clearDirectory(serializeDir);
        FileUtil.clearDirectory(cacheDir);
        cacheSize.setText(computeCacheSize());
    }

    private String getVersionName() {
        PackageManager pm = getPackageManager();
        PackageInfo packageInfo = null;

        try {
            packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo.versionName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; the request code 0, used for both screens started for a
        // result, plays no part.
        switch (resultCode) {
            case 100:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.optionWeb:
                intent.setClass(SetupActivity.this,SubmitActivity.class);
                // Started for a result so that a code of 100 from SubmitActivity can close this
                // screen; the scan and about screens start plainly.
                startActivityForResult(intent, 0);
                break;
            case R.id.optionScan:
                intent.setClass(SetupActivity.this, ScanActivity.class);
                startActivity(intent);
                break;
            case R.id.optionClear:
                clearCache();
                Toast.makeText(SetupActivity.this, "缓存已清除", Toast.LENGTH_SHORT).show();
                break;
            case R.id.optionSuggestion:
                intent.setClass(SetupActivity.this, FeedBackActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.optionAbout:
                intent.setClass(SetupActivity.this, WebMessageActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup);
        // The serialize directory is the fixed path /data/data/<package name>/bean_serialize/,
        // built with File.separator.
        serializeDir = new File(File.separator + "data" + File.separator + "data" + File.separator + getPackageName()
                + File.separator + "bean_serialize" + File.separator);
        // The image cache is the directory StorageUtils returns for "samplebrand/Cache" under the
        // application context.
        cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "samplebrand/Cache");
        initViews();
    }
}
