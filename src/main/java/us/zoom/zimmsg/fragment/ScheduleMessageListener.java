/*
 * Handles the scheduled-send path of the chat input once the DLP check lets it proceed. It saves
 * the draft, opens a date/time picker bound to the fragment's session and thread, and reports the
 * interaction. When the picker reports a scheduled message, it opens the schedule tab. On a
 * non-tablet device with standalone drafts enabled, that tab is a standalone drafts activity.
 * Otherwise it posts an OPEN_SCHEDULE_TAB event on the event bus for whichever screen listens for
 * it.
 */
package us.zoom.zimmsg.fragment;

import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsStandaloneActivity;
import us.zoom.zimmsg.utils.ZimMsgConfig;
import us.zoom.zmsg.eventbus.ZMDraftEvent;
import us.zoom.zmsg.fragment.MMScheduledMessageDateTimePickerFragment;
import us.zoom.zmsg.util.telemetry.ChatInteractReporter;

/**
 * Schedule message listener
 */
class ScheduleMessageListener implements ZmIMChatInputFragment.DlpCheckCallback {

    /**
     * Source of the session id, thread id, messenger instance and host activity used by every step
     * below.
     */
    final ZmIMChatInputFragment inputFragment;

    /**
     * constructor
     *
     * @param inputFragment input fragment
     */
    public ScheduleMessageListener(ZmIMChatInputFragment inputFragment) {
        this.inputFragment = inputFragment;
    }

    @Override
    public void onProceed() {
        // Runs before the picker is created, so the draft stored for this chat reflects the input
        // as it stood when scheduling began.
        inputFragment.saveDraftIfNeeded(false);
        MMScheduledMessageDateTimePickerFragment pickerFragment = new MMScheduledMessageDateTimePickerFragment();
        pickerFragment.setChatInfo(ZmIMChatInputFragment.getSessionIdForCompose(inputFragment), ZmIMChatInputFragment.getThreadIdForPanel(inputFragment));
        // The picker calls back only after a message has been scheduled; dismissing it without
        // scheduling leaves the current screen as it is.
        pickerFragment.setOnScheduledListener(this::openScheduleTab);
        pickerFragment.show(inputFragment.getMessengerInst(), inputFragment.requireActivity().getSupportFragmentManager(), "MMChatInputFragment", true);
        ChatInteractReporter.reportEventToggle194(inputFragment.getMessengerInst(), ZmIMChatInputFragment.isThreadReply(inputFragment));
    }

    private void openScheduleTab() {
        if (!ZmDeviceUtils.isTabletNew() && ZimMsgConfig.getInstance().isDraftsStandaloneEnabled()) {
            IMDraftsStandaloneActivity.showAsScheduleTab(inputFragment.requireActivity());
        } else {
            EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.OPEN_SCHEDULE_TAB));
        }
    }
}
