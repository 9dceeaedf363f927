package com.corelibs.api;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Stands in for the outside com.corelibs framework: bodies for the {@code @Part} parameters of
 * multipart requests.
 */
public class RequestBodyCreator {

    /** A text part; "42" is sent as the characters 42. */
    public static RequestBody create(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** An image file part. */
    public static RequestBody create(File file) {
        return RequestBody.create(MediaType.parse("image/*"), file);
    }
}
