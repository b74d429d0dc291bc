/*
 * Handles IM login results by resetting stored login fields and reporting through loginResult
 * whether the result followed the previous one closely. postValue lets onIMLoginResult run on any
 * thread.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.module.api.sign.IZmSignService
import us.zoom.module.api.sign.LoginApp

class ZmLoginAppViewModel : ViewModel() {
    companion object {
        private const val TAG = "ZmLoginAppViewModel"
    }

    /**
     * Resolved once by lazy. If the service or its login app is missing on first access, null is
     * cached and every later call sees null.
     */
    private val loginAppLazy by lazy {
        ServiceBridge.getInstance().getService(IZmSignService::class.java)?.getLoginApp()
    }

    private fun getLoginApp(): LoginApp? {
        return loginAppLazy
    }

    private val loginResultData = MutableLiveData<Boolean>()
    val loginResult: LiveData<Boolean> = loginResultData

    private var lastLoginTime = 0L

    fun onIMLoginResult(result: Long) {
        LogHelper.e(TAG, "onIMLogin, result=%d", result)

        // A missing login app also passes this check, because null is not equal to 97; the apply
        // block is then skipped.
        if (result.toInt() == 3
            && getLoginApp()?.getPTLoginType()?.toInt() != 97
        ) {
            getLoginApp()?.apply {
                oldPass = ""
                loginType = 1
                isWebSignedOn = false
            }

            // The first qualifying result, or one within 5000 ms of the previous, posts true; a
            // gap of 5000 ms or more posts false. Example: results at t and t+6000 post true, then
            // false.
            if (lastLoginTime != 0L && System.currentTimeMillis() - lastLoginTime >= 5000L) {
                postLoginResult(false)
            } else {
                postLoginResult(true)
            }
            lastLoginTime = System.currentTimeMillis()
        }
    }

    private fun postLoginResult(isAutoReLogin: Boolean) {
        getLoginApp()?.setIMLoginSuccess(true)

        loginResultData.postValue(isAutoReLogin)
    }
}
