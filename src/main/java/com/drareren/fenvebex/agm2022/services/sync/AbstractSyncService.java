/*
 * Background job that refreshes the abstracts only when the abstracts summary reports a session id
 * different from the one last saved. onHandleWork asks the repository for day data, and
 * AbstractsRefreshHandler compares the summary's session id with the id stored under the ABSTRACTS
 * key. When the summary has a positive count and the ids differ, refreshAbstracts runs with
 * AbstractsResultHandler. That handler shows notification 2 while loading and, once loading ends,
 * saves the new id on success, removes the notification, broadcasts the ABSTRACTS section action
 * and stops the service. The Companion enqueues the work with job id 2.
 */
package com.drareren.fenvebex.agm2022.services.sync;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import sections.AbstractSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.Abstract;
import app.model.AbstractSummary;

import app.resource.Resource;

import app.resource.LoadState;

import app.prefs.PreferenceStore;

import app.dialogs.NullChecks;

import java.util.List;
import java.util.Locale;

public final class AbstractSyncService extends BaseSyncService {
    /**
     * Static access point to enqueue, so callers can start the job without an instance.
     */
    public static final AbstractSyncService.Companion companion = new AbstractSyncService.Companion(null);

    @Override
    public String getNotificationIdSuffix() {
        return "abstract";
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Base class work runs first; getPref and getRepo used below come from BaseSyncService.
        super.onHandleWork(intent);
        // Receives the day-data resource from fetchDayData and decides whether the abstracts need
        // refetching.
        final class AbstractsRefreshHandler extends Lambda implements Function1 {
            AbstractsRefreshHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.handleResource((Resource) value);
                return Unit.INSTANCE;
            }

            public final void handleResource(Resource<? extends AbstractSummary> ref) {
                AbstractSummary summary = ref.getData();
                String storedId = null;
                // A null summary gives a null summaryId, which is then compared like any other
                // value.
                String summaryId = summary != null ? summary.getSessionId() : null;
                NullChecks nullChecks = NullChecks.INSTANCE;
                PreferenceStore store = AbstractSyncService.this.getPref();
                // The stored id sits under the ABSTRACTS key, in the file the type chain below
                // selects.
                PreferenceStore.PreferenceKey key = PreferenceStore.AbstractsSource.ABSTRACTS;
                SharedPreferences preferences;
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
                // Defaults to 0, so a missing summary or a null count leaves no reason to refresh.
                int count = 0;
                if (Intrinsics.areEqual(requestedType, String.class.getSimpleName().toLowerCase(locale))) {
                    String stored = preferences.getString(key.get(), null);
                    if (stored != null) {
                        storedId = stored;
                    }
                } else {
                    Object value;
                    if (Intrinsics.areEqual(requestedType, boolean.class.getSimpleName().toLowerCase(locale))) {
                        value = preferences.getBoolean(key.get(), false);
                        storedId = (String) value;
                    } else if (Intrinsics.areEqual(requestedType, int.class.getSimpleName().toLowerCase(locale))) {
                        value = preferences.getInt(key.get(), 0);
                        storedId = (String) value;
                    } else if (Intrinsics.areEqual(requestedType, float.class.getSimpleName().toLowerCase(locale))) {
                        value = preferences.getFloat(key.get(), 0.0F);
                        storedId = (String) value;
                    } else if (Intrinsics.areEqual(requestedType, long.class.getSimpleName().toLowerCase(locale))) {
                        value = preferences.getLong(key.get(), 0L);
                        storedId = (String) value;
                    }
                }

                // For example, summary id "s2" against stored "s1" marks the abstracts as due,
                // while equal ids skip the refresh.
                boolean dueForUpdate = !nullChecks.areEqual(summaryId, storedId);
                AbstractSummary latest = ref.getData();
                if (latest != null) {
                    Integer total = latest.getCount();
                    if (total != null) {
                        count = total;
                    }
                }

                // Both conditions must hold: a summary whose count is 0 or missing never
                // refreshes, even if its id changed.
                if (count > 0 && dueForUpdate) {
                    final class AbstractsResultHandler extends Lambda implements Function1 {
                        AbstractsResultHandler() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object value) {
                            this.handleAbstracts((Resource) value);
                            return Unit.INSTANCE;
                        }

                        public final void handleAbstracts(Resource<? extends List<? extends Abstract>> it) {
                            // LOADING only shows the progress notification; every other state ends
                            // the sync below.
                            if (it.getState() == LoadState.LOADING) {
                                // Notification id 2 matches the one cancelled once loading ends.
                                AbstractSyncService.this.showNotification("Résumés", 2);
                            } else {
                                // Only the abstracts reference is given, so only
                                // summaryId is written; it is saved only when the fetch
                                // succeeded, so a failed one is retried by the next sync.
                                if (it.getState() == LoadState.SUCCESS)
                                    AbstractSyncService.this.getPref().updateRefs(null, null, null, null, null, summaryId);
                                // Runs for success and failure alike, so the progress notification
                                // never stays up after loading ends.
                                AbstractSyncService.this.cancelNotification(2);
                                // Listeners for the ABSTRACTS section action get this broadcast
                                // whether or not the fetch succeeded.
                                LocalBroadcastManager.getInstance(AbstractSyncService.this).sendBroadcast(new Intent(AbstractSection.ABSTRACTS.getAction()));
                                AbstractSyncService.this.stopSelf();
                            }

                        }
                    }

                    // The handler may be called several times, first with LOADING and then with
                    // the final state.
                    AbstractSyncService.this.getRepo().refreshAbstracts(new AbstractsResultHandler());
                }
            }
        }

        // The true flag is passed as is to fetchDayData; AbstractsRefreshHandler gets the result.
        this.getRepo().fetchDayData(true, new AbstractsRefreshHandler());
    }

    /**
     * Holds the static enqueue entry point; the marker constructor lets the static field create
     * it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void enqueue(Context context) {
            // Job id 2, like its notification id; 0 and 3 belong to the other sync services.
            JobIntentService.enqueueWork(context, AbstractSyncService.class, 2, new Intent());
        }
    }
}
