// Stand-in (not served) under the shrunk name the converter uses: a TIFF progress listener that ignores progress.
package com.google.android.gms.internal.ads;

import org.beyka.tiffbitmapfactory.IProgressListener;

public class zt implements IProgressListener {
    @Override
    public void reportProgress(long processedPixels, long totalPixels) {
    }
}
