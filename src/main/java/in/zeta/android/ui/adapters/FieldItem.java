/*
 * A title and value string pair for one row of BindingItemAdapter; both are set only in the
 * constructor.
 */
package in.zeta.android.ui.adapters;

public class FieldItem {
    private String fieldTitle;
    private String fieldValue;
    public FieldItem(String fieldTitle, String fieldValue) {
        this.fieldTitle = fieldTitle;
        this.fieldValue = fieldValue;
    }

    public String getFieldTitle() {
        return fieldTitle;
    }

    public String getFieldValue() {
        return fieldValue;
    }
}
