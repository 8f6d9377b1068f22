package com.renlaria.app;

import android.graphics.Bitmap;

import com.b.a.b.a.e;
import com.b.a.b.c.b;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.renlaria.R;

public class ImageOptions {
    public static d_2 buildDefaultOptions() {
        d_2 options = new f_2()
                .a(R.drawable.bg_default_packet_30) // 设置图片在下载期间显示的图片
                .b(R.drawable.bg_default_packet_30) // 设置图片Uri为空或是错误的时候显示的图片
                .c(R.drawable.bg_default_packet_30) // 设置图片加载/解码过程中错误时候显示的图片
                .b(false) // 设置下载的图片是否缓存在内存中
                .c(true) // 设置下载的图片是否缓存在SD卡中
                .e(true)
                .a(e.EXACTLY_STRETCHED)
                .a(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .e(true)
                .d(100)
                .a(true)
                .a(new b(100))
                .a(); // 构建完成
        return options;
    }
}
