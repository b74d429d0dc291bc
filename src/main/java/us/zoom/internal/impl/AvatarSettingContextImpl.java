/*
 * Exposes 3D avatar settings by passing each request to the native avatar helper and turning the
 * helper's result into an SDK error code. Choosing an avatar either applies it at once or, when
 * its data is not ready, starts a download and sets downloadPending. The listener registered in
 * the constructor then applies the downloaded item on the main thread and clears the flag. Listing
 * and choosing both require device support and the feature to be enabled. Downloading and
 * downloaded events go to the single event set through setEvent.
 */
package us.zoom.internal.impl;

import java.util.ArrayList;
import java.util.List;

import unnamed.BundleFactory;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.bean.I3DAvatarImageInfoImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDK3DAvatarHelper;
import com.belrozo.videobox.common.DeviceSupportHelper;
import com.belrozo.videobox.sdk.MainThreadPoster;
import us.zoom.sdk.I3DAvatarImageInfo;
import us.zoom.sdk.I3DAvatarSettingContext;
import us.zoom.sdk.MobileRTCSDKError;

public class AvatarSettingContextImpl implements I3DAvatarSettingContext {
	private static final String TAG = "I3DAvatarSettingContextImpl";

	/**
	 * Set only after a download starts successfully. While true, the next download callback
	 * applies the downloaded item. That callback or resetDownloadPending clears it.
	 */
	private boolean downloadPending = false;

	private I3DAvatarSettingContextEvent avatarEvent;

