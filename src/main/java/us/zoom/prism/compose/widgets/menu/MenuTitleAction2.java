package us.zoom.prism.compose.widgets.menu;

import kotlin.jvm.functions.Function0;

import unnamed.lt2;
import unnamed.q86;

/**
 * Click action of the "Title Trailing" row; takes no arguments, one shared INSTANCE, returns
 * q86.a.
 */
final class MenuTitleAction2 extends lt2 implements Function0 {
    public static final MenuTitleAction2 INSTANCE = new MenuTitleAction2();

    public MenuTitleAction2() {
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
