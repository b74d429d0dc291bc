package unnamed

import android.view.View

import com.pelteza.app.model.AlertInfo
import com.pelteza.app.model.AlertResponse
import com.pelteza.app.model.BroadcastResponse
import com.pelteza.app.ui.DashboardActivity

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

/**
 * Kind 0 loads the alert into tvAlert and kind 1 loads the broadcast into tvBroadcast. Any failure
 * hides that view and never propagates an Exception.
 */
class DashboardFeedLoader(
    @JvmField val activity: DashboardActivity,
    completion: Continuation<Unit>?,
    @JvmField val kind: Byte,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>?, Any?> {
    /**
     * True once the request has been issued, so a resume checks the delivered result instead of
     * calling the service again.
     */
    @JvmField var resumed: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        when (kind.toInt()) {
            0 -> return DashboardFeedLoader(
                activity,
                completion as Continuation<Unit>?,
                0,
            )

            else -> return DashboardFeedLoader(
                activity,
                completion as Continuation<Unit>?,
                1,
            )
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>?): Any? {
        when (kind.toInt()) {
            0 -> return (create(p1, p2) as DashboardFeedLoader).invokeSuspend(Unit)
            else -> return (create(p1, p2) as DashboardFeedLoader).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val activity = activity
        when (kind.toInt()) {
            0 -> {
                var response: Any? = `$result`
                var failed = false
                // On resume, a failed result marks the load as failed instead of propagating.
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultKt.throwOnFailure(response)
                    } catch (e: Exception) {
                        failed = true
                    }
                } else {
                    ResultKt.throwOnFailure(response)
                    try {
                        val service: SdkJwtService = ApiClient.getApi()
                        resumed = true
                        response = service.getAlert(this)
                        if (response === suspended) return suspended
                    } catch (e: Exception) {
                        failed = true
                    }
                }
                if (!failed) {
                    // Any exception while reading the body or updating the view falls through to
                    // hiding the alert.
                    try {
                        val body = (response as Response<*>).body() as AlertResponse?
                        if (body != null && body.success && body.hasAlert == true) {
                            val alert: AlertInfo? = body.alert
                            val message: String? = alert?.message
                            if (message != null && !message.isBlank()) {
                                activity.tvAlert.text = body.alert?.message
                                activity.tvAlert.visibility = View.VISIBLE
                                return Unit
                            }
                        }
                        activity.tvAlert.visibility = View.GONE
                        return Unit
                    } catch (e: Exception) {
                    }
                }
                activity.tvAlert.visibility = View.GONE
                return Unit
            }

            else -> {
                var response: Any? = `$result`
                var failed = false
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultKt.throwOnFailure(response)
                    } catch (e: Exception) {
                        failed = true
                    }
                } else {
                    ResultKt.throwOnFailure(response)
                    try {
                        val service: SdkJwtService = ApiClient.getApi()
                        resumed = true
                        response = service.getBroadcast(this)
                        if (response === suspended) return suspended
                    } catch (e: Exception) {
                        failed = true
                    }
                }
                if (!failed) {
                    try {
                        val body = (response as Response<*>).body() as BroadcastResponse?
                        if (body != null && body.success) {
                            val message: String? = body.message
                            if (message != null && !message.isBlank()) {
                                // isSelected is what starts scrolling when the TextView uses
                                // marquee ellipsizing.
                                activity.tvBroadcast.text = "📢 " + body.message
                                activity.tvBroadcast.isSelected = true
                                activity.tvBroadcast.visibility = View.VISIBLE
                                return Unit
                            }
                        }
                        activity.tvBroadcast.visibility = View.GONE
                        return Unit
                    } catch (e: Exception) {
                    }
                }
                activity.tvBroadcast.visibility = View.GONE
                return Unit
            }
        }
    }
}
