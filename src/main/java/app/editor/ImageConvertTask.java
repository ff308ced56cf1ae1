/*
 * Converts one image file in the background and reports where the result was written.
 * doInBackground chooses a path by comparing the input extension with the requested one. The same
 * format is copied byte for byte, and PDF output embeds the image in a com.lowagie Document. PDF
 * input renders its first page, TIFF input is decoded with TiffBitmapFactory, and any other input
 * goes through BitmapFactory, or through TiffConverter for TIFF output. The result is the output
 * path, basePath when a step fails, or a log message for other exceptions. onPostExecute passes it
 * on the main thread to the Context, which must implement ResultCallback.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import com.norbefen.imageconverterjpgpng.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

import org.beyka.tiffbitmapfactory.IProgressListener;
import org.beyka.tiffbitmapfactory.TiffBitmapFactory;
import org.beyka.tiffbitmapfactory.TiffConverter;

public final class ImageConvertTask extends AsyncTask<String, Void, String> {
    public final ResultCallback callback;
    public final Context context;
    public final String extension;
    public final String folderName;
    public final String inputPath;
    public final File inputFile;
    public int count = 0;
    /**
     * Color painted under transparent pixels when removeAlpha flattens an image for output that is
     * not PNG.
     */
    public final int backgroundColor;
    /**
     * Quality handed to Bitmap.compress: the JPEG encoder uses it on a 0 to 100 scale, and PNG
     * ignores it.
     */
    public final int quality;
    public final int total;
    public final int position;

    public ImageConvertTask(Context context, int backgroundColor, String extension, int quality, String folderName, String inputPath, int position, int totalImages) {
        this.inputPath = inputPath;
        this.position = position;
        this.context = context;
        // Throws ClassCastException here if the Context does not implement ResultCallback.
        this.callback = (ResultCallback) context;
        this.extension = extension;
        this.quality = quality;
        this.backgroundColor = backgroundColor;
        this.folderName = folderName;
        this.total = totalImages;
        inputFile = new File(inputPath);
    }

    @Override
    public final String doInBackground(String... params) {
        // basePath begins every outputPath and is also the value returned when a copy, write or
        // encode step fails.
        String basePath = "/" + context.getResources().getString(R.string.app_folder_name) + "/";
        String outputPath;
        String inputExtension;
        try {
            // For /sdcard/Pictures/cat.photo.png, fileName is cat.photo and inputExtension is png.
            // A path with no dot after the last slash throws here and ends in the generic catch
            // below.
            String fileName = this.inputPath.substring(this.inputPath.lastIndexOf("/") + 1, this.inputPath.lastIndexOf("."));
            inputExtension = this.inputPath.substring(this.inputPath.lastIndexOf(".") + 1);
            context.getResources().getString(R.string.app_folder_name);
            // Only this base directory is created here. The app folder and folderName levels under
            // it must already exist, or opening the file throws and basePath is returned.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + File.separator + "files/JPGPNGImageConverter");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // With folderName Converted and extension JPG, cat.png maps to /<app
            // folder>/Converted/cat.jpg, resolved inside dir.
            outputPath = basePath + this.folderName + "/" + fileName + "." + this.extension.toLowerCase();
            File file = new File(dir, outputPath);
            // Creates the output file; each branch below opens its own stream on it.
            OutputStream os = new FileOutputStream(file);
            os.close();
            // The match ignores case but not spelling, so jpg to JPG is copied byte for byte while
            // jpeg to jpg is decoded and re-encoded.
            if (this.extension.equalsIgnoreCase(inputExtension)) {
                try {
                    FileChannel src = new FileInputStream(new File(inputPath)).getChannel();
                    FileChannel dst = new FileOutputStream(file).getChannel();
                    try {
                        dst.transferFrom(src, 0, src.size());
                    } finally {
                        if (src != null) {
                            src.close();
                        }
                        if (dst != null) {
                            dst.close();
                        }
                    }
                } catch (Throwable ex) {
                    // A copy failure returns basePath, as a write failure does below.
                    return basePath;
                }
            } else if (this.extension.equalsIgnoreCase("pdf")) {
                Document document;
                document = new Document();
                try {
                    PdfWriter.getInstance(document, new FileOutputStream(new File(file.getPath())));
                    document.open();
                    Image pdfImage = Image.getInstance(inputPath);
                    Rectangle pageSize = document.getPageSize();
                    // Scales the image so its height fills the page between the margins. On the
                    // default A4 page (842 pt) with 36 pt margins, a 1540 pt tall image gets 770 /
                    // 1540 * 100 = 50 percent.
                    pdfImage.scalePercent((pageSize.getTop() - pageSize.getBottom() - document.topMargin() - document.bottomMargin() - 0.0f) / (pdfImage.getTop() - pdfImage.getBottom()) * 100.0f);
                    pdfImage.setAlignment(5);
                    document.add(pdfImage);
                    document.close();
                } catch (DocumentException e) {
                    e.printStackTrace();
                    return basePath;
                }
            } else if (inputExtension.equalsIgnoreCase("pdf")) {
                try {
                    PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(inputPath), ParcelFileDescriptor.MODE_READ_ONLY));
                    File filePath = new File(file.getPath());
                    if (!filePath.exists()) {
                        filePath.mkdirs();
                    }
                    // Only the first page is rendered; any further pages are ignored.
                    PdfRenderer.Page page = renderer.openPage(0);
                    int maxPdfSize;
                    // densityDpi / 72 is integer division. At 480 dpi the factor is 6, so a 612 x
                    // 792 pt page gives 3672 x 4752 pixels.
                    int width = context.getResources().getDisplayMetrics().densityDpi / 72 * page.getWidth();
                    int height = context.getResources().getDisplayMetrics().densityDpi / 72 * page.getHeight();
                    // Above 12 Mi pixels the size is cut to that pixel count at the same aspect
                    // ratio. For 3672 x 4752 the ratio is 0.773, which gives about 3118 x 4035.
                    if (width * height > 12 * 1024 * 1024) {
                        maxPdfSize = 12 * 1024 * 1024;
                        float ratio;
                        ratio = (float) width / height;
                        width = (int) Math.sqrt(ratio * maxPdfSize);
                        height = (int) (width / ratio);
                    }
                    // Each side is halved again, so the example page becomes a 1559 x 2017 bitmap.
                    Bitmap bitmap = Bitmap.createBitmap(width / 2, height / 2, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.WHITE); // Fills the bitmap with white
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    // With a null clip and transform, the page is scaled to fill the whole bitmap
                    // over the white fill.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    OutputStream out = new FileOutputStream(file);
                    // Any requested extension other than png receives JPEG-encoded data.
                    bitmap.compress(this.extension.equalsIgnoreCase("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
                    out.close();
                    page.close();
                    renderer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return basePath;
                }
                Log.e("mexecute", "position pdf ......" + inputPath);
            } else if (inputExtension.equalsIgnoreCase("tiff") || inputExtension.equalsIgnoreCase("tif")) {
                // TIFF input is written as PNG when PNG was requested, otherwise as JPEG.
                TiffBitmapFactory.Options options = new TiffBitmapFactory.Options();
                TiffBitmapFactory.decodeFile(inputFile, options);
                TiffBitmapFactory.decodeFile(inputFile, options);
                Bitmap bitmap = TiffBitmapFactory.decodeFile(inputFile, options);
                try {
                    os = new FileOutputStream(file);
                    try {
                        // If decoding returned null, this throws NullPointerException, and the
                        // outer catch turns it into the log message result.
                        bitmap.compress(this.extension.equalsIgnoreCase("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, os);
                    } finally {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return basePath;
                }
            } else {
                if (!extension.equalsIgnoreCase("tiff") && !extension.equalsIgnoreCase("tif")) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // decodeFile returns null for unreadable input. The exception that compress
                    // then throws is caught below, and the TIFF conversion is tried.
                    Bitmap bitmap = BitmapFactory.decodeFile(inputPath, options);
                    // JPEG has no alpha channel, so transparent pixels are flattened onto
                    // backgroundColor first. PNG keeps them.
                    if (bitmap != null && bitmap.hasAlpha() && !this.extension.equalsIgnoreCase("png")) {
                        bitmap = removeAlpha(bitmap);
                    }
                    try {
                        os = new FileOutputStream(file);
                        try {
                            bitmap.compress(this.extension.equalsIgnoreCase("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, os);
                        } finally {
                            os.close();
                        }
                        // A successful write returns here and skips the TiffConverter path.
                        return outputPath;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        // Falls through to the TIFF conversion below.
                    }
                }
                // Reached for TIFF output, or when writing the JPEG failed.
                TiffConverter.ConverterOptions options = new TiffConverter.ConverterOptions();
                IProgressListener progressListener = (processedPixels, totalPixels) -> { };
                // Types other than BMP, JPEG and PNG match no case. The empty file created earlier
                // is left as it is, and outputPath is still returned.
                switch (TiffConverter.getImageType(inputPath)) {
                    case BMP:
                        TiffConverter.convertBmpTiff(inputPath, file.getAbsolutePath(), options, progressListener);
                        break;
                    case JPEG:
                        TiffConverter.convertJpgTiff(inputPath, file.getAbsolutePath(), options, progressListener);
                        break;
                    case PNG:
                        TiffConverter.convertPngTiff(inputPath, file.getAbsolutePath(), options, progressListener);
                        break;
                }
            }
        } catch (IOException e) {
            // Any IOException that no branch handled, such as a missing folder or unreadable
            // input, yields basePath.
            return basePath;
        } catch (Exception e) {
            // Other exceptions return this log text instead of a path, so the callback can receive
            // a string that is neither basePath nor a file path.
            String message = "position ......" + inputPath;
            Log.e("mexecute", message);
            return message;
        }
        return outputPath;
    }

    @Override
    public final void onPostExecute(String outputPath) {
        // Runs on the main thread with doInBackground's result and forwards it, with count and
        // total, to the callback.
        super.onPostExecute(outputPath);
        count++;
        String status;
        // With total 5, the task at position 5 reports continue and every lower position reports
        // Stop.
        if (position == total) {
            status = "continue";
        } else {
            status = "Stop";
        }
        count++;
        callback.onResult(count, total, outputPath, status);
    }

    /**
     * Flattens b onto backgroundColor: the canvas is filled first and b is drawn over it, so a
     * fully transparent pixel over white comes out white. RGB_565 stores no alpha and uses 16 bits
     * per pixel.
     */
    public Bitmap removeAlpha(Bitmap b) {
        Bitmap opaqueBitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(opaqueBitmap);
        canvas.drawColor(backgroundColor);
        canvas.drawBitmap(b, 0, 0, new Paint());
        return opaqueBitmap;
    }
}
