package com.drareren.fenvebex.agm2022.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drareren.fenvebex.agm2022.K4App;
import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.activities.details.AbstractDetailsActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.Navigator;
import app.model.Abstract;
import testing.AppTest;

/** The abstracts screen (list, search, category filters) and the abstract details (HTML, favourite, note). */
public class AbstractsTest extends AppTest {

    /** Opens the list as the home menu does (from any screen) and waits for the server's three abstracts. */
    private static AbstractActivity openList() {
        // A bare Activity as the caller, since the home menu can open the list from any screen.
        Navigator.openAbstract(Robolectric.buildActivity(Activity.class).setup().get(), "Abstracts");
        AbstractActivity activity = follow(AbstractActivity.class);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshAbstract);
        // the stored abstracts show at once; the server's answer then replaces the list, so wait for it too
        waitUntil(() -> titles(activity).size() == 3 && !refresh.isRefreshing());
        return activity;
    }

    /**
     * Reads only the rows the RecyclerView has laid out, so every title is seen only while all of
     * them fit.
     */
    private static List<String> titles(AbstractActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewAbstract);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textViewAbstractTitle)).getText().toString());
        }
        return titles;
    }

    private static List<String> search(AbstractActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editTextSearch)).setText(text);
        // Gives the filter time to apply before the rows are read.
        idle(100);
        return titles(activity);
    }

    /** The row of a selector list (categories or their items) whose text is the label. */
    private static TextView row(AbstractActivity activity, int listId, String label) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Selector rows are TextViews themselves; a row of another type fails the cast.
            if (label.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                return (TextView) list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + label);
    }

    /** Taps a row of a selector list (categories or their items) whose text is the label. */
    private static void tap(AbstractActivity activity, int listId, String label) {
        row(activity, listId, label).performClick();
        // Waits for the tap to take effect before the next step.
        idle(600);
    }

    private static final String REGISTRY = "Ten years of a national registry";
    private static final String ANALYSIS = "Reproducible analysis in small teams";
    private static final String MENTORING = "A mentoring programme for trainees";

    @Test
    public void listShowsTheServersAbstracts() {
        assertEquals(List.of(REGISTRY, ANALYSIS, MENTORING), titles(openList()));
    }

    @Test
    public void searchNarrowsByTitleAuthorOrAffiliationWithOrWithoutAccents() {
        AbstractActivity activity = openList();
        // Case does not matter.
        assertEquals(List.of(REGISTRY), search(activity, "ten YEARS"));
        // A prefix of an author's last name.
        assertEquals(List.of(REGISTRY), search(activity, "Fisch"));
        // A prefix of the affiliation two abstracts share.
        assertEquals(List.of(REGISTRY, ANALYSIS), search(activity, "Osaka Univ"));
        // accents in the data (Lefèvre, Université de Genève) or in the query (Ménsah) don't matter
        assertEquals(List.of(ANALYSIS), search(activity, "lefevre"));
        assertEquals(List.of(ANALYSIS), search(activity, "Universite de Gen"));
        assertEquals(List.of(MENTORING), search(activity, "Ménsah"));
        // a prefix of the text, not any part of it
        assertEquals(List.of(), search(activity, "national"));
        // An empty query shows all three again.
        assertEquals(3, search(activity, "").size());
    }

    @Test
    public void itemsChosenInCategoriesNarrowTheListAndClearingRestoresIt() {
        AbstractActivity activity = openList();
        tap(activity, R.id.recyclerViewCategories, "Theme");
        tap(activity, R.id.recyclerViewListItems, "Research methods");
        // Chosen items apply only on save.
        click(activity, R.id.buttonSaveListItems);
        assertEquals(List.of(REGISTRY, ANALYSIS), titles(activity));
        // a second category narrows further (both must hold)
        tap(activity, R.id.recyclerViewCategories, "Sub-theme");
        tap(activity, R.id.recyclerViewListItems, "Statistics");
        click(activity, R.id.buttonSaveListItems);
        assertEquals(List.of(ANALYSIS), titles(activity));
        // clearing the sub-theme applies at once, with no save, and leaves the theme's filter; clearing that too
        // restores the list (a tap on the category last shown closes it, the next opens it again)
        tap(activity, R.id.recyclerViewCategories, "Sub-theme");
        tap(activity, R.id.recyclerViewCategories, "Sub-theme");
        click(activity, R.id.buttonUnSelectAllListItems);
        assertEquals(List.of(REGISTRY, ANALYSIS), titles(activity));
        // the sub-theme, still open but with nothing chosen, loses its check mark
        assertNull(row(activity, R.id.recyclerViewCategories, "Sub-theme").getCompoundDrawablesRelative()[0]);
        tap(activity, R.id.recyclerViewCategories, "Theme");
        click(activity, R.id.buttonUnSelectAllListItems);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshAbstract);
        // the stored abstracts show at once; the server's answer then replaces the list, so wait for it too
        waitUntil(() -> titles(activity).size() == 3 && !refresh.isRefreshing());
    }

    private static AbstractDetailsActivity openDetails(String title) {
        AbstractActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerViewAbstract);
        // A title's index in titles() is its row's child index.
        rows.getChildAt(titles(list).indexOf(title)).performClick();
        return follow(AbstractDetailsActivity.class);
    }

    @Test
    public void detailsShowTheAbstractWithItsAuthors() {
        WebView webView = openDetails(REGISTRY).findViewById(R.id.webView);
        // The HTML is loaded after the activity starts, so wait until it arrives.
        waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // a co-author without a first name shows by the last name alone
        for (String part : new String[]{"A-001", REGISTRY, "A. Tanaka", "L. Fischer", ", Haddad", "Osaka University", "Berlin",
                "Oral", "Research methods", "Background", "Registries need steady data quality.", "Conclusions",
                "Regular audits pay off."}) {
            assertTrue(part + " in " + html, html.contains(part));
        }
    }

    @Test
    public void favouriteAndNoteAreStoredAndSent() {
        signIn("anna", "anna2022");
        // Waits for the screen after sign-in, so the login is stored before the details open.
        waitUntil(() -> nextStarted() != null);
        AbstractDetailsActivity details = openDetails(ANALYSIS);
        View favourite = details.findViewById(R.id.buttonMyVisits);
        boolean before = favourite.isActivated();
        // Toggles twice so the favourite ends as it began, whatever earlier runs left on the
        // server.
        for (boolean expected : new boolean[]{!before, before}) {
            favourite.performClick();
            waitUntil(() -> favourite.isActivated() == expected);
            // The store changes at once; the server receives it later, hence the wait below.
            assertEquals(expected, stored(2).isFavorite());
            waitUntil(() -> sent(2) != null && sent(2).get("Favorite").getAsBoolean() == expected);
        }

        // nanoTime makes the note unique, so a note left by an earlier run cannot satisfy the
        // wait.
        String note = "Ask about the scripts " + System.nanoTime();
        click(details, R.id.buttonNotes);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextNoteContent)).setText(note);
        dialog.findViewById(R.id.buttonEvaluateSave).performClick();
        waitUntil(() -> details.findViewById(R.id.buttonNotes).isActivated());
        assertEquals(note, stored(2).getSummary());
        waitUntil(() -> sent(2).has("Notes") && note.equals(sent(2).get("Notes").getAsString()));
    }

    private static Abstract stored(int id) {
        // Id 2 is the abstract the favourite test opens.
        return ((K4App) app()).getRepository().getAbstractById(id);
    }

    private static JsonObject sent(int id) {
        // What the server last received from anna for this abstract; null until something is sent.
        return server.posted("anna", "abstract", String.valueOf(id));
    }
}
