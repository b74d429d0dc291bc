package com.belrozo.annotate;

/**
 * The annotation tools; the engine reports the current one by ordinal.
 */
public enum AnnoToolType {
    ANNO_TOOL_TYPE_SPOTLIGHT
}
