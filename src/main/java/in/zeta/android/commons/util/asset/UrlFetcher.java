/*
 * Downloads URLs as strings with an OkHttp client and turns each asynchronous call into a Guava
 * future. fetch enqueues one GET and completes its future from the callback. fetchAll starts one
 * fetch per URL and joins the results into a single future.
 */
package in.zeta.android.commons.util.asset;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UrlFetcher {
  private final OkHttpClient okHttpClient;

  @Inject
  public UrlFetcher(OkHttpClient okHttpClient) {
    this.okHttpClient = okHttpClient;
  }

  public ListenableFuture<String> fetch(final String url) {
    final SettableFuture<String> future = SettableFuture.create();

    Request request = new Request.Builder().url(url).build();

    // enqueue runs the call on OkHttp's own threads, so the future completes there, not on the
    // caller's thread.
    okHttpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Request request, IOException e) {
        future.setException(e);
      }

      @Override
      public void onResponse(Response response) throws IOException {
        try {
          future.set(response.body().string());
        } catch (IOException e) {
          future.setException(e);
        }
      }
    });

    return future;
  }

  public ListenableFuture<List<String>> fetchAll(List<String> urls) {
    List<ListenableFuture<String>> responses = new ArrayList<>();
    for (String url: urls) {
      responses.add(fetch(url));
    }

    // allAsList keeps the input order and fails as soon as any one fetch fails; an empty list
    // gives an empty result.
    return Futures.allAsList(responses);
  }
}
