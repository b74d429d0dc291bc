/*
 * Composable body that passes the page's coach-mark inputs to showLidMismatchCoachMark. It unwraps
 * four observed states, namely visibility, topic, status bar items and the show flag, through the
 * page's getters. It also resolves the coach mark's title and message from string resources in the
 * current composer, so both strings follow the active configuration.
 */
package us.zoom.meeting.inperson.page

import androidx.compose.runtime.Composer
import unnamed.ComposeStrings
import unnamed.ComposerCore
import unnamed.ObservedState
import us.zoom.videomeetings.R

public class MainPageLidCoachMark(
    private val page: ZmPersonalMeetingPage,
    private val isVisible: ObservedState<Boolean>,
    private val topic: ObservedState<String?>,
    private val statusItem: ObservedState<List<ZmPersonalMeetingStatusBarItem>>,
    private val showLidCoachMark: ObservedState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2) {
            val composerCore = composer as ComposerCore
            if (composerCore.isSkipping()) {
                composerCore.skipToGroupEnd()
                return
            }
        }
        // Show LID coach mark if available.
        ZmPersonalMeetingPage.showLidMismatchCoachMark(
            page,
            ZmPersonalMeetingPage.getIsVisible(isVisible),
            ZmPersonalMeetingPage.getTopic(topic),
            ZmPersonalMeetingPage.getStatusItem(statusItem),
            ZmPersonalMeetingPage.getShowLidCoachMark(showLidCoachMark),
            ComposeStrings.string(composer, R.string.zm_f2f_lid_mismatch_coach_mark_title_949339),
            ComposeStrings.string(composer, R.string.zm_f2f_lid_mismatch_coach_mark_msg_949339),
            {},
            composer,
            18350592,
            0
        )
    }
}
