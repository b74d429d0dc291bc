package us.zoom.zphone.zpsi.ui;

/**
 * The phone tab's page for a plain SIP (partner PBX) line without an Avaya or Mitel service: the
 * partner PBX page with its two history pages.
 */
public class PhoneCallFragment extends PSIPhoneCallFragment {
}
