/*
 * Builds one toolbar per screen: onCreate sets the title from the extra, then setupToolbar
 * inflates the binding for getScreenType() and keeps its title view, its counter view and the
 * binding that subclasses read. Taps on the toolbar go through onToolbarClick. onResume registers
 * sectionReceiver for the actions of getSections() and refreshes the unread counter; onPause
 * unregisters it. The unread count comes from the repository's messages, and screenCallback is
 * told when that count is zero.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.databinding.ViewToolbarDetailBinding;
import app.databinding.ViewToolbarGdprBinding;
import app.databinding.ViewToolbarListBinding;
import app.databinding.ViewToolbarMainBinding;
import app.databinding.ViewToolbarViewerBinding;
import app.dialogs.Navigator;
import app.model.Announcement;
import app.model.AppSettings;
import com.drareren.fenvebex.agm2022.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import sections.AbstractSection;

/**
 * Base of the app's themed screens: the action bar shows the toolbar of the screen's
 * {@link ScreenType} with the screen's title (the "key-title" extra, else the label). Back closes
 * the screen, the messages and QR buttons open those screens, the counter shows the unread
 * messages, and every other toolbar tap goes to {@link #onActionSelected(View)}. While resumed,
 * the local broadcasts of the screen's sections reach {@link #onSectionUpdated(AbstractSection)}.
 */
public abstract class ThemedNavActivity extends BaseActivity {

    /**
     * Only the binding that matches the screen type is set. The other one stays null for the life
     * of the screen.
     */
    private ViewToolbarListBinding listBinding;
    private ViewToolbarMainBinding mainBinding;
    /**
     * Both views are set by setupToolbar, and either can stay null. VIEWER and GDPR have no
     * counter, and MAIN has no title view, so the title is never shown there.
     */
    private TextView titleView;
    private TextView counterView;
    private EmptyStateCallback screenCallback;

