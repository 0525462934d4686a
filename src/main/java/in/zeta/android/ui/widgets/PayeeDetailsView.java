/*
 * Shows a payee row (avatar, primary name, secondary line and optional bank logo) in one of two
 * modes. setPayee fills it from a bank account payee with a masked account number, a bank logo
 * loaded from a URI and a generated name-based avatar. setContact fills it from a contact with
 * either an id string or a phone number, and loads the contact photo asynchronously. pendingPhoto
 * holds the latest photo request so a slow earlier request can't overwrite a newer avatar; both
 * setters reset it.
 */
package in.zeta.android.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import timber.log.Timber;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.AvatarDrawableFactory;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.ImageLoaders;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.contacts.ContactSearcher;
import in.zeta.android.contacts.model.Contact;
import in.zeta.android.ad.merchant.BankAccountPayee;

import javax.inject.Inject;

public class PayeeDetailsView extends RelativeLayout {

    private TextView primaryText;
    private TextView secondaryText;
    private ImageView payeeAvatarCIV;
    private ImageView bankLogoCIV;
    /**
     * The most recent contact photo request, which callbacks compare against to drop stale
     * results; null when the avatar is not waiting on a photo.
     */
    private ListenableFuture<Drawable> pendingPhoto;
    @Inject
    ContactSearcher contactsService;

    public PayeeDetailsView(Context context) {
        super(context);
        initialize();
    }

    public PayeeDetailsView(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public PayeeDetailsView(Context context,
                            AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PayeeDetailsView(Context context,
                            AttributeSet attrs,
                            int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * Child views are looked up before injection, and both finish before any setter can run.
     */
    private void initialize() {
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.payee_details_view, this);
        bindViews(rootView);
        ZetaApplication.getComponent(getContext())
                .inject(this);
    }

    public void setPayee(BankAccountPayee payee) {
        primaryText.setVisibility(VISIBLE);
        primaryText.setText(payee.getRecipientName());
        // A blank display name becomes empty, so the line starts with a space, e.g. " AC XX6789".
        String payeeName = StringHelper.isBlank(payee.getDisplayName()) ? "" :
                payee.getDisplayName();
        secondaryText.setText(payeeName + " " + maskAccountNumber(payee.getAccountNumber()));
        bankLogoCIV.setVisibility(VISIBLE);
        setBankLogo(payee.getBankAvatarUri());

        // Nulling this makes any earlier contact photo callback discard its result, so it can't
        // replace the generated avatar set below.
        pendingPhoto = null;
        AvatarDrawableFactory avatarDrawableFactory = new AvatarDrawableFactory();
        String contactName = payee.getRecipientName();
        payeeAvatarCIV.setImageDrawable(avatarDrawableFactory.createAvatarDrawable(contactName,
                getContext()));
    }

    public void setContact(Contact payee, String zetaId) {
        // With no contact name, the primary line is hidden and its old text is left unchanged.
        primaryText.setVisibility(payee.getContactName() != null ? VISIBLE : GONE);
        bankLogoCIV.setVisibility(GONE);
        if (payee.getContactName() != null) {
            primaryText.setText(payee.getContactName());
        }

        // A non-blank id takes priority over the phone number and is formatted through the
        // business_zeta_id string.
        if (!StringHelper.isBlank(zetaId)) {
            secondaryText.setText(getContext().getString(R.string.business_zeta_id, zetaId));
        } else {
            secondaryText.setText(payee.getContactNumber());
        }
        loadAvatar(payee.getContactId(), payee.getContactName());
    }

    /**
     * Keeps only the last four characters: "1234567890" gives "AC XX7890", while four or fewer are
     * shown whole, so "123" gives "AC 123". A null number throws NullPointerException at length().
     */
    public static String maskAccountNumber(String accountNumber) {
        if (accountNumber.length() <= 4) {
            return "AC " + accountNumber;
        }
        return "AC XX" + accountNumber.substring(accountNumber.length() - 4);
    }

    private void setBankLogo(String bankLogo) {
        ImageLoaders.loadImage(bankLogoCIV, bankLogo, R.drawable.bank_default);
    }

    private void loadAvatar(long contactId,
                            String contactName) {

        // The default avatar shows while the photo loads, and stays if the name is null or the
        // load fails.
        payeeAvatarCIV.setImageDrawable(getResources().getDrawable(R.drawable.contact_default));
        pendingPhoto = null;
        // With no name, no photo is requested, and because pendingPhoto is already null any
        // earlier request is dropped.
        if (contactName == null) {
            return;
        }
        final ListenableFuture<Drawable> contactPhoto = contactsService.getContactPhoto(contactId,
                contactName);
        pendingPhoto = contactPhoto;
        FutureTimeouts.addCallback(contactPhoto, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object profilePicture) {
                // Identity check: if setPayee or a later setContact ran after this request was
                // made, pendingPhoto no longer refers to it and the photo is ignored.
                if (pendingPhoto != contactPhoto) {
                    return;
                }
                setAvatarDrawable((Drawable) profilePicture);
            }

            private void setAvatarDrawable(Drawable profilePicture) {
                payeeAvatarCIV.setImageDrawable(profilePicture);
            }

            @Override
            public void onFailure(Throwable error) {
                // A failure leaves the default avatar in place.
                Timber.d(error, "Failed to read contact avatar");
            }
        });
    }

    private void bindViews(View rootView) {
        primaryText = (TextView) rootView.findViewById(R.id.primary_text);
        secondaryText = (TextView) rootView.findViewById(R.id.secondary_text);
        payeeAvatarCIV = (ImageView) rootView.findViewById(R.id.user_image);
        bankLogoCIV = (ImageView) rootView.findViewById(R.id.bank_logo_view);
    }
}
