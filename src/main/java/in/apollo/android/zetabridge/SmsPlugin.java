/*
 * Lets the bridge wait for one incoming SMS text. ask parses the requested message type, adds a
 * single reused SmsFragment carrying that type, and returns a future derived from getSmsFuture.
 * The fragment's listener, set once in the constructor, completes getSmsFuture with the received
 * text. The transform then removes the fragment and turns the text into a JSON string. While the
 * fragment is added, further requests are refused, so only one wait runs at a time, and the
 * fragment checks the SMS permission scenario when it starts.
 */
package in.apollo.android.zetabridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.FragmentActivity;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import logging.core.Logger;

import in.apollo.android.di.AppComponentProvider;
import in.apollo.android.ui.base.BaseBindingFragment;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;

import in.apollo.android.zetabridge.PluginManager.BasePlugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class SmsPlugin extends BasePlugin {
    private static final String SERVICE_NAME = "SMSReader";
    private static final String ARG_SMS_TYPE = "ARG_MESSAGE_TYPE";
    private static final String ACTION_GET_SMS = "getSms";
    private static final String KEY_NAME = "data";
    private static final String SMS_TYPE_OTP = "otp";
    private static final String SMS_TYPE_ADHAAR = "aadhaar";

    private FragmentActivity activity;
    private SmsFragment fragment;
    /**
     * Replaced on each accepted request; the fragment listener completes whichever future is
     * current.
     */
    private SettableFuture<String> getSmsFuture;

    public SmsPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        this.activity = activity;
        this.fragment = new SmsFragment();
        // Set once here and kept across requests, since the same fragment is reused.
        this.fragment.setListener(smsText -> {
            getSmsFuture.set(smsText);
        });
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement args) {
        // The action name is matched ignoring case, so GETSMS is accepted too.
        if (!action.equalsIgnoreCase(ACTION_GET_SMS)) {
            return Futures.immediateFailedFuture(new Exception("Unknown action"));
        }

        SmsArgs smsArgs;
        try {
            // Malformed JSON fails with IllegalArgumentException. A JSON null argument yields a
            // null SmsArgs and gets the same failure below.
            smsArgs = gson.fromJson(args, SmsArgs.class);
        } catch (JsonSyntaxException e) {
            Logger.error(e, "Unknown args");
            return Futures.immediateFailedFuture(new IllegalArgumentException("Unknown args"));
        }
        if (smsArgs == null) {
            return Futures.immediateFailedFuture(new IllegalArgumentException("Unknown args"));
        }

        // The fragment stays added until a message arrives and the transform removes it, so this
        // rejects overlapping requests.
        if (fragment.isAdded()) {
            return Futures.immediateFailedFuture(new IllegalStateException("Can process only one request at a time"));
        }
        Bundle bundle = new Bundle();
        // The type travels in the fragment arguments and is read back in the fragment's onStart.
        bundle.putString(ARG_SMS_TYPE, smsArgs.getSmsType());
        fragment.setArguments(bundle);
        FragmentTransactions.addFragment(activity.getSupportFragmentManager(), 0, fragment);
        getSmsFuture = SettableFuture.create();
        return Futures.transform(
                getSmsFuture,
                (Function<String, JsonElement>) smsMsg -> {
                    // Removing the fragment here frees it for the next request.
                    activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                    // Text that StringHelper.isBlank treats as blank becomes an empty JSON string;
                    // otherwise the text is returned as it arrived.
                    return StringHelper.isBlank(smsMsg) ? new JsonPrimitive("") : new JsonPrimitive(smsMsg);
                }
        );
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/sms.js");
    }

    /**
     * Kept from code shrinking so gson can fill smsType by reflection, for example from
     * {"smsType":"otp"}.
     */
    @Keep
    public static class SmsArgs {
        private String smsType;

        public String getSmsType() {
            return smsType;
        }
    }

    public static class SmsFragment extends BaseBindingFragment {
        /**
         * Empty until readSmsTypeArgument finds the type in the arguments.
         */
        private String smsType = "";
        private SmsListener listener;
        /**
         * Forwards each delivered SMS text to the listener when one is set. The direct executor
         * runs it on the delivering thread.
         */
        private ResultDispatcher.ResultHandler<String> smsEventHandler = new ResultDispatcher.ResultHandler<String>() {
            @Override
            public void run(String sms) {
                if (listener != null) {
                    listener.onSmsReceived(sms);
                }
            }

            @Override
            public Executor getExecutor() {
                return MoreExecutors.directExecutor();
            }
        };
        /**
         * Injected in onAttach, which runs before onStart uses it.
         */
        @Inject PermissionScenarioManager permissionManager;

        private void readSmsTypeArgument() {
            // Leaves the previous value in place when the arguments lack the key.
            if (getArguments() != null && getArguments().containsKey(ARG_SMS_TYPE)) {
                smsType = getArguments().getString(ARG_SMS_TYPE, "");
            }
        }

        private void handleSmsType() {
            switch (smsType) {
                case SMS_TYPE_OTP:
                    break;
                case SMS_TYPE_ADHAAR:
                    break;
            }
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            ((AppComponentProvider) DependencyHolder.getDependencyComponent()).getAppComponent().inject(this);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onStart() {
            super.onStart();
            readSmsTypeArgument();
            // Only GRANTED leads to handling of the message type. Other statuses are ignored, and
            // stream errors are logged.
            permissionManager.observeScenario("SMS")
                    .subscribe(
                            pair -> {
                                PermissionStatus status = pair.getSecond();
                                switch (status) {
                                    case GRANTED:
                                        handleSmsType();
                                        break;
                                }
                            }
                            , Logger::error
                    );
        }

        @Override
        public void onStop() {
            super.onStop();
            switch (smsType) {
                case SMS_TYPE_OTP:
                    break;
                case SMS_TYPE_ADHAAR:
                    break;
            }
        }

        @Override
        protected String getAnalyticsName() {
            return SmsFragment.class.getSimpleName();
        }

        public void setListener(final SmsListener listener) {
            this.listener = listener;
        }

        public interface SmsListener {
            void onSmsReceived(String smsText);
        }
    }
}
