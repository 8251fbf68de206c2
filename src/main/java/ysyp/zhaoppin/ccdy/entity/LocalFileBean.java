/*
 * Persists one saved drawing through LitePal, which maps the path field to a stored column.
 */
package ysyp.zhaoppin.ccdy.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A saved drawing, stored through LitePal: the path of its image file.
 */
public class LocalFileBean extends LitePalSupport {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
