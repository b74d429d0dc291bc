/*
 * Draws one filled quarter-circle corner mask, derives the other three corners by repeated 90
 * degree rotation, copies a bitmap's pixels into a packed int array, and maps the device rank to a
 * corner radius; the static methods share no state.
 */
package us.zoom.common.render.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import unnamed.MessageFormatter;

import us.zoom.core.data.DeviceModelRank;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ZmDeviceUtils;

public class RoundCornerBitmapHelper {

    private static final String TAG = "ZmRenderingUtils";

    /**
     * Returns four radius-sized ARGB_8888 masks, each the previous one turned 90 degrees
     * clockwise; radius zero or below, or any Exception, gives an empty array, so check the length
     * before indexing.
     */
    public static Bitmap[] getRoundCornerBitmaps(int radius) {
        LogHelper.i(TAG, MessageFormatter.format(radius, "getRenderRoundCornerBitmap() called with: radius = [", "]"));
        if (radius <= 0) {
            return new Bitmap[0];
        }
        Bitmap[] bitmapLists = new Bitmap[4];
        Matrix matrix = new Matrix();
        matrix.setRotate(90, radius / 2, radius / 2);
        try {
            Bitmap radiusBitmap = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(radiusBitmap);
            canvas.drawARGB(0, 0, 0, 0);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setARGB(255, 0, 0, 0);
            RectF oval = new RectF((float) 0, (float) 0, (float) (2 * radius), (float) (2 * radius));
            // The oval is twice the bitmap's size, centred at (radius, radius), so this wedge
            // fills the square except the transparent top-left corner outside the arc.
            canvas.drawArc(oval, 180, 90, true, paint);

            Bitmap tmp1 = Bitmap.createBitmap(radiusBitmap, 0, 0, radius, radius, matrix, false); // 旋转90度
            Bitmap tmp2 = Bitmap.createBitmap(tmp1, 0, 0, radius, radius, matrix, false);
            Bitmap tmp3 = Bitmap.createBitmap(tmp2, 0, 0, radius, radius, matrix, false);
            bitmapLists[0] = radiusBitmap;
            bitmapLists[1] = tmp1;
            bitmapLists[2] = tmp2;
            bitmapLists[3] = tmp3;
            return bitmapLists;
        } catch (Exception e) {
            return new Bitmap[0];
        }
    }

    /**
     * Pixel (x, y) lands at y*width+x, so a 4x3 bitmap gives 12 ints; zero size or a failed
     * allocation returns an empty array.
     */
    public static int[] getBitmapPixels(Bitmap bitmap) {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int[] mPixs;
        if (bw > 0 && bh > 0) {
            try {
                mPixs = new int[bw * bh];
            } catch (OutOfMemoryError e) {
                LogHelper.e(TAG, e, "");
                return new int[0];
            }
            bitmap.getPixels(mPixs, 0, bw, 0, 0, bw, bh);
        } else {
            mPixs = new int[0];
        }
        return mPixs;
    }

    /**
     * High gives 25, Medium 20, any other rank 15.
     */
    public static float getRoundCornerRadius() {
        DeviceModelRank rank = ZmDeviceUtils.getDeviceModelRank();
        return switch (rank) {
            case High -> 25;
            case Medium -> 20;
            default -> 15;
        };

    }

}
