/*
 * Lets a script pick a phone contact. ask opens the contact search screen from a headless fragment
 * and returns a future that finishes when that screen returns. The fragment receives the activity
 * result, decodes the chosen contact and passes it to a listener, which completes the future held
 * by the plugin; that future is then mapped to a JSON object. The fragment must already be added,
 * as the constructor does, before ask runs, because the search screen is started from it.
 */
package in.zeta.android.zetabridge;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import logging.core.Logger;
import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.contacts.model.Contact;
import in.zeta.android.ui.activity.SendMoneySearchContactsActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class ContactPickerPlugin extends PluginManager.Plugin {
  private static final String SERVICE_NAME = "ContactPicker";
  private static final String KEY_PHONE_NUMBERS = "phoneNumbers";
  private static final String KEY_NAME = "name";
  private static final String KEY_EMAILS = "emails";
  private static final int REQUEST_SEARCH_CONTACT = 1;

  private ContactPickerFragment fragment;
  /**
   * Replaced on every ask; the listener completes whichever future this field holds when a result
   * arrives.
   */
  private SettableFuture<Contact> getSelectedContact;


  public ContactPickerPlugin(FragmentActivity activity) {
    this(activity, activity.getSupportFragmentManager());
  }

  public ContactPickerPlugin(FragmentActivity activity, FragmentManager manager) {
    super(SERVICE_NAME, activity);
    fragment = new ContactPickerFragment();
    // Adding the fragment here lets its onActivityResult receive the search screen's result.
    FragmentTransactions.addFragment(manager, 0, fragment);
    fragment.setListener(new ContactPickerFragment.ContactSelectionListener() {
      @Override
      public void onContactSelected(Contact contact) {
        getSelectedContact.set(contact);
      }
    });
  }

  @Override
  public ListenableFuture<JsonElement> ask(String action,
                                           JsonElement args) {
    getSelectedContact = SettableFuture.create();
    // Started from the fragment with REQUEST_SEARCH_CONTACT, so the result goes to the fragment,
    // which acts only on that code.
    SendMoneySearchContactsActivity
        .start(fragment, SendMoneySearchContactsActivity.ParentActivityType.SENDMONEY, true,
            REQUEST_SEARCH_CONTACT);
    return Futures.transform(getSelectedContact, new Function<Contact, JsonElement>() {
      @Override
      public JsonElement apply(Contact contact) {
        Gson gson = new Gson();
        JsonObject jsonElement = new JsonObject();
        // A null contact, from a cancel or an unreadable result, yields an empty JSON object
        // rather than a failed future.
        if (contact != null) {
          Logger.debug("Contact selected to send gift card: " + contact.toString());

          // A blank name falls back to the number: a contact with a blank name and number 12345
          // gives {"name":"12345","emails":[],"phoneNumbers":["12345"]}.
          jsonElement
              .addProperty(KEY_NAME, StringHelper.isBlank(contact.getContactName()) ?
                  contact.getContactNumber() :
                  contact.getContactName());
          jsonElement.add(KEY_EMAILS, gson.toJsonTree(Collections.emptyList()));
          jsonElement.add(KEY_PHONE_NUMBERS,
              gson.toJsonTree(Lists.newArrayList(contact.getContactNumber())));
        }
        return jsonElement;
      }
    });
  }

  @Override
  public InputStream getJsModuleStream() throws IOException {
    return activity.getAssets().open("plugins/pick_contact.js");
  }

  public static class ContactPickerFragment extends Fragment {
    private ContactSelectionListener listener;



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Results for other request codes are ignored and leave the pending future unset.
      if (requestCode == REQUEST_SEARCH_CONTACT) {
        if (resultCode == Activity.RESULT_OK) {
          // when a contact has been selected successfully and contact number is retrieved
          try {
            // The contact arrives as JSON text in the RESULT_ARG_CONTACT extra; malformed JSON is
            // reported to the listener as no contact.
            fireListener(gson
                .fromJson(data.getStringExtra("RESULT_ARG_CONTACT"),
                    Contact.class));
          } catch (JsonSyntaxException e) {
            Logger.warn(e, "Failed to select a contact");
            fireListener(null);
          }
        } else {
          Logger.error("Failed to select a contact");
          fireListener(null);
        }
      }
    }

    /**
     * With no listener set, the result is dropped.
     */
    private void fireListener(Contact contact) {
      if (listener != null) {
        listener.onContactSelected(contact);
      }
    }

    public void setListener(ContactSelectionListener listener) {
      this.listener = listener;
    }

    public interface ContactSelectionListener {

      void onContactSelected(Contact contact);
    }
  }
}
