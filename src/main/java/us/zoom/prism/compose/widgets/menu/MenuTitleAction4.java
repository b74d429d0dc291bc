package us.zoom.prism.compose.widgets.menu;

import kotlin.jvm.functions.Function0;

import unnamed.lt2;
import unnamed.q86;

/**
 * Click action of the "Title Both" row; takes no arguments, one shared INSTANCE, returns q86.a.
 */
final class MenuTitleAction4 extends lt2 implements Function0 {
    public static final MenuTitleAction4 INSTANCE = new MenuTitleAction4();

    public MenuTitleAction4() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeAction();
        return q86.a;
    }

    public final void invokeAction() {
    }
}