	private SDKConfUIEventHandler.ISDKConfUIListener downloadListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
		public void onFaceMakeupDataDownloaded(final boolean success, final int type, final int index) {
			MainThreadPoster.getInstance().post(new Runnable() {
				public void run() {
					if (AvatarSettingContextImpl.this.downloadPending) {
						// The DI container is released before the image is applied. The apply uses
						// the type and index reported by the callback, not the ones passed to
						// set3DAvatarImage.
						VideoEffectsManager.instance.getDiContainer().release();
						int ret = ZoomMeetingSDK3DAvatarHelper.getInstance().use3DAvatarImage(type, index);
						if (!SdkResultHelper.isSuccess(ret)) {
							LogHelper.logError(TAG, BundleFactory.concat(ret, "use 3d avatat image fail after download for error: "));
						}
						AvatarSettingContextImpl.this.downloadPending = false;
					}
					// The event is read once into a local, so the null check and the call see the
					// same object even if setEvent runs in between.
					I3DAvatarSettingContextEvent localEvent = AvatarSettingContextImpl.this.avatarEvent;
					if (localEvent != null) {
						localEvent.on3DAvatarItemDataDownloaded(success, index);
					}
				}
			});
		}
	};

	public AvatarSettingContextImpl() {
		SDKConfUIEventHandler.getInstance().addListener(this.downloadListener);
	}

	public void setEvent(I3DAvatarSettingContextEvent event) {
		this.avatarEvent = event;
	}

	public List<I3DAvatarImageInfo> get3DAvatarImageList() {
		// Returns null, not an empty list, when the device is unsupported, the feature is
		// disabled, or the helper has no list.
		if (!is3DAvatarSupportedByDevice() || !is3DAvatarEnabled()) {
			return null;
		}
		boolean under_select = false;
		boolean under_lastused = false;
		List<I3DAvatarImageInfoImpl> avatarImageList = ZoomMeetingSDK3DAvatarHelper.getInstance().get3DAvatarImageList();
		if (avatarImageList == null) {
			return null;
		}
		int selectedIndex = ZoomMeetingSDK3DAvatarHelper.getInstance().getSelected3DAvatarIndex();
		int lastUsedIndex = ZoomMeetingSDK3DAvatarHelper.getInstance().getLastUsed3DAvatarIndex();
		// Example: with selectedIndex 3, the item with index 3 is marked selected and every other
		// item, the -1 entry included, is cleared. With selectedIndex 0, the -1 entry is selected
		// instead.
		for (I3DAvatarImageInfoImpl avatar : avatarImageList) {
			// the "none" entry (-1) counts as chosen when no positive index is set; -2 leaves the flag untouched
			under_select = avatar.getIndex() == selectedIndex || (avatar.getIndex() == -1 && selectedIndex <= 0);
			if (under_select) {
				avatar.setSelect(true);
			} else if (selectedIndex != -2) {
				avatar.setSelect(false);
			}
			under_lastused = avatar.getIndex() == lastUsedIndex || (avatar.getIndex() == -1 && lastUsedIndex <= 0);
			if (under_lastused) {
				avatar.setLastUsed(true);
			} else if (lastUsedIndex != -2) {
				avatar.setLastUsed(false);
			}
		}
		// The list is a new copy, but its elements are the helper's own objects, with their flags
		// changed in place.
		return new ArrayList(avatarImageList);
	}

	public MobileRTCSDKError set3DAvatarImage(final I3DAvatarImageInfo avatarImageInfo) {
		if (is3DAvatarSupportedByDevice() && is3DAvatarEnabled()) {
			// Only the internal implementation has getType, so any other I3DAvatarImageInfo is
			// rejected before the helper is called.
			if (!(avatarImageInfo instanceof I3DAvatarImageInfoImpl)) {
				return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
			}
			int ret;
			final int index = avatarImageInfo.getIndex();
			int type = ((I3DAvatarImageInfoImpl) avatarImageInfo).getType();
			if (-1 == index) {
				ret = ZoomMeetingSDK3DAvatarHelper.getInstance().use3DAvatarImage(type, index);
				if (ret != 0) {
					LogHelper.logError(TAG, BundleFactory.concat(ret, "use3DAvatarImage fail for none avatar for error: "));
				}
			} else if (ZoomMeetingSDK3DAvatarHelper.getInstance().is3DAvatarDataReady(type, index)) {
				ret = ZoomMeetingSDK3DAvatarHelper.getInstance().use3DAvatarImage(type, index);
				if (ret != 0) {
					LogHelper.logError(TAG, BundleFactory.concat(ret, "use3DAvatarImage fail for avatar error: "));
				}
			} else {
				// The data is not ready, so a download starts. If it fails to start, a nonzero
				// code is logged and converted. If it starts, the flag is set, a downloading event
				// is posted, and success is returned before the data arrives.
				if (ZoomMeetingSDK3DAvatarHelper.getInstance().download3DAvatarData(type, index)) {
					ret = 0;
				} else {
					ret = 14;
				}
				if (ret == 0) {
					this.downloadPending = true;
					MainThreadPoster.getInstance().post(new Runnable() {
						public void run() {
							I3DAvatarSettingContextEvent localEvent = AvatarSettingContextImpl.this.avatarEvent;
							if (localEvent != null) {
								localEvent.on3DAvatarItemDataDownloading(index);
							}
						}
					});
				} else {
					LogHelper.logError(TAG, BundleFactory.concat(ret, "download3DAvatarData fail for error: "));
				}
			}
			return SdkResultHelper.toSdkError(ret);
		}
		return MobileRTCSDKError.SDKERR_WRONG_USAGE;
	}

	public MobileRTCSDKError enable3DAvatarEffectForAllMeeting(boolean enable) {
		int ret = ZoomMeetingSDK3DAvatarHelper.getInstance().enable3DAvatarEffectForAllMeeting(enable);
		if (!SdkResultHelper.isSuccess(ret)) {
			LogHelper.logError(TAG, BundleFactory.concat(ret, "enable3DAvatarEffectForAllMeeting fail for error: "));
		}
		return SdkResultHelper.toSdkError(ret);
	}

	public boolean is3DAvatarEnabled() {
		return ZoomMeetingSDK3DAvatarHelper.getInstance().is3DAvatarEnabled();
	}

	public boolean is3DAvatarEffectForAllMeetingEnabled() {
		return ZoomMeetingSDK3DAvatarHelper.getInstance().is3DAvatarEffectForAllMeetingEnabled();
	}

	public boolean is3DAvatarSupportedByDevice() {
		return DeviceSupportHelper.isSupportedDevice() && ZoomMeetingSDK3DAvatarHelper.getInstance().is3DAvatarSupported();
	}

	/**
	 * Clears the flag, so the next download callback only notifies the event and applies no image.
	 */
	public void resetDownloadPending() {
		this.downloadPending = false;
	}
}
