/*
 * Refreshes a cached resource only when a lightweight update reference shows it is stale. The
 * cache read and loading callback happen on the caller's thread. The update-reference call, and
 * the full call when needed, run on the network executor. Every final callback is posted to the
 * main-thread executor, which then closes the Realm opened at the start. shouldUpdate compares
 * cached data with the update reference, and saveCallResult receives that reference too.
 */
package app.resource;

import kotlin.jvm.functions.Function1;

import io.realm.Realm;

import kotlin.Unit;

import app.sync.SyncContext;

import app.resource.Resource;

import retrofit2.Response;

import retrofit2.Call;

/**
 * Loads if has old data or updates if is out of sync.
 */
public abstract class BaseSyncTask<UpdateRef, RequestType, ResponseType> {

    private final SyncContext executors;

    private final Function1<? super Resource<? extends RequestType>, Unit> callback;

    public BaseSyncTask(SyncContext executors, Function1<? super Resource<? extends RequestType>, Unit> callback) {
        this.executors = executors;
        this.callback = callback;
    }

    /**
     * The cache read and loading callback run on the calling thread; called once the task is
     * built, so the abstract methods see the subclass's fields.
     */
    public final void start() {
        final Realm realm = Realm.getDefaultInstance();
        final RequestType cached = loadFromDb(realm);
        if (callback != null)
            callback.invoke(Resource.companion.loading(cached));
        executors.networkIO().execute(() -> {
            try {
                final Response<UpdateRef> updateResponse = createUpdateCall().execute();
                // Retrofit's body() is null for a non-2xx response, so shouldUpdate can receive
                // null here.
                if (shouldUpdate(cached, updateResponse.body())) {
                    final Response<ResponseType> response = createCall().execute();
                    if (response.isSuccessful()) {
                        executors.mainThread().execute(() -> {
                            final ResponseType data = response.body();
                            // The save runs on Realm's background thread with its own instance,
                            // passed as it; loadFromDb in the success callback then reads through
                            // the instance opened at the start.
                            realm.executeTransactionAsync(it -> {
                                saveCallResult(data, it, updateResponse.body());
                            }, () -> {
                                if (callback != null)
                                    callback.invoke(Resource.companion.success(loadFromDb(realm)));
                                // Closed only after the async transaction succeeds and the
                                // callback has read from it.
                                realm.close();
                            });
                        });
                    } else {
                        executors.mainThread().execute(() -> {
                            // Dispatch result to callback
                            if (callback != null)
                                callback.invoke(Resource.companion.error(response.message(), cached));
                            realm.close();
                        });

                    }
                } else {
                    // No update needed: the cached value is delivered as success without making
                    // the full call.
                    executors.mainThread().execute(() ->
                            // Dispatch cached data to callback
                            {
                                if (callback != null)
                                    callback.invoke(Resource.companion.success(cached));
                                realm.close();
                            }
                    );
                }
            } catch (Exception e) {
                // Covers failures of either call; the error carries the cached value.
                executors.mainThread().execute(() -> {
                    if (callback != null)
                        callback.invoke(Resource.companion.error(e.getMessage(), cached));
                    realm.close();
                });
            }
        });
    }

    protected abstract boolean shouldUpdate(RequestType cached, UpdateRef updateRef);

    protected abstract void saveCallResult(ResponseType item, Realm db, UpdateRef updateRef);

    protected abstract RequestType loadFromDb(Realm db);

    protected abstract Call<ResponseType> createCall();

    protected abstract Call<UpdateRef> createUpdateCall();

}
