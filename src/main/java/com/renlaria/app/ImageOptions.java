/*
 * Builds a new set of image display options for the image loader on every call. One placeholder
 * drawable covers loading, empty URIs and failures; images are cached on disk only and fade in
 * once shown.
 */
package com.renlaria.app;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.renlaria.R;

public class ImageOptions {
    public static DisplayImageOptions buildDefaultOptions() {
        // RGB_565 uses 2 bytes per pixel, half of ARGB_8888, and has no alpha. EXACTLY_STRETCHED
        // scales each image to the exact target size, enlarging smaller ones. Loading waits 100
        // ms, the fade lasts 100 ms, and the view is cleared before each load.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_default_packet_30) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.bg_default_packet_30) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.bg_default_packet_30) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(false) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .considerExifParams(true)
                .delayBeforeLoading(100)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(100))
                .build(); // 构建完成
        return options;
    }
}
