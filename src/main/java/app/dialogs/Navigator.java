/*
 * Starts the app's screens and external pages from a Context. Each open method checks its
 * arguments and hands launch a target activity plus an optional extras setter; launch builds the
 * Intent, sets CLEAR_TOP and SINGLE_TOP, runs the setter and starts the activity. Titled screens
 * go through startActivityWithTitle, which chains the title ahead of the other extras. The URL
 * methods first request the Firebase Messaging token and build and open the address only in its
 * completion listener. openSplashThenCheckLogin reads a stored settings value and, after a delay,
 * either opens the main screen or lets LoginRoutingContinuation choose between login and main.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessaging;
import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.activities.AbstractActivity;
import com.drareren.fenvebex.agm2022.activities.CameraActivity;
import com.drareren.fenvebex.agm2022.activities.DocumentActivity;
import com.drareren.fenvebex.agm2022.activities.DocumentListActivity;
import com.drareren.fenvebex.agm2022.activities.ExhibitorActivity;
import com.drareren.fenvebex.agm2022.activities.ExhibitorHeaderActivity;
import com.drareren.fenvebex.agm2022.activities.FacultyActivity;
import com.drareren.fenvebex.agm2022.activities.FloorPlanActivity;
import com.drareren.fenvebex.agm2022.activities.GDPRActivity;
import com.drareren.fenvebex.agm2022.activities.LoginActivity;
import com.drareren.fenvebex.agm2022.activities.MainActivity;
import com.drareren.fenvebex.agm2022.activities.MessagesActivity;
import com.drareren.fenvebex.agm2022.activities.MyVisitsActivity;
import com.drareren.fenvebex.agm2022.activities.NetworkingActivity;
import com.drareren.fenvebex.agm2022.activities.ProgramActivity;
import com.drareren.fenvebex.agm2022.activities.QRReaderActivity;
import com.drareren.fenvebex.agm2022.activities.SearchResultsActivity;
import com.drareren.fenvebex.agm2022.activities.VerificationActivity;
import com.drareren.fenvebex.agm2022.activities.WebViewerActivity;
import com.drareren.fenvebex.agm2022.activities.details.AbstractDetailsActivity;
import com.drareren.fenvebex.agm2022.activities.details.ExhibitorDetailsActivity;
import com.drareren.fenvebex.agm2022.activities.details.FacultyDetailsActivity;
import com.drareren.fenvebex.agm2022.activities.details.ProgramDetailsActivity;
import com.drareren.fenvebex.agm2022.activities.splash.ThirdSplashActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.model.Abstract;
import app.model.Document;
import app.model.Exhibitor;
import app.model.Faculty;
import app.model.Session2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.Task;

import app.prefs.PreferenceStore;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class Navigator {
    /**
     * Single shared instance. The methods are static, so calls through INSTANCE, as made by the
     * continuations, reach the same static code.
     */
    public static final Navigator INSTANCE = new Navigator();

    private Navigator() {
    }

    /**
     * Wraps extras in a ChainedIntentSetter, so a non-null title is written under "key-title"
     * before extras runs. A null title just runs extras.
     */
    private static final void startActivityWithTitle(Context context, Class<?> target, String title, Function1<? super Intent, Unit> extras) {
        launch(context, target, new ChainedIntentSetter(title, extras));
    }

    public static final void openMessages(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        launch(context, MessagesActivity.class, null);
    }

    /**
     * Every screen launch ends here. The flags are set before the setter runs, so a setter that
     * calls setFlags, such as the faculty, exhibitor and abstract ones, replaces CLEAR_TOP and
     * SINGLE_TOP entirely. A null setter starts the activity with no extras.
     */
    private static final void launch(Context ctx, Class<?> target, Function1<? super Intent, Unit> extras) {
        Intent intent = new Intent(ctx, target);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            extras.invoke(intent);
        }
        ctx.startActivity(intent);
    }

    public static final void openSearchResults(@NotNull Context context, @NotNull String query) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(query, "keyword");
        launch(context, SearchResultsActivity.class, new SearchKeywordIntentSetter(query));
    }

    public static final void openThirdSplash(@NotNull Context context, @NotNull Bitmap bitmap, @Nullable String background) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // The bitmap is not put in the Intent. It is written through BitmapFileStore under
        // "file-second-splash" before the launch, and only the background string travels as an
        // extra.
        BitmapFileStore.INSTANCE.saveBitmap(new WeakReference<Context>(context), bitmap, "file-second-splash");
        launch(context, ThirdSplashActivity.class, new SplashBackgroundIntentSetter(background));
    }

    public static final void openProgramDetails(@NotNull Context context, @NotNull Session2 session) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(session, "session");
        launch(context, ProgramDetailsActivity.class, new SessionIntentSetter(session));
    }

    public static final void openMyVisits(@NotNull Context context, @NotNull String groupTitle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(groupTitle, "title");
        launch(context, MyVisitsActivity.class, new VisitsTitleIntentSetter(groupTitle));
    }

    public static final void openFacultyDetails(@NotNull Context context, @NotNull Faculty faculty) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(faculty, "faculty");
        launch(context, FacultyDetailsActivity.class, new FacultyIntentSetter(faculty));
    }

    public static final void openFaculty(@NotNull Context context, @NotNull String groupTitle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(groupTitle, "title");
        launch(context, FacultyActivity.class, new FacultyTitleIntentSetter(groupTitle));
    }

    /**
     * Coordinates and title may all be null. A null title adds no "key-title", while null
     * coordinates are still written as null extras.
     */
    public static final void openFloorPlan(@NotNull Context context, @Nullable String x, @Nullable String y, @Nullable String groupTitle) {
        Intrinsics.checkNotNullParameter(context, "context");
        startActivityWithTitle(context, FloorPlanActivity.class, groupTitle, new LocationIntentSetter(x, y));
    }

    public static final void openCamera(@NotNull Context context, @NotNull String groupTitle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(groupTitle, "title");
        launch(context, CameraActivity.class, new CameraTitleIntentSetter(groupTitle));
    }

    public static final void openNetworking(@NotNull Context context, @NotNull String groupTitle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(groupTitle, "title");
        launch(context, NetworkingActivity.class, new NetworkingTitleIntentSetter(groupTitle));
    }

    public static final void openProgram(@NotNull Context context, @NotNull String groupTitle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(groupTitle, "title");
        launch(context, ProgramActivity.class, new ProgramTitleIntentSetter(groupTitle));
    }

    public static final void openExhibitorDetails(@NotNull Context context, @NotNull Exhibitor exhibitor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exhibitor, "exhibitor");
        launch(context, ExhibitorDetailsActivity.class, new ExhibitorIntentSetter(exhibitor));
    }

    public static final void openExhibitors(@NotNull Context context, @NotNull String groupTitle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(groupTitle, "title");
        launch(context, ExhibitorActivity.class, new ExhibitorTitleIntentSetter(groupTitle));
    }

    /** The exhibitors grouped by category (sponsor level). */
    public static final void openSponsors(@NotNull Context context, @NotNull String groupTitle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(groupTitle, "title");
        launch(context, ExhibitorHeaderActivity.class, new TitleIntentSetter(groupTitle));
    }

    public static final void openAbstract(@NotNull Context context, @NotNull String groupTitle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(groupTitle, "title");
        launch(context, AbstractActivity.class, new TitleIntentSetter(groupTitle));
    }

    public static final void openDocumentList(@NotNull Context context, @Nullable String groupTitle) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Passes the no-op setter, so the Intent holds at most the title.
        startActivityWithTitle(context, DocumentListActivity.class, groupTitle, NoOpIntentSetter.INSTANCE);
    }

    public static final void openDocument(@NotNull Context context, @NotNull String groupTitle, @NotNull Document document) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(groupTitle, "title");
        Intrinsics.checkNotNullParameter(document, "document");
        startActivityWithTitle(context, DocumentActivity.class, groupTitle, new DocumentIntentSetter(document));
    }

    public static final void openLogin(@NotNull Context context, @NotNull LoginMode linkType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(linkType, "forType");
        launch(context, LoginActivity.class, new LoginTypeIntentSetter(linkType));
    }

    public static final void openVerification(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        launch(context, VerificationActivity.class, null);
    }

    /**
     * Default-argument helper: bit 4 of mask resets query to null and bit 8 resets type to null,
     * whatever was passed. For example, mask 12 clears both and mask 0 keeps both. Other bits and
     * the last argument are ignored.
     */
    public static void openUrlWithDefaults(Navigator navigator, Context context, String url, String query, String type, int mask, Object unused) {
        if ((mask & 4) != 0) {
            query = null;
        }
        if ((mask & 8) != 0) {
            type = null;
        }
        navigator.openUrl(context, url, query, type);
    }

    public static final void openUrl(@NotNull Context context, @NotNull String url, @Nullable String query, @Nullable String type) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // The token request completes asynchronously. The browser therefore opens in
        // openUrlWithToken after this method has returned, and does not open at all when the task
        // fails.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(token -> openUrlWithToken(url, type, query, context, token));
    }

    public static final void openWebViewer(@NotNull Context context, @Nullable String query, @Nullable String url, @Nullable String type) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null url does nothing, not even the token request.
        if (url != null) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(token -> openWebViewerWithToken(query, url, type, context, token));
        }
    }

    public static final void openAbstractDetails(@NotNull Context context, @NotNull Abstract abstractItem) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(abstractItem, "abstract");
        // No title is given, so the details Intent carries only the abstract and the flag its
        // setter sets.
        startActivityWithTitle(context, AbstractDetailsActivity.class, null, new AbstractIntentSetter(abstractItem));
    }

    public static final void openMain(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        launch(context, MainActivity.class, null);
    }

    public static final void openQrReader(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        launch(context, QRReaderActivity.class, null);
    }

    public static final void openGdpr(@NotNull Context context, @NotNull Function0<Unit> onOpen) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onOpen, "onOpen");
        // onOpen runs as soon as startActivity returns. That call only requests the launch, so the
        // GDPR screen may not be showing yet.
        launch(context, GDPRActivity.class, null);
        onOpen.invoke();
    }

    private static final void openUrlWithToken(String url, String type, String query, Context context, Task task) {
        try {
            Intrinsics.checkNotNullParameter(url, "$url");
            Intrinsics.checkNotNullParameter(context, "$context");
            Intrinsics.checkNotNullParameter(task, "token");
            if (task.isSuccessful()) {
                // Parameters are appended with "&", so url must already hold a query part, and a
                // null type or query becomes an empty value. For example, url "base?a=1", type "h"
                // and query "my page" give "base?a=1&mobilehash=h&page=my+page", since URLEncoder
                // turns spaces into "+".
                String pageUrl = url + "&mobilehash=" + (type == null ? "" : type) + "&page=" + (query == null ? "" : URLEncoder.encode(query, "utf-8"));
                StringBuilder sb = new StringBuilder();
                sb.append(pageUrl);
                sb.append("&device=android");
                sb.append("&deviceID=");
                // The token is read only after isSuccessful and is appended last, under deviceID.
                // The finished address is opened with a plain ACTION_VIEW Intent that carries no
                // flags.
                Object token = task.getResult();
                sb.append((String) token);
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
            }
        } catch (Throwable thrown) {
            // URLEncoder.encode declares a checked exception that the listener lambda cannot
            // throw. rethrowUnchecked passes it, or any other failure, on unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    private static final void openWebViewerWithToken(String query, String url, String type, Context context, Task task) {
        try {
            Intrinsics.checkNotNullParameter(url, "$this_run");
            Intrinsics.checkNotNullParameter(context, "$context");
            Intrinsics.checkNotNullParameter(task, "token");
            if (task.isSuccessful()) {
                // The finished URL is held in an ObjectRef. PutUrlExtra reads it only when the
                // Intent is built, which is after the assignment below.
                ObjectRef<String> urlRef = new ObjectRef<>();
                String fullUrl;
                urlRef.element = "";
                // With a query, mobilehash and page are added before the device part. Without one,
                // only the device part follows url, for example
                // "base?a=1&device=android&deviceID=" plus the token.
                if (query != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(url);
                    sb.append("&mobilehash=");
                    sb.append(type == null ? "" : type);
                    sb.append("&page=");
                    sb.append(URLEncoder.encode(query, "utf-8"));
                    sb.append("&device=android&deviceID=");

                    Object token = task.getResult();
                    sb.append((String) token);
                    fullUrl = sb.toString();
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(url);
                    sb.append("&device=android&deviceID=");

                    Object token = task.getResult();
                    sb.append((String) token);
                    fullUrl = sb.toString();
                }
                urlRef.element = fullUrl;
                // The viewer's title is the query itself, or the interact string resource when
                // there is no query. The chained setter writes "key-title" first and then
                // "key-url".
                String title = query == null ? context.getString(R.string.interact) : query;
                INSTANCE.startActivityWithTitle(context, WebViewerActivity.class, title, new PutUrlExtra(urlRef));
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static final void openSplashThenCheckLogin(@NotNull Context ctx, @NotNull Function0<Unit> onFinished) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(onFinished, "onOpen");
        PreferenceStore.Factory factory = PreferenceStore.factory;
        Context applicationContext = ctx.getApplicationContext();
        PreferenceStore store = factory.create(applicationContext);
        // SIGNHASH is a SettingsField, so the chain below resolves to the settings preferences.
        // The other branches and the exception apply only to other key types.
        PreferenceStore.PreferenceKey field = PreferenceStore.SettingsField.SIGNHASH;
        // Each kind of field lives in its own preferences file.
        SharedPreferences preferences;
        if (field instanceof PreferenceStore.AbstractsSource) {
            preferences = store.abstractsSourcePreferences();
        } else if (field instanceof PreferenceStore.SettingsField) {
            preferences = store.settingsPreferences();
        } else if (field instanceof PreferenceStore.ExhibitorsField) {
            preferences = store.exhibitorsPreferences();
        } else if (field instanceof PreferenceStore.BoolKey) {
            preferences = store.boolPreferences();
        } else {
            if (!(field instanceof PreferenceStore.AbstractsField)) {
                throw new IllegalArgumentException("Must choice BaseField class");
            }
            preferences = store.abstractsPreferences();
        }

        // Reads the stored value by its requested type, which here is always String.
        Locale locale = Locale.ROOT;
        String requestedType = String.class.getSimpleName().toLowerCase(locale);
        CharSequence value = null;
        if (Intrinsics.areEqual(requestedType, String.class.getSimpleName().toLowerCase(locale))) {
            // getString is called with a null default, so a missing key leaves value null, and
            // that is treated the same as an empty string below.
            CharSequence string = preferences.getString(field.get(), null);
            if (string != null) {
                value = string;
            }
        } else {
            Object stored;
            if (Intrinsics.areEqual(requestedType, boolean.class.getSimpleName().toLowerCase(locale))) {
                stored = preferences.getBoolean(field.get(), false);
                value = (String) stored;
            } else if (Intrinsics.areEqual(requestedType, int.class.getSimpleName().toLowerCase(locale))) {
                stored = preferences.getInt(field.get(), 0);
                value = (String) stored;
            } else if (Intrinsics.areEqual(requestedType, float.class.getSimpleName().toLowerCase(locale))) {
                stored = preferences.getFloat(field.get(), 0.0F);
                value = (String) stored;
            } else if (Intrinsics.areEqual(requestedType, long.class.getSimpleName().toLowerCase(locale))) {
                stored = preferences.getLong(field.get(), 0L);
                value = (String) stored;
            }
        }

        // A non-empty stored value skips the login check. After the delay of 3000,
        // SplashContinuation opens the main screen and calls onFinished.
        if (!(value == null || value.length() == 0)) {
            ShareHelper.INSTANCE.runAfterDelay(3000, new SplashContinuation(ctx, onFinished));
            return;
        }

        // Otherwise the saved token is read now, before the delay. After the same delay of 3000,
        // LoginRoutingContinuation uses it to choose a login mode or the main screen.
        ShareHelper helper = ShareHelper.INSTANCE;
        String savedToken = helper.getSavedToken(ctx);
        helper.runAfterDelay(3000,
                new LoginRoutingContinuation(savedToken, ctx, onFinished));
    }

    // Throws the given exception as is, without declaring or wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
