/*
 * Static helpers that load an image from a URL or resource id into an ImageView through Glide,
 * each with its own mix of scaling, placeholder and transition. Glide.with(context) ties each
 * request to that context's lifecycle, and into() starts the load asynchronously.
 */
package com.belvetor.houseapp.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.belvetor.houseapp.R;

public class GlideImageLoader {

    /**
     * fitCenter scales the whole image to fit inside the view; default_small shows while loading
     * and again if the load fails, then crossFade blends the result in.
     */
    public static void setImageViewByUrl(Context mContext, String iconUrl, ImageView imageView) {
        Glide.with(mContext)
                .load(iconUrl)
                .fitCenter()
                .placeholder(R.mipmap.default_small)
                .error(R.mipmap.default_small)
                .crossFade()
                .into(imageView);
    }

    /**
     * Runs the same request chain as setImageViewByUrl, so the two give identical results.
     */
    public static void setImageViewByUrl_Fit(Context mContext, String iconUrl, ImageView imageView) {
        Glide.with(mContext)
                .load(iconUrl)
                .fitCenter()
                .placeholder(R.mipmap.default_small)
                .error(R.mipmap.default_small)
                .crossFade()
                .into(imageView);
    }

    /**
     * centerCrop fills the view and trims the overflow; errorID serves as both the placeholder and
     * the failure image.
     */
    public static void setImageViewByUrl_df(Context mContext, String iconUrl, ImageView imageView, int errorID) {
        Glide.with(mContext)
                .load(iconUrl)
                .centerCrop()
                .placeholder(errorID)
                .error(errorID)
                .crossFade()
                .into(imageView);
    }

    /**
     * The given animator takes the place of crossFade and runs when the image arrives.
     */
    public static void setImageViewByUrl_df_anim(Context mContext, String iconUrl, ImageView imageView, int errorID, ViewPropertyAnimation.Animator animationUtil) {
        Glide.with(mContext)
                .load(iconUrl)
                .centerCrop()
                .animate(animationUtil)
                .placeholder(errorID)
                .error(errorID)
                .into(imageView);
    }

    public static void setImageViewById(Context mContext, int iconId, ImageView imageView) {
        Glide.with(mContext)
                .load(iconId)
                .centerCrop()
                .placeholder(R.mipmap.default_small)
                .error(R.mipmap.default_small)
                .crossFade()
                .into(imageView);
    }

}
