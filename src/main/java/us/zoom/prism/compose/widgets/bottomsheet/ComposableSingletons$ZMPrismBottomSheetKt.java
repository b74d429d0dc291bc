/*
 * Builds a ComposableLambdaImpl wrapper around each lambda singleton in this package, once per
 * class load, and stores it in a public static field that a getter returns. The wrappers reach one
 * another only through these getters, at invoke time. titledSheet reaches boxContent,
 * bottomBarContent and paddedContent; boxContent reaches sheetContent; bottomBarContent reaches
 * editIcon and menuIcon; paddedContent reaches mainContent; and sizedContent reaches
 * sheetContentText. Because these reads happen when a lambda runs rather than while the static
 * block runs, the order of assignment in the block does not affect them.
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function3;

/**
 * Holds thirteen lambdas, each wrapped once in a ComposableLambdaImpl with its own int key and false. The getters
 * hand out those same wrapped instances on every call.
 */
public final class ComposableSingletons$ZMPrismBottomSheetKt {
    /**
     * This is initialized before the static block, so INSTANCE is already set while the wrappers
     * are built.
     */
    public static final ComposableSingletons$ZMPrismBottomSheetKt INSTANCE = new ComposableSingletons$ZMPrismBottomSheetKt();
    /**
     * These fields are public, static and not final, so any assignment to one replaces what its
     * getter returns for every later caller.
     */
    public static Function3 bottomBarContent;
    public static Function3 boxContent;
    /**
     * editIcon, menuIcon and titledSheet are Function2 wrappers of two-argument lambdas; the other
     * ten hold three-argument lambdas.
     */
    public static Function2 editIcon;
    public static Function3 emptyContent;
    public static Function3 mainContent;
    public static Function2 menuIcon;
    public static Function3 paddedContent;
    public static Function3 placeholderContent;
    public static Function3 sheetContent;
    public static Function3 sheetContentText;
    public static Function3 showSheetLabel;
    public static Function3 sizedContent;
    public static Function2 titledSheet;

