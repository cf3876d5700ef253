package com.zalrelin.tv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braterix.splib.SPManger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.yanzhenjie.nohttp.NoHttp;

import butterknife.internal.DebouncingOnClickListener;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host's part for the job tests: the backend stand-in, the app's start from its launcher, the
 * activities the app asks for started as the system would, and waits on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected static BackendServer server;
    private static final List<ActivityController<?>> started = new ArrayList<>();
    private static final List<Activity> created = new ArrayList<>();

    /** Keeps every activity of a test, also those a test builds itself, to end it with the test. */
    @Before
    public void startProcess() {
        app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    /** Runs in the sandbox before YbApplication.onCreate: the same fields the test-host box sets. */
    @BeforeClass
    public static void pointAppAtBackend() {
        server = BackendServer.start();
        Url.HOST = server.url();
        Url.ON_LINE_HOST = server.url();
        Url.TEST_WEB_HOST = server.url();
    }

    /**
     * A new process would start with fresh statics; Robolectric keeps one class loader, so the
     * statics that a start sets once, the event buses' listeners and ButterKnife's click guard are
     * reset after each test (each test class runs in its own JVM).
     */
    @After
    public void endProcess() throws Exception {
        answerRequests();
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the app itself
            }
        }
        started.clear();
        // windows left by the app's screens would still lay out, and load images, in the next test
        for (Activity a : created) {
            if (a.getWindow().getDecorView().isAttachedToWindow()) a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
        }
        created.clear();
        answerRequests();
        ((Map<?, ?>) field(RxBus.class, "mProcessors").get(RxBus.get())).clear();
        reset(EventBus.class, "defaultInstance", null);
        reset(DebouncingOnClickListener.class, "enabled", true);
        Glide.tearDown();
        reset(ViewTarget.class, "tagId", null);
        reset(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        reset(App.class, "user", null);
        reset(App.class, "userRead", false);
        ((Map<?, ?>) field(SPManger.class, "spMap").get(null)).clear();
    }

    /**
     * Lets the requests on their way answer on the main looper, as they would in the process:
     * otherwise their answers reach the next test's screens and session.
     */
    protected static void answerRequests() throws Exception {
        AtomicInteger running = (AtomicInteger) field(NoHttp.class, "RUNNING").get(null);
        do {
            waitUntil("the requests on their way", () -> running.get() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (running.get() > 0);
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void reset(Class<?> cls, String name, Object value) throws Exception {
        field(cls, name).set(null, value);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity, as a tap on the app's icon does. */
    protected static Activity launch() {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            started.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the next activity the app asked for (null when it asked for none). */
    protected static Activity startNext() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /**
     * Waits until the app asks for one of its activities, then starts it as the system would; the
     * system's screens (a permission request) and other apps' are passed over.
     */
    protected static Activity startNextWhenAsked() {
        Intent[] next = new Intent[1];
        waitUntil("an activity to be started", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return start(next[0]);
    }

    /** Logs in by SMS code on the quick-login screen, as a user does; a new phone registers. */
    protected static void login(String phone) {
        Activity screen = start(new Intent(app(), QuickLoginActivity.class));
        ((EditText) screen.findViewById(R.id.et_quick_phone_number)).setText(phone);
        tap(screen.findViewById(R.id.btn_get_quick_code));
        waitUntil("the SMS code", () -> server.lastCode(phone) != null);
        ((EditText) screen.findViewById(R.id.et_quick_phone_code)).setText(server.lastCode(phone));
        tap(screen.findViewById(R.id.btn_quick_login));
        waitUntil("the login", App::isLogin);
    }

    /** Taps a tab of the home screen once the version answer has given its pager the pages (a tab tapped before is not taken). */
    protected static void tapHomeTab(Activity home, int tab) {
        waitUntil("the home pages", () -> ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter() != null);
        tap(((ViewGroup) home.findViewById(R.id.layout_home)).getChildAt(tab));
    }

    /** A tap, then the main looper runs (ButterKnife drops a second tap until it has). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds, for at most twenty seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first fragment of this class in the activity, also one nested in another. */
    protected static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        return find(((FragmentActivity) a).getSupportFragmentManager().getFragments(), cls);
    }

    private static <T extends Fragment> T find(List<Fragment> list, Class<T> cls) {
        for (Fragment f : list) {
            if (cls.isInstance(f)) return cls.cast(f);
            T t = find(f.getChildFragmentManager().getFragments(), cls);
            if (t != null) return t;
        }
        return null;
    }

    /** The shown TextView under a view whose trimmed text is this one, or null. */
    protected static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
