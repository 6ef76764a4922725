/*
 * Initializes the Audience Network SDK through reflection, looking its classes and methods up by
 * name. The listener based init API is tried first, with the debug settings turned on when asked.
 * If that API is absent, the older initialize(Context) call is used. The child directed setting
 * from ADGSettings and a mediation service name are then passed to AdSettings. The nested handler
 * b backs the init listener proxy and only logs its callbacks.
 */
package com.socdm.d.adgeneration.mediation;

import android.content.Context;

import com.socdm.adgeneration.ADGSettings;
import com.socdm.d.adgeneration.utils.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class a {
    static void a(Context context, boolean isDebug) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            Class<?> audienceNetworkAds = Class.forName("com.facebook.ads.AudienceNetworkAds");
            try {
                boolean isInitialized = (Boolean) audienceNetworkAds.getMethod("isInitialized", Context.class).invoke(null, context);

                // Init is skipped when the SDK reports it is already initialized, but the child
                // directed and mediation service steps below still run.
                if (!isInitialized) {
                    if (isDebug) {
                        Class<?> adSettings = Class.forName("com.facebook.ads.AdSettings");
                        adSettings.getMethod("turnOnSDKDebugger", Context.class).invoke(null, context);
                        adSettings.getMethod("setDebugBuild", boolean.class).invoke(null, true);
                    }

                    Class<?> initListenerClass = Class.forName("com.facebook.ads.AudienceNetworkAds$InitListener");
                    // A dynamic proxy stands in for the InitListener interface, which is only
                    // known by name, and every call on it goes to b.
                    Object initListenerProxy = Proxy.newProxyInstance(
                            initListenerClass.getClassLoader(),
                            new Class[]{initListenerClass},
                            new b());
                    Object initSettingsBuilder = audienceNetworkAds.getMethod("buildInitSettings", Context.class).invoke(null, context);
                    Object builderWithInitListener = initSettingsBuilder.getClass().getMethod("withInitListener", initListenerClass).invoke(initSettingsBuilder, initListenerProxy);
                    builderWithInitListener.getClass().getMethod("initialize").invoke(builderWithInitListener);
                }
            } catch (NoSuchMethodException | ClassNotFoundException |
                    IllegalAccessException | InvocationTargetException e) {
                // Any reflective failure on the builder path, a missing InitListener class
                // included, falls back to the static initialize(Context), and failures there are
                // only printed.
                try {
                    audienceNetworkAds.getMethod("initialize", Context.class).invoke(null, context);
                } catch (InvocationTargetException | IllegalAccessException |
                        NoSuchMethodException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (ClassNotFoundException e) {
            // Only a missing AudienceNetworkAds class lands here. The steps below still run, and
            // if AdSettings is missing too, their Class.forName throws ClassNotFoundException to
            // the caller.
            LogUtils.w("Failed to initialize the audience network. If the version is lower than 5.3, please upgrade it.");
        }

        if (ADGSettings.isSetChildDirected()) {
            Class<?> adSettings = Class.forName("com.facebook.ads.AdSettings");
            try {
                // setMixedAudience is tried first, and on NoSuchMethodException the older
                // setIsChildDirected gets the same value. Other reflective exceptions propagate.
                adSettings.getMethod("setMixedAudience", boolean.class).invoke(null, ADGSettings.isChildDirectedEnabled());
                Object isMixedAudience = adSettings.getMethod("isMixedAudience").invoke(null);
                LogUtils.d("AdSettings.isMixedAudience = " + isMixedAudience);
            } catch (NoSuchMethodException e) {
                adSettings.getMethod("setIsChildDirected", boolean.class).invoke(null, ADGSettings.isChildDirectedEnabled());
                Object isChildDirected = adSettings.getMethod("isChildDirected").invoke(null);
                LogUtils.d("AdSettings.isChildDirected() = " + isChildDirected);
            }
        }

        Class<?> adSettings = Class.forName("com.facebook.ads.AdSettings");
        try {
            // A missing setMediationService is only logged, while other reflective exceptions
            // propagate to the caller.
            adSettings.getMethod("setMediationService", String.class).invoke(null, "SUPERSHIP_2.23.0");
            LogUtils.d("AdSettings.setMediationService = " + "SUPERSHIP_2.23.0");
        } catch (NoSuchMethodException e) {
            LogUtils.e("AdSettings.setMediationService = ", e);
        }
    }

    /**
     * Logs the callbacks of the Audience Network init listener.
     */
    private static class b implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method,
                             Object[] args) {
            try {
                String methodName = method.getName();
                LogUtils.d(String.format("%s called.", methodName));
                // For onInitialized, each argument is read as an InitResult and its message is
                // logged. Reflective failures are printed, and every call returns null.
                if (methodName.equals("onInitialized")) {
                    for (Object arg : args) {
                        Class<?> mInitResults = Class.forName("com.facebook.ads.AudienceNetworkAds$InitResult");
                        Object msg = mInitResults.getMethod("getMessage").invoke(arg);
                        String mMsg = (String) msg;
                        LogUtils.d(mMsg);
                    }
                }
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException |
                    NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
