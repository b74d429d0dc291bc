package us.zoom.feature.videoeffects.domain

import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.api.data.AvatarElementItem
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem
import us.zoom.feature.videoeffects.data.AvatarItemStore
import us.zoom.feature.videoeffects.data.avatar.customized.Custom3DAvatarRepository
import us.zoom.feature.videoeffects.ui.avatar.customized.AvatarSelection
import us.zoom.feature.videoeffects.ui.avatar.customized.config.AvatarElementGroup

/**
 * A UseCase responsible to the Custom3DAvatar Editor UI.
 */
internal class CustomizedAvatarUseCase(
  val customizedRepository: Custom3DAvatarRepository,
  val itemStore: AvatarItemStore
) {

  companion object {
    private const val TAG = "ZmCustomized3DAvatarUseCase"
  }

  private var itemSelected = false
  var renderInfo: Long = 0
  var currentSelection: AvatarSelection = AvatarSelection()
    set(selection) {
      // The render info is only rebound when the selection actually changes. It uses the
      // renderInfo held at that moment.
      if (field != selection) {
        field = selection
        bindRenderInfo(renderInfo, selection.getElementCategory())
      }
    }

  /**
   * To check whether the item should be skipped for downloading & applying, i.e. no data will bind on this item.
   * @param item the item to be checked.
   * @return true if the item is None or is the item already downloaded & applied, otherwise, false.
   */
  private fun shouldSkipItem(item: AvatarElementItem) =
    item.isNoneBtn || customizedRepository.isItemDataReady(item)

  /**
   * The item is applied only if the repository's previously selected item still matches type and
   * index. Always returns true.
   */
  fun applyItemAt(
    type: Int, index: Int, renderInfo: Int
  ): Boolean {
    customizedRepository.updateItemData(type, index, renderInfo)
    val item = customizedRepository.getPrevSelectedItem(renderInfo, AvatarElementGroup.DEFAULT)
    if (item.modelProto.id.type == type && item.modelProto.id.index == index) {
      applyItem(item)
    }
    return true
  }

  /**
   * To check whether the item is operable by the Users,
   * i.e. For a certain un-downloaded item, we would not allow user to take any operation to it except download.
   * @param item The element item to be checked.
   * @return true if the item is still downloading by the Service SDK, otherwise, false
   */
  fun isItemOperable(item: AvatarElementItem): Boolean {
    // The None button is never operable. For any other item this reports the repository's
    // downloading state.
    return if (item.isNoneBtn) {
      false
    } else {
      customizedRepository.isItemDownloading(item)
    }
  }

  /**
   * An event triggered by the Avatar Items assembly.
   * So, if the item is valid, downloading & applying is needed for this user interaction.
   * @param item The selected element item.
   */
  fun onSelectItem(item: AvatarElementItem): Boolean {
    LogHelper.d(TAG, "onSelectItem() called, item=$item")
    // Stays true until resetState() clears it.
    itemSelected = true
    with(customizedRepository) {
      saveSelectedElement(item)
      return applyItem(item)
    }
  }

  fun isItemSelected(): Boolean {
    return itemSelected
  }

  fun canDeleteItem(item: AvatarElementItem): Boolean {
    // Currently no any item can be deleted in the Avatar Editor.
    return false
  }

  fun applyRenderInfo(renderInfo: Long) {
    // Rebinds with the current selection's index. The setter skips this when the selection is
    // unchanged, so this call covers a changed renderInfo.
    bindRenderInfo(renderInfo, currentSelection.getElementCategory())
  }

  fun resetState() {
    itemSelected = false
    customizedRepository.clear()
  }

  fun updateSelection(selection: AvatarSelection) {
    val items = customizedRepository.getItemsByCategory()[selection]
    // A missing category and an empty list both count as zero items and trigger a reload for that
    // selection.
    if (items?.size ?: 0 == 0) {
      resetSelection(selection)
    }
  }

  fun applyItem(item: AvatarElementItem): Boolean {
    // None items and items whose data is ready are previewed on the stored renderInfo. They leave
    // itemStore only if the preview succeeds. Other items start downloading, are tracked in
    // itemStore, and report true without any preview.
    return if (shouldSkipItem(item)) {
      val applied = applyOnRender(renderInfo)
      if (applied) {
        itemStore.remove(item)
      }
      applied
    } else {
      customizedRepository.downloadElementItemData(item)
      itemStore.add(item)
      true
    }
  }

  fun applyOnRender(renderInfo: Long): Boolean =
    customizedRepository.previewAvatarElementOnRender(renderInfo)

  fun resetSelection(selection: AvatarSelection) {
    customizedRepository.reloadData(selection)
  }

  fun duplicateAvatar(item: Zm3DAvatarItem): Boolean {
    LogHelper.d(TAG, "duplicateCustomizedAvatar() called, item=$item")
    val ret = customizedRepository.duplicateCustomizedAvatar(item)
    LogHelper.d(TAG, "duplicateCustomizedAvatar() ret = [$ret]")
    return ret
  }

  private fun bindRenderInfo(renderInfo: Long, index: Int) {
    customizedRepository.setCustom3DAvatarActiveLabel(renderInfo, index)
  }

}
