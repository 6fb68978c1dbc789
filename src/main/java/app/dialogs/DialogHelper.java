/*
 * Builds the app's MaterialDialog pop-ups and hands user choices back through Kotlin function
 * callbacks. Forms built from a custom layout (question, evaluation, note) store the shown dialog
 * in a Ref.ObjectRef after show() returns, so their click handlers, which run later, can dismiss
 * it. The question form sends text through DataRepository and swaps its form and progress views as
 * Resource status updates arrive. The logout dialog clears PreferenceStore and signs out of
 * FirebaseAuth before calling back; the other button handlers only dismiss and report.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.drareren.fenvebex.agm2022.R;

import app.resource.Resource;
import app.prefs.PreferenceStore;
import app.resource.LoadState;
import app.sync.DataRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }

    /**
     * Lets callers omit the callback: when bit value 8 is set in mask, callback is forced to null
     * before askQuestion runs. Other mask bits and the last argument are ignored.
     */
    public static /* synthetic */ void askQuestionDefault(
            DialogHelper helper,
            Context context,
            String interventionId,
            DataRepository repo,
            Function0 callback,
            int mask,
            Object unused
    ) {
        if ((mask & 8) != 0) {
            callback = null;
        }
        helper.askQuestion(context, interventionId, repo, callback);
    }

    public static final void askQuestion(
            Context context,
            String interventionId,
            DataRepository dataRepository,
            Function0<Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(interventionId, "interventionId");
        Intrinsics.checkNotNullParameter(dataRepository, "repo");
        // Holds the dialog so the send handler can dismiss it; it is filled only once show()
        // returns, so it is null before that.
        Ref.ObjectRef dialogRef = new Ref.ObjectRef();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_ask_question, null);
        EditText editText = view.findViewById(R.id.editTextQuestion);
        View containerView = view.findViewById(R.id.containerQuestion);
        View progressView = view.findViewById(R.id.progressBarQuestion);
        ((Button) view.findViewById(R.id.buttonSendQuestion)).setOnClickListener((View.OnClickListener) clickedView -> {
            submitQuestion(editText, dataRepository, interventionId, containerView, progressView, callback, dialogRef, context, clickedView);
        });
        dialogRef.element = builder.customView(
                view,
                false
        ).show();
    }

    /**
     * Handles the send click. An empty field only gets an inline error and nothing is sent;
     * otherwise the current text goes to the repository, and the callback below handles the
     * LOADING, SUCCESS and ERROR reports it receives.
     */
    private static final void submitQuestion(
            EditText $editTextQuestion,
            DataRepository $repo,
            String $interventionId,
            View $containerView,
            View $progressView,
            Function0 $callback,
            Ref.ObjectRef $dialog,
            Context $context,
            View clickedView
    ) {
        Intrinsics.checkNotNullParameter($repo, "$repo");
        Intrinsics.checkNotNullParameter($interventionId, "$interventionId");
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        Intrinsics.checkNotNullParameter($context, "$context");
        CharSequence charSequence = $editTextQuestion.getText();
        boolean hasText = true;
        if (!(charSequence.length() > 0)) {
            hasText = false;
        }
        if (hasText) {
            // Clears an error left by an earlier empty submit.
            $editTextQuestion.setError(null);
            $repo.askQuestion($interventionId, $editTextQuestion.getText().toString(), new Function1() {
                public Object invoke(Object value) {
                    onResult((Resource<Void>) value);
                    return Unit.INSTANCE;
                }

                public final void onResult(Resource<Void> resource) {
                    Intrinsics.checkNotNullParameter(resource, "it");
                    // Form and progress bar are swapped: while the status is LOADING only the
                    // progress bar is visible, for any other status only the form.
                    ViewHelper.INSTANCE.setVisible(
                            $containerView,
                            resource.getStatus() != LoadState.LOADING
                    );
                    ViewHelper.INSTANCE.setVisible(
                            $progressView,
                            resource.getStatus() == LoadState.LOADING
                    );
                    // On success the caller's callback runs before the dialog closes, and a null
                    // callback is skipped. A status other than LOADING, SUCCESS or ERROR only
                    // restores the form.
                    if (resource.getStatus() == LoadState.SUCCESS) {
                        Function0 callback = $callback;
                        if (callback != null) {
                            callback.invoke();
                        }
                        MaterialDialog dialog = (MaterialDialog) $dialog.element;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Toast.makeText($context, "Success sent", Toast.LENGTH_SHORT).show();
                    } else if (resource.getStatus() == LoadState.ERROR) {
                        Toast.makeText($context, "Sending failed", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Only an empty field blocks sending, so whitespace alone counts as text; the dialog
            // stays open for another try.
            $editTextQuestion.setError("This field is required.");
        }
    }

    /**
     * Shows a single-button confirmation; dismissing it any other way logs nothing out and never
     * calls callback.
     */
    public static final void showLogoutDialog(Context context, PreferenceStore preferenceStore, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferenceStore, "pref");
        Intrinsics.checkNotNullParameter(callback, "onLogout");
        new MaterialDialog.Builder(context)
                .content(R.string.logout_message)
                .positiveText("Confirm")
                .onPositive((materialDialog, which) -> {
                    confirmLogout(preferenceStore, callback, materialDialog, which);
                }).show();
    }

    /**
     * Stored preferences are cleared and the FirebaseAuth user signed out before the dialog closes
     * and onLogout runs, so the callback already sees the logged-out state.
     */
    private static final void confirmLogout(
            PreferenceStore $pref,
            Function0 $onLogout,
            MaterialDialog dialog,
            DialogAction which
    ) {
        Intrinsics.checkNotNullParameter($pref, "$pref");
        Intrinsics.checkNotNullParameter($onLogout, "$onLogout");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(which, "which");
        $pref.clear();
        FirebaseAuth.getInstance().signOut();
        dialog.dismiss();
        $onLogout.invoke();
    }

    /**
     * Opens an evaluation form prefilled with title, rating and comment; saving passes the chosen
     * stars and comment text to callback and closes the dialog. Closing it without saving never
     * calls callback.
     */
    public static final void showEvaluateDialog(
            Context context,
            String title,
            int rating,
            String comment,
            Function2<? super Integer, ? super String, Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Ref.ObjectRef<MaterialDialog> dialog = new Ref.ObjectRef<>();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_evaluate, null);
        ((TextView) view.findViewById(R.id.textViewEvaluateTitle)).setText(title);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBarEvaluate);
        // The int rating becomes a float star count, so 4 shows four filled stars.
        ratingBar.setRating(rating);

        TextView editTextEvaluateComment = (TextView) view.findViewById(R.id.editTextEvaluateComment);
        editTextEvaluateComment.setText(comment);

        ((TextView) view.findViewById(R.id.buttonEvaluateSave)).setOnClickListener((View.OnClickListener) clickedView -> {
            submitEvaluation(
                    callback,
                    ratingBar,
                    editTextEvaluateComment,
                    dialog,
                    clickedView
            );
        });
        // Stored after show() so submitEvaluation can dismiss this exact dialog.
        dialog.element = builder.customView(view, false).show();
    }

    private static final void submitEvaluation(
            Function2 $callback,
            RatingBar $ratingBar,
            TextView $editTextEvaluateComment,
            Ref.ObjectRef $dialog,
            View it
    ) {
        Intrinsics.checkNotNullParameter($callback, "$callback");
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        // The float rating is cast to int, dropping any fraction: a rating of 3.5 reaches callback
        // as 3. The comment is passed even when empty.
        $callback.invoke((int) $ratingBar.getRating(), $editTextEvaluateComment.getText().toString());
        MaterialDialog materialDialog = (MaterialDialog) $dialog.element;
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
    }

    /**
     * Plain message with a Close button and no callback.
     */
    public static final void showMessage(Context context, String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        new MaterialDialog.Builder(context).content(message).positiveText("Close").show();
    }

    /**
     * Same pattern as showEvaluateDialog, but only the note text, possibly empty, is returned
     * through callback.
     */
    public static final void showNoteDialog(Context context, String title, String info, Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Ref.ObjectRef<MaterialDialog> dialog = new Ref.ObjectRef<>();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_note, null);
        ((TextView) view.findViewById(R.id.textViewAbstractTitle)).setText(title);
        TextView editTextNoteContent = (TextView) view.findViewById(R.id.editTextNoteContent);
        editTextNoteContent.setText(info);
        ((TextView) view.findViewById(R.id.buttonEvaluateSave)).setOnClickListener((View.OnClickListener) clickedView -> {
            submitNote(callback, editTextNoteContent, dialog, clickedView);
        });
        dialog.element = builder.customView(view, false).show();
    }

    private static final void submitNote(
            Function1 $callback,
            TextView $editTextNoteContent,
            Ref.ObjectRef $dialog,
            View it
    ) {
        Intrinsics.checkNotNullParameter($callback, "$callback");
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        // The text is read at click time, so callback gets the user's edits, not the info passed
        // in.
        $callback.invoke($editTextNoteContent.getText().toString());
        MaterialDialog dialog = (MaterialDialog) $dialog.element;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Three-button prompt where only Exit and Share report back, as POSITIVE and NEUTRAL. Cancel
     * has no handler here, so onAction never receives any other value from this dialog.
     */
    public static final void showExitDialog(
            Context context,
            String message,
            Function1<? super DialogButton, Unit> onAction
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(onAction, "onAction");
        new MaterialDialog.Builder(context)
                .content(message)
                .positiveText("Exit")
                .negativeText("Cancel")
                .neutralText("Share")
                .onPositive(
                        (materialDialog, which) ->
                                onPositiveClick(onAction,
                                        materialDialog,
                                        which)
                )
                .onNeutral(
                        (materialDialog, which) ->
                                onNeutralClick(onAction,
                                        materialDialog,
                                        which)
                ).show();
    }

    private static final void onPositiveClick(
            Function1 onAction,
            MaterialDialog dialog,
            DialogAction which
    ) {
        Intrinsics.checkNotNullParameter(onAction, "$onAction");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(which, "<anonymous parameter 1>");
        // The dialog is dismissed before onAction runs, so the callback never sees it still open.
        dialog.dismiss();
        onAction.invoke(DialogButton.POSITIVE);
    }

    private static final void onNeutralClick(
            Function1 onAction,
            MaterialDialog materialDialog,
            DialogAction which
    ) {
        Intrinsics.checkNotNullParameter(onAction, "$onAction");
        Intrinsics.checkNotNullParameter(materialDialog, "dialog");
        Intrinsics.checkNotNullParameter(which, "<anonymous parameter 1>");
        materialDialog.dismiss();
        onAction.invoke(DialogButton.NEUTRAL);
    }

    /**
     * Asks before camera access; only the Share button calls onAllow, while No or any other
     * dismissal does nothing.
     */
    public static final void showCameraPermissionDialog(Context context, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "onAllow");
        new MaterialDialog.Builder(context)
                .content(R.string.camera_upload_permission)
                .positiveText("Share")
                .negativeText("No")
                .onPositive((materialDialog, which) -> {
                    onAllowClick(callback,
                            materialDialog,
                            which);
                })
                .show();
    }

    private static final void onAllowClick(Function0 onAllow, MaterialDialog materialDialog, DialogAction which) {
        Intrinsics.checkNotNullParameter(onAllow, "$onAllow");
        Intrinsics.checkNotNullParameter(materialDialog, "dialog");
        Intrinsics.checkNotNullParameter(which, "<anonymous parameter 1>");
        materialDialog.dismiss();
        onAllow.invoke();
    }

}
