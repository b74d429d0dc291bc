/*
 * Builds ClipboardDeeplinkViewModel for a ViewModelProvider from the dispatcher, handler and
 * clipboard host captured at construction. create ignores the requested class and always returns
 * that view model, cast to the caller's type.
 */
package us.zoom.zimmsg.viewmodel;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.deeplink.DeepLinkDispatcher;
import us.zoom.zmsg.deeplink.DeepLinkHandler;

public final class ClipboardDeeplinkViewModelFactory implements ViewModelProvider.Factory {
    public static final int $stable = 8;
    private final DeepLinkDispatcher deepLinkHandler;
    private final DeepLinkHandler deepLinkRouter;
    /**
     * The same host is handed to every view model this factory creates.
     */
    private final ClipboardHost host;

    public ClipboardDeeplinkViewModelFactory(DeepLinkDispatcher deepLinkDispatcher, DeepLinkHandler deepLinkHandler, ClipboardHost host) {
        this.deepLinkHandler = deepLinkDispatcher;
        this.deepLinkRouter = deepLinkHandler;
        this.host = host;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        return (T) new ClipboardDeeplinkViewModel(this.deepLinkHandler, this.deepLinkRouter, this.host);
    }
}
