package in.zeta.android.remoteconfig.res;

public final class ResourceIds  {

    private ResourceIds() {}
/**
 * Holds the remote config defaults resource id and cannot be instantiated.
 */
public static final class RemoteConfigDefaults  {
    // Resource id of the remote config defaults XML
    public static final int remote_config_defaults = 2131951619;
    private RemoteConfigDefaults() {}
}

}
