/* Stand-in for the maker's view library (not served anywhere), written from its callers. */
package com.youyi.yyviewsdklibrary.Bean;

public class AppBean {
    private final String appName;
    private final String packageName;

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
