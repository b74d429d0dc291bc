/*
 * Three singleton states of the local share, each printed as LocalShareStatus.<object name>.
 */
package us.zoom.share.base.data

sealed class LocalShareStatus {

    object Idle : LocalShareStatus()

    object Active : LocalShareStatus()

    object Paused : LocalShareStatus()

    override fun toString(): String {
        return "LocalShareStatus." + javaClass.simpleName
    }
}
