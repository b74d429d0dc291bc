package us.zoom.uicommon.model

/**
 * Fragment transaction model holding all parameters to be used to transact.
 *
 * @property allowStateLoss Perform the commit even if the host activity is saving its state.
 * @property enableAsynchronous Stores and runs itself asynchronously.
 * @property addToBackStack Name associated with a transaction.
 * @property reorderingAllowed Whether the transaction should be allowed to reorder.
 * @property isPrimaryNavigationFragment Whether should be set as the primary navigation fragment.
 * @property isReplaceOp Whether the operation is a replace.
 * @property customAnimations If required custom animation to be applied while navigating from the fragment.
 */
data class TransactionItem(
    val allowStateLoss: Boolean = false,
    val enableAsynchronous: Boolean = true,
    val addToBackStack: String? = null,
    val reorderingAllowed: Boolean = true,
    val isPrimaryNavigationFragment: Boolean = false,
    val isReplaceOp: Boolean = false,
    val customAnimations: Array<out Int>? = null,
)
