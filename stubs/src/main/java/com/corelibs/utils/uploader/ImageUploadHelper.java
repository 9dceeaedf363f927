package com.corelibs.utils.uploader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;

/**
 * Stands in for the outside com.corelibs framework: multipart uploads of images with form fields,
 * and shrinking images before they are sent.
 */
public class ImageUploadHelper<T> {

    /** Longest side, in pixels, that compressFile keeps. */
    private static final int MAX_SIZE = 1280;

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    /**
     * Posts the request's fields and files as multipart/form-data to its URL when subscribed and
     * emits the reply parsed into its output class.
     */
    public Observable<T> doPostWithObservable(final ImageUploadRequest<T> request) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(doPost(request));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    private T doPost(ImageUploadRequest<T> request) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, File> file : request.getFiles().entrySet()) {
            body.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse("image/*"), file.getValue()));
        }
        Request httpRequest = new Request.Builder().url(request.getUrl()).post(body.build()).build();
        Response response = client.newCall(httpRequest).execute();
        return gson.fromJson(response.body().string(), request.getOutputClass());
    }

    /**
     * A JPEG copy of the image in the cache directory, scaled down by powers of two until its
     * longest side is at most 1280 pixels. A file that does not decode as an image is returned as
     * it is.
     */
    public static File compressFile(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return new File(path);
        try {
            File out = File.createTempFile("upload", ".jpg", context.getCacheDir());
            FileOutputStream stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            stream.close();
            bitmap.recycle();
            return out;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
