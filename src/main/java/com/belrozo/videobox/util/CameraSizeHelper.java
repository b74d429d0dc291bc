/*
 * Picks a camera output size that suits a display and converts device rotation to EXIF orientation
 * codes and matching Matrix transforms. chooseOptimalSize caps the target at the display size when
 * both of its sides are below 1920x1080, and otherwise at 1920x1080. It then scans the supported
 * sizes from the largest area down and returns the first size that fits inside the target, is no
 * wider in aspect than the display, and has a long side of at least 960. SmartSize stores long and
 * short sides so that portrait and landscape sizes compare alike.
 */
package com.belrozo.videobox.util;

import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Display;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizeHelper {

    /**
     * Keeps the original Size and its long and short sides, so comparisons ignore whether width or
     * height is larger.
     */
    static class SmartSize {
        private Size size;
        private int longSide;
        private int shortSide;

        public SmartSize(int width, int height) {
            this.size = new Size(width, height);
            this.longSide = Math.max(size.getWidth(), size.getHeight());
            this.shortSide = Math.min(size.getWidth(), size.getHeight());
        }

        @NonNull
        @Override
        public String toString() {
            return "SmartSize{" +
                    "longSide=" + longSide +
                    ", shortSide=" + shortSide +
                    '}';
        }

        public static Size getSize(SmartSize smartSize) {
            return smartSize.size;
        }

        public static int getLongSide(SmartSize smartSize) {
            return smartSize.longSide;
        }

        public static int getShortSide(SmartSize smartSize) {
            return smartSize.shortSide;
        }
    }

    /**
     * Sets both the upper cap on the target size and the fallback result.
     */
    private static SmartSize DEFAULT_SIZE = new SmartSize(1920, 1080);

    public static <T> Size chooseOptimalSize(Display display, CameraCharacteristics characteristics, Class<T> clazz, Integer imageFormat) {
        SmartSize displaySmartSize = getDisplaySmartSize(display);
        int displayLongSide = SmartSize.getLongSide(displaySmartSize);
        int displayShortSide = SmartSize.getShortSide(displaySmartSize);

        int DEFAULT_LONG_SIDE = SmartSize.getLongSide(DEFAULT_SIZE);
        int DEFAULT_SHORT_SIDE = SmartSize.getShortSide(DEFAULT_SIZE);

        // For a 1280x720 display both sides are below 1920 and 1080, so the target is 1280x720;
        // for a 2400x1080 display the short side is not below 1080, so the target is 1920x1080.
        SmartSize bestSmartSize = SmartSize.getLongSide(displaySmartSize) < DEFAULT_LONG_SIDE &&
                SmartSize.getShortSide(displaySmartSize) < DEFAULT_SHORT_SIDE ? displaySmartSize : DEFAULT_SIZE;

        StreamConfigurationMap config = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        boolean isOutputSupportedFor = false;
        // With no format, support is checked by output class through the static method; with a
        // format, it is checked on the map, and a missing map counts as unsupported.
        if (imageFormat == null) {
            isOutputSupportedFor = StreamConfigurationMap.isOutputSupportedFor(clazz);
        } else {
            isOutputSupportedFor = config != null && config.isOutputSupportedFor(imageFormat);
        }

        if (isOutputSupportedFor) {
            if (config != null) {
                Size[] outputSizes;
                if (imageFormat == null) {
                    outputSizes = config.getOutputSizes(clazz);
                } else {
                    outputSizes = config.getOutputSizes(imageFormat);
                }

                List<SmartSize> smartSizeList = new ArrayList<>();
                // Arrays.asList is backed by outputSizes, so the sort reorders that array in
                // place.
                List<Size> sizes = Arrays.asList(outputSizes);
                // Largest area first
                Collections.sort(sizes, new Comparator<Size>() {
                    @Override
                    public int compare(Size lhs, Size rhs) {
                        return rhs.getWidth() * rhs.getHeight() - lhs.getWidth() * lhs.getHeight();
                    }
                });

                for (Size size : sizes) {
                    smartSizeList.add(new SmartSize(size.getWidth(), size.getHeight()));
                }

                Size defaultSize = SmartSize.getSize(DEFAULT_SIZE);
                for (SmartSize smartSize : smartSizeList) {
                    boolean isSmartSizeLessThanDefaultSize =
                            SmartSize.getLongSide(smartSize) <= SmartSize.getLongSide(bestSmartSize) &&
                            SmartSize.getShortSide(smartSize) <= SmartSize.getShortSide(bestSmartSize);
                    // The size's aspect must not be wider than the display's; on a 2400x1080
                    // display (2.22), 1920x1080 (1.78) passes.
                    boolean onSizeMath = (float) displayLongSide / displayShortSide >= (float) SmartSize.getLongSide(smartSize) / SmartSize.getShortSide(smartSize);
                    // The long side must be at least 1920 / 2 = 960, so 1280x720 passes and
                    // 640x480 does not.
                    boolean isSmartSizeMoreThanHalfOfDefaultSize = SmartSize.getLongSide(smartSize) >= DEFAULT_LONG_SIDE / 2;
                    if (isSmartSizeLessThanDefaultSize && onSizeMath && isSmartSizeMoreThanHalfOfDefaultSize) {
                        return SmartSize.getSize(smartSize);
                    }
                }
                // Reached when no listed size meets all three tests; 1920x1080 is returned whether
                // or not the camera lists it.
                return defaultSize;
            }
        }

        // null means either that the class or format is unsupported or that the camera has no
        // stream configuration map.
        return null;
    }

    private static SmartSize getDisplaySmartSize(Display display) {
        Point point = new Point();
        // getRealSize reports the full display size without subtracting system decorations.
        display.getRealSize(point);
        return new SmartSize(point.x, point.y);
    }

    /**
     * Maps rotation to the standard EXIF orientation codes 1 to 8, using the mirrored variant when
     * mirrored is true; any value other than 0, 1 or 3 keeps 1 (normal).
     */
    public static int getExifOrientation(int deviceRotation, boolean mirrored) {
        int exifOrientation = 1;
        switch (deviceRotation) {
            case 0:
                exifOrientation = mirrored ? 7 : 6;
                break;
            case 1:
                exifOrientation = mirrored ? 2 : 1;
                break;
            case 3:
                exifOrientation = mirrored ? 4 : 3;
                break;
        }

        return exifOrientation;
    }

    /**
     * Builds the transform for an EXIF code; post calls apply in order, so for 5 and 7 the
     * horizontal flip happens before the rotation, and codes outside 1 to 8 return the identity
     * matrix.
     */
    public static Matrix getExifOrientationMatrix(int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 1:
                break;
            case 2:
                matrix.postScale(-1, 1);
                break;
            case 3:
                matrix.postRotate(180);
                break;
            case 4:
                matrix.postScale(1, -1);
                break;
            case 5:
                matrix.postScale(-1, 1);
                matrix.postRotate(270);
                break;
            case 6:
                matrix.postRotate(90);
                break;
            case 7:
                matrix.postScale(-1, 1);
                matrix.postRotate(90);
                break;
            case 8:
                matrix.postRotate(270);
                break;
        }

        return matrix;
    }
}
