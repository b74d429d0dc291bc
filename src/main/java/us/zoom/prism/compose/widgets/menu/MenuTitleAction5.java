package us.zoom.prism.compose.widgets.menu;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Click action of the "Title Disable" row; takes no arguments, one shared INSTANCE, returns Unit.INSTANCE.
 */
final class MenuTitleAction5 extends Lambda implements Function0 {
    public static final MenuTitleAction5 INSTANCE = new MenuTitleAction5();

    public MenuTitleAction5() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
    }
}
