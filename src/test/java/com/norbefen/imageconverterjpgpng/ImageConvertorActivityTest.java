package com.norbefen.imageconverterjpgpng;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.norbefen.imageconverterjpgpng.pickimage.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Picked images converted into a named folder, ending on the folder screen. */
@RunWith(RobolectricTestRunner.class)
public class ImageConvertorActivityTest {

    static File image(File dir, String name, int color, Bitmap.CompressFormat format) throws Exception {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    @Before
    public void setUp() throws Exception {
        EmulatedDevice.prepare();
    }

    static File picture(String name, int color, Bitmap.CompressFormat format) throws Exception {
        return image(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name, color, format);
    }

    static File folder(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "files/JPGPNGImageConverter/JPGPNGImageConverter/" + name);
    }

    /** Fills the picker's selection as its Next does, and opens the converter. */
    static ImageConvertorActivity open(File... files) {
        ImagePickerActivity.selectedImages = new ArrayList<>();
        for (File file : files) ImagePickerActivity.selectedImages.add(Uri.parse(file.getAbsolutePath()));
        return Robolectric.buildActivity(ImageConvertorActivity.class).setup().get();
    }

    /** Taps convert and types the folder name into the dialog. */
    static Dialog saveDialog(ImageConvertorActivity activity, String name) {
        activity.findViewById(R.id.txtConvertColor).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.file_name)).setText(name);
        return dialog;
    }

    /** Confirms the name and waits until the converter starts the next screen. */
    static Intent convert(ImageConvertorActivity activity, String name) throws Exception {
        saveDialog(activity, name).findViewById(R.id.done).performClick();
        long end = System.nanoTime() + 20_000_000_000L;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null) {
            assertTrue("conversion did not finish", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return next;
    }

    static String head(File file) throws Exception {
        byte[] bytes = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            in.read(bytes);
        }
        return new String(bytes, "ISO-8859-1");
    }

    @Test
    public void convertsTwoImagesToEachFormat() throws Exception {
        File a = picture("a.png", Color.RED, Bitmap.CompressFormat.PNG);
        File b = picture("b.jpg", Color.BLUE, Bitmap.CompressFormat.JPEG);
        String[] formats = {"JPG", "PNG", "PDF", "TIFF"};
        String[] signatures = {"\u00ff\u00d8\u00ff.", "\u0089PNG", "%PDF", "II\\*\u0000|MM\u0000\\*"};
        for (int i = 0; i < formats.length; i++) {
            ImageConvertorActivity activity = open(a, b);
            ((Spinner) activity.findViewById(R.id.spinner)).setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = convert(activity, "out" + i);
            assertEquals(MyFolderImagesActivity.class.getName(), next.getComponent().getClassName());
            for (String base : new String[]{"a.", "b."}) {
                File out = new File(folder("out" + i), base + formats[i].toLowerCase());
                assertTrue(out.getName(), head(out).matches(signatures[i]));
            }
            MyFolderImagesActivity screen = Robolectric.buildActivity(MyFolderImagesActivity.class, next).setup().get();
            assertEquals(folder("out" + i).getAbsolutePath(), screen.folderPath);
            // from Android 11 the folder screen lists the media store's images, which a PDF is not
            if (i != 2) assertEquals(2, ((GridView) screen.findViewById(R.id.gridviewGallary)).getCount());
        }
    }

    @Test
    public void emptyNameOnlyRefocuses() throws Exception {
        ImageConvertorActivity activity = open(picture("a.png", Color.RED, Bitmap.CompressFormat.PNG));
        Dialog dialog = saveDialog(activity, "  ");
        View done = dialog.findViewById(R.id.done);
        done.setFocusableInTouchMode(true); // the focus has left the field, as with a key press on the button
        done.requestFocus();
        done.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.file_name).isFocused());
        assertNull(activity.progressDialog);
        assertFalse(folder("").exists());
    }

    @Test
    public void transparentPngToJpgIsFlattenedOntoTheChosenColour() throws Exception {
        ImageConvertorActivity activity = open(picture("clear.png", Color.TRANSPARENT, Bitmap.CompressFormat.PNG));
        activity.findViewById(R.id.imgColorPicker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View wheel = wheel(picker.getWindow().getDecorView());
        // the wheel's right edge is hue 0 at full saturation: red
        float x = wheel.getWidth() - 1, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        convert(activity, "flat");
        int pixel = BitmapFactory.decodeFile(new File(folder("flat"), "clear.jpg").getPath()).getPixel(20, 15);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 240 && Color.green(pixel) < 15 && Color.blue(pixel) < 15);
    }

    @Test
    public void transparentWebpToPngKeepsItsTransparency() throws Exception {
        ImageConvertorActivity activity = open(picture("clear.webp", Color.TRANSPARENT, Bitmap.CompressFormat.WEBP_LOSSLESS));
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        convert(activity, "clear");
        assertEquals(Color.TRANSPARENT, BitmapFactory.decodeFile(new File(folder("clear"), "clear.png").getPath()).getPixel(20, 15));
    }

    static View wheel(View view) {
        if (view instanceof ColorPickerView) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
