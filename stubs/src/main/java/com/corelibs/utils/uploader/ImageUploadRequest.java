package com.corelibs.utils.uploader;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the outside com.corelibs framework: a multipart upload for ImageUploadHelper, the
 * URL it goes to, its text fields and files, and the class the JSON reply is parsed into.
 */
public class ImageUploadRequest<T> {

    private final String url;
    private final Class<T> outputClass;
    private final Map<String, String> params;
    private final Map<String, File> files;

    private ImageUploadRequest(Builder<T> builder) {
        url = builder.url;
        outputClass = builder.outputClass;
        params = builder.params;
        files = builder.files;
    }

    public String getUrl() {
        return url;
    }

    public Class<T> getOutputClass() {
        return outputClass;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, File> getFiles() {
        return files;
    }

    public static class Builder<T> {
        private String url;
        private Class<T> outputClass;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();

        public Builder<T> setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> setOutputClass(Class<T> outputClass) {
            this.outputClass = outputClass;
            return this;
        }

        public Builder<T> addParam(String name, String value) {
            params.put(name, value);
            return this;
        }

        public Builder<T> addFile(String name, File file) {
            files.put(name, file);
            return this;
        }

        public ImageUploadRequest<T> build() {
            return new ImageUploadRequest<>(this);
        }
    }
}
