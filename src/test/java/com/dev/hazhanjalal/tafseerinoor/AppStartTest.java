/*
 * Robolectric test that boots the app to the main screen and checks the surah list. It then lays
 * out the window at 1080x1920 and writes its text and pixels to files under target. Native
 * graphics mode makes the draw into a Bitmap produce real pixels.
 */
package com.dev.hazhanjalal.tafseerinoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Job 1, the start: SplashActivity installs the bundled databases and opens MainActivity, whose
 * surah list is filled from them. Also the README's start command: it writes what the main screen
 * shows to target/main-screen.txt and a picture of it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void splashOpensMainWithBundledSurahs() throws Exception {
        MainActivity main = TestApp.startMain();
        // 114 is the full number of surahs, all of which must load from the bundled database.
        assertEquals(114, MainActivity.surahs.size());
        assertTrue(MainActivity.recSurah.getAdapter().getItemCount() > 0);

        View root = main.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at a fixed size, so the rows read and
        // drawn below have real bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The target folder must already exist, because this PrintWriter constructor throws
        // FileNotFoundException when it cannot create the file.
        try (PrintWriter out = new PrintWriter(new File("target/main-screen.txt"), "UTF-8")) {
            out.println("Toolbar: " + MainActivity.toolbar.getTitle());
            out.println("Next prayer: " + MainActivity.tvNextPrayer.getText());
            out.println("Last read: " + MainActivity.lastReadList.size() + " entries");
            // Only the rows RecyclerView has laid out as children are written, not all 114 surahs.
            for (int i = 0; i < MainActivity.recSurah.getChildCount(); i++) {
                View row = MainActivity.recSurah.getChildAt(i);
                out.println("Surah " + ((TextView) row.findViewById(R.id.lblSurahNumber)).getText() + ": "
                        + ((TextView) row.findViewById(R.id.lblSurahName)).getText() + " ("
                        + ((TextView) row.findViewById(R.id.lblSurahDetails)).getText() + ")");
            }
        }
        // The bitmap is the same size as the layout above, so the whole decor view fits in it.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/main-screen.png")) {
            // The quality value 100 does not matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
