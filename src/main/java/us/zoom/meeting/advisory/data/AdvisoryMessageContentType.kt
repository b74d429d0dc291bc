/*
 * Models which advisory contents a message carries as bit flags: Ai is 0x0001, Livestream 0x0002,
 * Recording 0x0008 and Cc 0x0010, and each combined object holds the OR of its parts. Every type
 * carries a title resource in typeId, an optional detail resource and whether the user must agree.
 * merge ORs the flags of two types and resolves the code back to a type through
 * MessageTypeResolver. It falls back to UnknownContentType for codes that cannot be mapped.
 */
package us.zoom.meeting.advisory.data

import androidx.annotation.StringRes
import us.zoom.videomeetings.R

sealed class AdvisoryMessageContentType constructor(
    val flags: Int,
    val typeId: Int,
    private val requiresAgreement: Boolean,
    @StringRes val detailResId: Int? = null
) {

    /**
     * OR is order-independent, and merging a type with itself keeps its code. Example: Recording
     * (0x0008) merged with Livestream (0x0002) gives 0x000A, the flags of RecordingLivestream. The
     * object returned for that code comes from MessageTypeResolver.fromCode, and a null result
     * becomes an UnknownContentType holding 0x000A.
     */
    fun merge(other: AdvisoryMessageContentType): AdvisoryMessageContentType {
        val result = MessageTypeResolver.fromCode(
            this.flags or other.flags
        )
        return result ?: UnknownContentType(this.flags or other.flags)
    }

    /**
     * Only Ai returns false here; every other object and UnknownContentType require agreement.
     */
    fun isRequired() = requiresAgreement

    /**
     * Prints only the class name, so two UnknownContentType instances with different flags print
     * alike.
     */
    override fun toString() = "[AdvisoryMessageContentType]: ${this::class.java.simpleName}"

    /**
     * Ai is the only type without a detail resource, so its detailResId stays null.
     */
    object Ai : AdvisoryMessageContentType(
        flags = 0x0001,
        typeId = R.string.disclaimer_title_ai_671698,
        requiresAgreement = false
    )

    object Cc : AdvisoryMessageContentType(
        flags = 0x0010,
        typeId = R.string.disclaimer_title_cc_671698,
        requiresAgreement = true,
        detailResId = R.string.disclaimer_detail_cc_671698
    )

    /**
     * Combined types reuse a single-feature title or detail resource where no combined one is
     * given; here the title is Ai's and the detail is Cc's.
     */
    object AiCc : AdvisoryMessageContentType(
        flags = 0x0011,
        typeId = R.string.disclaimer_title_ai_671698,
        requiresAgreement = true,
        detailResId = R.string.disclaimer_detail_cc_671698
    )

    object Livestream : AdvisoryMessageContentType(
        flags = 0x0002,
        typeId = R.string.disclaimer_title_livestream_671698,
        requiresAgreement = true,
        detailResId = R.string.disclaimer_detail_livestream_671698
    )

    object LivestreamAi : AdvisoryMessageContentType(
        flags = 0x0003,
        typeId = R.string.disclaimer_title_livestream_ai_671698,
        requiresAgreement = true,
        detailResId = R.string.disclaimer_detail_livestream_671698
    )

    object LivestreamCc : AdvisoryMessageContentType(
        flags = 0x0012,
        typeId = R.string.disclaimer_title_livestream_cc_671698,
        requiresAgreement = true,
        detailResId = R.string.disclaimer_detail_livestream_ai_cc_671698
    )

    object LivestreamAiCc : AdvisoryMessageContentType(
        flags = 0x0013,
        typeId = R.string.disclaimer_title_livestream_ai_671698,
        requiresAgreement = true,
        detailResId = R.string.disclaimer_detail_livestream_ai_cc_671698
    )

    object Recording : AdvisoryMessageContentType(
        flags = 0x0008,
        typeId = R.string.disclaimer_title_recording_671698,
        requiresAgreement = true,
        detailResId = R.string.disclaimer_detail_recording_671698
    )

    object RecordingAi : AdvisoryMessageContentType(
        flags = 0x0009,
        typeId = R.string.disclaimer_title_recording_ai_671698,
        requiresAgreement = true,
        detailResId = R.string.disclaimer_detail_recording_671698
    )

    object RecordingCc : AdvisoryMessageContentType(
        flags = 0x0018,
        typeId = R.string.disclaimer_title_recording_671698,
        requiresAgreement = true,
        detailResId = R.string.disclaimer_detail_recording_ai_cc_671698
    )

    object RecordingAiCc : AdvisoryMessageContentType(
        flags = 0x0019,
        typeId = R.string.disclaimer_title_recording_ai_671698,
        requiresAgreement = true,
        detailResId = R.string.disclaimer_detail_recording_ai_cc_671698
    )

    object RecordingLivestream : AdvisoryMessageContentType(
        flags = 0x000A,
        typeId = R.string.disclaimer_title_recording_livestream_671698,
        requiresAgreement = true,
        detailResId = R.string.disclaimer_detail_recording_livestream_671698
    )

    object RecordingLivestreamAi : AdvisoryMessageContentType(
        flags = 0x000B,
        typeId = R.string.disclaimer_title_recording_livestream_ai_671698,
        requiresAgreement = true,
        detailResId = R.string.disclaimer_detail_recording_livestream_671698
    )

    object RecordingLivestreamCc : AdvisoryMessageContentType(
        flags = 0x001A,
        typeId = R.string.disclaimer_title_recording_livestream_671698,
        requiresAgreement = true,
        detailResId = R.string.disclaimer_detail_recording_livestream_ai_cc_671698
    )

    object RecordingLivestreamAiCc : AdvisoryMessageContentType(
        flags = 0x001B,
        typeId = R.string.disclaimer_title_recording_livestream_ai_671698,
        requiresAgreement = true,
        detailResId = R.string.disclaimer_detail_recording_livestream_ai_cc_671698
    )

    /**
     * Built once per unresolved code rather than as a singleton, so each instance is a distinct
     * object. It uses 0 for both resource ids and still requires agreement.
     */
    class UnknownContentType(flags: Int) : AdvisoryMessageContentType(
        flags = flags,
        typeId = 0,
        requiresAgreement = true,
        detailResId = 0
    )
}
