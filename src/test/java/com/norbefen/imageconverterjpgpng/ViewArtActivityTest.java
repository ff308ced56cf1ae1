/*
 * Tests the saved-art screen opened after the editor saves, using EditTemplateActivityTest's
 * startEditor and save helpers. open() keeps the editor and the saved file in fields so a test can
 * check both the file on disk and whether the editor finishes. The tests cover the displayed
 * bitmap against the saved file, confirming and cancelling delete, and sharing through a content
 * URI whose bytes must read as PNG.
 */
package com.norbefen.imageconverterjpgpng;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewArtActivityTest {

    /**
     * Kept so a test can check that confirming delete also finishes the editor.
     */
    private EditTemplateActivity editor;
    /**
     * Kept so tests can compare the shown bitmap with it and check whether it still exists.
     */
    private File saved;

    /** The editor saves, and the saved-art screen opens from the intent it sends. */
    private ViewArtActivity open() throws Exception {
        editor = EditTemplateActivityTest.startEditor();
        saved = EditTemplateActivityTest.save(editor);
        // Saving makes the editor start the saved-art screen; building from that intent passes
        // along whatever the editor put in it.
        Intent next = shadowOf(editor).getNextStartedActivity();
        return Robolectric.buildActivity(ViewArtActivity.class, next).setup().get();
    }

    @Test
    public void savedImageIsShown() throws Exception {
        ViewArtActivity screen = open();
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.view_art_image)).getDrawable()).getBitmap();
        // sameAs compares size and pixels, so the screen must show exactly the saved file's image.
        assertTrue(shown.sameAs(BitmapFactory.decodeFile(saved.getPath())));
    }

    @Test
    public void deleteRemovesFileAndClosesBoth() throws Exception {
        ViewArtActivity screen = open();
        screen.findViewById(R.id.view_art_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        // Runs work the delete posted to the main looper before the file and the finishing flags
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saved.exists());
        assertTrue(screen.isFinishing());
        // Deleting closes the editor too, so back does not lead to an editor for art that is gone.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cancelDeleteKeepsFile() throws Exception {
        ViewArtActivity screen = open();
        screen.findViewById(R.id.view_art_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_no).performClick();
        assertTrue(saved.exists());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void shareStartsChooserWithProviderUri() throws Exception {
        ViewArtActivity screen = open();
        screen.findViewById(R.id.view_art_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(screen.getPackageName() + ".provider", uri.getAuthority());
        byte[] head = new byte[4];
        try (InputStream in = screen.getContentResolver().openInputStream(uri)) {
            // Reading through the content resolver shows the provider URI resolves to the real
            // file.
            assertEquals(4, in.read(head));
        }
        // Bytes 1 to 3 of a PNG file spell PNG after a non-ASCII first byte, so the shared file
        // must be a PNG.
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
    }
}
