/*
 * Holds a display name and a package name, both set once by the constructor; with no setters, a
 * bean never changes afterwards.
 */
package com.alvenor.mlvoice.Domain;

/**
 * An installed app, carried by List&lt;AppBean&gt; events.
 */
public class AppBean {
    private String appName;
    private String packageName;

    public AppBean(String appName, String packageName) {
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
