package com.belrozo.annotate;

/**
 * The tips the annotation UI shows: page limit reached, edit hint, pick a page, more actions.
 */
public enum AnnoTipType {
    ANNO_CREATE_PAGE_TIP,
    ANNO_EDIT_TIP,
    ANNO_CHECK_TIP,
    ANNO_MORE_TIP
}
