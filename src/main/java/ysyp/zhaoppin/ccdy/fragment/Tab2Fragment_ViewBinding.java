/*
 * Butter Knife binding for Tab2Fragment. It assigns the grid and the ad container fields from the
 * layout. It routes taps on the select button through a debouncing listener to onViewClicked. A
 * missing id fails when the binding is built.
 */
package ysyp.zhaoppin.ccdy.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ysyp.zhaoppin.ccdy.R;

public class Tab2Fragment_ViewBinding implements Unbinder {

  /**
   * Both fields must be assigned here before initView uses them.
   */
  @UiThread
  public Tab2Fragment_ViewBinding(final Tab2Fragment target, View source) {

    target.rvLocalImage = Utils.findRequiredViewAsType(source, R.id.rv_local_image, "field 'rvLocalImage'", RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_select, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
