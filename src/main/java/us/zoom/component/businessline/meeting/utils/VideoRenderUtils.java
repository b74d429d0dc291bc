/*
 * Computes where video or avatar content sits inside a render area and builds the avatar bitmaps
 * drawn there. getScaledRect fits a content size into a container and hands the result to
 * getLayoutRect, which places it by the horizontal and vertical parts of a RenderAlignment flag;
 * getFittedRect shrinks that box further for avatars. getUserAvatar picks a bitmap from a resource
 * ID, a file path or a fallback drawable. Both loaders scale the longer side to MAX_AVATAR_SIZE
 * and round the corners, recycling each intermediate once its successor exists and turning
 * out-of-memory failures into null.
 */
package us.zoom.component.businessline.meeting.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import us.zoom.component.businessline.meeting.render.RenderAlignment;
import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.libtools.utils.ZmBitmapUtils;
import us.zoom.videomeetings.R;

public final class VideoRenderUtils {
    public static final VideoRenderUtils INSTANCE = new VideoRenderUtils();
    private static final String TAG = "ZmVideoRenderUtils";
    private static final int MAX_SOURCE_SIZE = 160000;
    /**
     * Pixel length given to the longer side of loaded avatars, and the per-side cap used by
     * getFittedRect.
     */
    private static final int MAX_AVATAR_SIZE = 400;
    private static final float SCALE_RATIO = 0.8f;
    private static final int CORNER_RADIUS = 30;

    private VideoRenderUtils() {
    }

    /**
     * Takes container width and height, content width and height, and an alignment flag. Keeps the
     * content's aspect ratio while making it touch the container on one axis: it shrinks content
     * that overflows and grows content that fits. For example, a 800x600 container with 1600x600
     * content gives f4=0.5, so the box is 800x300. With 400x200 content, f=2 and f2=3, so the last
     * branch gives 800x400.
     */
    public final Rect getScaledRect(int i, int i2, int i3, int i4, int i5) {
        float f;
        float f2;
        // Negative container sizes or non-positive content sizes produce a zero-sized rect placed
        // by the alignment.
        if (i < 0 || i2 < 0 || i3 <= 0 || i4 <= 0) {
            return getLayoutRect(i, i2, 0, 0, i5);
        }
        // f4 keeps the width ratio when it is at most 1 (the shrink factor), otherwise the ratio
        // goes to f (the grow factor) and f4 becomes 1. f5 and f2 do the same for height.
        float f4 = (i * 1.0f) / i3;
        if (i3 < i) {
            f = f4;
            f4 = 1.0f;
        } else {
            f = 1.0f;
        }
        float f5 = (i2 * 1.0f) / i4;
        if (i4 < i2) {
            f2 = f5;
            f5 = 1.0f;
        } else {
            f2 = 1.0f;
        }
        // Branch order matters. The tighter shrink factor is tried first, then a height shrink.
        // Only when nothing overflows is the smaller grow factor used, so the other axis cannot
        // pass the container.
        if (f4 < f5) {
            i4 = (int) (i4 * f4);
            i3 = i;
        } else if (f5 < 1.0f) {
            i3 = (int) (i3 * f5);
            i4 = i2;
        } else if (f > f2) {
            i3 = (int) (i3 * f2);
            i4 = i2;
        } else if (f > 1.0f) {
            i4 = (int) (i4 * f);
            i3 = i;
        }
        // Truncation to int can turn a very thin side into 0, which falls back to an empty rect.
        if (i3 > 0 && i4 > 0) {
            return getLayoutRect(i, i2, i3, i4, i5);
        }
        return getLayoutRect(i, i2, 0, 0, i5);
    }

