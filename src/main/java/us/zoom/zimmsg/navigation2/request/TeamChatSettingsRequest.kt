package us.zoom.zimmsg.navigation2.request

import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.MMChatSettingsV2Fragment
import us.zoom.zimmsg.navigation2.model.TeamChatSettingsModel
import us.zoom.zmsg.navigation2.base.request.RequestBuilder

/** Opens the team chat settings page, from the activity its key's host names. */
class TeamChatSettingsRequest : RequestBuilder<TeamChatSettingsRequest, TeamChatSettingsModel> {

    private var params: TeamChatSettingsModel? = null
    private var callback: Function1<Any?, Any?>? = null

    override fun setParams(param: TeamChatSettingsModel?): RequestBuilder<TeamChatSettingsRequest, TeamChatSettingsModel> = apply { params = param }

    override fun build(function: Function1<*, *>?): TeamChatSettingsRequest = this

    @Suppress("UNCHECKED_CAST")
    override fun setCallback(callback: Function1<*, *>?): RequestBuilder<TeamChatSettingsRequest, TeamChatSettingsModel> =
        apply { this.callback = callback as Function1<Any?, Any?>? }

    fun navigate(model: TeamChatSettingsModel): TeamChatSettingsRequest = apply { params = model }

    /** Opens the page; the arguments it was opened with, or null without a host. */
    fun execute(target: Any?): Bundle? {
        val host = params?.key?.host ?: return null
        val args = Bundle()
        SimpleActivity.show(host.activity, MMChatSettingsV2Fragment::class.java.name, args, 0, 3, false, 1)
        callback?.invoke(this)
        return args
    }
}
