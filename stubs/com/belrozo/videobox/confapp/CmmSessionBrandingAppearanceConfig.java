/*
 * Stand-in for the native client engine's data on the session branding appearance a meeting's host sets (engine data; the engine
 * can't be had). The project passes it between the engine's calls and reads none of its fields.
 */
package com.belrozo.videobox.confapp;

public class CmmSessionBrandingAppearanceConfig {
}
