/*
 * Serves as one shared sink that passes every callback unchanged to a ConfZoomDocsSinkImpl built
 * in its private constructor. The shared instance lives in the nested Instance holder, so the JVM
 * creates it on the first Instance.get() call. init runs the native initializer on that instance.
 */
package us.zoom.docs.bridge.tojava;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.docs.viewmodel.share.DocsShareNotify;

public final class ConfZoomDocsSink extends AbsConfZoomDocsSink {
    private final AbsConfZoomDocsSink sink;

    public static class Instance {
        /**
         * Built through the int constructor, whose argument is ignored. Holder class
         * initialization creates exactly one instance, even if the first calls happen
         * concurrently.
         */
        private static final ConfZoomDocsSink inst = new ConfZoomDocsSink(0);

        public static ConfZoomDocsSink get() {
            return inst;
        }
    }

    private native void nativeInit();

    private ConfZoomDocsSink() {
        // The delegate is final, so it is fixed at construction and every forwarded call reaches
        // the same object.
        this.sink = new ConfZoomDocsSinkImpl();
    }

    /**
     * Public route to construction; the int is unused and only chains to the private constructor.
     */
    public ConfZoomDocsSink(int i) {
        this();
    }

    @Override
    public void bind(int i, ViewModelProvider zoomDocsBinder) {
        this.sink.bind(i, zoomDocsBinder);
    }

    public void init() {
        // ConfZoomDocsApi.register calls this after registering the native sink.
        nativeInit();
    }

    @Override
    public void bindNotify(DocsShareNotify shareViewModel) {
        this.sink.bindNotify(shareViewModel);
    }

    @Override
    public void onNotifyEventWithBytes(int i, byte[] bArr) {
        this.sink.onNotifyEventWithBytes(i, bArr);
    }

    @Override
    public void onNotifyEventWithLong(int i, long j) {
        this.sink.onNotifyEventWithLong(i, j);
    }

    @Override
    public void onNotifyEventWithString(int i, String str) {
        this.sink.onNotifyEventWithString(i, str);
    }

    @Override
    public void onNotifyEventWithVoid(int i) {
        this.sink.onNotifyEventWithVoid(i);
    }

    @Override
    public void onPostJsonMessage(String str, int i) {
        this.sink.onPostJsonMessage(str, i);
    }

    @Override
    public void onRequestStartNewShare(String str, int i) {
        this.sink.onRequestStartNewShare(str, i);
    }

    @Override
    public void unbind(int i) {
        this.sink.unbind(i);
    }

    @Override
    public void unbindNotify(DocsShareNotify shareViewModel) {
        this.sink.unbindNotify(shareViewModel);
    }
}
