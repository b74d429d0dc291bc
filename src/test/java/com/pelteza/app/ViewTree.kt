package com.pelteza.app

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.ContextWrapper
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog
import java.io.File
import java.io.FileNotFoundException
import java.net.URLConnection

/** The activity's window once the main looper is idle, measured and laid out at phone size. */
fun Activity.screen(): View {
    shadowOf(Looper.getMainLooper()).idle()
    val (width, height) = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY) to
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
    return window.decorView.apply { measure(width, height); layout(0, 0, 1080, 1920) }
}

/** The root view of the last pop-up window (PopupWindow) shown over the activity's screen; null if none. */
fun Activity.popup(): View? = WindowManagerGlobal.getInstance().windowViews.lastOrNull { root ->
    root.javaClass.name.startsWith("android.widget.PopupWindow") && root.isShown &&
        generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.contains(this) }

/** The first view of the type, this one or under it, that passes the test; null if none. */
fun <T : View> View.find(type: Class<T>, test: (T) -> Boolean = { true }): T? {
    if (type.isInstance(this) && test(type.cast(this)!!)) return type.cast(this)
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type, test)?.let { return it }
    return null
}

/** The texts of the text views, this one or under it, in tree order. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The views, this one or under it, whose text holds the text (View.findViewsWithText). */
fun withText(view: View, text: String): List<View> =
    ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

/** The views of withText that are shown. */
fun shownWithText(view: View, text: String): List<View> = withText(view, text).filter { it.isShown }

/** The manager's fragments and those of their child managers. */
fun FragmentManager.allFragments(): List<Fragment> =
    fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

/** Taps the entry of the open message menu that reads the label. */
fun FragmentActivity.tapMenuEntry(label: String) {
    shadowOf(Looper.getMainLooper()).idle()
    val menu = supportFragmentManager.allFragments().filterIsInstance<ReactionContextMenuDialog>().single()
    val entries = menu.dialog!!.window!!.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        .find(RecyclerView::class.java) { it.id == R.id.menu_list }!!
    (0 until entries.childCount).map { entries.getChildAt(it) }.single { it.texts().contains(label) }.performClick()
}

/** The screen after a second passes, twice: for pages that load their lists later. */
fun Activity.settledScreen(): View {
    repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); screen() }
    return window.decorView
}

/** The documents provider behind the system's file picker: each picked file by its number, with its name, size, type and content. */
class PickedDocuments : ContentProvider() {
    companion object {
        private const val AUTHORITY = "app-run.documents"
        private val files = ArrayList<File>()

        /** The content URI through which the picker hands the file to the screen that asked. */
        fun uriFor(file: File): Uri {
            files += file
            Robolectric.setupContentProvider(PickedDocuments::class.java, AUTHORITY)
            return Uri.parse("content://$AUTHORITY/document/${files.size - 1}").also {
                shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(it) { file.inputStream() }
            }
        }
    }

    private fun file(uri: Uri) = uri.lastPathSegment?.toIntOrNull()?.let { files.getOrNull(it) } ?: throw FileNotFoundException(uri.toString())
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }
    override fun getType(uri: Uri): String? = URLConnection.guessContentTypeFromName(file(uri).name)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
