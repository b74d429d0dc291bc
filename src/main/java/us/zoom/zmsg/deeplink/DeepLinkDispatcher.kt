package us.zoom.zmsg.deeplink

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.listener.PairResultListener
import us.zoom.zmsg.listener.ResultListener
import us.zoom.zmsg.msgapp.listener.ChatProtEventListener

/**
 * The messaging engine's links to chats, channels and meetings, as the chat's pages ask for them:
 * what a link is and points at, joining a channel through its link (with the admins' approval),
 * its invite link, and the chat protocol events the engine reports for opened links.
 */
interface DeepLinkDispatcher {

    /** Waits (at most timeoutMs) until the user is in the channel: whether the user is in it. */
    suspend fun waitForGroupJoining(groupId: String, timeoutMs: Long): Boolean

    /** What a channel shows to someone who is not in it yet; null when no answer came. */
    suspend fun fetchPreviewGroupInfo(groupId: String): IMProtos.PrevewGroupInfo?

    /** The same, for a channel the user was invited to (the invitation's id). */
    suspend fun fetchPreviewGroupInfo(groupId: String, inviteId: String): IMProtos.PrevewGroupInfo?

    fun decodeLink(link: String?): String?

    /** Decodes a link to the chat it points at: the callback is told the chat's id. */
    fun decodeLinkAsync(link: String, callback: ResultListener<String>)

    fun isDeepLinkSupported(): Boolean

    fun isDeepLinkSupportedPhase3(): Boolean

    /** The link is a link to a page of the product (a chat, a message, a meeting). */
    fun isZoomLink(link: String): Boolean

    /** Asks a channel's admins to let the user join; the callback is told the answer's status. */
    fun requestJoin(groupId: String, callback: ResultListener<Int>)

    /** Asks to join a channel through its invite link; the callback is told the status and its code. */
    fun requestJoinV2(groupId: String, inviteCode: String?, expires: Int, isRetail: Boolean, callback: PairResultListener<Int, Int>)

    /** Answers another user's request to join a channel (status: approved or declined). */
    fun approveJoinRequest(groupId: String, approveId: String, status: Long, callback: ResultListener<Int>)

    fun resetInviteLink(groupId: String, expire: Long)

    fun resetInviteLinkAsync(groupId: String, expire: Long)

    /** The link invites someone outside the organization to a channel. */
    fun isExternalInviteLink(link: String): Boolean

    fun requestExternalInviteJoin(groupId: String, id: String, code: String, callback: ResultListener<Int>)

    fun joinMeetingByLink(link: String?)

    fun addChatProtListener(listener: ChatProtEventListener?)

    fun removeChatProtListener(listener: ChatProtEventListener?)

    /** The engine's connection to the chat server is up. */
    fun isConnected(): Boolean
}
