package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Stand-in for material-dialogs 0.9.6.0's MaterialDialog and its Builder (the served library needs the pre-androidx
 * support library, which is not served): the Builder members the app calls, under the library's names. show() builds
 * and shows a plain android.app.AlertDialog from the settings (content, list items, custom view, positive, neutral
 * and negative buttons); a button or item tap runs its callback and closes the dialog, as the library does.
 */
public class MaterialDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    /**
     * Unlike the library's MaterialDialog, which is itself an android Dialog, this class extends
     * nothing and only holds one, so Dialog methods such as isShowing are not on it.
     */
    private final AlertDialog dialog;

    protected MaterialDialog(Builder builder) {
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context).setMessage(builder.content);
        if (builder.items != null) {
            alert.setItems(builder.items, (d, which) -> {
                if (builder.listCallback != null) {
                    ListView list = ((AlertDialog) d).getListView();
                    builder.listCallback.onSelection(this, list.getChildAt(which - list.getFirstVisiblePosition()),
                            which, builder.items[which]);
                }
            });
        }
        if (builder.customView != null) {
            alert.setView(builder.customView);
        }
        alert.setPositiveButton(builder.positiveText, buttonListener(builder.onPositive, DialogAction.POSITIVE));
        alert.setNeutralButton(builder.neutralText, buttonListener(builder.onNeutral, DialogAction.NEUTRAL));
        // No negative callback can be set here, unlike the library's onNegative; a tap still
        // closes the dialog, as AlertDialog dismisses on any button.
        alert.setNegativeButton(builder.negativeText, null);
        dialog = alert.create();
    }

    private DialogInterface.OnClickListener buttonListener(SingleButtonCallback callback, DialogAction action) {
        return callback == null ? null : (d, which) -> callback.onClick(this, action);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence content;
        protected CharSequence[] items;
        protected ListCallback listCallback;
        protected View customView;
        protected CharSequence positiveText;
        protected CharSequence neutralText;
        protected CharSequence negativeText;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNeutral;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder items(int itemsRes) {
            this.items = context.getResources().getTextArray(itemsRes);
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            if (wrapInScrollView) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(view);
                view = scrollView;
            }
            this.customView = view;
            return this;
        }

        public Builder positiveText(CharSequence message) {
            this.positiveText = message;
            return this;
        }

        public Builder neutralText(CharSequence message) {
            this.neutralText = message;
            return this;
        }

        public Builder negativeText(CharSequence message) {
            this.negativeText = message;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            this.onNeutral = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.dialog.show();
            return dialog;
        }
    }
}
