/*
 * Adapts the shared reaction detail list to this module: it decides what opens when a reacting
 * user is picked, and it returns this module's singletons for chat options, messenger and
 * navigation, plus a constant list name.
 */
package us.zoom.zimmsg.fragment;

import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.chat.ChatLauncher;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.bridge.ServiceBridge;

public class IMReactionEmojiDetailListFragment extends ReactionEmojiDetailListFragment {
	/**
	 * Robots are opened through their messenger buddy; other contacts show the address book detail.
	 */
	@Override
	public void showBuddyInfo(ZMActivity activity, ZmBuddyMetaInfo data, ZoomMessenger zoomMessenger) {
		if (data.getIsRobot()) {
			// The lookup by JID can return null; in that case nothing opens, because the contact
			// branch below belongs to the else and is not tried.
			ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(data.getJid());
			if (buddy != null) {
				ChatLauncher.launch(activity, buddy, null, false);
				return;
			}
		} else {
			// The main service is looked up through the service bridge on each call; if it is not
			// registered, the contact detail is not shown.
			IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
			if (mainService != null) {
				mainService.showBookItemDetailsActivity(activity, data);
			}
		}
	}

	@Override
	public ChatOption getChatOption() {
		return ChatOptionManager.getInstance();
	}

	@Override
	public MessengerInstance getMessengerInst() {
		return MessengerModule.getInstance();
	}

	@Override
	public NavContext getNavContext() {
		return NavigationRouter.getInstance();
	}

	@Override
	public String getListFragmentName() {
		return "IMReactionEmojiDetailListFragment";
	}
}
