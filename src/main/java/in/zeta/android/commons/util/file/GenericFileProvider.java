/*
 * Empty FileProvider subclass that inherits all of its behaviour from FileProvider.
 */
package in.zeta.android.commons.util.file;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
