/*
 * Single that wraps each observer in a SafeEmitter, gives it to the observer through onSubscribe,
 * then runs the EmitterSource with it.
 */
package unnamed;

public final class SafeSubscribeSource extends AsyncSingle {
    public final EmitterSource source;

    public SafeSubscribeSource(EmitterSource source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(ResultObserver observer) {
        SafeEmitter safeEmitter = new SafeEmitter(observer);
        observer.onSubscribe(safeEmitter);
        try {
            this.source.subscribe(safeEmitter);
        } catch (Throwable th) {
            // After throwIfFatal, the error goes to the observer through the emitter, and only
            // when the emitter refuses it is it sent to ErrorHooks.
            FatalErrors.throwIfFatal(th);
            if (safeEmitter.tryOnError(th)) {
                return;
            }
            ErrorHooks.onError(th);
        }
    }
}
