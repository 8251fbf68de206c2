/*
 * Implements ViewBinding by returning the stored rootView from getRoot, declared as a
 * QMUIWindowInsetLayout2 so callers need no cast.
 */
package ysyp.zhaoppin.ccdy.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityJigsawModelBinding implements ViewBinding {
  @NonNull
  private QMUIWindowInsetLayout2 rootView;

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

}
