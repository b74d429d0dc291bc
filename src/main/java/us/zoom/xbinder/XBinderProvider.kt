package us.zoom.xbinder

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle

/**
 * The content provider through which another process reaches this one's services: a query for
 * `content://<authority>` answers with this process's call provider (see [ServiceProvider.getService],
 * which reads it from the cursor's extras under "extra.key.service"). On create the subclass's
 * [createConfig] is applied to the framework's settings.
 */
abstract class XBinderProvider : ContentProvider() {

    /** The framework's settings for this process; called once, when the provider is created. */
    abstract fun createConfig(context: Context): XBinderConfig

    /** The service types this process offers; null when its instance factories decide. */
    abstract fun getServiceClasses(): Array<Class<*>>?

    override fun onCreate(): Boolean {
        val appContext = context ?: return false
        val config = createConfig(appContext)
        classLoader = config.classLoader
        logger = config.resolver
        errorReporter = config.policy
        isDebug = config.loggingEnabled
        slowCallThreshold = config.timeoutMs
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor {
        val cursor = MatrixCursor(arrayOf("service"))
        val extras = Bundle()
        extras.putParcelable("extra.key.service", BinderHandle(ServiceProvider.INSTANCE.callback))
        cursor.extras = extras
        return cursor
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = 0
}
