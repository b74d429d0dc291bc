package us.zoom.zimmsg.navigation2.request

import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.SettingAboutFragment
import us.zoom.zimmsg.navigation2.model.SettingAboutParam
import us.zoom.zmsg.navigation2.base.request.RequestBuilder

/** Opens the About page, from the activity its key's host names. */
class SettingAboutRequest : RequestBuilder<SettingAboutRequest, SettingAboutParam> {

    private var params: SettingAboutParam? = null
    private var callback: Function1<Any?, Any?>? = null

    override fun setParams(param: SettingAboutParam?): RequestBuilder<SettingAboutRequest, SettingAboutParam> = apply { params = param }

    override fun build(function: Function1<*, *>?): SettingAboutRequest = this

    @Suppress("UNCHECKED_CAST")
    override fun setCallback(callback: Function1<*, *>?): RequestBuilder<SettingAboutRequest, SettingAboutParam> =
        apply { this.callback = callback as Function1<Any?, Any?>? }

    fun withParam(param: SettingAboutParam): SettingAboutRequest = apply { params = param }

    /** Opens the page; the arguments it was opened with, or null without a host. */
    fun navigate(target: Any?): Bundle? {
        val host = params?.key?.host ?: return null
        val args = Bundle()
        SimpleActivity.show(host.activity, SettingAboutFragment::class.java.name, args, 0, 3, false, 1)
        callback?.invoke(this)
        return args
    }
}
