// Stand-in for the GalleryFinal photo picker's ImageLoader: the engine the app plugs in to draw images.
// The stand-in's picking goes through the platform's own screens, which draw their own thumbnails.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {

	void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height);

	void clearMemoryCache();
}
