/*
 * Shows local image files for the picker through Glide, sized to the requested width and height,
 * with the given drawable as both placeholder and error image. Each display keeps the application
 * context, so clearMemoryCache can later clear Glide's memory cache; before the first display it
 * does nothing.
 */
package com.belvetor.houseapp.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * 图片选择器用 Glide 显示本地图片。
 */
public class GlideImageLoader implements ImageLoader {

    private Context context;

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        // The application context rather than the activity, so the kept field does not hold a
        // finished activity.
        context = activity.getApplicationContext();
        Glide.with(activity)
                .load("file://" + path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                // 本地图片，不做磁盘缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }
}
