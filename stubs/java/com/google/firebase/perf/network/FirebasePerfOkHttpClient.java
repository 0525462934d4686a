// Stand-in for Firebase Performance Monitoring (no working firebase-perf is served): the OkHttp
// hook that would time a network call; here it hands the call straight to OkHttp.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
