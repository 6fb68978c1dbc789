package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.JobIntentService;

import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.activities.LoginActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sync.DataRepository;
import click.ClickValidator;
import server.EventServer;

/**
 * Base of the app's tests: the event server stand-in on a free port with the app's base URL and image addresses pointed at it, the
 * permissions a person grants at start-up, and the host's part (running the clock and the activities the app starts).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Shared by every test of a class: started once before them and stopped once after.
     */
    protected static EventServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 asks for any free port, so the address is known only after start().
        server = new EventServer(0);
        server.start();
        pointAppAt(server);
    }

    /** Points the app's base URL and image addresses at the given event server (the run command uses it too). */
    public static void pointAppAt(EventServer server) {
        System.setProperty("agm.api.url", server.getBaseUrl());
        // getBaseUrl() must end with a slash, since these paths are appended to it directly.
        System.setProperty("agm.plan.url", server.getBaseUrl() + "register/ext/mobile?e=17&file=plan");
        System.setProperty("agm.splash.url", server.getBaseUrl() + "registration/ext/mobile?e=17&file=splash");
    }

    @AfterClass
    public static void stopServer() throws ReflectiveOperationException {
        server.stop();
        // The repository is also cleared here so the next test class does not start with one bound
        // to this server's address.
        forgetRepository();
    }

    private static void forgetRepository() throws ReflectiveOperationException {
        // The private field is found by name, so renaming it in DataRepository fails every test at
        // set-up.
        Field instance = DataRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Each test starts the app afresh, as a new process would: the statics that hold an earlier application's objects
     * are cleared (the one DataRepository, with its preferences and base URL; JobIntentService's enqueuers, with
     * their JobScheduler; the time of the last click let through, which a clock started afresh would not reach).
     */
    @Before
    public void freshProcess() throws Exception {
        forgetRepository();
        // A private field of androidx's JobIntentService; a library version that renames it fails
        // every test here.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        Field lastClick = ClickValidator.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Setting null only works because the field is an object type; on a primitive long, set
        // would throw.
        lastClick.set(null, null);
    }

    @Before
    public void grantPermissions() {
        // JUnit fixes no order between @Before methods of one class, so this must not depend on
        // freshProcess.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and lets the app's executors work) until the condition holds, 30 s at most. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The limit is wall-clock time, not the looper's clock; each pass moves the looper 50 ms
        // but real time only about 10 ms plus the work.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(50);
        }
    }

    /** Advances the clock by the given time, running what it makes due. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            // The real sleep gives the app's background threads time to run, which advancing the
            // looper clock alone does not.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    protected static <A extends Activity> A launch(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what onCreate and onResume posted before the test looks at the screen.
        idle(100);
        return activity;
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the given type (skipping others) and launches it as the host would. */
    protected static <A extends Activity> A follow(Class<A> type) {
        return launch(type, waitForStarted(type));
    }

    /** Waits for the app to start an activity of the given type, skipping others; returns its intent. */
    protected static Intent waitForStarted(Class<? extends Activity> type) {
        // A one-element array lets the lambda hand the found intent out.
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            Intent intent = nextStarted();
            // Activities of other types started meanwhile are removed from the queue for good; a
            // later call will not see them.
            while (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
                intent = nextStarted();
            }
            next[0] = intent;
            return intent != null;
        });
        return next[0];
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        idle(100);
    }

    /** Signs in through the login screen as a person would; returns the login activity. */
    protected static LoginActivity signIn(String user, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent(app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.editTextUsername)).setText(user);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        click(login, R.id.buttonLogin);
        return login;
    }
}
