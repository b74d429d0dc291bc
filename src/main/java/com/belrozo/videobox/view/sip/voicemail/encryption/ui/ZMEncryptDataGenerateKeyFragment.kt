/*
 * A dialog that shows the backup key generated for one request id and lets the user copy it. It
 * opens in a loading state and waits on IZmKbServiceSinkUI for an OnGenerateBackupKeyEx callback
 * with its request id. On success it shows the key. On failure it shows a toast and closes. The
 * three launchers, and onViewCreated as well, give up when a login app exists but is not
 * web-signed-on. Done reports arg_backup_key_added as a fragment result on tablets and as an
 * activity result elsewhere. ZMEncryptDataGlobalHandler actions can also close the dialog.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.sip.server.IZmKbServiceSinkUI
import com.belrozo.videobox.view.sip.voicemail.encryption.ZMEncryptDataAction
import com.belrozo.videobox.view.sip.voicemail.encryption.ZMEncryptDataGlobalHandler
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R

class ZMEncryptDataGenerateKeyFragment : ZMDialogFragment(), SimpleActivity.Listener,
    View.OnClickListener, ZMEncryptDataGlobalHandler.ActionListener {

    companion object {
        private const val TAG = "ZMEncryptDataGenerateKeyFragment"
        private const val ARG_REQ_ID_KEY = "arg_req_id"

        /**
         * A ZmContainerDialogFragment parent gets this page swapped in. Otherwise, if the fragment
         * passed in is a ZMDialogFragment, a new container is opened. In every other case nothing
         * is launched.
         */
        fun launchWithParent(fragment: Fragment, reqId: String, resultKey: String, requestCode: Int) {
            val signService = ServiceBridge.getInstance().getService(IZmSignService::class.java)
            // A missing sign service or login app does not block the launch. Only a login app that
            // reports it is not web-signed-on stops it.
            if (signService != null) {
                val loginApp = signService.getLoginApp()
                if (loginApp != null && !loginApp.isWebSignedOn()) {
                    return
                }
            }
            val parentFragment = fragment.parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val f = ZMEncryptDataGenerateKeyFragment()
                val args = Bundle()
                args.putString(ARG_REQ_ID_KEY, reqId)
                // The result key and request code are stored in the arguments next to the request
                // id, so the new page carries them.
                FragmentResultHelper.putResultArgs(args, resultKey, requestCode)
                f.arguments = args
                parentFragment.replaceFragment(f)
            } else if (fragment is ZMDialogFragment) {
                launchInFragmentManager(
                    fragment.getFragmentManagerByType(2),
                    reqId, resultKey, requestCode
                )
            }
        }

        /**
         * No result key is passed here. On phones the result comes back as an activity result for
         * this request code, set in finishWithBackupKeyAdded.
         */
        fun launchInActivity(fragment: Fragment, reqId: String, requestCode: Int) {
            val signService = ServiceBridge.getInstance().getService(IZmSignService::class.java)
            if (signService != null) {
                val loginApp = signService.getLoginApp()
                if (loginApp != null && !loginApp.isWebSignedOn()) {
                    return
                }
            }
            val args = Bundle().apply {
                putString(ARG_REQ_ID_KEY, reqId)
            }
            SimpleActivity.show(
                fragment,
                ZMEncryptDataGenerateKeyFragment::class.java.name, args, requestCode
            )
        }

        fun launchInFragmentManager(
            manager: FragmentManager?, reqId: String,
            resultKey: String,
            requestCode: Int
        ) {
            val signService = ServiceBridge.getInstance().getService(IZmSignService::class.java)
            if (signService != null) {
                val loginApp = signService.getLoginApp()
                if (loginApp != null && !loginApp.isWebSignedOn()) {
                    return
                }
            }
            val args = Bundle().apply {
                putString(ARG_REQ_ID_KEY, reqId)
            }
            FragmentResultHelper.putResultArgs(args, resultKey, requestCode)
            ZmContainerDialogFragment.showDialog(
                manager, ZMEncryptDataGenerateKeyFragment::class.java.name,
                args
            )
        }
    }

    /**
     * This is read from the arguments in onCreate. Callbacks for any other id are ignored. If the
     * argument is absent, only callbacks whose reqId is null match.
     */
    private var requestId: String? = null
    /**
     * This is set only on a successful callback. Until then, copying does nothing.
     */
    private var backupKey: String? = null
    private var doneButton: Button? = null
    private var copyKeyButton: Button? = null
    private var keyLoadingView: ImageView? = null
    private var backupKeyEditText: BackupKeyEditText? = null
    private var keyInfoGroup: Group? = null

    /**
     * The listener is kept in a field so that onDestroyView removes the same instance that
     * onViewCreated added.
     */
    private val sinkListener: IZmKbServiceSinkUI.SimpleListener =
        object : IZmKbServiceSinkUI.SimpleListener() {
            override fun OnGenerateBackupKeyEx(reqId: String?, error: PTAppProtos.ZmGenerateBackupKeyErrorOrResultProto?) {
                if (reqId != requestId) {
                    return
                }
                // Success needs both isResult and hasResult. A null proto goes to the error
                // branch.
                if (error?.isResult == true && error.hasResult()) {
                    backupKey = error.result.backupKey
                    backupKeyEditText?.setText(backupKey)
                    setLoadingState(false)
                } else {
                    if (error?.hasErrorDesc() == true) {
                        ZMEncryptDataGlobalHandler.handleErrorDesc(error.errorDesc)
                    }
                    // For example, a null proto gives errorCode -1, and the generic
                    // unable-to-create toast then shows -1.
                    val errorCode = error?.errorDesc?.errorCode ?: -1
                    LogHelper.w(TAG, "[OnGenerateBackupKeyEx] errorCode: ${errorCode}, errorMsg: ${error?.errorDesc?.errorMsg}")
                    when (errorCode) {
                        // Code 13 gets the no-internet message. Both messages take the error code
                        // as their format argument.
                        13 -> {
                            ToastUtils.show(
                                getString(R.string.zm_encrypt_data_toast_no_internet_506192, errorCode),
                                Toast.LENGTH_LONG
                            )
                        }

                        else -> {
                            ToastUtils.show(
                                getString(
                                    R.string.zm_encrypt_data_toast_unable_create_key_506192,
                                    errorCode
                                ), Toast.LENGTH_LONG
                            )
                        }
                    }
                    // Every failure closes the dialog, while success keeps it open for the user to
                    // copy the key.
                    finishFragment(true)
                }
            }
        }


    /**
     * While loading, the key views are hidden, Done is disabled and the loader is shown. The
     * loader animates only if its drawable is Animatable.
     */
    private fun setLoadingState(loading: Boolean) {
        val doneButton = doneButton
        if (loading) {
            doneButton?.isEnabled = false
            keyInfoGroup?.isVisible = false
            keyLoadingView?.isVisible = true
            (keyLoadingView?.drawable as? Animatable)?.start()
        } else {
            doneButton?.isEnabled = true
            keyInfoGroup?.isVisible = true
            keyLoadingView?.isVisible = false
            (keyLoadingView?.drawable as? Animatable)?.stop()
        }
    }

    private fun finishWithBackupKeyAdded() {
        // Tablets send the result through FragmentResultHelper. Elsewhere it is set on the host
        // activity with RESULT_OK. Without an activity, no result is sent.
        if (ZmDeviceUtils.isTabletNew()) {
            val result = Bundle()
            result.putBoolean("arg_backup_key_added", true)
            setTabletFragmentResult(result)
        } else {
            activity?.let {
                val intent = Intent().apply {
                    putExtra("arg_backup_key_added", true)
                }
                it.setResult(Activity.RESULT_OK, intent)
            }
        }

        finishFragment(true)
    }

    //region ZMEncryptDataGlobalHandler.ActionListener
    override fun onAction(act: ZMEncryptDataAction) {
        // CloseAll always closes the dialog. ClosePages closes it only when this class is listed.
        if (act is ZMEncryptDataAction.CloseAll) {
            finishFragment(false)
        } else if (act is ZMEncryptDataAction.ClosePages) {
            if (act.pageClasses.contains(ZMEncryptDataGenerateKeyFragment::class.java)) {
                finishFragment(false)
            }
        }
    }
    //endregion

    // region IUIElement

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onKeyboardOpen() {

    }

    override fun onKeyboardClosed() {

    }

    override fun onSearchRequested(): Boolean {
        return false
    }

    override fun onTipLayerTouched(): Boolean {
        return false
    }

    //endregion

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCopyKey -> {
                val clipboardManager =
                    activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                // Nothing is copied, and no toast appears, if the clipboard service is unavailable
                // or the key has not arrived yet.
                if (clipboardManager != null && !backupKey.isNullOrEmpty()) {
                    val clip = ClipData.newPlainText("BackupKey", backupKey)
                    clipboardManager.setPrimaryClip(clip)
                    ToastUtils.show(R.string.zm_encrypt_data_toast_copied_506192, Toast.LENGTH_LONG)
                }

            }

            R.id.btnDone -> {
                // Done becomes usable only after setLoadingState(false), which runs only on a
                // successful callback.
                finishWithBackupKeyAdded()
            }
        }
    }

    //region Fragment Override

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestId = arguments?.getString(ARG_REQ_ID_KEY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_encrypt_data_generate_key, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnDone)?.run {
            setOnClickListener(this@ZMEncryptDataGenerateKeyFragment)
            doneButton = this
        }
        view.findViewById<Button>(R.id.btnCopyKey)?.run {
            setOnClickListener(this@ZMEncryptDataGenerateKeyFragment)
            copyKeyButton = this
        }
        keyLoadingView = view.findViewById(R.id.ivKeyLoading)
        backupKeyEditText = view.findViewById(R.id.edtBackupKey)
        keyInfoGroup = view.findViewById(R.id.gpKeyInfo)
        // The key field is read-only, so the user can copy the key but not edit it.
        backupKeyEditText?.setEditTextEnable(false)
        setLoadingState(true)

        // The listeners are added before the sign-in check. If that check closes the dialog,
        // onDestroyView still removes them.
        IZmKbServiceSinkUI.getInstance().addListener(sinkListener)
        ZMEncryptDataGlobalHandler.addListener(this)
        val signService = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        if (signService != null) {
            val loginApp = signService.getLoginApp()
            if (loginApp != null && !loginApp.isWebSignedOn()) {
                finishFragment(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        IZmKbServiceSinkUI.getInstance().removeListener(sinkListener)
        ZMEncryptDataGlobalHandler.removeListener(this)
    }
    //endregion

    override fun setTabletFragmentResult(result: Bundle?) {
        // A null result is dropped without being sent.
        result ?: return
        FragmentResultHelper.sendResult(this, result)
    }
}
