/*
 * Collects app, build and device details and joins them in toString into one multi-line summary
 * for diagnostics.
 */
package com.ixdetra.batterywallpaper.app.support;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class BuildInfo {

    private Context context;

    public BuildInfo(Context context) {
        this.context = context;
    }

    public String getAppName() {
        // Takes the label written directly in the manifest, so it does not follow the device
        // language.
        return context.getApplicationInfo().nonLocalizedLabel.toString();
    }

    public Integer getVersionCode() {
        return 368;
    }

    public String getVersionName() {
        return "2.4.0";
    }

    public String getFlavor() {
        return "prod";
    }

    public String getBuildType() {
        return "release";
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The match is case-sensitive: maker "Acme" with model "Acme X1" gives "Acme X1", model
        // "X1" gives "Acme X1", and maker "acme" with model "Acme X1" gives "acme Acme X1".
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return String.format("%s %s", manufacturer, model);
        }
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }

    @Override
    public String toString() {
        // Version, build type and flavor are joined in that order, e.g. "{App: Name
        // v2.4.0-release-prod (368)," followed by the language and device on indented lines.
        return String.format(
                "{App: %s v%s-%s-%s (%d),\n    Language: %s,\n    Device: %s}",
                getAppName(), getVersionName(),
                getBuildType(), getFlavor(),
                getVersionCode(), getLocale(),
                getDeviceName());
    }
}
