/*
 * Carries the install report: device id and app version as passed, a fixed "Android" device type,
 * and the default locale read at construction, such as "en_US".
 */
package com.king.kingchallenge.util.net.model;

import java.util.Locale;

public class InstallEvent {

    private String deviceIdVaquero;
    private String appVersion;
    private String deviceType;
    private String locale;

    public InstallEvent(String deviceIdVaquero, String appVersion) {
        this.deviceIdVaquero = deviceIdVaquero;
        this.appVersion = appVersion;
        this.deviceType = "Android";
        this.locale = Locale.getDefault().toString();
    }

}
