/*
 * Robolectric tests drive startup from the splash screen to MainActivity. A local HTTP server,
 * installed as the JVM proxy, answers blog URLs from a folder. AsyncTasks run inline, and the main
 * looper is advanced so that delayed work finishes. Each test first clears the static code list,
 * which persists across tests in one process, and stops the server afterwards.
 */
package com.dornelor.UniversalCode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import Util.Codigo;
import Util.Contantes;
import blog.BlogServer;

@RunWith(RobolectricTestRunner.class)
public class UniversalCodeTest {

    private HttpServer blog;

    @Before
    public void setUp() {
        Tab1.item.clear();
        // Runs AsyncTask work synchronously on the calling thread, so background loading completes
        // inside launch().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Stays null in tests that never start a server, such as the no-network and list tests.
        if (blog != null) blog.stop(0);
    }

    private static InitSplashActivity launch() {
        InitSplashActivity splash = Robolectric.buildActivity(InitSplashActivity.class).setup().get();
        // Advances the paused main looper one second, so work posted with up to that delay, like
        // starting the next activity, runs before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return splash;
    }

    private static void assertOpensMain(Activity splash) {
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumes the queued intent, so this null proves exactly one
        // activity was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherLoadsConfigurationAndCodesThenOpensMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(InitSplashActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        // A leftover cache file the launch must delete.
        File cached = new File(app.getCacheDir(), "old");
        assertTrue(cached.createNewFile());

        // Pages under stubs/blog are served through the proxy that start() sets.
        blog = BlogServer.start(new File("stubs/blog"));
        InitSplashActivity splash = launch();

        assertFalse(cached.exists());
        assertTrue(Contantes.ADMOB_FULLSCREEN_ADS);
        assertFalse(Contantes.ADMOB_BANNER_ADS);
        assertTrue(Contantes.STARAPP_FULLSCREEN_ADS);
        assertFalse(Contantes.STARAPP_BANNER_ADS);
        assertEquals("2.1", InitSplashActivity.Version);
        // An entry with an empty code still appears, rendered as "Sony: ".
        assertEquals("[Samsung: 0101, 0202, LG: 0303, Sony: ]", Tab1.item.toString());
        assertOpensMain(splash);

        launch();
        // Relaunching must give the same list, not duplicated entries.
        assertEquals("[Samsung: 0101, 0202, LG: 0303, Sony: ]", Tab1.item.toString());
    }

    @Test
    public void missingPostsStillOpenMain() throws Exception {
        // No post files exist under this path, so every request gets 404; startup must still reach
        // MainActivity with an empty list.
        blog = BlogServer.start(new File("target/no-posts"));
        assertOpensMain(launch());
        assertTrue(Tab1.item.isEmpty());
    }

    @Test
    public void noNetworkShowsDialogAndStays() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null active network info is what Funciones.isNetworkAvailable treats as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        InitSplashActivity splash = launch();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No internet connection", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The splash stays open behind the dialog instead of finishing.
        assertFalse(splash.isFinishing());
        assertTrue(Tab1.item.isEmpty());
    }

    @Test
    public void mainShowsEachCodigo() {
        Tab1.item.add(new Codigo("Samsung", "0101, 0202"));
        Tab1.item.add(new Codigo("Sony", ""));
        // ListFragment's list uses the id android.R.id.list.
        ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.list);

        assertEquals(2, list.getAdapter().getCount());
        // ArrayAdapter fills the simple_list_item_1 TextView with Codigo.toString.
        assertEquals("Samsung: 0101, 0202", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("Sony: ", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
    }
}
