/*
 * Gates the app behind a biometric check, choosing in onResume between a system prompt and a
 * Compose setup or retry screen from device capability and the SHOW_PROMPT extra. Prompt results
 * come back through the BiometricCallback methods. A failure with retries left relaunches this
 * activity with the prompt turned off, so the retry screen shows; otherwise it logs out. logout
 * registers this activity as a PTUI listener before starting, and onPTAppEvent reacts to event id
 * 1 by clearing the activity stack and opening the welcome screen. onPause cancels any pending
 * prompt.
 */
package com.belrozo.videobox.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.WelcomeActivity
import us.zoom.prism.compose.theme.ZMPrismTheme
import com.belrozo.videobox.conference.helper.ConfActivityHelper
import com.belrozo.videobox.ptapp.LogoutHandler
import com.belrozo.videobox.ptapp.PTUI
import us.zoom.business.interfaces.PTUiListener
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class BiometricActivity : ZMActivity(), BiometricCallback, PTUiListener {
    /**
     * Defaults to true, so a launch with no extras shows the prompt.
     */
    private var isShowingPrompt: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.let {
            // Bundle.getBoolean returns false for a missing key, so any extras bundle without
            // SHOW_PROMPT switches this launch to the retry screen.
            isShowingPrompt = it.getBoolean(SHOW_PROMPT)
        }
    }


    override fun onResume() {
        super.onResume()

        // Content is rebuilt on every resume, so biometric availability is checked again after
        // returning from system settings, and composing BiometricPromptScreen starts
        // authentication again.
        setContent {
            when {
                BiometricUtils.INSTANCE.isBiometricAvailable(this) -> {
                    if (isShowingPrompt)
                        BiometricPromptScreen()
                    else {
                        // Biometrics are available but the prompt is off, so this is the retry
                        // screen; with isRetry true the top button runs the third argument, which
                        // makes the empty second argument unreachable here.
                        BiometricSetupScreen(
                            true,
                            {},
                            {
                                // Relaunches with the prompt turned on and finishes this instance,
                                // so only the new one stays on the stack.
                                var intent = Intent(
                                    Intent(
                                        this,
                                        BiometricActivity::class.java
                                    )
                                )
                                intent.putExtra(SHOW_PROMPT, true)
                                ActivityUtils.startActivity(this, intent)
                                finish()
                            },
                            {
                                logout()
                            }
                        )
                    }
                }

                else -> {
                    // No usable biometrics: OK opens the system security settings, and the next
                    // onResume re-checks availability.
                    BiometricSetupScreen(
                        false,
                        {
                            ActivityUtils.startActivity(this, Intent(Settings.ACTION_SECURITY_SETTINGS))
                        },
                        {},
                        {
                            logout()
                        }
                    )
                }
            }
        }
    }

    /**
     * Walks the in-process stack from the top index down to 0, finishing every activity except the
     * conference activity and this one. For a count of 3 it visits 2, 1 and 0, and a count of 0
     * skips the loop.
     */
    private fun finishActivity() {
        val activityCount: Int = getInProcessActivityCountInStack()

        if (activityCount > 0) {
            for (i in activityCount - 1 downTo 0) {
                val activity: Activity? =
                    getInProcessActivityInStackAt(i)
                if (activity != null && activity.javaClass != ConfActivityHelper.getConfActivityClass() && activity != this
                ) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * The try count goes back to 0 before logout starts. The listener is added before startLogout
     * so the PTUI event that onPTAppEvent waits for is not missed.
     */
    internal fun logout() {
        BiometricUtils.INSTANCE.cancel()
        BiometricUtils.INSTANCE.setTryCount(0)
        PTUI.getInstance().addPTUIListener(this)
        // The completion lambda is empty; what follows logout happens in onPTAppEvent.
        LogoutHandler.getInstance().startLogout(getFrontActivity(), {}, 0)
    }

    companion object {
        private const val SHOW_PROMPT = "SHOW_PROMPT"
    }

    /**
     * These four composables pass only no-op callbacks. The Dark variants take the same arguments
     * as their plain counterparts.
     */
    @Composable
    fun SetupScreen() {
        BiometricSetupScreen(
            isRetry = false,
            {},
            {},
            {}
        )
    }

    @Composable
    fun SetupScreenDark() {
        BiometricSetupScreen(
            isRetry = false,
            {},
            {},
            {}
        )
    }

    @Composable
    fun RetryScreen() {
        BiometricSetupScreen(
            isRetry = true,
            {},
            {},
            {}
        )
    }

    @Composable
    fun RetryScreenDark() {
        BiometricSetupScreen(
            isRetry = true,
            {},
            {},
            {}
        )
    }

    /**
     * isRetry selects the header (logo or requirement text), the label of the top button and which
     * callback it runs. The bottom button always signs out through onCancelClicked.
     */
    @Composable
    fun BiometricSetupScreen(
        isRetry: Boolean,
        onOkClicked: () -> Unit,
        onRetryClicked: () -> Unit,
        onCancelClicked: () -> Unit,
    ) {
        ZMPrismTheme {
            val bigMargin = dimensionResource(R.dimen.zm_margin_32dp)
            val normalMargin = dimensionResource(R.dimen.zm_margin_normal)
            Surface(color = MaterialTheme.colorScheme.background) {
                val logoHeight = dimensionResource(R.dimen.zm_wlc_join_btn_width)
                val itemHeight = dimensionResource(R.dimen.zm_item_height_normal)
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensionResource(R.dimen.zm_margin_medium))
                ) {
                    // The constraints stack the layout upward: btnCancel is pinned to the bottom
                    // with bigMargin, btnOk sits above btnCancel, and the header sits above btnOk.
                    val (header, btnOk, btnCancel) = createRefs()

                    Column(
                        modifier = Modifier.constrainAs(header) {
                            top.linkTo(parent.top)
                            bottom.linkTo(btnOk.top, margin = normalMargin)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        if (isRetry) {
                            Image(
                                painter = painterResource(R.drawable.zm_launcher_splash),
                                contentDescription = null,
                                modifier = Modifier
                                    .height(logoHeight)
                                    .padding()
                            )
                        } else {
                            Text(
                                text = stringResource(R.string.zm_biometric_require_697820),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }

                    // onClick is chosen once per composition from isRetry, so only one of
                    // onRetryClicked and onOkClicked can fire for a given screen.
                    Button(
                        onClick = if (isRetry) onRetryClicked else onOkClicked,
                        modifier = Modifier.constrainAs(btnOk) {
                            start.linkTo(parent.start, margin = normalMargin)
                            end.linkTo(parent.end, margin = normalMargin)
                            bottom.linkTo(btnCancel.top, margin = normalMargin)
                            // fillToConstraints stretches the button between its start and end
                            // links, inset by normalMargin on each side.
                            width = Dimension.fillToConstraints
                            height = Dimension.value(itemHeight)
                        },
                        enabled = true,
                        shape = RoundedCornerShape(normalMargin),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primaryContainer
                        )
                    ) {
                        Text(
                            text = stringResource(
                                when {
                                    isRetry -> R.string.zm_biometric_retry_697820
                                    else -> R.string.zm_biometric_ok_697820
                                }
                            ),
                            color = colorResource(R.color.zm_v1_white),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }

                    Button(
                        onClick = onCancelClicked,
                        modifier = Modifier.constrainAs(btnCancel) {
                            start.linkTo(parent.start, margin = normalMargin)
                            end.linkTo(parent.end, margin = normalMargin)
                            bottom.linkTo(parent.bottom, margin = bigMargin)
                            width = Dimension.fillToConstraints
                            height = Dimension.value(itemHeight)
                        },
                        enabled = true,
                        shape = RoundedCornerShape(normalMargin),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.zm_v2_svg_setting_option)
                        )
                    ) {
                        Text(
                            text = stringResource(R.string.zm_btn_signout)
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws an empty themed surface behind the system prompt. authenticate is called in the
     * composable body, so it runs each time this function composes, including on every onResume.
     */
    @Composable
    fun BiometricPromptScreen() {
        ZMPrismTheme {
            Surface() {
            }
        }
        // The first parameter of authenticate keeps its default value
        BiometricUtils.INSTANCE.authenticate(
            "Biometric Authentication", getString(R.string.zm_biometric_require_697820),
            this,
            this,
            null
        )
    }

    /**
     * Other in-process activities are finished first, then the default back handling closes this
     * one.
     */
    override fun onBackPressed() {
        finishActivity()
        super.onBackPressed()
    }

    /**
     * Cancelling on pause stops a prompt from staying up while the activity is hidden; onResume
     * shows it again.
     */
    override fun onPause() {
        super.onPause()

        BiometricUtils.INSTANCE.cancel()
    }

    /**
     * When canRetry allows it, a new instance with SHOW_PROMPT false shows the retry screen. The
     * current prompt is cancelled before this instance finishes. Once canRetry returns false, the
     * user is logged out.
     */
    override fun onAuthenticationFailed() {
        if (BiometricUtils.INSTANCE.canRetry()) {
            var intent = Intent(Intent(this, BiometricActivity::class.java))
            intent.putExtra(SHOW_PROMPT, false)
            ActivityUtils.startActivity(this, intent)
            BiometricUtils.INSTANCE.cancel()
            finish()
        } else {
            logout()
        }
    }

    /**
     * Only a user cancel is handled: the relaunch carries no extras, so isShowingPrompt stays true
     * and the prompt appears again. Other error codes leave the activity as it is.
     */
    override fun onBiometricAuthenticateError(errorCode: Int, errorMessage: String) {
        if (errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
            ActivityUtils.startActivity(this, Intent(this, BiometricActivity::class.java))
            finish()
        }
    }

    /**
     * Success only finishes this activity, which uncovers whatever is beneath it on the stack.
     */
    override fun onBiometricAuthenticateSuccess(result: BiometricPrompt.AuthenticationResult) {
        finish()
    }

    /**
     * Required by PTUiListener; network changes have no effect here.
     */
    override fun onDataNetworkStatusChanged(connected: Boolean) {
    }

    override fun onPTAppCustomEvent(evt: Int, status: Long) {
    }

    /**
     * Only event id 1 is handled. The listener is removed first so a repeat of the event does
     * nothing. The welcome screen opens and this activity finishes after a 500 ms delay on the
     * main looper, after the other activities have already been finished.
     */
    override fun onPTAppEvent(eventId: Int, data: Long) {
        when (eventId) {
            1 -> {
                PTUI.getInstance().removePTUIListener(this)
                finishActivity()
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        WelcomeActivity.show(VideoBoxApplication.getGlobalContext(), false, false)
                        finish()
                    },
                    500
                )
            }
        }
    }
}
