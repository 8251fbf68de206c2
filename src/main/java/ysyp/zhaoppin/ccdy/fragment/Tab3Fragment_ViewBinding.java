/*
 * Butter Knife binding for Tab3Fragment; it assigns the puzzle image view by id and fails if the
 * layout lacks it.
 */
package ysyp.zhaoppin.ccdy.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ysyp.zhaoppin.ccdy.R;

public class Tab3Fragment_ViewBinding implements Unbinder {

  @UiThread
  public Tab3Fragment_ViewBinding(Tab3Fragment target, View source) {

    target.puzzle = Utils.findRequiredViewAsType(source, R.id.puzzle, "field 'puzzle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
