/*
 * Answers one bridge action, getCardProgramInfo, matched case-insensitively. It parses a card
 * program id from JSON args, looks the program up in the injected repository and returns it as a
 * JSON tree. Every answer is an already completed future. An unknown action, malformed args, a
 * blank id or a missing program all come back as failed futures instead of thrown exceptions.
 * getJsModuleStream supplies the script asset that goes with this plugin.
 */
package in.zeta.android.plugin;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import logging.core.Logger;
import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.CardProgramComponent;
import in.zeta.android.cards2.CloudCardProgram;
import in.zeta.android.cards2.CloudCardProgramRepository;
import in.zeta.android.commons.util.StringHelper;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class CardProgramPlugin extends PluginManager.Plugin {

  private static final String ACTION_GET_CARD_PROGRAM = "getCardProgramInfo";
  public static final String SERVICE_NAME = "CardProgram";

  @Inject
  CloudCardProgramRepository cloudCardService;

  /**
   * The application context must implement CardProgramComponent or the cast throws
   * ClassCastException; injection here sets the repository before ask can run.
   */
  public CardProgramPlugin(FragmentActivity activity) {
    super(SERVICE_NAME, activity);
    ((CardProgramComponent) activity.getApplicationContext()).cardProgramSubcomponent().inject(this);
  }

  @Override
  public ListenableFuture<JsonElement> ask(String action, JsonElement args) {
    final ListenableFuture<JsonElement> future;
    if (!ACTION_GET_CARD_PROGRAM.equalsIgnoreCase(action)) {
      future = Futures.immediateFailedFuture(new IllegalArgumentException("Unknown action"));
    } else {
      CardProgramRequest request;
      try {
        // Null args make Gson return null, which the check below handles; args of the wrong shape
        // throw JsonSyntaxException and return early.
        request = gson.fromJson(args, CardProgramRequest.class);
      } catch (JsonSyntaxException e) {
        Logger.error(e, "Unknown args");
        return Futures.immediateFailedFuture(new IllegalArgumentException("Unknown args"));
      }
      if (request == null || StringHelper.isBlank(request.getCardProgramId())) {
        future = Futures.immediateFailedFuture(new IllegalArgumentException("Unknown args"));
      } else {
        // The lookup runs synchronously on the caller's thread, and a null result becomes a failed
        // future carrying NullPointerException.
        CloudCardProgram cardProgram = cloudCardService.getCardProgram(request.getCardProgramId());
        future = cardProgram == null ? Futures
            .immediateFailedFuture(new NullPointerException("Could not find card program"))
            : Futures.immediateFuture(gson.toJsonTree(cardProgram));
      }
    }
    return future;
  }

  @Override
  public InputStream getJsModuleStream() throws IOException {
    return activity.getAssets().open("plugins/card_program_info.js");
  }

  /**
   * Gson fills cardProgramId by reflection from the args key of the same name, so no setter is
   * needed.
   */
  public static class CardProgramRequest {

    private String cardProgramId;

    public String getCardProgramId() {
      return cardProgramId;
    }
  }
}
