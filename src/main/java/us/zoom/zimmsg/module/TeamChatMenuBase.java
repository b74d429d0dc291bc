package us.zoom.zimmsg.module;

import androidx.fragment.app.Fragment;

import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.dataflow.MMViewBinder;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * A menu module of the team chat pages: it works for the team chat messenger, and a menu that is
 * also an {@link MMViewBinder} is bound to the page when it is attached (with the view owner the
 * page gives; a page that gives none only hosts it).
 */
public abstract class TeamChatMenuBase extends MMFragmentModule {

    @Override
    public void attach(Fragment fragment, MMViewOwner viewOwner) {
        super.attach(fragment, viewOwner);
        if (this instanceof MMViewBinder && viewOwner != null) {
            ((MMViewBinder) this).bind(fragment, viewOwner);
        }
    }

    /** The team chat messenger the menu acts on. */
    public MessengerInstance getMsgApp() {
        return MessengerModule.getMessengerInstance();
    }
}
