package com.brarefen.speedtest.ui.main;

import android.app.Application;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableLong;

import com.brarefen.speedtest.ui.netcheck.NetViewModel;
import com.brarefen.speedtest.utils.MediaFileUtils;

/**
 * The storage figures of the phone cleanup tab; the speed test of the Wi-Fi speed tab is
 * NetViewModel's.
 */
public class MainViewModel extends NetViewModel {

    public final ObservableLong totalSize = new ObservableLong();
    public final ObservableLong freeSize = new ObservableLong();
    public final ObservableLong picturesSize = new ObservableLong();
    public final ObservableLong videosSize = new ObservableLong();

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public void initMemorInfo() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        totalSize.set(statFs.getTotalBytes());
        freeSize.set(statFs.getAvailableBytes());
    }

    public void initPictureData() {
        picturesSize.set(MediaFileUtils.totalSize(MediaFileUtils.query(getApplication(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
    }

    public void initVideoData() {
        videosSize.set(MediaFileUtils.totalSize(MediaFileUtils.query(getApplication(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI)));
    }
}
