package in.zeta.android.payment;

/**
 * Why an app-to-app payment request was not authorized, as returned to the calling app.
 */
public class DeclineDetails {

  private final String version;
  private final String requestId;
  private final String certificateId;
  private final String errorCode;
  private final String errorDescription;

  public DeclineDetails(String version, String requestId, String certificateId, String errorCode, String errorDescription) {
    this.version = version;
    this.requestId = requestId;
    this.certificateId = certificateId;
    this.errorCode = errorCode;
    this.errorDescription = errorDescription;
  }

  public enum ErrorCode {
    DECLINED_BY_USER(1, "Declined by the user", "A2A_DeclinedByUser"),
    TIMEOUT(2, "The request timed out", "A2A_Timeout"),
    MISSING_PARAMS(3, "Required parameters are missing", "A2A_MissingParams"),
    INVALID_DATA_TYPE(4, "A parameter has an invalid value", "A2A_InvalidDataType"),
    UNSUPPORTED_VERSION(5, "The request version is not supported", "A2A_UnsupportedVersion"),
    UNSUPPORTED_CURRENCY(6, "The currency is not supported", "A2A_UnsupportedCurrency"),
    INVALID_CERT(7, "The merchant certificate is invalid", "A2A_InvalidCert"),
    USER_NOT_LOGGED_IN(8, "The user is not logged in", "A2A_UserNotLoggedIn");

    private final int errorCode;
    private final String errorDescription;
    private final String firebaseEventName;

    ErrorCode(int errorCode, String errorDescription, String firebaseEventName) {
      this.errorCode = errorCode;
      this.errorDescription = errorDescription;
      this.firebaseEventName = firebaseEventName;
    }

    public int getErrorCode() {
      return errorCode;
    }

    public String getErrorDescription() {
      return errorDescription;
    }

    public String getFirebaseEventName() {
      return firebaseEventName;
    }
  }
}
