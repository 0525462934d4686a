/*
 * Copies text to the system clipboard and confirms with a short toast, either from a direct string
 * or from the text query parameter of a copy deep link recognised by its authority.
 */
package in.zeta.android.commons.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import in.zeta.android.commons.ResourceIds;

/**
 * Utils to copy to clipboard
 */
public class ClipboardUtils {

    private static final String KEY_ZETA = "acme";
    private static final String DEEPLINKING_AUTHORITY = "copyToClipboard";

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(KEY_ZETA, text);
        clipboard.setPrimaryClip(clip);
        UiUtils.showShortToast(context, context.getString(ResourceIds.StringIds.clipboard_success_message, text));
    }

    public static void copyFromUri(Context context, Uri uri) {
        // A missing or blank text parameter copies nothing and shows no toast.
        String text = uri.getQueryParameter("text");
        if (!StringHelper.isBlank(text)) {
            copyToClipboard(context, text);
        }
    }

    public static boolean isCopyUri(Uri uri) {
        // The comparison is exact and case-sensitive.
        return uri.getAuthority().equals(DEEPLINKING_AUTHORITY);
    }
}
