package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

/** The create-BO page's name for the breakout-room configs. */
typealias ZmBoConfigs = CreateBoConfigs
