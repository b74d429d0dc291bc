/*
 * Function1 that receives an ob4 and sets its p flag. It then calls j with the ob4 on each element
 * of items and then of extraItems, in list order, before clearing p, reading state and returning
 * Unit. Kind 0 treats elements as cw2 and any other kind as jy2; the two paths are otherwise the
 * same. The boolean constructor argument is not stored.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ObserverNotifier implements Function1 {
    public final byte kind;
    public final MutableState state;
    public final ArrayList items;
    public final List extraItems;

    public ObserverNotifier(MutableState state, ArrayList items, List extraItems, boolean flag, byte kind) {
        this.kind = kind;
        this.state = state;
        this.items = items;
        this.extraItems = extraItems;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            default: {
                ob4 scope = (ob4) object;
                // p stays true for the whole pass; with no try/finally, an exception from an
                // item's j leaves it true.
                scope.p = true;
                // Sizes are read once before each loop, so elements appended during the pass are
                // not visited.
                int n = this.items.size();
                int index = 0;
                while (index < n) {
                    object = this.items.get(index);
                    jy2 item = (jy2) object;
                    item.j(scope);
                    ++index;
                }
                n = this.extraItems.size();
                index = 0;
                while (index < n) {
                    object = this.extraItems.get(index);
                    jy2 item = (jy2) object;
                    item.j(scope);
                    ++index;
                }
                scope.p = false;
                MutableState mutableState = this.state;
                // The value is discarded; only the read of the Compose MutableState takes place,
                // which a snapshot observer running this block records as a dependency.
                mutableState.getValue();
                return Unit.INSTANCE;
            }
            case 0: 
        }
        ob4 scope = (ob4) object;
        scope.p = true;
        int n = this.items.size();
        int index = 0;
        while (index < n) {
            object = this.items.get(index);
            cw2 item = (cw2) object;
            item.j(scope);
            ++index;
        }
        n = this.extraItems.size();
        index = 0;
        while (index < n) {
            object = this.extraItems.get(index);
            cw2 item = (cw2) object;
            item.j(scope);
            ++index;
        }
        scope.p = false;
        MutableState mutableState = this.state;
        mutableState.getValue();
        return Unit.INSTANCE;
    }
}
