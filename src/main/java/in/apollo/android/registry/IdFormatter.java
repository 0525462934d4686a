package in.apollo.android.registry;

/**
 * Formats a given id into a string.
 */
public interface IdFormatter {

  /**
   * Returns the formatted value for the given id.
   *
   * @param timeId
   *     id to format.
   * @return formatted value.
   */
  String format(Long timeId);
}
