/*
 * Handles the result of a feedback-document fetch. With no document it clears the three stored
 * feedback preferences and stops. With a document that has a _reply field it opens an info dialog
 * quoting the feedback and the reply. Closing that dialog by either callback clears the same
 * preferences and passes true to resultSink, so the stored feedback state is cleared once the
 * reply has been shown.
 */
package app.db;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dev.hazhanjalal.tafseerinoor.R;

import da.FeedbackDocument;
import da.FieldPath;

import ia.DocumentField;

import app.callbacks.ActionCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import resources.ResourceHelper;

import app.logging.ErrorLogger;

import app.audioplayer.DialogHelper;
import app.util2.AppUtils;

public final class FeedbackReplyHandler implements OnCompleteListener<FeedbackDocument> {
    public final com.google.firebase.firestore.a_2 resultSink;

    public FeedbackReplyHandler(com.google.firebase.firestore.a_2 sink) {
        this.resultSink = sink;
    }

    @Override
    public final void onComplete(Task<FeedbackDocument> task) {
        // The result is read without checking whether the task succeeded; a null document inside
        // it means there is no feedback document.
        DocumentField document = task.getResult().document;
        // No feedback document: forget the stored feedback state.
        if (document == null) {
            AppUtils.removePref("feedback_last_message_id");
            AppUtils.removePref("feedback_last_message_time");
            AppUtils.removePref("feedback_last_message_time_check");
            return;
        }
        FeedbackDocument doc = task.getResult();
        FeedbackDocument doc2 = task.getResult();
        FieldPath replyPath = FieldPath.of("_reply");
        DocumentField replyDocument = doc2.document;
        // Only show a dialog once a reply has been written.
        if (replyDocument == null || replyDocument.getField(replyPath.path) == null) {
            return;
        }
        Context context = AppUtils.appContext;
        Drawable drawable = ResourceHelper.DrawableCompat.getDrawable(context, R.drawable.ic_info);
        AppUtils.appContext.getResources().getString(R.string.ok_button);

        // The body is HTML: the original feedback in grey italics inside a paragraph, then the
        // reply in its own paragraph, both read as strings from the document.
        DialogHelper.showInfoDialog(context, "\u0648\u06d5\u06b5\u0627\u0645\u06cc \u067e\u06d5\u06cc\u0627\u0645", "\u062f\u06d5\u0631\u0628\u0627\u0631\u06d5\u06cc \u067e\u06d5\u06cc\u0627\u0645\u06d5\u0643\u06d5\u062a\u0627\u0646 : <br><i><p> <font color=\"#7f8c8d\">"  + doc.getString("feedback") + "</font></p></i><p>" + doc.getString("_reply") + "</p>", drawable, new ActionCallback() {
            // onSuccess and execute do the same work, so whichever one the dialog calls leaves the
            // same state behind.
            @Override
            public final void onSuccess() {
                AppUtils.removePref("feedback_last_message_id");
                AppUtils.removePref("feedback_last_message_time");
                AppUtils.removePref("feedback_last_message_time_check");
                // A failure from resultSink is logged, not rethrown, so the preferences stay
                // cleared and the dialog callback returns normally.
                try {
                    resultSink.d(true);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }

            @Override
            public final void execute() {
                AppUtils.removePref("feedback_last_message_id");
                AppUtils.removePref("feedback_last_message_time");
                AppUtils.removePref("feedback_last_message_time_check");
                try {
                    resultSink.d(true);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }
}
