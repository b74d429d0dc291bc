package us.zoom.hybrid

import android.net.Uri
import androidx.fragment.app.o
import unnamed.DocumentContract
import unnamed.LifecycleOwner2
import unnamed.LifecycleState
import unnamed.PermissionContract
import unnamed.ResultLauncher
import unnamed.StateChangeObserver

/**
 * Launchers exist only between the host's ON_CREATE and ON_DESTROY, so dispatchResult must be
 * called inside that window.
 */
class ActivityResultLauncher(private val host: o, val config: ContractsConfig) {

    lateinit var documents: HashMap<String, ResultLauncher>
    lateinit var permission: ResultLauncher

    init {
        // Launchers are registered on create and released on destroy
        host.lifecycle.let { lifecycle ->
            lifecycle.addObserver(object : StateChangeObserver {
                override fun onStateChanged(owner: LifecycleOwner2, event: LifecycleState) {
                    when (event) {
                        LifecycleState.ON_CREATE -> {
                            // There is one document launcher per configured MIME type. If a type
                            // is listed twice, the map keeps only the last launcher.
                            registerLaunchers()

                            // Without a permission callback, permission stays uninitialized. The
                            // isInitialized checks below rely on that.
                            config.permission?.let { permissionCallback ->
                                permission = host.registerForActivityResult(PermissionContract()) { granted ->
                                    permissionCallback.invoke(granted)
                                }
                            }
                        }

                        LifecycleState.ON_DESTROY -> {
                            unregisterLaunchers()
                            // The observer removes itself, so it handles only one create/destroy
                            // cycle.
                            lifecycle.removeObserver(this)
                        }

                        else -> {}
                    }
                }
            })
        }
    }

    private fun registerLaunchers() {
        documents = HashMap<String, ResultLauncher>()
        config.document?.let { document ->
            for (mimeType in document.mimeTypes) {
                documents.put(mimeType, host.registerForActivityResult(DocumentContract(mimeType)) { uri ->
                    document.result.invoke(uri)
                })
            }
        }
    }

    private fun unregisterLaunchers() {
        // documents was assigned in ON_CREATE, which always comes before ON_DESTROY.
        for (entry in documents.entries) {
            entry.value.unregister()
        }
        if (::permission.isInitialized) {
            permission.unregister()
        }
    }

    /**
     * input must be a String for both types. Any other input, a null mimeType or an unconfigured
     * MIME type is ignored without any callback. A DOCUMENT call before ON_CREATE throws, because
     * documents is not yet set.
     */
    fun <T> dispatchResult(type: Type, input: T, mimeType: String? = null) {
        when (type) {
            Type.DOCUMENT -> {
                if (mimeType != null && input is String) {
                    val documentLauncher = documents[mimeType]
                    documentLauncher?.launch(input)
                }
            }

            Type.PERMISSION -> {
                if (input is String && ::permission.isInitialized) {
                    permission.launch(input)
                }
            }
        }
    }

    data class DocumentConfig(
        val mimeTypes: ArrayList<String>,
        val result: (Uri?) -> Unit,
    )

    data class DocumentLauncher(
        private val mimeType: String,
        val launcher: ResultLauncher,
    )

    data class ContractsConfig(
        val document: DocumentConfig? = null,
        val permission: ((Boolean) -> Unit)? = null,
    )

    enum class Type {
        DOCUMENT,
        PERMISSION,
    }
}
