// Stand-in for Beyka's Android-TiffBitmapFactory (not served; its native code cannot load here): told how far a conversion has got.
package org.beyka.tiffbitmapfactory;

public interface IProgressListener {
    void reportProgress(long processedPixels, long totalPixels);
}
