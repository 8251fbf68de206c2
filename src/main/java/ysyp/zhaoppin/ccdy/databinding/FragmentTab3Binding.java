/*
 * Satisfies ViewBinding by having getRoot return the stored rootView, typed as a NestedScrollView
 * so callers need no cast.
 */
package ysyp.zhaoppin.ccdy.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentTab3Binding implements ViewBinding {
  @NonNull
  private NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

}
