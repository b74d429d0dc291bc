/*
 * Decides once per process whether the device can run virtual background, caching the answer in a
 * static tri-state flag. isSupportVB is the public entry point: it requires a GL renderer string
 * and runs detectVbSupport on first use. Detection passes when a stored preference forces it, or
 * when every one of these holds: the OS version check, an arm64 primary ABI, a GPU and SoC
 * allow-list keyed on the renderer string and Build fields, and a total-memory threshold. The
 * version numbers inside GPU and SoC names are extracted with StringUtils.parseGpuNumber.
 */
package us.zoom.component.blbase.blcore.utils;

import android.os.Build;

import com.belrozo.videobox.common.DeviceInfoHelper;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;

// Device capability checks, such as virtual background support
public final class DeviceCapabilityUtils {

  public static final DeviceCapabilityUtils instance = new DeviceCapabilityUtils();
  public static final int DEFAULT_SIZE = 8;
  private static final String TAG = "ZmDeviceCapabilityUtils";
  private static final String FORCE_VIDEO_EFFECTS_KEY = "forceVideoEffects";
  private static final String ARM64_ABI = "arm64-v8a";
  /**
   * -1 means not detected yet, 1 supported, 0 unsupported.
   */
  private static int deviceSupportVbFlag = -1;

  private DeviceCapabilityUtils() {
  }

  private void detectVbSupport() {
    boolean isForce = PreferenceUtil.readBooleanValue(FORCE_VIDEO_EFFECTS_KEY, false);
    // The preference overrides every hardware check below.
    if (isForce) {
      deviceSupportVbFlag = 1;
      return;
    }
    // The && chain short-circuits, so later checks, including the logging inside isChipSupportVB2,
    // run only when earlier ones pass.
    deviceSupportVbFlag = ZmOsUtils.isAtLeastO() && isArm64Device() && isChipSupportVB2()
        && hasEnoughMemory() ? 1 : 0;
  }

  private boolean isArm64Device() {
    String[] supportedAbis = Build.SUPPORTED_ABIS;
    String primaryAbi = null;
    if (supportedAbis != null) {
      String[] nonEmptyAbis = supportedAbis.length > 0 ? supportedAbis : null;
      if (nonEmptyAbis != null) {
        // Only the first, preferred ABI is compared; a device also listing arm64 further down
        // still fails.
        primaryAbi = nonEmptyAbis[0];
      }
    }
    if (primaryAbi == null) {
      return false;
    }
    return ARM64_ABI.equals(primaryAbi);
  }

