/*
 * Wraps a fragment's activity-result launchers for creating documents and requesting a permission,
 * tied to the host's lifecycle. On ON_CREATE it registers one CreateDocument launcher per
 * configured mime type, plus a RequestPermission launcher if a permission callback is set. On
 * ON_DESTROY it unregisters them all and stops observing. Callers launch through dispatchResult,
 * which picks a launcher by type and mime type and must run only after the host reaches ON_CREATE.
 */
package us.zoom.hybrid

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import androidx.lifecycle.LifecycleEventObserver

class ActivityResultLauncher(private val host: Fragment, val config: ContractsConfig) {

    /**
     * Assigned a fresh map on each ON_CREATE. Because it is lateinit, reading it before then
     * throws.
     */
    lateinit var documents: HashMap<String, ResultLauncher<String>>
    lateinit var permission: ResultLauncher<String>

    init {
        // Launchers are registered on create and released on destroy
        host.lifecycle.let { lifecycle ->
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_CREATE -> {
                            registerLaunchers()

                            config.permission?.let { permissionCallback ->
                                permission = host.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                                    permissionCallback.invoke(granted)
                                }
                            }
                        }

                        Lifecycle.Event.ON_DESTROY -> {
                            unregisterLaunchers()
                            lifecycle.removeObserver(this)
                        }

                        else -> {}
                    }
                }
            })
        }
    }

    private fun registerLaunchers() {
        documents = HashMap<String, ResultLauncher<String>>()
        config.document?.let { document ->
            for (mimeType in document.mimeTypes) {
                // Every mime type shares document.result, so the callback receives only the Uri
                // (null when the user cancels) and cannot tell which type was used.
                documents.put(mimeType, host.registerForActivityResult(ActivityResultContracts.CreateDocument(mimeType)) { uri ->
                    document.result.invoke(uri)
                })
            }
        }
    }

    private fun unregisterLaunchers() {
        for (entry in documents.entries) {
            entry.value.unregister()
        }
        // This check is needed because permission stays unset when the config has no permission
        // callback.
        if (::permission.isInitialized) {
            permission.unregister()
        }
    }

    fun <T> dispatchResult(type: Type, input: T, mimeType: String? = null) {
        when (type) {
            Type.DOCUMENT -> {
                // For documents the input is the suggested file name. Calls with no mime type, an
                // unregistered mime type or a non-String input are dropped without notice.
                if (mimeType != null && input is String) {
                    val documentLauncher = documents[mimeType]
                    documentLauncher?.launch(input)
                }
            }

            Type.PERMISSION -> {
                // Ignored without notice when no permission callback was configured.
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
        val launcher: ResultLauncher<String>,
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
