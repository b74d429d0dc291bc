package us.zoom.presentmode.viewer.usecase

/**
 * A use case of the present mode viewer that keeps the extension unit (what is drawn over the
 * shared content) in step with the share.
 */
interface ExtensionUseCase
