/*
 * Keeps shared ComposableLambdaImpl wrappers around the menu's content lambdas, each under its own
 * fixed integer key, and exposes them through getters on INSTANCE. MenuTitlesContent reads the
 * icon wrappers for its rows, and MenuWithButtonContent reads menuTitlesContent for its Menu call.
 */
package us.zoom.prism.compose.widgets.menu;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function3;

/**
 * Holds each content lambda wrapped once in ComposableLambdaImpl with a fixed key, so callers share one instance
 * instead of wrapping per call.
 */
public final class ComposableSingletons$ZMPrismMenuKt {
    public static final ComposableSingletons$ZMPrismMenuKt INSTANCE = new ComposableSingletons$ZMPrismMenuKt();
    /**
     * Each wrapper passes false as its second argument and a content INSTANCE as its block, and
     * the key differs from field to field.
     */
    public static Function2 checkIconItem = new ComposableLambdaImpl(-1295478279, false, CheckIconItemContent.INSTANCE);
    public static Function2 outlinedStarIcon = new ComposableLambdaImpl(1270726787, false, OutlinedStarIconContent.INSTANCE);
    public static Function2 outlinedStarIconSecond = new ComposableLambdaImpl(1716264098, false, OutlinedStarIconSecondContent.INSTANCE);
    /**
     * filledCheckIcon and checkIconItem wrap two different classes whose drawing code is
     * identical, under different keys.
     */
    public static Function2 filledCheckIcon = new ComposableLambdaImpl(1545424641, false, FilledCheckIconContent.INSTANCE);
    public static Function2 outlinedStarIconThird = new ComposableLambdaImpl(-2133165887, false, OutlinedStarIconThirdContent.INSTANCE);
    public static Function2 arrowRightIcon = new ComposableLambdaImpl(1990961952, false, ArrowRightIconContent.INSTANCE);
    /**
     * The only three-argument entry, typed Function3 to match MenuTitlesContent.
     */
    public static Function3 menuTitlesContent = new ComposableLambdaImpl(-688072433, false, MenuTitlesContent.INSTANCE);
    public static Function2 menuWithButtonContent = new ComposableLambdaImpl(289772999, false, MenuWithButtonContent.INSTANCE);

    /**
     * The getters return public static fields that are not final, so reassigning a field changes
     * what every later caller receives.
     */
    public final Function2 getArrowRightIcon() {
        return arrowRightIcon;
    }

    public final Function2 getCheckIconItem() {
        return checkIconItem;
    }

    public final Function2 getFilledCheckIcon() {
        return filledCheckIcon;
    }

    public final Function3 getMenuTitlesContent() {
        return menuTitlesContent;
    }

    public final Function2 getMenuWithButtonContent() {
        return menuWithButtonContent;
    }

    public final Function2 getOutlinedStarIcon() {
        return outlinedStarIcon;
    }

    public final Function2 getOutlinedStarIconSecond() {
        return outlinedStarIconSecond;
    }

    public final Function2 getOutlinedStarIconThird() {
        return outlinedStarIconThird;
    }
}
