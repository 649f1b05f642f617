/*
 * Fields are fixed at construction; name always equals title, and url is AppConstants.basePath
 * followed by azan/ and the file name.
 */
package app.prayer;

import app.download.AppConstants;

/**
 * An azan sound: its title (also read as name), the file it is stored under in the "azan"
 * folder, and the server address it is downloaded from.
 */
public class AudioItem {
    public final String title, name, fileName, url;

    public AudioItem(String title, String fileName) {
        this.title = title;
        this.name = title;
        this.fileName = fileName;
        this.url = AppConstants.basePath + "azan/" + fileName;
    }
}
