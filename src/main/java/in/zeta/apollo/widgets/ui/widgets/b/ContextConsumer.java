package in.zeta.apollo.widgets.ui.widgets.b;

import android.content.Context;

/**
 * A view holder that shows one item: the adapter hands it the item together with the context.
 */
public interface ContextConsumer<T> {

    void accept(Context context, T item);
}
