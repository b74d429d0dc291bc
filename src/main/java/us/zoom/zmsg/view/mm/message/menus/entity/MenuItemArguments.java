/*
 * Holds the per-message state a message menu is built from: a session id, a PinMessageArgument and
 * thirty-five boolean flags, all given to the constructor, plus a host context, an extras Bundle,
 * a subtitle and input text set afterwards. Instances are made by the constructor, by copy, or by
 * copyWithDefaults, which merges a source instance with new arguments under two bit masks and then
 * calls copy. Only the 37 constructor values take part in equals, hashCode and toString. Callers
 * must call setContext before requireContext; isInAce instead answers false while the context is
 * unset.
 */
package us.zoom.zmsg.view.mm.message.menus.entity;

import android.os.Bundle;

import unnamed.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import us.zoom.zmsg.FakeSessionHost;

/**
 * Flags declared final below are fixed at construction. The others can change through setters, and
 * because equals and hashCode read them, a change alters both results for an instance that may
 * already sit in a hash-based collection.
 */
public final class MenuItemArguments {

    public static final int MAX_ITEMS = 8;

    /**
     * May be null: equals compares it with Intrinsics.areEqual, hashCode counts a null as 0 and
     * toString prints it as "null". getSessionId and sessionId() both return this same field.
     */
    private final String sessionId;

    private final boolean isGroup;
    private final boolean isRobot;
    private boolean isCanChat;
    private boolean isAnnouncer;
    private final boolean isSendFail;
    private boolean isSending;
    private boolean isCanceled;
    private boolean isAnnouncement;
    private boolean isAdmin;
    private boolean isActivited;
    private boolean isZoomRoom;
    private boolean isBlocked;
    private boolean isDeleteable;
    private boolean isDeletableToAdmin;
    private boolean isE2E;
    private boolean isCmkFail;
    private boolean isWaitDecrypt;
    private boolean enableMsgCopy;
    private boolean enableFileAndTextMessage;
    private boolean isReplyEnable;
    private boolean isValidServerTime;
    private boolean hideTxtAnnouncement;
    /**
     * Nullable and replaceable through setPinMessageArgs. equals delegates to
     * PinMessageArgument.equals, which also compares the stored callback.
     */
    private PinMessageArgument pinMessageArgs;
    private boolean isMyNote;
    private final boolean isStarMessage;
    private final boolean noAnchorMessageItem;
    private final boolean isEditable;
    private final boolean isMessageMarkUnread;
    private final boolean isPMC;
    private final boolean isArchivedGroupMessage;
    private final boolean isSupportDownload;
    private final boolean isMessageReminderAble;
    private final boolean isReminderMessage;
    private final boolean isTranslationFeatureEnabled;
    private final boolean isMessageTranslatable;
    private final boolean isEditableFromWebSetting;
    /**
     * Public and not set by the constructor, so it stays null until setContext or a direct
     * assignment. While it is null, requireContext throws and isInAce returns false.
     */
    public FakeSessionHost context;
    /**
     * Not part of equals, hashCode or toString, so two instances with different extras still
     * compare equal.
     */
    private Bundle extras;
    /**
     * Null until setSubtitle is called, and never carried over by copy or copyWithDefaults.
     */
    private String subtitle;
    /**
     * The 37 parameters follow one fixed order that copy, copyWithDefaults and the mask bit
     * numbering all repeat. Swapping two adjacent booleans still compiles, so any added or
     * reordered value must be changed in all four places at once.
     */
    public MenuItemArguments(String sessionId, boolean isGroup, boolean isRobot, boolean isCanChat, boolean isAnnouncer, boolean isSendFail, boolean isSending, boolean isCanceled, boolean isAnnouncement, boolean isAdmin, boolean isActivited, boolean isZoomRoom, boolean isBlocked, boolean isDeleteable, boolean isDeletableToAdmin, boolean isE2E, boolean isCmkFail, boolean isWaitDecrypt, boolean enableMsgCopy, boolean enableFileAndTextMessage, boolean isReplyEnable, boolean isValidServerTime, boolean hideTxtAnnouncement, PinMessageArgument pinMessageArgs, boolean isMyNote, boolean isStarMessage, boolean noAnchorMessageItem, boolean isEditable, boolean isMessageMarkUnread, boolean isPMC, boolean isArchivedGroupMessage, boolean isSupportDownload, boolean isMessageReminderAble, boolean isReminderMessage, boolean isTranslationFeatureEnabled, boolean isMessageTranslatable, boolean isEditableFromWebSetting) {
        this.sessionId = sessionId;
        this.isGroup = isGroup;
        this.isRobot = isRobot;
        this.isCanChat = isCanChat;
        this.isAnnouncer = isAnnouncer;
        this.isSendFail = isSendFail;
        this.isSending = isSending;
        this.isCanceled = isCanceled;
        this.isAnnouncement = isAnnouncement;
        this.isAdmin = isAdmin;
        this.isActivited = isActivited;
        this.isZoomRoom = isZoomRoom;
        this.isBlocked = isBlocked;
        this.isDeleteable = isDeleteable;
        this.isDeletableToAdmin = isDeletableToAdmin;
        this.isE2E = isE2E;
        this.isCmkFail = isCmkFail;
        this.isWaitDecrypt = isWaitDecrypt;
        this.enableMsgCopy = enableMsgCopy;
        this.enableFileAndTextMessage = enableFileAndTextMessage;
        this.isReplyEnable = isReplyEnable;
        this.isValidServerTime = isValidServerTime;
        this.hideTxtAnnouncement = hideTxtAnnouncement;
        this.pinMessageArgs = pinMessageArgs;
        this.isMyNote = isMyNote;
        this.isStarMessage = isStarMessage;
        this.noAnchorMessageItem = noAnchorMessageItem;
        this.isEditable = isEditable;
        this.isMessageMarkUnread = isMessageMarkUnread;
        this.isPMC = isPMC;
        this.isArchivedGroupMessage = isArchivedGroupMessage;
        this.isSupportDownload = isSupportDownload;
        this.isMessageReminderAble = isMessageReminderAble;
        this.isReminderMessage = isReminderMessage;
        this.isTranslationFeatureEnabled = isTranslationFeatureEnabled;
        this.isMessageTranslatable = isMessageTranslatable;
        this.isEditableFromWebSetting = isEditableFromWebSetting;
        // Each instance gets its own empty Bundle here, so getExtras is non-null unless setExtras
        // later passes null. Instances built by copy start with a fresh empty Bundle rather than
        // the source's contents.
        this.extras = new Bundle();
    }

