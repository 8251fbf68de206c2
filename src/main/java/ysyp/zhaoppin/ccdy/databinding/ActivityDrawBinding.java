/*
 * Binds the drawing screen's layout to typed view references. inflate builds the view tree from
 * R.layout.activity_draw, optionally adds it to a parent, and passes the root to bind. bind looks
 * up nine child views by ID in a fixed order, and either builds the binding or throws with the
 * name of the first ID it could not find. The binding keeps the root, the top bar, the draw board,
 * the image and the radius image, and getRoot returns that root.
 */
package ysyp.zhaoppin.ccdy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.king.drawboard.view.DrawBoardView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

import ysyp.zhaoppin.ccdy.R;

public final class ActivityDrawBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final DrawBoardView drawBoard;

  @NonNull
  public final ImageView image;

  @NonNull
  public final QMUIRadiusImageView radiusImage;

  private ActivityDrawBinding(@NonNull QMUIWindowInsetLayout2 rootView, @NonNull QMUITopBar topBar,
      @NonNull DrawBoardView drawBoard, @NonNull ImageView undoButton, @NonNull ImageView image,
      @NonNull QMUIRadiusImageView radiusImage, @NonNull ImageView redoButton, @NonNull ImageView clearButton,
      @NonNull ImageView saveButton, @NonNull LinearLayout viewBar) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.drawBoard = drawBoard;
    this.image = image;
    this.radiusImage = radiusImage;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  /**
   * The one-argument form passes a null parent and no attach, so no parent is available to supply
   * layout params for the inflated root.
   */
  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and it
    // returns the layout's own root rather than the parent, which is what bind expects; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_draw, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before calling findViewById, so breaking out of this labeled
    // block leaves id holding the first absent view in this order; for example, a layout lacking
    // both undo_button and save_button reports undo_button.
    missingId: {
      id = R.id.topBar;
      QMUITopBar topBar = (QMUITopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.draw_board;
      DrawBoardView drawBoard = (DrawBoardView) rootView.findViewById(id);
      if (drawBoard == null) {
        break missingId;
      }

      id = R.id.undo_button;
      ImageView undoButton = (ImageView) rootView.findViewById(id);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.palette_button;
      QMUIRadiusImageView radiusImage = (QMUIRadiusImageView) rootView.findViewById(id);
      if (radiusImage == null) {
        break missingId;
      }

      id = R.id.redo_button;
      ImageView redoButton = (ImageView) rootView.findViewById(id);
      if (redoButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = (ImageView) rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      ImageView saveButton = (ImageView) rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.view_bar;
      LinearLayout viewBar = (LinearLayout) rootView.findViewById(id);
      if (viewBar == null) {
        break missingId;
      }

      // The cast requires the root view to be a QMUIWindowInsetLayout2, and any other root type
      // throws ClassCastException here.
      return new ActivityDrawBinding((QMUIWindowInsetLayout2) rootView, topBar, drawBoard,
          undoButton, image, radiusImage, redoButton, clearButton, saveButton, viewBar);
    }
    // Turns the ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, so the message names a view that findViewById did
    // not find under rootView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
