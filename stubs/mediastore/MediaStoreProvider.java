// Stand-in for Android's media provider (authority "media"), which the Robolectric host lacks:
// serves the image files found on the emulated external storage as MediaStore rows.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "_data", "bucket_display_name", "orientation", "date_added"};
    private static final String IMAGE_TYPES = " jpg jpeg png gif bmp webp tif tiff heic ";
    private final Map<String, Long> ids = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private void scan(File dir, List<File> images) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) scan(file, images);
            else if (IMAGE_TYPES.contains(" " + name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) + " ")) images.add(file);
        }
    }

    private synchronized long idOf(File file) {
        Long id = ids.get(file.getAbsolutePath());
        if (id == null) ids.put(file.getAbsolutePath(), id = (long) ids.size() + 1);
        return id;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> images = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), images);
        // Only a selection of exactly "_data=?" is applied, matching its first argument. Any other
        // selection is ignored, whereas the real provider applies it as an SQL WHERE clause.
        if ("_data=?".equals(selection)) images.removeIf(file -> !file.getAbsolutePath().equals(selectionArgs[0]));
        // Any order ending in DESC sorts by file modification time, newest first, and any other
        // order keeps scan order. The real provider sorts by the named column.
        if (sortOrder != null && sortOrder.endsWith("DESC")) images.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        for (File file : images) {
            Object[] row = new Object[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                switch (cursor.getColumnName(i)) {
                    case "_id": row[i] = idOf(file); break;
                    case "_data": row[i] = file.getAbsolutePath(); break;
                    case "bucket_display_name": row[i] = file.getParentFile().getName(); break;
                    case "orientation": row[i] = 0; break;
                    case "date_added": row[i] = file.lastModified() / 1000; break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** Deletes the file behind images/media/<id>. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        synchronized (this) {
            for (Map.Entry<String, Long> entry : ids.entrySet()) {
                if (entry.getValue() == id && new File(entry.getKey()).delete()) return 1;
            }
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // No row is added and null is returned, where the real provider returns the new item's
        // Uri.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
