/*
 * Lets the user type a position as "latitude,longitude" plus a name, and on submit turns it into a
 * NamedLocation that it passes to the location manager from
 * ZetaApplication.createNotificationConfig(). onCreateView inflates the layout and binds the two
 * text fields and the submit button through ButterKnife, and a click on the button runs onSubmit.
 * onSubmit relies on parseLocation, which shows a toast and returns null on bad input, so the
 * dialog stays open for another try. showDialog and show2 both add a new instance tagged with the
 * class's simple name.
 */
package in.zeta.android.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.location.NamedLocation;
import in.apollo.android.util.LocationHelper;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.UiUtils;

public class EnterLocationDialog extends DialogFragment {
    @BindView(R.id.entered_location)
    EditText enteredLocation;
    @BindView(R.id.entered_location_name)
    EditText enteredLocationName;
    @BindView(R.id.submit_btn)
    Button sendBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.enter_location_dialog, container, false);
        ButterKnife.bind(this, view);
        // Asks the dialog window for a layout without a title area.
        getDialog().getWindow().requestFeature(STYLE_NO_TITLE);
        return view;
    }

    @OnClick(R.id.submit_btn)
    protected void onSubmit() {
        // A null result means parsing failed and a toast has already been shown; the dialog is
        // then left open.
        final NamedLocation namedLocation = parseLocation();
        timber.log.Timber.d("entered location = " + namedLocation);
        if (namedLocation != null) {
            // Only a parsed location gets here, so the dialog closes only after the manager has
            // received a value.
            ZetaApplication.createNotificationConfig().getLocationManager().setLocation(namedLocation);
            getDialog().dismiss();
        }
    }

    public static void showDialog(FragmentManager fragmentManager) {
        show2(fragmentManager);
    }

    public static void show2(FragmentManager fragmentManager) {
        EnterLocationDialog dialog = new EnterLocationDialog();
        dialog.show(fragmentManager, EnterLocationDialog.class.getSimpleName());
    }

    /**
     * Splits the trimmed text on commas and needs exactly two parts: "12.97, 77.59" gives "12.97"
     * and " 77.59", and Double.valueOf ignores the surrounding spaces. "12.97" or "12.97," gives
     * one part, because split drops trailing empty strings, and "a,b" fails in Double.valueOf;
     * each of these shows the toast and returns null.
     */
    private NamedLocation parseLocation() {

        String enteredLocationTxt = UiUtils.getTrimmedText(enteredLocation);

        String[] latLng = enteredLocationTxt.split(",");
        if (latLng.length != 2) {
            Toast.makeText(getContext(), "The entered location is incorrect" +
                    "Please enter location in lattitude, longitude format", Toast.LENGTH_LONG).show();
            return null;
        }
        try {
            Double lat = Double.valueOf(latLng[0]);
            Double lng = Double.valueOf(latLng[1]);
            // The name comes from the second field and is trimmed, so it may be empty.
            final NamedLocation namedLocation = new NamedLocation(
                    UiUtils.getTrimmedText(enteredLocationName),
                    LocationHelper.createLocation(lat, lng));
            return namedLocation;
        } catch (NumberFormatException |IndexOutOfBoundsException e) {
            timber.log.Timber.w(e, "The entered lat,lng is wrong");
            Toast.makeText(getContext(), "The entered location is incorrect" +
                    "Please enter location in lattitude, longitude format", Toast.LENGTH_LONG).show();

        }

        return null;
    }
}
