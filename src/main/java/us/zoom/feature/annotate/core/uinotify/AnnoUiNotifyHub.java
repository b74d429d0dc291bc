package us.zoom.feature.annotate.core.uinotify;

import java.util.Objects;

import unnamed.BuilderFlagHelper;
import androidx.lifecycle.MutableLiveData;

import us.zoom.feature.annotate.core.business.IAnnoSourceApi;

/**
 * Holds one MutableLiveData per UI state. Each getter returns the same final instance for the
 * hub's life, so observers may keep the reference.
 */
public class AnnoUiNotifyHub {


    /**
     * Value key for a save request. Two keys are equal when code, type and path all match, and a
     * null type or path equals only null.
     */
    public final static class SaveRequestKey {

        private final IAnnoSourceApi.AnnoSaveRequestType requestType;
        private final String requestPath;
        private final int requestCode;

        public SaveRequestKey(IAnnoSourceApi.AnnoSaveRequestType requestType, String requestPath, int requestCode) {
            this.requestType = requestType;
            this.requestPath = requestPath;
            this.requestCode = requestCode;
        }

        public int getSaveRequestCode() {
            return requestCode;
        }

        public String getSaveRequestPath() {
            return requestPath;
        }

        public IAnnoSourceApi.AnnoSaveRequestType getSaveRequestType() {
            return requestType;
        }

        @Override
        public final boolean equals(Object obj) {
            // instanceof also rejects null, so equals(null) is false.
            if (obj instanceof SaveRequestKey) {
                SaveRequestKey other = (SaveRequestKey) obj;
                return this.requestCode == other.requestCode && Objects.equals(this.requestType, other.requestType) && Objects.equals(this.requestPath, other.requestPath);
            } else {
                return false;
            }

        }

        @Override
        public final int hashCode() {
            // Uses the same fields as equals, so equal keys hash alike. Example: code 1 with null
            // type and path gives 31 * (31 * 1 + 0) + 0 = 961.
            return 31 * (31 * Integer.valueOf(this.requestCode).hashCode() + Objects.hashCode(this.requestType)) + Objects.hashCode(this.requestPath);
        }

        @Override
        public final String toString() {
            Object[] values = new Object[]{this.requestType, this.requestPath, this.requestCode};
            // Labels follow the order of values: a is the type, b the path, c the code, e.g.
            // SaveRequestKey[a=..., b=p, c=7].
            String[] names = "a;b;c".length() == 0 ? new String[0] : "a;b;c".split(";");
            StringBuilder builder = new StringBuilder(SaveRequestKey.class.getSimpleName());
            builder.append("[");

            for (int i = 0; i < names.length; ++i) {
                builder.append(names[i]).append("=").append(values[i]);
                // The separator is left out after the last pair.
                if (i != names.length - 1) {
                    builder.append(", ");
                }
            }

            builder.append("]");
            return builder.toString();
        }

    }


    private final MutableLiveData stateJ = new MutableLiveData();
    private final MutableLiveData stateB = new MutableLiveData();
    private final MutableLiveData stateI = new MutableLiveData();
    private final MutableLiveData stateF = new MutableLiveData();
    private final MutableLiveData stateM = new MutableLiveData();
    private final MutableLiveData stateD = new MutableLiveData();
    private final MutableLiveData stateA = new MutableLiveData();
    private final MutableLiveData stateC = new MutableLiveData();
    private final MutableLiveData stateG = new MutableLiveData();
    private final MutableLiveData stateK = new MutableLiveData();
    private final MutableLiveData stateH = new MutableLiveData();
    private final MutableLiveData stateE = new MutableLiveData();
    private final MutableLiveData stateL = new MutableLiveData();
    private final MutableLiveData stopData = new MutableLiveData();
    private final MutableLiveData<Boolean> toolbarVisibleData = new MutableLiveData<>();


    /** Page size (PsiCredentials): the annotation page got a size; the draw view hides the legal notice. */
    public MutableLiveData getStateA() {
        return stateA;
    }

    /** Edit enabled (Boolean): the annotate toolbar is in edit mode; the legal notice follows it. */
    public MutableLiveData getStateB() {
        return stateB;
    }

    /** Hide legal notice (no value): annotation paused. */
    public MutableLiveData getStateC() {
        return stateC;
    }

    /** Panel hidden (Boolean): true hides the draw view's panel. */
    public MutableLiveData getStateD() {
        return stateD;
    }

    /** Permission result (SaveRequestKey): the answer to a save permission request. */
    public MutableLiveData getStateE() {
        return stateE;
    }

    /** Repaint (no value): the shared content redraws its annotations. */
    public MutableLiveData getStateF() {
        return stateF;
    }

    /** Save (no value): save the annotations now. */
    public MutableLiveData getStateG() {
        return stateG;
    }

    /** Save result (Boolean): whether the save worked; the draw view shows it. */
    public MutableLiveData getStateH() {
        return stateH;
    }

    /** Save tip (no value): show the save tip. */
    public MutableLiveData getStateI() {
        return stateI;
    }

    /** Save with permission check (no value). */
    public MutableLiveData getStateJ() {
        return stateJ;
    }

    /** Show legal notice (no value): annotation resumed. */
    public MutableLiveData getStateK() {
        return stateK;
    }

    /**
     * 批注页面变化时收到新的页面状态
     */
    public MutableLiveData getStateM() {
        // Set with the AnnoStateKey from onAnnotationPageChanged, after the page state is updated
        // and the delegate paused.
        return stateM;
    }

    /** Tip (AnnoTipType): the tip the draw view shows. */
    public MutableLiveData getStateL() {
        return stateL;
    }

    /** Stop (no value): annotation on the shared content stopped. */
    public MutableLiveData getStopData() {
        return stopData;
    }

    /** Toolbar visible (Boolean): the annotation toolbar is to be shown (true) or hidden. */
    public MutableLiveData<Boolean> getToolbarVisibleData() {
        return toolbarVisibleData;
    }
}
