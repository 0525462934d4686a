/*
 * A dependent category with a mutable selection flag, plus a default list of five categories in
 * which only Myself starts selected.
 */
package in.zeta.android.bills;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Dependent {

    /**
     * The list cannot be resized, but its Dependent objects are shared, so any holder can change
     * their isSelected flags.
     */
    public static final List<Dependent> DEFAULT_LIST = Collections.unmodifiableList(Arrays.asList(
            new Dependent("Myself", true),
            new Dependent("Spouse"),
            new Dependent("Father"),
            new Dependent("Mother"),
            new Dependent("Children")));

    public final String dependentType;
    public boolean isSelected;


    /**
     * isSelected stays false here.
     */
    public Dependent(String dependentType) {
        this.dependentType = dependentType;
    }

    public Dependent(String dependentType, boolean isSelected) {
        this.dependentType = dependentType;
        this.isSelected = isSelected;
    }

}
