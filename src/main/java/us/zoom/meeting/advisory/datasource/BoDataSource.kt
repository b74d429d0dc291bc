package us.zoom.meeting.advisory.datasource

/**
 * Whether the user agreed to the breakout rooms' advisory message (the disclaimer a room shows
 * before the user enters it).
 */
class BoDataSource {

    private var agreed = false

    fun isAgreed(): Boolean = agreed

    fun setAgreed(isAgreed: Boolean) {
        agreed = isAgreed
    }
}
