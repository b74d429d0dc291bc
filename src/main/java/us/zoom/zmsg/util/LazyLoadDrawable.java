/*
 * A Drawable that reads only an image file's dimensions up front and decodes the pixels on first
 * draw, reloading whenever the bitmap is null or recycled. Intrinsic size comes from the loaded
 * bitmap when present, otherwise from the bounds read in the constructor. When drawing throws,
 * draw reloads the image under a byte limit that it halves after each failure, retrying until the
 * draw succeeds or the limit reaches 1.
 */
package us.zoom.zmsg.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ZmBitmapUtils;
import us.zoom.libtools.utils.ZmOsUtils;

public class LazyLoadDrawable extends Drawable {
    private final String TAG;
    private String mImagePath;
    private ColorFilter mColorFilter;
    private Bitmap mBitmap;
    /**
     * -1 means no alpha was set; draw applies only values in 0..255.
     */
    private int mAlpha = -1;
    private int mImageWidth;
    private int mImageHeight;
    private int mTargetSize;
    private boolean mHasValidSize = false;

    /**
     * Byte limit for reloads after a failed draw. It only ever shrinks and carries over to later
     * draws.
     */
    private int mMaxBitmapBytes = 10 * 1024 * 1024; // 10M

    public LazyLoadDrawable(String path) {
        // A target size of 0 makes draw load the bitmap without a size argument.
        this(path, 0);
    }

    public LazyLoadDrawable(String path, int targetSize) {
        TAG = "LazyLoadDrawable";
        // With a null path, the sizes and target size stay 0, so isValidSize returns false. If
        // bounds decoding throws, mTargetSize also stays 0 until setTargetSize is called.
        if (path == null) {
            return;
        }
        mImagePath = path;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels. A file that
        // cannot be decoded yields -1 for both, which leaves mHasValidSize false.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(mImagePath, options);
        } catch (final Exception e) {
            LogHelper.error(TAG, e, "decode image bounds exception. mImagePath=%s", mImagePath);
            return;
        }
        mImageWidth = options.outWidth;
        mImageHeight = options.outHeight;
        mHasValidSize = mImageWidth > 0 && mImageHeight > 0;
        mTargetSize = targetSize;
    }

    /**
     * Takes effect only at the next load; an already loaded bitmap is kept.
     */
    public void setTargetSize(int targetSize) {
        mTargetSize = targetSize;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap == null || mBitmap.isRecycled()) {
            if (mTargetSize <= 0) {
                mBitmap = ZmBitmapUtils.loadBitmap(mImagePath);
            } else {
                mBitmap = ZmBitmapUtils.loadBitmap(mImagePath, mTargetSize);
            }
        }
        if (mBitmap != null) {
            final Rect rect = getBounds();
            Paint paint = new Paint();
            if (mAlpha >= 0 && mAlpha <= 255) {
                paint.setAlpha(mAlpha);
            }
            if (mColorFilter != null) {
                paint.setColorFilter(mColorFilter);
            }
            // retry with a smaller bitmap while drawing throws
            while (true) {
                try {
                    canvas.drawBitmap(mBitmap, new Rect(0, 0, mBitmap.getWidth(),
                            mBitmap.getHeight()), rect, paint);
                    break;
                } catch (Exception e) {
                    // getAllocationByteCount needs API 19, hence the version check. Example: a 12M
                    // bitmap fails, so the limit stays 10M, the image reloads at 10M and the limit
                    // becomes 5M. A later 4M bitmap failing sets the limit to 2M, reloads at 2M,
                    // then halves it to 1M. Below API 19, or once the limit is 1 or less, the loop
                    // exits without drawing.
                    if (mMaxBitmapBytes > 1 && ZmOsUtils.isAtLeastKLP()) {
                        if (mBitmap != null && mBitmap.getAllocationByteCount() < mMaxBitmapBytes) {
                            mMaxBitmapBytes = mBitmap.getAllocationByteCount() / 2;
                        }
                        // reload with the current limit, then halve it for the next try
                        mBitmap = ZmBitmapUtils.loadBitmap(mImagePath, mMaxBitmapBytes);
                        mMaxBitmapBytes /= 2;
                    } else {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // Before the first draw this is the height from the bounds decode; afterwards it is the
        // loaded bitmap's height, which may be scaled down.
        if (mBitmap != null) {
            return mBitmap.getHeight();
        }
        return mImageHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        if (mBitmap != null) {
            return mBitmap.getWidth();
        }
        return mImageWidth;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored as given; values outside 0..255 are kept but ignored by draw.
        mAlpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mColorFilter = colorFilter;
    }

    public boolean isValidSize() {
        return mHasValidSize;
    }

}
