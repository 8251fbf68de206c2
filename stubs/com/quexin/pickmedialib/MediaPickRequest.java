// Stand-in for the media picker library's request (not served here): the kind of media, how many, and
// the request code that comes back with the result.
package com.quexin.pickmedialib;

public class MediaPickRequest {
    String mimeType = "image/*";
    int maxCount = 1;
    int minCount = 1;
    int requestCode;

    public MediaPickRequest image() {
        mimeType = "image/*";
        return this;
    }

    public MediaPickRequest video() {
        mimeType = "video/*";
        return this;
    }

    public MediaPickRequest audio() {
        mimeType = "audio/*";
        return this;
    }

    public MediaPickRequest maxCount(int count) {
        maxCount = count;
        return this;
    }

    public MediaPickRequest minCount(int count) {
        minCount = count;
        return this;
    }

    public MediaPickRequest requestCode(int code) {
        requestCode = code;
        return this;
    }
}
