/*
 * Drives a web-based media stream screen hosted in ZmMediaStreamFragment, with a MediaStreamUi
 * titled by the real-time media stream string. Each time the view is created,
 * executeBusinessForNavigate looks up an app id through a wrapper keyed by the web view bridge id.
 * It then invokes an OpenAppParam built from that id through a second, freshly reset wrapper,
 * passing the internal app sink. createJsClient binds the JavaScript client to the same safe web
 * view wrapper and the attached fragment.
 */
package com.belrozo.videobox.medeaStream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Objects
import us.zoom.apps.framework.internal.BaseAppFragment
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.apps.framework.internal.sink.AppSinkManager
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.unite.logic.BaseUniteUi.UiBuilder
import us.zoom.unite.logic.BaseUniteUi.UiBuilder.ViewContent
import us.zoom.videomeetings.R
import us.zoom.zapp.common.jni.OpenAppParam

class MediaStreamLogic(fragment: ZmMediaStreamFragment) : BaseAppFragment<ZmMediaStreamFragment>(
    fragment, MediaStreamUi(
        fragment,
        UiBuilder(fragment).setViewContent(
            ViewContent().setTitleId(R.string.zm_real_time_media_stream_689441)
        )
    )
) {

    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()
        // requireNonNull throws if the app id is null, and this happens before the sink check
        // below.
        val openAppParam = OpenAppParam(
            Objects.requireNonNull(
                ZappCommonWrapper.Builder.newBuilder()
                    .setServiceId(safeWebViewWrapper.getBridgeId())
                    .resetWrapper().getAppInfo(26)
                    .appId
            ), 0, 1
        )
        val appSink: AppSinkManager? = internalAppSink
        // Without a sink, the app is not opened; the failure is only logged.
        if (appSink == null) {
            LogHelper.e(TAG, "internalAppSink == null")
            return
        }
        ZappCommonWrapper.Builder.newBuilder().setServiceId(safeWebViewWrapper.getBridgeId()).resetWrapper()
            .invokeWithParams(openAppParam, appSink)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent view is built first, so navigation runs after the web view setup done by the
        // superclass.
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
        executeBusinessForNavigate()
        return view
    }

    override fun createJsClient(): ZmJsClient {
        return ZmJsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build()
    }

    override fun getTag(): String {
        return TAG
    }

    override fun getUniteName(): String = "MediaStream"

    companion object {

        private const val TAG = "UniteMediaStreamLogic"
    }
}
