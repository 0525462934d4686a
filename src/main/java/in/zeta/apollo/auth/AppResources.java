/*
 * Groups fixed int values under a nested StringResources class, and neither class can be
 * instantiated.
 */
package in.zeta.apollo.auth;

public final class AppResources {

    private AppResources() {
    }

    public static final class StringResources {
        public static final int app_name = 2131755118;

        public static final int device_lock_invalidated_message;

        public static final int log_out_for_security_reasons;

        public static final int set_app_pin_due_to_device_lock_invalidation;

        public static final int unable_to_set_device_lock;

        static {
            // These fields are assigned in a static block, so they are not compile-time constants
            // and callers read them at run time, while app_name is inlined into callers when they
            // are compiled.
            device_lock_invalidated_message = 2131755349;
            log_out_for_security_reasons = 2131755628;
            set_app_pin_due_to_device_lock_invalidation = 2131756008;
            unable_to_set_device_lock = 2131756299;
        }

        private StringResources() {
        }
    }
}
