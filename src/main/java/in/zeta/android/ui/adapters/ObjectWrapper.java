/*
 * Holds one object, set once, for typed lists such as ZetaV3ItemAdapter's.
 */
package in.zeta.android.ui.adapters;

public class ObjectWrapper {
    private Object object;
    public ObjectWrapper(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
