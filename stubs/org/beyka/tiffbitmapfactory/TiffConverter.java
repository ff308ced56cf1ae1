// Stand-in for Beyka's Android-TiffBitmapFactory (not served; its native code cannot load here):
// tells an image file's type from its signature and writes JPEG, PNG or BMP files as TIFF through
// the JDK's javax.imageio.
package org.beyka.tiffbitmapfactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class TiffConverter {

    public enum ImageFormat { UNKNOWN, JPEG, PNG, TIFF, BMP }

    public static class ConverterOptions {
    }

    /** Reads the first bytes of the file; UNKNOWN when they match no known signature. */
    public static ImageFormat getImageType(String path) {
        byte[] head = new byte[4];
        int read;
        try (InputStream in = new FileInputStream(path)) {
            read = in.read(head);
        } catch (IOException e) {
            return ImageFormat.UNKNOWN;
        }
        if (read >= 3 && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8 && (head[2] & 0xff) == 0xFF) {
            return ImageFormat.JPEG;
        }
        if (read >= 4 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return ImageFormat.PNG;
        }
        if (read >= 4 && ((head[0] == 'I' && head[1] == 'I' && head[2] == 42 && head[3] == 0)
                || (head[0] == 'M' && head[1] == 'M' && head[2] == 0 && head[3] == 42))) {
            return ImageFormat.TIFF;
        }
        if (read >= 2 && head[0] == 'B' && head[1] == 'M') {
            return ImageFormat.BMP;
        }
        return ImageFormat.UNKNOWN;
    }

    public static boolean convertJpgTiff(String inPath, String outPath, ConverterOptions options, IProgressListener listener) {
        return convertToTiff(inPath, outPath, listener);
    }

    public static boolean convertPngTiff(String inPath, String outPath, ConverterOptions options, IProgressListener listener) {
        return convertToTiff(inPath, outPath, listener);
    }

    public static boolean convertBmpTiff(String inPath, String outPath, ConverterOptions options, IProgressListener listener) {
        return convertToTiff(inPath, outPath, listener);
    }

    /** Writes the image at inPath as a TIFF file at outPath; false when either step fails. */
    private static boolean convertToTiff(String inPath, String outPath, IProgressListener listener) {
        try {
            BufferedImage image = ImageIO.read(new File(inPath));
            if (image == null || !ImageIO.write(image, "tiff", new File(outPath))) {
                return false;
            }
            long pixels = (long) image.getWidth() * image.getHeight();
            // Progress is reported once, after writing; the library reports it while converting.
            listener.reportProgress(pixels, pixels);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
