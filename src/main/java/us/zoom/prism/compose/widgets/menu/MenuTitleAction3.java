package us.zoom.prism.compose.widgets.menu;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Click action of the "Title Leading" row; takes no arguments, one shared INSTANCE, returns Unit.INSTANCE.
 */
final class MenuTitleAction3 extends Lambda implements Function0 {
    public static final MenuTitleAction3 INSTANCE = new MenuTitleAction3();

    public MenuTitleAction3() {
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
