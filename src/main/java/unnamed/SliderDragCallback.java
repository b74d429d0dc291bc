/*
 * Drag handler for a jv5 manager: c anchors the drag at the current handle, b accumulates deltas
 * and moves the selection, and d or onStop clear the dragging state. c must run before b, since b
 * adds deltas to the start offset o that c stores.
 */
package unnamed;

public final class SliderDragCallback implements pt5 {
    public final jv5 manager;

    public SliderDragCallback(jv5 manager) {
        this.manager = manager;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void b(long delta) {
        jv5 manager = this.manager;
        // The delta is folded into q even when no layout is available.
        manager.q = bz3.g(manager.q, delta);
        hz2 state = manager.d;
        tw5 layout = state != null ? state.d() : null;
        if (layout != null) {
            long position = bz3.g(manager.o, manager.q);
            manager.p(new bz3(position));
            ez3 offsetMapping = manager.b;
            bz3 handle = manager.g();
            int offset = offsetMapping.i(layout.b(handle.a, true));
            long range = be8.a(offset, offset);
            // A collapsed range equal to the current one ends here, so the haptic and c fire only
            // when the offset actually changes.
            if (dx5.b(range, manager.l().b)) {
                return;
            }
            hz2 currentState = manager.d;
            if (currentState == null || ((Boolean) currentState.q.getValue()).booleanValue()) {
                na2 haptics = manager.k;
                if (haptics != null) {
                    ((xb4) haptics).a(9);
                }
            }
            manager.c.invoke(jv5.b(manager.l().a, range));
            manager.w = new dx5(range);
        }
    }

    @Override
    public final void d() {
        this.manager.q(null);
        this.manager.p(null);
    }

    @Override
    public final void c(long position, j25 pointerType) {
        jv5 manager = this.manager;
        long start = j35.a(manager.j(true));
        hz2 state = manager.d;
        tw5 layout = state != null ? state.d() : null;
        if (layout != null) {
            long offset = layout.e(start);
            manager.o = offset;
            manager.p(new bz3(offset));
            // Resets the accumulated delta so that b measures from this start.
            manager.q = 0L;
            manager.q(z92.Cursor);
            manager.u(false);
        }
    }

    @Override
    public final void a() {
    }

    @Override
    public final void onStop() {
        this.manager.q(null);
        this.manager.p(null);
    }
}
