// Stand-in for the Yandex AppMetrica SDK. An analytics service is not rebuilt: this keeps the
// configuration and the tracked application and sends nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    public static volatile YandexMetricaConfig config;
    public static volatile Application trackedApplication;

    private YandexMetrica() {}

    public static void activate(Context context, YandexMetricaConfig activeConfig) {
        config = activeConfig;
    }

    public static void enableActivityAutoTracking(Application application) {
        trackedApplication = application;
    }
}
