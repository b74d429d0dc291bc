package us.zoom.zmsg.reorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.zmsg.msgapp.MessengerInstance

/**
 * The options of a customize page: their order and which of them are shown. A subclass loads the
 * options of its messaging context as the user last saved them, says how each is shown and
 * whether the user may hide it, and keeps each change the user makes.
 */
abstract class MMCustomOrderViewModel<T> : ViewModel() {

    private val _options = MutableLiveData<List<T>>(emptyList())

    /** The options in their order; a change posts the new list. */
    val options: LiveData<List<T>> = _options

    private val hidden = HashSet<T>()

    private var messengerInst: MessengerInstance? = null

    /** The options as the user last saved them, in their order. */
    protected abstract fun loadOptions(messengerInst: MessengerInstance?): List<T>

    /** The options in their first order, before any change by the user. */
    protected abstract fun defaultOptions(messengerInst: MessengerInstance?): List<T>

    /** Whether the option is hidden as the user last saved it. */
    protected abstract fun isSavedHidden(option: T): Boolean

    /** Whether the option is hidden before any change by the user. */
    protected abstract fun isDefaultHidden(option: T): Boolean

    /** Whether the option always stays shown (the user may move it but not hide it). */
    abstract fun isFixed(option: T): Boolean

    /** The option's title (a string resource). */
    abstract fun getTitleRes(option: T): Int

    /** The option's icon (a drawable resource); 0 for none. */
    abstract fun getIconRes(option: T): Int

    /** Keeps the options' order and the hidden ones. */
    protected abstract fun saveOptions(options: List<T>, hidden: Set<T>)

    /** Loads the options of the messaging context as last saved. */
    fun load(messengerInst: MessengerInstance?) {
        this.messengerInst = messengerInst
        val loaded = loadOptions(messengerInst)
        hidden.clear()
        loaded.filterTo(hidden) { isSavedHidden(it) }
        _options.value = loaded
    }

    fun isShown(option: T): Boolean = option !in hidden

    /** Shows a hidden option or hides a shown one, and keeps it; a fixed option stays shown (false). */
    fun toggle(position: Int): Boolean {
        val option = _options.value?.getOrNull(position) ?: return false
        if (isFixed(option)) {
            return false
        }
        if (!hidden.remove(option)) {
            hidden.add(option)
        }
        changed(_options.value!!)
        return true
    }

    /** Moves the option at [from] to [to], and keeps the new order. */
    fun move(from: Int, to: Int) {
        val list = _options.value?.toMutableList() ?: return
        if (from !in list.indices || to !in list.indices || from == to) {
            return
        }
        list.add(to, list.removeAt(from))
        changed(list)
    }

    /** Puts every option back in its first order and state, and keeps that. */
    fun resetToDefault() {
        val defaults = defaultOptions(messengerInst)
        hidden.clear()
        defaults.filterTo(hidden) { isDefaultHidden(it) }
        changed(defaults)
    }

    private fun changed(list: List<T>) {
        saveOptions(list, hidden)
        _options.value = list
    }
}