  private boolean isChipSupportVB2() {
    String gpuRender = DeviceInfoHelper.getGlRenderer();
    if (gpuRender != null) {
      int cpuNumber = DeviceInfoHelper.getCpuCoreCount();
      LogHelper.log(TAG, "gpuVersion=" + StringUtils.safeString(gpuRender), new Object[0]);
      LogHelper.log(TAG, "cpuCoreNumber=" + cpuNumber, new Object[0]);
      String board = Build.BOARD;
      LogHelper.log(TAG, "Build.BOARD=" + board, new Object[0]);
      String hardware = Build.HARDWARE;
      LogHelper.log(TAG, "Build.HARDWARE=" + hardware, new Object[0]);
      // Fewer than 4 cores or an empty renderer string fails without any name checks.
      if (cpuNumber >= 4 && gpuRender.length() != 0) {
        String gpuLowerMaleoon = gpuRender.toLowerCase(Locale.getDefault());
        if (StringsKt.contains(gpuLowerMaleoon, "maleoon", false)) {
          LogHelper.log(TAG, "isChipSupportVB() return true, GPU is Maleoon", new Object[0]);
          return true;
        }
        String gpuLowerImmortalis = gpuRender.toLowerCase(Locale.getDefault());
        if (StringsKt.contains(gpuLowerImmortalis, "immortalis", false)) {
          LogHelper.log(TAG, "isChipSupportVB() return true, GPU is Immortalis", new Object[0]);
          return true;
        }
        String gpuLowerAngle = gpuRender.toLowerCase(Locale.getDefault());
        if (StringsKt.contains(gpuLowerAngle, "angle", false)) {
          LogHelper.log(TAG, "isChipSupportVB() return true, GPU is angle", new Object[0]);
          return true;
        }
        String gpuLowerXclipse = gpuRender.toLowerCase(Locale.getDefault());
        if (StringsKt.contains(gpuLowerXclipse, "xclipse", false)) {
          int xclipseNumber = StringUtils.parseGpuNumber(gpuRender);
          LogHelper.log(TAG, "isChipSupportVB() called, GPU is xclipse " + xclipseNumber,
              new Object[0]);
          // Xclipse passes from 920 upward; for example 920 passes and 910 fails.
          if (xclipseNumber < 920) {
            return false;
          } else {
            return true;
          }
        }
        String gpuLowerAdreno = gpuRender.toLowerCase(Locale.getDefault());
        if (StringsKt.contains(gpuLowerAdreno, "adreno", false)) {
          int adrenoNumber = StringUtils.parseGpuNumber(gpuRender);
          LogHelper.log(TAG, "isChipSupportVB() called, GPU is adreno " + adrenoNumber,
              new Object[0]);
          // Adreno passes when its number is exactly 540 or at least 615, then reaches the final
          // return true; 610 fails and 618 passes.
          if (adrenoNumber != 540 && adrenoNumber < 615) {
            return false;
          }
        } else {
          String gpuLowerMali = gpuRender.toLowerCase(Locale.getDefault());
          // Renderers that match none of maleoon, immortalis, angle, xclipse, adreno or mali are
          // rejected.
          if (!StringsKt.contains(gpuLowerMali, "mali", false)) {
            return false;
          }
          // The Mali model is taken from the first "G" or "g" followed by digits, such as "G76" in
          // "Mali-G76 MC4".
          Matcher matcher = Pattern.compile("[gG][0-9]+").matcher(gpuRender);
          if (!matcher.find()) {
            return false;
          }
          int maliNumber = StringUtils.parseGpuNumber(matcher.group());
          LogHelper.log(TAG, "isChipSupportVB() called, GPU is mali G" + maliNumber, new Object[0]);
          // Mali above G76 skips this block and passes; below G72 it falls to the return false
          // below; G72 to G76 is decided by the SoC name.
          if (maliNumber <= 76) {
            if (maliNumber >= 72) {
              String[] socNames = new String[]{board, hardware};
              // Checks Build.BOARD, then Build.HARDWARE; the first name matching exynos, kirin or
              // mt decides the result, and a name matching none of these moves on to the next.
              for (int index = 0; index < 2; index++) {
                String socName = socNames[index];
                String socLowerExynos = socName.toLowerCase(Locale.getDefault());
                if (StringsKt.contains(socLowerExynos, "exynos", false)) {
                  int socNumber = StringUtils.parseGpuNumber(socName);
                  // Exynos minimum depends on the size range of the parsed number: under 1000
                  // needs 990, 1000 to 1999 needs 1080, 2000 to 2999 needs 2100, anything higher
                  // needs 9810; if parsing gives 2100 the device passes.
                  if (socNumber < 1000) {
                    return socNumber >= 990;
                  } else if (socNumber < 2000) {
                    return socNumber >= 1080;
                  } else if (socNumber < 3000) {
                    return socNumber >= 2100;
                  } else {
                    return socNumber >= 9810;
                  }
                } else {
                  String socLowerKirin = socName.toLowerCase(Locale.getDefault());
                  if (StringsKt.contains(socLowerKirin, "kirin", false)) {
                    int kirinNumber = StringUtils.parseGpuNumber(socName);
                    if (kirinNumber >= 980) {
                      return true;
                    } else {
                      return false;
                    }
                  } else {
                    String socLowerMt = socName.toLowerCase(Locale.getDefault());
                    if (StringsKt.startsWith(socLowerMt, "mt", false)) {
                      int mtNumber = StringUtils.parseGpuNumber(socName);
                      // The three bounds together accept only 6885 to 6999; 6893 passes, and 6785
                      // and 7000 fail.
                      if (mtNumber >= 6000 && mtNumber < 7000 && mtNumber >= 6885) {
                        return true;
                      } else {
                        return false;
                      }
                    } else {
                      String socLowerOriole = socName.toLowerCase(Locale.getDefault());
                      // Names starting with oriole or raven pass without a number check.
                      if (StringsKt.startsWith(socLowerOriole, "oriole", false)) {
                        return true;
                      } else {
                        String socLowerRaven = socName.toLowerCase(Locale.getDefault());
                        if (StringsKt.startsWith(socLowerRaven, "raven", false)) {
                          return true;
                        }
                      }
                    }
                  }
                }
              }
            }
            // Reached for Mali below G72, or when neither SoC name matched any known family.
            return false;
          }
        }
        return true;
      }
    }
    return false;
  }

  private boolean hasEnoughMemory() {
    int totalMemSize = DeviceInfoHelper.getTotalMemory();
    LogHelper.log(TAG, "totalMemSize=" + totalMemSize, new Object[0]);
    // The total from DeviceInfoHelper.getTotalMemory must be at least 3145728 in that method's
    // unit.
    return totalMemSize >= 3145728;
  }

  public boolean isVbDisabled() {
    return false;
  }

  public boolean isSupportVB() {
    // Off the main thread the state is reported but the check still proceeds.
    if (!AppVersionUtil.isMainThread()) {
      ErrorReporter.reportIllegalThreadState("called from wrong thread");
    }
    String gpuRender = DeviceInfoHelper.getGlRenderer();
    // A null renderer returns false before the cached flag is read, so even the forced preference
    // cannot enable support here.
    if (gpuRender == null) {
      return false;
    }

    if (deviceSupportVbFlag == -1) {
      detectVbSupport();
      LogHelper.log(TAG,
          "isSupportVB called, sDeviceSupportVBFlag=" + deviceSupportVbFlag, new Object[0]);
    }

    return deviceSupportVbFlag == 1;
  }
}
