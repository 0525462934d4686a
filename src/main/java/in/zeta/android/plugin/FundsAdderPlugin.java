/*
 * Runs an add-funds flow on request from the bridge. ask parses an amount and options from JSON
 * and hands them to the injected connector. When the connector's listener fires, ask completes a
 * SettableFuture with the receipt id and amount. A boolean flag allows only one request in flight
 * per plugin instance. ask ignores the action name. The constructor injects the connector through
 * the application context, which must implement FundsAdderGraph.
 */
package in.zeta.android.plugin;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import logging.core.Logger;
import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.FundsAdderGraph;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.inject.Inject;

public class FundsAdderPlugin extends PluginManager.Plugin {

  private static final String SERVICE_NAME = "FundsAdder";

  public static final String ARG_USER_ID = "ARG_USER_ID";
  public static final String ARG_CARD_PAN = "ARG_CARD_PAN";
  public static final String ARG_EXPIRY_DATE = "ARG_EXPIRY_DATE";
  public static final String ARG_CVV2 = "ARG_CVV2";
  public static final String ARG_IFI = "ARG_IFI";
  /**
   * The listener reads these two extras from the result Intent; a missing amount extra becomes 0.
   */
  public static final String ARG_RECEIPT_ID = "ARG_RECEIPT_ID";
  public static final String ARG_AMOUNT_IN_PAISA = "ARG_AMOUNT_IN_PAISA";

  /**
   * These are the property names of the JSON object returned to the caller.
   */
  private static final String KEY_RECEIPT_ID = "receiptID";
  private static final String KEY_AMOUNT = "amount";

  /**
   * While this is true, every new ask fails at once. It is cleared on a parse failure, on a zero
   * amount and when the listener runs.
   */
  private boolean isAlreadyHandlingOneRequest = false;
  private final FragmentActivity activity;

  @Inject AddFundsConnector addFundsConnector;

  public FundsAdderPlugin(FragmentActivity activity) {
    super(SERVICE_NAME, activity);
    this.activity = activity;
    FundsAdderGraph fundsAdderGraph = (FundsAdderGraph) activity.getApplicationContext();
    fundsAdderGraph.fundsAdderSubcomponent().inject(this);
  }

  @Override
  public ListenableFuture<JsonElement> ask(String action, JsonElement args) {
    final ListenableFuture<JsonElement> future;
    if (isAlreadyHandlingOneRequest) {
      future = Futures.immediateFailedFuture(
          new IllegalArgumentException("Can process only one request at a time"));
    } else {
      isAlreadyHandlingOneRequest = true;
      FundsAdderRequest request;
      try {
        request = gson.fromJson(args, FundsAdderRequest.class);
      } catch (JsonSyntaxException e) {
        Logger.error(e, "Unknown args");
        isAlreadyHandlingOneRequest = false;
        return Futures.immediateFailedFuture(new IllegalArgumentException("Unknown args"));
      }
      // A missing value object gives amount 0 through getAmountInPaisa, so it is rejected like an
      // explicit zero; for example {"value":{"amount":0}} fails with Invalid args.
      if (request == null || request.getAmountInPaisa() == 0L) {
        isAlreadyHandlingOneRequest = false;
        future = Futures.immediateFailedFuture(new IllegalArgumentException("Invalid args"));
      } else {
        SettableFuture<JsonElement> settableFuture = SettableFuture.create();
        AddFundsConnector.ResultListener listener = intent -> {
          // The flag is cleared first, so a new request can start even if building the reply below
          // throws.
          isAlreadyHandlingOneRequest = false;
          if (intent != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(KEY_RECEIPT_ID, intent.getStringExtra(ARG_RECEIPT_ID));
            // request.value cannot be null here because the zero check passed; the currency comes
            // from the request, not from the result Intent.
            Amount amount =
                new Amount(intent.getLongExtra(ARG_AMOUNT_IN_PAISA, 0), request.value.currency);
            // gson.toJson returns text, so for an amount of 5000 the property holds the string
            // {"amount":5000,"currency":...} instead of a nested object.
            jsonObject.addProperty(KEY_AMOUNT, gson.toJson(amount));
            settableFuture.set(jsonObject);
          } else {
            // A null Intent means the flow produced no result, and it is reported as a failed
            // future.
            settableFuture.setException(new NullPointerException("Could not add funds"));
          }
        };
        // The future returned below stays pending until the connector invokes the listener.
        addFundsConnector.addFunds(activity.getSupportFragmentManager(), request.getAmountInPaisa(),
            request.getSourceType(), request.getAllowedCardInstrumentTypes(), listener,
            request.getCreditAddress());
        future = settableFuture;
      }
    }
    return future;
  }

  @Override
  public InputStream getJsModuleStream() throws IOException {
    return activity.getAssets().open("plugins/add_funds.js");
  }

  public static class FundsAdderRequest {
    private Amount value;
    private String creditAddress;
    private ArrayList<String> allowedCardInstrumentTypes;
    private String sourceType;

    public String getCreditAddress() {
      return creditAddress;
    }

    public String getSourceType() {
      return sourceType;
    }

    public ArrayList<String> getAllowedCardInstrumentTypes() {
      return allowedCardInstrumentTypes;
    }

    public long getAmountInPaisa() {
      // Zero stands for both a missing value object and an explicit zero amount.
      return value == null ? 0 :value.getAmount();
    }
  }

  /**
   * Gson serializes both fields of this class into the reply.
   */
  public static class Amount {
    private final long amount;
    private final String currency;

    public Amount(long amount, String currency) {
      this.amount = amount;
      this.currency = currency;
    }

    public long getAmount() {
      return amount;
    }
  }
}
