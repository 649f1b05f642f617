/*
 * Turns a JSON object, given a Clock, into Settings; may throw JSONException.
 */
package app.settings;

import org.json.JSONException;
import org.json.JSONObject;

import app.crashsettings.Settings;
import app.jobs.Clock;

public interface SettingsParser {
    Settings parse(Clock clock, JSONObject json) throws JSONException;
}
