/*
 * A search bar that slides a search button and a cancel button sideways to open and close an input
 * field, fades a delete button in and out as the field gains or loses text, and reports opening,
 * closing, typing, clearing and submitting to one optional OnSearchListener. The constructor
 * inflates the layout, binds the child views and then wires the click and field listeners, in that
 * order, because the listeners use the bound fields. Open or closed state is never stored; it is
 * read back from the search button's horizontal offset, which showSearchBar moves off zero and
 * hideSearchBar returns to zero.
 */
package com.fenvebex.key4eventslibs.widgets.search;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import com.drareren.fenvebex.agm2022.R;

import watchers.TextWatcherAdapter;

import extensions.TextChecks;
import app.dialogs.ViewHelper;

import kotlin.Unit;

import utils.FadeAnimator;
import helpers.KeyboardHelper;

import search.OnSearchListener;

public final class SearchView extends LinearLayout {
    private ImageButton buttonDelete;
    private ImageButton buttonCancel;
    private ImageButton buttonSearch;
    /**
     * Optional: every callback site checks it for null, so events before setOnSearchListener are
     * silently dropped.
     */
    private OnSearchListener searchListener;
    private EditText editTextSearch;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        // Attaching the layout into this view must come before bindViews, whose findViewById calls
        // search the inflated children.
        inflate(getContext(), R.layout.view_search, this);

