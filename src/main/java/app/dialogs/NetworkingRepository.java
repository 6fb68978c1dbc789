package app.dialogs;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.p_2;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.e0_2;
import com.google.firebase.firestore.h_2;
import com.google.firebase.firestore.i_2;
import com.google.firebase.firestore.k0_2;
import com.google.firebase.firestore.m_2;
import com.google.firebase.firestore.q_2;
import com.google.firebase.firestore.w_2;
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

import contacts.ContactCache;
import contacts.ContactMapper;
import contacts.ContactSession;

import documents.ContactDocumentParser;

/**
 * Single shared instance; the constructor is private.
 */
public final class NetworkingRepository {

    public static final NetworkingRepository INSTANCE = new NetworkingRepository();

    private NetworkingRepository() {
    }

    /**
     * Listens to all users ordered by fullName. The returned registration is what removes the
     * listener.
     */
    public final w_2 observeContacts(kotlin.jvm.functions.Function1<? super List<Contact>, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        w_2 registration = FirebaseFirestore.h()
                .d("users")
                .u("fullName")
                .d((snapshot, error) -> onContactsSnapshot(callback, snapshot, error));
        Intrinsics.checkNotNullExpressionValue(registration, "getInstance()\n          \u2026pshot))\n                }");
        return registration;
    }

    public final w_2 observeConversations(kotlin.jvm.functions.Function1<? super List<Conversation>, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Only conversations whose members map holds the current uid set to true are delivered.
        p_2 current = FirebaseAuth.getInstance().f();
        String currentUid = current != null ? current.M() : null;
        w_2 registration = FirebaseFirestore.h()
                .d("conversations")
                .J("members." + currentUid, Boolean.TRUE)
                .d((snapshot, error) -> onConversationsSnapshot(callback, snapshot, error));
        Intrinsics.checkNotNullExpressionValue(registration, "getInstance()\n          \u2026ations)\n                }");
        return registration;
    }

    public final w_2 observeContact(kotlin.jvm.functions.Function1<? super Contact, Unit> handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        p_2 current = FirebaseAuth.getInstance().f();
        String currentUid = current != null ? current.M() : null;
        Intrinsics.checkNotNull(currentUid);
        w_2 registration = FirebaseFirestore.h()
                .d("users")
                .L(currentUid)
                .d((snapshot, error) -> onContactSnapshot(handler, snapshot, error));
        Intrinsics.checkNotNullExpressionValue(registration, "getInstance()\n          \u2026      }\n                }");
        return registration;
    }