    /**
     * Turns a local broadcast into onSectionUpdated calls for the screen's own sections.
     */
    private final BroadcastReceiver sectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast arrives here only if its action was in the filter built in onResume.
            // That filter holds actions only when getSections() returned a non-null array.
            for (AbstractSection section : getSections()) {
                // Every section whose action matches gets its own call, so two sections that share
                // an action are each reported.
                if (section.getAction().equals(intent.getAction())) {
                    onSectionUpdated(section);
                }
            }
        }
    };

    /**
     * Read once, by setupToolbar during onCreate. A change made later does not swap the toolbar.
     */
    public abstract ScreenType getScreenType();

    /** A tap on a toolbar view the screen handles itself (share, programme menu, create group, login). */
    public abstract void onActionSelected(View view);

    /** The data of one of the screen's sections was synced; nothing happens by default. */
    public void onSectionUpdated(AbstractSection section) {
    }

    /** The toolbar of a LIST screen; null for the other types. */
    public ViewToolbarListBinding getListBinding() {
        return listBinding;
    }

    /** The toolbar of the MAIN screen; null for the other types. */
    public ViewToolbarMainBinding getMainBinding() {
        return mainBinding;
    }

    /** The callback runs when the screen finds no unread messages. */
    public void setScreenCallback(EmptyStateCallback callback) {
        screenCallback = callback;
    }

    /** Hands the app settings (the home call's, cached then fresh) to the callback. */
    public void observeSettings(Function1<? super AppSettings, Unit> callback) {
        // The callback can run more than once: first with the cached settings, then with the fresh
        // ones. A result with null data, such as a load that has nothing cached, is skipped. The
        // Java lambda must return Unit.INSTANCE to satisfy the Kotlin function type.
        getRepository().fetchHome(false, resource -> {
            if (resource.getData() != null) {
                callback.invoke(resource.getData());
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run handleIntent, so a subclass sees the intent before the
        // toolbar exists.
        String title = getIntent().getStringExtra("key-title");
        if (title != null) {
            // At this point titleView is still null, so onTitleChanged leaves the text alone. The
            // title reaches the view once the framework reports it again after onCreate.
            setTitle(title);
        }
        setupToolbar();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Guards against the title changing before setupToolbar, and against types that have no
        // title view (MAIN).
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If getSections() is null, the filter has no actions, and the registered receiver
        // receives nothing.
        IntentFilter filter = new IntentFilter();
        AbstractSection[] sections = getSections();
        if (sections != null) {
            for (AbstractSection section : sections) {
                filter.addAction(section.getAction());
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(sectionReceiver, filter);
        // Only LIST, DETAIL and MAIN have a counter, so only those screens load messages. The
        // count is loaded again on every resume, so it reflects messages read on other screens.
        if (counterView != null) {
            showUnreadCount();
        }
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, matching the registration in onResume, so updates
        // arrive only while the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sectionReceiver);
        super.onPause();
    }

    /**
     * Each case inflates its own layout and decides which views send clicks to onToolbarClick.
     * GDPR wires no clicks at all. The default branch covers MAIN.
     */
    private void setupToolbar() {
        View toolbar;
        switch (getScreenType()) {
            case LIST:
                listBinding = ViewToolbarListBinding.inflate(getLayoutInflater());
                toolbar = listBinding.getRoot();
                titleView = listBinding.actionBarTitle;
                counterView = listBinding.notificationCounter;
                listen(listBinding.imageViewActionBarBack, listBinding.messagesButton,
                        listBinding.imageViewActionBarProgramMenu, listBinding.createGroupAction);
                break;
            case DETAIL:
                ViewToolbarDetailBinding detail = ViewToolbarDetailBinding.inflate(getLayoutInflater());
                toolbar = detail.getRoot();
                titleView = detail.textViewActionBarTitle;
                counterView = detail.textViewActionBarNotificationCounter;
                listen(detail.imageViewActionBarBack, detail.textViewActionBarMessages,
                        detail.textViewActionBarQR, detail.imageViewActionBarShare);
                break;
            case VIEWER:
                ViewToolbarViewerBinding viewer = ViewToolbarViewerBinding.inflate(getLayoutInflater());
                toolbar = viewer.getRoot();
                titleView = viewer.actionBarTitle;
                listen(viewer.backButton);
                break;
            case GDPR:
                ViewToolbarGdprBinding gdpr = ViewToolbarGdprBinding.inflate(getLayoutInflater());
                toolbar = gdpr.getRoot();
                titleView = gdpr.actionBarTitle;
                break;
            default:
                ViewToolbarMainBinding main = ViewToolbarMainBinding.inflate(getLayoutInflater());
                mainBinding = main;
                toolbar = main.getRoot();
                counterView = main.notificationCounter;
                listen(main.messagesButton, main.qrButton, main.loginLabel, main.imageViewActionBarProgramMenu);
                break;
        }
        // The custom view replaces the built-in title and fills the whole bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(toolbar, new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Sends every view passed in to the same handler, which picks the action by view id.
     */
    private void listen(View... views) {
        for (View view : views) {
            view.setOnClickListener(this::onToolbarClick);
        }
    }

    /**
     * Only three ids have built-in actions: back closes the screen, and messages and QR open those
     * screens. Any other id, for example DETAIL's imageViewActionBarShare, goes to
     * onActionSelected.
     */
    private void onToolbarClick(View view) {
        int id = view.getId();
        if (id == R.id.imageViewActionBarBack) {
            finish();
        } else if (id == R.id.textViewActionBarMessages) {
            Navigator.INSTANCE.openMessages(this);
        } else if (id == R.id.textViewActionBarQR) {
            Navigator.INSTANCE.openQrReader(this);
        } else {
            onActionSelected(view);
        }
    }

    /**
     * Counts the messages where isRead() is false. For example, with 5 messages of which 2 are
     * read, the counter shows "3" and is visible. With 0 unread, it is hidden and
     * screenCallback.onEmpty() runs, once per resume that finds none.
     */
    private void showUnreadCount() {
        getRepository().loadMessages(messages -> {
            int unread = 0;
            for (Announcement message : messages) {
                if (!message.isRead()) {
                    unread++;
                }
            }
            counterView.setText(String.valueOf(unread));
            counterView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            if (unread == 0 && screenCallback != null) {
                screenCallback.onEmpty();
            }
            return Unit.INSTANCE;
        });
    }
}
