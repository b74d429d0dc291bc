package unnamed;

/**
 * String helpers shared by the SDK's argument handling.
 */
public final class ArgsBuilder {

    private ArgsBuilder() {
    }

    /** A bundle holding the two string values under their keys. */
    public static android.os.Bundle of(String key1, String value1, String key2, String value2) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    /** Appends the label, the value and the next label to the builder. */
    public static void appendLongPair(long value, String label, String nextLabel, StringBuilder builder) {
        builder.append(label);
        builder.append(value);
        builder.append(nextLabel);
    }

    /** Appends the separator and then the text to the builder. */
    public static void appendSeparated(String separator, CharSequence text, StringBuilder builder) {
        builder.append(separator);
        builder.append(text);
    }

    /** Appends the label and the value to the builder and returns its text. */
    public static String appendLong(StringBuilder builder, String label, long value) {
        return builder.append(label).append(value).toString();
    }

    /** The app's meeting status: 2 while a meeting runs (the meeting process is up), else 0 (none). */
    public static int getMeetingStatus() {
        us.zoom.module.api.IMainService mainService = us.zoom.bridge.ServiceBridge.getInstance().getService(us.zoom.module.api.IMainService.class);
        return mainService != null && mainService.isConfProcessRunning() ? 2 : 0;
    }

    /** The messenger a thread presenter reads its session from; null when the context has none. */
    public static us.zoom.zmsg.ptapp.trigger.ZoomMessenger getZoomMessenger(us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter<?> presenter) {
        return presenter.getMessengerInst().getZoomMessenger();
    }
}