    public final void registerContact(Contact contact, kotlin.jvm.functions.Function0<Unit> onComplete) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        // The contact is saved only once the messaging call produces a token string, which is
        // stored with it.
        FirebaseMessaging.n().q().i(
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
    public final Task<k0_2> setNetworkEnabled(boolean enabled, kotlin.jvm.functions.Function0<Unit> callback) {
        Task task = FirebaseFirestore.h().n((transaction) ->
                setNetworkEnabledInTransaction(enabled, transaction)
        ).addOnCompleteListener((complected) ->
                onNetworkEnabledUpdated(callback, complected)
        );
        Intrinsics.checkNotNullExpressionValue(task, "getInstance().runTransac\u2026)\n            }\n        }");
        return task;
    }

    public final void setNetworkActive(boolean enabled, kotlin.jvm.functions.Function0<Unit> callback) {
        FirebaseFirestore.h().n((transaction) ->
                setNetworkActiveInTransaction(enabled, transaction)

        ).addOnCompleteListener((complected) ->
                onNetworkActiveUpdated(callback, complected)
        );
    }

    private static k0_2 setNetworkActiveInTransaction(boolean enabled, k0_2 transaction) {
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        p_2 current = FirebaseAuth.getInstance().f();
        String currentUid = current != null ? current.M() : null;

        Intrinsics.checkNotNull(currentUid);
        h_2 ref = FirebaseFirestore.h().d("users").L(currentUid);
        Intrinsics.checkNotNullExpressionValue(ref, "getInstance().collection\u2026rebaseAuthCurrentUserUid)");

        return transaction.c(ref, kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("isNetworkActive", Boolean.valueOf(enabled))));
    }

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
     * The key isNetworkEnable must match the key saveContact writes. The method name spells it
     * differently.
     */
    private static k0_2 setNetworkEnabledInTransaction(boolean enabled, k0_2 transaction) {
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        p_2 current = FirebaseAuth.getInstance().f();
        String currentUid = current != null ? current.M() : null;
        Intrinsics.checkNotNull(currentUid);
        h_2 ref = FirebaseFirestore.h().d("users").L(currentUid);
        Intrinsics.checkNotNullExpressionValue(ref, "getInstance().collection\u2026rebaseAuthCurrentUserUid)");

        return transaction.c(ref, kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("isNetworkEnable", Boolean.valueOf(enabled))));
    }


    /**
     * When bit value 2 of i is set, the callback is dropped and the update runs with no
     * notification.
     */
    public static Task setNetworkEnabledDefault(NetworkingRepository repo, boolean z, kotlin.jvm.functions.Function0 callback,
                                               int i, Object obj) {
        if ((i & 2) != 0) {
            callback = null;
        }
        return repo.setNetworkEnabled(z, callback);
    }

    /**
     * Copies into a mutable list and sorts lists of two or more by name. ContactCache receives the
     * sorted list before the callback does.
     */
    private List<Contact> toContacts(e0_2 snapshot) {
        List<Contact> contacts = CollectionsKt.toMutableList(ContactMapper.INSTANCE.toContacts(snapshot));
        if (contacts.size() > 1) {
            CollectionsKt.sortWith(contacts, new ContactNameComparator<>());
        }
        ContactCache.INSTANCE.update(contacts);
        return contacts;
    }

    private List<Conversation> toConversations(e0_2 snapshot) {
        return CollectionsKt.sortedWith(ContactMapper.INSTANCE.toConversations(snapshot), new ConversationRecencyComparator<>());
    }

    private static void onContactSnapshot(kotlin.jvm.functions.Function1 handler, i_2 snapshot, q_2 error) {
        Contact contact;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        // A null snapshot, or one the parser rejects, produces no session save and no handler
        // call.
        if (snapshot != null && (contact = ContactDocumentParser.parse(snapshot)) != null) {
            // Saved before the handler runs, so the handler already sees the stored contact.
            ContactSession.INSTANCE.save(contact);
            handler.invoke(contact);
        }
    }

    private static void onContactsSnapshot(kotlin.jvm.functions.Function1 callback, e0_2 snapshot, q_2 error) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke(INSTANCE.toContacts(snapshot));
    }

    private static void onConversationsSnapshot(kotlin.jvm.functions.Function1 callback, e0_2 snapshot, q_2 error) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke(INSTANCE.toConversations(snapshot));
    }

    private static void saveContact(Contact contact, kotlin.jvm.functions.Function0 it, String token) {
        Intrinsics.checkNotNullParameter(contact, "$contact");
        Intrinsics.checkNotNullParameter(it, "$onComplete");
        String firebaseInstanceIdToken = token.toString();
        h_2 document = FirebaseFirestore.h().d("users").L(contact.getAuthId());
        Intrinsics.checkNotNullExpressionValue(document, "getInstance().collection\u2026.document(contact.authId)");
        // Each registration writes both network flags as false, along with the token and name
        // fields.
        FirebaseFirestore.h().n(new k0_2.a_2() {
            @Override
            public final Void a(k0_2 transaction) {
                Map map;
                Intrinsics.checkNotNullParameter(transaction, "transaction");
                map = new HashMap();
                map.put("firebaseInstanceIdToken", firebaseInstanceIdToken);
                map.put("authId", contact.getAuthId());
                map.put("firstName", contact.getFirstName());
                map.put("lastName", contact.getLastName());
                map.put("fullName", contact.getFullName());

                m_2 serverTimestamp = m_2.b();
                Intrinsics.checkNotNullExpressionValue(serverTimestamp, "serverTimestamp()");
                map.put("createdAt", serverTimestamp);
                map.put("isNetworkEnable", false);
                map.put("isNetworkActive", false);
                transaction.a(document, map);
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

    /**
     * The same bit-2 rule as setNetworkEnabledDefault applies to the callback.
     */
    public static void setNetworkActiveDefault(NetworkingRepository repo, boolean z, kotlin.jvm.functions.Function0 callback,
                                               int i, Object obj) {
        if ((i & 2) != 0) {
            callback = null;
        }
        repo.setNetworkActive(z, callback);
    }
}
