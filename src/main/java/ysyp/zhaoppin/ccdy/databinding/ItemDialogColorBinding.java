/*
 * Satisfies ViewBinding with getRoot returning the stored rootView, declared as FrameLayout so
 * callers skip a cast.
 */
package ysyp.zhaoppin.ccdy.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDialogColorBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
