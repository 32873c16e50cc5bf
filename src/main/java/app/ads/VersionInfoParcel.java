/*
 * Version record that builds an SDK version string from major and minor numbers and build flags,
 * and writes its fields to a Parcel; CREATOR supplies the reading side.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import dh.a_2;
import dh.c_2;

public final class VersionInfoParcel extends a_2 {
    public static final Parcelable.Creator<VersionInfoParcel> CREATOR = new VersionInfoParcelCreator();
    public String versionName;
    public int major;
    public int minor;
    public boolean isReleaseBuild;
    public boolean isTestBuild;

    public VersionInfoParcel(int major, int minor, boolean isReleaseBuild) {
        this(major, minor, isReleaseBuild, false, false);
    }

    /**
     * The third argument becomes the release flag, and the custom-build flag is always false.
     */
    public VersionInfoParcel(int major, int minor, boolean isDebug, boolean isTestMode) {
        this(major, minor, isDebug, false, isTestMode);
    }

    /**
     * The last version component is 0 for a release build, otherwise 2 for a custom build,
     * otherwise 1; major 12, minor 4, not release, custom gives "afma-sdk-a-v12.4.2".
     */
    public VersionInfoParcel(int major, int minor, boolean isReleaseBuild, boolean isCustomBuild, boolean isTestBuild) {
        this(new StringBuilder("afma-sdk-a-v").append(major).append(".").append(minor)
                .append(".").append(isReleaseBuild ? "0" : isCustomBuild ? "2" : "1").toString(), major, minor,
                isReleaseBuild, isTestBuild);
    }

    VersionInfoParcel(String versionName, int major, int minor, boolean isReleaseBuild, boolean isTestBuild) {
        this.versionName = versionName;
        this.major = major;
        this.minor = minor;
        this.isReleaseBuild = isReleaseBuild;
        this.isTestBuild = isTestBuild;
    }

    /**
     * Uses the same number for major and minor and marks the build as release, so the string ends
     * in ".0".
     */
    public static VersionInfoParcel currentVersion() {
        return new VersionInfoParcel(12451000, 12451000, true);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int a = c_2.a(parcel);
        c_2.F(parcel, 2, this.versionName, false);
        c_2.u(parcel, 3, this.major);
        c_2.u(parcel, 4, this.minor);
        c_2.g(parcel, 5, this.isReleaseBuild);
        c_2.g(parcel, 6, this.isTestBuild);
        c_2.b(parcel, a);
    }
}
