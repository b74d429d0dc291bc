/*
 * Draws a circular group avatar split into one, two, three or four clipped slots, chosen by the
 * number of items passed in; more than four items still use the four-slot layout. The constructor
 * sorts the items into loadable images (an existing file, or a resource bitmap from BitmapCache)
 * and placeholders, and draw fills the slots in order with the images first and the placeholders
 * after them. drawAvatarInSlot clips each slot to its path, paints it white, draws the chosen
 * drawable with any alpha or color filter set on this drawable, and outlines the slot with a white
 * stroke.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.helper.BitmapCache;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class MultiAvatarDrawable extends Drawable {
    /**
     * Loaded images in item order; slot i shows drawables.get(i) while i is below this list's
     * size.
     */
    private List<Drawable> drawables = new ArrayList<>();
    /**
     * Items without a usable image, shown by name in the slots after all loaded images.
     */
    private List<AvatarItem> placeholders = new ArrayList<>();
    /**
     * Number of items given, not capped at four; draw picks the layout from it.
     */
    private int count;

    /**
     * Only display up to 4 avatars. Extra items will be ignored.
     */
    public MultiAvatarDrawable(List<AvatarItem> items) {
        count = items.size();
        Context context = ZmBaseApplication.getAppContext();
        // Item order is not kept across the two lists: for items [A without an image, B with a
        // file, C with a bitmap], drawables is [B, C] and placeholders is [A], so slots 0, 1 and 2
        // show B, C and A.
        for (int i = 0; i < items.size(); i++) {
            AvatarItem item = items.get(i);
            // An item whose filePath is null or empty and whose resourceId is below zero, such as
            // AvatarItem.UNSET, becomes a placeholder directly. A non-empty filePath takes
            // precedence over the resource id even when the file is missing.
            if ((item.filePath != null && item.filePath.length() > 0) || item.resourceId >= 0) {
                if (item.filePath != null && item.filePath.length() > 0) {
                    File avatarFile = new File(item.filePath);
                    if (avatarFile.exists() && avatarFile.isFile()) {
                        // The file is only checked for existence here; decoding is left to
                        // LazyLoadDrawable, and drawAvatarInSlot rejects it later if it reports an
                        // invalid size.
                        drawables.add(new LazyLoadDrawable(item.filePath));
                        if (drawables.size() >= count) {
                            break;
                        }
                    } else {
                        placeholders.add(item);
                    }
                } else {
                    int resId = item.resourceId;
                    BitmapCache cache = BitmapCache.getInstance();
                    Bitmap bitmap = cache.loadBitmap(context, resId);
                    if (bitmap != null) {
                        drawables.add(new BitmapDrawable(context.getResources(), bitmap));
                    } else {
                        placeholders.add(item);
                    }
                }
            } else {
                placeholders.add(item);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        Rect bounds = getBounds();
        // Only the width is read; every layout treats the bounds as a square of that side,
        // starting at the top-left corner.
        int height = bounds.width();

        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int outerGap = UiUtils.dpToPxWithContext(context, 1f);

        if (count == 1) {

            // The single slot is a full circle, and the image is drawn into the inset square that
            // the circle is inscribed in.
            Rect rectClip = new Rect(0, 0, height, height);
            rectClip.inset(outerGap, outerGap);

            rectClip.offset(bounds.left, bounds.top);

            float radius = rectClip.width() / 2f;
            Path path = new Path();
            path.addCircle(rectClip.left + radius, rectClip.top + radius,
                    radius, Path.Direction.CCW);

            drawAvatarInSlot(context, drawables, canvas, paint, 0, path, rectClip);

        } else if (count == 2) {

            // Integer division happens before squaring: with width 100, f is sqrt(25*25 + 50*50),
            // about 55.9, which is the distance from the left half's center (25, 50) to its
            // corners, so the square fully covers the half it is clipped to.
            double f = Math.sqrt((height / 4) * (height / 4) +
                    (height / 2) * (height / 2)); // half the side of the square drawn around each slot's center
            int index;

            // draw left-side avatar
            RectF rectClipF = new RectF(0, 0, height, height);
            rectClipF.inset(outerGap, outerGap);
            rectClipF.offset(bounds.left, bounds.top);

            float radius = rectClipF.width() / 2f;
            Path path = new Path();
            // Android measures arc angles clockwise from three o'clock, so starting at 90 (bottom)
            // and sweeping 180 traces the left half of the circle; the line back to the bottom
            // center closes it into a half disc.
            path.arcTo(rectClipF, 90f, 180f);
            path.lineTo(rectClipF.left + radius, rectClipF.bottom);
            path.close();

            {
                // With width 100 the casts truncate toward zero, giving (-30, -5, 80, 105): a
                // 110-pixel square centred near (25, 50) that overhangs the bounds and is cut down
                // by the clip path.
                Rect rect = new Rect((int) (height / 4f - f),     (int) (height / 2f - f),
                        (int) (height / 4f + f), (int) (height / 2f + f));
                rect.offset(bounds.left, bounds.top);
                index = drawAvatarInSlot(context, drawables, canvas, paint, 0, path, rect);
            }

            // draw right-side avatar
            path = new Path();
            // Starting at 270 (top) and sweeping 180 clockwise traces the right half.
            path.arcTo(rectClipF, 270f, 180f);
            path.lineTo(rectClipF.left + radius, rectClipF.top);
            path.close();

            {
                Rect rect = new Rect((int) (height / 4f - f),     (int) (height / 2f - f),
                        (int) (height / 4f + f), (int) (height / 2f + f));
                rect.offset(bounds.left + height / 2, bounds.top);
                drawAvatarInSlot(context, drawables, canvas, paint, index + 1, path, rect);
            }

        } else if (count == 3) {

            // For a quarter, f is the distance from its center to its corners: with width 100 it
            // is sqrt(25*25 + 25*25), about 35.4, so the square is (-10, -10, 60, 60) around (25,
            // 25).
            double f = Math.sqrt((height / 4) * (height / 4) +
                    (height / 4) * (height / 4)); // half the side of the square drawn around each quarter's center
            int index;

            // draw top-left avatar
            RectF rectClipF = new RectF(0, 0, height, height);
            rectClipF.inset(outerGap, outerGap);
            rectClipF.offset(bounds.left, bounds.top);

            float radius = rectClipF.width() / 2f;
            Path path = new Path();
            // Sweeping 90 from 180 (left) reaches the top, and the lines through the circle's
            // center back to the left edge close the top-left quarter.
            path.arcTo(rectClipF, 180f, 90f);
            path.lineTo(rectClipF.left + radius, rectClipF.top + radius);
            path.lineTo(rectClipF.left, rectClipF.top + radius);
            path.close();

            {
                Rect rect = new Rect((int) (height / 4f - f),     (int) (height / 4f - f),
                        (int) (height / 4f + f), (int) (height / 4f + f));
                rect.offset(bounds.left, bounds.top);
                drawAvatarInSlot(context, drawables, canvas, paint, 0, path, rect);
            }

            // draw bottom-left avatar
            path = new Path();
            path.moveTo(rectClipF.left, rectClipF.top + radius);
            path.lineTo(rectClipF.left + radius, rectClipF.top + radius);
            path.lineTo(rectClipF.left + radius, rectClipF.bottom);
            path.arcTo(rectClipF, 90f, 90f);
            path.close();

            {
                Rect rect = new Rect((int) (height / 4f - f),     (int) (height / 4f - f),
                        (int) (height / 4f + f), (int) (height / 4f + f));
                rect.offset(bounds.left, bounds.top + height / 2);
                index = drawAvatarInSlot(context, drawables, canvas, paint, 1, path, rect);
            }

            // The right slot covers half the circle, so f grows to the half's center-to-corner
            // distance, about 55.9 at width 100, the same as in the two-slot layout.
            f = Math.sqrt((height / 2) * (height / 2) +
                    (height / 4) * (height / 4)); // half the side of the square drawn around the right half's center

            // draw right-side avatar
            path = new Path();
            path.arcTo(rectClipF, 270f, 180f);
            path.lineTo(rectClipF.left + radius, rectClipF.top);
            path.close();

            {
                Rect rect = new Rect((int) (height / 4f * 3 - f), (int) (height / 2f - f),
                        (int) (height / 4f * 3 + f), (int) (height / 2f + f));
                rect.offset(bounds.left, bounds.top);
                drawAvatarInSlot(context, drawables, canvas, paint, index + 1, path, rect);
            }

        } else if (count >= 4) {

            // The four quarters are filled in reading order (top-left, top-right, bottom-left,
            // bottom-right) as slots 0 to 3; items past the fourth are never drawn.
            double f = Math.sqrt((height / 4) * (height / 4) +
                    (height / 4) * (height / 4)); // half the side of the square drawn around each quarter's center
            int index;

            // draw top-left avatar
            RectF rectClipF = new RectF(0, 0, height, height);
            rectClipF.inset(outerGap, outerGap);
            rectClipF.offset(bounds.left, bounds.top);

            float radius = rectClipF.width() / 2f;
            Path path = new Path();
            path.arcTo(rectClipF, 180f, 90f);
            path.lineTo(rectClipF.left + radius, rectClipF.top + radius);
            path.lineTo(rectClipF.left, rectClipF.top + radius);
            path.close();

            {
                Rect rect = new Rect((int) (height / 4f - f),     (int) (height / 4f - f),
                        (int) (height / 4f + f), (int) (height / 4f + f));
                rect.offset(bounds.left, bounds.top);
                index = drawAvatarInSlot(context, drawables, canvas, paint, 0, path, rect);
            }

            // draw top-right avatar
            path = new Path();
            path.arcTo(rectClipF, 270f, 90f);
            path.lineTo(rectClipF.left + radius, rectClipF.top + radius);
            path.lineTo(rectClipF.left + radius, rectClipF.top);
            path.close();

            {
                Rect rect = new Rect((int) (height / 4f - f),     (int) (height / 4f - f),
                        (int) (height / 4f + f), (int) (height / 4f + f));
                rect.offset(bounds.left + height / 2, bounds.top);
                index = drawAvatarInSlot(context, drawables, canvas, paint, index + 1, path, rect);
            }

            // draw bottom-left avatar
            path = new Path();
            path.moveTo(rectClipF.left, rectClipF.top + radius);
            path.lineTo(rectClipF.left + radius, rectClipF.top + radius);
            path.lineTo(rectClipF.left + radius, rectClipF.bottom);
            path.arcTo(rectClipF, 90f, 90f);
            path.close();

            {
                Rect rect = new Rect((int) (height / 4f - f),     (int) (height / 4f - f),
                        (int) (height / 4f + f), (int) (height / 4f + f));
                rect.offset(bounds.left, bounds.top + height / 2);
                index = drawAvatarInSlot(context, drawables, canvas, paint, index + 1, path, rect);
            }

            // draw bottom-right avatar
            path = new Path();
            path.moveTo(rectClipF.left + radius, rectClipF.bottom);
            path.lineTo(rectClipF.left + radius, rectClipF.top + radius);
            path.lineTo(rectClipF.right, rectClipF.top + radius);
            // The bottom-right quarter runs from the bottom center up to the circle's center, out
            // to the right edge, then arcs from 0 (right) to 90 (bottom).
            path.arcTo(rectClipF, 0f, 90f);
            path.close();

            {
                Rect rect = new Rect((int) (height / 4f - f),     (int) (height / 4f - f),
                        (int) (height / 4f + f), (int) (height / 4f + f));
                rect.offset(bounds.left + height / 2, bounds.top + height / 2);
                drawAvatarInSlot(context, drawables, canvas, paint, index + 1, path, rect);
            }
        }
    }

    /**
     * Returns index unchanged, and callers add one to it for the next slot. A LazyLoadDrawable
     * that reports an invalid size is treated as missing: its slot index is below
     * drawables.size(), so pos is negative and the default no-avatar image is drawn instead of a
     * placeholder.
     */
    private int drawAvatarInSlot(Context context, List<Drawable> drawables, Canvas canvas,
                                 Paint paint, int index, Path path, Rect rect) {
        Drawable drawable = null;
        if (drawables.size() > index) {
            drawable = drawables.get(index);
            if (drawable instanceof LazyLoadDrawable) {
                LazyLoadDrawable lazyLoadDrawable = (LazyLoadDrawable) drawable;
                if (!lazyLoadDrawable.isValidSize()) {
                    drawable = null;
                }
            }
        }

        if (drawable == null) {
            // slots past the loaded drawables fall back to the placeholders, then to the default avatar
            int pos = index - drawables.size();
            // With 2 loaded images and 1 placeholder, slot 2 gives pos 0 and draws that item's
            // name avatar, while slot 3 gives pos 1 and falls back to zm_no_avatar.
            if (pos >= 0 && pos < placeholders.size()) {
                AvatarItem item = placeholders.get(pos);
                drawable = new NameAbbrAvatarDrawable(item.displayName, item.colorKey);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.zm_no_avatar);
            }
        }

        // save and restore keep this slot's clip from limiting later slots and the stroke.
        canvas.save();
        canvas.clipPath(path);
        if (drawable != null) {
            canvas.drawColor(Color.WHITE); // white background inside the clipped slot

            drawable.setBounds(rect);
            // alpha starts at -1, so it is applied only after setAlpha has been called with a
            // value from 0 to 255.
            if (this.alpha >= 0 && this.alpha <= 255) {
                drawable.setAlpha(this.alpha);
            }
            if (this.colorFilter != null) {
                drawable.setColorFilter(this.colorFilter);
            }
            drawable.draw(canvas);
        }
        canvas.restore();

        // draw the stroke
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(UiUtils.dpToPxWithContext(context, 1f));
        // The stroke is drawn after restore so its full width shows, outlining each slot in white
        // and leaving visible lines between neighbouring slots.
        canvas.drawPath(path, paint);

        return index;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    private int alpha = -1;

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    private ColorFilter colorFilter;

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public static class AvatarItem {
        /**
         * Marks an item with no resource image; any resourceId below zero makes the constructor
         * skip the bitmap lookup.
         */
        public static final int UNSET = -1;

        public String displayName;
        public String filePath;
        public int resourceId;
        /**
         * Passed with displayName to NameAbbrAvatarDrawable when the item ends up as a
         * placeholder.
         */
        public String colorKey;

        public AvatarItem(String displayName, String filePath, int resourceId, String colorKey) {
            this.displayName = displayName;
            this.filePath = filePath;
            this.resourceId = resourceId;
            this.colorKey = colorKey;
        }
    }
}
