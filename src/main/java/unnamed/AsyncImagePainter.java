/*
 * Draws whichever child painter the current load state provides, and forwards the remember, forget
 * and abandon lifecycle to that child. Every state change goes through updateState, which writes
 * it to stateFlow, swaps the painter held in painterState and moves the lifecycle from the old
 * child to the new one. onRemembered creates a task scope and starts loading. onForgotten and
 * onAbandoned cancel that scope and clear it. onDraw records each frame's size in sizeState and
 * draws the child with the stored alpha and color filter, so those two values take effect on the
 * next draw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Trace;

public final class AsyncImagePainter extends BasePainter implements RememberListener {
    public static final ByteFlag DEFAULT_FLAG = new ByteFlag((byte) 6);
    /**
     * Starts at a packed size of 0 and is overwritten with the draw size on every onDraw call.
     */
    public final MutableValueFlow sizeState = ValueFlows.newFlow(new PackedSize(0L));
    /**
     * The painter that onDraw and intrinsicSize read. It stays null until a state supplies one,
     * and while it is null nothing is drawn.
     */
    public final StateCell painterState = StateCells.newCell(null);
    public final FloatState alpha = new FloatState(1.0f);
    public final StateCell colorFilterState = StateCells.newCell(null);
    /**
     * Non-null only between onRemembered and the next onForgotten or onAbandoned. updateState
     * checks it to decide whether child painters should get lifecycle callbacks.
     */
    public TaskScope scope;
    public PainterState state;
    public ScaleMode contentScale;
    public boolean useRequestPath;
    public BasePainter painter;
    public final StateCell stateFlow;
    public final StateCell requestHolder;
    public final StateCell imageLoaderHolder;

    public AsyncImagePainter(ImageLoadRequest request, LoaderConfig imageLoader) {
        // The same empty-state instance seeds both the plain state field and stateFlow, so the two
        // agree before any load happens.
        EmptyState initialState = (EmptyState) (this.state = EmptyState.INSTANCE);
        this.contentScale = ScaleModes.DEFAULT;
        this.stateFlow = StateCells.newCell(initialState);
        this.requestHolder = StateCells.newCell(request);
        this.imageLoaderHolder = StateCells.newCell(imageLoader);
    }

    @Override
    public final boolean applyAlpha(float alpha) {
        this.alpha.setFloat(alpha);
        return true;
    }

    @Override
    public final void onRemembered() {
        Trace.beginSection("AsyncImagePainter.onRemembered");
        try {
            // Guards against a repeated onRemembered, which would otherwise create a second scope
            // and start a second load while the first is still live.
            if (this.scope == null) {
                JobHandle job = Jobs.newSupervisorJob();
                DispatcherRef defaultDispatcher = DispatcherProviders.DEFAULT;
                TaskScope newScope = this.scope = Scopes.create(ContextOps.combine(job, MainDispatchers.INSTANCE.immediate));
                BasePainter current = this.painter;
                RememberListener listener = current instanceof RememberListener ? (RememberListener) current : null;
                if (listener != null) {
                    listener.onRemembered();
                }
                // On the request path the request is rebuilt with the loader's defaults and no
                // target, and the state is set to loading with no painter, instead of launching
                // the loader task.
                if (this.useRequestPath) {
                    ImageLoadRequestBuilder builder = ImageLoadRequest.newBuilder((ImageLoadRequest) this.requestHolder.getValue());
                    builder.defaults = ((LoaderConfig) this.imageLoaderHolder.getValue()).defaults;
                    builder.target = null;
                    ImageLoadRequest built = builder.build();
                    // Dereferencing the defined options makes a built request without them fail
                    // here with a NullPointerException.
                    built.definedOptions.getClass();
                    DispatcherValue mainDispatcher = DispatcherHolder.MAIN;
                    updateState(new LoadingState(null));
                } else {
                    // Otherwise a loader task bound to this painter starts inside the new scope,
                    // so cancelling the scope later stops it.
                    Launcher.launch(newScope, null, null, new RequestLoader(this, null, (byte) 0), 3);
                }
            }
            // endSection runs on both the normal and the exceptional path, so the trace section
            // opened above is always closed before the throwable is rethrown.
            Trace.endSection();
        } catch (Throwable th) {
            Trace.endSection();
            throw th;
        }
    }

    @Override
    public final void onForgotten() {
        TaskScope currentScope = this.scope;
        if (currentScope != null) {
            // Cancelling the scope stops any load started in onRemembered.
            Scopes.cancel(currentScope, null);
        }
        // Clearing the scope stops updateState from forwarding lifecycle calls, and lets a later
        // onRemembered build a fresh scope.
        this.scope = null;
        BasePainter current = this.painter;
        RememberListener listener = current instanceof RememberListener ? (RememberListener) current : null;
        if (listener != null) {
            listener.onForgotten();
        }
    }

    @Override
    public final boolean applyColorFilter(ColorFilterValue colorFilter) {
        this.colorFilterState.setValue(colorFilter);
        return true;
    }

    @Override
    public final void onAbandoned() {
        TaskScope currentScope = this.scope;
        if (currentScope != null) {
            Scopes.cancel(currentScope, null);
        }
        // The same teardown as onForgotten, except that the child painter receives onAbandoned
        // instead of onForgotten.
        this.scope = null;
        BasePainter current = this.painter;
        RememberListener listener = current instanceof RememberListener ? (RememberListener) current : null;
        if (listener != null) {
            listener.onAbandoned();
        }
    }

    @Override
    public final long intrinsicSize() {
        BasePainter value = (BasePainter) this.painterState.getValue();
        // Without a painter a fixed packed constant is returned, not a size computed from any
        // content.
        return value != null ? value.intrinsicSize() : 9205357640488583168L;
    }

    @Override
    public final void onDraw(DrawContext drawContext) {
        PackedSize size = new PackedSize(drawContext.size());
        // The size is stored before drawing, even when there is no painter to draw.
        this.sizeState.update(null, size);
        BasePainter value = (BasePainter) this.painterState.getValue();
        if (value != null) {
            value.draw(drawContext, drawContext.size(), this.alpha.getFloat(), (ColorFilterValue) this.colorFilterState.getValue());
        }
    }

    public final BasePainter toPainter(Drawable drawable) {
        // A bitmap drawable becomes a filtered bitmap painter sized from the bitmap itself. For
        // example, a 200x100 bitmap gives a packed size of 200 in the high half and 100 in the low
        // half.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BitmapImage image = new BitmapImage(bitmap);
            // width in the high 32 bits, height in the low 32 bits
            long packedSize = (long) bitmap.getWidth() << 32 | bitmap.getHeight() & 0xffffffffL;
            BitmapImagePainter bitmapPainter = new BitmapImagePainter(image, packedSize);
            bitmapPainter.filtered = true;
            return bitmapPainter;
        }
        // mutate() is called first so that changes made through the wrapper do not reach other
        // drawables sharing the same constant state.
        return new DrawableWrapperPainter(drawable.mutate());
    }

    public final void updateState(PainterState value) {
        PainterState previous = this.state;
        this.state = value;
        this.stateFlow.setValue(value);
        if (value instanceof SuccessState) {
            ImageLoadResult result = ((SuccessState) value).result;
            // For success and error states the request's listener is dereferenced, so a null
            // listener throws here.
            result.getRequest().listener.getClass();
        } else if (value instanceof ErrorState) {
            ImageLoadResult result = ((ErrorState) value).result;
            result.getRequest().listener.getClass();
        }
        BasePainter newPainter = this.painter = value.getPainter();
        this.painterState.setValue(newPainter);
        // Lifecycle is handed over only while remembered and only if the painter instance actually
        // changed. The old child is abandoned, not forgotten, and the new one is remembered.
        // Setting a state whose painter is the same object as before triggers neither call.
        if (this.scope != null && previous.getPainter() != value.getPainter()) {
            BasePainter oldPainter = previous.getPainter();
            RememberListener newListener = null;
            RememberListener oldListener = oldPainter instanceof RememberListener ? (RememberListener) oldPainter : null;
            if (oldListener != null) {
                oldListener.onAbandoned();
            }
            BasePainter currentPainter = value.getPainter();
            if (currentPainter instanceof RememberListener) {
                newListener = (RememberListener) currentPainter;
            }
            if (newListener != null) {
                newListener.onRemembered();
            }
        }
    }
}
