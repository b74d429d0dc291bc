package com.belrozo.videobox.conference.context;

/** The group of UI sessions a meeting page belongs to; its ordinal travels in the page's start. */
public enum ZmContextGroupSessionType {
  CONF_NORMAL,
  CONF_PLIST
}
