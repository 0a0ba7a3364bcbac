// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal), which no registry here serves. A
// push service is not rebuilt: this keeps what the app gives it and sends nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public static volatile LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;
    public static volatile LOG_LEVEL visualLevel = LOG_LEVEL.NONE;
    public static volatile Context context;
    public static volatile String appId;

    private OneSignal() {}

    public static void setLogLevel(LOG_LEVEL logCat, LOG_LEVEL visual) {
        logCatLevel = logCat;
        visualLevel = visual;
    }

    public static void initWithContext(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
