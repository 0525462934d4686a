package in.apollo.android.zetlet;

/**
 * A checked exception, so callers must catch or declare it.
 */
public class ZetletException extends Exception {

    /**
     * Creates a ZetletException with the given message.
     *
     * @param message the detail message
     */
    public ZetletException(String message) {
        super(message);
    }
}
