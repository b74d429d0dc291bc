package us.zoom.zimmsg.navigation2.request

import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.SettingNotificationV2Fragment
import us.zoom.zimmsg.navigation2.model.NotificationSettingsModel
import us.zoom.zmsg.navigation2.base.request.RequestBuilder

/** Opens the notification settings page, from the activity its key's host names. */
class NotificationSettingsRequest : RequestBuilder<NotificationSettingsRequest, NotificationSettingsModel> {

    private var params: NotificationSettingsModel? = null
    private var callback: Function1<Any?, Any?>? = null

    override fun setParams(param: NotificationSettingsModel?): RequestBuilder<NotificationSettingsRequest, NotificationSettingsModel> = apply { params = param }

    override fun build(function: Function1<*, *>?): NotificationSettingsRequest = this

    @Suppress("UNCHECKED_CAST")
    override fun setCallback(callback: Function1<*, *>?): RequestBuilder<NotificationSettingsRequest, NotificationSettingsModel> =
        apply { this.callback = callback as Function1<Any?, Any?>? }

    fun navigate(model: NotificationSettingsModel): NotificationSettingsRequest = apply { params = model }

    /** Opens the page; the arguments it was opened with, or null without a host. */
    fun execute(target: Any?): Bundle? {
        val host = params?.key?.host ?: return null
        val args = Bundle()
        SimpleActivity.show(host.activity, SettingNotificationV2Fragment::class.java.name, args, 0, 3, false, 1)
        callback?.invoke(this)
        return args
    }
}
