/*
 * Exercises networking and chat as the signed-in test user. Other users are simulated by writing
 * their documents straight into Firestore through the shared db: otherUser adds a contact, while
 * reply and startConversationFrom write messages and conversations the way another device would.
 * Screens are reached through the home's Navigator and driven through their RecyclerViews. started
 * hands back the ActivityController, so a test can pause, stop and destroy a screen and then check
 * what happens afterwards. Assertions read back conversations, messages, users and Storage
 * objects, and wait on views with waitUntil; native graphics mode lets decoded bitmaps be checked
 * pixel by pixel.
 */
package com.drareren.fenvebex.agm2022.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.dialogs.Navigator;
import app.list.BaseListAdapter;
import app.pages.ChatPagerAdapter;

import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.repository.networking.Contact;
import com.drareren.fenvebex.agm2022.repository.networking.Conversation;
import com.drareren.fenvebex.agm2022.services.K4FirebaseMessagingService;
import com.drareren.fenvebex.agm2022.services.UserOfflineStatusSetterService;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationManager;

import testing.AppTest;

/**
 * Networking and chat: anna signs in and uses the screens; the other users' devices are played by
 * writing and reading through the Firestore stand-in, as their app would.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetworkingTest extends AppTest {

    /**
     * One Firestore instance serves all tests and helpers; getInstance gives the app the same
     * default instance, so writes made here reach its listeners.
     */
    private static final FirebaseFirestore db = FirebaseFirestore.getInstance();

    @Test
    public void contactOpensAChatWhereMessagesGoBothWays() {
        String other = otherUser("Aaron Other");
        NetworkingActivity networking = openNetworking().get();
        // openChatWith clicks the contact and returns the chat's controller, so the chat can be
        // destroyed later in the test.
        ActivityController<ChatActivity> controller = openChatWith(networking, other);
        ChatActivity chat = controller.get();

        ((EditText) chat.findViewById(R.id.editTextInput)).setText("Hello Aaron");
        click(chat, R.id.buttonSend);
        // The conversation comes into being with the first send, so its id is looked up only after
        // the click.
        String conversationId = conversationWith(other);
        waitUntil(() -> shows(chat, "Hello Aaron"));
        // messages lists the newest first; with one message so far, index 0 is the one just sent.
        assertEquals("Hello Aaron", messages(conversationId).get(0).getString("text"));

        reply(conversationId, other, "Hi Anna");
        waitUntil(() -> shows(chat, "Hi Anna"));
        // Seen while the chat shows it; a reply that comes with the chat closed counts as unread.
        waitUntil(() -> Boolean.TRUE.equals(conversation(conversationId).getBoolean("lastMessage.seenStatus." + uid())));
        // Once the chat is destroyed, only the networking screen listens, and its counter must
        // read exactly 1 for the single new reply.
        controller.pause().stop().destroy();
        reply(conversationId, other, "Still there?");
        TextView counter = networking.findViewById(R.id.networkingTextViewUnreadMessagesCounter);
        waitUntil(() -> counter.getVisibility() == View.VISIBLE && counter.getText().toString().equals("1"));
    }

    @Test
    public void imageMessageIsStoredAndShown() throws Exception {
        String other = otherUser("Aaron Photo");
        ChatActivity chat = openChatWith(openNetworking().get(), other).get();
        // The photo is red, so the centre pixel of the shown bitmap can be matched against
        // Color.RED.
        File photo = photo(Color.RED);

        click(chat, R.id.buttonGallery);
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A picture that can't be read is not uploaded, and no message points at it.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(app().getCacheDir(), "gone.png"))));
        // Both results answer the same pick request; after the unreadable file, this one carries a
        // real file.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(100);

        // Exactly one message means the unreadable pick added none.
        assertEquals(1, messages(conversationWith(other)).size());
        String photoUrl = messages(conversationWith(other)).get(0).getString("photoUrl");
        // The Storage object behind photoUrl must hold the PNG's exact bytes; the read is capped
        // at 1 MiB.
        byte[] stored = FirebaseStorage.getInstance().getReferenceFromUrl(photoUrl).getBytes(1 << 20).getResult();
        assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), stored));
        // The photo loads asynchronously, so the check polls until the newest row's drawable is a
        // bitmap with a red centre.
        waitUntil(() -> {
            Bitmap shown = shownPhoto(chat);
            return shown != null && shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == Color.RED;
        });
    }

    @Test
    public void disablingNetworkingHidesTheUserFromOthers() {
        NetworkingActivity networking = openNetworking().get();
        // openNetworking turns the ability on when it is off, so the user starts out visible in
        // the other users' query.
        assertTrue(othersSee(uid()));

        // The switch turns networking off: the user must drop out of the query, and the screen
        // swaps its pages for the disabled notice.
        click(networking, R.id.switchNetworkAbility);
        waitUntil(() -> !othersSee(uid()));
        waitUntil(() -> networking.findViewById(R.id.networkingTextViewDisabledNetworking).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, networking.findViewById(R.id.networkingViewPager).getVisibility());
    }

    @Test
    public void groupIsCreatedFromChosenContacts() {
        String first = otherUser("Aaron Group");
        String second = otherUser("Abel Group");
        NetworkingActivity networking = openNetworking().get();
        // Waits until the later of the two new users shows in the contacts list before the
        // recipient picker is opened.
        positionOf(page(networking, R.id.networkingImageViewContacts, 1), (Contact c) -> c.getAuthId().equals(second));

        click(networking, R.id.toolbarListImageViewActionCreateGroup);
        CreateGroupActivity create = follow(CreateGroupActivity.class);
        RecyclerView recipients = create.findViewById(R.id.recycleViewRecipientSelector);
        clickRowShowing(recipients, R.id.textViewFName, "Aaron Group");
        // One chosen recipient is not enough; the create button stays disabled until a second one
        // is picked.
        assertFalse(create.findViewById(R.id.buttonCreateGroup).isEnabled());
        clickRowShowing(recipients, R.id.textViewFName, "Abel Group");
        click(create, R.id.buttonCreateGroup);

        ChatActivity chat = follow(ChatActivity.class);
        DocumentSnapshot group = conversation(conversationWith(first));
        assertEquals("group", group.getString("type"));
        // The members map holds the two chosen users and the creator, each set to true.
        assertEquals(new HashMap<>(Map.of(first, true, second, true, uid(), true)), group.get("members"));
        // The group's name and the chat's title both list the members' full names, separated by
        // commas.
        assertEquals("Aaron Group, Abel Group, Anna Berg", group.getString("name"));
        assertEquals("Aaron Group, Abel Group, Anna Berg", chat.getTitle().toString());
    }

    @Test
    public void pushMessagesShowTheirNotifications() {
        // The messaging service is built directly and given messages by hand, not through normal
        // delivery.
        K4FirebaseMessagingService service = Robolectric.buildService(K4FirebaseMessagingService.class).create().get();
        ShadowNotificationManager notifications = shadowOf(app().getSystemService(NotificationManager.class));

        // gcm.n.title and gcm.n.body are Firebase's notification title and body keys;
        // conversationId and senderId mark this as a chat message.
        service.onMessageReceived(new RemoteMessage.Builder("agm2022@fcm.googleapis.com")
                .addData("conversationId", "c-push").addData("senderId", "u-ben")
                .addData("gcm.n.title", "Ben Okafor").addData("gcm.n.body", "See you at the stand").build());
        // The chat notification is posted under the hash of its conversation id, so each
        // conversation has its own slot, and tapping it opens NetworkingActivity.
        Notification chat = notifications.getNotification("c-push".hashCode());
        assertEquals("See you at the stand", shadowOf(chat).getContentText().toString());
        assertEquals(NetworkingActivity.class.getName(),
                shadowOf(chat.contentIntent).getSavedIntent().getComponent().getClassName());

        // A data message carrying only a message field shows as a general notice under id 0; it is
        // posted asynchronously, hence the wait.
        service.onMessageReceived(new RemoteMessage.Builder("agm2022@fcm.googleapis.com")
                .addData("message", "The plenary starts in 10 minutes").build());
        waitUntil(() -> notifications.getNotification(0) != null);
        assertEquals("The plenary starts in 10 minutes", shadowOf(notifications.getNotification(0)).getContentText().toString());
    }

    @Test
    public void theUserIsOnlineOnlyWhileNetworkingIsOpen() {
        MainActivity main = signInToHome();
        ActivityController<NetworkingActivity> networking = openNetworking(main);

        // Leaving networking can start other services too, so started services are skipped until
        // UserOfflineStatusSetterService comes up.
        networking.pause().stop().destroy();
        Intent service = shadowOf(app()).getNextStartedService();
        while (!service.getComponent().getClassName().equals(UserOfflineStatusSetterService.class.getName())) {
            service = shadowOf(app()).getNextStartedService();
        }
        // Robolectric does not run started services by itself; building and creating this one with
        // the captured intent runs its work.
        Robolectric.buildService(UserOfflineStatusSetterService.class, service).create();
        waitUntil(() -> Boolean.FALSE.equals(user(uid()).getBoolean("isNetworkActive")));

        openNetworking(main);
        // Reopening networking on the same home sets isNetworkActive back to true.
        waitUntil(() -> Boolean.TRUE.equals(user(uid()).getBoolean("isNetworkActive")));
    }

    @Test
    public void aConversationOpensFromTheConversationsPage() {
        String other = otherUser("Aaron Talks");
        MainActivity main = signInToHome();
        ActivityController<NetworkingActivity> controller = openNetworking(main);
        NetworkingActivity networking = controller.get();
        // The conversation is written after the screen is open, so only a refresh can bring it
        // onto the page; 1 is the number of messages.
        String conversationId = startConversationFrom(other, 1);

        RecyclerView list = page(networking, R.id.networkingImageViewConversations, 0);
        // The pull reloads the conversations page, so the conversation written behind the screen's
        // back gets listed.
        pullToRefresh(list);
        clickRow(list, positionOf(list, (Conversation c) -> c.getConversationId().equals(conversationId)));
        ChatActivity chat = follow(ChatActivity.class);
        waitUntil(() -> shows(chat, "Message 1"));

        // A message that comes after networking is left shows when the page is opened again; a contact
        // change after leaving reaches none of the refreshed page's listeners.
        controller.pause().stop().destroy();
        // A new user and a reply both arrive while networking is closed; the reopened page must
        // show the reply as the last message.
        otherUser("Abel Joins");
        reply(conversationId, other, "Message 2");
        idle(100);
        RecyclerView again = page(openNetworking(main).get(), R.id.networkingImageViewConversations, 0);
        // positionOf waits, so this passes only once a listed conversation carries Message 2 as
        // its last text.
        positionOf(again, (Conversation c) -> c.getConversationId().equals(conversationId) && "Message 2".equals(c.getLastMessage().getText()));
    }

    /** The other device started the private conversation; opening its contact reuses it, newest 10 messages first. */
    @Test
    public void aPrivateConversationIsReusedAndLoadsInPagesOfTen() {
        String other = otherUser("Aaron Pages");
        ActivityController<NetworkingActivity> networking = openNetworking();
        // 12 messages, two more than fit on the first page of 10.
        String conversationId = startConversationFrom(other, 12);

        ChatActivity chat = openChatWith(networking.get(), other).get();
        RecyclerView list = chat.findViewById(R.id.recycleViewMessage);
        // The chat first loads 10 messages, with Message 12 as the newest.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(shows(chat, "Message 12"));
        // The other device changes a message older than the page shown.
        db.collection("conversations").document(conversationId).collection("messages").document(messages(conversationId).get(11).getId())
                .update(Map.of("seenStatus." + other, true));
        // Index 11 in newest-first order is the oldest message, Message 1, outside the loaded
        // page; the update lands on it before scrolling.
        idle(100);
        // Scrolling to the last loaded position, index 9, loads the next page and brings the count
        // to all 12.
        list.smoothScrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // There is still exactly one conversation with this user, the one the other device made,
        // so opening the contact reused it.
        assertEquals(1, get(db.collection("conversations").whereEqualTo("members." + other, true)).size());
        assertEquals(conversationId, conversationWith(other));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void contactSearchIgnoresAccentsAndCase() {
        String jose = otherUser("José Aaronson");
        String other = otherUser("Aaron Search");
        ActivityController<NetworkingActivity> networking = openNetworking();
        RecyclerView list = page(networking.get(), R.id.networkingImageViewContacts, 1);
        // Waits until the newer contact appears, so the list is loaded before it is filtered.
        positionOf(list, (Contact c) -> c.getAuthId().equals(other));

        ((EditText) ((View) list.getParent()).findViewById(R.id.editTextSearch)).setText("JOSE");
        idle(100);
        // The query in capitals without the accent must match only the accented contact created
        // first.
        List<Contact> found = ((BaseListAdapter<Contact, ?>) list.getAdapter()).getItems();
        assertEquals(1, found.size());
        assertEquals(jose, found.get(0).getAuthId());

        // After a refresh, networking is left while a contact changes.
        pullToRefresh(list);
        networking.pause().stop().destroy();
        otherUser("Abel Leaves");
        idle(100);
    }

    // --- the other users' part, through the stand-in ---

    /** A user as registerContact writes one, with networking enabled. */
    private static String otherUser(String fullName) {
        // nanoTime keeps ids distinct between calls in a run, and the uid serves as both the
        // document id and the authId.
        String uid = "u" + System.nanoTime();
        Map<String, Object> user = new HashMap<>();
        user.put("firebaseInstanceIdToken", "token-" + uid);
        user.put("authId", uid);
        // fullName is split on single spaces, and the first two words become the first and last
        // name; a one-word name throws ArrayIndexOutOfBoundsException.
        user.put("firstName", fullName.split(" ")[0]);
        user.put("lastName", fullName.split(" ")[1]);
        user.put("fullName", fullName);
        // serverTimestamp has the store fill in the time when the write lands.
        user.put("createdAt", FieldValue.serverTimestamp());
        user.put("isNetworkEnable", true);
        user.put("isNetworkActive", true);
        db.collection("users").document(uid).set(user);
        return uid;
    }

    /** A message from the given user, as the other device's ChatActivity writes it. */
    private static void reply(String conversationId, String from, String text) {
        Map<String, Object> message = new HashMap<>();
        message.put("type", "text");
        message.put("text", text);
        message.put("fullName", "Aaron");
        message.put("senderId", from);
        message.put("timestamp", FieldValue.serverTimestamp());
        // The batch writes the message and the conversation's lastMessage together, so listeners
        // never see one without the other.
        WriteBatch batch = db.batch();
        batch.set(db.collection("conversations").document(conversationId).collection("messages").document(), message);
        // seenStatus goes into the map after the message document is queued; lastMessage marks the
        // sender as having seen it and the signed-in user as not.
        message.put("seenStatus", Map.of(from, true, uid(), false));
        batch.update(db.collection("conversations").document(conversationId), Map.of("lastMessage", message));
        batch.commit();
    }

    /** A private conversation with the signed-in user and some messages, as the other device's ChatActivity makes it. */
    private static String startConversationFrom(String other, int count) {
        // document() with no path makes a fresh random id without writing anything.
        String id = db.collection("conversations").document().getId();
        WriteBatch batch = db.batch();
        Map<String, Object> conversation = new HashMap<>();
        conversation.put("conversationId", id);
        conversation.put("type", "private");
        conversation.put("members", Map.of(other, true, uid(), true));
        conversation.put("createdAt", FieldValue.serverTimestamp());
        // The conversation opens with a welcome lastMessage whose sender and name are empty.
        conversation.put("lastMessage", Map.of("type", "welcome", "senderId", "", "fullName", "", "timestamp", FieldValue.serverTimestamp()));
        batch.set(db.collection("conversations").document(id), conversation);
        for (String member : List.of(other, uid())) {
            // Both members' user documents record the id under privateConversationId, with a
            // server time.
            batch.update(db.collection("users").document(member), Map.of("privateConversationId." + id, FieldValue.serverTimestamp()));
        }
        batch.commit();
        // Messages go in their own batches after the conversation; for example, count 12 writes
        // Message 1 through Message 12, each a separate reply.
        for (int i = 1; i <= count; i++) {
            reply(id, other, "Message " + i);
        }
        return id;
    }

    /** Whether the other devices' contacts list (ContactsFragment's query) holds the user. */
    private static boolean othersSee(String uid) {
        // Mirrors the contacts query, enabled users ordered by fullName; a match on document id
        // means the user is visible.
        for (DocumentSnapshot user : get(db.collection("users").whereEqualTo("isNetworkEnable", true).orderBy("fullName"))) {
            if (user.getId().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    // --- the app's screens ---

    /** Signs in as anna, opens networking as the home menu does and turns networking on. */
    private static ActivityController<NetworkingActivity> openNetworking() {
        return openNetworking(signInToHome());
    }

    private static MainActivity signInToHome() {
        signIn("anna", "anna2022");
        return follow(MainActivity.class);
    }

    private static ActivityController<NetworkingActivity> openNetworking(MainActivity main) {
        // The home's Navigator is what the menu tile calls, so the screen starts from a real
        // intent.
        Navigator.openNetworking(main, "Networking");
        ActivityController<NetworkingActivity> controller = started(NetworkingActivity.class);
        NetworkingActivity networking = controller.get();
        View disabled = networking.findViewById(R.id.networkingTextViewDisabledNetworking);
        View pages = networking.findViewById(R.id.networkingViewPager);
        // Whichever shows first, the pages or the disabled notice, decides the next step: if
        // networking is off the switch is flipped, and then the pages are awaited.
        waitUntil(() -> pages.getVisibility() == View.VISIBLE || disabled.getVisibility() == View.VISIBLE);
        if (pages.getVisibility() != View.VISIBLE) {
            click(networking, R.id.switchNetworkAbility);
        }
        waitUntil(() -> pages.getVisibility() == View.VISIBLE);
        return controller;
    }

    /** Like follow, but hands back the controller, to close the screen later. */
    private static <A extends Activity> ActivityController<A> started(Class<A> type) {
        // An array lets the lambda keep the match across polls; started intents for other classes
        // are passed over.
        Intent[] next = {null};
        waitUntil(() -> {
            // The loop ends at the first matching intent or when nextStarted gives null.
            for (Intent intent = nextStarted(); intent != null && next[0] == null; intent = nextStarted()) {
                if (intent.getComponent().getClassName().equals(type.getName())) {
                    next[0] = intent;
                }
            }
            return next[0] != null;
        });
        // Robolectric does not launch started activities itself; setup runs the captured intent
        // through create, start, resume and visible.
        ActivityController<A> controller = Robolectric.buildActivity(type, next[0]).setup();
        idle(100);
        return controller;
    }

    /** One page's list: 0 conversations, 1 contacts. */
    private static RecyclerView page(NetworkingActivity networking, int icon, int index) {
        // Clicking the icon switches the pager to that page, so its fragment's view exists before
        // it is read.
        click(networking, icon);
        ViewPager pager = networking.findViewById(R.id.networkingViewPager);
        // getItem(index) returns the page's fragment, and its view holds the list.
        return ((ChatPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.listWithSearchRecyclerView);
    }

    /** Waits for the list to hold a matching item; its position. */
    @SuppressWarnings("unchecked")
    private static <T> int positionOf(RecyclerView list, Predicate<T> matches) {
        int[] position = {-1};
        waitUntil(() -> {
            List<T> items = ((BaseListAdapter<T, ?>) list.getAdapter()).getItems();
            // The loop stops at the first match, and position falls back to -1 on each miss; for
            // example, a match at index 2 of 5 leaves 2.
            for (int i = 0; i < items.size() && position[0] < 0; i++) {
                position[0] = matches.test(items.get(i)) ? i : -1;
            }
            return position[0] >= 0;
        });
        return position[0];
    }

    /** Runs the page's own pull-to-refresh listener, as a pull does, and waits for the refresh to end. */
    private static void pullToRefresh(RecyclerView list) {
        // The list sits two levels inside the SwipeRefreshLayout.
        SwipeRefreshLayout page = (SwipeRefreshLayout) list.getParent().getParent();
        try {
            // mListener is SwipeRefreshLayout's private refresh listener; calling it replays a
            // pull, and setRefreshing(true) first sets the state a pull leaves behind.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            page.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(page)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The page's listener clears the refreshing state when its reload ends.
        waitUntil(() -> !page.isRefreshing());
    }

    private static ActivityController<ChatActivity> openChatWith(NetworkingActivity networking, String uid) {
        RecyclerView list = page(networking, R.id.networkingImageViewContacts, 1);
        clickRow(list, positionOf(list, (Contact c) -> c.getAuthId().equals(uid)));
        return started(ChatActivity.class);
    }

    private static void clickRow(RecyclerView list, int position) {
        // Only laid-out rows have view holders, so the row is scrolled into view first; the idle
        // afterwards lets the click take effect.
        list.scrollToPosition(position);
        idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    private static void clickRowShowing(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row that is off screen has no holder until it is scrolled to.
            if (list.findViewHolderForAdapterPosition(i) == null) {
                list.scrollToPosition(i);
                idle(100);
            }
            if (((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString().equals(text)) {
                clickRow(list, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(ChatActivity chat, String text) {
        RecyclerView list = chat.findViewById(R.id.recycleViewMessage);
        // Only attached child views are checked, so a message scrolled out of view does not count,
        // and neither does a hidden text view.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView message = list.getChildAt(i).findViewById(R.id.textViewMessage);
            if (message.getText().toString().equals(text) && message.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** The bitmap Glide put in the newest message's photo, or null. */
    private static Bitmap shownPhoto(ChatActivity chat) {
        // Position 0 is the newest message, so the photo of the most recent row is read.
        RecyclerView.ViewHolder newest = ((RecyclerView) chat.findViewById(R.id.recycleViewMessage)).findViewHolderForAdapterPosition(0);
        Drawable drawable = newest == null ? null : ((ImageView) newest.itemView.findViewById(R.id.imageViewPhoto)).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** A PNG of one colour, as the gallery would hand it over. */
    private static File photo(int color) throws Exception {
        // A 64 by 48 bitmap, filled with one colour and saved losslessly as PNG in the cache dir
        // under a unique name.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app().getCacheDir(), "photo-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // --- the store ---

    private static String uid() {
        // A user must be signed in; getCurrentUser returns null otherwise, and this throws.
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private static DocumentSnapshot user(String uid) {
        return db.collection("users").document(uid).get().getResult();
    }

    /** The newest conversation with the given user (conversation ids are random: the one found last). */
    private static String conversationWith(String other) {
        String[] id = {null};
        waitUntil(() -> {
            // Ordered by createdAt ascending, so the last document seen is the newest; the wait
            // holds until at least one exists.
            for (DocumentSnapshot doc : get(db.collection("conversations").whereEqualTo("members." + other, true).orderBy("createdAt"))) {
                id[0] = doc.getId();
            }
            return id[0] != null;
        });
        return id[0];
    }

    private static DocumentSnapshot conversation(String id) {
        return db.collection("conversations").document(id).get().getResult();
    }

    /** The conversation's messages, newest first. */
    private static List<DocumentSnapshot> messages(String conversationId) {
        // Descending timestamps put the newest message at index 0.
        return get(db.collection("conversations").document(conversationId).collection("messages")
                .orderBy("timestamp", Query.Direction.DESCENDING)).getDocuments();
    }

    private static QuerySnapshot get(Query query) {
        // The result is taken straight from the query's Task, without waitUntil.
        return query.get().getResult();
    }
}
