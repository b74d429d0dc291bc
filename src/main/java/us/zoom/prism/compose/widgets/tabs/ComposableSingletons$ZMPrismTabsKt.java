package us.zoom.prism.compose.widgets.tabs;

import kotlin.jvm.functions.Function2;

import unnamed.po0;

/**
 * This holds one wrapped instance per tab preview, built once when the class is initialised. Each
 * getter returns that same instance on every call.
 */
public final class ComposableSingletons$ZMPrismTabsKt {
    public static final ComposableSingletons$ZMPrismTabsKt INSTANCE = new ComposableSingletons$ZMPrismTabsKt();
    public static Function2 threeTabsContent;
    public static Function2 fiveTabsContent;
    public static Function2 sixTabsContent;

    static {
        // Each po0 gets its own key and wraps the matching singleton, so the three contents stay
        // separate.
        ComposableSingletons$ZMPrismTabsKt$1 threeTabs = ComposableSingletons$ZMPrismTabsKt$1.INSTANCE;
        threeTabsContent = new po0(-662534022, false, threeTabs);
        ComposableSingletons$ZMPrismTabsKt$2 fiveTabs = ComposableSingletons$ZMPrismTabsKt$2.INSTANCE;
        fiveTabsContent = new po0(-1764691967, false, fiveTabs);
        ComposableSingletons$ZMPrismTabsKt$3 sixTabs = ComposableSingletons$ZMPrismTabsKt$3.INSTANCE;
        sixTabsContent = new po0(-702283101, false, sixTabs);
    }

    public final Function2 getThreeTabsContent() {
        return threeTabsContent;
    }

    public final Function2 getFiveTabsContent() {
        return fiveTabsContent;
    }

    public final Function2 getSixTabsContent() {
        return sixTabsContent;
    }
}
