package us.zoom.uicommon.model

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager

/**
 * Navigation item containing all information need for fragment navigation.
 *
 * @property bundle Extra data that will be passed to the fragment navigated to.
 * @property context The context used to initiate the navigation.
 * @property fm The fragment manager handle.
 * @property tag String tag used to identify the item in back stack.
 * @property containerId Identifier of the container this fragment is to be placed in.
 * @property transactionItem Fragment Transaction parameters
 */
data class FragmentNavItem(
    val bundle: Bundle?,
    val context: Context,
    val fm: FragmentManager,
    val tag: String?,
    val containerId: Int = 0,
    val transactionItem: TransactionItem,
)
