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

import app.kotlin.k_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k4.l_2;

import tc.u_2;

import uc.n_2;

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
    public final w_2 observeContacts(fd.l_2<? super List<Contact>, u_2> callback) {
        k_2.f(callback, "callback");
        w_2 registration = FirebaseFirestore.h()
                .d("users")
                .u("fullName")
                .d((snapshot, error) -> onContactsSnapshot(callback, snapshot, error));
        k_2.e(registration, "getInstance()\n          \u2026pshot))\n                }");
        return registration;
    }

    public final w_2 observeConversations(fd.l_2<? super List<Conversation>, u_2> callback) {
        k_2.f(callback, "callback");
        // Only conversations whose members map holds the current uid set to true are delivered.
        p_2 current = FirebaseAuth.getInstance().f();
        String currentUid = current != null ? current.M() : null;
        w_2 registration = FirebaseFirestore.h()
                .d("conversations")
                .J("members." + currentUid, Boolean.TRUE)
                .d((snapshot, error) -> onConversationsSnapshot(callback, snapshot, error));
        k_2.e(registration, "getInstance()\n          \u2026ations)\n                }");
        return registration;
    }

    public final w_2 observeContact(fd.l_2<? super Contact, u_2> handler) {
        k_2.f(handler, "handler");
        p_2 current = FirebaseAuth.getInstance().f();
        String currentUid = current != null ? current.M() : null;
        k_2.c(currentUid);
        w_2 registration = FirebaseFirestore.h()
                .d("users")
                .L(currentUid)
                .d((snapshot, error) -> onContactSnapshot(handler, snapshot, error));
        k_2.e(registration, "getInstance()\n          \u2026      }\n                }");
        return registration;
    }

    public final void registerContact(Contact contact, fd.a_2<u_2> onComplete) {
        k_2.f(contact, "contact");
        k_2.f(onComplete, "onComplete");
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
     * callback runs only when it is non-null and the task's r() holds.
     */
    public final l_2<k0_2> setNetworkEnabled(boolean enabled, fd.a_2<u_2> callback) {
        l_2 task = FirebaseFirestore.h().n((transaction) ->
                setNetworkEnabledInTransaction(enabled, transaction)
        ).e((complected) ->
                onNetworkEnabledUpdated(callback, complected)
        );
        k_2.e(task, "getInstance().runTransac\u2026)\n            }\n        }");
        return task;
    }

    public final void setNetworkActive(boolean enabled, fd.a_2<u_2> callback) {
        FirebaseFirestore.h().n((transaction) ->
                setNetworkActiveInTransaction(enabled, transaction)

        ).e((complected) ->
                onNetworkActiveUpdated(callback, complected)
        );
    }

    private static k0_2 setNetworkActiveInTransaction(boolean enabled, k0_2 transaction) {
        k_2.f(transaction, "transaction");
        p_2 current = FirebaseAuth.getInstance().f();
        String currentUid = current != null ? current.M() : null;

        k_2.c(currentUid);
        h_2 ref = FirebaseFirestore.h().d("users").L(currentUid);
        k_2.e(ref, "getInstance().collection\u2026rebaseAuthCurrentUserUid)");

        return transaction.c(ref, uc.e0_2.b(tc.p_2.a("isNetworkActive", Boolean.valueOf(enabled))));
    }

    private static void onNetworkActiveUpdated(fd.a_2 callback, l_2 it) {
        k_2.f(it, "it");
        if (it.r() && callback != null) {
            callback.d();
        }
    }

    private static void onNetworkEnabledUpdated(fd.a_2 callback, l_2 it) {
        k_2.f(it, "it");
        if (it.r() && callback != null) {
            callback.d();
        }
    }

    /**
     * The key isNetworkEnable must match the key saveContact writes. The method name spells it
     * differently.
     */
    private static k0_2 setNetworkEnabledInTransaction(boolean enabled, k0_2 transaction) {
        k_2.f(transaction, "transaction");
        p_2 current = FirebaseAuth.getInstance().f();
        String currentUid = current != null ? current.M() : null;
        k_2.c(currentUid);
        h_2 ref = FirebaseFirestore.h().d("users").L(currentUid);
        k_2.e(ref, "getInstance().collection\u2026rebaseAuthCurrentUserUid)");

        return transaction.c(ref, uc.e0_2.b(tc.p_2.a("isNetworkEnable", Boolean.valueOf(enabled))));
    }


    /**
     * When bit value 2 of i is set, the callback is dropped and the update runs with no
     * notification.
     */
    public static l_2 setNetworkEnabledDefault(NetworkingRepository repo, boolean z, fd.a_2 callback,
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
        List<Contact> contacts = n_2.f0(ContactMapper.INSTANCE.toContacts(snapshot));
        if (contacts.size() > 1) {
            n_2.v(contacts, new ContactNameComparator<>());
        }
        ContactCache.INSTANCE.update(contacts);
        return contacts;
    }

    private List<Conversation> toConversations(e0_2 snapshot) {
        return n_2.Y(ContactMapper.INSTANCE.toConversations(snapshot), new ConversationRecencyComparator<>());
    }

    private static void onContactSnapshot(fd.l_2 handler, i_2 snapshot, q_2 error) {
        Contact contact;
        k_2.f(handler, "$handler");
        // A null snapshot, or one the parser rejects, produces no session save and no handler
        // call.
        if (snapshot != null && (contact = ContactDocumentParser.parse(snapshot)) != null) {
            // Saved before the handler runs, so the handler already sees the stored contact.
            ContactSession.INSTANCE.save(contact);
            handler.c(contact);
        }
    }

    private static void onContactsSnapshot(fd.l_2 callback, e0_2 snapshot, q_2 error) {
        k_2.f(callback, "$callback");
        callback.c(INSTANCE.toContacts(snapshot));
    }

    private static void onConversationsSnapshot(fd.l_2 callback, e0_2 snapshot, q_2 error) {
        k_2.f(callback, "$callback");
        callback.c(INSTANCE.toConversations(snapshot));
    }

    private static void saveContact(Contact contact, fd.a_2 it, String token) {
        k_2.f(contact, "$contact");
        k_2.f(it, "$onComplete");
        String firebaseInstanceIdToken = token.toString();
        h_2 document = FirebaseFirestore.h().d("users").L(contact.getAuthId());
        k_2.e(document, "getInstance().collection\u2026.document(contact.authId)");
        // Each registration writes both network flags as false, along with the token and name
        // fields.
        FirebaseFirestore.h().n(new k0_2.a_2() {
            @Override
            public final Void a(k0_2 transaction) {
                Map map;
                k_2.f(transaction, "transaction");
                map = new HashMap();
                map.put("firebaseInstanceIdToken", firebaseInstanceIdToken);
                map.put("authId", contact.getAuthId());
                map.put("firstName", contact.getFirstName());
                map.put("lastName", contact.getLastName());
                map.put("fullName", contact.getFullName());

                m_2 serverTimestamp = m_2.b();
                k_2.e(serverTimestamp, "serverTimestamp()");
                map.put("createdAt", serverTimestamp);
                map.put("isNetworkEnable", false);
                map.put("isNetworkActive", false);
                transaction.a(document, map);
                return null;
            }
        }).e((complected) ->
                onContactSaved(it, complected)
        );
    }

    private static void onContactSaved(fd.a_2 callback, l_2 it) {
        k_2.f(callback, "$onComplete");
        k_2.f(it, "it");
        // onComplete runs only when the task's r() holds.
        if (it.r()) {
            callback.d();
        }
    }

    /**
     * The same bit-2 rule as setNetworkEnabledDefault applies to the callback.
     */
    public static void setNetworkActiveDefault(NetworkingRepository repo, boolean z, fd.a_2 callback,
                                               int i, Object obj) {
        if ((i & 2) != 0) {
            callback = null;
        }
        repo.setNetworkActive(z, callback);
    }
}
