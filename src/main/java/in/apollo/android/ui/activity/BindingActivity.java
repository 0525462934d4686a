package in.apollo.android.ui.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

/**
 * Abstract data-binding activity built on {@link BaseBindingActivity}.
 */
public abstract class BindingActivity<T extends ViewDataBinding> extends BaseBindingActivity<T> {

  @Override
  protected void onCreate(Bundle bundle) {
    // Adds nothing. All setup is inherited from BaseBindingActivity.onCreate.
    super.onCreate(bundle);
  }
}
