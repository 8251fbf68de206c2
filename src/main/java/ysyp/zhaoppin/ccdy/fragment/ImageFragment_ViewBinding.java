/*
 * Butter Knife binding for ImageFragment: the constructor looks up each view by id in the inflated
 * layout and assigns it straight into the fragment's package-private fields.
 * findRequiredViewAsType fails at once if an id is missing or the view has the wrong type.
 */
package ysyp.zhaoppin.ccdy.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import ysyp.zhaoppin.ccdy.R;

public class ImageFragment_ViewBinding implements Unbinder {

  @UiThread
  public ImageFragment_ViewBinding(ImageFragment target, View source) {

    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.checkList = Utils.findRequiredViewAsType(source, R.id.check_list, "field 'checkList'", RecyclerView.class);
    target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
    target.menu1 = Utils.findRequiredViewAsType(source, R.id.menu1, "field 'menu1'", ImageView.class);
  }

  /**
   * Nothing is released here, so the fragment's fields keep their views after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
