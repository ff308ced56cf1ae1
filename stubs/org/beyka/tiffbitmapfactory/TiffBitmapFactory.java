// Stand-in for Beyka's Android-TiffBitmapFactory (not served; its native code cannot load here):
// decodes the first page of a TIFF file into a Bitmap through the JDK's javax.imageio.
package org.beyka.tiffbitmapfactory;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class TiffBitmapFactory {

    public static class Options {
    }

    /** Returns the first page as an ARGB_8888 Bitmap, or null when the file cannot be read. */
    public static Bitmap decodeFile(File file, Options options) {
        BufferedImage image;
        try {
            // Options are ignored, so this always reads page one; the library's Options can pick
            // another.
            image = ImageIO.read(file);
        } catch (IOException e) {
            return null;
        }
        if (image == null) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
