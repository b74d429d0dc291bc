package us.zoom.uicommon.datasource

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A data source that lives as long as its activity: it follows the activity's lifecycle from its creation and
 * lets the activity go when it is destroyed.
 */
abstract class BaseLifecycleDataSource<T : LifecycleOwner>(activity: T) : DefaultLifecycleObserver {

    /** The activity, until it is destroyed. */
    var activity: T? = activity
        private set

    init {
        activity.lifecycle.addObserver(this)
    }

    fun getAttachedActivity(): T? = activity

    /** The data source follows the given activity from now on, instead of the one it had. */
    fun attachActivity(activity: T) {
        this.activity?.lifecycle?.removeObserver(this)
        this.activity = activity
        activity.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        activity = null
    }
}
