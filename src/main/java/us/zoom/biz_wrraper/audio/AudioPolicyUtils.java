/*
 * Reads MDM boolean policy 168 through the holder's provider; both checks return false when no
 * provider is set.
 */
package us.zoom.biz_wrraper.audio;

import unnamed.MdmPolicyHolder;

import us.belrozo.mdm.ZoomMdmPolicyProvider;

public class AudioPolicyUtils {

  public static boolean isAudioPolicyAllowed() {
     ZoomMdmPolicyProvider provider = MdmPolicyHolder.getPolicyProvider();
     // Also requires the policy to be present, unlike isAudioPolicyEnabled.
     return provider != null && provider.hasPolicy(168) && provider.getBooleanPolicy(168);
  }

  public static boolean isAudioPolicyEnabled() {
     ZoomMdmPolicyProvider provider = MdmPolicyHolder.getPolicyProvider();
     return provider != null && provider.getBooleanPolicy(168);
  }
}
