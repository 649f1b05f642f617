/*
 * Builds the app's styled dialogs. Message, confirm, yes/no, info and numeric-input dialogs are
 * each built from a layout in the alert style, filled with a title, message and icon, and wired to
 * small listener classes that carry the callback and the dialog. Empty titles and null icons are
 * hidden, and messages with tag-like text are rendered as HTML. One progress dialog lives in a
 * static field: showProgressDialog creates and shows it, updateProgressMessage changes its text
 * while it shows, and dismissProgressDialog closes it, each through the Activity that
 * AppUtils.appContext must be.
 */
package app.audioplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.R;

import java.util.Random;
import java.util.regex.Pattern;

import app.callbacks.ActionCallback;
import app.util2.AppUtils;
import androidx.core.content.ContextCompat;
import w5.e;

/**
 * Helper class for creating and displaying various dialog types.
 */
public final class DialogHelper {

    /** Progress dialog instance - shared across methods */
    public static Dialog progressDialog;

    /**
     * Creates a message dialog with title, message, and optional icon.
     * Consolidates the common dialog setup logic used by multiple dialog types.
     *
     * @param context      The context to create the dialog in
     * @param title        The dialog title
     * @param message      The dialog message
     * @param icon         The dialog icon (optional)
     * @return The configured dialog instance
     */
    public static Dialog createMessageDialog(
            Context context,
            String title,
            String message,
            Drawable icon) {
        // Every message dialog starts from show_message_layout; callers then look up that layout's
        // extra views, such as loTitle and btnConfirm, on the returned dialog.
        Dialog dialog = new Dialog(context, R.style.alert);
        dialog.setTitle(title);
dialog.setContentView(R.layout.show_message_layout);
        final TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        final TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        final ImageView imgIcon = dialog.findViewById(R.id.imgIcon);
        // This dismiss button only closes the dialog; showInfoDialogWithColor later replaces this
        // listener with its own.
        dialog.findViewById(R.id.btnDismiss).setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        dialog.dismiss();
                    }
                });
        // A message counts as HTML when a '<' is followed later by '>' on the same line, because
        // '.' does not cross line breaks: "a <b>b</b>" matches and "1 < 2" does not. Both title
        // and message must be non-null, because both are dereferenced.
        if (Pattern.compile("<.*>").matcher(message).find()
                || Pattern.compile("</.*>").matcher(message).find()) {
            // Newlines are turned into <br> first because HTML rendering folds plain line breaks
            // into spaces.
            lblMessage.setText(Html.fromHtml(message.replaceAll("\n", "<br>")));
        } else {
            lblMessage.setText(message);
        }
        if (title.isEmpty()) {
            lblTitle.setVisibility(View.GONE);
        } else {
            lblTitle.setText(title);
        }

        if (icon == null) {
            imgIcon.setVisibility(View.GONE);
        } else {
            imgIcon.setImageDrawable(icon);
        }

        return dialog;
    }

    /**
     * Only one progress dialog shows at a time; a call made while one is showing returns without
     * changing its title.
     */
    public static void showProgressDialog(String title) {
        Context context = AppUtils.appContext;
        Drawable drawable = context.getDrawable(R.drawable.ic_info);

        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        // A dialog needs the UI thread's looper, so a call from a worker is handed to the UI thread.
        // AppUtils.appContext must be an Activity, or the final cast fails.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ((Activity) AppUtils.appContext).runOnUiThread(() -> showProgressDialog(title));
            return;
        }
        // A fresh dialog replaces the field on each call, so any earlier instance, which by now is
        // not showing, is dropped.
        progressDialog = new Dialog(context, R.style.alert);
        progressDialog.setTitle(title);
