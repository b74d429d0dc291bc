package us.zoom.zimmsg.navigation2.request

import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import us.zoom.zimmsg.navigation2.model.MyProfileParam
import us.zoom.zimmsg.navigation2.model.ProfileNavModel
import us.zoom.zmsg.navigation2.Host
import us.zoom.zmsg.navigation2.base.request.RequestBuilder

/**
 * Opens the user's own profile page (MyProfileFragment), from the activity its key's host names:
 * the settings' profile row asks with a MyProfileParam, the profile tab with a ProfileNavModel.
 * NavInitializer registers it.
 */
class MyProfileRequest : RequestBuilder<MyProfileRequest, ProfileNavModel> {

    private var host: Host? = null
    private var callback: Function1<Any?, Any?>? = null

    override fun setParams(param: ProfileNavModel?): RequestBuilder<MyProfileRequest, ProfileNavModel> = apply { host = param?.key?.host }

    /** Opens the page; see navigate. */
    override fun build(function: Function1<*, *>?): MyProfileRequest = apply { navigate(null) }

    @Suppress("UNCHECKED_CAST")
    override fun setCallback(callback: Function1<*, *>?): RequestBuilder<MyProfileRequest, ProfileNavModel> =
        apply { this.callback = callback as Function1<Any?, Any?>? }

    fun setParam(param: MyProfileParam): MyProfileRequest = apply { host = param.key?.host }

    fun createEntry(model: ProfileNavModel): MyProfileRequest = apply { host = model.key?.host }

    /** Opens the page; the arguments it was opened with, or null without a host. */
    fun navigate(target: Any?): Bundle? {
        val host = host ?: return null
        val args = Bundle()
        SimpleActivity.show(host.activity, MY_PROFILE_PAGE, args, 0, 3, false, 1)
        callback?.invoke(this)
        return args
    }

    private companion object {
        const val MY_PROFILE_PAGE = "com.belrozo.videobox.fragment.MyProfileFragment"
    }
}
