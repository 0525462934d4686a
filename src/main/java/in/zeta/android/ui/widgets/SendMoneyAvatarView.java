/*
 * Avatar image view that can show a drawable resource, a drawable, a URL loaded through
 * ImageLoaders, or a contact's photo fetched asynchronously. Each setter first cancels any pending
 * contact photo future and clears Glide's request on this view, so an older load should not draw
 * over the newest source. object records the contact currently shown, and the photo callback
 * checks it against the contact id before applying the result. Every constructor injects
 * dependencies.
 */
package in.zeta.android.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import timber.log.Timber;

import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.ImageLoaders;
import in.zeta.android.contacts.ContactSearcher;
import in.zeta.android.contacts.model.Contact;

import javax.inject.Inject;

public class SendMoneyAvatarView extends ImageView {

    @Inject
    ContactSearcher contactsService;
    /**
     * The contact currently on display, or null when a non-contact source was set last.
     */
    private Object object;
    private ListenableFuture<Drawable> future;

    public SendMoneyAvatarView(Context context) {
        super(context);
        inject();
    }

    public SendMoneyAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public SendMoneyAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject();
    }

    private void inject() {
        ZetaApplication.getComponent(getContext()).inject(this);
    }

    /**
     * Cancels with interruption and clears any Glide load aimed at this view, so a late URL load
     * or photo can't replace a newer image.
     */
    private void cancelPendingAvatar() {
        if (future != null)
            future.cancel(true);
        Glide.clear(this);
    }

    public void setAvatar(int drawableRes) {
        cancelPendingAvatar();
        // Nulling object makes any photo callback that still arrives fail the contact check.
        object = null;
        setImageResource(drawableRes);
    }

    public void loadAvatarUrl(String url, int placeHolder) {
        cancelPendingAvatar();
        object = null;
        ImageLoaders.loadImage(this, url, placeHolder);
    }

    public void setAvatar(Drawable drawable) {
        cancelPendingAvatar();
        object = null;
        setImageDrawable(drawable);
    }

    public void setAvatar(final Contact contact) {
        cancelPendingAvatar();
        object = contact;
        // contact must not be null. The future is kept so the next setter can cancel it.
        future = contactsService.getContactPhoto(contact.getContactId(), contact.getContactName());
        FutureTimeouts.addCallback(future, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object profilePicture) {
                setAvatarDrawable((Drawable) profilePicture);
            }

            private void setAvatarDrawable(Drawable profilePicture) {
                // Only apply the photo if the view still shows the same contact
                if (object != null && object instanceof Contact &&
                        ((Contact) object).getContactId() == contact.getContactId()) {
                    setImageDrawable(profilePicture);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A failure leaves whatever image the view already has.
                Timber.d(error, "Failed to read contact avatar");
            }
        });
    }


}
