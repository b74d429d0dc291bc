/*
 * Shows a meeting dialog that asks for a meeting passcode, a display name, or both, as chosen by
 * the showPwd and showName flags in RequestNamePwdParam. The typed values live in Compose mutable
 * state on the dialog instance, so each edit recomposes composeDialog, which recomputes whether OK
 * is enabled and shows only the requested fields. Either button first asks the alert page
 * controller to dismiss this dialog. Confirm then saves a non-empty name under the "screen_name"
 * preference and passes the values to the meeting state accessor, while cancel resets the shortcut
 * key through MeetingControlUtils.
 */
package us.zoom.component.businessline.meeting.business.dialog

import unnamed.AppHelper
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

import us.zoom.component.businessline.meeting.business.dialog.params.RequestNamePwdParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.prism.compose.widgets.textfield.ZMTextField
import us.zoom.prism.compose.widgets.textfield.TextFieldState
import us.zoom.prism.compose.widgets.textfield.TextFieldDimens
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation
import us.zoom.videomeetings.R

class RequestNamePwdDialog(
    private val alertPageController: ZmMeetingAlertPageController,
    private val params: RequestNamePwdParam
) : MeetingDialog {

    companion object {
        /**
         * Log tag used by the confirm and dismiss traces.
         */
        private const val TAG = "RequestNamePwdDialog"
    }

    // Mutable states for dialog's content
    private var name by mutableStateOf(
        params
            .name
            .takeIf { it.isNotEmpty() }
            ?: PreferenceUtil.readStringValue("screen_name", "")?.takeIf { it.isNotEmpty() }
            ?: ""
    )

    /**
     * The passcode starts empty every time a dialog instance is created, unlike the name, which is
     * prefilled from params or the saved preference.
     */
    private var pwd by mutableStateOf(
        ""
    )

    /**
     * Written only inside composeDialog during composition, not by the text field callbacks, so it
     * reflects the field values of the latest recomposition.
     */
    private var confirmEnabled by mutableStateOf(
        false
    )

    /**
     * Cancel path: it sends nothing to the meeting state accessor and leaves the stored screen
     * name untouched.
     */
    private fun onDismiss() {
        LogHelper.d(TAG, "onDismiss called")
        notifyController()
        MeetingControlUtils.INSTANCE.resetShortcutKey()
    }

    /**
     * The log records only whether the passcode is empty, never its value.
     */
    private fun onConfirm() {
        LogHelper.d(TAG, "onConfirm called, pwd.isEmpty=${pwd.isEmpty()}")
        notifyController()

        val meetingInfo = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        val stateAccessor = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor

        // An empty name is not saved, so a previously stored screen name survives a confirm with a
        // cleared name field.
        if (name.isNotEmpty()) {
            PreferenceUtil.saveStringValue("screen_name", name)
        }

        // An empty passcode selects the name-only call with true, and any passcode selects the
        // combined call with false. For example, with only showName set, pwd stays empty and
        // confirmName receives the typed name. With only showPwd set, the combined call gets
        // whatever name was prefilled, possibly empty.
        if (pwd.isEmpty()) {
            stateAccessor.confirmName(meetingInfo, true, name)
        } else {
            stateAccessor.confirmPasswordAndName(meetingInfo, pwd, name, false)
        }
    }

    @Composable
    override fun composeDialog() {
        val isShowPwd = params.showPwd
        val isShowName = params.showName
        // When neither flag is set, no branch assigns confirmEnabled, so it keeps its initial
        // false and OK stays disabled.
        if (isShowPwd && isShowName) {
            // If pwd and name required in same time,
            // User needs to fill both pwd and name.
            confirmEnabled = pwd.isNotEmpty() && name.isNotEmpty()
        } else if (isShowPwd) {
            // If pwd and name don't required at same time or only required pwd,
            // User should only fill with pwd.
            confirmEnabled = pwd.isNotEmpty()
        } else if (isShowName) {
            confirmEnabled = name.isNotEmpty()
        }

        // The instruction text follows the same flag combinations, falling back to the passcode
        // instructions when neither flag is set.
        val tip = when {
            isShowPwd && isShowName -> R.string.zm_lbl_name_passcode_instructions_171920
            isShowPwd -> R.string.zm_lbl_passcode_instructions_171920
            isShowName -> R.string.zm_lbl_name_instructions
            else -> R.string.zm_lbl_passcode_instructions_171920
        }

        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            confirmText = stringResource(R.string.zm_btn_ok),
            dismissText = stringResource(R.string.zm_btn_cancel),
            confirmBtnEnabled = confirmEnabled,
            onConfirmBtnClicked = { onConfirm() },
            onDismissBtnClicked = { onDismiss() },
            text = stringResource(tip),
            content = {
                Column {
                    if (params.showPwd) {
                        PwdTextField()
                    }
                    // The 10dp gap is added only when both fields are stacked.
                    if (params.showPwd && params.showName) {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                    if (params.showName) {
                        NameTextField()
                    }
                }
            }
        )
    }

    @Composable
    private fun PwdTextField() {
        // May be null, in which case the Done action does nothing.
        val keyboardController = LocalSoftwareKeyboardController.current
        // The error state appears only while the field is empty after a wrong passcode. Typing
        // anything switches it to Clearable, which hides the incorrect-passcode message.
        val state = if (pwd.isEmpty()) {
            if (params.prevPwdWrong) TextFieldState.Error else TextFieldState.Default
        } else {
            TextFieldState.Clearable
        }
        val errorText = if (state == TextFieldState.Error) {
            stringResource(R.string.zm_lbl_incorrect_meeting_passcode_171920)
        } else {
            null
        }

        // Input has newlines stripped and is then cut to 10 characters. For example, pasting
        // "abc\ndefghijkl" becomes "abcdefghijkl" (12 chars), which is stored as "abcdefghij".
        // PasswordVisualTransformation masks only what is drawn, not the stored value.
        ZMTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            value = pwd,
            onValueChange = { pwd = it.replace("\n", "").take(10) },
            onClickClear = { pwd = "" },
            hintStr = stringResource(R.string.zm_hint_meeting_passcode_171920),
            supportingStr = errorText,
            size = TextFieldDimens.LargeTextFieldDimens,
            state = state,
            variation = TextFieldVariation.Outlined,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            maxLines = 1,
            minLines = 1
        )
    }

    @Composable
    private fun NameTextField() {
        val keyboardController = LocalSoftwareKeyboardController.current
        // Same single-line handling as the passcode field but capped at 50 characters, with no
        // error state and no masking.
        ZMTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            value = name,
            onValueChange = { name = it.replace("\n", "").take(50) },
            onClickClear = { name = "" },
            hintStr = stringResource(R.string.zm_hint_screen_name),
            size = TextFieldDimens.LargeTextFieldDimens,
            state = if (name.isEmpty()) TextFieldState.Default else TextFieldState.Clearable,
            variation = TextFieldVariation.Outlined,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            maxLines = 1,
            minLines = 1
        )
    }

    private fun notifyController() {
        // Passes this instance so the controller can tell which dialog to remove.
        alertPageController.dismissDialog(this@RequestNamePwdDialog)
    }
}
