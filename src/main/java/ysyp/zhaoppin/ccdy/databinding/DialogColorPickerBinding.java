/*
 * Implements ViewBinding by returning the held rootView from getRoot, typed as RelativeLayout so
 * callers need no cast.
 */
package ysyp.zhaoppin.ccdy.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