    /**
     * Fits with the combined alignment flag, scales the box to SCALE_RATIO, caps it at
     * MAX_AVATAR_SIZE and centers it. For example, a 1000x500 fitted rect becomes 800x400, the cap
     * turns that into 400x200, and insets of 300 and 150 are taken from each side.
     */
    public final Rect getFittedRect(int i, int i2, int i3, int i4) {
        Rect scaledRect = getScaledRect(i, i2, i3, i4, RenderAlignment.INSTANCE.getFlagCombined());
        int width = scaledRect.width();
        int height = scaledRect.height();
        int i5 = (int) (width * SCALE_RATIO);
        int i6 = (int) (height * SCALE_RATIO);
        int i7 = MAX_AVATAR_SIZE;
        // Keep the aspect ratio while limiting both sides to the maximum size
        if (i5 > i7) {
            i6 = (int) ((double) i7 / width * height);
            if (i6 > i7) {
                i5 = (int) ((double) i7 / height * width);
                i6 = i7;
            } else {
                i5 = i7;
            }
        } else if (i6 > i7) {
            i5 = (int) ((double) i7 / height * width);
            if (i5 > i7) {
                i6 = (int) ((double) i7 / width * height);
                i5 = i7;
            } else {
                i6 = i7;
            }
        }
        // With an odd difference, integer division leaves the result one pixel wider or taller
        // than the computed box; 1001 minus 400 gives an inset of 300 and a width of 401.
        int i8 = (width - i5) / 2;
        int i9 = (height - i6) / 2;
        return new Rect(scaledRect.left + i8, scaledRect.top + i9, scaledRect.right - i8, scaledRect.bottom - i9);
    }

    public final int getMaxSourceSize() {
        return MAX_SOURCE_SIZE;
    }

    public final int getMaxSize() {
        return MAX_AVATAR_SIZE;
    }

    public final float getScaleRatio() {
        return SCALE_RATIO;
    }

    public final int getCornerRadius() {
        return CORNER_RADIUS;
    }

    /**
     * Tries the resource ID, then the file path, then icon_no_avatar; each later source is tried
     * only when the earlier one gave null. Returns null if all of them fail.
     */
    public final Bitmap getUserAvatar(UserInfo userInfo) {
        ImageData userAvatar = MeetingAvatarHelper.INSTANCE.getUserAvatar(userInfo);
        Number resId = userAvatar.getResID();
        Bitmap loadResourceBitmap = resId != null ? loadResourceBitmap(resId.intValue()) : null;
        if (loadResourceBitmap == null) {
            String path = userAvatar.getPath();
            if (path != null) {
                loadResourceBitmap = loadBitmapFromPath(path);
            }
        }
        Bitmap loadResourceBitmap2 = loadResourceBitmap == null ? loadResourceBitmap(R.drawable.icon_no_avatar) : loadResourceBitmap;
        // A bitmap without size is released instead of being returned
        if (loadResourceBitmap2 != null && (loadResourceBitmap2.getWidth() == 0 || loadResourceBitmap2.getHeight() == 0)) {
            loadResourceBitmap2.recycle();
            return null;
        }
        return loadResourceBitmap2;
    }

    /**
     * Returns null for an empty path, a failed or out-of-memory decode, or a non-positive size.
     * The longer side becomes 400 and the other keeps the ratio, so 800x600 becomes 400x300 and
     * 600x800 becomes 300x400.
     */
    public final Bitmap loadBitmapFromPath(String str) {
        if (str.length() == 0) {
            return null;
        }
        Bitmap loadBitmap = null;
        try {
            loadBitmap = ZmBitmapUtils.loadBitmap(str, MAX_SOURCE_SIZE, false, false);
        } catch (OutOfMemoryError unused) {
        }
        if (loadBitmap == null) {
            return null;
        }
        int width = loadBitmap.getWidth();
        int height = loadBitmap.getHeight();
        if (width <= 0 || height <= 0) {
            loadBitmap.recycle();
            return null;
        }
        int i = MAX_AVATAR_SIZE;
        int i2;
        if (width >= height) {
            i2 = (int) ((double) i / width * height);
        } else {
            i2 = i;
            i = (int) ((double) i2 / height * width);
        }
        Bitmap scaleBitmap = scaleBitmap(loadBitmap, i, i2);
        if (scaleBitmap == null) {
            loadBitmap.recycle();
            return null;
        }
        Bitmap roundCorners = roundCorners(scaleBitmap, CORNER_RADIUS);
        // roundCorners draws into a new bitmap, so both intermediates are released here and the
        // caller owns only the returned one.
        loadBitmap.recycle();
        scaleBitmap.recycle();
        return roundCorners;
    }

