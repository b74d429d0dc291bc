/*
 * Holds the three page lambdas as static fields, each wrapped once in a ComposableLambdaImpl with
 * tracking off: the edit icon, the cancel text and the OK text. The instance getters return these
 * same fields, so every caller shares the same wrapper objects instead of building new ones.
 */
package us.zoom.meeting.inperson.page;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$ZmPersonalMeetingPageKt {
    public static final ComposableSingletons$ZmPersonalMeetingPageKt INSTANCE = new ComposableSingletons$ZmPersonalMeetingPageKt();

    public static Function2 editIconLambda = new ComposableLambdaImpl(1494160355, false, ComposableSingletons$ZmPersonalMeetingPageKt$1.INSTANCE);

    public static Function3 cancelTextLambda = new ComposableLambdaImpl(-831873373, false, ComposableSingletons$ZmPersonalMeetingPageKt$2.INSTANCE);

    public static Function3 okTextLambda = new ComposableLambdaImpl(453189156, false, ComposableSingletons$ZmPersonalMeetingPageKt$3.INSTANCE);

    public final Function2 getEditIconLambda() {
        return editIconLambda;
    }

    public final Function3 getCancelTextLambda() {
        return cancelTextLambda;
    }

    public final Function3 getOkTextLambda() {
        return okTextLambda;
    }
}
