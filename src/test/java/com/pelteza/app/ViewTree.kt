package com.pelteza.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog

/** The activity's window once the main looper is idle, measured and laid out at phone size. */
fun Activity.screen(): View {
    shadowOf(Looper.getMainLooper()).idle()
    val (width, height) = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY) to
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
    return window.decorView.apply { measure(width, height); layout(0, 0, 1080, 1920) }
}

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
