/*
 * Measures and places the slots of a scaffold: top bar, snackbar, floating button, bottom bar and
 * main content. invoke measures each slot in turn, shrinking the snackbar and button by the side
 * and bottom insets. It then works out the button's left edge and how far above the bottom the
 * button and snackbar sit. A content padding taken from the bar sizes, or from the insets when a
 * bar is empty, is written into sizeState before the main content is measured. All placeables and
 * offsets go to an iy4, which scope.o0 receives along with the layout size.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ScaffoldMeasurePolicy implements Function2 {
    public final sj6 insets;
    public final Function2 topBarContent;
    public final Function2 snackbarContent;
    public final Function2 fabContent;
    public final byte fabPlacement;
    public final Function2 bottomBarContent;
    public final ky4 sizeState;
    public final Function2 mainContent;

    public ScaffoldMeasurePolicy(sj6 insets, Function2 topBarContent, Function2 snackbarContent, Function2 fabContent,
            int fabPlacement, Function2 bottomBarContent, ky4 sizeState, Function2 mainContent) {
        this.insets = insets;
        this.topBarContent = topBarContent;
        this.snackbarContent = snackbarContent;
        this.fabContent = fabContent;
        // Narrowed to a byte. Only 0, 2 and 3 are told apart below; every other value centers the
        // button.
        this.fabPlacement = (byte) fabPlacement;
        this.bottomBarContent = bottomBarContent;
        this.sizeState = sizeState;
        this.mainContent = mainContent;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        jl5 scope = (jl5) o;
        ht0 constraints = (ht0) o1;
        int layoutWidth = ht0.h(constraints.a);
        int layoutHeight = ht0.g(constraints.a);
        long looseConstraints = ht0.a(0, constraints.a, 0, 0, 0, 10);
        wt2 layoutDirection = scope.getLayoutDirection();
        sj6 insets = this.insets;
        int leftInset = insets.d(scope, layoutDirection);
        int rightInset = insets.a(scope, scope.getLayoutDirection());
        int bottomInset = insets.b(scope);
        pb4 topBarPlaceable = ((qe3) uk0.F(scope.R(ly4.TopBar, topBarContent))).T(looseConstraints);
        qe3 snackbarMeasurable = (qe3) uk0.F(scope.R(ly4.Snackbar, snackbarContent));
        // Both offsets are zero or negative. For example, side insets of 10 and 10 and a bottom
        // inset of 24 give -20 and -24, which are applied to looseConstraints for the snackbar and
        // the button.
        int horizontalOffset = -leftInset - rightInset;
        int verticalOffset = -bottomInset;
        pb4 snackbarPlaceable = snackbarMeasurable.T(jt0.i(horizontalOffset, verticalOffset, looseConstraints));
        pb4 fabPlaceable = ((qe3) uk0.F(scope.R(ly4.Fab, fabContent)))
                .T(jt0.i(horizontalOffset, verticalOffset, looseConstraints));
        int fabWidth = fabPlaceable.p;
        byte fabPlacement = this.fabPlacement;
        rq1 fabPlacementInfo;
        // A button measured at 0 by 0 counts as absent: fabPlacementInfo stays null, no button
        // offset is computed, and the snackbar falls back to the bottom bar or the insets.
        if (fabWidth == 0 && fabPlaceable.B == 0) {
            fabPlacementInfo = null;
        } else {
            int fabHeight = fabPlaceable.B;
            wt2 ltr = wt2.Ltr;
            int fabLeft;
            // 0 places the button at the start edge, 2 and 3 at the end edge, anything else centers it
            if (fabPlacement == 0) {
                if (scope.getLayoutDirection() != ltr) {
                    // End edge in right-to-left layout. With layoutWidth 400, i0(16.0F) returning
                    // 42, fabWidth 56 and rightInset 0, fabLeft = 400 - 42 - 56 - 0 = 302.
                    fabLeft = layoutWidth - scope.i0(16.0F) - fabWidth - rightInset;
                } else {
                    fabLeft = scope.i0(16.0F) + leftInset;
                }
            } else if (fabPlacement != 2 && fabPlacement != 3) {
                // Centered, then shifted by half the inset difference. For example, (400 - 56 + 20
                // - 0) / 2 = 182, which moves the button away from the larger inset.
                fabLeft = (layoutWidth - fabWidth + leftInset - rightInset) / 2;
            } else if (scope.getLayoutDirection() == ltr) {
                fabLeft = layoutWidth - scope.i0(16.0F) - fabWidth - rightInset;
            } else {
                fabLeft = scope.i0(16.0F) + leftInset;
            }
            fabPlacementInfo = new rq1(fabLeft, fabHeight);
        }
        pb4 bottomBarPlaceable = ((qe3) uk0.F(scope.R(ly4.BottomBar, bottomBarContent))).T(looseConstraints);
        // Like the button, a bar measured at 0 by 0 is treated as missing.
        boolean bottomBarEmpty = bottomBarPlaceable.p == 0 && bottomBarPlaceable.B == 0;
        Integer fabOffsetFromBottom;
        if (fabPlacementInfo != null) {
            int fabHeight = fabPlacementInfo.b;
            int base;
            int extra;
            // The button sits above a non-empty bottom bar unless placement is 3. For example, bar
            // 80, button 56 and i0(16.0F) = 42 give 178. Otherwise the offset is 42 + 56 plus the
            // bottom inset.
            if (!bottomBarEmpty && fabPlacement != 3) {
                base = bottomBarPlaceable.B + fabHeight;
                extra = scope.i0(16.0F);
            } else {
                base = scope.i0(16.0F) + fabHeight;
                extra = insets.b(scope);
            }
            fabOffsetFromBottom = extra + base;
        } else {
            fabOffsetFromBottom = null;
        }
        int snackbarHeight = snackbarPlaceable.B;
        int snackbarOffsetFromBottom;
        if (snackbarHeight != 0) {
            int offset;
            // The snackbar stacks on the button offset if there is a button, else on the bottom
            // bar height, else on the bottom inset. For example, snackbar 48 over 178 gives 226.
            if (fabOffsetFromBottom != null) {
                offset = fabOffsetFromBottom;
            } else {
                Integer bottomBarHeight = bottomBarPlaceable.B;
                if (bottomBarEmpty) {
                    bottomBarHeight = null;
                }
                offset = bottomBarHeight != null ? bottomBarHeight.intValue() : insets.b(scope);
            }
            snackbarOffsetFromBottom = snackbarHeight + offset;
        } else {
            snackbarOffsetFromBottom = 0;
        }
        tl2 insetsPadding = new tl2(insets, scope);
        // An empty top bar uses insetsPadding.d(), so content still clears the inset; otherwise
        // scope.F of the bar height is used.
        float topPadding = topBarPlaceable.p == 0 && topBarPlaceable.B == 0
                ? insetsPadding.d()
                : scope.F(topBarPlaceable.B);
        float bottomPadding = bottomBarEmpty ? insetsPadding.a() : scope.F(bottomBarPlaceable.B);
        float startPadding = cx7.d(insetsPadding, scope.getLayoutDirection());
        float endPadding = cx7.c(insetsPadding, scope.getLayoutDirection());
        y54 contentPadding = new y54(startPadding, topPadding, endPadding, bottomPadding);
        // Written before the main content is measured, so during that measurement sizeState
        // already holds this pass's padding.
        sizeState.a.setValue(contentPadding);
        // The main content gets the full looseConstraints without the inset offsets; it is
        // expected to apply the padding itself.
        pb4 bodyPlaceable = ((qe3) uk0.F(scope.R(ly4.MainContent, mainContent))).T(looseConstraints);
        iy4 placement = new iy4(bodyPlaceable, topBarPlaceable, snackbarPlaceable, layoutWidth, insets, scope,
                layoutHeight, snackbarOffsetFromBottom, bottomBarPlaceable, fabPlacementInfo, fabPlaceable,
                fabOffsetFromBottom);
        return scope.o0(layoutWidth, layoutHeight, bk1.p, placement);
    }
}
