/*
 * Binds a ZetaWhiteKeyPad's view fields and click handlers to views found under a source view, and
 * undoes this on unbind. The constructor looks up each required view by id, assigns it to a target
 * field, and attaches listeners that forward to onNextClicked, onBackspaceClicked and
 * onLongPressOfBackspace. The two clickable views are kept in fields so unbind can clear their
 * listeners. unbind may run only once; a second call throws IllegalStateException.
 */
package in.zeta.apollo.widgets.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import in.zeta.apollo.widgets.WidgetResources;

public class ZetaWhiteKeyPad_ViewBinding implements Unbinder {
  private ZetaWhiteKeyPad target;

  private View nextButtonView;

  private View backspaceView;

  public ZetaWhiteKeyPad_ViewBinding(final ZetaWhiteKeyPad target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has the
    // wrong type; the quoted description names the field in that message.
    target.nextImageView = Utils.findRequiredViewAsType(source, WidgetResources.id.next_option_iv, "field 'nextImageView'", ImageView.class);
    target.keypadLayout = Utils.findRequiredViewAsType(source, WidgetResources.id.anti_theft_t9_grid, "field 'keypadLayout'", TableLayout.class);
    target.backspaceImageView = Utils.findRequiredViewAsType(source, WidgetResources.id.backspace_iv, "field 'backspaceImageView'", ImageView.class);
    view = Utils.findRequiredView(source, WidgetResources.id.next_button, "field 'nextButtonLayout' and method 'onNextClicked'");
    target.nextButtonLayout = Utils.castView(view, WidgetResources.id.next_button, "field 'nextButtonLayout'", LinearLayout.class);
    nextButtonView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks and then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, WidgetResources.id.left_backspace, "field 'backspaceLayout', method 'onBackspaceClicked', and method 'onLongPressOfBackspace'");
    target.backspaceLayout = Utils.castView(view, WidgetResources.id.left_backspace, "field 'backspaceLayout'", LinearLayout.class);
    backspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackspaceClicked();
      }
    });
    // The target's return value decides whether the long press is consumed; when it returns true,
    // no click follows the long press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongPressOfBackspace();
      }
    });
  }

  @Override
  public void unbind() {
    ZetaWhiteKeyPad target = this.target;
    // The null target doubles as the once-only guard: unbind sets it to null, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextImageView = null;
    target.keypadLayout = null;
    target.backspaceImageView = null;
    target.nextButtonLayout = null;
    target.backspaceLayout = null;

    // Clearing the listeners stops these views from keeping the target reachable through the
    // anonymous listener classes.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    backspaceView.setOnClickListener(null);
    backspaceView.setOnLongClickListener(null);
    backspaceView = null;
  }
}