    /**
     * Renders the drawable onto a new ARGB_8888 bitmap sized the same way as loadBitmapFromPath's
     * output. A drawable without a positive intrinsic size gives null.
     */
    private final Bitmap loadResourceBitmap(int i) {
        Resources resources = MeetingSdkMgr.INSTANCE.getAppContext().getResources();
        Drawable drawable = resources.getDrawable(i, null);
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            return null;
        }
        int i3 = MAX_AVATAR_SIZE;
        int i2;
        if (intrinsicWidth >= intrinsicHeight) {
            i2 = (int) ((double) i3 / intrinsicWidth * intrinsicHeight);
        } else {
            i2 = i3;
            i3 = (int) ((double) i2 / intrinsicHeight * intrinsicWidth);
        }
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(i3, i2, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError unused) {
        }
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw so the drawable fills the whole bitmap.
        drawable.setBounds(0, 0, i3, i2);
        drawable.draw(canvas);
        Bitmap roundCorners = roundCorners(bitmap, CORNER_RADIUS);
        bitmap.recycle();
        return roundCorners;
    }

    private final Bitmap scaleBitmap(Bitmap bitmap, int i, int i2) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0 || i <= 0 || i2 <= 0) {
            return null;
        }
        Bitmap bitmap2 = null;
        try {
            bitmap2 = Bitmap.createScaledBitmap(bitmap, i, i2, true);
        } catch (OutOfMemoryError unused) {
        }
        if (bitmap2 == null) {
            return null;
        }
        return bitmap2;
    }

    /**
     * An anti-aliased rounded rect is painted first, then SRC_IN keeps source pixels only inside
     * that shape, leaving the corners transparent. The input is not recycled here; the callers do
     * that.
     */
    public final Bitmap roundCorners(Bitmap bitmap, int i) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap2 = null;
        try {
            bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError unused) {
        }
        if (bitmap2 == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap2);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float f = i;
        canvas.drawRoundRect(rectF, f, f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return bitmap2;
    }

    /**
     * Places an i3-by-i4 box inside an i-by-i2 area. The low part of the flag sets the horizontal
     * edges: Left starts at 0, Center at (i-i3)/2, Right ends at i. The high part sets the
     * vertical edges: Fill starts at 0, Frame is centered, Extra ends at i2. An unmatched part
     * collapses that axis to 0..0. For example, area 800x600 with box 800x300, Center and Frame,
     * gives (0,150,800,450).
     */
    public final Rect getLayoutRect(int i, int i2, int i3, int i4, int i5) {
        int i6;
        int i7;
        int i8;
        int i9;
        RenderAlignment renderAlignment = RenderAlignment.INSTANCE;
        int extractLow = renderAlignment.extractLow(i5);
        if (extractLow == renderAlignment.getFlagLeft()) {
            // i3 and i4 are reused as the left and top edges after their sizes have been used for
            // the right and bottom edges.
            i7 = i3;
            i3 = 0;
        } else {
            if (extractLow == renderAlignment.getFlagCenter()) {
                i6 = (i - i3) / 2;
                i7 = i3 + i6;
            } else if (extractLow == renderAlignment.getFlagRight()) {
                int i10 = i;
                i6 = i - i3;
                i7 = i10;
            } else {
                i6 = 0;
                i7 = 0;
            }
            i3 = i6;
        }
        int extractHigh = renderAlignment.extractHigh(i5);
        if (extractHigh == renderAlignment.getFlagFill()) {
            i9 = i4;
            i4 = 0;
        } else {
            if (extractHigh == renderAlignment.getFlagFrame()) {
                i8 = (i2 - i4) / 2;
                i9 = i8 + i4;
            } else if (extractHigh == renderAlignment.getFlagExtra()) {
                i9 = i2;
                i8 = i2 - i4;
            } else {
                i8 = 0;
                i9 = 0;
            }
            i4 = i8;
        }
        return new Rect(i3, i4, i7, i9);
    }
}
