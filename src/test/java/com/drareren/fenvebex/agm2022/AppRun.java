package com.drareren.fenvebex.agm2022;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.drareren.fenvebex.agm2022.activities.GDPRActivity;
import com.drareren.fenvebex.agm2022.activities.LoginActivity;
import com.drareren.fenvebex.agm2022.activities.MainActivity;
import com.drareren.fenvebex.agm2022.activities.splash.FirstSplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.EventServer;
import testing.AppTest;

/**
 * The run command: starts the event server, launches the app from its launcher under Robolectric (the host), lets the
 * clock run through the start-up screens of a first and a second start, saves a PNG of each screen reached in
 * target/screens and prints which activity shows. On the GDPR screen it ticks and accepts the notice; on the login
 * screen it signs in when -Drun.user and -Drun.password are given. Run: bash build.sh test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        EventServer server = new EventServer(0);
        server.start();
        // Done before any activity starts, so the app talks to this server.
        AppTest.pointAppAt(server);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so no permission prompt halts the walk through the screens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        File screens = new File("target/screens");
        screens.mkdirs();
        String user = System.getProperty("run.user");
        // The first start (consent, sign-in), then a second one, which shows the event's splash image
        for (int start = 0, step = 1; start < 2; start++) {
            Activity activity = show(Robolectric.buildActivity(FirstSplashActivity.class).setup().get(), screens, step++);
            // Up to 40 rounds of 500 ms per screen; the count restarts on each new screen.
            for (int idle = 0; idle < 40; idle++) {
                if (activity instanceof GDPRActivity) {
                    click(activity, R.id.privacy_check);
                    click(activity, R.id.acceptButton);
                } else if (activity instanceof LoginActivity && user != null) {
                    ((EditText) activity.findViewById(R.id.editTextUsername)).setText(user);
                    ((EditText) activity.findViewById(R.id.editTextPassword)).setText(System.getProperty("run.password"));
                    click(activity, R.id.buttonLogin);
                    // Signs in once only; a later login screen is left as it is.
                    user = null;
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                // Gives background threads real time, since idleFor only runs the main looper.
                Thread.sleep(50);
                // Robolectric records started activities without building them, so each one is
                // built here from its intent.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    activity = show(Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                            .setup().get(), screens, step++);
                    idle = 0;
                }
                // Ten quiet rounds (5 s) on the home screen end this start.
                if (activity instanceof MainActivity && idle > 10) {
                    break;
                }
            }
        }
        server.stop();
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing view is skipped, so a screen without that id does not stop the run.
        if (view != null) {
            view.performClick();
        }
    }

    private static Activity show(Activity activity, File screens, int step) throws Exception {
        // Lets layout and posted work run before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has size 0, which Bitmap.createBitmap rejects, so fall back to
        // 480 by 800.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example 03-LoginActivity.png; the zero-padded step keeps the files in the order
        // reached.
        File file = new File(screens, String.format("%02d-%s.png", step, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("showing: " + activity.getClass().getName() + " -> " + file);
        return activity;
    }
}
