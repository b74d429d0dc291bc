/*
 * Opens a linked app for a message link once the view is built. It reads the link and message
 * identifiers from the fragment's arguments, packs them into an OpenAppParam and sends it through
 * ZappCommonWrapper over the web view bridge, reporting back to internalAppSink. The constructor
 * hides the title bar through DefaultUniteUi. onCreateView creates the base view before it starts
 * the request.
 */
package com.belrozo.videobox.versionPreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.apps.framework.internal.BaseAppFragment
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.unite.logic.BaseUniteUi
import us.zoom.unite.logic.DefaultUniteUi
import us.zoom.zapp.common.jni.OpenAppParam
import java.util.Objects

class VersionPreviewLogic(fragment: ZmVersionPreviewFragment) :
    BaseAppFragment<ZmVersionPreviewFragment>(fragment, DefaultUniteUi(
        fragment, BaseUniteUi.UiBuilder(fragment).setViewVisible(BaseUniteUi.UiBuilder.ViewVisible().setTitleShow(false)))) {

    companion object {
        private const val TAG = "UniteVersionPreviewLogic"
    }

    override fun createJsClient(): ZmJsClient {
        return ZmJsClient.Builder()
            .setWebViewWrapper(safeWebViewWrapper)
            .setFragment(mAttachedFragment)
            .build()
    }

    override fun getModuleType(): Int {
        return 8
    }

    override fun getTag(): String {
        return TAG
    }

    override fun getUniteName(): String {
        return "VersionPreview"
    }


    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()
        // With no arguments nothing is sent and nothing is logged.
        mAttachedFragment.arguments?.let {
            val url = it.getString("url", "")
            val sessionId = it.getString("sessionId", "")
            val messageId = it.getString("messageId", "")
            val threadId = it.getString("threadId", "")
            // isGroup defaults to true, so a missing flag selects 12 rather than 11 in the request
            // below.
            val isGroup = it.getBoolean("isGroup", true)
            // Extended info for the open-app request, keyed by field id
            val extendParams = mutableMapOf<Int, String>().apply {
                this[2] = sessionId
                this[3] = messageId
                this[4] = threadId
                this[16] = url
                this[1] = "hoverLinkInMessage"
            }
            // Objects.requireNonNull throws a NullPointerException if getStringValue returns null
            // for the url, and the request is then never sent.
            val openAppParam = OpenAppParam(
                Objects.requireNonNull(
                    ZappCommonWrapper.Builder.newBuilder().getStringValue(url)),
                0,
                if (isGroup) 12 else 11,
                extraParaMap = extendParams)
            val sink = internalAppSink
            // Without a sink the request is dropped, and only an error log records it.
            if (sink == null) {
                LogHelper.e(TAG, "internalAppSink == null")
            } else {
                ZappCommonWrapper.Builder.newBuilder().setServiceId(safeWebViewWrapper.getBridgeId())
                    .invokeWithParams(openAppParam, sink)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView: View = super.onCreateView(inflater, container, savedInstanceState)
        // The request runs only after super.onCreateView has built the base view. Each time the
        // view is created again, the request is sent again.
        executeBusinessForNavigate()
        return rootView
    }

}
