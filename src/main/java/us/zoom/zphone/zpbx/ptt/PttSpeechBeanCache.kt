/*
 * Keeps an unsynchronized first-in-first-out queue of speech beans. cacheBean appends to the tail,
 * pollBean removes the head, and matchesHeadId compares the head's speechId against a given id.
 */
package us.zoom.zphone.zpbx.ptt

import us.zoom.core.helper.LogHelper

class PttSpeechBeanCache {

    companion object {

        const val TAG = "PttBackendHelper"

    }

    private val beans = ArrayList<PttChannelSpeechBean>()

    fun cacheBean(bean: PttChannelSpeechBean) {
        beans.add(bean)
        LogHelper.info(TAG, "cacheSpeechBean bean:$bean")
    }

    fun pollBean(): PttChannelSpeechBean? {
        return if (beans.isEmpty()) {
            null
        } else {
            beans.removeAt(0)
        }
    }

    fun hasBeans() = beans.isNotEmpty()

    /**
     * An empty queue yields a null head, which never equals a non-null Long, so the result is
     * false.
     */
    fun matchesHeadId(id: Long): Boolean {
        val headId = beans.iterator().let { iter ->
            if (iter.hasNext()) iter.next().speechId else null
        }
        return headId == id
    }

    fun clear() {
        beans.clear()
    }
}
