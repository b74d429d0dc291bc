/*
 * Click handler for one tab of the aligned scrollable row. Invoking it passes its captured index,
 * boxed as an Integer, to the caller's onClickTab callback and returns Unit.
 */
package us.zoom.prism.compose.widgets.tabs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZMPrismTabsKt$ZMAlignedScrollableTabs$1$1$4$1$1$1 extends Lambda implements Function0 {
    final int $index;
    final Function1 $onClickTab;

    public ZMPrismTabsKt$ZMAlignedScrollableTabs$1$1$4$1$1$1(Function1 onClickTab, int index) {
        super(0);
        this.$onClickTab = onClickTab;
        this.$index = index;
    }

    public final void clickTab() {
        // The index is fixed when the handler is built. A fresh handler is remembered whenever the
        // index or the callback changes.
        this.$onClickTab.invoke(Integer.valueOf(this.$index));
    }

    @Override
    public Object invoke() {
        clickTab();
        return Unit.INSTANCE;
    }
}
