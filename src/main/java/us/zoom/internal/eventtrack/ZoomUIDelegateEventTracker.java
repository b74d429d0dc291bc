/*
 * Decorates a ZoomUIDelegate passed to the constructor. Each UI callback is forwarded to the
 * wrapped delegate and then logged by name through ListUtils.trackApiCall, using the delegate and
 * tag held by BaseEventTracker. Boolean answers come straight from the delegate, so the wrapper
 * never changes how a click is handled. Because forwarding happens first, a delegate that throws
 * leaves the callback unrecorded.
 */
package us.zoom.internal.eventtrack;

import android.content.Context;

import unnamed.ListUtils;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.IMeetingInviteMenuItem;
import us.zoom.sdk.VideoScene;
import us.zoom.sdk.ZoomUIDelegate;

public class ZoomUIDelegateEventTracker extends BaseEventTracker<ZoomUIDelegate> implements ZoomUIDelegate {
    /**
     * The given delegate is handed to BaseEventTracker, which supplies the delegate and tag fields
     * used by every callback here.
     */
    public ZoomUIDelegateEventTracker(ZoomUIDelegate delegate) {
        super(delegate);
    }

	@Override
	public void afterMeetingMinimized(android.app.Activity activity) {
		delegate.afterMeetingMinimized(activity);
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), tag, "afterMeetingMinimized");
	}

	@Override
	public boolean onClickAudioButton() {
		// The delegate's boolean is held in ret and returned after logging, so tracking sits
		// between the delegate's decision and the caller.
		boolean ret = delegate.onClickAudioButton();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), tag, "onClickAudioButton");
		return ret;
	}

	@Override
	public boolean onClickEndButton() {
		boolean ret = delegate.onClickEndButton();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), tag, "onClickEndButton");
		return ret;
	}

	@Override
	public boolean onClickInviteButton(Context context, java.util.List<IMeetingInviteMenuItem> menuItems) {
		boolean ret = ((ZoomUIDelegate) delegate).onClickInviteButton(context, menuItems);
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), tag, "onClickInviteButton");
		return ret;
	}

	@Override
	public boolean onClickMoreButton() {
		boolean ret = delegate.onClickMoreButton();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), tag, "onClickMoreButton");
		return ret;
	}

	@Override
	public boolean onClickParticipantsButton() {
		boolean ret = delegate.onClickParticipantsButton();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), tag, "onClickParticipantsButton");
		return ret;
	}

	@Override
	public boolean onClickShareButton() {
		boolean ret = delegate.onClickShareButton();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), tag, "onClickShareButton");
		return ret;
	}

	@Override
	public boolean onClickVideoButton() {
		boolean ret = delegate.onClickVideoButton();
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), tag, "onClickVideoButton");
		return ret;
	}

	@Override
	public void onVideoSceneChanged(VideoScene videoScene, VideoScene videoScene2) {
		// Both scene values are forwarded in their given order; neither is logged, only the
		// callback name.
		delegate.onVideoSceneChanged(videoScene,videoScene2);
		ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), tag, "onVideoSceneChanged");
	}
}
