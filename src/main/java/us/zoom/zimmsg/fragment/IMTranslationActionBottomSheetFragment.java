package us.zoom.zimmsg.fragment;

import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.translation.MMTranslationActionBottomSheetFragment;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;

/**
 * IM-specific implementation of the translation action bottom sheet fragment.
 */
public final class IMTranslationActionBottomSheetFragment extends MMTranslationActionBottomSheetFragment {
    
    public static final int DEFAULT_VALUE = 0;

    /**
     * Gets the chat option instance
     */
    @Override
    public ChatOption getChatOption() {
        // Fetched from the IM singleton on every call; the fragment keeps no field for it.
        return ChatOptionManager.getInstance();
    }

    /**
     * Gets the messenger instance
     */
    @Override
    public MessengerInstance getMessengerInst() {
        // The IM messenger module serves as the messenger for this shared sheet.
        return MessengerModule.getInstance();
    }

    /**
     * Gets the navigation context
     */
    @Override
    public NavContext getNavContext() {
        // The IM router serves as this shared sheet's navigation context.
        return NavigationRouter.getInstance();
    }

}
