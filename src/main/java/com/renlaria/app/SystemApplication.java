package com.renlaria.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.b.a.a.a.a.b;
import com.b.a.a.a.b.c;
import com.b.a.b.g_2;
import com.b.a.b.h;
import com.b.a.b.j;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class SystemApplication extends Application {
    private List<Activity> activities = new LinkedList<Activity>();
    private static SystemApplication instance;
    private h imageLoaderConfig;
    private File cacheDir;

    public static synchronized SystemApplication getInstance() {
        if (null == instance) {
            instance = new SystemApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void initImageLoader(Context context) {
        Log.d("cacheDir", cacheDir.getPath());
        imageLoaderConfig = new j(context)
                .a(480, 800)
                // 显示图片的尺寸
                .a(3).b(3).c(50 * 1024 * 1024) // 50 MiB
                .a(new c())// 缓存的图片名称
                .a(new com.b.a.a.a.b.b())
                .a(com.b.a.b.a.h.LIFO).d(100)
                .a(new b(cacheDir))
                .a();
    }

    public void exitApp() {

        try {
            for (Activity activity : activities) {
                if (null != activity) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        cacheDir = com.b.a.c.h.b(getApplicationContext(), "samplebrand/Cache");
        initImageLoader(this);
        g_2.a().a(imageLoaderConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }
}
