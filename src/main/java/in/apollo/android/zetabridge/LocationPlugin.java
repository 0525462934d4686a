/*
 * Answers a bridge request for the device's position. For getLocation, it waits on the LOCATION
 * permission scenario, then asks the location service for its best fix and turns it into JSON. ask
 * builds one SettableFuture per request and hands it to the permission callbacks and then to
 * fetchLocation, which settles it. Every other action gets an already failed future. The result
 * carries latitude, longitude and a state code from JailUtil, serialized with the base plugin's
 * gson.
 */
package in.apollo.android.zetabridge;

import android.location.Location;
import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;

import in.apollo.android.PluginsComponentProvider;
import in.apollo.android.location.JailUtil;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.ui.permissions.PermissionDialogs;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.b.PermissionRootComponent;
import in.zeta.apollo.permissions.scenario.c.PermissionScenario;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;

import logging.core.Logger;

import in.apollo.android.zetabridge.PluginManager.BasePlugin;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class LocationPlugin extends BasePlugin {
    private static final String SERVICE_NAME = "Location";
    private static final String ACTION_GETLOCATION = "getLocation";

    private static final PermissionStatus GRANTED = PermissionStatus.GRANTED;
    private static final PermissionStatus REQUIRES_RATIONALE = PermissionStatus.REQUIRES_RATIONALE;
    private static final PermissionStatus REQUIRES_EXPLANATION = PermissionStatus.REQUIRES_EXPLANATION;
    private static final PermissionStatus DENIED = PermissionStatus.DENIED;

    private FragmentActivity activity;

    /**
     * Filled by the plugins component injection in the constructor, so it stays null until that
     * call returns.
     */
    @Inject LocationServiceManager locationManager;
    /**
     * Taken from the permission scenario subcomponent rather than injected.
     */
    PermissionScenarioManager permissionManager;

    public LocationPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        this.activity = activity;
        // Both lookups must finish before ask runs: ask uses permissionManager at once, and
        // fetchLocation uses the injected locationManager.
        permissionManager = ((PermissionRootComponent) DependencyHolder.getDependencyComponent())
                .scenarioSubcomponent().getAnalytics();
        ((PluginsComponentProvider) DependencyHolder.getDependencyComponent()).getPluginsComponent().inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement args) {
        switch (action) {
            case ACTION_GETLOCATION:
                // One future per request. A SettableFuture keeps only its first outcome, so later
                // emissions from the scenario stream cannot change a result already set.
                SettableFuture<JsonElement> locationFuture = SettableFuture.create();
                permissionManager.observeScenario("LOCATION")
                        .subscribe(result -> {
                                    PermissionScenario scenario = result.getFirst();
                                    PermissionStatus status = result.getSecond();
                                    switch (status) {
                                        case GRANTED:
                                            fetchLocation(locationFuture);
                                            break;

                                        case REQUIRES_RATIONALE:
                                            // The rationale dialog decides the outcome: its first
                                            // callback goes on to fetch the location, and its
                                            // second fails the future the same way a denial does.
                                            PermissionDialogs.showRationale(activity, scenario,
                                                    () -> fetchLocation(locationFuture),
                                                    () -> {
                                                        locationFuture.setException(new Exception("location permission not granted"));
                                                    }
                                            );
                                            break;

                                        case REQUIRES_EXPLANATION:
                                            PermissionDialogs.launchPermissionShadow(activity, scenario);
                                            break;

                                        case DENIED:
                                            locationFuture.setException(new Exception("location permission not granted"));
                                            break;
                                    }
                                },
                                throwable -> {
                                    // Errors from the permission stream are logged and passed
                                    // straight to this request's future.
                                    Logger.error(throwable);
                                    locationFuture.setException(throwable);
                                }
                        );
                // Returned before any permission answer arrives; the caller sees the outcome only
                // when the future completes.
                return locationFuture;
        }
        return Futures.immediateFailedFuture(new Exception("Unknown action"));
    }

    /**
     * Settles the given future from the location service's best fix. A non-null Location becomes a
     * LocationInfo JSON tree, a null one fails with NullPointerException, and a failed lookup
     * passes its Throwable through unchanged.
     */
    private void fetchLocation(SettableFuture<JsonElement> future) {
        Futures.addCallback(locationManager.fetchBestLocation(), new FutureCallback<Location>() {
            @Override
            public void onSuccess(Location loc) {
                handleLocation(loc);
            }

            public void handleLocation(Location loc) {
                if (loc != null) {
                    // Example: a fix at 12.97, 77.59 yields an object with latitude 12.97,
                    // longitude 77.59, and stateCode set to whatever JailUtil returns for that
                    // location.
                    JsonElement json = gson.toJsonTree(new LocationInfo(loc.getLatitude(), loc.getLongitude(), JailUtil.getCoarsePayeeJailId(loc)));
                    future.set(json);
                } else {
                    future.setException(new NullPointerException("location is null"));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                future.setException(t);
            }
        });
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        // The JavaScript half of this plugin, read from the app's assets.
        return activity.getAssets().open("plugins/location.js");
    }

    /**
     * Serialized by gson from its field names, so renaming latitude, longitude or stateCode
     * changes the JSON the JavaScript side receives.
     */
    private static class LocationInfo {
        double latitude;
        double longitude;
        String stateCode;

        LocationInfo(double latitude, double longitude, String stateCode) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.stateCode = stateCode;
        }
    }
}
