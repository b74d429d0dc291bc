/*
 * Declares the callbacks a Docs event sink must implement: binding view-model providers and share
 * notifiers, posted JSON messages, new-share requests and notify events.
 */
package us.zoom.docs.bridge.tojava;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.docs.viewmodel.share.DocsShareNotify;

public abstract class AbsConfZoomDocsSink {
    public abstract void bind(int i, ViewModelProvider zoomDocsBinder);

    public abstract void bindNotify(DocsShareNotify shareViewModel);

    /**
     * The four onNotifyEventWith* methods differ only in payload type, and each takes an int
     * first.
     */
    public abstract void onNotifyEventWithBytes(int i, byte[] bArr);

    public abstract void onNotifyEventWithLong(int i, long j);

    public abstract void onNotifyEventWithString(int i, String str);

    public abstract void onNotifyEventWithVoid(int i);

    public abstract void onPostJsonMessage(String str, int i);

    public abstract void onRequestStartNewShare(String str, int i);

    public abstract void unbind(int i);

    public abstract void unbindNotify(DocsShareNotify shareViewModel);
}
