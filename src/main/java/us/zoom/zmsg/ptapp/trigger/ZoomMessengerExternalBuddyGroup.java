/*
 * Wraps a native handle for external contact requests and buddy additions. Each public method
 * returns a fixed default (null, false, or nothing) when the handle is 0, and otherwise forwards
 * to its matching native method. Invitations cross the native boundary as protobuf bytes:
 * getContactInvitations parses a ContactInvitationList from the returned bytes, while
 * deleteContactRequest and replyPendingContactRequest send the given invitation serialized with
 * toByteArray. Optional string arguments are replaced with empty strings before native calls, so
 * those parameters never reach native code as null. addBuddyByJID also wraps the screen name in a
 * one-key JSON tag.
 */
package us.zoom.zmsg.ptapp.trigger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;

public class ZoomMessengerExternalBuddyGroup {
    /**
     * Handle to the native peer. Every public method treats 0 as "no peer" and returns its default
     * without calling native code.
     */
    private long mNativeHandle = 0L;

    public ZoomMessengerExternalBuddyGroup(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    @Nullable
    public String fetchPendingContactRequests() {
        if (mNativeHandle == 0) {
            return null;
        }
        return fetchPendingContactRequestsImpl(mNativeHandle);
    }

    public boolean isNeedFetchPendingContactRequests() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isNeedFetchPendingContactRequestsImpl(mNativeHandle);
    }

    public boolean isContactRequestUnread() {
        if (mNativeHandle == 0) {
            return false;
        }
        return isContactRequestUnreadImpl(mNativeHandle);
    }

    @Nullable
    public List<IMProtos.ContactInvitation> getContactInvitations() {
        if (mNativeHandle == 0) {
            return null;
        }

        // Null comes back both when native code returns no bytes and when the bytes fail to parse
        // as a ContactInvitationList. A successfully parsed but empty list is returned as is, so
        // callers must treat null and empty differently.
        byte[] result = getContactInvitationsImpl(mNativeHandle);
        if (result != null) {
            try {
                IMProtos.ContactInvitationList invite = IMProtos.ContactInvitationList.parseFrom(result);
                if (invite != null) {
                    return invite.getContactInvitationListList();
                }
            } catch (InvalidProtocolBufferException e) {
            }
        }

        return null;
    }

    @Nullable
    public String setAllContactRequestReaded() {
        if (mNativeHandle == 0) {
            return null;
        }
        return setAllContactRequestReadedImpl(mNativeHandle);
    }

    public boolean deleteContactRequest(IMProtos.ContactInvitation invitation) {
        if (mNativeHandle == 0 || invitation == null) {
            return false;
        }
        // The invitation is passed as its serialized protobuf bytes; a null invitation returns
        // false first.
        return deleteContactRequestImpl(mNativeHandle, invitation.toByteArray());
    }

    public boolean replyPendingContactRequest(IMProtos.ContactInvitation invitation, boolean accept) {
        if (mNativeHandle == 0 || invitation == null) {
            return false;
        }
        // The accept flag goes through unchanged, so the same call both accepts (true) and
        // declines (false) a pending request.
        return replyPendingContactRequestImpl(mNativeHandle, invitation.toByteArray(), accept);
    }

    public void addUISink(ZoomMessengerExternalBuddyGroupUI ui) {
        if (mNativeHandle == 0 || ui == null) {
            return;
        }
        // Only the UI object's native handle is registered, not the Java object itself. A null ui
        // is ignored silently.
        addUISinkImpl(mNativeHandle, ui.getNativeHandle());

    }

    public boolean addBuddyByEmailToXmpp(@NonNull String strEmail, @Nullable String reason) {
        if (mNativeHandle == 0 || StringUtils.isEmptyOrNull(strEmail)) {
            return false;
        }

        // A null reason is sent as an empty string; the email itself must be non-empty, or false
        // is returned.
        return addBuddyByEmailToXmppImpl(mNativeHandle, strEmail,
                reason == null ? "" : reason);
    }

    public boolean addBuddyByJID(@NonNull String jid, @Nullable String screenNamem,
                                 @Nullable String s1, @Nullable String s2, @Nullable String s3,
                                 @Nullable String reason, int type) {
        // Empty jids and jids that start with "IMAddrBookItem" are refused with false before any
        // native call.
        if (mNativeHandle == 0
                || StringUtils.isEmptyOrNull(jid) || jid.startsWith("IMAddrBookItem")) {
            return false;
        }

        String screenName = screenNamem == null ? "" : screenNamem;
        // The screen name becomes the JSON tag {"screenname": name}; a null name yields
        // {"screenname":""}.
        JSONObject builder = new JSONObject();
        try {
            builder.put("screenname", screenName);
        } catch (JSONException e) {
        }
        String tag = builder.toString();
        // s1, s2 and s3 fill the native source, strDNSchema and strDNRegion parameters in that
        // order, and type is passed as cellID. Each null string is sent as empty.
        return addBuddyByJIDImpl(mNativeHandle, jid, tag,
                s1 == null ? "" : s1,
                s2 == null ? "" : s2,
                s3 == null ? "" : s3,
                reason == null ? "" : reason,
                type);
    }

    private native String fetchPendingContactRequestsImpl(long nativeHander);

    private native boolean isNeedFetchPendingContactRequestsImpl(long nativeHander);

    private native boolean isContactRequestUnreadImpl(long nativeHander);

    private native byte[] getContactInvitationsImpl(long nativeHander);

    private native String setAllContactRequestReadedImpl(long nativeHander);

    private native boolean deleteContactRequestImpl(long nativeHander, byte[] invitationData);

    private native boolean replyPendingContactRequestImpl(long nativeHander,
                                                          byte[] inviterData, boolean accept);

    private native void addUISinkImpl(long nativeHander, long notificationHandler);

    private native boolean addBuddyByEmailToXmppImpl(long nativeHander, String strEmail,
                                                     String reason);
    private native boolean addBuddyByJIDImpl(long nativeHander, String strEmail,
                                             String tag, String source, String strDNSchema,
                                             String strDNRegion, String reason, int cellID);
}