    static {
        ComposableSingletons$ZMPrismBottomSheetKt$1 composableSingletons$ZMPrismBottomSheetKt$1 = ComposableSingletons$ZMPrismBottomSheetKt$1.INSTANCE;
        // Each wrapper gets its own int key and false. The thirteen keys here are all distinct,
        // one per lambda class; for example 282597575 goes with $1.
        placeholderContent = new ComposableLambdaImpl(282597575, false, composableSingletons$ZMPrismBottomSheetKt$1);
        ComposableSingletons$ZMPrismBottomSheetKt$6 composableSingletons$ZMPrismBottomSheetKt$6 = ComposableSingletons$ZMPrismBottomSheetKt$6.INSTANCE;
        sheetContent = new ComposableLambdaImpl(646666742, false, composableSingletons$ZMPrismBottomSheetKt$6);
        ComposableSingletons$ZMPrismBottomSheetKt$7 composableSingletons$ZMPrismBottomSheetKt$7 = ComposableSingletons$ZMPrismBottomSheetKt$7.INSTANCE;
        boxContent = new ComposableLambdaImpl(1783656748, false, composableSingletons$ZMPrismBottomSheetKt$7);
        ComposableSingletons$ZMPrismBottomSheetKt$8 composableSingletons$ZMPrismBottomSheetKt$8 = ComposableSingletons$ZMPrismBottomSheetKt$8.INSTANCE;
        editIcon = new ComposableLambdaImpl(1098523722, false, composableSingletons$ZMPrismBottomSheetKt$8);
        ComposableSingletons$ZMPrismBottomSheetKt$9 composableSingletons$ZMPrismBottomSheetKt$9 = ComposableSingletons$ZMPrismBottomSheetKt$9.INSTANCE;
        menuIcon = new ComposableLambdaImpl(1841946625, false, composableSingletons$ZMPrismBottomSheetKt$9);
        ComposableSingletons$ZMPrismBottomSheetKt$10 composableSingletons$ZMPrismBottomSheetKt$10 = ComposableSingletons$ZMPrismBottomSheetKt$10.INSTANCE;
        // This is built after editIcon and menuIcon, although $10 reads those only through getters
        // when it is invoked.
        bottomBarContent = new ComposableLambdaImpl(-747631059, false, composableSingletons$ZMPrismBottomSheetKt$10);
        ComposableSingletons$ZMPrismBottomSheetKt$11 composableSingletons$ZMPrismBottomSheetKt$11 = ComposableSingletons$ZMPrismBottomSheetKt$11.INSTANCE;
        mainContent = new ComposableLambdaImpl(-1806437164, false, composableSingletons$ZMPrismBottomSheetKt$11);
        ComposableSingletons$ZMPrismBottomSheetKt$12 composableSingletons$ZMPrismBottomSheetKt$12 = ComposableSingletons$ZMPrismBottomSheetKt$12.INSTANCE;
        paddedContent = new ComposableLambdaImpl(-80734582, false, composableSingletons$ZMPrismBottomSheetKt$12);
        ComposableSingletons$ZMPrismBottomSheetKt$13 composableSingletons$ZMPrismBottomSheetKt$13 = ComposableSingletons$ZMPrismBottomSheetKt$13.INSTANCE;
        // This is assigned after boxContent, bottomBarContent and paddedContent, the three
        // wrappers that $13 fetches when it runs.
        titledSheet = new ComposableLambdaImpl(-1116297787, false, composableSingletons$ZMPrismBottomSheetKt$13);
        ComposableSingletons$ZMPrismBottomSheetKt$2 composableSingletons$ZMPrismBottomSheetKt$2 = ComposableSingletons$ZMPrismBottomSheetKt$2.INSTANCE;
        // The assignment order does not follow the $N numbering: $2 through $5 are wrapped last.
        showSheetLabel = new ComposableLambdaImpl(1934541078, false, composableSingletons$ZMPrismBottomSheetKt$2);
        ComposableSingletons$ZMPrismBottomSheetKt$3 composableSingletons$ZMPrismBottomSheetKt$3 = ComposableSingletons$ZMPrismBottomSheetKt$3.INSTANCE;
        sheetContentText = new ComposableLambdaImpl(-1681051314, false, composableSingletons$ZMPrismBottomSheetKt$3);
        ComposableSingletons$ZMPrismBottomSheetKt$4 composableSingletons$ZMPrismBottomSheetKt$4 = ComposableSingletons$ZMPrismBottomSheetKt$4.INSTANCE;
        sizedContent = new ComposableLambdaImpl(263555076, false, composableSingletons$ZMPrismBottomSheetKt$4);
        ComposableSingletons$ZMPrismBottomSheetKt$5 composableSingletons$ZMPrismBottomSheetKt$5 = ComposableSingletons$ZMPrismBottomSheetKt$5.INSTANCE;
        emptyContent = new ComposableLambdaImpl(829484877, false, composableSingletons$ZMPrismBottomSheetKt$5);
    }

    public final Function3 getPlaceholderContent() {
        return placeholderContent;
    }

    public final Function3 getShowSheetLabel() {
        return showSheetLabel;
    }

    public final Function3 getSheetContentText() {
        return sheetContentText;
    }

    /**
     * Returns the wrapper around $4, whose container takes the 300.0F size and holds the
     * sheetContentText wrapper.
     */
    public final Function3 getSizedContent() {
        return sizedContent;
    }

    public final Function3 getEmptyContent() {
        return emptyContent;
    }

    public final Function3 getSheetContent() {
        return sheetContent;
    }

    public final Function3 getBoxContent() {
        return boxContent;
    }

    public final Function2 getEditIcon() {
        return editIcon;
    }

    public final Function2 getMenuIcon() {
        return menuIcon;
    }

    /**
     * Returns the wrapper around $10, which passes the editIcon and menuIcon wrappers to two zo7.c
     * calls.
     */
    public final Function3 getBottomBarContent() {
        return bottomBarContent;
    }

    public final Function3 getMainContent() {
        return mainContent;
    }

    public final Function3 getPaddedContent() {
        return paddedContent;
    }

    /**
     * Returns the wrapper around $13, the one lambda here that calls StandardBottomSheet.
     */
    public final Function2 getTitledSheet() {
        return titledSheet;
    }
}
