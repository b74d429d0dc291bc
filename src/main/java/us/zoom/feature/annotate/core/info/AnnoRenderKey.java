/*
 * Immutable value key of five longs, compared field by field.
 */
package us.zoom.feature.annotate.core.info;

public record AnnoRenderKey(long first, long second, long third, long fourth, long fifth) {
}
