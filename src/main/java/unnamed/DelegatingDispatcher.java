/*
 * Forwards callbacks from many listener and provider interfaces, each to one static method
 * elsewhere, casting arguments where that method needs it. The type byte, fixed at construction,
 * is read only by provide and onLinkClick. Static helpers build an exception message by appending
 * an object to a prefix, then throw it. Their void return lets a call site end a branch with them.
 */
package unnamed;

import android.view.View;

import com.belrozo.videobox.ZoomApplication;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMeetingBottomControlLayout;
import com.belrozo.videobox.mainboard.module.ZmMainBoard;

import java.io.IOException;
import java.util.Map;

import us.zoom.prism.bottomsheet.ZMPrismActionSheet;
import us.zoom.zimmsg.module.ZmIMChatServiceImpl;
import us.zoom.zphone.zpbx.ui.sms.ZmPhoneChatInputFragment;
import us.zoom.zspaces.view.ZmPackageDetectorFragment;

/**
 * The type byte picks the target only in provide and bindLabels. The other callbacks ignore it.
 */
public final class DelegatingDispatcher
		implements
                us.zoom.libtools.fragmentmanager.FragmentActionDispatcher.FragmentAction,
                us.zoom.zimmsg.module.ChatModuleHost.ServiceProvider,
                us.zoom.uicommon.track.PageTracker.PageRecordListener,
                us.zoom.uicommon.stats.PageStatsListener,
                FragmentListener,
                io.reactivex.rxjava3.functions.Predicate,
                ZMPrismActionSheet.ItemClickListener,
                us.zoom.unite.navigation.NavigationFragmentLauncher,
                us.zoom.videomeetings.appupgrade.UpgradeProvider,
                us.zoom.libtools.utils.LinkSpanUtils.OnLinkClickListener,
                us.zoom.hybrid.config.JsConfigProvider,
                us.zoom.zmsg.list.ItemStore.ItemCounter {

	public static void throwIOException(Object obj, String message)
	{
		// The checked IOException leaves through sneakyThrow, so the method needs no throws
		// clause. For message "id: " and obj 7, the text is "id: 7".
		throw sneakyThrow(new IOException(new StringBuilder(message).append(obj).toString()));
	}

	public static void throwNullPointer(String message)
	{
		throw new NullPointerException(message);
	}

	public static void throwRuntimeWithDetail(Object obj, String message) {
		throw new RuntimeException(new StringBuilder(message).append(obj).toString());
	}

	public static void throwRuntime(String message) {
		throw new RuntimeException(message);
	}
	
	public static void throwIllegalArgument(Object obj, String message)
	{
		throw new IllegalArgumentException(new StringBuilder(message).append(obj).toString());
	}
	
	public static void throwIllegalArgumentWithDetail(Object obj, String message)
	{
		throw new IllegalArgumentException(new StringBuilder(message).append(obj).toString());
	}

    // Selects which target each callback forwards to
    public final byte type;

	/**
	 * Callers choose the mode; no value is checked here.
	 */
	public DelegatingDispatcher(byte mode) {
		this.type = mode;
	}

	@Override
	public Object provide() {
        // Type 5 gives the chat service, and 17 and 18 give the secondary and alternate upgrade
        // providers. Every other value, including unknown ones, gives the default provider.
        switch(type)
        {
            case 5:
                return ZmIMChatServiceImpl.provideInstance();
            default:
                return com.belrozo.videobox.upgrade.UpgradeProviders.provideDefault();
            case 17:
                return com.belrozo.videobox.upgrade.UpgradeProviders.provideSecondary();
            case 18:
                return com.belrozo.videobox.upgrade.UpgradeProviders.provideAlternate();
        }
	}

	@Override
	public void onDetected(Object value) {
		// A value that is not a Boolean throws ClassCastException.
		ZmPackageDetectorFragment.invokeLogFlag((Boolean) value);
	}

	@Override
	public boolean test(Object value) {
		// Casts to String before the check, so values that are not strings throw
		// ClassCastException.
		return ZmPhoneChatInputFragment.isNotEmpty((String) value);
	}

	@Override
	public void onLinkClick(View view, String s, String s1) {
        // Only 21 binds, through the voicemail reminder.
        switch(type)
        {
            case 21:
                us.zoom.zphone.zpbx.ui.voicemail.task.VoicemailTaskReminder.prepareView(view, s, s1);
                return;
        }

	}

	@Override
	public void show(androidx.fragment.app.Fragment fragmentManager, String tag) {
		ZoomApplication.show(fragmentManager, tag);
	}

	@Override
	public int count(Object item) {
		// Items must be chat list items; the count comes from the chat list data source.
		return us.zoom.zimmsg.chatlist.ChatListDataSource.unreadAtMeCountOf((us.zoom.zmsg.view.mm.ChatListItem) item);
	}


	@Override
	public void execute(us.zoom.libtools.fragmentmanager.FragmentOps op) {
		ZmConfPipActivity.applyFragmentOps(op);
	}

	@Override
	public void onItemClick(us.zoom.prism.bottomsheet.ActionSheetItem item)
	{
        ZmRecycleMeetingBottomControlLayout.onActionSheetItem(item);
	}

	@Override
	public Map get() {
		return us.zoom.aicplus.conf.ui.AicPlusConfLogic.getDefaultParams();
	}

	@Override
	public void onPageRecordFinished(us.zoom.uicommon.track.PageTracker.PageRecord record) {
        ZmMainBoard.recordPage(record);
	}

	@Override
	public void onPageStats(us.zoom.uicommon.track.PageTracker.PageRecord record,
            us.zoom.uicommon.stats.PageActionTracker.ActionRecord snapshot) {
        ZmMainBoard.recordPageStats(record, snapshot);
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generic erasure makes the cast to T a no-op, so the original throwable propagates. The
		// RuntimeException return type only lets callers write throw before the call.
		throw (T) thrown;
	}
}
