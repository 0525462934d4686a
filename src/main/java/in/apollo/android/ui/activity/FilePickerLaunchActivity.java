/*
 * Base for binding activities that answer an image picker dialog by launching FilePickerActivity
 * for a result. Each choice builds an intent carrying the source, gallery and display flags, the
 * processing options and a temp folder name, and starts it under the subclass's request code.
 */
package in.apollo.android.ui.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;

import in.apollo.android.ui.dialogs.ImagePickerDialog;
import in.zeta.android.commons.util.file.ImageProcessingOptions;

public abstract class FilePickerLaunchActivity<T extends ViewDataBinding> extends BaseBindingActivity<T> implements ImagePickerDialog.ImagePickerListener {
  /**
   * Override to change the processing options put into every picker intent; the default builds a
   * new object on each call.
   */
  protected ImageProcessingOptions getImageProcessingOptions() {
    return new ImageProcessingOptions(1280, 960, 90, false);
  }
  
  protected abstract int getRequestCode();
  
  @Override
  public void onCameraSelected() {
    startActivityForResult(createPickerIntent(FilePickerActivity.IMAGE_SOURCE_CAMERA, true, FilePickerActivity.DISPLAY_OPTIONS_NONE), getRequestCode());
  }
  
  public Intent createPickerIntent(int imageSource, boolean addToGallery, int displayOptions) {
    Intent intent = new Intent(this, FilePickerActivity.class);
    intent.putExtra("image_source", imageSource);
    intent.putExtra("add_to_gallery", addToGallery);
    intent.putExtra("display_options", displayOptions);
    intent.putExtra("image_processing_options", getImageProcessingOptions());
    intent.putExtra("temp_folder_path", "ZetaTemp");
    return intent;
  }
  
  @Override
  public void onGallerySelected() {
    startActivityForResult(createPickerIntent(FilePickerActivity.IMAGE_SOURCE_GALLERY, false, FilePickerActivity.DISPLAY_OPTIONS_CONFIRM), getRequestCode());
  }
}
