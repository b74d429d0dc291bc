/*
 * Click action for one row of the single-select list: it records its own index as the selection in
 * the shared holder, then reports that index to the caller's listener when one was given.
 * ListContent builds one per row and keeps it until the index or the listener changes.
 */
package us.zoom.prism.compose.widgets.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import unnamed.IntValueHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZMPrismDialogKt$ZMSingleSelectAlertDialog$listComposable$1$1$1$1$1 extends Lambda implements Function0 {
    final int $index;
    final Function1 $onListItemClicked;
    /**
     * The remembered holder from ZMSingleSelectAlertDialog; every row's action writes to the same
     * instance.
     */
    final IntValueHolder $selectedIndex$delegate;

    public ZMPrismDialogKt$ZMSingleSelectAlertDialog$listComposable$1$1$1$1$1(int i, Function1 function1,
            IntValueHolder selectedIndex) {
        super(0);
        this.$index = i;
        this.$onListItemClicked = function1;
        this.$selectedIndex$delegate = selectedIndex;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        // The holder is written first, so the row becomes the stored selection even when no
        // listener is set.
        ZMPrismDialogKt.setSelectedIndex(this.$selectedIndex$delegate, this.$index);
        Function1 function1 = this.$onListItemClicked;
        // A null listener is allowed; ZMSingleSelectAlertDialog passes null when the caller omits
        // onListItemClicked.
        if (function1 != null) {
            function1.invoke(this.$index);
        }
    }
}
