/*
 * Holds one wallpaper's two image addresses for the adapter and the preview.
 */
package ysyp.zhaoppin.ccdy.entity;

/**
 * One wallpaper: img is the thumbnail, content the picture that the preview opens.
 */
public class DataModel {
    public String img;
    public String content;

    public DataModel(String img, String content) {
        this.img = img;
        this.content = content;
    }
}
