/*
 * Describes one subpage: its key, name, owning tab key, a function that yields the fragment class
 * name, and an optional fragment constructor. createFragment takes the constructor, or a default
 * one when none is set, and passes it the class name along with the mutable args bundle. The two
 * companion builders fill these values from a page label or from a saved location, and both look
 * the label up in IMPageDef.
 */
package us.zoom.zimmsg.teamchat.pager

import android.os.Bundle

import androidx.fragment.app.Fragment

import us.zoom.zmsg.list.location.SubpageData as SubpageLocation

data class SubpageData @JvmOverloads constructor(
    val key: Long = 0L,
    override val name: String,
    val parentTabKey: String,
    val fragmentClassName: (Any?) -> String,
    val factory: IFragmentConstructor? = null,
) : PageDescriptor {

    /**
     * Computed as 31 * key + name.hashCode(). Key 0 gives the name's hash, and key 1 with a name
     * hash of 5 gives 36. parentTabKey is not used, so pages that differ only there share an ID.
     */
    override val pageId: Long
        get() {
            var result = name.hashCode().toLong()
            result = 31 * key + result
            return result
        }

    /**
     * The class-name function and the factory compare by equals, which is identity for the lambdas
     * and anonymous objects built below. args and position play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubpageData) return false
        return key == other.key && name == other.name && parentTabKey == other.parentTabKey &&
            fragmentClassName == other.fragmentClassName && factory == other.factory
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + parentTabKey.hashCode()
        result = 31 * result + fragmentClassName.hashCode()
        result = 31 * result + (factory?.hashCode() ?: 0)
        return result
    }

    override fun getConstructor(): IFragmentConstructor? {
        return factory
    }

    fun getConstructorOrDefault(): IFragmentConstructor {
        return getConstructor() ?: IFragmentConstructor.DefaultFragmentConstructor.INSTANCE
    }

    /**
     * Declared in the body, so neither field takes part in equality, hashing or copy.
     */
    var args: Bundle? = null
    var position: Int = -1

    fun createFragment(): Fragment {
        return getConstructorOrDefault()
            .newFragment(fragmentClassName.invoke(null), args)
    }

    companion object {
        fun fromName(name: String, args: Bundle? = null): SubpageData {
            val pageDef = IMPageDef.findPageDef(name)
            val constructor = pageDef?.pageInfo?.getConstructor()
            // The key is 0 and parentTabKey is empty, so pageId is just the name's hash.
            return SubpageData(
                key = 0,
                name = name,
                parentTabKey = "",
                fragmentClassName = pageDef?.pageInfo?.getConstructor()?.getClassNameFunction() as ((Any?) -> String)? ?: { "" },
                factory = constructor ?: object : IFragmentConstructor {
                    override fun createFragment(className: String, args: Bundle?): Fragment? = null

                    override fun getName(): String = name
                },
            ).apply {
                this.args = args
            }
        }

        fun fromLocation(location: SubpageLocation): SubpageData {
            val pageDef = IMPageDef.findPageDef(location.name)
            val constructor = pageDef?.pageInfo?.getConstructor()
            // The location's own class-name function is used when it yields a non-empty name for
            // null. Otherwise the page definition's function is used, or one that returns an empty
            // string.
            return SubpageData(
                key = location.key,
                name = location.name,
                parentTabKey = "",
                fragmentClassName = if ((location.fragmentClassName as (Any?) -> String)(null).isNotEmpty())
                    location.fragmentClassName as (Any?) -> String else (pageDef?.pageInfo?.getConstructor()?.getClassNameFunction() as ((Any?) -> String)? ?: { "" }),
                factory = constructor ?: object : IFragmentConstructor {
                    override fun createFragment(className: String, args: Bundle?): Fragment? = null

                    override fun getName(): String = location.name
                }
            ).apply {
                // The saved state becomes the args for the next fragment, and the location's
                // position is carried over.
                args = location.savedState
                position = location.position
            }
        }
    }
}
