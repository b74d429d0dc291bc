/*
 * Holds three shared composable lambdas: a progress indicator, a row with a touch bar, and a
 * connecting status tip. The static initializer builds each one once by wrapping the matching
 * numbered lambda singleton in a ComposableLambdaImpl with its own integer key and false as the
 * second argument. Callers read them through the instance getters.
 */
package us.zoom.component.businessline.meeting.layout.common.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZmMeetingElementUIKt {
    public static final ComposableSingletons$ZmMeetingElementUIKt INSTANCE = new ComposableSingletons$ZmMeetingElementUIKt();
    /**
     * These fields are public, static and not final, so each getter returns whatever value was
     * last assigned, starting with the wrapper set in the static block.
     */
    public static Function2 progressIndicatorContent;
    public static Function2 columnContent;
    public static Function2 connectingTextContent;

    static {
        ComposableSingletons$ZmMeetingElementUIKt$1 progressIndicatorLambda = ComposableSingletons$ZmMeetingElementUIKt$1.INSTANCE;
        // Each wrapper gets a distinct key. Reusing one key for two lambdas would give them the
        // same identity inside Compose.
        progressIndicatorContent = new ComposableLambdaImpl(-1229860005, false, progressIndicatorLambda);
        ComposableSingletons$ZmMeetingElementUIKt$2 columnLambda = ComposableSingletons$ZmMeetingElementUIKt$2.INSTANCE;
        columnContent = new ComposableLambdaImpl(1016577447, false, columnLambda);
        ComposableSingletons$ZmMeetingElementUIKt$3 connectingTextLambda = ComposableSingletons$ZmMeetingElementUIKt$3.INSTANCE;
        connectingTextContent = new ComposableLambdaImpl(1084498627, false, connectingTextLambda);
    }

    /**
     * Instance getter for a static field; reach it through INSTANCE.
     */
    public final Function2 getProgressIndicatorContent() {
        return progressIndicatorContent;
    }

    public final Function2 getColumnContent() {
        return columnContent;
    }

    public final Function2 getConnectingTextContent() {
        return connectingTextContent;
    }
}
