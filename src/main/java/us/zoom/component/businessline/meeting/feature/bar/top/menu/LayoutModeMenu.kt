/*
 * Shows a top-bar menu for switching the meeting layout between speaker, gallery and, when a share
 * is present, share viewer. MainPage reads the current scene and the share state when it is first
 * composed, marks the matching item with a tick, and wires each item to a click handler. Each
 * handler reports the menu as dismissed to the top-bar controller before it asks the scene manager
 * to switch. A launched effect watches the share source and closes the menu when share
 * availability no longer matches what was captured at composition.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.menu

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene
import us.zoom.component.businessline.meeting.business.menu.MeetingMenu
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.feature.bar.top.controller.ZmTopbarPageController
import us.zoom.component.businessline.meeting.feature.bar.top.controller.TopbarDefaults
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.ShareSource
import us.zoom.core.helper.LogHelper
import us.zoom.prism.compose.widgets.menu.Menu
import us.zoom.prism.compose.widgets.menu.MenuItem
import us.zoom.videomeetings.R

class LayoutModeMenu(
    private val topbarController: ZmTopbarPageController,
    private val sceneManager: SceneManager,
    private val meetingApi: MeetingEventHandlerApi,
    private val scope: CoroutineScope,
    override val tag: String,
) : MeetingMenu {

    companion object {
        private const val TAG = "LayoutModeMenu"
    }

    /**
     * Gallery and speaker switches pass true as a second argument.
     */
    private fun onClickGallery() {
        LogHelper.d(TAG, "onClickGallery called")
        topbarController.onMenuDismissed(this)
        sceneManager.switchScene(IZmMeetingScene.Gallery, true)
    }

    private fun onClickDismiss() {
        LogHelper.d(TAG, "onClickDismiss called")
        topbarController.onMenuDismissed(this)
    }

    /**
     * Unlike the gallery and speaker handlers, this switch passes no second argument.
     */
    private fun onClickShare() {
        LogHelper.d(TAG, "onClickShare called")
        topbarController.onMenuDismissed(this)
        sceneManager.switchScene(IZmMeetingScene.ShareViewer)
    }

    private fun onClickSpeaker() {
        LogHelper.d(TAG, "onClickSpeaker called")
        topbarController.onMenuDismissed(this)
        sceneManager.switchScene(IZmMeetingScene.Speaker, true)
    }

    @Composable
    override fun MainPage() {
        // Keyless remember reads the scene once, so the tick shows the scene as it was when the
        // menu opened, even if the scene changes while the menu is open.
        val currentScene = remember {
            sceneManager.currentScene()
        }
        // The collected state updates as the share source flow emits, unlike the remembered values
        // here.
        val sources = MeetingManager.instance.diContainer.dependencyContainer.shareViewerMgr.sourceStateFlow.collectAsState()
        // Frozen at first composition, so the share item is shown or hidden for the life of this
        // menu; the effect below closes the menu instead of re-laying it out.
        val haveShare = remember {
            sources.value !is ShareSource.NoneSource
        }
        Menu(
            modifier = Modifier
                .height(TopbarDefaults.height)
                .background(TopbarDefaults.backgroundColor, RectangleShape),
            showDismiss = true,
            onBack = ::onClickDismiss,
        ) {
            // Each item gets a tick trailing icon only when its scene equals the captured current
            // scene, otherwise no trailing icon.
            MenuItem(
                description = stringResource(id = R.string.zm_description_menu_layout_mode_speaker_786528),
                onClick = ::onClickSpeaker,
                icon = { Icon(R.drawable.icon_topbar_layout_speaker) },
                trailingIcon = if (currentScene == IZmMeetingScene.Speaker) {
                    {
                        Icon(R.drawable.icon_tick)
                    }
                } else {
                    null
                }
            )
            MenuItem(
                description = stringResource(id = R.string.zm_description_menu_layout_mode_gallery_786528),
                onClick = ::onClickGallery,
                icon = { Icon(R.drawable.icon_topbar_layout_gallery) },
                trailingIcon = if (currentScene == IZmMeetingScene.Gallery) {
                    {
                        Icon(R.drawable.icon_tick)
                    }
                } else {
                    null
                }
            )
            // Only offered when a share source other than NoneSource existed when the menu opened.
            if (haveShare) {
                MenuItem(
                    description = stringResource(id = R.string.zm_description_menu_layout_mode_share_viewer_786528),
                    onClick = ::onClickShare,
                    icon = { Icon(R.drawable.icon_topbar_layout_share_viewer) },
                    trailingIcon = if (currentScene == IZmMeetingScene.ShareViewer) {
                        {
                            Icon(R.drawable.icon_tick)
                        }
                    } else {
                        null
                    }
                )
            }
            // Close the menu once share availability no longer matches the items shown.
            LaunchedEffect(sources) {
                // snapshotFlow emits the current value first; that value matches haveShare, so it
                // does not dismiss. For example, opened during a share, haveShare is true; when
                // the source becomes NoneSource the menu closes.
                snapshotFlow { sources.value }.collect {
                    when (it) {
                        is ShareSource.NoneSource -> {
                            if (haveShare) {
                                onClickDismiss()
                            }
                        }
                        else -> {
                            // Covers a share starting while the menu was opened without the share
                            // item.
                            if (!haveShare) {
                                onClickDismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Overload taking a drawable ID, which the item icon lambdas call; it draws at 16 dp with an
     * empty content description.
     */
    @Composable
    private fun Icon(@DrawableRes iconRes: Int) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier.size(16.dp)
        )
    }
}
