/*
 * Implements ViewBinding by returning the held rootView field from getRoot, declared as a
 * ConstraintLayout so callers need no cast.
 */
package ysyp.zhaoppin.ccdy.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMbtypeBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
