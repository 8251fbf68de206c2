/*
 * Implements ViewBinding by having getRoot return the held rootView, narrowed to LinearLayout so
 * callers need no cast.
 */
package ysyp.zhaoppin.ccdy.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DlgDislikeCustomBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
