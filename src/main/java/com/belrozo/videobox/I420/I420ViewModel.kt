/*
 * Gives the I420 screen a view model that forwards intents to a sender use case. getInstance goes
 * through ViewModelProvider with I420ViewModelFactory, so calls from the same activity share one
 * instance.
 */
package com.belrozo.videobox.I420

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.I420.factor.I420ViewModelFactory
import com.belrozo.videobox.I420.intent.I420Intent
import com.belrozo.videobox.I420.intent.II420Intent
import com.belrozo.videobox.I420.usecase.I420SenderUseCase
import us.zoom.core.helper.LogHelper

class I420ViewModel constructor(private val useCase: I420SenderUseCase) :
    ViewModel() {
    companion object {
        private const val TAG = "I420ViewModel"
        fun getInstance(owner: FragmentActivity): I420ViewModel {
            return ViewModelProvider(
                owner, I420ViewModelFactory()
            )[I420ViewModel::class.java]
        }
    }

    /**
     * 分发intent给用例处理
     */
    fun sendIntent(intent: II420Intent) {
        LogHelper.info(TAG, "[sendIntent] intent:$intent")
        // Any other II420Intent type is logged above and then dropped without reaching the use
        // case.
        if (intent !is I420Intent) {
            return
        }
        useCase.handleStatusIntent(intent)
    }

}
