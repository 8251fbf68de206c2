// Stand-in for the media picker library's contract (not served here): asks the system picker for the
// request's kind of media (several at once when maxCount > 1) and returns the request code with the
// picks as file paths. Fewer picks than minCount count as no pick; picks past maxCount are dropped.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaContract extends ActivityResultContract<MediaPickRequest, MediaPickResult> {
    private MediaPickRequest request = new MediaPickRequest();
    private ContentResolver resolver;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, MediaPickRequest input) {
        request = input;
        resolver = context.getContentResolver();
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(input.mimeType)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.maxCount > 1);
    }

    @Override
    public MediaPickResult parseResult(int resultCode, @Nullable Intent intent) {
        List<PickedMedia> picks = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (intent.getClipData() != null) {
                for (int i = 0; i < intent.getClipData().getItemCount() && picks.size() < request.maxCount; i++) {
                    picks.add(new PickedMedia(path(intent.getClipData().getItemAt(i).getUri())));
                }
            } else if (intent.getData() != null) {
                picks.add(new PickedMedia(path(intent.getData())));
            }
        }
        return new MediaPickResult(request.requestCode, picks, !picks.isEmpty() && picks.size() >= request.minCount);
    }

    private String path(Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
