package us.zoom.core.interfaces;

/** Marks a span of the SDK's own (as opposed to the platform's), so it can be found among a text's spans. */
public interface ICustomSpan {
}
