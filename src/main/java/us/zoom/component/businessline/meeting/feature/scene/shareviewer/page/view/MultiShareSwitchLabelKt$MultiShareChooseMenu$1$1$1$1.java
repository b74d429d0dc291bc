/*
 * Click callback for one chooser menu row: it keeps the row's position and passes that position to
 * the menu's item-click function when it runs.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class MultiShareSwitchLabelKt$MultiShareChooseMenu$1$1$1$1 extends Lambda implements Function0 {
    final Function1 $onItemClick;
    final int $index;

    public MultiShareSwitchLabelKt$MultiShareChooseMenu$1$1$1$1(Function1 onItemClick, int index) {
        super(0);
        $onItemClick = onItemClick;
        $index = index;
    }

    public final void invoke_2() {
        $onItemClick.invoke($index);
    }

    @Override
    public Object invoke() {
        // Delegates to invoke_2 and returns Unit.INSTANCE, because Function0 must return an
        // Object.
        invoke_2();
        return Unit.INSTANCE;
    }
}
