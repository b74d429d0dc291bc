/*
 * Base class for meeting render units. It keeps the conference instance subtype that a unit was
 * given at init and passes meeting events on to the unit's extensions. Each event handler writes a
 * debug line with the unit id, then walks mExtensionSet and calls the matching handler on every
 * extension that is a MeetingRenderExtension, skipping the rest. All init overloads end in the
 * six-argument form, which stores mConfInstType before running the base init. release resets it to
 * 0, and typeTransform changes it only when a MeetingRenderSession accepts the switch.
 * Gallery-plus transparency changes adjust the background alpha and an oval video mask through the
 * session.
 */
package us.zoom.common.meeting.render.units;

import java.util.Iterator;

import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;

import unnamed.MessageFormatter;

import us.zoom.common.meeting.render.MeetingRenderSession;
import us.zoom.common.meeting.render.extensions.MeetingRenderExtension;
import us.zoom.common.render.BaseRender;
import us.zoom.common.render.extensions.RenderUnitExtension;
import us.zoom.common.render.i420.I420BitmapMaskType;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.core.helper.LogHelper;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.views.ZmAbsRenderView;

public abstract class BaseMeetingRenderUnit extends ZmBaseRenderUnit implements MeetingRenderUnit {
    private static final String TAG = "ZmBaseMeetingRenderUnit";

    /**
     * Subtype of this unit. It is 0 until init stores one and goes back to 0 on release.
     * typeTransform overwrites it only after the session reports success.
     */
    protected int mConfInstType = 0;

    /**
     * Each of the three constructors passes its arguments unchanged to the matching
     * ZmBaseRenderUnit constructor, and none of them sets mConfInstType. Argument order differs
     * between overloads: the first takes mType second, while the others take mInitAspectMode
     * there, so callers must match the overload they pick.
     */
    public BaseMeetingRenderUnit(boolean mIsSupport, int mType, int mBgColor,
            int mAspectMode, BaseRender mSession) {
        super(mIsSupport, mType, mBgColor, mAspectMode, mSession);
    }

    public BaseMeetingRenderUnit(boolean mIsSupport, int mInitAspectMode, int mBgColor,
            int mType, int mAspectMode, BaseRender mSession) {
        super(mIsSupport, mInitAspectMode, mBgColor, mType, mAspectMode, mSession);
    }

    public BaseMeetingRenderUnit(boolean mIsVideo, boolean mIsSupport, int mInitAspectMode,
            int mBgColor, int mType, int mAspectMode, BaseRender mSession) {
        super(mIsVideo, mIsSupport, mInitAspectMode, mBgColor, mType, mAspectMode, mSession);
    }

    /**
     * Returns the subtype from the last init or successful typeTransform, or 0 before init and
     * after release.
     */
    @Override
    public int getConfInstType() {
        return mConfInstType;
    }

    @Override
    public boolean init(ZmAbsRenderView container, RenderUnitArea mRenderUnitArea, int mySubType) {
        // Reuses the group index and view size the unit already holds (the inherited mGroupIndex,
        // mViewWidth and mViewHeight), so only the area and subtype are new.
        return init(container, mRenderUnitArea, mySubType, mGroupIndex, mViewWidth, mViewHeight);
    }

    @Override
    public boolean init(ZmAbsRenderView container, RenderUnitArea mRenderUnitArea, int groupIndex, int viewWidth,
            int viewHeight) {
        // With no subtype argument, the unit is initialized with subtype 1.
        return init(container, mRenderUnitArea, 1, groupIndex, viewWidth, viewHeight);
    }

    @Override
    public boolean init(ZmAbsRenderView container, RenderUnitArea mRenderUnitArea, int mySubType, int groupIndex,
            int viewWidth, int viewHeight) {
        // Stored before the base init runs, so it keeps the new value even when super.init returns
        // false.
        mConfInstType = mySubType;
        // This must be super.init and not this.init. The five-argument override in this class
        // routes back into this method, so calling it here would recurse without end.
        return super.init(container, mRenderUnitArea, groupIndex, viewWidth, viewHeight);
    }

