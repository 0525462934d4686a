/*
 * Maps a Uri to a possibly different Uri, as chosen by each implementation.
 */
package in.zeta.apollo.widgets;

import android.net.Uri;

public interface UriRewriter {
    Uri rewrite(Uri uri);
}
