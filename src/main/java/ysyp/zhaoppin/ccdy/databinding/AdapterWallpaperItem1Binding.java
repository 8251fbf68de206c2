/*
 * Implements ViewBinding by returning the held rootView from getRoot, typed as CardView so callers
 * need no cast.
 */
package ysyp.zhaoppin.ccdy.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class AdapterWallpaperItem1Binding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

}
