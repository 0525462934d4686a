/*
 * Three help dialog pages in declaration order, each tied to the layout resource that
 * getLayoutResId returns for inflation.
 */
package in.zeta.android.ui;

import in.zeta.android.R;

public enum HelpDialogPage {

    PAGE_1(R.layout.help_dialog_first_page)
    , PAGE_2(R.layout.help_dialog_second_page)
    , PAGE_3(R.layout.help_dialog_third_page);

    private final int layoutResId;

    HelpDialogPage(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }
}
