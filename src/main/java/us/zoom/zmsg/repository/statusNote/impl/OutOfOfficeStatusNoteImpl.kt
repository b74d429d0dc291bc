package us.zoom.zmsg.repository.statusNote.impl

import com.belrozo.videobox.repository.other.LiveDataValue
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.statusNote.StatusNoteRepository
import us.zoom.zmsg.repository.statusNote.dto.StatusNoteInfoDTO
import us.zoom.zmsg.repository.statusNote.dto.StatusNoteResult

/**
 * Holds the out-of-office signature, which is "  Out of Office" until initSignature stores a
 * custom one; it builds note text and sets or strips that signature.
 */
class OutOfOfficeStatusNoteImpl(private val app: MessengerInstance) : StatusNoteRepository {

    private var signatureText: String = "  Out of Office"
    private var hasCustomSignature = false

    companion object {
        private const val SECONDS_PER_DAY = 60 * 60 * 24

        private const val SEPARATOR = ":"

        /* It is used to limit the signature text length. */
        private const val MAX_SIGNATURE_BYTES = 240
    }

    /**
     * Builds a status note msg.
     * @param statusNoteInfo The status note repo model.
     *
     * @return A LiveDataValue containing the status note msg result.
     */
    override fun buildNote(statusNoteInfo: StatusNoteInfoDTO): LiveDataValue<StatusNoteResult> {
        val signaturePrefix = getSignaturePrefix()
        // formatTime treats these values as seconds, so a span under 86,400 shows the end as a
        // time only, e.g. "Mon (3/4) 9:00 AM - 5:00 PM". Longer spans repeat the weekday and date
        // on the end time.
        val statusText = if (statusNoteInfo.endTimeMillis - statusNoteInfo.startTimeMillis < SECONDS_PER_DAY) {
            "$signaturePrefix${formatTime(statusNoteInfo.startTimeMillis, "EE (M/d) h:mm a")} - ${formatTime(statusNoteInfo.endTimeMillis, "h:mm a")}"
        } else {
            "$signaturePrefix${formatTime(statusNoteInfo.startTimeMillis, "EE (M/d) h:mm a")} - ${formatTime(statusNoteInfo.endTimeMillis, "EE (M/d) h:mm a")}"
        }
        // A null statusNoteText always gives false.
        val showOfflineAction = statusNoteInfo.statusNoteText?.let { it.contains(getSignaturePrefix(), true) } == true
        return LiveDataValue(
            StatusNoteResult(statusText, showOfflineAction)
        )
    }

    /**
     * Sets the user's signature.
     * @param signatureText The signature text.
     *
     * @return The result of setting the signature, an empty string if it could not be sent,
     * or null if the signature was reset.
     */
    override fun setSignature(signatureText: String?): String? {
        // Returns "" when no messenger exists, before any reset or send is tried.
        val zoomMessenger = app.zoomMessenger ?: return ""
        // A null or empty input resets the signature even on a bad connection, because the
        // connection check comes later.
        if (StringUtils.isEmptyOrNull(signatureText)) {
            //reset signature
            zoomMessenger.setUserSignature("")
            return null
        }
        //truncate long signature text
        val value = truncateSignature(signatureText!!)
        // Truncation runs first, but nothing is sent while the connection is not good, and the
        // caller gets "".
        if (!zoomMessenger.isConnectionGood) {
            return ""
        }
        return zoomMessenger.setUserSignature(value)
    }

    override fun initSignature(signatureText: String) {
        // Later calls are ignored, so the prefix stays stable once notes have been built with it.
        if (!hasCustomSignature) {
            // Only the first signature text passed in is kept.
            this.signatureText = signatureText
            hasCustomSignature = true
        }
    }

    /**
     * Gets the signature of the specified buddy.
     * @param buddyJid The JID of the buddy.
     *
     * @return The signature of the buddy.
     */
    override fun getBuddySignature(buddyJid: String): LiveDataValue<CharSequence?> {
        val zoomMessenger = app.zoomMessenger
        // An unknown buddy or a missing messenger yields LiveDataValue(null), never a null
        // LiveDataValue.
        val signature = zoomMessenger?.getBuddyWithJID(buddyJid)?.let {
            LiveDataValue<CharSequence?>(it.signature)
        }
        return signature ?: LiveDataValue(null)
    }

    /**
     * Returns the signature prefix, which is the owner's "out of office" message followed by
     * the separator.
     *
     * @return The signature prefix.
     */
    private fun getSignaturePrefix(): String {
        // With the default text this gives "  Out of Office:".
        return signatureText + SEPARATOR
    }

    /**
     * Strips the signature from the input text.
     * @param buddySignature The input signature text.
     *
     * @return The text without the signature, the raw input text
     * if it does not match the owner's signature prefix, or null.
     */
    override fun stripSignature(buddySignature: CharSequence): CharSequence? {
        if (!buddySignature.contains(getSignaturePrefix(), true)) {
            // The input is returned unchanged when this check fails.
            return buddySignature
        }

        if (buddySignature.startsWith(getSignaturePrefix(), true)) {
            return null
        }

        return buddySignature.subSequence(
            0,
            buddySignature.indexOf(getSignaturePrefix(), 0, true)
        )
    }

    /**
     * Formats the time as a string.
     * @param dateTime The date time in seconds.
     * @param format The format string.
     *
     * @return The formatted string.
     */
    private fun formatTime(dateTime: Long, format: String): String {
        // Multiplies by 1000 because Date takes milliseconds, e.g. 1700000000 becomes
        // 1700000000000. A new SimpleDateFormat per call avoids sharing one between threads; it
        // uses the default locale and time zone.
        return SimpleDateFormat(format).format(Date(dateTime * 1000))
    }

    /**
     * Truncates the input signature text if it is longer than [MAX_SIGNATURE_BYTES].
     * @param signatureText The user signature text.
     *
     * @return The truncated signature text.
     */
    private fun truncateSignature(signatureText: String): String {
        val value = signatureText.toByteArray(StandardCharsets.UTF_8)
            .toString(StandardCharsets.UTF_8)
            .let {
                // The limit is applied to the String length in UTF-16 chars, so a 300-char input
                // keeps its first 240 chars.
                if (it.length >= MAX_SIGNATURE_BYTES) {
                    it.substring(0, MAX_SIGNATURE_BYTES)
                } else {
                    it
                }
            }.toByteArray(Charset.defaultCharset()).toString(Charset.defaultCharset())
        return value
    }
}
