/*
 * Shows a second splash image, optionally on a background colour passed by the launching intent,
 * then after a delay sends the user either to the GDPR screen or on to the login check. onCreate
 * inflates the layout, creates the preference store from the application context and loads the
 * stored bitmap named "file-second-splash". It then schedules LoginCheckAction with
 * ShareHelper.runAfterDelay(2000, ...). When that runs, it reads the GDPR string: a missing or
 * empty value opens Navigator.openGdpr, and anything else opens
 * Navigator.openSplashThenCheckLogin. Both callbacks finish this activity.
 */
package com.drareren.fenvebex.agm2022.activities.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.databinding.SecondSplashBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.prefs.PreferenceStore;

import app.dialogs.BitmapFileStore;
import app.dialogs.Navigator;
import app.dialogs.ShareHelper;

import java.lang.ref.WeakReference;
import java.util.Locale;

public final class ThirdSplashActivity extends AppCompatActivity {
    /**
     * Set in onCreate; every later read re-checks it and throws Kotlin's uninitialized-property
     * exception if it is still null.
     */
    private SecondSplashBinding binding;
    /**
     * Assigned in onCreate through setPrefs before the delayed action is scheduled, so that action
     * can read it through getPrefs.
     */
    protected PreferenceStore prefs;

    /**
     * Throws UninitializedPropertyAccessException naming "pref" when onCreate has not yet stored
     * the preference store.
     */
    protected final PreferenceStore getPrefs() {
        PreferenceStore store = this.prefs;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
        }

        return store;
    }

    /**
     * Rejects a null store through the Kotlin parameter check before assigning it.
     */
    protected final void setPrefs(PreferenceStore store) {
        Intrinsics.checkNotNullParameter(store, "<set-?>");
        this.prefs = store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView and before any view lookup below.
        SecondSplashBinding inflated = SecondSplashBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        SecondSplashBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        this.setContentView(current.getRoot());
        PreferenceStore.Factory factory = PreferenceStore.factory;
        Context appContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "this.applicationContext");
        this.setPrefs(factory.create(appContext));
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // The extra is optional; when present it must be a colour string Color.parseColor
            // accepts, such as "#RRGGBB" or a colour name, otherwise parseColor throws
            // IllegalArgumentException.
            String color = extras.getString("key-bitmap-background");
            if (color != null) {
                SecondSplashBinding backgroundBinding = this.binding;
                if (backgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    backgroundBinding = null;
                }

                backgroundBinding.imageViewSplash.setBackgroundColor(Color.parseColor(color));
            }
        }

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        // The bitmap is looked up under the fixed name "file-second-splash"; the activity is
        // handed over in a WeakReference, so the loader does not hold it strongly.
        current.imageViewSplash.setImageBitmap(BitmapFileStore.INSTANCE.loadBitmap(new WeakReference<>(this), "file-second-splash"));
        // Runs once the 2000 delay has passed; it reads the consent value and routes the user to
        // one of two Navigator screens.
        final class LoginCheckAction extends Lambda implements Function0 {
            LoginCheckAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                PreferenceStore store = ThirdSplashActivity.this.getPrefs();
                PreferenceStore.PreferenceKey key = PreferenceStore.AbstractsField.GDPR;
                SharedPreferences preferences;
                // Picks the SharedPreferences file from the key's type, checked in this order; a
                // key of none of the five types throws IllegalArgumentException.
                if (key instanceof PreferenceStore.AbstractsSource) {
                    preferences = store.abstractsSourcePreferences();
                } else if (key instanceof PreferenceStore.SettingsField) {
                    preferences = store.settingsPreferences();
                } else if (key instanceof PreferenceStore.ExhibitorsField) {
                    preferences = store.exhibitorsPreferences();
                } else if (key instanceof PreferenceStore.BoolKey) {
                    preferences = store.boolPreferences();
                } else {
                    if (!(key instanceof PreferenceStore.AbstractsField)) {
                        throw new IllegalArgumentException("Must choice BaseField class");
                    }
                    preferences = store.abstractsPreferences();
                }

                // Typed preference read, picked by the requested type's name; only the String branch applies here
                Locale locale = Locale.ROOT;
                String requestedType = String.class.getSimpleName().toLowerCase(locale);
                CharSequence consent = null;
                if (Intrinsics.areEqual(requestedType, String.class.getSimpleName().toLowerCase(locale))) {
                    CharSequence stored = preferences.getString(key.get(), null);
                    if (stored != null) {
                        consent = stored;
                    }
                } else {
                    Object value;
                    if (Intrinsics.areEqual(requestedType, boolean.class.getSimpleName().toLowerCase(locale))) {
                        value = preferences.getBoolean(key.get(), false);
                        consent = (String) value;
                    } else if (Intrinsics.areEqual(requestedType, int.class.getSimpleName().toLowerCase(locale))) {
                        value = preferences.getInt(key.get(), 0);
                        consent = (String) value;
                    } else if (Intrinsics.areEqual(requestedType, float.class.getSimpleName().toLowerCase(locale))) {
                        value = preferences.getFloat(key.get(), 0.0F);
                        consent = (String) value;
                    } else if (Intrinsics.areEqual(requestedType, long.class.getSimpleName().toLowerCase(locale))) {
                        value = preferences.getLong(key.get(), 0L);
                        consent = (String) value;
                    }
                }

                // A missing key (null) and an empty string both count as no consent recorded, so
                // either one shows the GDPR screen; any non-empty text skips it.
                boolean shouldShowGdpr = consent == null || consent.length() == 0;
                Navigator navigator = Navigator.INSTANCE;
                // Captured in a final local so the nested callbacks can finish this activity.
                final ThirdSplashActivity activity = ThirdSplashActivity.this;
                // Handed to Navigator.openGdpr; its only effect is to finish this activity when
                // Navigator calls it.
                final class FinishActivityGdpr extends Lambda implements Function0 {
                    FinishActivityGdpr() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        this.execute();
                        return Unit.INSTANCE;
                    }

                    public final void execute() {
                        activity.finish();
                    }
                }

                // Same effect as FinishActivityGdpr, but handed to openSplashThenCheckLogin.
                final class FinishActivityLogin extends Lambda implements Function0 {
                    FinishActivityLogin() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        this.execute();
                        return Unit.INSTANCE;
                    }

                    public final void execute() {
                        activity.finish();
                    }
                }

                if (shouldShowGdpr) {
                    navigator.openGdpr(activity, new FinishActivityGdpr());
                } else {
                    navigator.openSplashThenCheckLogin(activity, new FinishActivityLogin());
                }

            }
        }

        Function0 loginCheckAction = new LoginCheckAction();
        // The 2000 delay here is shorter than the 3000 FirstSplashActivity waits.
        ShareHelper.INSTANCE.runAfterDelay(2000, loginCheckAction);
    }
}
