/*
 * Stand-in for the native client engine's data on the simplified consent notice a meeting shows before recording or transcribing (engine data; the engine
 * can't be had). The project passes it between the engine's calls and reads none of its fields.
 */
package com.belrozo.videobox.confapp;

public class SimplifiedConsentNoticeInfo {
}
