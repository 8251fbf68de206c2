/*
 * Resolves a file path from a file: or content: Uri.
 */
package ysyp.zhaoppin.ccdy.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {

    /**
     * The file path of a file: Uri, or of a content: Uri from its MediaStore DATA column; null when
     * the provider has no such row.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme goes to the ContentResolver. A null cursor is allowed, because
        // try-with-resources closes only non-null resources, and the method then returns null.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The first row's DATA value is returned, and it may itself be null.
                return cursor.getString(0);
            }
        }
        return null;
    }
}
