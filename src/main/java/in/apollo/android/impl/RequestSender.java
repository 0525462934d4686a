/*
 * Contract for sending a configurable API request and getting its StatusResponse back as a
 * ListenableFuture.
 */
package in.apollo.android.impl;

import com.google.common.util.concurrent.ListenableFuture;

import in.apollo.android.zetlet.model.ApiConfig;
import in.apollo.android.zetlet.model.StatusResponse;

/**
 * Responsible for executing configurable requests
 */
public interface RequestSender {
    ListenableFuture<StatusResponse> send(ApiConfig config);
}
