/*
 * Static helpers that load images into an ImageView with Picasso, checking for an empty URL or
 * path before any request is made.
 */
package com.belvetor.houseapp.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belvetor.houseapp.R;
import com.squareup.picasso.Picasso;

public class PicassoImageLoader {
    public static void setImageViewByUrl(Context mContext, String iconUrl, ImageView imageView) {
        // TextUtils.isEmpty is true for null or "", so such a URL shows default_small at once
        // without starting a Picasso request.
        if (TextUtils.isEmpty(iconUrl)) {
            imageView.setImageResource(R.mipmap.default_small);
        } else {
            Picasso.with(mContext).load(iconUrl)
                    .placeholder(R.mipmap.default_small)
                    .error(R.mipmap.default_small)
                    .into(imageView);
        }
    }

    public static void setImageViewByUrl_df(Context mContext, String iconUrl, ImageView imageView, int errorID) {
        if (TextUtils.isEmpty(iconUrl)) {
            imageView.setImageResource(errorID);
        } else {
            Picasso.with(mContext).load(iconUrl)
                    .placeholder(errorID)
                    .error(errorID)
                    .into(imageView);
        }
    }

    /**
     * No placeholder or error image is set here, unlike the URL loaders.
     */
    public static void setImageViewById(Context mContext, int iconId, ImageView imageView) {
        Picasso.with(mContext).load(iconId).into(imageView);
    }

    /**
     * A null or empty path returns without touching the view, so it keeps whatever image it
     * already shows.
     */
    public static void setImageViewByImgPath(Context mContext, String imgpath, ImageView imageView) {
        if (!TextUtils.isEmpty(imgpath)) {
            Picasso.with(mContext).load(imgpath).into(imageView);
        }
    }
}
