/*
 * Keeps the sockets of one server address in a map keyed by each socket's own id, so lookups must
 * use selfSocketId.
 */
package us.zoom.component.blbase.blcore.easyipc

class IpcSocketRegistry(val serverAddress: String) {
    // Sockets keyed by their own socket id.
    private val sockets = mutableMapOf<Long, IpcSocket>()

    /**
     * A second socket with the same own id replaces the first.
     */
    fun addSocket(socket: IpcSocket) {
        sockets[socket.selfSocketId] = socket
    }

    fun removeSocket(socket: IpcSocket) {
        sockets.remove(socket.selfSocketId)
    }

    fun getSocket(id: Long): IpcSocket? {
        return sockets[id]
    }

    companion object {
        private const val serverTag: String = "IPCSever"
    }
}
