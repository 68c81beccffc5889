package com.quavevo.liangla.xiamen.module;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.quavevo.liangla.xiamen.utils.PreferenceStore;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.AppBackend;
import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the screen tests: waiting for the app's requests, a signed-in user, list taps. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper (and its clock, in 50 ms steps) until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle(); // e.g. ButterKnife's click debounce reset
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** FileProvider keeps each authority's folders in a static cache: drop an earlier test's data folder. */
    public static void freshFileProvider() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The next activity the app starts. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String nextStartedClass() throws InterruptedException {
        return nextStarted().getComponent().getClassName();
    }

    /** A user on the stand-in server whose session the app holds, as after a login. */
    @SuppressWarnings("unchecked")
    public static AppBackend.User signIn(StandInServer server, int balance) {
        AppBackend.User u = new AppBackend.User();
        u.phone = "13900000001";
        u.userId = "200001";
        u.userToken = "ut-200001";
        u.loginToken = "lt-200001";
        u.balance = balance;
        ((Map<String, AppBackend.User>) server.state.get("users")).put(u.phone, u);
        PreferenceStore.putString("userid", u.userId);
        PreferenceStore.putString("usertoken", u.userToken);
        PreferenceStore.putString("logintoken", u.loginToken);
        PreferenceStore.saveBoolean("login", true);
        return u;
    }

    /** A finger tap on the row at position. */
    public static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
