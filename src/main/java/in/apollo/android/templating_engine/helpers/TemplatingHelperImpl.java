package in.apollo.android.templating_engine.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.webkit.JavascriptInterface;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Provides access to JS scripts inside the app's asset folder,
 * read completely and returned as strings.
 */
public class TemplatingHelperImpl implements TemplatingHelper {
    private final Context context;

    @Inject
    public TemplatingHelperImpl(Context context) {
        this.context = context;
    }

    @Override
    @JavascriptInterface
    public String getUnderScoreMin() {
        return getJsStream("underscore.js");
    }

    @JavascriptInterface
    @Override
    public String getKvStore() {
        return getJsStream("kvstore.js");
    }

    @Override
    public String getConsole() {
        return getJsStream("console.js");
    }

    @Override
    public String getUnderScoreMinV2() {
        // Supplies the _.template function that the render scripts call.
        return getJsStream("underscorev1.9.1.js");
    }

    /**
     * @param fileName The name of the asset file to open.
     * @return the file's content as a string, or null if it couldn't be read
     */
    private String getJsStream(String fileName) {
        // Stays null when the asset cannot be read, so callers get null rather than an exception.
        String resp = null;
        try {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open(fileName);
            // Assets are decoded as UTF-8 regardless of the platform default charset.
            try (InputStreamReader reader = new InputStreamReader(inputStream, Charsets.UTF_8)) {
                resp = CharStreams.toString(reader);
            }
        } catch (IOException e) {
            Timber.w(e, "File couldn't be opened");
        }

        return resp;
    }
}
