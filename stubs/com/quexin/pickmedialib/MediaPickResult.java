// Stand-in for the media picker library's result (not served here).
package com.quexin.pickmedialib;

import java.util.List;

public class MediaPickResult {
    private final int requestCode;
    private final List<PickedMedia> mediaList;
    private final boolean picked;

    MediaPickResult(int requestCode, List<PickedMedia> mediaList, boolean picked) {
        this.requestCode = requestCode;
        this.mediaList = mediaList;
        this.picked = picked;
    }

    public boolean isPicked() {
        return picked;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<PickedMedia> getMediaList() {
        return mediaList;
    }
}
