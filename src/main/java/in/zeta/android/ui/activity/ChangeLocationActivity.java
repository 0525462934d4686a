/*
 * Lets the user choose which location the app uses: the detected one, a saved mock location, or a
 * new one entered in a dialog. The list is rebuilt on every resume from LocationServiceManager,
 * with two fixed rows around the saved mock locations; a tap switches the location provider and
 * opens HomeActivity, and a long press deletes a saved entry. The header shows the current and
 * detected location strings together. isChangeLocationDeeplink tells whether a URI's authority is
 * "changeLocation".
 */
package in.zeta.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.location.NamedLocation;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.ui.dialogs.EnterLocationDialog;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import javax.inject.Inject;

public class ChangeLocationActivity extends BaseBindingActivity {

  public static final String DEEPLINKING_AUTHORITY = "changeLocation";
  /**
   * Row labels double as markers: the two fixed rows are told apart from saved locations only by
   * these names, so a saved location with either name would be handled like that fixed row.
   */
  private static String LIST_ITEM_USE_DETECTED_LOCATION = "Use Detected Location";
  private static String LIST_ITEM_ADD_LOCATION = "Enter Location";

  private ArrayAdapter<NamedLocation> adapter;

  private ListView listView;
  private TextView locationText;

  @Inject
  LocationServiceManager locationServiceManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_location);
    bindViews();
    ButterKnife.bind(this);
    ZetaApplication.getComponent(this).inject(this);

    String details = "Using: " + locationServiceManager.getCurrentLocationString();
    details += ", Detected: " + locationServiceManager.getDefaultLocationString();

    locationText.setText(details);

    // Created once here; its rows are filled by refreshLocationList in onResume.
    adapter = new LocationAdapter(this);

    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        selectLocationAt(i);
      }
    });
    listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        return removeLocationAt(i);
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();
    refreshLocationList();
    if (DialogUtils.getDisplays((Context) this).length > 1) {
      DialogUtils.showCarefulAlert(this);
    }
  }

  /**
   * Clears and refills in a fixed order: position 0 is "Use Detected Location", positions 1 to n
   * are the n saved mock locations, and position n+1 is "Enter Location"; with two saved locations
   * the list has four rows. The fixed rows carry a Location with an empty provider name only as
   * placeholders.
   */
  private void refreshLocationList() {
    adapter.clear();
    adapter.add(new NamedLocation(LIST_ITEM_USE_DETECTED_LOCATION, new Location("")));
    adapter.addAll(locationServiceManager.getSavedMockLocations());
    adapter.add(new NamedLocation(LIST_ITEM_ADD_LOCATION, new Location("")));
    adapter.notifyDataSetChanged();
  }

  /**
   * Returns true only when a saved mock location was removed and the list rebuilt; for the two
   * fixed rows it returns false, leaving the long press unconsumed.
   */
  private boolean removeLocationAt(int i) {
    NamedLocation namedLocation = adapter.getItem(i);
    if (!namedLocation.getName().equals(LIST_ITEM_USE_DETECTED_LOCATION) &&
        !namedLocation.getName().equals(LIST_ITEM_ADD_LOCATION)) {
      timber.log.Timber.d("removing location at position " + i);
      locationServiceManager.removeMockLocation(namedLocation);
      refreshLocationList();
      return true;
    }
    return false;
  }

  @SuppressLint("CheckResult")
  private void selectLocationAt(int i) {
    // The active provider is stopped before any choice, including "Enter Location", which only
    // opens EnterLocationDialog and starts nothing.
    locationServiceManager.stopActiveProvider();
    NamedLocation namedLocation = adapter.getItem(i);
    if (namedLocation.getName().equals(LIST_ITEM_ADD_LOCATION)) {
      EnterLocationDialog.showDialog(getSupportFragmentManager());
    } else {
      if (namedLocation.getName().equals(LIST_ITEM_USE_DETECTED_LOCATION)) {
        // The permission result arrives asynchronously; only GRANTED starts the default provider,
        // while any other result and any error are just logged, leaving no provider running since
        // it was stopped above.
        permissionManager.requestScenario("LOCATION_CHANGE", false)
                         .subscribe(result -> {
                           switch (result.getSecond()) {
                             case GRANTED:
                               locationServiceManager.startDefaultProvider();
                               break;
                             default:
                               timber.log.Timber.d("location permission denied");
                           }
                         }, timber.log.Timber::d);
      } else {
        locationServiceManager.startMockProvider(namedLocation);
      }
      // HomeActivity is started right away for both the detected and the mock choice, without
      // waiting for the permission result.
      startActivity(HomeActivity.createIntent(this));
    }
  }

  private void bindViews() {
    listView = (ListView) findViewById(R.id.change_location_list);
    locationText = (TextView) findViewById(R.id.location);
  }

  /**
   * A URI with no authority gives null, which never equals the constant, so the result is false.
   */
  public static boolean isChangeLocationDeeplink(Uri uri) {
    return DEEPLINKING_AUTHORITY.equals(uri.getAuthority());
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, ChangeLocationActivity.class);
  }

  /**
   * Shows each row as a single text line holding the location's name; convertView is reused as a
   * TextView when the list passes one in.
   */
  private static class LocationAdapter extends ArrayAdapter<NamedLocation> {

    public LocationAdapter(Context context) {
      super(context, android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      final NamedLocation namedLocation = getItem(position);

      TextView textView;
      if (convertView == null) {
        textView = (TextView) LayoutInflater.from(getContext())
                                            .inflate(android.R.layout
                                                         .simple_spinner_dropdown_item,
                                                     parent, false);
      } else {
        textView = (TextView) convertView;
      }
      textView.setText(namedLocation.getName());
      return textView;
    }
  }
}
