/*
 * Reads a cached resource and reports it as loading. It then either delivers the cache as success,
 * or fetches a fresh copy, saves it asynchronously and delivers a fresh database read. The network
 * call is built on the caller's thread but executed on the network executor. Saving and every
 * later callback go through the main-thread executor. Failures deliver an error with the cached
 * value.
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
 * Fetches from the network only when {@link #shouldFetch} asks for it; results are delivered on the main-thread
 * executor.
 */
public abstract class SingleResourceTask<RequestType, ResponseType> {

    private final SyncContext executors;

    private final Function1<? super Resource<? extends RequestType>, Unit> callback;

    public SingleResourceTask(SyncContext executors, Function1<? super Resource<? extends RequestType>, Unit> callback) {
        this.executors = executors;
        this.callback = callback;
    }

    /**
     * The cache read and loading callback run on the calling thread; later results arrive on
     * mainThread. Called once the task is built, so the abstract methods see the subclass's fields.
     */
    public final void start() {
        final Realm realm = Realm.getDefaultInstance();
        final RequestType cached = loadFromDb(realm);
        if (callback != null)
            callback.invoke(Resource.companion.loading(cached));
        if (shouldFetch(cached)) {
            // createCall runs on the calling thread; only execute runs on the network executor.
            final Call<ResponseType> call = createCall();
            executors.networkIO().execute(() -> {
                try {
                    final Response<ResponseType> response = call.execute();
                    if (response.isSuccessful()) {
                        executors.mainThread().execute(() -> {
                            final ResponseType data = response.body();
                            // A new instance is opened here because a Realm instance can only be
                            // used on the thread that opened it.
                            final Realm save = Realm.getDefaultInstance();
                            save.executeTransactionAsync(it -> {
                                saveCallResult(data, it);
                            }, () -> {
                                if (callback != null) {
                                    // The result is re-read through its own instance, which is
                                    // closed as soon as the callback returns.
                                    Realm db = Realm.getDefaultInstance();
                                    callback.invoke(Resource.companion.success(loadFromDb(db)));
                                    db.close();
                                }
                                // save stays open until the async transaction succeeds.
                                save.close();
                            });
                        });
                    } else {
                        // A non-2xx response keeps the cached value and reports the HTTP status
                        // message.
                        executors.mainThread().execute(() -> {
                                                    // Dispatch result to callback
                          if (callback != null)
                                callback.invoke(Resource.companion.error(response.message(), cached));
                        });

                    }
                } catch (Exception e) {
                    // Thrown exceptions, such as I/O failures from execute, report their message
                    // with the cached value.
                    executors.mainThread().execute(() -> {
                        if (callback != null)
                            callback.invoke(Resource.companion.error(e.getMessage(), cached));
                    });
                }
            });
        } else {
            // Dispatch cached value
            executors.mainThread().execute(() -> {
              // Even the cached success is posted to the main-thread executor, like fetched
              // results.
              if (callback != null)
                  callback.invoke(Resource.companion.success(cached));
            });
        }
    }

    protected abstract void saveCallResult(ResponseType item, Realm db);

    protected abstract boolean shouldFetch(RequestType data);

    protected abstract RequestType loadFromDb(Realm db);

    protected abstract Call<ResponseType> createCall();

}
