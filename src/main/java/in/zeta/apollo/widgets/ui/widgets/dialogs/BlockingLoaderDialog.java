/*
 * Shows a full-screen, translucent dialog that plays an animated loader and is not dismissed by
 * touches outside it. onCreateDialog first builds the themed dialog with its see-through
 * background. onCreateView then inflates the layout, sets the window's title, gravity and size,
 * and starts the GIF with Glide.
 */
package in.zeta.apollo.widgets.ui.widgets.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import in.zeta.apollo.widgets.WidgetResources;

public class BlockingLoaderDialog extends DialogFragment {
    public BlockingLoaderDialog() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        View view = inflater
            .inflate(WidgetResources.layout.dialog_blocking_loader, container, false);
        // Runs inside onCreateView, after onCreateDialog has built the dialog, so getDialog()
        // returns the window this fragment owns.
        configureWindow();
        loadLoaderImage(view);
        return view;
    }

    private void loadLoaderImage(View view) {
        // Passing the fragment ties the load to its lifecycle, and asGif makes Glide decode the
        // drawable as an animation rather than a single frame.
        Glide
            .with(this)
            .load(Integer.valueOf(WidgetResources.drawable.loading_orange))
            .asGif()
            .into((ImageView) view.findViewById(WidgetResources.id.loader));
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), WidgetResources.style.ZetaAppTheme);
        dialog.getWindow().setBackgroundDrawable(
            new ColorDrawable(
                getResources().getColor(WidgetResources.color.lighter_black_transparent)));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void configureWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Width and height are both MATCH_PARENT, so the window covers the screen and the bottom
        // gravity has no visible effect at this size.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }

    public static BlockingLoaderDialog newInstance() {
        return new BlockingLoaderDialog();
    }
}