progressDialog.setContentView(R.layout.show_progress_layout);
        final TextView lblTitle = progressDialog.findViewById(R.id.lblTitle);
        final TextView lblMessage = progressDialog.findViewById(R.id.lblMessage);
        // Not cancelable, so the back key cannot close it; dismissProgressDialog closes it.
        progressDialog.setCancelable(false);
        final ImageView imgIcon  = progressDialog.findViewById(R.id.imgIcon);
        final ProgressBar progressBar = progressDialog.findViewById(R.id.spin_kit);
        e mCircleProgressDrawable = AppUtils.createRandomAnimation();
        // Pick one of five colors at random for the progress animation
        int random = new Random().nextInt(5);

        // random is 0 to 4, so exactly one case runs and each of the five light colors has an
        // equal chance.
        switch (random) {
            case 0:
                mCircleProgressDrawable.e(AppUtils.getColor(R.color.colorYellowLight));
                break;
            case 1:
                mCircleProgressDrawable.e(AppUtils.getColor(R.color.colorGreenLight));
                break;
            case 2:
                mCircleProgressDrawable.e(AppUtils.getColor(R.color.colorBlueLight));
                break;
            case 3:
                mCircleProgressDrawable.e(AppUtils.getColor(R.color.colorTurquoiseLight));
                break;
            case 4:
                mCircleProgressDrawable.e(AppUtils.getColor(R.color.colorRedLight));
                break;
        }
        progressBar.setIndeterminateDrawable(mCircleProgressDrawable);
        // The body text is fixed here; updateProgressMessage can replace it later.
        lblMessage.setText("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5...");

        if (title.isEmpty()) {
            lblTitle.setVisibility(View.GONE);
        } else {
            lblTitle.setText(title);
        }

        // The same hiding rules as in createMessageDialog apply. After this, the show is posted
        // with runOnUiThread, which runs at once because this code is already on the UI thread.
        if (drawable == null) {
            imgIcon.setVisibility(View.GONE);
        } else {
            imgIcon.setImageDrawable(drawable);
        }

        ((Activity) AppUtils.appContext).runOnUiThread(new ShowDialogRunnable());
    }

    /** Updates the message of the progress dialog while it is showing. */
    public static void updateProgressMessage(String message) {
        // If the dialog is not showing yet, the message is dropped rather than queued, so
        // showProgressDialog must come first; this check runs on the caller's thread.
        if (progressDialog == null || !progressDialog.isShowing()) {
            return;
        }

        final String finalMessage = message;

        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Check if content contains HTML tags
                if (Pattern.compile("<.*>").matcher(finalMessage).find() ||
                        Pattern.compile("</.*>").matcher(finalMessage).find()) {
                    // Uses the same HTML test and <br> conversion as createMessageDialog, applied
                    // on the UI thread.
                    String htmlMessage = finalMessage.replaceAll("\n", "<br>");


                    TextView textView = progressDialog.findViewById(R.id.lblMessage);
                    textView.setText(Html.fromHtml(htmlMessage));
                } else {
                    TextView textView = progressDialog.findViewById(R.id.lblMessage);
                    textView.setText(finalMessage);
                }
            }
        });
    }


    /**
     * Builds on createMessageDialog, tints the title bar, and wires the confirm and negative
     * buttons to ApplyDismissListener and CancelConfirmDialogListener, each given the same
     * callback and dialog.
     */
    public static void showConfirmDialog(Context context, Drawable icon,
                                         final ActionCallback callback,
                                         String title, String message,
                                         String confirmBtnTxt, String cancelBtnTxt,
                                         boolean showCancel) {

        final Dialog dialog = DialogHelper.createMessageDialog(
                context,
                title,
                message,
                icon
        );
        LinearLayout loTitle = dialog.findViewById(R.id.loTitle);
        loTitle.setBackgroundColor(ContextCompat.getColor(context , R.color.colorGreenChosen));
// showCancel only decides whether the back key can cancel the dialog; the negative button stays
// visible either way.
dialog.setCancelable(showCancel);

        Button confirmBtn = dialog.findViewById(R.id.btnConfirm);
        confirmBtn.setText(confirmBtnTxt);
        confirmBtn.setOnClickListener(new ApplyDismissListener(callback, dialog));

        Button cancelBtn = dialog.findViewById(R.id.btnNegative);
        cancelBtn.setText(cancelBtnTxt);
        cancelBtn.setOnClickListener(new CancelConfirmDialogListener(callback, dialog));

        dialog.show();
    }
    /**
     * Uses the context held by AppUtils, the question icon and the localized yes/no labels, and is
     * always cancelable.
     */
    public static void showYesNoDialog(
            String title, String message, final ActionCallback callback) {
        Context context = AppUtils.appContext;
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_question);
        showConfirmDialog(context, icon, callback, title, message,
                AppUtils.appContext.getResources().getString(R.string.yes_button),
                AppUtils.appContext.getResources().getString(R.string.no_button), true);
    }

    /**
     * Works like showYesNoDialog, but the caller supplies the button labels.
     */
    public static void showConfirmDialogWithLabels(
            final ActionCallback callback,
            String title, String message,
            String confirmBtnTxt, String cancelBtnTxt) {
        Context context = AppUtils.appContext;
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_question);
        showConfirmDialog(AppUtils.appContext, icon, callback, title, message,
                confirmBtnTxt, cancelBtnTxt, true);
    }

    /** Shows a dialog with a text input field and confirm/close buttons. */
    public static void createInputDialog(Context context, Drawable icon,
                                         final ActionCallback callback,
                                         String title, String message,
                                         String hint, boolean showNumberIntent) {
        // Built directly on show_input_layout rather than on createMessageDialog, so the HTML rule
        // below differs.
        final Dialog dialog = new Dialog(context, R.style.alert);
        dialog.setTitle(title);
dialog.setContentView(R.layout.show_input_layout);
        final TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        final TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        final TextView lblInput = dialog.findViewById(R.id.txtInput);
        lblInput.setHint(hint);
        dialog.findViewById(R.id.btnDismiss).setOnClickListener(
                new CloseDialogListener(dialog));

        ImageView imgIcon = dialog.findViewById(R.id.imgIcon);
        // Here both patterns must match and newlines are not converted: "<b>x</b>" renders as
        // HTML, while "a<br>b" stays plain text because it has no closing tag.
        if (Pattern.compile("<.*>").matcher(message).find()
                && Pattern.compile("</.*>").matcher(message).find()) {
        lblMessage.setText(Html.fromHtml(message));
        } else {
            lblMessage.setText(message);
        }

        // The field starts empty each time the dialog is built.
        lblInput.setText("");
        if (title.isEmpty()) {
            lblTitle.setVisibility(View.GONE);
        } else {
            lblTitle.setText(title);
        }

        if (icon == null) {
            imgIcon.setVisibility(View.GONE);
        } else {
            imgIcon.setImageDrawable(icon);
        }

        // txtInput is the same view as lblInput, looked up again as an EditText so its input type
        // and text watcher can be set.
        EditText txtInput = dialog.findViewById(R.id.txtInput);
        if (showNumberIntent) {
            // Without the flag the field keeps the input type defined in the layout.
            txtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        txtInput.addTextChangedListener(new ClearInputErrorWatcher(txtInput));
        Button confirmBtn = dialog.findViewById(R.id.btnConfirm);
        confirmBtn.setText(context.getString(R.string.confirm_button));
        // Both buttons get the callback, the dialog and the field: confirm through
        // SaveDialogListener, close through ApplyDialogListener.
        confirmBtn.setOnClickListener(new SaveDialogListener(callback, dialog, txtInput));
        Button cancelBtn = dialog.findViewById(R.id.btnNegative);
        cancelBtn.setText(context.getString(R.string.close_button));
        cancelBtn.setOnClickListener(new ApplyDialogListener(callback, dialog, txtInput));
        txtInput.setTextColor(app.util2.AppUtils.getColor(R.color.modeTextColor));

        dialog.show();
    }

    /**
     * Always asks for a number and uses the go-to-page icon.
     */
    public static void showInputDialog(Context context, String title,
                                       String message,
                                       String hint,
                                       final ActionCallback callback) {
        Drawable icon = context.getDrawable(R.drawable.ic_goto_page);
        createInputDialog(context, icon, callback, title, message, hint, true);
    }

    /**
     * Uses the OK label and a blue title bar.
     */
    public static void showInfoDialog(Context context, String title, String message,
                                       Drawable icon, final ActionCallback callback) {
    showInfoDialogWithColor(context, title, message, icon, callback,
                context.getResources().getString(R.string.ok_button),
                ContextCompat.getColor(context , R.color.colorBlueChosen));
    }

    public static void showInfoDialogWithColor(Context context, String title,
                                                String message,
                                                Drawable icon, final ActionCallback callback, String btnLbl, int color) {
        final Dialog dialog = createMessageDialog(context, title, message, icon);


    LinearLayout loTitle = dialog.findViewById(R.id.loTitle);
    loTitle.setBackgroundColor(color);

        dialog.setCancelable(true);
        // The layout's dismiss button is rewired to DialogActionClickListener, which replaces the
        // plain close listener set by createMessageDialog.
        dialog.findViewById(R.id.btnDismiss).setOnClickListener(new DialogActionClickListener(callback, dialog));

        Button confirmBtn = dialog.findViewById(R.id.btnConfirm);
        confirmBtn.setText(btnLbl);
        // With a null callback, ConfirmDismissListener only dismisses the dialog.
        confirmBtn.setOnClickListener(new ConfirmDismissListener(callback, dialog));
        
        Button negativeBtn = dialog.findViewById(R.id.btnNegative);
        negativeBtn.setVisibility(View.GONE); // Hide the negative button
        
        dialog.show();
    }


    public static void showInfo(String title, String message) {
    Context context = AppUtils.appContext;
    Drawable icon = ContextCompat.getDrawable(context , R.drawable.ic_info);
    context.getResources().getString(R.string.ok_button);
    // The callback is null, so pressing OK just closes the dialog.
    showInfoDialog(context, title, message, icon,null);
    }

    /**
     * The dialog is read and dismissed on the UI thread, so a call from a worker made before the
     * posted show() has run still closes the dialog after it shows.
     */
    public static void dismissProgressDialog() {
        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If no dialog was ever created, or it is already closed, this task does nothing.
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            }
        });
    }

}
