// Stand-in for the media picker library's picked item (not served here): a file path.
package com.quexin.pickmedialib;

public class PickedMedia {
    private final String path;

    PickedMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
