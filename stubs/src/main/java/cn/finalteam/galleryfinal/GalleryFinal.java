package cn.finalteam.galleryfinal;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Small replacement for GalleryFinal's photo picker. A single pick from the gallery returns the
 * newest image among the device's pictures (MediaStore), or fails when there is none. The camera is
 * a device: its stand-in reports failure.
 */
public class GalleryFinal {
    private static Context context;

    /** Keeps the application context, through which the device's pictures are read. */
    public static void init(Context context) {
        GalleryFinal.context = context.getApplicationContext();
    }

    /** There is no camera to take a photo with: always reports failure. */
    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        callback.onHanlderFailure(requestCode, "无法打开相机");
    }

    /** Picks the newest image among the device's pictures and reports its file path. */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        String path = null;
        // No picker screen opens here, unlike GalleryFinal, where the user chooses the image. The
        // callback runs before this method returns.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }

        if (path == null) {
            callback.onHanlderFailure(requestCode, "没有可选的图片");
        } else {
            List<PhotoInfo> resultList = new ArrayList<>();
            resultList.add(new PhotoInfo(path));
            callback.onHanlderSuccess(requestCode, resultList);
        }
    }

    /** Receives the result of a pick. */
    public interface OnHanlderResultCallback {

        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
