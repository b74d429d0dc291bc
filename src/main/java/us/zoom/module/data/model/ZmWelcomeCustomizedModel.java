/*
 * Converts welcome-screen customisation data to and from a Bundle. Each data class writes its Type
 * ordinal under the type key through the base toBundle, then adds its own fields. The static
 * fromBundle reads that ordinal back and builds the matching class; only EventsGuessData, for
 * ZOOMEVENTS_GUESS, is handled. The instance fromBundle skips the type check, so the static one is
 * the entry point when the type is unknown.
 */
package us.zoom.module.data.model;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class ZmWelcomeCustomizedModel {

    public static final String TAG = "ZmWelcomeCustomizedModel";

    @Keep
    public static class CustomizedKeys {

        public static final String KEY_CUSTOMIED_TYPE = "customiedType";

        public static final String KEY_THIRD_PARTY = "thirdparty";

        public static final String KEY_OTHER_INFO = "otherInfo";

        public static final String KEY_QR_CODE_SOURCE = "qrcodesource";
    }

    @Keep
    abstract static class BaseCustomizedData implements CustomizedData {
        protected boolean enabled = false;

        /**
         * Subclass constructors overwrite this value, and it decides the ordinal that toBundle
         * writes.
         */
        protected Type type = Type.DEFAULT;

        /**
         * Overrides must call this first to get a Bundle that already holds the type entry;
         * EventsGuessData does so and then adds its fields.
         */
        @Override
        @CallSuper
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            // Stores the ordinal, so DEFAULT is 0 and ZOOMEVENTS_GUESS is 1; reordering the Type
            // constants would change the meaning of Bundles already written.
            bundle.putInt(CustomizedKeys.KEY_CUSTOMIED_TYPE, this.type.ordinal());
            return bundle;
        }
    }


    /*===Interface===*/

    @Keep
    public interface CustomizedData {

        Bundle toBundle();

        @NonNull
        CustomizedData fromBundle(Bundle bundle);
    }

    public enum Type {
        DEFAULT, ZOOMEVENTS_GUESS
    }

    /*===Model===*/

    public static class EventsGuessData extends BaseCustomizedData {
        private boolean thirdParty;
        private String otherInfo;
        private String qrCodeSource;

        public EventsGuessData() {
            super();
            this.type = Type.ZOOMEVENTS_GUESS;
        }

        public boolean isThirdParty() {
            return thirdParty;
        }

        public void setThirdParty(boolean thirdParty) {
            this.thirdParty = thirdParty;
        }

        public String getOtherInfo() {
            return otherInfo;
        }

        public void setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
        }

        public String getQrCodeSource() {
            return qrCodeSource;
        }

        public void setQrCodeSource(String qrCodeSource) {
            this.qrCodeSource = qrCodeSource;
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = super.toBundle();
            bundle.putString(CustomizedKeys.KEY_OTHER_INFO, this.otherInfo);
            bundle.putBoolean(CustomizedKeys.KEY_THIRD_PARTY, this.thirdParty);
            bundle.putString(CustomizedKeys.KEY_QR_CODE_SOURCE, this.qrCodeSource);
            return bundle;
        }

        @Override
        @NonNull
        public CustomizedData fromBundle(Bundle bundle) {
            // Only the three fields are read. Missing string keys leave null, and a missing
            // boolean leaves false.
            setOtherInfo(bundle.getString(CustomizedKeys.KEY_OTHER_INFO));
            setThirdParty(bundle.getBoolean(CustomizedKeys.KEY_THIRD_PARTY));
            setQrCodeSource(bundle.getString(CustomizedKeys.KEY_QR_CODE_SOURCE));
            // Returns this same object, filled in place, so the call can be chained straight after
            // the constructor, as the static fromBundle does.
            return this;
        }

    }

    /*===utils===*/
    public static Bundle toBundle(CustomizedData data) {
        // Delegates to the data's own toBundle; passing null throws NullPointerException.
        return data.toBundle();
    }

    public static CustomizedData fromBundle(Bundle bundle) {
        // A null bundle throws NullPointerException. A bundle without the key yields getInt's
        // default of 0, which is DEFAULT.
        int type = bundle.getInt(CustomizedKeys.KEY_CUSTOMIED_TYPE);
        // Example: an EventsGuessData Bundle holds 1, equal to ZOOMEVENTS_GUESS.ordinal(), so a
        // new instance is filled from it.
        if (Type.ZOOMEVENTS_GUESS.ordinal() == type) {
            return new EventsGuessData().fromBundle(bundle);
        }
        // DEFAULT and any unknown ordinal end here, so callers must handle a null result.
        return null;
    }
}
