/*
 * Holds one ComposableLambdaImpl for each composable lambda in this package: three icons, the
 * title bar column and the waiting room content column. Each wrapper is built once, when the class
 * initializes its static fields, from a fixed int key, false, and the singleton of the matching
 * lambda class. Every reader therefore gets the same wrapper object, and the getters simply return
 * the static fields.
 */
package us.zoom.component.features.joinflow.waitingroom.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZmWaitingRoomElementUIKt {
    /**
     * INSTANCE gives callers an object through which to reach the getters; the wrapped lambdas
     * themselves live in static fields.
     */
    public static final ComposableSingletons$ZmWaitingRoomElementUIKt INSTANCE = new ComposableSingletons$ZmWaitingRoomElementUIKt();

    public static Function2 moreIcon = new ComposableLambdaImpl(1559500338, false, ComposableSingletons$ZmWaitingRoomElementUIKt$1.INSTANCE);

    public static Function2 reportIcon = new ComposableLambdaImpl(2124402471, false, ComposableSingletons$ZmWaitingRoomElementUIKt$2.INSTANCE);

    public static Function2 moreChatIcon = new ComposableLambdaImpl(1965947500, false, ComposableSingletons$ZmWaitingRoomElementUIKt$3.INSTANCE);

    public static Function2 titleBarColumn = new ComposableLambdaImpl(1002894612, false, ComposableSingletons$ZmWaitingRoomElementUIKt$4.INSTANCE);

    public static Function2 waitingRoomContentColumn = new ComposableLambdaImpl(-2139566079, false, ComposableSingletons$ZmWaitingRoomElementUIKt$5.INSTANCE);

    public final Function2 getMoreIcon() {
        return moreIcon;
    }

    public final Function2 getReportIcon() {
        return reportIcon;
    }

    public final Function2 getMoreChatIcon() {
        return moreChatIcon;
    }

    public final Function2 getTitleBarColumn() {
        return titleBarColumn;
    }

    public final Function2 getWaitingRoomContentColumn() {
        return waitingRoomContentColumn;
    }
}
