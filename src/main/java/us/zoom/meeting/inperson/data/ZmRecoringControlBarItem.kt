/*
 * Two state flags plus four required click callbacks; equality compares the lambdas by reference.
 */
package us.zoom.meeting.inperson.data

data class ZmRecoringControlBarItem(
    val isPaused: Boolean = false,
    val isInProgress: Boolean = false,
    val onStartClick: () -> Unit,
    val onPauseClick: () -> Unit,
    val onResumeClick: () -> Unit,
    val onStopClick: () -> Unit
)
