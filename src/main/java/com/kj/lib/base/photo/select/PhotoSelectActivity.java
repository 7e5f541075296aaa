/*
 * Opens the system content picker for images once. It copies the picked content URI into a
 * timestamped file under the app's photo directory and returns that file's absolute path as the
 * result. If nothing is picked or the copy fails, it finishes without setting a result, so the
 * caller gets the default canceled result.
 */
package com.kj.lib.base.photo.select;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.kj.lib.base.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从相册选择图片：把选中的图片复制到应用目录，通过"image_path"返回文件路径。
 * Extras "Type" and "getPhotoType" are accepted but do not change anything.
 */
public class PhotoSelectActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the pick request is already outstanding, and launching again would open a
        // second picker.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(this, "没有可用的相册");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // A result is set only after a successful copy. A canceled pick or a failed read leaves
        // the result canceled.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                String path = copyToFile(data.getData());
                setResult(RESULT_OK, new Intent().putExtra("image_path", path));
            } catch (IOException e) {
                ToastUtils.show(this, "读取图片失败");
            }
        }
        // Finishes for every outcome of this request, so the activity never stays on screen.
        finish();
    }

    private String copyToFile(Uri uri) throws IOException {
        // The app-specific external directory can be null when external storage is unavailable, so
        // internal storage is the fallback.
        File dir = getExternalFilesDir("photo");
        if (dir == null) {
            dir = new File(getFilesDir(), "photo");
        }
        // The return value of mkdirs is ignored. If the directory is missing, FileOutputStream
        // throws and the IOException goes to the caller.
        dir.mkdirs();
        // The millisecond timestamp names the file. The .jpg extension is used whatever the picked
        // format is.
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }
}
