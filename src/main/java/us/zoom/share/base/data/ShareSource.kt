/*
 * Models a share source as either the local user's own source or someone else's, chosen by create
 * through the native controller reached via ShareBase's DI container. Node ids, and for the own
 * source possibly its type and id, are looked up through controllers on each call, so results
 * follow controller state at that moment. getState maps each subtype to a LocalShareStatus.
 * Equality for the own source compares only the instance type, while for others both type and id
 * must match.
 */
package us.zoom.share.base.data

import us.zoom.share.base.ShareBase
import java.util.Objects

sealed class ShareSource {

    companion object {
        /**
         * The user's own source becomes an InstanceShareSource, which reports Paused; any other becomes
         * a NormalShareSource, which reports Active.
         */
        fun create(
            confInstType: Int,
            shareSourceId: Long,
        ): ShareSource {
          if (ShareBase.INSTANCE.getDi().getShareNativeController().isMyShareSource(confInstType, shareSourceId)) {
              // Passing the pair pins both values, so later getters skip the fallbacks to the
              // current instance type and sending source id.
              return InstanceShareSource(Pair(confInstType, shareSourceId))
          }
            return NormalShareSource(confInstType, shareSourceId)
        }
    }

    abstract fun getConfInstType(): Int
    abstract fun getNodeId(): Long
    abstract fun getShareSourceId(): Long
    abstract fun isInstanceState(): Boolean

    /**
     * This when covers every sealed subtype, so adding a new subtype forces a new branch here.
     */
    fun getState(): LocalShareStatus = when (this) {
        is InstanceShareSource -> LocalShareStatus.Paused
        is NormalShareSource -> LocalShareStatus.Active
    }

    class InstanceShareSource(private val pair: Pair<Int, Long>? = null) : ShareSource() {
        private val instanceState: Boolean = true

        override fun getConfInstType(): Int {
            // Without an explicit pair, fall back to the current conference instance type
            return pair?.first ?: ShareBase.INSTANCE.di.getMeetingStatusController().getCurrentConfInstType()
        }

        override fun getNodeId(): Long {
            return ShareBase.INSTANCE.getDi().getUserInfoController().getSelfNodeId(getConfInstType())
        }

        /**
         * Without a pair, the source id is whatever this user is sending in the resolved instance
         * type at call time.
         */
        override fun getShareSourceId(): Long {
            return pair?.second ?: ShareBase.INSTANCE.getDi().getShareNativeController()
                .getMySendingShareSourceId(getConfInstType())
        }

        override fun isInstanceState(): Boolean = instanceState

        /**
         * Two own sources with different share source ids still compare equal. Matching this,
         * hashCode combines only the constant true flag and the type.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is InstanceShareSource) {
                getConfInstType() == other.getConfInstType()
            } else {
                false
            }
        }

        override fun hashCode(): Int {
           return Objects.hash(isInstanceState(), getConfInstType())
        }

        override fun toString(): String {
            return "[MyShareSource] instance state:${getConfInstType()}"
        }
    }

    /**
     * userId holds the share source id: getShareSourceId returns it, and getNodeId passes it as
     * the source id.
     */
    class NormalShareSource(private val confInstType: Int, private val userId: Long) : ShareSource() {

        /**
         * Nothing in this class assigns it, so isInstanceState reports false and hashCode hashes
         * false.
         */
        private var state: Boolean = false

        override fun getConfInstType(): Int {
            return confInstType
        }

        override fun getNodeId(): Long {
            // The controller's Int result is widened to Long to fit the shared getNodeId
            // signature.
            return ShareBase.INSTANCE.getDi().getUserInfoController()
                .getUserNodeIdByShareSourceId(confInstType, userId).toLong()
        }

        override fun getShareSourceId(): Long {
           return userId
        }

        override fun isInstanceState(): Boolean = state

        override fun equals(other: Any?): Boolean {
            return if (other is NormalShareSource) {
                this.getConfInstType() == other.getConfInstType() && this.getShareSourceId() == other.getShareSourceId()
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return Objects.hash(isInstanceState(), getConfInstType(), getShareSourceId())
        }


        override fun toString(): String {
            return "[NormalShareSource] instance state:${getConfInstType()}, share source id:${getShareSourceId()}"
        }
    }

}
