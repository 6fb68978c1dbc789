/*
 * Background job that, when a sign hash is stored, first passes every repository event to
 * updateSession and then copies the user's visits from verifySignHash into local records.
 * onHandleWork reads SIGNHASH through the preference file chosen for its key and stops at once if
 * the value is missing or empty. Before each updateSession call it shows notification 3, which
 * that update's callback cancels. VisitsResultHandler marks each returned faculty, session and
 * exhibitor as a favourite with its notes, broadcasts the MY_VISITS section action and stops the
 * service. The Companion enqueues the work with job id 3.
 */
package com.drareren.fenvebex.agm2022.services.sync;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import sections.AbstractSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.Event;

import app.remote.MyVisit;
import app.remote.MyVisitsResponse;

import app.sync.DataRepository;

import app.resource.Resource;

import app.resource.LoadState;

import app.prefs.PreferenceStore;

import java.util.Iterator;
import java.util.Locale;

public final class MyVisitsSyncService extends BaseSyncService {
    /**
     * Static access point to enqueue, so callers can start the job without an instance.
     */
    public static final MyVisitsSyncService.Companion companion = new MyVisitsSyncService.Companion(null);

    @Override
    public String getNotificationIdSuffix() {
        return "myvisits";
    }

    @Override
    protected void onHandleWork(Intent intent) {
        super.onHandleWork(intent);
        PreferenceStore store = this.getPref();
        // SIGNHASH is a SettingsField, so the type chain below looks it up in the file chosen for
        // that type.
        PreferenceStore.PreferenceKey key = PreferenceStore.SettingsField.SIGNHASH;
        SharedPreferences preferences;
        // A key of none of the five preference types throws IllegalArgumentException before any
        // repository work.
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
        CharSequence token = null;
        if (Intrinsics.areEqual(requestedType, String.class.getSimpleName().toLowerCase(locale))) {
            CharSequence stored = preferences.getString(key.get(), null);
            if (stored != null) {
                token = stored;
            }
        } else {
            Object value;
            if (Intrinsics.areEqual(requestedType, boolean.class.getSimpleName().toLowerCase(locale))) {
                value = preferences.getBoolean(key.get(), false);
                token = (String) value;
            } else if (Intrinsics.areEqual(requestedType, int.class.getSimpleName().toLowerCase(locale))) {
                value = preferences.getInt(key.get(), 0);
                token = (String) value;
            } else if (Intrinsics.areEqual(requestedType, float.class.getSimpleName().toLowerCase(locale))) {
                value = preferences.getFloat(key.get(), 0.0F);
                token = (String) value;
            } else if (Intrinsics.areEqual(requestedType, long.class.getSimpleName().toLowerCase(locale))) {
                value = preferences.getLong(key.get(), 0L);
                token = (String) value;
            }
        }

        // A null or empty sign hash ends the job before any repository call, so neither the event
        // updates nor verifySignHash run.
        if (token == null || token.length() == 0) {
            this.stopSelf();
            return;
        }

        // Goes through every event the repository returns; with no events the loop is skipped and
        // only the visits fetch follows.
        Iterator<Event> iterator = this.getRepo().getEvents().iterator();
        while (iterator.hasNext()) {
            Event event = iterator.next();
            showNotification("Favorites, Notes, and Evaluation", 3);
            // Cancels notification 3 when its updateSession call reports completion.
            final class EventUpdateDone extends Lambda implements Function0 {
                EventUpdateDone() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    this.execute();
                    return Unit.INSTANCE;
                }

                public final void execute() {
                    MyVisitsSyncService.this.cancelNotification(3);
                }
            }

            // Arguments go in this fixed order, with the event fields between the leading true and
            // the completion callback.
            this.getRepo().updateSession(true, event.getSubtitle(), event.getRoom(), event.getFavorite(), event.getDescription(), event.getCapacity(), event.getDate(), new EventUpdateDone());
        }

        // Takes the verifySignHash result and writes each returned visit into the matching local
        // record.
        final class VisitsResultHandler extends Lambda implements Function1 {
            VisitsResultHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.handleVisits((Resource) value);
                return Unit.INSTANCE;
            }

            public final void handleVisits(Resource<MyVisitsResponse> it) {
                // Only SUCCESS with non-null data is handled; any other state returns without
                // writing, broadcasting or stopping the service.
                if (it.getState() == LoadState.SUCCESS && it.getData() != null) {
                    // Each list may be null and is then skipped; its items are cast to MyVisit.
                    Iterable faculties = it.getData().getFaculties();
                    if (faculties != null) {
                        for (Object item : faculties) {
                            MyVisit visit = (MyVisit) item;
                            // Rating, comment and callback are left null; each
                            // visit is stored as a favourite with its notes.
                            getRepo().updateFacultyRecord(String.valueOf(visit.getId()), Boolean.TRUE, visit.getNotes(), null, null, null);
                        }
                    }

                    Iterable sessions = it.getData().getSessions();
                    if (sessions != null) {
                        for (Object item : sessions) {
                            MyVisit visit = (MyVisit) item;
                            // Session ids go through String.valueOf, as faculty ids do, while
                            // updateFirm takes the exhibitor id as returned.
                            getRepo().updateSessionRecord(String.valueOf(visit.getId()), Boolean.TRUE, visit.getNotes(), null, null, null);
                        }
                    }

                    Iterable exhibitors = it.getData().getExhibitors();
                    if (exhibitors != null) {
                        for (Object item : exhibitors) {
                            MyVisit visit = (MyVisit) item;
                            getRepo().updateFirm(visit.getId(), Boolean.TRUE, visit.getNotes(), null, null, null);
                        }
                    }

                    // Sent after all three lists are written, so MY_VISITS listeners see the
                    // updated records.
                    LocalBroadcastManager.getInstance(MyVisitsSyncService.this).sendBroadcast(new Intent(AbstractSection.MY_VISITS.getAction()));
                    MyVisitsSyncService.this.stopSelf();

                }
            }
        }

        // Called after the loop has issued an updateSession for every event.
        this.getRepo().verifySignHash(new VisitsResultHandler());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Job id 3 matches the notification id this service shows during event updates.
         */
        public final void enqueue(Context context) {
            JobIntentService.enqueueWork(context, MyVisitsSyncService.class, 3, new Intent());
        }
    }
}
