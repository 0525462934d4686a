package in.zeta.android.cards;

import in.apollo.android.zetlet.ZetletView;

/**
 * Receives events raised by a rendered card.
 */
public interface CardEventListener {

  /**
   * Handles an event identified by {@code event} coming from the given {@link ZetletView}.
   */
  void onCardEvent(int event, ZetletView zetletView);

}
