/*
 * Bottom-anchored dialog that offers camera and gallery as image sources, plus a cancel button
 * themed with the view model's normal and pressed colours. The ARG_SOURCE_TYPE argument read in
 * onCreate decides which options onCreateView leaves visible. Choosing an option dismisses the
 * dialog and then tells the host activity, captured in onAttach when it implements
 * ImagePickerListener. Cancel only dismisses, and subclasses can override the click and back
 * hooks.
 */
package in.apollo.android.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import in.apollo.android.binding.R2;
import in.zeta.android.commons.util.DrawableUtils;
import in.zeta.android.commons.util.StringHelper;

public class ImagePickerDialog extends BaseBindingDialog {

  private ImagePickerListener _listener;
  private LinearLayout imageLayout;
  private LinearLayout galleryLayout;
  private GradientDrawable enabledBg = new GradientDrawable();
  private GradientDrawable pressedbg = new GradientDrawable();
  private StateListDrawable stateListDrawable = new StateListDrawable();

  public static final String ARG_SOURCE_TYPE = "ARG_SOURCE_TYPE";
  public static final String SOURCE_TYPE_BOTH = "both";
  public static final String SOURCE_TYPE_CAMERA = "camera";
  public static final String SOURCE_TYPE_GALLERY = "gallery";
  /**
   * Empty until onCreate reads ARG_SOURCE_TYPE; empty means both sources are shown.
   */
  private String sourceType = "";

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R2.Style.borderless_dialog);
    if (getArguments() != null) {
      if (getArguments().containsKey(ARG_SOURCE_TYPE)) {
        sourceType = getArguments().getString(ARG_SOURCE_TYPE);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable android.view.ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R2.Layout.profile_image_chooser_dialog, container, false);
    getDialog().setCanceledOnTouchOutside(false);
    final Window window = getDialog().getWindow();
    final WindowManager.LayoutParams params = window.getAttributes();
    // The window keeps its own height but spans the full width at the bottom of the screen.
    params.gravity = Gravity.BOTTOM;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(params);
    final Button cancelButton = (Button) view.findViewById(R2.Id.btn_image_cancel);
    DrawableUtils.setRoundedBackground(getContext(), enabledBg,
        bindingViewModel.getColorModel().getNormalColor(), 2);
    DrawableUtils.setRoundedBackground(getContext(), pressedbg,
        bindingViewModel.getColorModel().getPressedColor(), 2);

    // The pressed state is added first because StateListDrawable uses the first entry that matches
    // the view's current states. A pressed button is also enabled, so if the order were reversed
    // the pressed colour would never show.
    stateListDrawable = new StateListDrawable();
    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedbg);
    stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enabledBg);
    DrawableUtils.setBackgroundCompat(cancelButton, stateListDrawable,
        bindingViewModel.getColorModel().getNormalColor());
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onCancelledByUser();
      }
    });

    // imageLayout is the camera option and galleryLayout the gallery option; both must be found
    // here because adjustSourceVisibility uses them.
    imageLayout = (LinearLayout) view.findViewById(R2.Id.imageLayout);
    galleryLayout = (LinearLayout) view.findViewById(R2.Id.galleryLayout);

    imageLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onCameraClick();
      }
    });

    galleryLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onGalleryClick();

      }
    });

    adjustSourceVisibility();
    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setBackButtonBehaviour();
  }

  private void setBackButtonBehaviour() {
    if (getDialog() != null) {
      getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
          // onKey fires for both the down and the up event of a key. Filtering on ACTION_UP calls
          // onBackButtonPressed once per back press, and returning false still lets the dialog's
          // default back handling run.
          if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackButtonPressed();
          }
          return false;
        }
      });
    }
  }

  /**
   * Empty hook for subclasses; it runs in addition to the default back handling, not instead of
   * it.
   */
  protected void onBackButtonPressed() {
  }

  protected void onCancelledByUser() {
    dismiss();
  }

  private void adjustSourceVisibility() {
    // A blank value, or 'both' in any letter case, shows both options. Other values are matched
    // case-sensitively: 'camera' hides the gallery, 'gallery' hides the camera, and anything else,
    // such as 'CAMERA', leaves both views as inflated.
    if (StringHelper.isBlank(sourceType) || sourceType.equalsIgnoreCase(SOURCE_TYPE_BOTH)) {
      imageLayout.setVisibility(View.VISIBLE);
      galleryLayout.setVisibility(View.VISIBLE);
    } else {
      switch (sourceType) {
        case "":
        case SOURCE_TYPE_BOTH:
          imageLayout.setVisibility(View.VISIBLE);
          galleryLayout.setVisibility(View.VISIBLE);
          break;
        case SOURCE_TYPE_CAMERA:
          imageLayout.setVisibility(View.VISIBLE);
          galleryLayout.setVisibility(View.GONE);
          break;
        case SOURCE_TYPE_GALLERY:
          imageLayout.setVisibility(View.GONE);
          galleryLayout.setVisibility(View.VISIBLE);
          break;
        default:
          break;
      }
    }

  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A host that does not implement ImagePickerListener only causes a warning; _listener stays
    // null, and selecting an option then just dismisses the dialog.
    try {
      _listener = (ImagePickerListener) activity;
    } catch (ClassCastException e) {
      timber.log.Timber.w("parent activity doesn't implement ImagePickerDialogListener");
    }
  }

  protected void onCameraClick() {
    // The dialog is dismissed before the listener is told, so the host reacts with the picker
    // already closing.
    dismiss();
    if (_listener != null) {
      _listener.onCameraSelected();
    }
  }

  protected void onGalleryClick() {
    dismiss();
    if (_listener != null) {
      _listener.onGallerySelected();
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    // The title feature is requested on the fresh dialog before any content is set, which
    // requestFeature requires.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  /**
   * Listener for capturing the result of image picking operation
   *
   */
  public interface ImagePickerListener {
    void onCameraSelected();

    void onGallerySelected();
  }
}
