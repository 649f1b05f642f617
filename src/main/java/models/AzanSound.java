/*
 * An AudioItem subtype that passes its title and file name unchanged to AudioItem.
 */
package models;

import app.prayer.AudioItem;

public final class AzanSound extends AudioItem {
    public AzanSound(String title, String fileName) {
        super(title, fileName);
    }
}
