package us.zoom.uicommon.widget.recyclerview.provider.node

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The node adapter lists each node with the rows of its visible children: a collapsed node hides
 * its children, and adding a child under an expanded node shows it right after its siblings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseNodeAdapterTest {
    private class Leaf(val name: String) : NodeItem() {
        override fun getChildNode(): ArrayList<NodeItem>? = null
    }

    private class Group(val name: String, expanded: Boolean, vararg children: NodeItem) : ExpandableNode() {
        private val children = arrayListOf(*children)
        init { isExpanded = expanded }
        override fun getChildNode(): ArrayList<NodeItem> = children
    }

    private class Adapter(data: List<NodeItem>) : BaseNodeAdapter(data) {
        override fun getItemType(data: List<NodeItem>, position: Int) = 0
    }

    private fun Adapter.names() = data.map { (it as? Leaf)?.name ?: (it as Group).name }

    @Test
    fun collapsedNodesHideTheirChildren() {
        val a = Group("A", true, Leaf("B"), Leaf("C"))
        val adapter = Adapter(listOf(a, Group("D", false, Leaf("E"))))
        assertEquals(listOf("A", "B", "C", "D"), adapter.names())

        adapter.addChild(a, Leaf("F"))
        assertEquals(listOf("A", "B", "C", "F", "D"), adapter.names())
    }
}
