package in.apollo.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import in.apollo.android.w.JsBridgeAdapter;
import in.apollo.android.zetabridge.PluginManager;
import in.apollo.android.zetabridge.PluginRegistry;
import in.apollo.android.zetabridge.ZetaBridge;
import in.zeta.android.R;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.android.zetabridge.AdditionalPluginProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** A page asks the PhotoPicker plugin for a gallery photo; the picker screens hand back the processed file. */
@RunWith(AppTestRunner.class)
public class PhotoPickerFlowTest {
    private GenericWebViewActivity host;
    private WebView web;

    /** A zapp page in the web host, with the PhotoPicker plugin to call. */
    private JsBridgeAdapter openPage(Application app) {
        host = Robolectric.buildActivity(GenericWebViewActivity.class,
                GenericWebViewActivity.createIntent(app, "https://zapp.example/")).setup().get();
        web = host.findViewById(R.id.zapp_web_view);
        PluginRegistry registry = new PluginRegistry(host, AdditionalPluginProvider.getExtraPlugins());
        return new JsBridgeAdapter(new ZetaBridge(web,
                new PluginManager(Collections.singletonList(registry.createPluginByName("PhotoPicker", "shop1")))));
    }

    @Test
    public void galleryPhotoReachesThePageAsBase64() throws Exception {
        Application app = AppTestRunner.started();
        JsBridgeAdapter page = openPage(app);
        assertEquals("https://zapp.example/", shadowOf(web).getLastLoadedUrl());

        page.exec("PhotoPicker", "getPhoto",
                "{\"sourceType\":\"gallery\",\"returnDataType\":\"base64Encoded\"}", "cb1");
        Graph.await(() -> shadowOf(host).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult toPicker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FilePickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, toPicker.intent).setup().get();

        ShadowActivity.IntentForResult toGallery = shadowOf(picker).getNextStartedActivityForResult();
        PickFromGalleryActivity gallery = Robolectric.buildActivity(PickFromGalleryActivity.class, toGallery.intent).setup().get();
        ShadowActivity.IntentForResult toSystem = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toSystem.intent.getAction());

        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(gallery).receiveResult(toSystem.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Graph.await(gallery::isFinishing); // the photo is processed in the background
        assertTrue(gallery.isFinishing());
        shadowOf(picker).receiveResult(toGallery.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        ShadowActivity.IntentForResult toConfirm = shadowOf(picker).getNextStartedActivityForResult();
        ConfirmImageActivity confirm = Robolectric.buildActivity(ConfirmImageActivity.class, toConfirm.intent).setup().get();
        confirm.findViewById(R.id.btn_upload_image).performClick();
        shadowOf(picker).receiveResult(toConfirm.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertTrue(picker.isFinishing());
        String path = shadowOf(picker).getResultIntent().getStringExtra(FilePickerActivity.SELECTED_FILE_PATH);
        assertTrue(new File(path).length() > 0);

        shadowOf(host).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Graph.await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("\"cb1\""));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("window.zetaBridge.callbacksFromNative([{\"callbackId\":\"cb1\",\"isSuccess\":true,\"arg\":[\"/9j/"));
    }

    /** A page that names no source gets the picker's sheet, which offers both the camera and the gallery. */
    @Test
    public void withoutASourceThePickerOffersCameraAndGallery() throws Exception {
        Application app = AppTestRunner.started();
        JsBridgeAdapter page = openPage(app);

        page.exec("PhotoPicker", "getPhoto", "{\"returnDataType\":\"base64Encoded\"}", "cb1");
        Graph.await(() -> host.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG") != null);
        DialogFragment sheet = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG");
        assertNotNull(sheet);
        assertEquals(View.VISIBLE, sheet.getDialog().findViewById(R.id.imageLayout).getVisibility());
        assertEquals(View.VISIBLE, sheet.getDialog().findViewById(R.id.galleryLayout).getVisibility());
    }
}
