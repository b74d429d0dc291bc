package us.zoom.prism.compose.widgets.menu;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Click action of the "Title Trailing" row; takes no arguments, one shared INSTANCE, returns
 * Unit.INSTANCE.
 */
final class MenuTitleAction2 extends Lambda implements Function0 {
    public static final MenuTitleAction2 INSTANCE = new MenuTitleAction2();

    public MenuTitleAction2() {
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