    /**
     * Every event handler below follows this pattern: write a debug line, then forward the call in
     * the set's iteration order only to MeetingRenderExtension entries. Any other
     * RenderUnitExtension in the set never receives the event.
     */
    @Override
    public void onActiveVideoChanged() {
        // A fresh empty StringBuilder is created on each call and handed to
        // MessageFormatter.buildMessage together with the unit id and the text.
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onActiveVideoChanged() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            // The instanceof test both filters the set and guards the cast below. An extension of
            // another type is passed over without any log line.
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onActiveVideoChanged();
            }
        }
    }

    /**
     * Forwards only. The unit keeps no state of its own between onBeforeSwitchCamera and this
     * call.
     */
    @Override
    public void onAfterSwitchCamera() {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onAfterSwitchCamera() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onAfterSwitchCamera();
            }
        }
    }

    @Override
    public void onAttentionWhitelistChanged() {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onAttentionWhitelistChanged() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onAttentionWhitelistChanged();
            }
        }
    }

    @Override
    public void onAudioStatusChanged() {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onAudioStatusChanged() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onAudioStatusChanged();
            }
        }
    }

    /**
     * The list is named in the log text but is not passed on. Extensions receive the same
     * no-argument onAudioStatusChanged as from the plain overload.
     */
    @Override
    public void onAudioStatusChanged(UserListEvent userListEvent) {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onAudioStatusChanged(List) called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onAudioStatusChanged();
            }
        }
    }

    /**
     * Forwards only; the unit changes nothing of its own on an avatar permission change.
     */
    @Override
    public void onAvatarPermissionChanged() {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onAvatarPermissionChanged() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onAvatarPermissionChanged();
            }
        }
    }

    @Override
    public void onBeforeSwitchCamera() {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onBeforeSwitchCamera() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onBeforeSwitchCamera();
            }
        }
    }

    /**
     * mEvent must not be null, because its conf instance type and user id are read for the log
     * line before anything is forwarded. The same event object then goes to each extension in
     * turn.
     */
    @Override
    public void onNameChanged(UserEvent mEvent) {
        LogHelper.debug(TAG, mId + "->onNameChanged() called with: confInstType = [" + mEvent.getConfInstType()
                + "], userId = [" + mEvent.getUserId() + "]", new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onNameChanged(mEvent);
            }
        }
    }

    /**
     * Same contract as onNameChanged: the event is dereferenced for logging and then forwarded
     * unchanged.
     */
    @Override
    public void onNameTagChanged(UserEvent mEvent) {
        LogHelper.debug(TAG, mId + "->onNameTagChanged() called with: confInstType = [" + mEvent.getConfInstType()
                + "], userId = [" + mEvent.getUserId() + "]", new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onNameTagChanged(mEvent);
            }
        }
    }

    /**
     * Forwards only; the unit reads no network state of its own.
     */
    @Override
    public void onNetworkStatusChanged() {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onNetworkStatusChanged() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onNetworkStatusChanged();
            }
        }
    }

    /**
     * As with the audio list overload, the UserListEvent is dropped, and extensions get the
     * no-argument onNetworkStatusChanged.
     */
    @Override
    public void onNetworkStatusChanged(UserListEvent userListEvent) {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onNetworkStatusChanged(List)", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onNetworkStatusChanged();
            }
        }
    }

    @Override
    public void onPictureReady() {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onPictureReady() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onPictureReady();
            }
        }
    }

    /**
     * Unlike the audio and network list overloads, this one passes the UserListEvent through to
     * the extensions' list overload.
     */
    @Override
    public void onPictureReady(UserListEvent userListEvent) {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onPictureReady(List) called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onPictureReady(userListEvent);
            }
        }
    }

    @Override
    public void onPinStatusChanged() {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onPinStatusChanged() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onPinStatusChanged();
            }
        }
    }

    /**
     * The ZmRenderChangeEvent is not inspected here; each extension receives it unchanged.
     */
    @Override
    public void onRenderEventChanged(ZmRenderChangeEvent mEvent) {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onRenderEventChanged() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onRenderEventChanged(mEvent);
            }
        }
    }

    /**
     * Both ids are forwarded exactly as given; the unit does not compare them with any id of its
     * own.
     */
    @Override
    public void onSharerScreensParamUpdated(int mRenderId, long paramId) {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onSharerScreensParamUpdated() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onSharerScreensParamUpdated(mRenderId, paramId);
            }
        }
    }

    /**
     * The event is not read for logging here, so it reaches the extensions exactly as passed,
     * including when it is null.
     */
    @Override
    public void onSkintoneChanged(UserEvent argUserEvent) {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onSkintoneChanged() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onSkintoneChanged(argUserEvent);
            }
        }
    }

    /**
     * The event is dereferenced for the log line, so it cannot be null; it is then forwarded
     * unchanged.
     */
    @Override
    public void onSmartNameTagModeChanged(UserEvent mEvent) {
        LogHelper.debug(TAG, mId + "->onSmartNameTagModeChanged() called with: confInstType = ["
                + mEvent.getConfInstType() + "], userId = [" + mEvent.getUserId() + "]", new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onSmartNameTagModeChanged(mEvent);
            }
        }
    }

    /**
     * Same pattern as the smart name tag mode handler: log the subtype and user id, then forward.
     */
    @Override
    public void onSmartNameTagPositionChanged(UserEvent mEvent) {
        LogHelper.debug(TAG, mId + "->onSmartNameTagPositionChanged() called with: confInstType = ["
                + mEvent.getConfInstType() + "], userId = [" + mEvent.getUserId() + "]", new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onSmartNameTagPositionChanged(mEvent);
            }
        }
    }

    /**
     * Same pattern as the other smart name tag handlers, carrying the avatar change to each
     * extension.
     */
    @Override
    public void onSmartNameTagUserAvatarChanged(UserEvent mEvent) {
        LogHelper.debug(TAG, mId + "->onSmartNameTagUserAvatarChanged() called with: confInstType = ["
                + mEvent.getConfInstType() + "], userId = [" + mEvent.getUserId() + "]", new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onSmartNameTagUserAvatarChanged(mEvent);
            }
        }
    }

    /**
     * Same pattern as the other smart name tag handlers, carrying the user change to each
     * extension.
     */
    @Override
    public void onSmartNameTagUserChanged(UserEvent mEvent) {
        LogHelper.debug(TAG, mId + "->onSmartNameTagUserChanged() called with: confInstType = ["
                + mEvent.getConfInstType() + "], userId = [" + mEvent.getUserId() + "]", new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onSmartNameTagUserChanged(mEvent);
            }
        }
    }

    @Override
    public void onSmartNameTagUserChangedInMultiStream(UserEvent mEvent) {
        // The log text is split across two literals; the forwarding is the same as in the other
        // smart name tag handlers.
        LogHelper.debug(TAG, mId + "->onSmartNameTagUserChangedInMultiStream() called with: "
                + "confInstType = [" + mEvent.getConfInstType() + "], userId = [" + mEvent.getUserId() + "]",
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onSmartNameTagUserChangedInMultiStream(mEvent);
            }
        }
    }

    /**
     * Forwards only; the unit keeps no spotlight state.
     */
    @Override
    public void onSpotlightStatusChanged() {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onSpotlightStatusChanged() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onSpotlightStatusChanged();
            }
        }
    }

    /**
     * Forwards only; the unit keeps no whitelist state.
     */
    @Override
    public void onVideoFocusModeWhitelistChanged() {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG,
                MessageFormatter.buildMessage(mId, "->onVideoFocusModeWhitelistChanged() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onVideoFocusModeWhitelistChanged();
            }
        }
    }

    /**
     * Forwards only; this no-argument form carries no user list.
     */
    @Override
    public void onVideoStatusChanged() {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onVideoStatusChanged() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onVideoStatusChanged();
            }
        }
    }

    /**
     * The UserListEvent is passed through to the extensions' list overload, as
     * onPictureReady(List) does.
     */
    @Override
    public void onVideoStatusChanged(UserListEvent userListEvent) {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onVideoStatusChanged(List) called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onVideoStatusChanged(userListEvent);
            }
        }
    }

    /**
     * Last of the relayed events; forwards only, like the others.
     */
    @Override
    public void onWatermarkStatusChanged() {
        StringBuilder className = new StringBuilder();
        LogHelper.debug(TAG, MessageFormatter.buildMessage(mId, "->onWatermarkStatusChanged() called", className),
                new Object[0]);
        Iterator<RenderUnitExtension> it = mExtensionSet.iterator();
        while (it.hasNext()) {
            RenderUnitExtension next = it.next();
            if (next instanceof MeetingRenderExtension) {
                ((MeetingRenderExtension) next).onWatermarkStatusChanged();
            }
        }
    }

    /**
     * Lowers the background's alpha to the transparency and masks the video to an oval, over the
     * gallery-plus wallpaper; a negative transparency clears the mask and gives the background back.
     * A unit that does not run yet keeps its background.
     */
    @Override
    public void onGalleryPlusTransparencyChanged(int transparency) {
        // A unit that is not running returns here, so nothing is stored and a later call made
        // while it runs is needed to apply a value.
        if (!isInRunning()) {
            return;
        }
        // A negative value is the reset path: the mask is cleared and the full configured
        // mBgColor, including its own alpha, is restored.
        if (transparency < 0) {
            clearVideoMask();
            mSession.setRendererBackgroudColor(this, mBgColor);
            return;
        }
        // The alpha is capped at the background's own alpha, so it can only fall. For example,
        // with mBgColor 0xFF202020 and transparency 128, min(255, 128) = 128, giving 0x80202020.
        // With transparency 300 the alpha stays 255.
        int alpha = Math.min((mBgColor >>> 24) & 0xFF, transparency);
        // The RGB bits of mBgColor are kept and only the top byte is replaced. alpha << 24 can be
        // negative as an int and still carries the right ARGB bits.
        mSession.setRendererBackgroudColor(this, (mBgColor & 0xFFFFFF) | (alpha << 24));
        // The mask value is clamped to 255 on its own, independent of the background alpha: 300
        // gives 255 and 128 gives 128.
        setVideoMask(I420BitmapMaskType.OVAL, Math.min(transparency, 255));
    }

    @Override
    public boolean release() {
        // The base release runs first. The subtype is reset whatever it returns, and its result is
        // passed back unchanged.
        boolean released = super.release();
        mConfInstType = 0;
        return released;
    }

    @Override
    public boolean typeTransform(int mySubType) {
        boolean result;
        // When mRenderInfo is 0 the call fails at once, before the session type or subtype is
        // checked.
        if (mRenderInfo == 0) {
            return false;
        }
        BaseRender r = mSession;
        // Only a MeetingRenderSession can switch the subtype; any other BaseRender makes this
        // return false.
        if (!(r instanceof MeetingRenderSession)) {
            return false;
        }
        // Asking for the current subtype succeeds without calling the session and without
        // re-applying any settings.
        if (mConfInstType == mySubType) {
            return true;
        }
        // The session performs the switch. When it returns false, this method leaves mConfInstType
        // and the renderer settings as they were.
        result = ((MeetingRenderSession) r).typeTransform(this, mySubType);
        if (result) {
            // After success, the unit's stored aspect mode, background color, background removal
            // flag and corner radius are pushed to the renderer again, in that order.
            mConfInstType = mySubType;
            setAspectMode(mAspectMode);
            setBackgroundColor(mBgColor);
            setRemoveRendererBackground(mEnableRemoveBg);
            setRoundCorner(mRoundCornerRadius);
        }
        return result;
    }

    @Override
    public void updateUnit() {
        // Render info is refreshed from the current area first, and the extensions are updated
        // after it.
        updateRenderInfo(getRenderUnitArea());
        updateExtensions();
    }
}
