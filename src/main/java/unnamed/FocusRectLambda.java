/*
 * Function applied to a zd0 focus request for the owner dx1, with behavior chosen by kind. Kind 0
 * tries to move Android view focus into the owner's view, using the currently focused element's
 * bounds as the starting rectangle. Any other kind only resolves the view and returns Unit.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class FocusRectLambda extends Lambda implements Function1 {
    public final byte kind;
    public final dx1 owner;

    public FocusRectLambda(dx1 owner, byte b) {
        super(1);
        this.kind = b;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                zd0 focusRequest = (zd0) obj;
                View view = ka6.c(this.owner);
                // Nothing happens when the view is focused or already contains the focused view.
                if (view.isFocused() || view.hasFocus()) {
                    return unit;
                }
                nx1 focusOwner = hd8.i(this.owner).getFocusOwner();
                View ownerView = id8.b(this.owner);
                Integer direction = gx1.c(focusRequest.a);
                int[] ownerLocation = new int[2];
                ownerView.getLocationOnScreen(ownerLocation);
                int[] viewLocation = new int[2];
                view.getLocationOnScreen(viewLocation);
                fy1 focused = tk7.a(((qx1) focusOwner).c);
                // Bounds stay null when nothing is focused, which makes rect null as well. Example
                // shift: bounds.a = 10, owner x = 100 and view x = 40 give a left edge of 70.
                vn4 bounds;
                if (focused != null) {
                    bounds = tk7.b(focused);
                } else {
                    bounds = null;
                }
                // The focused bounds are shifted from the owner view's screen position into this view's coordinates.
                Rect rect = bounds != null
                        ? new Rect((int) bounds.a + ownerLocation[0] - viewLocation[0],
                        (int) bounds.b + ownerLocation[1] - viewLocation[1],
                        (int) bounds.c + ownerLocation[0] - viewLocation[0],
                        (int) bounds.d + ownerLocation[1] - viewLocation[1])
                        : null;
                // When gx1.b fails for this direction and rectangle, the request's b flag is set
                // to true.
                if (!gx1.b(view, direction, rect)) {
                    focusRequest.b = true;
                }
                return unit;
            }
            default: {
                zd0 focusRequest = (zd0) obj;
                ka6.c(this.owner);
                return unit;
            }
        }
    }
}
