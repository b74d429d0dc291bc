package us.zoom.feature.annotate.core.inst;

import us.zoom.feature.annotate.core.info.AnnoInstInfo;

/**
 * A render layer of an annotation instance, known by the instance it belongs to.
 */
public interface AnnotateLayer {
    AnnoInstInfo getInfo();
}
