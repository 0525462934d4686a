/*
 * Wraps one fetch listener in a Runnable, so the service can hand each onInstrumentsFetched call
 * to its thread pool as a separate task.
 */
package in.zeta.android.ui.services;

final class PaymentInstrumentsCallbackRunnable implements Runnable {
  private final PaymentInstrumentService.InstrumentsFetchListener listener;

  private PaymentInstrumentsCallbackRunnable(PaymentInstrumentService.InstrumentsFetchListener listener) {
    this.listener = listener;
  }

  static Runnable of(PaymentInstrumentService.InstrumentsFetchListener listener) {
    return new PaymentInstrumentsCallbackRunnable(listener);
  }

  @Override
  public void run() {
    listener.onInstrumentsFetched();
  }
}