    // A set bit in mask (bits 0-31) or mask2 (bits 0-4) takes that value from source instead of the argument.
    public static MenuItemArguments copyWithDefaults(MenuItemArguments source, String sessionId, boolean isGroup, boolean isRobot, boolean isCanChat, boolean isAnnouncer, boolean isSendFail, boolean isSending, boolean isCanceled, boolean isAnnouncement, boolean isAdmin, boolean isActivited, boolean isZoomRoom, boolean isBlocked, boolean isDeleteable, boolean isDeletableToAdmin, boolean isE2E, boolean isCmkFail, boolean isWaitDecrypt, boolean enableMsgCopy, boolean enableFileAndTextMessage, boolean isReplyEnable, boolean isValidServerTime, boolean hideTxtAnnouncement, PinMessageArgument pinMessageArgs, boolean isMyNote, boolean isStarMessage, boolean noAnchorMessageItem, boolean isEditable, boolean isMessageMarkUnread, boolean isPMC, boolean isArchivedGroupMessage, boolean isSupportDownload, boolean isMessageReminderAble, boolean isReminderMessage, boolean isTranslationFeatureEnabled, boolean isMessageTranslatable, boolean isEditableFromWebSetting, int mask, int mask2, Object marker)
    {
        // Worked example: mask = 5 (binary 101) sets bits 0 and 2, so sessionId and isRobot come
        // from source while isGroup keeps the passed argument. With mask = 0 and mask2 = 0, every
        // value comes from the arguments.
        sessionId                   = (1       & mask ) == 0 ? sessionId                   : source.sessionId                 ;
        isGroup                     = (1 << 1  & mask ) == 0 ? isGroup                     : source.isGroup                   ;
        isRobot                     = (1 << 2  & mask ) == 0 ? isRobot                     : source.isRobot                   ;
        isCanChat                   = (1 << 3  & mask ) == 0 ? isCanChat                   : source.isCanChat                 ;
        isAnnouncer                 = (1 << 4  & mask ) == 0 ? isAnnouncer                 : source.isAnnouncer               ;
        isSendFail                  = (1 << 5  & mask ) == 0 ? isSendFail                  : source.isSendFail                ;
        isSending                   = (1 << 6  & mask ) == 0 ? isSending                   : source.isSending                 ;
        isCanceled                  = (1 << 7  & mask ) == 0 ? isCanceled                  : source.isCanceled                ;
        isAnnouncement              = (1 << 8  & mask ) == 0 ? isAnnouncement              : source.isAnnouncement            ;
        isAdmin                     = (1 << 9  & mask ) == 0 ? isAdmin                     : source.isAdmin                   ;
        isActivited                 = (1 << 10 & mask ) == 0 ? isActivited                 : source.isActivited               ;
        isZoomRoom                  = (1 << 11 & mask ) == 0 ? isZoomRoom                  : source.isZoomRoom                ;
        isBlocked                   = (1 << 12 & mask ) == 0 ? isBlocked                   : source.isBlocked                 ;
        isDeleteable                = (1 << 13 & mask ) == 0 ? isDeleteable                : source.isDeleteable              ;
        isDeletableToAdmin          = (1 << 14 & mask ) == 0 ? isDeletableToAdmin          : source.isDeletableToAdmin        ;
        isE2E                       = (1 << 15 & mask ) == 0 ? isE2E                       : source.isE2E                     ;
        isCmkFail                   = (1 << 16 & mask ) == 0 ? isCmkFail                   : source.isCmkFail                 ;
        isWaitDecrypt               = (1 << 17 & mask ) == 0 ? isWaitDecrypt               : source.isWaitDecrypt             ;
        enableMsgCopy               = (1 << 18 & mask ) == 0 ? enableMsgCopy               : source.enableMsgCopy             ;
        enableFileAndTextMessage    = (1 << 19 & mask ) == 0 ? enableFileAndTextMessage    : source.enableFileAndTextMessage  ;
        isReplyEnable               = (1 << 20 & mask ) == 0 ? isReplyEnable               : source.isReplyEnable             ;
        isValidServerTime           = (1 << 21 & mask ) == 0 ? isValidServerTime           : source.isValidServerTime         ;
        hideTxtAnnouncement         = (1 << 22 & mask ) == 0 ? hideTxtAnnouncement         : source.hideTxtAnnouncement       ;
        // With bit 23 set, the result holds source's own PinMessageArgument reference, shared with
        // source rather than duplicated.
        pinMessageArgs              = (1 << 23 & mask ) == 0 ? pinMessageArgs              : source.pinMessageArgs            ;
        isMyNote                    = (1 << 24 & mask ) == 0 ? isMyNote                    : source.isMyNote                  ;
        isStarMessage               = (1 << 25 & mask ) == 0 ? isStarMessage               : source.isStarMessage             ;
        noAnchorMessageItem         = (1 << 26 & mask ) == 0 ? noAnchorMessageItem         : source.noAnchorMessageItem       ;
        isEditable                  = (1 << 27 & mask ) == 0 ? isEditable                  : source.isEditable                ;
        isMessageMarkUnread         = (1 << 28 & mask ) == 0 ? isMessageMarkUnread         : source.isMessageMarkUnread       ;
        isPMC                       = (1 << 29 & mask ) == 0 ? isPMC                       : source.isPMC                     ;
        isArchivedGroupMessage      = (1 << 30 & mask ) == 0 ? isArchivedGroupMessage      : source.isArchivedGroupMessage    ;
        // 1 << 31 is the int sign bit, so any negative mask takes isSupportDownload from source.
        // mask = -1 takes all 32 mask-controlled values from source.
        isSupportDownload           = (1 << 31 & mask ) == 0 ? isSupportDownload           : source.isSupportDownload         ;
        // mask2 carries on the numbering from the 33rd value. For example, mask2 = 3 takes
        // isMessageReminderAble and isReminderMessage from source and leaves the other three as
        // passed.
        isMessageReminderAble       = (1       & mask2) == 0 ? isMessageReminderAble       : source.isMessageReminderAble     ;
        isReminderMessage           = (1 << 1  & mask2) == 0 ? isReminderMessage           : source.isReminderMessage         ;
        isTranslationFeatureEnabled = (1 << 2  & mask2) == 0 ? isTranslationFeatureEnabled : source.isTranslationFeatureEnabled;
        isMessageTranslatable       = (1 << 3  & mask2) == 0 ? isMessageTranslatable       : source.isMessageTranslatable     ;
        isEditableFromWebSetting    = (1 << 4  & mask2) == 0 ? isEditableFromWebSetting    : source.isEditableFromWebSetting  ;

        // source must be non-null: this call dereferences it even when both masks are 0. Because
        // the result is built through copy, it never carries source's context, subtitle, inputText
        // or extras contents. source itself is only read.
        return source.copy(sessionId, isGroup, isRobot, isCanChat, isAnnouncer, isSendFail, isSending, isCanceled, isAnnouncement, isAdmin, isActivited, isZoomRoom, isBlocked, isDeleteable, isDeletableToAdmin, isE2E, isCmkFail, isWaitDecrypt, enableMsgCopy, enableFileAndTextMessage, isReplyEnable, isValidServerTime, hideTxtAnnouncement, pinMessageArgs, isMyNote, isStarMessage, noAnchorMessageItem, isEditable, isMessageMarkUnread, isPMC, isArchivedGroupMessage, isSupportDownload, isMessageReminderAble, isReminderMessage, isTranslationFeatureEnabled, isMessageTranslatable, isEditableFromWebSetting);
    }

