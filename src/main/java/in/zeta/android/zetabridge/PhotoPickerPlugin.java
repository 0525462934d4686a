/*
 * Bridges a "getPhoto" call from the web layer to a native photo picker and returns the result as
 * a future of a JSON array. ask parses the arguments and installs a listener on the one reusable
 * PhotoPickerFragment, with the listener type chosen by isExtensionRequired. It then adds the
 * fragment under a tag, and that tag also blocks overlapping requests. The fragment either opens
 * the camera or gallery directly or shows source options, then launches a file picker. On the
 * picker's result it encodes the image as Base64, uploads it for a URL, or routes through a
 * multi-photo confirmation screen. Picked results reach the future through fireListener, and
 * cancellations through the listener's onCancel.
 */
package in.zeta.android.zetabridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.io.ByteStreams;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.locker.LogUploader;
import in.apollo.android.locker.model.S3UploadResponse;
import in.apollo.android.ui.activity.FilePickerActivity;
import in.apollo.android.ui.dialogs.ImagePickerDialog;
import in.apollo.android.ui.dialogs.SafeProgressDialog;
import in.apollo.android.ui.permissions.PermissionDialogs;
import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.ZetaApplication;
import in.zeta.android.bills.BillUploader;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.file.ImageProcessingOptions;
import in.zeta.android.ui.activity.BillImagesConfirmationActivity;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.c.PermissionScenario;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PhotoPickerPlugin extends PluginManager.Plugin {

  private static final String SERVICE_NAME = "PhotoPicker";
  private static final String ACTION_PICK_PHOTO = "getPhoto";

  private FragmentActivity activity;
  /**
   * Created once and reused for each request; ask replaces its listener and arguments on every
   * call.
   */
  private PhotoPickerFragment fragment;
  private static final String FRAGMENT_TAG = "FRAGMENT_TAG";
  /**
   * Argument keys shared by ask and PhotoPickerFragment.initParams; the source type key is written
   * as a literal in both places instead.
   */
  private static final String ARG_ALLOW_MULTIPLE_PHOTOS = "ARG_ALLOW_MULTIPLE_PHOTOS";
  private static final String ARG_RETURN_DATA_TYPE = "ARG_RETURN_DATA_TYPE";
  private static final String KEY_DATA = "data";
  /**
   * Matched case-insensitively against the requested return type; any other value, including the
   * url type or an empty one, leads to an upload.
   */
  private static final String RETURN_DATA_TYPE_BASE64_ENCODED = "base64Encoded";
  private static final String RETURN_DATA_TYPE_URL = "url";

  public PhotoPickerPlugin(FragmentActivity activity) {
    super(SERVICE_NAME, activity);
    this.activity = activity;
    fragment = new PhotoPickerFragment();
  }

  @Override public InputStream getJsModuleStream() throws IOException {
    return activity.getAssets().open("plugins/pick_photo.js");
  }

  /**
   * The returned future is completed only from the fragment's callbacks, so it stays pending until
   * the user picks, cancels or the upload ends; unknown actions, compared case-insensitively, fail
   * at once.
   */
  @Override public ListenableFuture<JsonElement> ask(String action, JsonElement args) {
    if (!action.equalsIgnoreCase(ACTION_PICK_PHOTO)) {
      return Futures.immediateFailedFuture(new Exception("Unknown action"));
    }
    final PickPhotoArgs pickPhotoArgs;
    try {
      // PickPhotoArgs has no no-argument constructor, so Gson fills the fields directly and absent
      // keys leave strings null and booleans false; a null source type later falls through to the
      // source options screen.
      pickPhotoArgs = gson.fromJson(args, PickPhotoArgs.class);
    } catch (JsonSyntaxException e) {
      timber.log.Timber.w(e, "Unknown args");
      return Futures.immediateFailedFuture(new IllegalArgumentException("Unknown args"));
    }

    final SettableFuture<JsonElement> returnDataFuture = SettableFuture.create();
    // A tagged fragment still present means an earlier request has not finished, and the shared
    // fragment cannot serve two callers, so the second is refused.
    if (activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null) {
      return Futures.immediateFailedFuture(new IllegalArgumentException("Can serve only one request at a time"));
    }

    // The listener type decides the result shape: PhotoSelectionListener receives only URL
    // strings, PhotoDataSelectionListener the full PhotoData objects, and fireListener branches on
    // this same type.
    if (!pickPhotoArgs.isExtensionRequired()) {
      fragment.setListener(new PhotoPickerFragment.PhotoSelectionListener() {
        @Override public void onPhotoSelected(List<String> list) {
          // Dismissing before completing the future removes the tagged fragment, which lets a
          // later request pass the one-request check.
          fragment.dismissAllowingStateLoss();
          JsonArray jsonArray = gson.toJsonTree(list).getAsJsonArray();
          returnDataFuture.set(jsonArray);
        }

        @Override public void onCancel() {
          fragment.dismissAllowingStateLoss();
          returnDataFuture.setException(new Exception("No photo selected."));
        }
      });
    } else {
      fragment.setListener(new PhotoPickerFragment.PhotoDataSelectionListener() {
        @Override public void onPhotoDataListSelected(List<PhotoData> photoDataList) {
          fragment.dismissAllowingStateLoss();
          JsonArray jsonArray = gson.toJsonTree(photoDataList).getAsJsonArray();
          returnDataFuture.set(jsonArray);
        }

        @Override public void onCancel() {
          fragment.dismissAllowingStateLoss();
          returnDataFuture.setException(new Exception("No photo selected."));
        }
      });
    }
    // These arguments are read back in onCreate through initParams, so they must be set before the
    // fragment is added.
    Bundle bundle = new Bundle();
    bundle.putString("ARG_SOURCE_TYPE", pickPhotoArgs.getSourceType());
    bundle.putBoolean(ARG_ALLOW_MULTIPLE_PHOTOS, pickPhotoArgs.getAllowMultiplePhotos());
    bundle.putString(ARG_RETURN_DATA_TYPE, pickPhotoArgs.getReturnDataType());
    fragment.setArguments(bundle);
    FragmentTransactions.addFragmentWithTag(activity.getSupportFragmentManager(), fragment, FRAGMENT_TAG);
    return returnDataFuture;
  }

  /**
   * Picker dialog that turns a pick into a list of PhotoData and hands it to fireListener;
   * REQUEST_FIRST_PHOTO carries the file picker result and REQUEST_MULTIPLE_PHOTOS the
   * confirmation screen used when several photos are allowed.
   */
  public static class PhotoPickerFragment extends ImagePickerDialog {

    private static final int REQUEST_FIRST_PHOTO = 1;
    private static final int REQUEST_MULTIPLE_PHOTOS = 2;

    /**
     * Set in onAttach: billerService holds the multi-photo URL map, locker uploads single photos,
     * permissionManager gates the camera.
     */
    @Inject BillUploader billerService;
    @Inject LogUploader locker;
    @Inject PermissionScenarioManager permissionManager;

    /**
     * Defaults kept when the arguments lack a key; an empty source type shows the source options.
     */
    private String sourceType = "";
    private boolean allowMultiplePhotos = false;
    private String returnDataType = "";
    private PhotoListener listener;

    private SafeProgressDialog progressDialog;

    @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      initParams();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // When a source was opened directly the dialog gets no view, since the camera or gallery is
      // already launching.
      return skipSourceOptions() ? null : super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Hides rather than removes the dialog, so it stays attached to receive onActivityResult and
     * keeps the tag that blocks other requests; isAdded keeps getActivity from being called after
     * detach.
     */
    private void hideUI() {
      if(isAdded()) {
        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
      }
    }

    private void initParams() {
      if (getArguments() != null) {
        if (getArguments().containsKey("ARG_SOURCE_TYPE")) {
          sourceType = getArguments().getString("ARG_SOURCE_TYPE");
        }
        if (getArguments().containsKey(ARG_ALLOW_MULTIPLE_PHOTOS)) {
          allowMultiplePhotos = getArguments().getBoolean(ARG_ALLOW_MULTIPLE_PHOTOS);
        }
        if (getArguments().containsKey(ARG_RETURN_DATA_TYPE)) {
          returnDataType = getArguments().getString(ARG_RETURN_DATA_TYPE);
        }
      }
    }

    @Override public void onAttach(Activity activity) {
      super.onAttach(activity);
      ZetaApplication.getComponent(activity).inject(this);
      progressDialog = new SafeProgressDialog(activity);
    }

    // Opens the requested source directly; returns false when the source options should be shown.
    private boolean skipSourceOptions() {
      // Example: "camera" calls onCameraClick and returns true, while null, "" or any other value
      // returns false.
      switch (sourceType == null ? "" : sourceType) {
        case "camera":
          onCameraClick();
          return true;
        case "gallery":
          onGalleryClick();
          return true;
        default:
          return false;
      }
    }

    /**
     * For REQUEST_FIRST_PHOTO the outcome is chosen in order: allowMultiplePhotos sends the path
     * to the confirmation screen, otherwise a base64Encoded return type encodes the file,
     * otherwise the file is uploaded and its URL returned; any result other than RESULT_OK reports
     * cancel through an empty list.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == REQUEST_FIRST_PHOTO) {
        if (resultCode == Activity.RESULT_OK) {
          String path = data.getStringExtra("selected_file_path");
          final PhotoData photoData = new PhotoData(path);
          if (allowMultiplePhotos) {
            // Clears URLs left from an earlier pick so the REQUEST_MULTIPLE_PHOTOS branch reads
            // only photos confirmed this time.
            billerService.clearBillUrls();
            startActivityForResult(BillImagesConfirmationActivity.createIntent(getActivity(), path, "", "", "", true, sourceType), REQUEST_MULTIPLE_PHOTOS);
          } else if (RETURN_DATA_TYPE_BASE64_ENCODED.equalsIgnoreCase(returnDataType)) {
            String encodedData = getBase64EncodedImage(path);
            // A read failure yields null and is reported as a cancel, because fireListener treats
            // an empty list as cancel.
            if (encodedData == null) {
              fireListener(Collections.emptyList());
            } else {
              List<PhotoData> photoDataList = new ArrayList<>();
              // In this mode the url field carries the Base64 text, so PhotoSelectionListener
              // callers get the encoded data as their string.
              photoData.url = encodedData;
              photoDataList.add(photoData);
              fireListener(photoDataList);
            }
          } else {
            // The progress dialog covers the upload, and both callbacks dismiss it before
            // reporting.
            progressDialog.show();
            ListenableFuture<S3UploadResponse> s3UploadResponseListenableFuture = locker.uploadFile(path, photoData.extension, photoData.mimeType);
            Futures.addCallback(s3UploadResponseListenableFuture, new FutureCallback<S3UploadResponse>() {
              @Override public void onSuccess(S3UploadResponse result) {
                progressDialog.dismiss();
                List<PhotoData> list = new ArrayList<>();
                photoData.url = result.getUrl();
                list.add(photoData);
                fireListener(list);
              }

              @Override public void onFailure(Throwable t) {
                progressDialog.dismiss();
                timber.log.Timber.w(t, "Photo upload failed");
                // The caller sees an upload failure as the "No photo selected." exception from the
                // cancel path.
                fireListener(Collections.emptyList());
              }
            });
          }
        } else {
          fireListener(Collections.emptyList());
        }
      } else if (requestCode == REQUEST_MULTIPLE_PHOTOS && listener != null) {
        List<PhotoData> photoList = new ArrayList<>();
        if (billerService.getBillUrls() != null) {
          Collection values = billerService.getBillUrls().values();
          for (Object value : values) {
            photoList.add(new PhotoData(((PhotoData) value).url));
          }
        }
        billerService.clearBillUrls();
        fireListener(photoList);
      }
    }

    /**
     * An empty list means cancel for either listener type; otherwise PhotoSelectionListener gets
     * each item's url in order, e.g. items with urls a and b become ["a", "b"], and
     * PhotoDataSelectionListener gets the list unchanged; with no listener nothing happens.
     */
    private void fireListener(List<PhotoData> photoDataList) {
      if (listener != null) {
        if (photoDataList.isEmpty()) {
          listener.onCancel();
        } else if (listener instanceof PhotoSelectionListener) {
          List<String> list = new ArrayList<>();
          for (PhotoData photoData : photoDataList) {
            list.add(photoData.url);
          }
          ((PhotoSelectionListener) listener).onPhotoSelected(list);
        } else if (listener instanceof PhotoDataSelectionListener) {
          ((PhotoDataSelectionListener) listener).onPhotoDataListSelected(photoDataList);
        }
      }
    }

    /**
     * Sent with every file picker intent through getIntentForImagePickerActivity.
     */
    protected ImageProcessingOptions getImageProcessOptions() {
      return new ImageProcessingOptions(1280, 960, 90, false);
    }

    /**
     * The dialog is hidden first, then the CAMERA scenario decides: granted launches the picker,
     * denied or a failed check dismisses and cancels, a rationale shows a dialog whose accept
     * launches and whose decline cancels, and an explanation opens the permission screen without
     * reporting a result.
     */
    @SuppressLint("CheckResult") @Override protected void onCameraClick() {
      hideUI();
      permissionManager.observeScenario("CAMERA")
              .subscribe(scenarioStatusPair -> {
                PermissionScenario scenario = scenarioStatusPair.getFirst();
                PermissionStatus permissionStatus = scenarioStatusPair.getSecond();
                switch (permissionStatus) {
                  case GRANTED:
                    startActivityForResult(getIntentForImagePickerActivity(1, true, 0), REQUEST_FIRST_PHOTO);
                    break;
                  case DENIED:
                    timber.log.Timber.d("Permission not granted for CAMERA");
                    FragmentUtils.dismissDialog(getActivity(), this);
                    fireListener(Collections.emptyList());
                    break;
                  case REQUIRES_RATIONALE:
                    PermissionDialogs.showRationaleDialog(getActivity(), scenario, () -> startActivityForResult(getIntentForImagePickerActivity(1, true, 0), REQUEST_FIRST_PHOTO), () -> {
                      timber.log.Timber.d("Permission not granted for CAMERA");
                      FragmentUtils.dismissDialog(getActivity(), this);
                      fireListener(Collections.emptyList());
                    }, true);
                    break;
                  case REQUIRES_EXPLANATION:
                    PermissionDialogs.launchPermissionShadow(getActivity(), scenario);
                    break;
                }
              }, throwable -> {
                timber.log.Timber.e("Error in asking permission for scenario CAMERA");
                FragmentUtils.dismissDialog(getActivity(), this);
                fireListener(Collections.emptyList());
              });
    }

    /**
     * Launches without a permission scenario check; unlike the camera path, add_to_gallery is
     * false.
     */
    @SuppressLint("CheckResult") @Override protected void onGalleryClick() {
      hideUI();
      startActivityForResult(getIntentForImagePickerActivity(2, false, 2), REQUEST_FIRST_PHOTO);
    }

    /**
     * The base dialog handles closing; notifying the listener makes ask fail the pending future.
     */
    @Override protected void onCancelledByUser() {
      super.onCancelledByUser();
      if (listener != null) {
        listener.onCancel();
      }
    }

    /**
     * Same reporting as onCancelledByUser, for the back button.
     */
    @Override protected void onBackButtonPressed() {
      super.onBackButtonPressed();
      if (listener != null) {
        listener.onCancel();
      }
    }

    /**
     * Both sources share this intent and differ only in these three arguments; results come back
     * to onActivityResult under REQUEST_FIRST_PHOTO.
     */
    private Intent getIntentForImagePickerActivity(int imageSource, boolean shouldAddToGallery, int displayOptions) {
      Intent intent = new Intent(getContext(), FilePickerActivity.class);
      intent.putExtra("image_source", imageSource);
      intent.putExtra("add_to_gallery", shouldAddToGallery);
      intent.putExtra("display_options", displayOptions);
      intent.putExtra("image_processing_options", getImageProcessOptions());
      intent.putExtra("temp_folder_path", "NovaTemp");
      return intent;
    }

    /**
     * Must be called before the fragment is added, since fireListener drops results while no
     * listener is set.
     */
    public void setListener(PhotoListener photoListener) {
      this.listener = photoListener;
    }

    /**
     * Common base so fireListener can report cancel without knowing which result shape the caller
     * wants.
     */
    public interface PhotoListener {
      void onCancel();
    }

    /**
     * Reads the whole file into memory and encodes it with Base64.DEFAULT, which inserts line
     * breaks; the stream is closed even if reading fails, and any IOException returns null.
     */
    private String getBase64EncodedImage(String path) {
      String encodedImageData;
      try {
        InputStream inputStream = new FileInputStream(path);
        byte[] bytes;
        try {
          bytes = ByteStreams.toByteArray(inputStream);
        } finally {
          inputStream.close();
        }
        encodedImageData = Base64.encodeToString(bytes, Base64.DEFAULT);
      } catch (IOException e) {
        timber.log.Timber.w(e, "failed to get base64Encoded imageData");
        encodedImageData = null;
      }
      return encodedImageData;
    }

    public interface PhotoSelectionListener extends PhotoListener {
      void onPhotoSelected(List<String> photoList);
    }

    public interface PhotoDataSelectionListener extends PhotoListener {
      void onPhotoDataListSelected(List<PhotoData> photoDataList);
    }
  }

  /**
   * Shape of the JSON arguments to getPhoto, filled by Gson in ask; isExtensionRequired selects
   * the PhotoData result form.
   */
  public static class PickPhotoArgs {

    private final String sourceType;
    private final boolean allowMultiplePhotos;
    private final String returnDataType;
    private final boolean isExtensionRequired;

    public PickPhotoArgs(String sourceType, boolean allowMultiplePhotos, String returnDataType, boolean isExtensionRequired) {
      this.sourceType = sourceType;
      this.allowMultiplePhotos = allowMultiplePhotos;
      this.returnDataType = returnDataType;
      this.isExtensionRequired = isExtensionRequired;
    }

    public String getReturnDataType() {
      return returnDataType;
    }

    public String getSourceType() {
      return sourceType;
    }

    public boolean getAllowMultiplePhotos() {
      return allowMultiplePhotos;
    }

    public boolean isExtensionRequired() {
      return isExtensionRequired;
    }
  }
}
