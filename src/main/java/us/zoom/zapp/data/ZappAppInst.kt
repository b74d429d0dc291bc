package us.zoom.zapp.data

/**
 * Which app instance a page runs in: the one outside meetings (PT) or the one in a meeting (CONF).
 */
enum class ZappAppInst {
    PT_INST,
    CONF_INST
}
