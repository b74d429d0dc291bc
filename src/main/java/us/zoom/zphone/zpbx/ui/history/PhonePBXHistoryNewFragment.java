package us.zoom.zphone.zpbx.ui.history;

import us.zoom.zphone.zpbx.ui.PhonePBXHistoryFragment;

/**
 * The phone tab's call history page for accounts on the new call history (the call log service,
 * PhoneConfig.isNewCallHistoryEnabled): PhonePbxPagerAdapter shows it in place of
 * PhonePBXHistoryFragment. It lists, selects and calls back the account's calls as that page does.
 */
public class PhonePBXHistoryNewFragment extends PhonePBXHistoryFragment {
}
