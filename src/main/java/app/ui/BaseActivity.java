package app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferenceStore;
import app.sync.DataRepository;
import com.drareren.fenvebex.agm2022.K4App;
import sections.AbstractSection;

/**
 * Base of the app's screens: the app's one repository, the preferences, the sections the screen
 * shows and the intent it was started with.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Made by getPrefs on first use, then kept for the activity's life.
     */
    private PreferenceStore prefs;

    /** The sections whose data the screen shows, or null. */
    public abstract AbstractSection[] getSections();

    /** Called from onCreate with the starting intent and from onNewIntent with the new one. */
    public abstract void handleIntent(Bundle savedInstanceState, Intent intent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside super.onCreate of subclasses, before their toolbar or content views exist.
        handleIntent(savedInstanceState, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls now return this intent, not the starting one.
        setIntent(intent);
        handleIntent(null, intent);
    }

    public DataRepository getRepository() {
        return ((K4App) getApplication()).getRepository();
    }

    public PreferenceStore getPrefs() {
        if (prefs == null) {
            prefs = PreferenceStore.factory.create(this);
        }
        return prefs;
    }
}