        bindViews();
        setClickListeners();
        initListeners();
    }

    // Searches for non-empty input; with nothing to search the action is consumed.
    private static final boolean handleEditorAction(SearchView searchView, TextView view, int actionId, KeyEvent event) {
        Editable editable = searchView.editTextSearch.getText();
        if (TextChecks.hasText(editable)) {
            OnSearchListener listener = searchView.searchListener;
            if (listener != null) {
                listener.onSearch(editable.toString());
            }
            KeyboardHelper keyboardHelper = KeyboardHelper.INSTANCE;
            Context context = searchView.getContext();
            keyboardHelper.hideKeyboard(context, searchView.editTextSearch);
            // Returning false leaves the action unconsumed, so the platform's default handling of
            // the editor action still runs after the search.
            return false;
        } else
            return true;
    }

    private void setupFocusListener() {
        this.editTextSearch.setOnFocusChangeListener((view, isFocused) -> handleFocusChange(SearchView.this, view, isFocused));
    }

    private static final void handleFocusChange(SearchView searchView, View view, boolean isFocused) {
        // A focus gain while the bar is already open does not run showSearchBar again, so the open
        // animation and onSearchOpened are not repeated.
        boolean shouldShowSearchBar = isFocused && !searchView.isSearchButtonShifted();
        if (shouldShowSearchBar)
            searchView.showSearchBar();
    }

    /**
     * Runs on every text change, including the clear() calls from the delete button and
     * hideSearchBar; the delete button updates first and does so even when no listener is set.
     */
    public static void onSearchTextChanged(SearchView searchView, CharSequence text) {
        searchView.updateDeleteButton(text);
        OnSearchListener listener = searchView.searchListener;
        if (listener != null) {
            listener.onSearchTextChanged(text.toString());
            // A listener always sees onSearchTextChanged with the empty string before
            // onSearchCleared, e.g. deleting "ab" reports "a", then "", then cleared.
            if (text.length() == 0) {
                listener.onSearchCleared();
            }
        }
    }

    private final void updateDeleteButton(CharSequence text) {
        // The null guard keeps hasText from ever receiving null, and null counts as empty.
        boolean hasText = text != null && TextChecks.hasText(text);
        if (hasText)
            showDeleteButton();
        else
            hideDeleteButton();
    }

    private final void hideDeleteButton() {
        // With the isShown check, only the change to empty text starts a fade-out, not each
        // deleted character.
        if (buttonDelete.isShown())
            fadeHideButton();
    }

    private final void showDeleteButton() {
        // Likewise only the change from empty to non-empty starts a fade-in; typing a second
        // character finds the button shown and does nothing.
        if (!buttonDelete.isShown())
            fadeShowButton();
    }

    private void fadeShowButton() {
        // Fades the delete button in over 250 ms, handing ShowDeleteButton to the animator's
        // onShowEnd hook so ViewHelper.show is applied to the button.
        new FadeAnimator(android.R.anim.fade_in)
                .setViews(buttonDelete)
                .setDuration(250L)
                .onShowEnd(new ShowDeleteButton(this))
                .start();
    }

    /**
     * Wraps the callback as a Kotlin Function0 for the animator; invoke returns Unit.INSTANCE as
     * the Kotlin no-value result.
     */
    static final class ShowDeleteButton extends Lambda implements Function0 {
        final SearchView searchView;

        ShowDeleteButton(SearchView searchView) {
            super(0);
            this.searchView = searchView;
        }

        @Override
        public Object invoke() {
            showButton();
            return Unit.INSTANCE;
        }

        public final void showButton() {
            ViewHelper.show(this.searchView.buttonDelete);
        }
    }

    private void fadeHideButton() {
        new FadeAnimator(android.R.anim.fade_out)
                .setViews(buttonDelete)
                .setDuration(250L)
                .onHideEnd(new HideDeleteButton(SearchView.this))
                .start();
    }

    /**
     * Counterpart of ShowDeleteButton, applying ViewHelper.hide to the delete button through the
     * animator's onHideEnd hook.
     */
    static final class HideDeleteButton extends Lambda implements Function0 {
        final SearchView searchView;

        HideDeleteButton(SearchView searchView) {
            super(0);
            this.searchView = searchView;
        }

        @Override
        public Object invoke() {
            hideButton();
            return Unit.INSTANCE;
        }

        public final void hideButton() {
            ViewHelper.hide(this.searchView.buttonDelete);
        }
    }


    /**
     * Each id must exist in view_search; a missing one leaves the field null and the listener
     * setup that follows fails.
     */
    private void bindViews() {
        editTextSearch = findViewById(R.id.editTextSearch);
        buttonSearch = findViewById(R.id.buttonSearch);
        buttonCancel = findViewById(R.id.buttonCancel);
        buttonDelete = findViewById(R.id.buttonDelete);
    }

    private void setClickListeners() {
        buttonSearch.setOnClickListener(v -> onSearchClick(SearchView.this, v));

        buttonCancel.setOnClickListener(v -> onCancelClick(SearchView.this, v));

        buttonDelete.setOnClickListener(v -> onDeleteClick(SearchView.this, v));
    }

    private static final void onSearchClick(SearchView searchView, View view) {
        searchView.showSearchBar();
    }

    private static final void onCancelClick(SearchView searchView, View view) {
        searchView.hideSearchBar();
    }

    private static final void onDeleteClick(SearchView searchView, View view) {
        // Clearing goes through the text watcher, so the delete button fades out and the listener
        // gets the empty text and onSearchCleared.
        searchView.editTextSearch.getText().clear();
    }

    private void initListeners() {
        setupFocusListener();
        addTextWatcher();
        setupKeyListener();
        setupEditorActionListener();
    }

    private void setupKeyListener() {
        editTextSearch.setOnKeyListener((view, keyCode, event) -> onKeyPressed(SearchView.this, view, keyCode, event));
    }

    // Releasing the back key while the search field has focus cancels the search.
    private static final boolean onKeyPressed(SearchView searchView, View view, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK) && searchView.editTextSearch.isFocused()) {
            // callOnClick runs the same handler as a tap, so hideSearchBar performs the whole
            // close sequence.
            searchView.buttonCancel.callOnClick();
            return true;
        }
        return false;
    }


    private void addTextWatcher() {
        editTextSearch.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                SearchView.onSearchTextChanged(SearchView.this, text);
            }
        });
    }

    private void setupEditorActionListener() {
        this.editTextSearch.setOnEditorActionListener((view, actionId, event) -> handleEditorAction(SearchView.this, view, actionId, event));
    }

    public String getSearchText() {
        return editTextSearch.getText().toString();
    }

    public void disableEditText() {
        // A field that still holds a query is left editable; only an empty field is disabled.
        if (!TextChecks.hasText(editTextSearch.getText()))
            editTextSearch.setEnabled(false);
    }

    public void enableEditText() {
        editTextSearch.setEnabled(true);
    }

    public boolean isSearchButtonShifted() {
        // Any non-zero offset, even partway through an animation, counts as open; e.g. a 48 px
        // wide button sits at -48 once opened.
        return !(buttonSearch.getTranslationX() == 0.0F);
    }

    public void showSearchBar() {
        // Slides the search button left by its own width and the cancel button back to zero offset
        // over 250 ms each.
        buttonSearch.animate().setDuration(250L).translationX(-buttonSearch.getWidth());
        buttonCancel.animate().setDuration(250L).translationX(0.0F);

        KeyboardHelper keyboardHelper = KeyboardHelper.INSTANCE;
        Context context = getContext();
        keyboardHelper.showKeyboard(context, this.editTextSearch);
        // Moving focus here fires the focus listener, which calls showSearchBar only while the
        // search button offset still reads zero.
        this.editTextSearch.requestFocus();

        OnSearchListener localSearchListener = this.searchListener;
        if (localSearchListener != null)
            localSearchListener.onSearchOpened();
    }

    public void hideSearchBar() {
        // Re-enabling first means a field left disabled by disableEditText is usable the next time
        // the bar opens.
        enableEditText();
        // Because the clear goes through the text watcher, the listener hears the text change and
        // onSearchCleared before onSearchClosed.
        editTextSearch.getText().clear();

        buttonSearch.animate()
                .translationX(0.0F)
                .setDuration(250L)
                .start();

        // Moves the cancel button right by its own width, back to where showSearchBar's zero
        // offset animation takes it from.
        buttonCancel.animate()
                .translationX(buttonCancel.getWidth())
                .setDuration(250L)
                .start();

        KeyboardHelper keyboardHelper = KeyboardHelper.INSTANCE;
        Context context = getContext();
        keyboardHelper.hideKeyboard(context, editTextSearch);

        // Asks for focus on the container itself after the field has been cleared and the keyboard
        // hidden.
        requestFocus();

        OnSearchListener localSearchListener = this.searchListener;
        if (localSearchListener != null)
            localSearchListener.onSearchClosed();
    }

    public void setOnSearchListener(OnSearchListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Replaces any earlier listener; only one is kept.
        searchListener = listener;
    }

    /**
     * Closes the search bar if it is open.
     */
    public void collapse() {
        // A bar that is already closed gets no second hideSearchBar, so onSearchClosed is not
        // reported twice.
        if (isSearchButtonShifted()) {
            hideSearchBar();
        }
    }
}
