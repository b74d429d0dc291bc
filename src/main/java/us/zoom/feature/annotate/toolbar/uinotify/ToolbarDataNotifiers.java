/*
 * Holds eleven LiveData channels, one for each kind of toolbar update; handlers post to them and
 * toolbar views observe them. The owner notifier that ToolbarEventHandler gets from ToolbarManager
 * is of this type. The channels are raw-typed, so only the poster decides a value's type: in the
 * shown handlers selectData receives a tool type and layerData an AnnoEventInfo. ToolbarEventState
 * is an immutable page index, enabled flag and count whose equals and hashCode cover all three
 * fields.
 */
package us.zoom.feature.annotate.toolbar.uinotify;

import androidx.annotation.NonNull;

import unnamed.LogFormat;
import androidx.lifecycle.MutableLiveData;

public class ToolbarDataNotifiers {
    /**
     * Every channel is final and exposed only through a getter, so posters and observers share the
     * same instance for the life of this object.
     */
    @NonNull
    private final MutableLiveData pointData = new MutableLiveData();

    @NonNull
    private final MutableLiveData lineData = new MutableLiveData();

    @NonNull
    private final MutableLiveData textData = new MutableLiveData();

    @NonNull
    private final MutableLiveData colorData = new MutableLiveData();

    @NonNull
    private final MutableLiveData shapeData = new MutableLiveData();

    @NonNull
    private final MutableLiveData selectData = new MutableLiveData();

    @NonNull
    private final MutableLiveData fontData = new MutableLiveData();

    @NonNull
    private final MutableLiveData zoomData = new MutableLiveData();

    @NonNull
    private final MutableLiveData sizeData = new MutableLiveData();

    @NonNull
    private final MutableLiveData layerData = new MutableLiveData();

    @NonNull
    private final MutableLiveData stopData = new MutableLiveData();

    @NonNull
    public MutableLiveData getShapeData() {
        return this.shapeData;
    }

    @NonNull
    public MutableLiveData getColorData() {
        return this.colorData;
    }

    @NonNull
    public MutableLiveData getLayerData() {
        return this.layerData;
    }

    @NonNull
    public MutableLiveData getFontData() {
        return this.fontData;
    }

    @NonNull
    public MutableLiveData getSizeData() {
        return this.sizeData;
    }

    @NonNull
    public MutableLiveData getPointData() {
        return this.pointData;
    }

    @NonNull
    public MutableLiveData getLineData() {
        return this.lineData;
    }

    @NonNull
    public MutableLiveData getTextData() {
        return this.textData;
    }

    @NonNull
    public MutableLiveData getZoomData() {
        return this.zoomData;
    }

    @NonNull
    public MutableLiveData getSelectData() {
        return this.selectData;
    }

    /** Stop (no value): annotation stopped; the toolbar closes what it shows. */
    @NonNull
    public MutableLiveData getStopData() {
        return this.stopData;
    }

    /**
     * Holds one toolbar event's state as a value object. Two instances with equal fields compare
     * equal, so a consumer can detect a repeated state by comparing it with the previous one.
     */
    public static final class ToolbarEventState extends LogFormat {
        private final int pageIndex;
        private final boolean enabled;
        private final int count;

        public ToolbarEventState(int pageIndex, boolean enabled, int count) {
            this.pageIndex = pageIndex;
            this.enabled = enabled;
            this.count = count;
        }

        public int getCount() {
            return this.count;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public int getPageIndex() {
            return this.pageIndex;
        }

        @Override
        public final boolean equals(Object other) {
            if (other instanceof ToolbarEventState) {
                ToolbarEventState that = (ToolbarEventState) other;
                return this.enabled == that.enabled &&
                        this.pageIndex == that.pageIndex &&
                        this.count == that.count;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // For example, enabled true (1231), pageIndex 2 and count 3 give (1231*31+2)*31+3 =
            // 1183056. The field order differs from toString, but hashing stays consistent with
            // equals because both use the same three fields.
            int result = Boolean.hashCode(this.enabled);
            result = 31 * result + this.pageIndex;
            result = 31 * result + this.count;
            return result;
        }

        @Override
        public final String toString() {
            // Labels pair with values by index; a new field must be added to both arrays in the
            // same position.
            String[] fields = "a;b;c".split(";");
            Object[] values = new Object[]{this.pageIndex, this.enabled, this.count};
            StringBuilder sb = new StringBuilder(ToolbarEventState.class.getSimpleName());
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
}
