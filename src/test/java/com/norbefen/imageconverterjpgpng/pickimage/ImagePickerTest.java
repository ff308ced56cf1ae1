/*
 * Robolectric tests for the gallery picker activity. Each test writes small PNGs into the emulated
 * Pictures folder and opens ImagePickerActivity, and EmulatedDevice.prepare runs before each test.
 * The tests then tap grid cells and check the static selection list, the count text, the Next
 * button and the next started activity. SharedState.stickerMode is set before the activity is
 * built, and in sticker mode a tap opens the eraser instead of adding to the selection. The
 * picker's selectedImages, the converter's selectedImagePaths and SharedState are static, so their
 * values are shared across activities.
 */
package com.norbefen.imageconverterjpgpng.pickimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.imageconverterjpgpng.EmulatedDevice;
import com.norbefen.imageconverterjpgpng.EraserActivity;
import com.norbefen.imageconverterjpgpng.ImageConvertorActivity;
import com.norbefen.imageconverterjpgpng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.editor.SharedState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery picker: selection, its cap, removal, Next to the converter and sticker mode. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    /**
     * Set by writeImages: paths[i] is image i, so the newest file is the last entry.
     */
    private String[] paths;

    @Before
    public void setUp() throws Exception {
        EmulatedDevice.prepare();
    }

    /** Writes n PNGs to Pictures, image i with width 10 + i, the last one newest. */
    private void writeImages(int n) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        paths = new String[n];
        for (int i = 0; i < n; i++) {
            File file = new File(dir, "img" + i + ".png");
            // Width 10 + i and green channel i tell the images apart, so image 0 is 10 px wide
            // with colour rgb(200, 0, 50), as the sticker test checks.
            Bitmap bitmap = Bitmap.createBitmap(10 + i, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(200, i, 50));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Modification times are one second apart and rise with i, so a newest-first gallery
            // lists img(n-1) first.
            file.setLastModified(1_700_000_000_000L + i * 1000L);
            paths[i] = file.getPath();
        }
    }

    private ImagePickerActivity openPicker(boolean sticker) {
        SharedState.stickerMode = sticker;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        // Runs whatever the activity posted to the main looper while it was set up, so the grid is
        // filled before the test reads it.
        ShadowLooper.idleMainLooper();
        return picker;
    }

    private GridView grid(ImagePickerActivity picker) {
        return picker.findViewById(R.id.gallery_grid);
    }

    private void tap(GridView grid, int position) {
        // getChildAt counts only visible children, so the adapter position is shifted by the first
        // visible position. The position doubles as the row id.
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
        ShadowLooper.idleMainLooper();
    }

    private String count(ImagePickerActivity picker) {
        return ((TextView) picker.findViewById(R.id.tv_total_img)).getText().toString();
    }

    @Test
    public void twoPickedImagesGoToTheConverter() throws Exception {
        writeImages(2);
        ImagePickerActivity picker = openPicker(false);
        GridView grid = grid(picker);
        assertEquals(2, grid.getCount());
        // Newest first: with two images, grid position 0 holds paths[1].
        assertEquals(paths[1], grid.getItemAtPosition(0).toString());
        tap(grid, 0);
        tap(grid, 1);
        assertEquals("2", count(picker));
        assertEquals(View.VISIBLE, picker.nextButton.getVisibility());
        picker.nextButton.performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(ImageConvertorActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(ImageConvertorActivity.class, next).setup();
        // Taps went to position 0 and then position 1, which gives paths[1] then paths[0], so the
        // converter gets the paths in tap order.
        assertEquals(Arrays.asList(paths[1], paths[0]), ImageConvertorActivity.selectedImagePaths);
    }

    @Test
    public void selectionStopsAtTwenty() throws Exception {
        writeImages(21);
        ImagePickerActivity picker = openPicker(false);
        GridView grid = grid(picker);
        // With 21 images, the 21st tap (position 20) goes past the cap of 20 and is refused.
        for (int i = 0; i < 21; i++) tap(grid, i);
        assertEquals(20, ImagePickerActivity.selectedImages.size());
        assertEquals("20", count(picker));
        assertTrue(!ImagePickerActivity.selectedImages.contains(grid.getItemAtPosition(20)));
    }

    @Test
    public void closeMarkSecondTapAndDeleteAllRemoveImages() throws Exception {
        writeImages(3);
        ImagePickerActivity picker = openPicker(false);
        GridView grid = grid(picker);
        for (int i = 0; i < 3; i++) tap(grid, i);
        RecyclerView strip = picker.findViewById(R.id.rc_selected_photos);
        // The close mark on the first strip item removes the first selected image, grid position
        // 0.
        strip.getChildAt(0).findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(grid.getItemAtPosition(1), grid.getItemAtPosition(2)), ImagePickerActivity.selectedImages);
        assertEquals("2", count(picker));
        // Tapping an already selected cell a second time deselects it.
        tap(grid, 1);
        assertEquals(Arrays.asList(grid.getItemAtPosition(2)), ImagePickerActivity.selectedImages);
        picker.findViewById(R.id.img_delete_all_selected).performClick();
        assertTrue(ImagePickerActivity.selectedImages.isEmpty());
        assertEquals("0", count(picker));
        assertEquals(View.INVISIBLE, picker.nextButton.getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.selected_photos_empty).getVisibility());
    }

    @Test
    public void stickerModeTapOpensEraserWithBitmap() throws Exception {
        writeImages(2);
        ImagePickerActivity picker = openPicker(true);
        // Position 1 is the older image, img0, which is 10 px wide and has green 0.
        tap(grid(picker), 1);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(EraserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(picker.isFinishing());
        assertEquals(10, SharedState.croppedBitmap.getWidth());
        // Pixel (3, 3) lies inside the 10 x 8 image, so it has the fill colour.
        assertEquals(Color.rgb(200, 0, 50), SharedState.croppedBitmap.getPixel(3, 3));
    }
}
