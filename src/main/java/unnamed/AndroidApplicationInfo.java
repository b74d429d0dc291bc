package unnamed;

import android.os.Build;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidApplicationInfo {
    public final String packageName;
    public final String versionName;
    public final String appBuildVersion;
    public final ProcessDetails currentProcessDetails;
    public final ArrayList appProcessDetails;

    public AndroidApplicationInfo(String packageName, String versionName, String appBuildVersion, ProcessDetails currentProcessDetails, ArrayList appProcessDetails) {
        BuilderUtils.validate(versionName, appBuildVersion, Build.MANUFACTURER);
        this.packageName = packageName;
        this.versionName = versionName;
        this.appBuildVersion = appBuildVersion;
        this.currentProcessDetails = currentProcessDetails;
        this.appProcessDetails = appProcessDetails;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndroidApplicationInfo)) {
            return false;
        }
        AndroidApplicationInfo other = (AndroidApplicationInfo) obj;
        String manufacturer = Build.MANUFACTURER;
        return this.packageName.equals(other.packageName) && Intrinsics.areEqual(this.versionName, other.versionName) && Intrinsics.areEqual(this.appBuildVersion, other.appBuildVersion) && Intrinsics.areEqual(manufacturer, manufacturer) && this.currentProcessDetails.equals(other.currentProcessDetails) && this.appProcessDetails.equals(other.appProcessDetails);
    }

    @Override
    public final int hashCode() {
        return this.appProcessDetails.hashCode() + ((this.currentProcessDetails.hashCode() + HashUtils.combine(HashUtils.combine(HashUtils.combine(this.packageName.hashCode() * 31, 31, this.versionName), 31, this.appBuildVersion), 31, Build.MANUFACTURER)) * 31);
    }

    @Override
    public final String toString() {
        return "AndroidApplicationInfo(packageName=" + this.packageName + ", versionName=" + this.versionName + ", appBuildVersion=" + this.appBuildVersion
                + ", deviceManufacturer=" + Build.MANUFACTURER + ", currentProcessDetails=" + this.currentProcessDetails + ", appProcessDetails="
                + this.appProcessDetails + ")";
    }
}
