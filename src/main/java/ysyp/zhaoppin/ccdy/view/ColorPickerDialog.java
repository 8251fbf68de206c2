/*
 * Shows colours in a six-column grid inside a dialog, below a swatch of the initial colour, and
 * reports a tapped colour to an optional listener before dismissing. setInitialColor() must be
 * called before the view is created for the swatch to show that colour. The listener is read only
 * when a colour is tapped.
 */
package ysyp.zhaoppin.ccdy.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.adapter.DialogColorAdapter;

/**
 * Lists BitmapHolder's colours under a swatch of the initial colour. A tapped colour goes to the
 * listener, and the dialog closes.
 */
public class ColorPickerDialog extends DialogFragment {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Fixed at construction and applied to the dialog when its view is built.
     */
    private final boolean cancelOnTouchOutside;
    private int initialColor;
    private OnColorSelectedListener listener;

    /**
     * @param cancelOnTouchOutside whether a touch outside the dialog closes it
     */
    public ColorPickerDialog(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public void setInitialColor(int color) {
        initialColor = color;
    }

    public void setOnColorSelected(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_color_picker, container, false);
        // The initial colour is read once here, so a later setInitialColor() leaves the swatch
        // unchanged.
        root.findViewById(R.id.current_color).setBackgroundColor(initialColor);
        RecyclerView colorList = root.findViewById(R.id.color_list);
        colorList.setLayoutManager(new GridLayoutManager(getContext(), 6));
        DialogColorAdapter adapter = new DialogColorAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            // Without a listener, the tap still closes the dialog.
            if (listener != null) {
                listener.onColorSelected(adapter.getItem(position));
            }
            dismiss();
        });
        colorList.setAdapter(adapter);
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
        return root;
    }
}
