/*
 * Supplies a new empty ArrayList on every invoke; one shared INSTANCE serves as the lazy
 * initializer, yet each group still receives its own list.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AvayaButtonModuleGroupItemItemsInitializer extends Lambda<ArrayList<AvayaListItem>> implements Function0<ArrayList<AvayaListItem>> {
    public static final AvayaButtonModuleGroupItemItemsInitializer INSTANCE = new AvayaButtonModuleGroupItemItemsInitializer();

    public AvayaButtonModuleGroupItemItemsInitializer() {
        super(0);
    }

    @Override
    public final ArrayList<AvayaListItem> invoke() {
        return new ArrayList<>();
    }
}
