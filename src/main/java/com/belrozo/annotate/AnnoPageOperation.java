package com.belrozo.annotate;

/**
 * What the engine did to a whiteboard page; it reports the operation by ordinal.
 */
public enum AnnoPageOperation {
    ANNO_PAGE_OPRATION_ADD,
    ANNO_PAGE_OPRATION_REMOVE,
    ANNO_PAGE_OPRATION_RESTORE
}
