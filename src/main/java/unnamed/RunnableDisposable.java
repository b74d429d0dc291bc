/*
 * Disposable built on an AtomicReference with two modes chosen by constructor. Kind 0 holds a
 * Runnable that dispose runs, and its toString reports whether disposal happened. Kind 1 starts
 * empty and hands disposal to yb1.g.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference implements rb1 {
    public final byte kind;

    public RunnableDisposable() {
        super();
        this.kind = 1;
    }

    public RunnableDisposable(Object obj) {
        super(obj);
        this.kind = 0;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                Object obj = get();
                if (obj != null) {
                    // getAndSet(null) takes the Runnable atomically, so among racing dispose calls
                    // only one gets it and runs it. Later calls find null and do nothing.
                    Object andSet = getAndSet(null);
                    if (andSet != null) {
                        ((Runnable) andSet).run();
                        return;
                    }
                    return;
                }
                return;
            default:
                yb1.g(this);
                return;
        }
    }

    @Override // java.util.concurrent.atomic.AtomicReference
    public final String toString() {
        switch (this.kind) {
            case 0:
                // disposed is true once the reference is null.
                return new StringBuilder("RunnableDisposable(disposed=").append(get() == null).append(", ").append(get()).append(")").toString();
            default:
                return super.toString();
        }
    }
}
