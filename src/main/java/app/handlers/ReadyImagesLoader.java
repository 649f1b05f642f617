/*
 * Parses the JSON array held in the callback's data into ImageTextItem entries appended to
 * ReadyImagesActivity.items. It then posts ReadyImagesRefreshTask to the UI thread to rebuild the
 * list. Any failure shows an error message and logs the exception, for example data that is not a
 * String or an entry without "imgURL". Entries added before the failure remain in the list.
 */
package app.handlers;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.ReadyImagesActivity;

import app.messages.MessageHelper;
import app.logging.ErrorLogger;
import org.json.JSONArray;
import app.callbacks.ActionCallback;
import app.util2.AppUtils;

public final class ReadyImagesLoader extends ActionCallback {
    @Override
    public void execute() {
        try {
            JSONArray jSONArray = new JSONArray((String) data);
            // the last entry of the array is not read as an image
            for (int i = 0; i < jSONArray.length() && i != jSONArray.length() - 1; i++) {
                ImageTextItem item = new ImageTextItem();
                // A missing "text" key gives an empty caption, while "imgURL" is required and its
                // absence throws.
                if (jSONArray.getJSONObject(i).has("text")) {
                    item.text = jSONArray.getJSONObject(i).get("text").toString();
                } else {
                    item.text = "";
                }
                item.imageUrl = jSONArray.getJSONObject(i).get("imgURL").toString();
                // A "time" value, when present, must parse as a long, or the whole load fails.
                if (jSONArray.getJSONObject(i).has("time")) {
                    Long.parseLong(jSONArray.getJSONObject(i).get("time").toString());
                }
                ReadyImagesActivity.items.add(item);
            }
            ((Activity) AppUtils.appContext).runOnUiThread(new ReadyImagesRefreshTask());
        } catch (Exception e) {
            MessageHelper.showError("كێشەیەك ڕوویدا لە وەرگرتنی وێنەكان\n" + e.getLocalizedMessage());
            ErrorLogger.logException(e);
        }
    }
}
