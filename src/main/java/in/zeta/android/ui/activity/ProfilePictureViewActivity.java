/*
 * Shows the user's profile picture from a URL extra and offers a change button that opens
 * ImagePickerDialog, with FilePickerLaunchActivity as the base for the picking flow. Any result
 * that comes back is passed straight on to the caller: an OK result with non-null data is
 * forwarded with that data, anything else becomes RESULT_CANCELED, and the activity finishes in
 * both cases.
 */
package in.zeta.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.apollo.android.ui.activity.FilePickerLaunchActivity;
import in.apollo.android.ui.dialogs.ImagePickerDialog;
import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

public class ProfilePictureViewActivity
    extends FilePickerLaunchActivity {
  public static final String ARGS_IMAGE = "imageArg";
  private static final int REQUEST_PROFILE_PICTURE = 0;

  private ImageView profileImage;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile_image_view);
    // Views are bound in two ways: bindViews sets profileImage directly, and ButterKnife.bind
    // wires the click handler on the change button.
    bindViews();
    ButterKnife.bind(this);
    // The image is loaded only on first creation, not when the activity is recreated from saved
    // state.
    if (savedInstanceState == null) {
      loadProfileImage();
    }
  }

  private void loadProfileImage() {
    String profileImageUrl = getIntent().getStringExtra(ARGS_IMAGE);
    if (profileImageUrl != null) {
      Glide.with(this)
           .load(profileImageUrl)
           .diskCacheStrategy(DiskCacheStrategy.ALL)
           .skipMemoryCache(true)
           .into(profileImage);
    }
  }

  @OnClick(R.id.btn_profile_change_picture)
  protected void onChangeProfileButtonClick() {
    showChangePictureDialog();
  }

  private void showChangePictureDialog() {
    new ImagePickerDialog()
        .show(getSupportFragmentManager(), ImagePickerDialog.class.getName());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every request code is handled alike; only the result code and data decide the outcome.
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && data != null) {
      setResult(Activity.RESULT_OK, data);
      finish();
    } else {
      setResult(Activity.RESULT_CANCELED);
      finish();
    }
  }

  @Override
  protected int getRequestCode() {
    return REQUEST_PROFILE_PICTURE;
  }

  private void bindViews() {
    profileImage = findViewById(R.id.profile_image);
  }
  @Override
  protected void onResume() {
    super.onResume();
    if(DialogUtils.getDisplays(this).length>1){
      DialogUtils.showCarefulAlert(this);
    }
  }
}
