package us.zoom.zmsg.repository.repoFactory

import java.util.WeakHashMap
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.bos.BosRepository

/** One webhook repository per messaging context. */
object BosRepositoryFactory {
    private val repositories = WeakHashMap<MessengerInstance, BosRepository>()

    @JvmStatic
    @Synchronized
    fun getRepository(messengerInst: MessengerInstance): BosRepository =
        repositories.getOrPut(messengerInst) { BosRepository(messengerInst) }
}
