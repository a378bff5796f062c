package com.evranex.sltx.pelmevo11;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.SplashActivity;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.tencent.tmgp.ng.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServers;

/** Starts the app as the launcher does, with the stand-in servers, and waits for its answers. */
public final class TestApp {
    private static final String[] PACKAGES = {"com/melmetor", "com/pelmevo", "com/melteto", "com/tencent/tmgp", "com/evranex"};

    private TestApp() {
    }

    /** Starts the stand-in servers once and points the JVM's proxy settings at them. */
    public static void servers() {
        StandInServers.start();
    }

    /**
     * Clears the app's singletons (static fields) and the Unity messages between tests, then lets
     * the merge SDK read the application's manifest again, as JJYXApplication does at start.
     */
    public static void reset() throws Exception {
        UnityPlayer.messages.clear();
        ClassLoader loader = TestApp.class.getClassLoader();
        File root = new File(loader.getResource("com/melmetor/mergesdk/JJYXSDK.class").toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile();
        for (String pkg : PACKAGES) {
            clear(root, new File(root, pkg), loader);
        }
        Application app = RuntimeEnvironment.getApplication();
        JJYXSDK.getInstance().onAppAttachBaseContext(app, app.getBaseContext());
        JJYXSDK.getInstance().onAppCreate(app);
    }

    private static void clear(File root, File dir, ClassLoader loader) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                clear(root, f, loader);
                continue;
            }
            if (!f.getName().endsWith(".class")) continue;
            String name = root.toURI().relativize(f.toURI()).getPath();
            Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
            for (Field field : c.getDeclaredFields()) {
                int m = field.getModifiers();
                if (!Modifier.isStatic(m) || Modifier.isFinal(m) || field.getType() == String.class) continue;
                if (field.getType().isPrimitive() && field.getType() != boolean.class) continue;
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? false : null);
            }
        }
    }

    /** Runs the main looper while worker threads answer, until cond holds (at most 10 s). */
    public static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting; Unity messages: " + UnityPlayer.messages);
    }

    /** The last message sent to Unity for this method, e.g. "true", or null. */
    public static String sent(String method) {
        String value = null;
        synchronized (UnityPlayer.messages) {
            for (String m : UnityPlayer.messages) {
                if (m.startsWith(method + "(")) value = m.substring(method.length() + 1, m.length() - 1);
            }
        }
        return value;
    }

    /**
     * Launches SplashActivity, lets the splash end, opens the MainActivity it starts, grants
     * READ_PHONE_STATE as a person would and waits for the init answer.
     */
    public static MainActivity startMain() {
        servers();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertTrue(splash.get().isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        grant(main, Manifest.permission.READ_PHONE_STATE, 10);
        waitUntil(() -> sent("InitCallBack") != null);
        return main;
    }

    /** Opens the channel's login screen from the game and logs in there with the typed account. */
    public static ContainerActivity login(MainActivity main, String name, String password) {
        main.login(0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (!ContainerActivity.class.getName().equals(next.getComponent().getClassName()));
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        ((EditText) screen.findViewById(ResourceUtil.getId(screen, "et_account_trl"))).setText(name);
        ((EditText) screen.findViewById(ResourceUtil.getId(screen, "et_password_trl"))).setText(password);
        screen.findViewById(ResourceUtil.getId(screen, "bt_login_trl")).performClick();
        return screen;
    }

    /** Answers a pending permission request with "allow". */
    public static void grant(Activity activity, String permission, int requestCode) {
        answer(activity, permission, requestCode, true);
    }

    /** Answers a pending permission request as the system's dialog does, which ends the request. */
    public static void answer(Activity activity, String permission, int requestCode, boolean allow) {
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(requestCode, new String[]{permission},
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }
}
