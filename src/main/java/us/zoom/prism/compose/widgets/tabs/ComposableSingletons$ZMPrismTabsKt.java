/*
 * Holds three shared composable contents, each a ComposableLambdaImpl around one tab singleton: $1
 * with three FixedTabs, $2 with five ScrollableTabs and $3 with six AlignedScrollableTabs. They
 * are built once when the class initializes and read through the getters.
 */
package us.zoom.prism.compose.widgets.tabs;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZMPrismTabsKt {
    public static final ComposableSingletons$ZMPrismTabsKt INSTANCE = new ComposableSingletons$ZMPrismTabsKt();
    /**
     * These fields are public, static and not final, so each getter returns whatever is assigned
     * at the time of the call.
     */
    public static Function2 threeTabsContent;
    public static Function2 fiveTabsContent;
    public static Function2 sixTabsContent;

    static {
        // Each ComposableLambdaImpl gets its own key and wraps the matching singleton, so the three contents stay
        // separate.
        ComposableSingletons$ZMPrismTabsKt$1 threeTabs = ComposableSingletons$ZMPrismTabsKt$1.INSTANCE;
        threeTabsContent = new ComposableLambdaImpl(-662534022, false, threeTabs);
        ComposableSingletons$ZMPrismTabsKt$2 fiveTabs = ComposableSingletons$ZMPrismTabsKt$2.INSTANCE;
        fiveTabsContent = new ComposableLambdaImpl(-1764691967, false, fiveTabs);
        ComposableSingletons$ZMPrismTabsKt$3 sixTabs = ComposableSingletons$ZMPrismTabsKt$3.INSTANCE;
        sixTabsContent = new ComposableLambdaImpl(-702283101, false, sixTabs);
    }

    /**
     * Returns the wrapper around ComposableSingletons$ZMPrismTabsKt$1.INSTANCE.
     */
    public final Function2 getThreeTabsContent() {
        return threeTabsContent;
    }

    /**
     * Returns the wrapper around ComposableSingletons$ZMPrismTabsKt$2.INSTANCE.
     */
    public final Function2 getFiveTabsContent() {
        return fiveTabsContent;
    }

    /**
     * Returns the wrapper around ComposableSingletons$ZMPrismTabsKt$3.INSTANCE.
     */
    public final Function2 getSixTabsContent() {
        return sixTabsContent;
    }
}
