/*
 * Robolectric tests of Image_edit, started as the launcher starts it with six string extras. A
 * local HTTP server serving stubs/templates runs for the whole class, and the JVM proxy properties
 * route the editor's template download to it. Most tests select one of the five texts by touching
 * it, use one tool and check that only that text changed; others check the saved JPEG, its
 * media-scan broadcast, the save failure toast and the Preview screen. waitFor lets work finished
 * on other threads reach the main looper.
 */
package com.example.engagement;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import example.invitations.TemplateServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ImageEditTest {
    static HttpServer templates;

    @BeforeClass
    public static void startTemplateServer() throws IOException {
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address for the proxy setting.
        templates = TemplateServer.start(new File("stubs/templates"), 0);
        // With these properties every plain HTTP request of this JVM goes to the local server,
        // which answers by the last segment of the path, so the editor's template URL needs no
        // change.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(templates.getAddress().getPort()));
    }

    @AfterClass
    public static void stopTemplateServer() {
        templates.stop(0);
    }

    /** Starts the editor as the launcher does, with the six extras. */
    static Image_edit start(String template) {
        // Same keys as MainActivity.KEYS; only the template name varies between tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Image_edit.class)
                .putExtra("name", "Asha & Ravi").putExtra("date", "12 May 2027").putExtra("time", "7 pm")
                .putExtra("message", "Join us").putExtra("location", "Rose Hall").putExtra("templatee", template);
        Image_edit editor = Robolectric.buildActivity(Image_edit.class, intent).setup().get();
        // Runs the tasks the activity posted to the main looper during setup before the test looks
        // at it.
        shadowOf(getMainLooper()).idle();
        return editor;
    }

    /** Runs the main looper until the condition holds, for work that other threads hand back to it. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds, each advancing the looper 250 ms and sleeping 20 ms of real time, so
        // other threads get about two seconds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
        // Checked once more so that running out of rounds fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** The capture is the card as drawn: its background in the corner and dark text on it. */
    static void assertCardDrawn(Bitmap card, int background) {
        assertEquals(950, card.getWidth());
        assertEquals(1380, card.getHeight());
        // A pixel 10 px in from the bottom-right corner is taken as the background; a tolerance
        // below 12 per channel absorbs JPEG loss.
        int corner = card.getPixel(940, 1370);
        assertTrue(Math.abs(Color.red(corner) - Color.red(background)) < 12
                && Math.abs(Color.green(corner) - Color.green(background)) < 12
                && Math.abs(Color.blue(corner) - Color.blue(background)) < 12);
        // Samples every second pixel of the top 700 rows, 350 by 475 points, and requires more
        // than 200 whose three channels are all below 80.
        int dark = 0;
        for (int y = 0; y < 700; y += 2) {
            for (int x = 0; x < 950; x += 2) {
                int p = card.getPixel(x, y);
                if (Color.red(p) < 80 && Color.green(p) < 80 && Color.blue(p) < 80) {
                    dark++;
                }
            }
        }
        assertTrue("no text drawn: " + dark, dark > 200);
    }

    static TextView[] texts(Image_edit editor) {
        // Same order as the extras name, date, time, message and location, which the first test
        // checks.
        return new TextView[]{editor.tv, editor.tv1, editor.tv2, editor.tv3, editor.tv4};
    }

    static void touch(TextView view, int action, float x, float y) {
        // Down time and meta state are 0; x and y are in the view's own coordinates, and the event
        // goes straight to the view rather than through its parent.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void opensWithTheFiveTextsOnTheTemplateFromTheServer() throws Exception {
        Image_edit editor = start("rose.png");
        String[] shown = {"Asha & Ravi", "12 May 2027", "7 pm", "Join us", "Rose Hall"};
        TextView[] texts = texts(editor);
        for (int i = 0; i < texts.length; i++) {
            assertEquals(shown[i], texts[i].getText().toString());
        }
        // Picasso holds its target weakly: the background must still arrive after a collection.
        System.gc();
        // Waits until the layout's background is a bitmap, which here is the downloaded template.
        waitFor(() -> editor.relativeLayout.getBackground() instanceof BitmapDrawable);
        Bitmap template = ((BitmapDrawable) editor.relativeLayout.getBackground()).getBitmap();
        // Compared with a pixel of rose.png as served from stubs/templates.
        assertEquals(0xFFF8BBD0, template.getPixel(10, 10));
    }

    @Test
    public void touchSelectsOnlyThatTextAndDraggingMovesIt() {
        Image_edit editor = start("none.png");
        TextView[] texts = texts(editor);
        float x = editor.tv3.getX();
        float y = editor.tv3.getY();
        // Touching tv3 at (50, 20) and moving to (80, 60) is a drag of 30 right and 40 down, the
        // offsets checked below.
        touch(editor.tv3, MotionEvent.ACTION_DOWN, 50, 20);
        for (TextView text : texts) {
            assertEquals(text == editor.tv3, text.isSelected());
        }
        touch(editor.tv3, MotionEvent.ACTION_MOVE, 80, 60);
        touch(editor.tv3, MotionEvent.ACTION_UP, 80, 60);
        // Lets any position update the editor posted run before the position is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(x + 30, editor.tv3.getX(), 0.5f);
        assertEquals(y + 40, editor.tv3.getY(), 0.5f);
    }

    @Test
    public void alignsTheSelectedText() {
        Image_edit editor = start("none.png");
        touch(editor.tv1, MotionEvent.ACTION_DOWN, 5, 5);
        int[][] cases = {{R.id.alignright, Gravity.RIGHT}, {R.id.aligncenter, Gravity.CENTER}, {R.id.alignleft, Gravity.LEFT}};
        for (int[] c : cases) {
            // Masking by the expected gravity passes when all its bits are set, whatever vertical
            // gravity the text also has.
            editor.findViewById(c[0]).performClick();
            assertEquals(c[1], editor.tv1.getGravity() & c[1]);
        }
        // tv was never touched, so its horizontal gravity is still START.
        assertEquals(Gravity.START, editor.tv.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void boldItalicUnderlineAndStrikeToggleOnTheSelectedText() {
        Image_edit editor = start("none.png");
        touch(editor.tv2, MotionEvent.ACTION_DOWN, 5, 5);
        editor.bold.performClick();
        assertTrue(editor.tv2.getTypeface().isBold());
        // tv may have no typeface at all, which counts as not bold.
        assertFalse(editor.tv.getTypeface() != null && editor.tv.getTypeface().isBold());
        editor.bold.performClick();
        assertFalse(editor.tv2.getTypeface().isBold());
        editor.italic.performClick();
        assertTrue(editor.tv2.getTypeface().isItalic());
        editor.italic.performClick();
        assertFalse(editor.tv2.getTypeface().isItalic());

        int[][] flags = {{R.id.underline, Paint.UNDERLINE_TEXT_FLAG}, {R.id.strikethrough, Paint.STRIKE_THRU_TEXT_FLAG}};
        for (int[] f : flags) {
            // Each button is pressed twice: the first press sets its paint flag, the second clears
            // it.
            editor.findViewById(f[0]).performClick();
            assertEquals(f[1], editor.tv2.getPaintFlags() & f[1]);
            editor.findViewById(f[0]).performClick();
            assertEquals(0, editor.tv2.getPaintFlags() & f[1]);
        }
    }

    @Test
    public void fontGridAppliesItsAssetFontToTheSelectedText() {
        Image_edit editor = start("none.png");
        editor.fontbtn.performClick();
        // Four fonts, so position 3 below is the last one.
        assertEquals(4, editor.gv.getAdapter().getCount());
        touch(editor.tv4, MotionEvent.ACTION_DOWN, 5, 5);
        Paint before = editor.tv.getPaint();
        // Width of "iiii" in tv's font before any change; only tv4 gets selected.
        float name = before.measureText("iiii");
        // styles.ttf is a monospaced font: narrow and wide letters take the same width.
        editor.gv.performItemClick(null, 3, 3);
        Paint paint = editor.tv4.getPaint();
        assertEquals(paint.measureText("WWWW"), paint.measureText("iiii"), 0.01f);
        // In the old font wide and narrow letters differ, so the equality above comes from the new
        // font alone.
        assertNotEquals(before.measureText("WWWW"), name, 0.01f);
        // tv keeps its width, so the font went to tv4 only.
        assertEquals(name, editor.tv.getPaint().measureText("iiii"), 0.01f);
    }

    @Test
    public void colourGridColoursTheSelectedText() {
        Image_edit editor = start("none.png");
        editor.colorbtn.performClick();
        assertEquals(7, editor.colorgrid.getAdapter().getCount());
        touch(editor.tv3, MotionEvent.ACTION_DOWN, 5, 5);
        // Position 2 of the seven colours, applied to tv3.
        editor.colorgrid.performItemClick(null, 2, 2);
        assertEquals(0xFF1565C0, editor.tv3.getCurrentTextColor());
        assertEquals(Color.BLACK, editor.tv.getCurrentTextColor());
    }

    @Test
    public void colourPickShowsTheFourthColourThenThePickerAfterNoFill() {
        Image_edit editor = start("none.png");
        editor.colorbtn.performClick();
        // Nothing has been touched, yet tv takes the colour: before any touch the first text is
        // the one edited.
        editor.colorgrid.performItemClick(null, 1, 1);
        int red = 0xFFC62828;
        assertEquals(red, editor.tv.getCurrentTextColor());

        editor.colorpick.performClick();
        // The first press answers with a toast of a hex string; the picker dialog appears only
        // after the main looper has run its queued work.
        assertEquals("#2E7D32", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        // Cancelling leaves the colour picked from the grid.
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(red, editor.tv.getCurrentTextColor());

        editor.colorpick.performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // A second press builds a new dialog rather than reusing the first.
        assertNotEquals(picker, second);
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Accepting the picker without choosing anything sets tv to black.
        assertEquals(Color.BLACK, editor.tv.getCurrentTextColor());
    }

    @Test
    public void sizeBarSetsTheSelectedTextSize() {
        Image_edit editor = start("none.png");
        editor.sizebtn.performClick();
        touch(editor.tv2, MotionEvent.ACTION_DOWN, 5, 5);
        float other = editor.tv.getTextSize();
        // Progress is read as sp: 40 becomes 40 times the scaled density in pixels, e.g. 80 px at
        // 2.0.
        editor.textsize.setProgress(40);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, editor.getResources().getDisplayMetrics());
        assertEquals(px, editor.tv2.getTextSize(), 0.01f);
        assertEquals(other, editor.tv.getTextSize(), 0.01f);
    }

    @Test
    public void saveWritesTheCardAsJpegInTheCardFolder() throws IOException {
        Image_edit editor = start("none.png");
        shadowOf(editor).clickMenuItem(R.id.down);
        // The Card folder sits directly under external storage; after one save it holds exactly
        // one file.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Card").listFiles();
        assertEquals(1, saved.length);
        // A run of digits followed by Image.jpg.
        assertTrue(saved[0].getName().matches("\\d+Image\\.jpg"));
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        assertCardDrawn(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length), 0xFFFFF8E1);
        assertEquals("your Image Save In Card Folder ", ShadowToast.getTextOfLatestToast());
        // The last broadcast asks the media scanner to index the saved file.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());

        // a file standing where the folder should be: nothing can be written
        for (File f : saved) {
            assertTrue(f.delete());
        }
        File folder = new File(Environment.getExternalStorageDirectory(), "Card");
        // A plain file named Card takes the folder's place, so the next save has nowhere to write
        // and must show the failure toast.
        assertTrue(folder.delete() && folder.createNewFile());
        shadowOf(editor).clickMenuItem(R.id.down);
        assertEquals("Your Card is Not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewShowsTheCapturedCard() throws Exception {
        Image_edit editor = start("sky.png");
        // The capture is taken only after the template is the background, so the preview shows it
        // and not a blank layout.
        waitFor(() -> editor.relativeLayout.getBackground() instanceof BitmapDrawable);
        shadowOf(editor).clickMenuItem(R.id.prev);
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Preview.class.getName(), intent.getComponent().getClassName());
        // Built with the very intent Image_edit started, so Preview decodes the JPEG path it
        // carries.
        Preview preview = Robolectric.buildActivity(Preview.class, intent).setup().get();
        ImageView shown = preview.findViewById(R.id.preview);
        assertCardDrawn(((BitmapDrawable) shown.getDrawable()).getBitmap(), 0xFFB3E5FC);
    }
}
