/*
 * Walks the launch chain from the first splash screen through consent, login, SMS verification and
 * home, plus logout and the login screen's background colour. Each test sets its starting state by
 * writing preferences (markAccepted, saveLogin) or by signing in. It then launches a screen and
 * follows each started screen in turn. Outcomes are read from the stored sign hash, from
 * FirebaseAuth and from whether any further screen was started. A null sign hash means nobody is
 * signed in.
 */
package com.drareren.fenvebex.agm2022.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareren.fenvebex.agm2022.K4App;
import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.activities.splash.FirstSplashActivity;
import com.drareren.fenvebex.agm2022.activities.splash.SplashActivity;
import com.drareren.fenvebex.agm2022.activities.splash.ThirdSplashActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.LoginMode;
import app.model.AppSettings;
import app.prefs.PreferenceStore;
import app.resource.LoadState;
import io.realm.Realm;
import testing.AppTest;

/** Start-up and sign-in: splash screens, GDPR, login, SMS verification, logout. */
public class StartupTest extends AppTest {

    private static PreferenceStore prefs() {
        // A new store handle on each call, so every read sees what the app last wrote.
        return PreferenceStore.factory.create(app());
    }

    private static String signHash() {
        // Null when no sign-in is stored.
        return prefs().settingsPreferences().getString(PreferenceStore.SettingsField.SIGNHASH.get(), null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void freshInstallShowsSplashThenGdprThenLogin() {
        launch(FirstSplashActivity.class, new Intent(app(), FirstSplashActivity.class));
        follow(SplashActivity.class);
        GDPRActivity gdpr = follow(GDPRActivity.class);
        // Accepting without ticking the privacy box must start nothing.
        click(gdpr, R.id.acceptButton);
        assertNull("accepted without the tick", nextStarted());
        click(gdpr, R.id.privacy_check);
        click(gdpr, R.id.acceptButton);
        // Consent is stored in the abstracts preferences under the GDPR field as the text "gdpr".
        assertEquals("gdpr", prefs().abstractsPreferences().getString(PreferenceStore.AbstractsField.GDPR.get(), null));
        // After fresh consent the login screen opens in NORMAL mode.
        assertEquals(LoginMode.NORMAL, follow(LoginActivity.class).getIntent().getSerializableExtra("key-login-type"));
    }

    @Test
    public void signingInOpensHome() {
        signIn("anna", "anna2022");
        follow(MainActivity.class);
        // The hash returned for this account is stored on sign-in.
        assertEquals("a7848bfc5cf9f818", signHash());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        FirebaseAuth.getInstance().signOut();
        // Signing in again with the user id as the email name and the hash as the password shows
        // the Firebase account uses exactly those credentials.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("1001@login.example", "a7848bfc5cf9f818").isSuccessful());
    }

    @Test
    public void wrongPasswordShowsTheServersText() {
        LoginActivity login = signIn("anna", "wrong");
        // The error comes back from the server, so the test polls until the label is filled.
        waitUntil(() -> !text(login, R.id.textViewLoginError).isEmpty());
        assertEquals("Wrong user name or password", text(login, R.id.textViewLoginError));
        // A refused sign-in must store no hash and open no screen.
        assertNull(signHash());
        assertNull(nextStarted());
    }

    @Test
    public void emptyFieldsAreRefusedUserNameFirst() {
        LoginActivity login = signIn("", "");
        // With both fields empty, the user name is checked first.
        assertEquals(login.getString(R.string.invalid_username), text(login, R.id.textViewLoginError));
        ((EditText) login.findViewById(R.id.editTextUsername)).setText("anna");
        click(login, R.id.buttonLogin);
        // Once the user name is filled in, the password error replaces it.
        assertEquals(login.getString(R.string.invalid_password), text(login, R.id.textViewLoginError));
        // Gives any late navigation time to happen before checking that none did.
        idle(500);
        assertNull(nextStarted());
    }

    @Test
    public void secondStartShowsTheServersSplashImageThenGoesStraightHome() {
        // With consent and a login already stored, the chain skips both consent and login.
        prefs().markAccepted("gdpr");
        prefs().saveLogin(1001, "Anna", "Berg", null, null, "a7848bfc5cf9f818", null);
        launch(FirstSplashActivity.class, new Intent(app(), FirstSplashActivity.class));
        follow(SplashActivity.class);
        ThirdSplashActivity splash = follow(ThirdSplashActivity.class);
        // A 240-pixel-wide bitmap shows the splash image came from the server rather than from
        // resources.
        assertEquals(240, ((BitmapDrawable) ((ImageView) splash.findViewById(R.id.imageViewSplash)).getDrawable()).getBitmap().getWidth());
        String[] next = new String[1];
        // The splash screen moves on after a delay, so this polls for the next start and copies
        // its class name out of the lambda through a one-slot array.
        waitUntil(() -> {
            Intent intent = nextStarted();
            next[0] = intent == null ? null : intent.getComponent().getClassName();
            return next[0] != null;
        });
        assertEquals(MainActivity.class.getName(), next[0]);
    }

    @Test
    public void logoutFromTheHomeToolbarReturnsToLogin() {
        signIn("ben", "ben2022");
        MainActivity home = follow(MainActivity.class);
        click(home, R.id.textViewActionBarLogin);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the logout.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // Logout must clear both the stored hash and the Firebase user, then return to login.
        assertNull(signHash());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        follow(LoginActivity.class);
    }

    @Test
    public void anUnreadableTopColourGivesTheLoginScreenThePrimaryColour() {
        JsonObject event = server.getEvent();
        String colour = event.getAsJsonObject("settings").get("TopBackgroundColor").getAsString();
        // The original colour and Home update marker are saved so the finally block can restore
        // them.
        String ref = event.getAsJsonObject("updates").get("Home").getAsString();
        // the server's settings are stored first, so the screen starts from a readable colour
        AtomicBoolean stored = new AtomicBoolean();
        ((K4App) app()).getRepository().fetchHome(false, result -> {
            stored.set(result.getStatus() == LoadState.SUCCESS);
            return Unit.INSTANCE;
        });
        waitUntil(stored::get);
        event.getAsJsonObject("settings").addProperty("TopBackgroundColor", "");
        // The Home marker is changed along with the colour, so it no longer equals the value
        // stored by the fetch above.
        event.getAsJsonObject("updates").addProperty("Home", ref + "-empty-colour");
        try {
            LoginActivity login = launch(LoginActivity.class, new Intent(app(), LoginActivity.class));
            View layout = ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
            // The login layout must end up with a plain colour background equal to colorPrimary.
            waitUntil(() -> layout.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) layout.getBackground()).getColor() == login.getColor(R.color.colorPrimary));
        } finally {
            event.getAsJsonObject("settings").addProperty("TopBackgroundColor", colour);
            event.getAsJsonObject("updates").addProperty("Home", ref);
            Realm.getDefaultInstance().where(AppSettings.class).findFirst().setTopBackgroundColor(colour);
        }
    }

