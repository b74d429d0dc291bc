package com.belrozo.videobox.fragment.settings.ringtone;

/**
 * The phone's ringtone settings page. Phone calls ring with the same ringtone as the other incoming
 * calls (the main service's ring reads getRingtoneUri), so the page is the ringtone settings page:
 * its row opens the picker and the choice is kept in the preferences.
 */
public class SettingRingtonePhoneConfigFragment extends SettingRingtoneConfigFragment {
}
