package com.belvetor.zhj.mylibrary.utils.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

/**
 * A background for a dialog: a blurred, dimmed picture of the window behind it. Each draw takes a
 * small snapshot of the window's decor view (1/8 size, so that scaling it up to the bounds blurs
 * it) and lays a dark veil over it.
 */
public class BlurDrawable extends Drawable {
    private static final int SCALE = 8;
    private static final int DIM_COLOR = 0x66000000;

    private final Window mWindow;
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mDimPaint = new Paint();
    private Bitmap mSnapshot;

    public BlurDrawable(Window window) {
        mWindow = window;
        mDimPaint.setColor(DIM_COLOR);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        View decor = mWindow.getDecorView();
        int w = decor.getWidth() / SCALE, h = decor.getHeight() / SCALE;
        if (w > 0 && h > 0) {
            if (mSnapshot == null || mSnapshot.getWidth() != w || mSnapshot.getHeight() != h) {
                mSnapshot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            mSnapshot.eraseColor(Color.TRANSPARENT);
            Canvas snapshotCanvas = new Canvas(mSnapshot);
            snapshotCanvas.scale(1f / SCALE, 1f / SCALE);
            decor.draw(snapshotCanvas);
            canvas.drawBitmap(mSnapshot, null, bounds, mBitmapPaint);
        }
        canvas.drawRect(bounds, mDimPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mBitmapPaint.setAlpha(alpha);
        mDimPaint.setAlpha(alpha * (DIM_COLOR >>> 24) / 255);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
