package us.zoom.component.sdk.meetingsdk.api.uiManagement

/**
 * The UI-management area of the service container.
 */
interface UICtrl {
    fun getUiNative(): UiManagementApi
}
