package us.zoom.prism.compose.widgets.menu;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Click action of the "Title Both" row; takes no arguments, one shared INSTANCE, returns Unit.INSTANCE.
 */
final class MenuTitleAction4 extends Lambda implements Function0 {
    public static final MenuTitleAction4 INSTANCE = new MenuTitleAction4();

    public MenuTitleAction4() {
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
