/*
 * Refreshes one cached resource on the disk executor. The callback first gets a loading state with
 * the cached value. It then gets either a success holding a fresh read of the database, or an
 * error holding the cached value. Subclasses supply the read, the network call and the save.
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
 * Loads from the DB and makes the network call on the same thread. A successful response is saved inside a
 * transaction on that thread.
 */
public abstract class BaseListSyncTask<RequestType, ResponseType> {

    private final SyncContext executors;

    private final Function1<? super Resource<? extends RequestType>, Unit> callback;

    public BaseListSyncTask(SyncContext executors, Function1<? super Resource<? extends RequestType>, Unit> callback) {
        this.executors = executors;
        this.callback = callback;
    }

    public final void start() {
        executors.diskIO().execute(()->{
            // Opened inside the task because a Realm instance may only be used on the thread that
            // opened it; the finally block closes it on every path.
            final Realm realm = Realm.getDefaultInstance();
            final RequestType cached = loadFromDb(realm);
            if (callback != null)
                callback.invoke(Resource.companion.loading(cached));
            final Call<ResponseType> call = createCall();
            try {
                // Blocks the disk thread until the response arrives.
                final Response<ResponseType> response = call.execute();
                if (response.isSuccessful()) {
                    final ResponseType data = response.body();
                    realm.beginTransaction();
                    saveCallResult(data, realm);
                    realm.commitTransaction();
                    if (callback != null)
                        callback.invoke(Resource.companion.success(loadFromDb(realm)));
                } else {
                    if (callback != null)
                        callback.invoke(Resource.companion.error(response.message(), cached));
                }
            } catch (Exception e) {
                // Catches failures from the call, the save or the success callback; the loading
                // callback ran earlier and is outside this block.
                if (callback != null)
                    callback.invoke(Resource.companion.error(e.getMessage(), cached));
            } finally {
                realm.close();
            }
        });
    }

    protected abstract void saveCallResult(ResponseType item, Realm db);

    protected abstract RequestType loadFromDb(Realm db);

    protected abstract Call<ResponseType> createCall();

}
