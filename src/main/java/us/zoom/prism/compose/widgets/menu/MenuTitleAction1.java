/*
 * Empty click callback shared through INSTANCE. MenuTitlesContent passes it to all three looped
 * "Title" rows, and invoking it only returns Unit.INSTANCE.
 */
package us.zoom.prism.compose.widgets.menu;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class MenuTitleAction1 extends Lambda implements Function0 {
    public static final MenuTitleAction1 INSTANCE = new MenuTitleAction1();

    public MenuTitleAction1() {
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
