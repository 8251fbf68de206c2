// Stand-in for the device's media provider (the host's part, which Robolectric lacks): tests and the start
// register it for the "media" authority. insert() makes the file under external storage at the row's
// RELATIVE_PATH and DISPLAY_NAME, openFile() opens it, and query() answers the row's _id and DATA columns.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MediaProvider extends ContentProvider {
    private final List<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        File dir = new File(Environment.getExternalStorageDirectory(), folder == null ? "Pictures" : folder);
        dir.mkdirs();
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        files.add(new File(dir, "image/jpeg".equals(values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
                ? name + ".jpg" : name));
        return ContentUris.withAppendedId(uri, files.size());
    }

    private synchronized File file(Uri uri) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        if (id < 1 || id > files.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return files.get((int) id - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
        try {
            File file = file(uri);
            Object[] row = new Object[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                String column = cursor.getColumnName(i);
                row[i] = column.equals(MediaStore.MediaColumns.DATA) ? file.getPath()
                        : column.equals(MediaStore.MediaColumns._ID) ? ContentUris.parseId(uri) : null;
            }
            cursor.addRow(row);
        } catch (FileNotFoundException e) {
            // No such row: an empty cursor.
        }
        return cursor;
    }

    /**
     * In this stub, getType always answers null, unlike the platform's media provider, which gives
     * the MIME type of the row.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * In this stub, nothing is deleted or updated and 0 rows are always reported, unlike the
     * platform's provider, which changes the matching rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
