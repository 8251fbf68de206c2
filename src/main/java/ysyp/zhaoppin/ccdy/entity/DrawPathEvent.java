/*
 * Carries the stored record of a saved drawing to EventBus subscribers; the record is fixed at
 * construction.
 */
package ysyp.zhaoppin.ccdy.entity;

/**
 * Posted through EventBus when a drawing has been saved.
 */
public class DrawPathEvent {
    private final LocalFileBean localFileBean;

    public DrawPathEvent(LocalFileBean localFileBean) {
        this.localFileBean = localFileBean;
    }

    public LocalFileBean getLocalFileBean() {
        return localFileBean;
    }
}
