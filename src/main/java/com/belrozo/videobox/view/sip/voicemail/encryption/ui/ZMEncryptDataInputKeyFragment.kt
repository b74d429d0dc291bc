/*
 * Shows a page where the user types a backup key, sends it to the key-backup service, and opens a
 * confirm page once the service returns an identity and its devices to review. Clicking Next calls
 * submitKey, which stores a new request id in sessionToken and the key in backupKey, then starts
 * the loading state. The service answers through mServiceSinkListener, which drops any answer
 * whose id differs from sessionToken. The sink listener and the global event listener are added in
 * onViewCreated and removed in onDestroyView. All three companion helpers skip opening the page
 * when a login app is present but not web-signed-on.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.ui

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.sip.server.IZmKbServiceSinkUI
import com.belrozo.videobox.sip.server.KbServiceHelper
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataEvent
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataType
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories
import com.belrozo.videobox.view.sip.voicemail.encryption.ZMEncryptDataGlobalHandler
import com.belrozo.videobox.view.sip.voicemail.encryption.data.CallActionGate
import unnamed.ListUtils
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R

class ZMEncryptDataInputKeyFragment : ZMDialogFragment(), View.OnClickListener, ZMEncryptDataGlobalHandler.EventListener {
    private var btnCancel: Button? = null
    private var btnNext: Button? = null

    private var ivInputLoading: ImageView? = null
    private var etBackupKey: BackupKeyEditText? = null

    /**
     * Only setLoadingState writes this flag, and it copies the value to the key field and the Next
     * button.
     */
    private var isLoading = false
    /**
     * Holds the latest request id. Each submit replaces it, so an answer to an earlier submit no
     * longer matches and is ignored.
     */
    private var sessionToken = ""
    /**
     * Keeps the submitted key so the success branch can build the apply-key repository when the
     * asynchronous answer arrives.
     */
    private var backupKey = ""

    private val mServiceSinkListener = object : IZmKbServiceSinkUI.Listener {
        override fun onGetDevicesToReviewForBackupKey(
            sessionToken: String?,
            errorOrResult: PTAppProtos.ZmDevicesToReviewForBackupKeyErrorOrResultProto?
        ) {
            // Ignore responses to requests other than the latest one
            if (sessionToken != this@ZMEncryptDataInputKeyFragment.sessionToken) {
                return
            }

            // Loading ends for every matching answer, success or failure, so the field and Next
            // button return before any toast or page change.
            setLoadingState(false)

            // A null answer shows the generic toast, with -1 in the place where error paths pass
            // the server code.
            if (errorOrResult == null) {
                ToastUtils.show(getString(
                    R.string.zm_encrypt_data_toast_something_wrong_506192,
                    -1
                ), 1)
                return
            }

            // The success path needs both the result flag and a result message. A result without
            // identity and devices falls through to the generic toast below.
            if (errorOrResult.isResult && errorOrResult.hasResult()) {
                val result = errorOrResult.result
                if (result.hasIdentityAndDevices()) {
                    val identityAndDevices = result.identityAndDevices
                    // Fills the shared review holder with the returned identity and devices,
                    // tagged as an apply-key action, before the confirm page opens.
                    ZMEncryptDataGlobalHandler
                        .reviewDataHolder()
                        .update(CallActionGate.fromIdentityAndDevices(identityAndDevices, EncryptDataType.APPLY_KEY))

                    val repository = EncryptRepositories.EncryptApplyBackupKeyRepository(backupKey)
                    // On tablets this page finishes first and the confirm page goes into the
                    // parent container. On phones the confirm page opens in a SimpleActivity
                    // before this page finishes.
                    if (ZmDeviceUtils.isTabletNew(context)) {
                        finishFragment(true)
                        ZMEncryptDataConfirmFragment.showInParentContainer(this@ZMEncryptDataInputKeyFragment, repository)
                    } else {
                        ZMEncryptDataConfirmFragment.showInSimpleActivity(this@ZMEncryptDataInputKeyFragment, repository)
                        finishFragment(true)
                    }

                    // Posts a FinishPages event that names the activity repository class, so each
                    // listener that matches that class closes itself.
                    ZMEncryptDataGlobalHandler
                        .postEvent(EncryptDataEvent.FinishPages(
                            listOf(EncryptRepositories.EncryptActivityRepository::class.java)
                        ))
                    return
                }

                ToastUtils.show(getString(R.string.zm_encrypt_data_toast_something_wrong_506192,
                    -1), 1)
                return
            }

            if (errorOrResult.hasErrorDesc()) {
                LogHelper.e(TAG,
                    "[OnGetDevicesToReviewForBackupKey] error, code: ${errorOrResult.errorDesc.errorCode}, msg: ${errorOrResult.errorDesc.errorMsg}")

                // Errors are logged and handed to the global handler before a toast is chosen.
                ZMEncryptDataGlobalHandler.handleErrorDesc(errorOrResult.errorDesc)
                val errorCode = errorOrResult.errorDesc.errorCode
                // Three codes have their own toast text, and every other code uses the generic
                // text. For example, 20002 shows the incorrect-key text with 20002 as its format
                // argument.
                when (errorCode) {
                    20015 ->
                        ToastUtils.show(getString(R.string.zm_encrypt_data_toast_invalid_key_506192, errorCode), 1)
                    20002 ->
                        ToastUtils.show(getString(R.string.zm_encrypt_data_toast_incorrect_key_506192, errorCode), 1)
                    13 ->
                        ToastUtils.show(getString(R.string.zm_encrypt_data_toast_no_internet_506192, errorCode), 1)
                    else ->
                        ToastUtils.show(getString(R.string.zm_encrypt_data_toast_something_wrong_506192, errorCode), 1)
                }
                return
            }

            // Reached when the answer is neither a usable result nor an error description.
            ToastUtils.show(getString(
                R.string.zm_encrypt_data_toast_something_wrong_506192,
                -1), 1)
        }
    }

    /**
     * Disables the key field while loading and swaps the Next button for the spinner. Unlike GONE,
     * INVISIBLE keeps the button's layout space.
     */
    private fun setLoadingState(loading: Boolean) {
        isLoading = loading
        etBackupKey?.setEditTextEnable(!isLoading)
        if (isLoading) {
            btnNext?.visibility = View.INVISIBLE
            startLoadingAnimation()
        } else {
            btnNext?.visibility = View.VISIBLE
            stopLoadingAnimation()
        }
    }

    /**
     * The loading state starts and sessionToken is replaced before the request goes out, so the
     * answer to this request passes the listener's id check.
     */
    private fun submitKey(token: String) {
        setLoadingState(true)

        val server = KbServiceHelper
        sessionToken = server.newRequestId()
        backupKey = token
        server.getDevicesToReviewForBackupKey(sessionToken, token)
    }

    /**
     * Always hides the spinner, but stops its drawable only if the drawable is Animatable.
     */
    private fun stopLoadingAnimation() {
        ivInputLoading?.visibility = View.GONE
        val drawable = ivInputLoading?.drawable
        if (drawable is Animatable) {
            drawable.stop()
        }
    }

    private fun startLoadingAnimation() {
        ivInputLoading?.visibility = View.VISIBLE
        val drawable = ivInputLoading?.drawable
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    /**
     * FinishAll always closes this page. FinishPages closes it only when the event lists this
     * fragment's class.
     */
    override fun onEncryptDataEvent(event: EncryptDataEvent) {
        if (event is EncryptDataEvent.FinishAll) {
            finishFragment(false)
            return
        }
        if (event is EncryptDataEvent.FinishPages && event.pageClasses().contains(ZMEncryptDataInputKeyFragment::class.java)) {
            finishFragment(false)
        }
    }

    /**
     * Cancel closes the page. Next sends the field's current text, and the text listener enables
     * Next only while that text is valid.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.btnCancel) {
            finishFragment(true)
            return
        }
        if (view.id == R.id.btnNext) {
            submitKey(etBackupKey?.text ?: "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_encrypt_data_input_key, container, false)
    }

    /**
     * Removing both listeners stops service answers and events from reaching a page whose views
     * are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        IZmKbServiceSinkUI.getInstance().removeListener(mServiceSinkListener)
        ZMEncryptDataGlobalHandler.removeEventListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnCancel = view.findViewById(R.id.btnCancel)
        btnCancel?.setOnClickListener(this)
        btnNext = view.findViewById(R.id.btnNext)
        btnNext?.setOnClickListener(this)
        ivInputLoading = view.findViewById(R.id.ivInputLoading)
        etBackupKey = view.findViewById(R.id.etBackupKey)
        // Keeps the Next button's enabled state in step with the validity the key field reports on
        // each text change.
        etBackupKey?.setTextChangeListener(object: BackupKeyEditText.OnTextChangeListener {
            override fun onTextChanged(text: String, isValid: Boolean) {
                btnNext?.isEnabled = isValid
            }
        })

        view.findViewById<TextView>(R.id.prompt)?.text = getString(
            R.string.zm_encrypt_data_input_backup_key_prompt_577197,
            ZMEncryptDataGlobalHandler.backupKeyPromptValue()
        )

        // The listeners are added only after the views are bound, because their callbacks use
        // btnNext, etBackupKey and the spinner.
        IZmKbServiceSinkUI.getInstance().addListener(mServiceSinkListener)
        ZMEncryptDataGlobalHandler.addEventListener(this)

        // Closes the page right after setup if a login app exists but is not web-signed-on. A
        // missing service or login app leaves the page open.
        val zSignService = ServiceBridge.get().getService(IZmSignService::class.java)
        zSignService?.let {
            val loginApp = it.loginApp
            if (loginApp != null && !loginApp.isWebSignedOn) {
                finishFragment(false)
            }
        }
    }

    companion object {
        private const val TAG = "ZMEncryptDataInputKeyFragment"

        /**
         * Opens the page in a new container dialog, unless the same sign-on check fails.
         */
        fun showDialog(fragmentManager: FragmentManager?) {
            val zSignService = ServiceBridge.get().getService(IZmSignService::class.java)
            zSignService?.let {
                val loginApp = it.loginApp
                if (loginApp != null && !loginApp.isWebSignedOn) {
                    return
                }
            }

            ZmContainerDialogFragment.showDialog(fragmentManager, ZMEncryptDataInputKeyFragment::class.java.name, null)
        }

        /**
         * Looks up the sign service from the caller, not the bridge. A ZmContainerDialogFragment
         * parent gets its content replaced by a new page. Otherwise a dialog-fragment caller opens
         * a new container dialog, and any other caller opens nothing.
         */
        fun showInParentContainer(fragment: Fragment) {
            val zSignService = ListUtils.findByClass(
                fragment,
                IZmSignService::class.java
            ) as IZmSignService?
            zSignService?.let {
                val loginApp = it.loginApp
                if (loginApp != null && !loginApp.isWebSignedOn) {
                    return
                }
            }

            val parentFragment = fragment.parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val inputKeyFragment = ZMEncryptDataInputKeyFragment()
                parentFragment.replaceFragment(inputKeyFragment)
            } else if (fragment is ZMDialogFragment) {
                showDialog(fragment.getFragmentManagerByType(2))
            }
        }

        /**
         * After the sign-on check, starts a SimpleActivity from the given fragment that hosts this
         * page.
         */
        fun showInSimpleActivity(fragment: Fragment) {
            val zSignService = ListUtils.findByClass(
                fragment,
                IZmSignService::class.java
            ) as IZmSignService?
            zSignService?.let {
                val loginApp = it.loginApp
                if (loginApp != null && !loginApp.isWebSignedOn) {
                    return
                }
            }

            SimpleActivity.show(fragment, ZMEncryptDataInputKeyFragment::class.java.name, null, 0)
        }
    }
}
