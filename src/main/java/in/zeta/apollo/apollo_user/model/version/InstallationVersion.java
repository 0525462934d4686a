/*
 * Pairs an installation ID with a version ID; neither field has an accessor.
 */
package in.zeta.apollo.apollo_user.model.version;

public class InstallationVersion {
    private String installationID;
    private String versionID;
}
