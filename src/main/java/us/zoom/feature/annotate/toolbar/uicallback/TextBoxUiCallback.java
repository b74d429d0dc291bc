/*
 * Declares what a text-box UI supplies to the annotation toolbar: page index mapping, applying
 * text data together with its info message, the current menu info, on-screen bounds and a layout
 * snapshot. The snapshot is TextBoxLayout, an immutable value whose equals, hashCode and toString
 * cover all six of its fields. Two snapshots can therefore be compared to tell whether any layout
 * value changed.
 */
package us.zoom.feature.annotate.toolbar.uicallback;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.belrozo.annotate.protos.AnnotationProtos;

import unnamed.LogFormat;
import unnamed.HashUtils;

public interface TextBoxUiCallback {

    final class TextBoxLayout extends LogFormat {
        private final boolean visible;
        private final int pageIndex;
        private final float scaleX;
        private final float scaleY;
        private final int pageCount;
        private final float rotation;


        public TextBoxLayout(int pageIndex, int pageCount, float scaleX, float scaleY, float rotation, boolean visible) {
            this.pageIndex = pageIndex;
            this.pageCount = pageCount;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.rotation = rotation;
            this.visible = visible;
        }

        public boolean isVisible() {
            return this.visible;
        }

        public int getPageIndex() {
            return this.pageIndex;
        }

        public float getScaleX() {
            return this.scaleX;
        }

        public float getScaleY() {
            return this.scaleY;
        }

        public int getPageCount() {
            return this.pageCount;
        }

        public float getRotation() {
            return this.rotation;
        }

        /**
         * Floats are compared with Float.compare, so two NaN values count as equal while 0.0f and
         * -0.0f do not, which keeps equals consistent with the float hashing below.
         */
        @Override
        public final boolean equals(Object other) {
            if (other instanceof TextBoxLayout) {
                TextBoxLayout that = (TextBoxLayout) other;
                return this.visible == that.visible &&
                        this.pageIndex == that.pageIndex &&
                        this.pageCount == that.pageCount &&
                        Float.compare(this.scaleX, that.scaleX) == 0 &&
                        Float.compare(this.scaleY, that.scaleY) == 0 &&
                        Float.compare(this.rotation, that.rotation) == 0;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Folds visible, pageIndex and pageCount with the multiplier 31. For example, visible
            // true (1231), pageIndex 0 and pageCount 2 give ((1231*31+0)*31+2)*31 = 36672783. The
            // two scales then go through HashUtils.combine, and the rotation's hash is added last.
            int result = ((Boolean.hashCode(this.visible) * 31 + this.pageIndex) * 31 + this.pageCount) * 31;
            result = HashUtils.combine(result, 31, this.scaleX);
            result = HashUtils.combine(result, 31, this.scaleY);
            return Float.hashCode(this.rotation) + result;
        }

        @Override
        public final String toString() {
            // Labels pair with values by index, so both arrays must keep the same length and
            // order. The output reads TextBoxLayout[a=..., b=..., ...] with a comma and space
            // between entries but none after the last.
            String[] fields = "a;b;c;d;e;f".split(";");
            Object[] values = new Object[]{this.pageIndex, this.pageCount, this.scaleX, this.scaleY, this.rotation, this.visible};
            StringBuilder sb = new StringBuilder(TextBoxLayout.class.getSimpleName());
            sb.append("[");
            for (int i = 0; i < fields.length; i++) {
                sb.append(fields[i]).append("=").append(values[i]);
                if (i != fields.length - 1) {
                    sb.append(", ");
                }
            }
            return sb.append("]").toString();
        }
    }

    int mapPageIndex(int pageIndex);

    void applyTextData(@NonNull short[] textData, @NonNull AnnotationProtos.AnnoTextDataInfo textDataInfo);

    @NonNull
    AnnotationProtos.AnnoTextMenuInfo getMenuInfo();

    @NonNull
    Rect getBounds();

    @NonNull
    TextBoxLayout getLayoutState();
}
