/*
 * Reads and writes the signed-in user's Firestore data through one shared INSTANCE. The observe
 * methods attach snapshot listeners to the users collection, to the conversations that list the
 * user as a member, and to the user's own document. Each snapshot goes through ContactMapper, is
 * sorted, and reaches the caller's callback; the contact list also goes to ContactCache and the
 * own contact to ContactSession. Writes run in transactions: registerContact stores a full user
 * document once a messaging token arrives, and the setNetwork methods update one of two boolean
 * flags on that document. Callers keep the returned ListenerRegistration to stop a listener.
 */
package app.dialogs;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.messaging.FirebaseMessaging;
import com.drareren.fenvebex.agm2022.repository.networking.Contact;
import com.drareren.fenvebex.agm2022.repository.networking.Conversation;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.tasks.Task;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.data.ContactCache;
import app.data.ContactMapper;
import app.data.ContactSession;

public final class NetworkingRepository {

    public static final NetworkingRepository INSTANCE = new NetworkingRepository();

    private NetworkingRepository() {
    }

    /**
     * Listens to every document in users, ordered by fullName. Each change delivers the whole
     * mapped list again, which toContacts re-sorts with ContactNameComparator. Snapshot errors are
     * dropped in onContactsSnapshot.
     */
    public final ListenerRegistration observeContacts(kotlin.jvm.functions.Function1<? super List<Contact>, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        ListenerRegistration registration = FirebaseFirestore.getInstance()
                .collection("users")
                .orderBy("fullName")
                .addSnapshotListener((snapshot, error) -> onContactsSnapshot(callback, snapshot, error));
        return registration;
    }

    /**
     * Matches conversations whose members map holds the current uid as a key with the value true,
     * so membership is stored as a map key, not as an array entry. toConversations sorts the list
     * newest message first before it reaches the callback.
     */
    public final ListenerRegistration observeConversations(kotlin.jvm.functions.Function1<? super List<Conversation>, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        FirebaseUser current = FirebaseAuth.getInstance().getCurrentUser();
        String currentUid = current != null ? current.getUid() : null;
        ListenerRegistration registration = FirebaseFirestore.getInstance()
                .collection("conversations")
                .whereEqualTo("members." + currentUid, Boolean.TRUE)
                .addSnapshotListener((snapshot, error) -> onConversationsSnapshot(callback, snapshot, error));
        return registration;
    }

    /**
     * Requires a signed-in user: checkNotNull throws NullPointerException when there is no current
     * user or no uid. Unlike the other two observers, this one is static and listens to a single
     * document.
     */
    public static final ListenerRegistration observeContact(kotlin.jvm.functions.Function1<? super Contact, Unit> handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        FirebaseUser current = FirebaseAuth.getInstance().getCurrentUser();
        String currentUid = current != null ? current.getUid() : null;
        Intrinsics.checkNotNull(currentUid);
        ListenerRegistration registration = FirebaseFirestore.getInstance()
                .collection("users")
                .document(currentUid)
                .addSnapshotListener((snapshot, error) -> onContactSnapshot(handler, snapshot, error));
        return registration;
    }

