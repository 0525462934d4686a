package in.apollo.android;

/**
 * Gives callers the ActivitySubcomponent under its activity-component name.
 */
public interface ActivityComponentProvider {
    ActivitySubcomponent getActivityComponent();
}