    public final boolean isMessageReminderAble() {
        return this.isMessageReminderAble;
    }

    public final boolean isReminderMessage() {
        return this.isReminderMessage;
    }

    public final boolean isTranslationFeatureEnabled() {
        return this.isTranslationFeatureEnabled;
    }

    public final boolean isMessageTranslatable() {
        return this.isMessageTranslatable;
    }

    public final boolean isEditableFromWebSetting() {
        return this.isEditableFromWebSetting;
    }

    public final boolean isCanChat() {
        return this.isCanChat;
    }

    public final boolean isAnnouncer() {
        return this.isAnnouncer;
    }

    public final boolean isSendFail() {
        return this.isSendFail;
    }

    public final boolean isSending() {
        return this.isSending;
    }

    public final boolean isCanceled() {
        return this.isCanceled;
    }

    public final boolean isAnnouncement() {
        return this.isAnnouncement;
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException naming "context" when setContext has
     * not been called or was given null. Otherwise it returns the stored host unchanged.
     */
    public final FakeSessionHost requireContext() {
        var context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        } else {
            return context;
        }
    }

    public final boolean enableFileAndTextMessage() {
        return this.enableFileAndTextMessage;
    }

    public final boolean enableMsgCopy() {
        return this.enableMsgCopy;
    }