    /**
     * The save starts only after FirebaseMessaging returns a token. Only a success listener is
     * attached, so if fetching the token fails, neither saveContact nor onComplete runs.
     */
    public static final void registerContact(Contact contact, kotlin.jvm.functions.Function0<Unit> onComplete) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(
                (String token) ->
                {
                    saveContact(contact, onComplete, token);
                    return;
                }
        );
    }


    /**
     * Writes the isNetworkEnable flag on the current user's document inside a transaction. The
     * callback runs only when it is non-null and the task's isSuccessful() holds.
     */
    public final Task<Transaction> setNetworkEnabled(boolean enabled, kotlin.jvm.functions.Function0<Unit> callback) {
        // callback may be null, and setNetworkEnabledDefault relies on that. The returned task is
        // the transaction task, whose result is the Transaction returned by
        // setNetworkEnabledInTransaction.
        Task task = FirebaseFirestore.getInstance().runTransaction((transaction) ->
                setNetworkEnabledInTransaction(enabled, transaction)
        ).addOnCompleteListener((complected) ->
                onNetworkEnabledUpdated(callback, complected)
        );
        return task;
    }

    /**
     * Follows the same flow as setNetworkEnabled but writes isNetworkActive. The task is not
     * returned, so the only sign of completion is callback, which runs only on success.
     */
    public final void setNetworkActive(boolean enabled, kotlin.jvm.functions.Function0<Unit> callback) {
        FirebaseFirestore.getInstance().runTransaction((transaction) ->
                setNetworkActiveInTransaction(enabled, transaction)

        ).addOnCompleteListener((complected) ->
                onNetworkActiveUpdated(callback, complected)
        );
    }

    /**
     * Firestore may run a transaction function more than once, so the uid lookup and checkNotNull
     * repeat with it. update writes only isNetworkActive, leaves every other field as it is, and
     * fails if the user document does not exist yet.
     */
    private static Transaction setNetworkActiveInTransaction(boolean enabled, Transaction transaction) {
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        FirebaseUser current = FirebaseAuth.getInstance().getCurrentUser();
        String currentUid = current != null ? current.getUid() : null;

        Intrinsics.checkNotNull(currentUid);
        DocumentReference ref = FirebaseFirestore.getInstance().collection("users").document(currentUid);

        return transaction.update(ref, kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("isNetworkActive", Boolean.valueOf(enabled))));
    }

    /**
     * A failed transaction produces no notification: callback runs only on success, and only when
     * it is not null.
     */
    private static void onNetworkActiveUpdated(kotlin.jvm.functions.Function0 callback, Task it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (it.isSuccessful() && callback != null) {
            callback.invoke();
        }
    }

    private static void onNetworkEnabledUpdated(kotlin.jvm.functions.Function0 callback, Task it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (it.isSuccessful() && callback != null) {
            callback.invoke();
        }
    }

    /**
     * Works like setNetworkActiveInTransaction but writes the key isNetworkEnable, with no
     * trailing d, which is the same key registerContact initialises.
     */
    private static Transaction setNetworkEnabledInTransaction(boolean enabled, Transaction transaction) {
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        FirebaseUser current = FirebaseAuth.getInstance().getCurrentUser();
        String currentUid = current != null ? current.getUid() : null;
        Intrinsics.checkNotNull(currentUid);
        DocumentReference ref = FirebaseFirestore.getInstance().collection("users").document(currentUid);

        return transaction.update(ref, kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("isNetworkEnable", Boolean.valueOf(enabled))));
    }


    /**
     * When bit value 2 of mask is set, the callback is dropped and the update runs with no
     * notification.
     */
    public static Task setNetworkEnabledDefault(NetworkingRepository repo, boolean enabled, kotlin.jvm.functions.Function0 callback,
                                               int mask, Object unused) {
        // mask 2 or 3 has bit 2 set and drops the callback; mask 0 or 1 keeps it. The final Object
        // argument is ignored.
        if ((mask & 2) != 0) {
            callback = null;
        }
        return repo.setNetworkEnabled(enabled, callback);
    }

    /**
     * Copies the mapped contacts into a mutable list so they can be sorted in place; a list with
     * zero or one entry is left as it is. ContactCache.update receives the sorted list before the
     * callback does.
     */
    private List<Contact> toContacts(QuerySnapshot snapshot) {
        List<Contact> contacts = CollectionsKt.toMutableList(ContactMapper.INSTANCE.toContacts(snapshot));
        if (contacts.size() > 1) {
            CollectionsKt.sortWith(contacts, new ContactNameComparator<>());
        }
        ContactCache.INSTANCE.update(contacts);
        return contacts;
    }

    private List<Conversation> toConversations(QuerySnapshot snapshot) {
        // sortedWith returns a new list. Conversations without a timestamped last message end up
        // at the end.
        return CollectionsKt.sortedWith(ContactMapper.INSTANCE.toConversations(snapshot), new ConversationRecencyComparator<>());
    }

    /**
     * Snapshot errors are ignored, and nothing happens when the snapshot is null or
     * ContactMapper.toContact returns null. ContactSession.save runs before the handler is called.
     */
    private static void onContactSnapshot(kotlin.jvm.functions.Function1 handler, DocumentSnapshot snapshot, FirebaseFirestoreException error) {
        Contact contact;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        if (snapshot != null && (contact = ContactMapper.INSTANCE.toContact(snapshot)) != null) {
            ContactSession.INSTANCE.save(contact);
            handler.invoke(contact);
        }
    }

    private static void onContactsSnapshot(kotlin.jvm.functions.Function1 callback, QuerySnapshot snapshot, FirebaseFirestoreException error) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // A failed listener (null snapshot) produces no callback, so the contacts already shown
        // and cached stay.
        if (snapshot == null) {
            return;
        }
        callback.invoke(INSTANCE.toContacts(snapshot));
    }

    private static void onConversationsSnapshot(kotlin.jvm.functions.Function1 callback, QuerySnapshot snapshot, FirebaseFirestoreException error) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // A failed listener (null snapshot) produces no callback.
        if (snapshot == null) {
            return;
        }
        callback.invoke(INSTANCE.toConversations(snapshot));
    }

    /**
     * Uses the contact's authId as the document id. The transaction only writes, and
     * transaction.set replaces the whole document. Re-registering therefore resets createdAt and
     * both network flags to false, and drops any field that is not in this map.
     */
    private static void saveContact(Contact contact, kotlin.jvm.functions.Function0 it, String token) {
        Intrinsics.checkNotNullParameter(contact, "$contact");
        Intrinsics.checkNotNullParameter(it, "$onComplete");
        String firebaseInstanceIdToken = token.toString();
        DocumentReference document = FirebaseFirestore.getInstance().collection("users").document(contact.getAuthId());
        FirebaseFirestore.getInstance().runTransaction(new Transaction.Function<Void>() {
            @Override
            public final Void apply(Transaction transaction) {
                Map map;
                Intrinsics.checkNotNullParameter(transaction, "transaction");
                map = new HashMap();
                map.put("firebaseInstanceIdToken", firebaseInstanceIdToken);
                map.put("authId", contact.getAuthId());
                map.put("firstName", contact.getFirstName());
                map.put("lastName", contact.getLastName());
                map.put("fullName", contact.getFullName());

                // serverTimestamp is a marker that Firestore replaces with the server's time when
                // it writes, not the device's time.
                FieldValue serverTimestamp = FieldValue.serverTimestamp();
                map.put("createdAt", serverTimestamp);
                map.put("isNetworkEnable", false);
                map.put("isNetworkActive", false);
                transaction.set(document, map);
                return null;
            }
        }).addOnCompleteListener((complected) ->
                onContactSaved(it, complected)
        );
    }

    private static void onContactSaved(kotlin.jvm.functions.Function0 callback, Task it) {
        Intrinsics.checkNotNullParameter(callback, "$onComplete");
        Intrinsics.checkNotNullParameter(it, "it");
        // onComplete runs only when the task's isSuccessful() holds.
        if (it.isSuccessful()) {
            callback.invoke();
        }
    }

    public static void setNetworkActiveDefault(NetworkingRepository repo, boolean enabled, kotlin.jvm.functions.Function0 callback,
                                               int mask, Object unused) {
        // Uses the same mask rule as setNetworkEnabledDefault: bit 2 (mask 2 or 3) discards
        // callback before setNetworkActive runs.
        if ((mask & 2) != 0) {
            callback = null;
        }
        repo.setNetworkActive(enabled, callback);
    }
}
