package us.zoom.libtools.helper;

import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One piece of a parsed template: fixed text or a named placeholder.
 */
interface TemplateSegment {
    @NonNull
    String resolve(@Nullable Map<String, String> parameters);
}
