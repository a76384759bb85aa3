/*
 * Adds observable storage figures to the network view model: the total and free bytes of the data
 * partition, and the summed sizes of pictures and videos. Each init method fills its fields on the
 * caller's thread. The static query and totalSize helpers are shared with the file list screen, so
 * the same MediaStore read backs both the sums and the listing.
 */
package com.brarefen.speedtest.ui.main;

import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import androidx.databinding.ObservableLong;

import com.brarefen.speedtest.ui.netcheck.NetViewModel;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends NetViewModel {

    public final ObservableLong totalSize = new ObservableLong();
    public final ObservableLong freeSize = new ObservableLong();
    public final ObservableLong picturesSize = new ObservableLong();
    public final ObservableLong videosSize = new ObservableLong();

    public MainViewModel(Application application) {
        super(application);
    }

    public void initMemoryInfo() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Available bytes are those usable by apps, which can be fewer than the free blocks.
        totalSize.set(statFs.getTotalBytes());
        freeSize.set(statFs.getAvailableBytes());
    }

    public void initPictureData() {
        picturesSize.set(totalSize(query(getApplication(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
    }

    public void initVideoData() {
        videosSize.set(totalSize(query(getApplication(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI)));
    }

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
        // The column order matches the cursor reads below: id, name, size.
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
        try (Cursor cursor = context.getContentResolver().query(collection, columns, null, null, null)) {
            // A null cursor gives an empty list; try-with-resources skips a null resource.
            while (cursor != null && cursor.moveToNext()) {
                // Each file URI is the collection URI with the row id appended, which is what a
                // later delete targets.
                files.add(new MediaFile(ContentUris.withAppendedId(collection, cursor.getLong(0)), cursor.getString(1), cursor.getLong(2)));
            }
        }
        return files;
    }

    /**
     * An empty list gives 0; files of 1000 and 2000 bytes give 3000.
     */
    public static long totalSize(List<MediaFile> files) {
        long size = 0;
        for (MediaFile file : files) {
            size += file.size;
        }
        return size;
    }
}
