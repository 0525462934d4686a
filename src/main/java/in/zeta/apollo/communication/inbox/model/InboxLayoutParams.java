package in.zeta.apollo.communication.inbox.model;

/**
 * How the host app lays out the inbox screen: gap between items, item margins (in pixels) and which
 * toolbar button it shows.
 */
public class InboxLayoutParams {

  private final int listSeparatorHeight;
  private final int marginLeft;
  private final int marginRight;
  private final boolean showHamburger;
  private final boolean showBackButton;

  public InboxLayoutParams(int listSeparatorHeight, int marginLeft, int marginRight,
      boolean showHamburger, boolean showBackButton) {
    this.listSeparatorHeight = listSeparatorHeight;
    this.marginLeft = marginLeft;
    this.marginRight = marginRight;
    this.showHamburger = showHamburger;
    this.showBackButton = showBackButton;
  }

  public int getListSeparatorHeight() {
    return listSeparatorHeight;
  }

  public int getMarginLeft() {
    return marginLeft;
  }

  public int getMarginRight() {
    return marginRight;
  }

  public boolean isShowHamburger() {
    return showHamburger;
  }

  public boolean isShowBackButton() {
    return showBackButton;
  }
}
