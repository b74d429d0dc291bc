package us.zoom.component.sdk.meetingsdk.api.render;

/**
 * The renderer of shared content, addressed like the video renderer: by conference instance and render ID.
 */
public interface ShareRenderNative extends MeetingRenderer {
}
