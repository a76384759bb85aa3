/*
 * Lists either the pictures or the videos in external media storage, with a count and total size,
 * and deletes a file after a confirmation dialog. onCreate picks the collection from the intent.
 * loadFiles queries that collection, refreshes the summary and replaces the adapter's rows, and it
 * runs again after each deletion.
 */
package com.brarefen.speedtest.ui.clear;

import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Formatter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarefen.basecore.widget.ConfirmDialog;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.speedtest.R;
import com.brarefen.speedtest.adapter.TextRowAdapter;
import com.brarefen.speedtest.databinding.ActivityInfoBinding;
import com.brarefen.speedtest.ui.main.MainViewModel;
import com.brarefen.speedtest.ui.main.MainViewModel.MediaFile;

import java.util.List;

public class PictureAndVideoActivity extends BaseActivity<ActivityInfoBinding, BasePresenter> {

    private Uri collection;
    private TextRowAdapter<MediaFile> fileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 1 or a missing extra means pictures; any other value means videos.
        boolean pictures = getIntent().getIntExtra("INTENT_FILE_TYPE_KEY", 1) == 1;
        collection = pictures ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // The title is set before the layout because the title bar copies the activity title once,
        // when it is built.
        setTitle(pictures ? "图片" : "视频");
        setDataBindingLayout(R.layout.activity_info);
    }

    @Override
    public void initView() {
        binding.inclueTitleBar.setOnClickListener(v -> onBackPressed());
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        fileAdapter = new TextRowAdapter<MediaFile>(mContext) {
            @Override
            protected String getText(MediaFile item) {
                return item.name + "    " + Formatter.formatFileSize(context, item.size);
            }
        };
        fileAdapter.setOnItemClickListener(file -> new ConfirmDialog.Builder(this).setTitleName("删除文件").setMessage(file.name)
                .setCancelBtn("取消").setConfirmBtn("删除").setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        // The URI names the file by its id within the collection; after the
                        // delete, the list and summary are rebuilt from a fresh query.
                        getContentResolver().delete(file.uri, null, null);
                        loadFiles();
                    }

                    @Override
                    public void cancel() {
                    }
                }).create().show());
        binding.rvList.setAdapter(fileAdapter);
        loadFiles();
    }

    private void loadFiles() {
        // With files of 1000 and 2000 bytes, the summary reads 共 2 个，3.00 kB.
        List<MediaFile> files = MainViewModel.query(mContext, collection);
        binding.tvInfo.setText("共 " + files.size() + " 个，" + Formatter.formatFileSize(mContext, MainViewModel.totalSize(files)));
        fileAdapter.addAllAndClear(files);
    }
}