    /**
     * Returns the live Bundle rather than a snapshot, so callers that put values into it change
     * this instance's extras.
     */
    public final Bundle getExtras() {
        return this.extras;
    }

    public final boolean hideTxtAnnouncement() {
        return this.hideTxtAnnouncement;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final boolean isNoAnchorMessageItem() {
        return this.noAnchorMessageItem;
    }

    /**
     * May return null; pinMessageArgs() returns the same field.
     */
    public final PinMessageArgument getPinMessageArgs() {
        return this.pinMessageArgs;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final boolean isActivited() {
        return this.isActivited;
    }

    public final boolean isAdmin() {
        return this.isAdmin;
    }

    public final boolean hasAnnouncementFlag() {
        return this.isAnnouncement;
    }

    public final boolean hasAnnouncer() {
        return this.isAnnouncer;
    }

    public final boolean isArchivedGroupMessage() {
        return this.isArchivedGroupMessage;
    }

    public final boolean isBlocked() {
        return this.isBlocked;
    }

    public final boolean hasCanChat() {
        return this.isCanChat;
    }

    public final String sessionId() {
        return this.sessionId;
    }

    public final boolean hasAdmin() {
        return this.isAdmin;
    }

    public final boolean hasActivited() {
        return this.isActivited;
    }

    public final boolean hasCanceled() {
        return this.isCanceled;
    }

    public final boolean isCmkFail() {
        return this.isCmkFail;
    }

    public final boolean isZoomRoom() {
        return this.isZoomRoom;
    }

    public final boolean isDeletableToAdmin() {
        return this.isDeletableToAdmin;
    }

    public final boolean hasBlocked() {
        return this.isBlocked;
    }

    public final boolean isDeleteable() {
        return this.isDeleteable;
    }

    public final boolean hasDeleteable() {
        return this.isDeleteable;
    }

    public final boolean hasDeletableToAdmin() {
        return this.isDeletableToAdmin;
    }

    public final boolean isE2E() {
        return this.isE2E;
    }

    public final boolean hasE2E() {
        return this.isE2E;
    }

    public final boolean isEditable() {
        return this.isEditable;
    }

    /**
     * Same field as isCmkFail().
     */
    public final boolean hasCmkFail() {
        return this.isCmkFail;
    }

    public final boolean isGroup() {
        return this.isGroup;
    }

    public final boolean isWaitDecrypt() {
        return this.isWaitDecrypt;
    }

    public final boolean isMessageMarkUnread() {
        return this.isMessageMarkUnread;
    }

    public final boolean hasMsgCopy() {
        return this.enableMsgCopy;
    }

    public final boolean hasMessageReminderAble() {
        return this.isMessageReminderAble;
    }

    public final boolean hasGroup() {
        return this.isGroup;
    }

    public final boolean hasMessageTranslatable() {
        return this.isMessageTranslatable;
    }

    public final boolean hasFileAndTextMessage() {
        return this.enableFileAndTextMessage;
    }

    public final boolean isMyNote() {
        return this.isMyNote;
    }

    public final boolean isReplyEnable() {
        return this.isReplyEnable;
    }

    public final boolean isPMC() {
        return this.isPMC;
    }

    public final boolean isValidServerTime() {
        return this.isValidServerTime;
    }

    public final boolean hasReminderMessage() {
        return this.isReminderMessage;
    }

    /**
     * Reads hideTxtAnnouncement, the same field returned by hideTxtAnnouncement().
     */
    public final boolean hasTxtAnnouncement() {
        return this.hideTxtAnnouncement;
    }

    public final boolean hasReplyEnable() {
        return this.isReplyEnable;
    }

    /**
     * Same field and nullability as getPinMessageArgs().
     */
    public final PinMessageArgument pinMessageArgs() {
        return this.pinMessageArgs;
    }

    public final boolean isRobot() {
        return this.isRobot;
    }

    public final boolean hasMyNote() {
        return this.isMyNote;
    }

    public final boolean hasSendFail() {
        return this.isSendFail;
    }

    public final boolean isStarMessage() {
        return this.isStarMessage;
    }

    public final boolean hasSending() {
        return this.isSending;
    }

    public final boolean hasNoAnchorMessageItem() {
        return this.noAnchorMessageItem;
    }

    public final boolean hasStarMessage() {
        return this.isStarMessage;
    }

    public final boolean hasEditable() {
        return this.isEditable;
    }

    public final boolean isSupportDownload() {
        return this.isSupportDownload;
    }

    public final boolean hasMessageMarkUnread() {
        return this.isMessageMarkUnread;
    }

    public final boolean hasTranslationFeatureEnabled() {
        return this.isTranslationFeatureEnabled;
    }

    public final boolean hasRobot() {
        return this.isRobot;
    }

    public final boolean hasValidServerTime() {
        return this.isValidServerTime;
    }

    public final boolean hasPMC() {
        return this.isPMC;
    }

    /**
     * Same field as isWaitDecrypt().
     */
    public final boolean isWaitDecryptFlag() {
        return this.isWaitDecrypt;
    }

    public final boolean hasArchivedGroupMessage() {
        return this.isArchivedGroupMessage;
    }

    public final boolean hasZoomRoom() {
        return this.isZoomRoom;
    }

    public final boolean hasSupportDownload() {
        return this.isSupportDownload;
    }

    /**
     * Checks the 37 constructor values in constructor order and returns false at the first
     * mismatch. context, extras, subtitle and inputText are not compared, so instances that differ
     * only in those are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MenuItemArguments)) {
            // A null argument also ends up here, because instanceof is false for null.
            return false;
        } else {
            MenuItemArguments that = (MenuItemArguments)other;

            // sessionId and pinMessageArgs are objects and go through Intrinsics.areEqual. Every
            // other value is a primitive boolean compared with !=.
            if (!Intrinsics.areEqual(this.sessionId, that.sessionId)) return false;
            if ( this.isGroup                != that.isGroup                ) return false;
            if ( this.isRobot                != that.isRobot                ) return false;
            if ( this.isCanChat              != that.isCanChat              ) return false;
            if ( this.isAnnouncer            != that.isAnnouncer            ) return false;
            if ( this.isSendFail             != that.isSendFail             ) return false;
            if ( this.isSending              != that.isSending              ) return false;
            if ( this.isCanceled             != that.isCanceled             ) return false;
            if ( this.isAnnouncement         != that.isAnnouncement         ) return false;
            if ( this.isAdmin                != that.isAdmin                ) return false;
            if ( this.isActivited            != that.isActivited            ) return false;
            if ( this.isZoomRoom             != that.isZoomRoom             ) return false;
            if ( this.isBlocked              != that.isBlocked              ) return false;
            if ( this.isDeleteable           != that.isDeleteable           ) return false;
            if ( this.isDeletableToAdmin     != that.isDeletableToAdmin     ) return false;
            if ( this.isE2E                  != that.isE2E                  ) return false;
            if ( this.isCmkFail              != that.isCmkFail              ) return false;
            if ( this.isWaitDecrypt          != that.isWaitDecrypt          ) return false;
            if ( this.enableMsgCopy          != that.enableMsgCopy          ) return false;
            if ( this.enableFileAndTextMessage != that.enableFileAndTextMessage) return false;

            if ( this.isReplyEnable          != that.isReplyEnable) return false;
            if ( this.isValidServerTime      != that.isValidServerTime) return false;
            if ( this.hideTxtAnnouncement    != that.hideTxtAnnouncement) return false;
            // A non-null pinMessageArgs is compared by PinMessageArgument.equals, which also
            // compares the onPinAction callbacks. Two arguments with equal pin flags but distinct
            // callback objects therefore make the menus unequal, unless the callback's own equals
            // says otherwise. Two nulls compare equal.
            if (!Intrinsics.areEqual(this.pinMessageArgs, that.pinMessageArgs)) return false;
            if ( this.isMyNote               != that.isMyNote               ) return false;
            if ( this.isStarMessage          != that.isStarMessage          ) return false;
            if ( this.noAnchorMessageItem    != that.noAnchorMessageItem    ) return false;
            if ( this.isEditable             != that.isEditable             ) return false;
            if ( this.isMessageMarkUnread    != that.isMessageMarkUnread    ) return false;
            if ( this.isPMC                  != that.isPMC                  ) return false;
            if ( this.isArchivedGroupMessage != that.isArchivedGroupMessage ) return false;
            if ( this.isSupportDownload      != that.isSupportDownload      ) return false;
            if ( this.isMessageReminderAble  != that.isMessageReminderAble  ) return false;
            if ( this.isReminderMessage      != that.isReminderMessage      ) return false;

            // These are the last three flags, isTranslationFeatureEnabled, isMessageTranslatable
            // and isEditableFromWebSetting; the method returns true only when all 37 checks pass.
            if (this.isTranslationFeatureEnabled != that.isTranslationFeatureEnabled) {
                return false;
            } else if (this.isMessageTranslatable != that.isMessageTranslatable) {
                return false;
            } else if (this.isEditableFromWebSetting != that.isEditableFromWebSetting) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Reads the same 37 values that equals compares, in the same order, and leaves out context,
     * extras, subtitle and inputText, just as equals does.
     */
    @Override
    public int hashCode() {
        // A null sessionId starts the result at 0. Two null ids therefore begin identically,
        // matching Intrinsics.areEqual treating them as equal.
        var result = (this.sessionId != null ? this.sessionId.hashCode() : 0);

        // The starting value is multiplied by 31 before the first flag is folded in with
        // HashUtils.combine. Every following combine passes its running result straight in.
        result = HashUtils.combine(result * 31, 31, this.isGroup);
        result = HashUtils.combine(result, 31, this.isRobot);
        result = HashUtils.combine(result, 31, this.isCanChat);
        result = HashUtils.combine(result, 31, this.isAnnouncer);
        result = HashUtils.combine(result, 31, this.isSendFail);
        result = HashUtils.combine(result, 31, this.isSending);
        result = HashUtils.combine(result, 31, this.isCanceled);
        result = HashUtils.combine(result, 31, this.isAnnouncement);
        result = HashUtils.combine(result, 31, this.isAdmin);
        result = HashUtils.combine(result, 31, this.isActivited);
        result = HashUtils.combine(result, 31, this.isZoomRoom);
        result = HashUtils.combine(result, 31, this.isBlocked);
        result = HashUtils.combine(result, 31, this.isDeleteable);
        result = HashUtils.combine(result, 31, this.isDeletableToAdmin);
        result = HashUtils.combine(result, 31, this.isE2E);
        result = HashUtils.combine(result, 31, this.isCmkFail);
        result = HashUtils.combine(result, 31, this.isWaitDecrypt);
        result = HashUtils.combine(result, 31, this.enableMsgCopy);
        result = HashUtils.combine(result, 31, this.enableFileAndTextMessage);
        result = HashUtils.combine(result, 31, this.isReplyEnable);
        result = HashUtils.combine(result, 31, this.isValidServerTime);
        result = HashUtils.combine(result, 31, this.hideTxtAnnouncement);

        // The pinMessageArgs hash, or 0 when it is null, is added to the running result and the
        // sum multiplied by 31 before isMyNote is folded in. That places the pin argument at the
        // same position it holds in equals.
        result = HashUtils.combine(((this.pinMessageArgs != null ? this.pinMessageArgs.hashCode() : 0) + result) * 31, 31, this.isMyNote);
        result = HashUtils.combine(result, 31, this.isStarMessage);
        result = HashUtils.combine(result, 31, this.noAnchorMessageItem);
        result = HashUtils.combine(result, 31, this.isEditable);
        result = HashUtils.combine(result, 31, this.isMessageMarkUnread);
        result = HashUtils.combine(result, 31, this.isPMC);
        result = HashUtils.combine(result, 31, this.isArchivedGroupMessage);
        result = HashUtils.combine(result, 31, this.isSupportDownload);
        result = HashUtils.combine(result, 31, this.isMessageReminderAble);
        result = HashUtils.combine(result, 31, this.isReminderMessage);
        result = HashUtils.combine(result, 31, this.isTranslationFeatureEnabled);
        result = HashUtils.combine(result, 31, this.isMessageTranslatable);

        // The last flag is added rather than combined, using Boolean.hashCode: 1231 for true and
        // 1237 for false.
        return Boolean.hashCode(this.isEditableFromWebSetting) + result;
    }

    public final boolean hasEditableFromWebSetting() {
        return this.isEditableFromWebSetting;
    }

    /**
     * Prints the 37 constructor values under their field names, in constructor order. Null
     * sessionId or pinMessageArgs print as "null"; a non-null pinMessageArgs uses its own
     * toString. context, extras, subtitle and inputText are not printed.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append("MenuItemArguments(sessionId=")
                .append(this.sessionId)
                .append(", isGroup=")
                .append(this.isGroup)
                .append(", isRobot=");
        builder.append(this.isRobot);
        builder.append(", isCanChat=");
        builder.append(this.isCanChat);
        builder.append(", isAnnouncer=");
        builder.append(this.isAnnouncer);
        builder.append(", isSendFail=");
        builder.append(this.isSendFail);
        builder.append(", isSending=");
        builder.append(this.isSending);
        builder.append(", isCanceled=");
        builder.append(this.isCanceled);
        builder.append(", isAnnouncement=");
        builder.append(this.isAnnouncement);
        builder.append(", isAdmin=");
        builder.append(this.isAdmin);
        builder.append(", isActivited=");
        builder.append(this.isActivited);
        builder.append(", isZoomRoom=");
        builder.append(this.isZoomRoom);
        builder.append(", isBlocked=");
        builder.append(this.isBlocked);
        builder.append(", isDeleteable=");
        builder.append(this.isDeleteable);
        builder.append(", isDeletableToAdmin=");
        builder.append(this.isDeletableToAdmin);
        builder.append(", isE2E=");
        builder.append(this.isE2E);
        builder.append(", isCmkFail=");
        builder.append(this.isCmkFail);
        builder.append(", isWaitDecrypt=");
        builder.append(this.isWaitDecrypt);
        builder.append(", enableMsgCopy=");
        builder.append(this.enableMsgCopy);
        builder.append(", enableFileAndTextMessage=");
        builder.append(this.enableFileAndTextMessage);
        builder.append(", isReplyEnable=");
        builder.append(this.isReplyEnable);
        builder.append(", isValidServerTime=");
        builder.append(this.isValidServerTime);
        builder.append(", hideTxtAnnouncement=");
        builder.append(this.hideTxtAnnouncement);
        builder.append(", pinMessageArgs=");
        builder.append(this.pinMessageArgs);
        builder.append(", isMyNote=");
        builder.append(this.isMyNote);
        builder.append(", isStarMessage=");
        builder.append(this.isStarMessage);
        builder.append(", noAnchorMessageItem=");
        builder.append(this.noAnchorMessageItem);
        builder.append(", isEditable=");
        builder.append(this.isEditable);
        builder.append(", isMessageMarkUnread=");
        builder.append(this.isMessageMarkUnread);
        builder.append(", isPMC=");
        builder.append(this.isPMC);
        builder.append(", isArchivedGroupMessage=");
        builder.append(this.isArchivedGroupMessage);
        builder.append(", isSupportDownload=");
        builder.append(this.isSupportDownload);
        builder.append(", isMessageReminderAble=");
        builder.append(this.isMessageReminderAble);
        builder.append(", isReminderMessage=");
        builder.append(this.isReminderMessage);
        builder.append(", isTranslationFeatureEnabled=");
        builder.append(this.isTranslationFeatureEnabled);
        builder.append(", isMessageTranslatable=");
        builder.append(this.isMessageTranslatable);
        builder.append(", isEditableFromWebSetting=");
        builder.append(this.isEditableFromWebSetting);
        // The closing parenthesis keeps the output in the same "Name(field=value, ...)" form that
        // PinMessageArgument.toString uses.
        builder.append(")");
        return builder.toString();
    }

    /**
     * Reads nothing from this instance; every value comes from the parameters. The new instance
     * therefore has a null context, null subtitle and inputText, and a fresh empty Bundle, and it
     * holds the given pinMessageArgs reference as is.
     */
    public final MenuItemArguments copy(String sessionId, boolean isGroup, boolean isRobot, boolean isCanChat, boolean isAnnouncer, boolean isSendFail, boolean isSending, boolean isCanceled, boolean isAnnouncement, boolean isAdmin, boolean isActivited, boolean isZoomRoom, boolean isBlocked, boolean isDeleteable, boolean isDeletableToAdmin, boolean isE2E, boolean isCmkFail, boolean isWaitDecrypt, boolean enableMsgCopy, boolean enableFileAndTextMessage, boolean isReplyEnable, boolean isValidServerTime, boolean hideTxtAnnouncement, PinMessageArgument pinMessageArgs, boolean isMyNote, boolean isStarMessage, boolean noAnchorMessageItem, boolean isEditable, boolean isMessageMarkUnread, boolean isPMC, boolean isArchivedGroupMessage, boolean isSupportDownload, boolean isMessageReminderAble, boolean isReminderMessage, boolean isTranslationFeatureEnabled, boolean isMessageTranslatable, boolean isEditableFromWebSetting) {
        var copy = new MenuItemArguments(sessionId, isGroup, isRobot, isCanChat, isAnnouncer, isSendFail, isSending, isCanceled, isAnnouncement, isAdmin, isActivited, isZoomRoom, isBlocked, isDeleteable, isDeletableToAdmin, isE2E, isCmkFail, isWaitDecrypt, enableMsgCopy, enableFileAndTextMessage, isReplyEnable, isValidServerTime, hideTxtAnnouncement, pinMessageArgs, isMyNote, isStarMessage, noAnchorMessageItem, isEditable, isMessageMarkUnread, isPMC, isArchivedGroupMessage, isSupportDownload, isMessageReminderAble, isReminderMessage, isTranslationFeatureEnabled, isMessageTranslatable, isEditableFromWebSetting);

        return copy;
    }

    /**
     * Setters exist only for the non-final flags. sessionId, isGroup, isRobot, isSendFail and
     * every value from isStarMessage onward change only by building a new instance through copy or
     * copyWithDefaults.
     */
    public final void setActivited(boolean activited) {
        this.isActivited = activited;
    }

    public final void setAdmin(boolean admin) {
        this.isAdmin = admin;
    }

    public final void setAnnouncement(boolean announcement) {
        this.isAnnouncement = announcement;
    }

    public final void setAnnouncer(boolean announcer) {
        this.isAnnouncer = announcer;
    }

    public final void setBlocked(boolean blocked) {
        this.isBlocked = blocked;
    }

    public final void setCanChat(boolean canChat) {
        this.isCanChat = canChat;
    }

    public final void setCanceled(boolean canceled) {
        this.isCanceled = canceled;
    }

    public final void setCmkFail(boolean cmkFail) {
        this.isCmkFail = cmkFail;
    }

    public final void setDeletableToAdmin(boolean deletableToAdmin) {
        this.isDeletableToAdmin = deletableToAdmin;
    }

    public final void setDeleteable(boolean deleteable) {
        this.isDeleteable = deleteable;
    }

    public final void setE2E(boolean e2e) {
        this.isE2E = e2e;
    }

    public final void setFileAndTextMessage(boolean fileAndTextMessage) {
        this.enableFileAndTextMessage = fileAndTextMessage;
    }

    public final void setMsgCopy(boolean msgCopy) {
        this.enableMsgCopy = msgCopy;
    }

    public final void setHideTxtAnnouncement(boolean hideTxtAnnouncement) {
        this.hideTxtAnnouncement = hideTxtAnnouncement;
    }

    public final void setMyNote(boolean myNote) {
        this.isMyNote = myNote;
    }

    public final void setReplyEnable(boolean replyEnable) {
        this.isReplyEnable = replyEnable;
    }

    public final void setSending(boolean sending) {
        this.isSending = sending;
    }

    public final void setValidServerTime(boolean validServerTime) {
        this.isValidServerTime = validServerTime;
    }

    public final void setWaitDecrypt(boolean waitDecrypt) {
        this.isWaitDecrypt = waitDecrypt;
    }

    public final void setZoomRoom(boolean zoomRoom) {
        this.isZoomRoom = zoomRoom;
    }

    /**
     * Accepts null, after which getPinMessageArgs returns null and equals and hashCode treat the
     * field as absent.
     */
    public final void setPinMessageArgs(PinMessageArgument pinMessageArgs) {
        this.pinMessageArgs = pinMessageArgs;
    }

    /**
     * Must be called with a non-null host before requireContext. It also makes isInAce consult
     * that host.
     */
    public final void setContext(FakeSessionHost context) {
        this.context = context;
    }

    /**
     * Replaces the Bundle reference instead of merging into it. Passing null makes getExtras
     * return null.
     */
    public final void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Display-only state: the subtitle is kept out of equals, hashCode and toString, and copies do
     * not inherit it.
     */
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    /** The text in the chat's input box when the menu opened (handed to a chat app); null when none. */
    private String inputText;

    /**
     * Null until setInputText is called; copies do not inherit it.
     */
    public final String getInputText() {
        return this.inputText;
    }

    public final void setInputText(String inputText) {
        this.inputText = inputText;
    }

    /** The menu is for a message of a meeting's chat. */
    public final boolean isInAce() {
        // Short-circuits: returns false when context is null or getMessengerInst returns null, and
        // otherwise returns that instance's isMeetingChat result. Unlike requireContext, it never
        // throws for an unset context.
        return this.context != null && this.context.getMessengerInst() != null
                && this.context.getMessengerInst().isMeetingChat();
    }
}

