package com.brarefen.speedtest.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures or videos that MediaStore lists.
 */
public class MediaFileUtils {

    public static class MediaFile {
        public final Uri uri;
        public final String name;
        public final long size;

        MediaFile(Uri uri, String name, long size) {
            this.uri = uri;
            this.name = name;
            this.size = size;
        }
    }

    public static List<MediaFile> query(Context context, Uri collection) {
        List<MediaFile> files = new ArrayList<>();
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
        try (Cursor cursor = context.getContentResolver().query(collection, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                files.add(new MediaFile(ContentUris.withAppendedId(collection, cursor.getLong(0)), cursor.getString(1), cursor.getLong(2)));
            }
        }
        return files;
    }

    public static long totalSize(List<MediaFile> files) {
        long size = 0;
        for (MediaFile file : files) {
            size += file.size;
        }
        return size;
    }
}
