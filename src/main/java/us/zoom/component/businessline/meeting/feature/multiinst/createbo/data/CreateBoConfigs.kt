/*
 * Holds the mutable settings for creating breakout rooms in one data class, with defaults for a
 * fresh form: attendees included, both modes 1, a 30-minute timer, a 60-second countdown and a
 * room limit of 20. Each numeric setting is paired with a text property holding the same default
 * as a string, and the body adds read-only aliases that read straight through to the constructor
 * properties.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

/**
 * Every setting is a constructor var, so the generated equals, hashCode and copy cover all
 * eighteen of them, and the body aliases take no part.
 */
data class CreateBoConfigs(
    var containAttendee: Boolean = true,
    var panelistMode: Int = 1,
    var attendeeMode: Int = 1,
    var allowPanelistChooseRoom: Boolean = false,
    var allowAttendeeChooseRoom: Boolean = false,
    var allowReturnMainSessionAtAnyTime: Boolean = false,
    var autoMoveAssignedPanelistIntoBO: Boolean = false,
    var autoMoveJoinedIntoMainSession: Boolean = false,
    var enableTimer: Boolean = false,
    var minutesForTimer: Long = 30L,
    var inputMinutesForTimer: String = "30",
    var notifyMeWhenTimeUp: Boolean = false,
    var countdownAfterClosing: Boolean = true,
    var secondsForCountdown: Long = 60L,
    var inputSecondsForCountdown: String = "60",
    var enableUserConfigMaxRoomUserLimits: Boolean = false,
    var userConfigMaxRoomUserLimits: Long = 20L,
    var inputUserConfigMaxRoomUserLimits: String = "20"
) {
    // The create-BO page reads the settings under these names.
    val assignType: Int get() = panelistMode
    val attendeeAssignType: Int get() = attendeeMode
    val includeAttendees: Boolean get() = containAttendee
    /**
     * allowChooseRoom reflects only the panelist flag; allowAttendeeChooseRoom and
     * notifyMeWhenTimeUp have no alias here.
     */
    val allowChooseRoom: Boolean get() = allowPanelistChooseRoom
    val autoMoveToRoom: Boolean get() = autoMoveAssignedPanelistIntoBO
    val autoMoveToMainSession: Boolean get() = autoMoveJoinedIntoMainSession
    val canReturnToMainAnyTime: Boolean get() = allowReturnMainSessionAtAnyTime
    val isRoomCapacityEnabled: Boolean get() = enableUserConfigMaxRoomUserLimits
    val roomCapacity: Long get() = userConfigMaxRoomUserLimits
    /**
     * Text and numeric values are never synced or parsed here: setting userConfigMaxRoomUserLimits
     * to 25 leaves roomCapacityText at "20" until its own var is set.
     */
    val roomCapacityText: String get() = inputUserConfigMaxRoomUserLimits
    val isCloseTimerEnabled: Boolean get() = enableTimer
    val closeTime: Long get() = minutesForTimer
    val closeTimeText: String get() = inputMinutesForTimer
    val isCountdownEnabled: Boolean get() = countdownAfterClosing
    val countdownTime: Long get() = secondsForCountdown
    val countdownText: String get() = inputSecondsForCountdown

    /**
     * Replaces the generated toString under the ZmCreateBOConfigs prefix, listing the eighteen
     * constructor properties and none of the aliases.
     */
    override fun toString(): String =
        "ZmCreateBOConfigs(containAttendee=$containAttendee, panelistMode=$panelistMode, " +
            "attendeeMode=$attendeeMode, allowPanelistChooseRoom=$allowPanelistChooseRoom, " +
            "allowAttendeeChooseRoom=$allowAttendeeChooseRoom, " +
            "allowReturnMainSessionAtAnyTime=$allowReturnMainSessionAtAnyTime, " +
            "autoMoveAssignedPanelistIntoBO=$autoMoveAssignedPanelistIntoBO, " +
            "autoMoveJoinedIntoMainSession=$autoMoveJoinedIntoMainSession, enableTimer=$enableTimer, " +
            "minutesForTimer=$minutesForTimer, inputMinutesForTimer=$inputMinutesForTimer, " +
            "notifyMeWhenTimeUp=$notifyMeWhenTimeUp, countdownAfterClosing=$countdownAfterClosing, " +
            "secondsForCountdown=$secondsForCountdown, inputSecondsForCountdown=$inputSecondsForCountdown, " +
            "enableUserConfigMaxRoomUserLimits=$enableUserConfigMaxRoomUserLimits, " +
            "userConfigMaxRoomUserLimits=$userConfigMaxRoomUserLimits, " +
            "inputUserConfigMaxRoomUserLimits=$inputUserConfigMaxRoomUserLimits)"
}
