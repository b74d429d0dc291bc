package unnamed;

import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.helper.ConfHelper2;

/** String building helpers that the compiler lowered from string templates. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * Returns a builder holding the text, the instance, the label and the value, in that order, for
     * the caller to go on appending.
     */
    public static StringBuilder buildConfBuilder(Object confInstInfo, String text, String label, Object value) {
        return new StringBuilder(text).append(confInstInfo).append(label).append(value);
    }

    /** Returns the text, the label and the value, in that order. */
    public static String formatInt(int value, String label, String text) {
        return text + label + value;
    }

    /** Returns the text, the value, the label and the tail, in that order. */
    public static String format(Object value, String text, String label, String tail) {
        return text + value + label + tail;
    }

    /** This user in the conference instance of that type; null while the user is not in it. */
    public static com.belrozo.videobox.confapp.CmmUser getMyself(int confInstType) {
        com.belrozo.videobox.conference.jni.confinst.IConfInst confInst =
                com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getConfInst(confInstType);
        return confInst == null ? null : confInst.getMyself();
    }

    /** The running meeting's Q&A component, or null outside a meeting. */
    public static ZoomQAComponent getQAComponent() {
        return ConfHelper2.isInMeeting() ? ZoomQAComponent.getInstance() : null;
    }

    /** Appends the string resource to the builder and returns the whole text. */
    public static String appendString(android.content.res.Resources resources, int resId, StringBuilder builder) {
        return builder.append(resources.getString(resId)).toString();
    }

    /** The string resource formatted with the builder's text as its argument. */
    public static String format(android.content.res.Resources resources, int resId, StringBuilder builder) {
        return resources.getString(resId, builder.toString());
    }

    /** Appends the string resource, the separator and the text to the builder and returns the whole text. */
    public static String joinString(android.content.Context context, int resId, StringBuilder builder, String separator,
            String text) {
        return builder.append(context.getString(resId)).append(separator).append(text).toString();
    }

    /** A bundle holding value under key. */
    public static android.os.Bundle bundleOf(String key, String value) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
