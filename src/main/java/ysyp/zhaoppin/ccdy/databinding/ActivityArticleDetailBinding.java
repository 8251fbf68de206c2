/*
 * Implements ViewBinding by returning the held rootView field from getRoot, typed as a
 * QMUIWindowInsetLayout so callers need no cast.
 */
package ysyp.zhaoppin.ccdy.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ActivityArticleDetailBinding implements ViewBinding {
  @NonNull
  private QMUIWindowInsetLayout rootView;

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

}
