package com.velvevel.talk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import com.torlarex.domaincheck.DomainConfig;
import com.torlarex.networklib.BackendApi;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.backendstandin.BackendStandIn;
import com.velvevel.talk.backendstandin.BranchStandIn;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.pojos.enums.OnboardingStep;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Runs the app" on the JVM: starts the manifest's LAUNCHER activity under Robolectric
 * (no emulator/SDK here), lets the main looper idle, and renders the window to a PNG.
 * Not a *Test class, so surefire skips it; start it with
 *   mvn -q test-compile exec:exec -Pstart
 * The app's API is the backend stand-in (stubs/.../backendstandin), started here on this machine
 * and set as the app's primary domain, its static-resources host and the Engage in-app API. Start options: -Dstart.user / -Dstart.password store a
 * seeded user's credentials as the login screen does (the app then signs in again at its start),
 * and -Dstart.onboarded=true also stores the onboarding as finished; -Dstart.link opens the app with
 * that link (a VIEW intent) instead of from the launcher. The Branch SDK's link service is the Branch
 * stand-in (stubs/.../backendstandin/BranchStandIn), started here too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> { System.err.println(f.getTrace()); });
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void noDomainLookup() {
        DomainConfig.getInstance().setCheckAllowed(false);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // A device's clock reads now; Robolectric's starts near 1970 (the framework's dates, such as DateUtils.isToday, read it).
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // Every device has an ANDROID_ID (the game's device token carries it); Robolectric has none.
        android.provider.Settings.Secure.putString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4");
        String api = BackendStandIn.start();
        BackendApi.getInstance().getConfig().setPrimaryDomain(api);
        BackendApi.getInstance().getConfig().setGiphyUrl(api);
        BackendApi.getInstance().getConfig().setSecondaryDomain(api + "/static/offline_websites.json");
        com.velvevel.engage.domain.EngageNotifier.getInstance().setBaseUrl(api + "/public/");
        System.out.println("backend stand-in: " + api);
        // The Branch SDK's link service: the stand-in answers the referral screen's session.
        System.out.println("Branch stand-in: " + BranchStandIn.start());
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            String password = System.getProperty("start.password", "");
            AppStorage.getInstance().getClearableSecurePrefsStore().setString("username", user);
            AppStorage.getInstance().getClearableSecurePrefsStore().setString("password", password);
            // The store writes on its own executor; the application's start then reads the credentials back.
            waitFor(() -> user.equals(AppStorage.getInstance().getClearableSecurePrefsStore().readString("username", null))
                    && password.equals(AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null)), 10000);
            AppContainer.getInstance().initialize((android.app.Application) ctx);
            if (Boolean.getBoolean("start.onboarded")) {
                AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.CONTACTS_PERMISSIONS);
                AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(null);
            }
        }
        // The manifest's content providers start as the system starts them (Robolectric leaves them out).
        for (android.content.pm.ProviderInfo provider : ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider((Class<? extends android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // -Dstart.link: the app opened with a link instead, at the screen whose filter takes it.
        String link = System.getProperty("start.link", "");
        if (!link.isEmpty()) {
            launch = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).setPackage(ctx.getPackageName());
            launch.setClassName(ctx, ctx.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        }
        System.out.println("launcher intent: " + launch);
        Class<? extends Activity> cls =
            (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // The launcher forwards (sign-in, onboarding) and finishes itself; follow it as a device would.
        Activity a = null;
        for (int hop = 0; hop < 5 && cls != null; hop++) {
            org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, launch).create();
            a = c.get();
            if (!a.isFinishing()) c.start().postCreate(null).resume().visible();
            // The service a screen asks for is created as the system would; with stored credentials it signs in.
            Intent service = org.robolectric.Shadows.shadowOf((android.app.Application) ctx).getNextStartedService();
            if (service != null && WoowService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(WoowService.class, service).create().startCommand(0, 1);
                LoginManager login = AppContainer.getInstance().getUserCache();
                waitFor(login::isFullyLoggedIn, 30000);
                System.out.println("signed in: " + login.isFullyLoggedIn());
            }
            // The referral screen forwards once the Branch session answers.
            if (a instanceof com.velvevel.talk.activities.ReferralPreloadActivity) waitFor(a::isFinishing, 10000);
            if (!a.isFinishing()) break;
            launch = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
            System.out.println(cls.getSimpleName() + " forwarded to " + launch);
            cls = launch == null ? null : (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        }
        waitFor(() -> false, 1000);
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        String out = System.getProperty("app.screenshot", "target/launcher.png");
        try (FileOutputStream fo = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, fo); }
        System.out.println("started " + cls.getName() + ", window " + root.getWidth() + "x" + root.getHeight() + " -> " + out);
    }

    /** Lets the main looper run until the condition holds or the time is up. */
    private static void waitFor(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The app's clock moves on as the time passes (its lists redraw on delayed updates).
            org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
