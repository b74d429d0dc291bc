package us.zoom.prism.presencestatus

/**
 * A person's presence as avatars and lists show it: the kind (a subclass), an optional description for
 * accessibility, and the colour of its dot (0 for none).
 */
sealed class PresenceStatus(private val description: String? = null) {

    fun getDescription(): String? = description

    /** A string resource that describes the status, or 0 when the description is given as text. */
    open fun getDescriptionResId(): Int = 0

    /** The colour resource of the status dot, 0 for a status that shows none. */
    open fun getColorResId(): Int = 0

    /** No presence is known. */
    object None : PresenceStatus()

    /** No presence is shown. */
    object NoStatus : PresenceStatus()

    /** Signed in and free. */
    class Available(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_green_dark
    }

    /** Signed in. */
    class Online(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_green_dark
    }

    /** Free, on a mobile device. */
    class MobileAvailable(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_green_dark
    }

    /** Signed in on a mobile device. */
    class Mobile(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_green_dark
    }

    /** Using a mobile device. */
    class OnMobile(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_green_dark
    }

    /** Away from the device. */
    class Away(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_orange_light
    }

    /** Away for a longer time. */
    class ExtendedAway(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_orange_light
    }

    /** Busy. */
    class Busy(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_red_dark
    }

    /** Do not disturb. */
    class DoNotDisturb(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_red_dark
    }

    /** Do not disturb, shown as a label. */
    class DoNotDisturbLabel(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_red_dark
    }

    /** In a meeting. */
    class InMeeting(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_red_dark
    }

    /** In a call. */
    class InCall(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_red_dark
    }

    /** On a phone call. */
    class OnPhoneCall(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_red_dark
    }

    /** In a video meeting. */
    class InVideo(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_red_dark
    }

    /** In a calendar event. */
    class InCalendarEvent(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_red_dark
    }

    /** Busy by the calendar. */
    class Calendar(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_red_dark
    }

    /** Out of office. */
    class OutOfOffice(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.holo_purple
    }

    /** Signed out. */
    class Offline(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.darker_gray
    }

    /** Blocked. */
    class Blocked(description: String? = null) : PresenceStatus(description) {
        override fun getColorResId(): Int = android.R.color.darker_gray
    }

    /** Presence not shown. */
    class Hidden(description: String? = null) : PresenceStatus(description)

    companion object {
        /** The presence of an item before it is known. */
        @JvmField
        val Default: PresenceStatus = None

        @JvmField
        val DEFAULT: PresenceStatus = None
    }
}
