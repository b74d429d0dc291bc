package com.belrozo.videobox.fragment.settings.ringtone;

/**
 * The ringtone settings page of one phone extension. No store keeps a ringtone per extension (the
 * engine's per-number ringtone store is created by nothing), so the extension rings with the phone's
 * ringtone and the page sets that one.
 */
public class SettingRingtonePhoneExtLevelConfigFragment extends SettingRingtonePhoneConfigFragment {
}
