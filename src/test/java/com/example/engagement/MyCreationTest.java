/*
 * Robolectric tests of MyCreation, the list of saved cards read from the Card folder under
 * external storage. The first test writes JPEG files with set modification times and checks that
 * only JPEGs are listed, newest first; the second saves a card through Image_edit and then opens,
 * shares and deletes it from the list. list forces a layout so that item views exist to inspect.
 */
package com.example.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    final File cards = new File(Environment.getExternalStorageDirectory(), "Card");

    @After
    public void tearDown() {
        // Resets Glide's shared instance so image loads from one test don't carry into the next.
        Glide.tearDown();
    }

    static RecyclerView list(MyCreation creation) {
        RecyclerView list = creation.findViewById(R.id.creationlist);
        // The activity isn't drawn here, so the list is measured and laid out at 320 by 470 by
        // hand; without it getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 470);
        return list;
    }

    void jpeg(String name, long modified) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(cards, name))) {
            // A blank 20 by 30 bitmap saved as JPEG at quality 90 is enough for a listed file.
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Asserted because the order checked later rests on these times.
        assertTrue(new File(cards, name).setLastModified(modified));
    }

    @Test
    public void listsTheSavedJpegsNewestFirstWithNameAndPicture() throws Exception {
        // No Card folder, and then an empty one: either way no adapter is set.
        assertNull(list(Robolectric.buildActivity(MyCreation.class).setup().get()).getAdapter());
        assertTrue(cards.mkdirs());
        assertNull(list(Robolectric.buildActivity(MyCreation.class).setup().get()).getAdapter());

        jpeg("older.jpg", 1_000_000L);
        jpeg("newer.jpg", 2_000_000L);
        // notes.png, though it has the newest time, and .nomedia are left out, so two items
        // remain.
        jpeg("notes.png", 3_000_000L);
        assertTrue(new File(cards, ".nomedia").createNewFile());
        RecyclerView list = list(Robolectric.buildActivity(MyCreation.class).setup().get());
        assertEquals(2, list.getAdapter().getItemCount());
        // newer.jpg at 2,000,000 ms comes before older.jpg at 1,000,000 ms.
        String[] names = {"newer.jpg", "older.jpg"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.d_text)).getText().toString());
        }
        ImageView picture = list.getChildAt(0).findViewById(R.id.d_img);
        // The picture is loaded asynchronously, so the test waits for it.
        ImageEditTest.waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void aCardSavedByTheEditorOpensSharesAndDeletes() throws Exception {
        Image_edit editor = ImageEditTest.start("none.png");
        shadowOf(editor).clickMenuItem(R.id.down);
        // Taken as the only file the save wrote.
        File saved = cards.listFiles()[0];
        Application app = RuntimeEnvironment.getApplication();

        MyCreation creation = Robolectric.buildActivity(MyCreation.class).setup().get();
        RecyclerView list = list(creation);
        assertEquals(saved.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.d_text)).getText().toString());

        // Tapping the row starts ViewCreationImage, which is then built from that intent to check
        // that it shows a picture.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(creation).getNextStartedActivity();
        assertEquals(ViewCreationImage.class.getName(), open.getComponent().getClassName());
        ViewCreationImage view = Robolectric.buildActivity(ViewCreationImage.class, open).setup().get();
        assertNotNull(((ImageView) view.findViewById(R.id.imageview)).getDrawable());

        list.getChildAt(0).findViewById(R.id.d_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the share item rather than by tapping the popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.share));
        Intent share = shadowOf(creation).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // The receiver gets read access to the content Uri, which the app's provider resolves back
        // to the saved file, checked by reading the same number of bytes.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri content = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", content.getScheme());
        assertEquals("com.engagementinvitationcardmakers.engagementcard.creator.provider", content.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(content)) {
            assertEquals(saved.length(), in.readAllBytes().length);
        }

        list.getChildAt(0).findViewById(R.id.d_menu).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        // Delete removes the file, empties the adapter and starts MyCreation again.
        assertFalse(saved.exists());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(MyCreation.class.getName(), shadowOf(creation).getNextStartedActivity().getComponent().getClassName());
    }
}
