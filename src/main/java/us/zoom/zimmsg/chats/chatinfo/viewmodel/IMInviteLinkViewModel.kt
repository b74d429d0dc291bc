/*
 * Loads a group chat's details and its external invite link for a session, then draws the link as
 * a QR bitmap, publishing each result through LiveData fields for a UI to observe. load runs in
 * viewModelScope and checks, in order, the session id, the group session, the invite link and the
 * QR rendering. When a step fails, it posts isLoading false and a distinct negative errorCode, and
 * skips the later fields. getInviteLink turns a listener callback into a suspend call by polling a
 * flag, and createQrBitmap turns the link into pixels.
 */
package us.zoom.zimmsg.chats.chatinfo.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.ktx.dpToPx
import us.zoom.libtools.lifecycle.LiveDataCompat
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI

class IMInviteLinkViewModel : ViewModel() {

    /**
     * isLoading brackets each load, while inviteLink and qrCodeBitmap are posted only after every
     * step succeeds.
     */
    val isGroupLoading = LiveDataCompat<Boolean>()
    val groupName = LiveDataCompat<String>()
    val groupDesc = LiveDataCompat<String>()
    val isPrivateRoom = LiveDataCompat<Int>()
    val inviteLink = LiveDataCompat<String>()
    val qrCodeBitmap = LiveDataCompat<Bitmap>()
    val errorCode = LiveDataCompat<Int>()
    val isLoading = LiveDataCompat<Boolean>()

    /**
     * Returns the link from the deep-link callback, or null when the messenger or manager is
     * absent, the callback gives an empty link, or no callback arrives before polling ends.
     */
    private suspend fun getInviteLink(sessionId: String, messengerInst: MessengerInstance): String? {
        val zoomMessenger = messengerInst.zoomMessenger ?: return null
        val mgr = zoomMessenger.deepLinkManager ?: return null
        var link: String? = null
        var done = false
        val listener = object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
            override fun onInviteLinkCreated(inviteLink: String, expiration: Long, errorCode: Int) {
                DeepLinkV2ManagerUI.getInstance().removeListener(this)
                link = if (StringUtils.isEmptyOrNull(inviteLink)) null else inviteLink
                done = true
            }
        }
        // The listener is registered before the request is sent, so an early callback is not
        // missed.
        DeepLinkV2ManagerUI.getInstance().addListener(listener)
        mgr.sendExternalInviteLinkRequest(sessionId, 0L)
        // Poll until the listener reports the link, giving up after about five seconds.
        var retry = 50
        // With retry starting at 50, the loop waits up to 51 times 100 ms and breaks once retry
        // reaches -1. On a callback, the listener has already removed itself.
        while (!done) {
            if (retry < 0) {
                DeepLinkV2ManagerUI.getInstance().removeListener(listener)
                break
            }
            retry--
            delay(100)
        }
        return link
    }

    /**
     * Reruns the full load sequence, which sends a fresh invite link request and redraws the QR
     * code.
     */
    fun resetLink(sessionId: String?, messengerInst: MessengerInstance, context: Context): Job {
        return viewModelScope.launch {
            load(sessionId, messengerInst, context)
        }
    }

    fun load(
        sessionId: String?,
        messengerInst: MessengerInstance,
        context: Context,
    ): Job {
        return viewModelScope.launch {
            if (sessionId == null) {
                isLoading.postValue(false)
                errorCode.postValue(-1)
                return@launch
            }
            isLoading.postValue(true)
            val zoomMessenger = messengerInst.zoomMessenger
            val session = zoomMessenger?.getSessionById(sessionId)
            if (session == null || !session.isGroup) {
                isLoading.postValue(false)
                errorCode.postValue(-2)
                return@launch
            }
            val sessionGroup = zoomMessenger?.getGroupById(sessionId)
            isGroupLoading.postValue(false)
            groupName.postValue(sessionGroup?.groupName ?: "")
            groupDesc.postValue(sessionGroup?.groupDesc ?: "")
            // 0 marks a public room. A missing group or a non-public one gives 1.
            isPrivateRoom.postValue(if (sessionGroup?.isPublicRoom == true) 0 else 1)

            val link: String? = getInviteLink(sessionId, messengerInst)

            if (link == null) {
                isLoading.postValue(false)
                errorCode.postValue(-3)
                return@launch
            }

            val qrBitmap = createQrBitmap(
                link,
                context,
            )
            if (qrBitmap == null) {
                isLoading.postValue(false)
                errorCode.postValue(-4)
                return@launch
            }
            inviteLink.postValue(link)
            qrCodeBitmap.postValue(qrBitmap)
            isLoading.postValue(false)
        }

    }

    private fun createQrBitmap(link: String, context: Context): Bitmap? {
        var bitMatrix: BitMatrix? = null
        if (StringUtils.isEmptyOrNull(link)) return null
        // The bitmap side is 212 dp converted to pixels, and the QR matrix is requested at that
        // same size, so matrix and bitmap coordinates match one to one.
        val bitMapWidth = dpToPx(context, 212f)
        try {
            bitMatrix =
                QRCodeWriter().encode(
                    link,
                    BarcodeFormat.QR_CODE,
                    bitMapWidth,
                    bitMapWidth,
                    java.util.HashMap<EncodeHintType, Any>().apply {
                        // Level H is the strongest QR error correction, so the code stays readable
                        // when partly damaged.
                        put(
                            EncodeHintType.ERROR_CORRECTION,
                            ErrorCorrectionLevel.H,
                        )
                    },
                )
        } catch (localException: WriterException) {
        }
        // An encoding failure leaves bitMatrix null, which load reports as error -4.
        if (bitMatrix == null) return null
        val bitMap = Bitmap.createBitmap(
            bitMapWidth,
            bitMapWidth,
            Bitmap.Config.RGB_565,
        )
        for (col in 0 until bitMapWidth) {
            for (row in 0 until bitMapWidth) {
                if (bitMatrix.get(col, row)) {
                    bitMap.setPixel(col, row, Color.BLACK)
                } else {
                    bitMap.setPixel(col, row, Color.WHITE)
                }
            }
        }
        return bitMap
    }
}
