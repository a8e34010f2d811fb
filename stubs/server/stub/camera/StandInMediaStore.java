/*
 * Keeps inserted items in memory, each a numbered row with its own file; unlike the platform's
 * media store, all collection URIs share one table, and selection and sort arguments are ignored.
 */
package stub.camera;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the phone's media store (the "media" provider), which the host lacks: an inserted item is a row
 * of its values and a file of its own that the inserter writes through the item's URI.
 * Tests put it in place with {@link #install(Context)}.
 */
public class StandInMediaStore extends ContentProvider {

    private final Map<Long, ContentValues> rows = new TreeMap<>();
    private long lastId;

    public static StandInMediaStore install(Context context) {
        return Robolectric.setupContentProvider(StandInMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = ++lastId;
        rows.put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Unlike the platform, the selection is ignored here: only a URI ending in an item's id
        // can match a row.
        ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) return 0;
        row.putAll(values);
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        long id = ContentUris.parseId(uri);
        file(id).delete();
        return rows.remove(id) != null ? 1 : 0;
    }

    /** Every item (its _id and the values it was given), or the one the URI names. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{BaseColumns._ID, "_display_name", "mime_type", "relative_path"};
        MatrixCursor cursor = new MatrixCursor(columns);
        long only = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") ? Long.parseLong(uri.getLastPathSegment()) : -1;
        for (Map.Entry<Long, ContentValues> row : rows.entrySet()) {
            if (only != -1 && row.getKey() != only) continue;
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = BaseColumns._ID.equals(columns[i]) ? row.getKey() : row.getValue().get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        return row != null ? row.getAsString("mime_type") : null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        if (!rows.containsKey(id)) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(file(id), ParcelFileDescriptor.parseMode(mode));
    }

    private File file(long id) {
        File folder = new File(getContext().getFilesDir(), "media-store");
        folder.mkdirs();
        return new File(folder, String.valueOf(id));
    }
}
