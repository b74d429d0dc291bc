package us.zoom.zmsg.chat;

import androidx.annotation.NonNull;

import us.zoom.business.common.BusinessCommonModule;
import us.zoom.core.model.ZmMainboardType;

/**
 * The base of a chat part's business module: a named module for one main board that remembers
 * whether it is initialized, as the other business modules are.
 */
public abstract class BaseChatModule extends BusinessCommonModule {

    protected BaseChatModule(@NonNull String name, @NonNull ZmMainboardType mainboardType) {
        super(name, mainboardType);
    }
}
