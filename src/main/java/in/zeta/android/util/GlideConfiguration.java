/*
 * A Glide module that asks Glide to decode images as ARGB_8888, which keeps alpha and full color
 * at four bytes per pixel; it registers no extra components.
 */
package in.zeta.android.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
  @Override
  public void applyOptions(Context context, GlideBuilder glideBuilder) {
    glideBuilder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
  }

  @Override
  public void registerComponents(Context context, Glide glide) {

  }
}
