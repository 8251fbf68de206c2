/*
 * Entity for one wallpaper: an id, a type2 tag, a title, a small picture's URL and its height and
 * width, and a big picture string. It extends LitePalSupport, so LitePal can store it as a
 * database row. It is Serializable, so a whole instance can be put into an Intent extra or a
 * Bundle.
 */
package ysyp.zhaoppin.ccdy.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class WallpaperModel extends LitePalSupport implements Serializable {
    private long id;
    private String type2;
    private String title;
    private String smallPictureUrl;
    /**
     * Height and width are kept as plain ints, so a value that was never set reads as 0.
     */
    private int smallPictureH;
    private int smallPictureW;
    private String bigPicture;

    public String getBigPicture() {
        return bigPicture;
    }

    /**
     * The parameter name differs from the field, but the value is stored as given into bigPicture.
     */
    public void setBigPicture(String bigPicturePicUrl) {
        this.bigPicture = bigPicturePicUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmallPictureUrl() {
        return smallPictureUrl;
    }

    public void setSmallPictureUrl(String smallPictureUrl) {
        this.smallPictureUrl = smallPictureUrl;
    }

    public int getSmallPictureH() {
        return smallPictureH;
    }

    public void setSmallPictureH(int smallPictureH) {
        this.smallPictureH = smallPictureH;
    }

    public int getSmallPictureW() {
        return smallPictureW;
    }

    public void setSmallPictureW(int smallPictureW) {
        this.smallPictureW = smallPictureW;
    }


}
