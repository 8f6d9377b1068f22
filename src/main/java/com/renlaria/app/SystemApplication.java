/*
 * Application class that sets up the shared image loader at startup and can close the whole app.
 * onCreate picks the cache directory, initImageLoader builds the loader configuration from it, and
 * the ImageLoader singleton is then initialised with that configuration. Screens registered
 * through addActivity are finished by exitApp before the process ends.
 */
package com.renlaria.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class SystemApplication extends Application {
    /**
     * Screens registered with addActivity, in the order added; exitApp finishes each of them.
     */
    private List<Activity> activities = new LinkedList<Activity>();
    private static SystemApplication instance;
    private ImageLoaderConfiguration imageLoaderConfig;
    private File cacheDir;

    /**
     * Synchronized, so two threads asking at the same time for the first time still share one
     * object.
     */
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
        // cacheDir must already be set; onCreate assigns it just before calling this method.
        Log.d("cacheDir", cacheDir.getPath());
        // The memory cache is 50 * 1024 * 1024 = 52,428,800 bytes, with three loader threads; LIFO
        // order serves the newest request first.
        imageLoaderConfig = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                // 显示图片的尺寸
                .threadPoolSize(3).threadPriority(3).memoryCacheSize(50 * 1024 * 1024) // 50 MiB
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())// 缓存的图片名称
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).diskCacheFileCount(100)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .build();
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
            // Placed in finally, so the process still exits if finishing a screen throws.
            System.exit(0);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before initImageLoader, which reads cacheDir.
        cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "samplebrand/Cache");
        initImageLoader(this);
        // ImageLoader has to be initialised with a configuration before any screen can display
        // images through it.
        ImageLoader.getInstance().init(imageLoaderConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // System.gc() only asks the runtime to collect garbage and does not guarantee that it
        // will.
        System.gc();
    }
}
