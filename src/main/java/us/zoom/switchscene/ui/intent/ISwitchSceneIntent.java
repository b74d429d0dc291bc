package us.zoom.switchscene.ui.intent;

/**
 * A request or report sent to the scene view model through its sendUiIntent.
 */
public interface ISwitchSceneIntent {
}