    /** Consent given, not signed in: after the splash image, AUTO_LOGIN asks for the SMS code. */
    @Test
    public void autoLoginVerifiesTheSmsCode() {
        prefs().markAccepted("gdpr");
        launch(FirstSplashActivity.class, new Intent(app(), FirstSplashActivity.class));
        follow(SplashActivity.class);
        follow(ThirdSplashActivity.class);
        // Consent is stored but no login, so the login screen opens in AUTO_LOGIN mode and moves
        // straight on to SMS verification.
        assertEquals(LoginMode.AUTO_LOGIN, follow(LoginActivity.class).getIntent().getSerializableExtra("key-login-type"));
        VerificationActivity verification = follow(VerificationActivity.class);
        ((EditText) verification.findViewById(R.id.editTextCode)).setText("1234");
        click(verification, R.id.buttonVerifyCode);
        follow(MainActivity.class);
        assertEquals("a7848bfc5cf9f818", signHash());
    }

    @Test
    public void shortOrUnknownCodesAreRefused() {
        VerificationActivity verification = launch(VerificationActivity.class, new Intent(app(), VerificationActivity.class));
        EditText code = verification.findViewById(R.id.editTextCode);
        code.setText("123");
        // A three-digit code is refused at once, without a server call, and the code form stays
        // shown.
        click(verification, R.id.buttonVerifyCode);
        assertEquals("Invalid code", text(verification, R.id.textViewError));
        assertTrue(verification.findViewById(R.id.linearCode).isShown());
        code.setText("0000");
        // A four-digit code goes to the server. The form is hidden while checking, so the test
        // waits for it to show again with the error.
        click(verification, R.id.buttonVerifyCode);
        waitUntil(() -> verification.findViewById(R.id.linearCode).isShown()
                && !text(verification, R.id.textViewError).isEmpty());
        assertEquals("Invalid code", text(verification, R.id.textViewError));
        assertNull(signHash());
        assertNull(nextStarted());
    }
}
