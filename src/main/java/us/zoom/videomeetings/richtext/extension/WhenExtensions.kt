package us.zoom.videomeetings.richtext.extension

/**
 * The value itself; used after a `when` on a sealed type, so that the compiler checks that every
 * case is handled.
 */
val <T> T.safe: T
    get() = this
