package us.zoom.prism.compose.widgets.menu;

import kotlin.jvm.functions.Function0;

import unnamed.lt2;
import unnamed.q86;

/**
 * Click action passed to every row built by the loop in MenuTitlesContent; one INSTANCE, no state.
 */
final class MenuTitleAction1 extends lt2 implements Function0 {
    public static final MenuTitleAction1 INSTANCE = new MenuTitleAction1();

    public MenuTitleAction1() {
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
