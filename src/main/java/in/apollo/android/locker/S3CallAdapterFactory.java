/*
 * Adapts Retrofit service methods that return ListenableFuture<S3UploadResponse> so that each call
 * starts the HTTP request at once and settles a Guava future. get checks the return type and hands
 * back a FutureCallAdapter, which wraps the Call in an AbstractFuture whose Retrofit callback sets
 * either the converted body or an exception. For non-2xx replies, parseError reads the S3 XML
 * error body and turns an EntityTooLarge code into EntityTooLargeException; any other reply
 * becomes a plain Exception carrying the raw body text. getInstance lazily creates one shared
 * factory.
 */
package in.apollo.android.locker;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

import in.apollo.android.locker.model.S3UploadResponse;

import java.io.IOException;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.ResponseBody;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class S3CallAdapterFactory extends CallAdapter.Factory {

    /**
     * Text of the S3 error Code element that parseError maps to EntityTooLargeException.
     */
    private static final String ERROR_CODE_ENTITY_TOO_LARGE = "EntityTooLarge";
    private static S3CallAdapterFactory instance;

    /**
     * Creates the factory on the first call; every later call returns that same object.
     */
    public static S3CallAdapterFactory getInstance() {
        if (instance == null) {
            instance = new S3CallAdapterFactory();
        }
        return instance;
    }

    private S3CallAdapterFactory() {
        //private for singleton
    }


    /**
     * Returning null for any other raw type lets Retrofit try the next registered factory. A bare
     * ListenableFuture, or one whose type argument is not S3UploadResponse, fails fast when the
     * service is built. For example, ListenableFuture<? extends S3UploadResponse> resolves to the
     * upper bound S3UploadResponse and is accepted.
     */
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != ListenableFuture.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("ListenableFuture return type must be parameterized"
                    + " as ListenableFuture<Foo> or ListenableFuture<? extends Foo>");
        }
        Type innerType = getParameterUpperBound(0, (ParameterizedType) returnType);

        if (S3UploadResponse.class != getRawType(innerType)) {
            throw new IllegalStateException(
                    "Inner type should be " + S3UploadResponse.class.getSimpleName());
        }

        //This needs a call adapter based on the inner type
        return new FutureCallAdapter<>(innerType);
    }

    final static class FutureCallAdapter<R> implements CallAdapter {
        /**
         * Passed to Retrofit through responseType so that its converter knows what to deserialize
         * a successful body into.
         */
        private final Type responseType;

        /**
         * CallAdapter is implemented raw, so the incoming Call has to be cast to Call<R>.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Object adapt(Call retrofitCall) {
            return toFuture((Call<R>) retrofitCall);
        }

        FutureCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        /**
         * The anonymous future's instance initializer enqueues the call, so no separate start step
         * exists and the request runs even if nobody adds a listener.
         */
        public ListenableFuture<R> toFuture(final Call<R> call) {
            return new AbstractFuture<R>() {
                {
                    // the call is enqueued as soon as the future is created
                    call.enqueue(new Callback<R>() {

                        @Override
                        public void onResponse(Call<R> call, Response<R> response) {
                            // A 2xx status sets the converted body; any other status is settled
                            // with the exception built by parseError.
                            if (response.isSuccessful()) {
                                set(response.body());
                            } else {
                                Exception exception = parseError(response.errorBody());
                                setException(exception);
                            }
                        }

                        @Override
                        public void onFailure(Call<R> call, Throwable throwable) {
                            // Reached for transport or conversion failures, which have no HTTP
                            // error body to parse.
                            setException(throwable);
                        }
                    });
                }

                // cancels the underlying call
                @Override
                protected void interruptTask() {
                    // Guava calls interruptTask only for cancel(true), so only that form stops the
                    // in-flight HTTP call.
                    call.cancel();
                }
            };
        }
    }

    /**
     * Reads the body once, parses it as XML and takes the text of the first Code element. A
     * missing Code element makes item(0) return null, and the resulting NullPointerException is
     * caught, as are parse and read errors, so the method never throws.
     */
    static Exception parseError(ResponseBody errorBody) {
        String errorResponseBody = null;
        String errorCode = null;
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // Each feature goes through setFeatureIfSupported, so a parser that lacks one logs it
            // and parsing still proceeds.
            setFeatureIfSupported(documentBuilderFactory, XMLConstants.FEATURE_SECURE_PROCESSING, true);
            setFeatureIfSupported(documentBuilderFactory,
                    "http://xml.org/sax/features/external-general-entities", false);
            setFeatureIfSupported(documentBuilderFactory,
                    "http://xml.org/sax/features/external-parameter-entities", false);
            setFeatureIfSupported(documentBuilderFactory,
                    "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            documentBuilderFactory.setExpandEntityReferences(false);
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            // Any external entity or DTD reference is resolved to empty input, so the parser
            // fetches nothing outside the body.
            documentBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            // the body can be read only once, so it is kept for both parsing and the message
            errorResponseBody = errorBody.string();
            Document document = documentBuilder.parse(new InputSource(new StringReader(errorResponseBody)));
            NodeList errorNodes = document.getElementsByTagName("Code");
            errorCode = errorNodes.item(0).getTextContent();
            if (ERROR_CODE_ENTITY_TOO_LARGE.equals(errorCode)) {
                return new EntityTooLargeException("File size too large");
            }
        } catch (SAXException | IOException | ParserConfigurationException | NullPointerException e) {
            // After logging, control falls through to the generic exception below.
            Timber.d(e, "Could not parse s3 upload response");
        }
        // nullToEmpty keeps the message non-null when reading the body itself failed.
        return new Exception(Strings.nullToEmpty(errorResponseBody));
    }

    /**
     * Wraps setFeature so that an unsupported feature name only produces a debug log.
     */
    private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException e) {
            Timber.d(e, "XML parser feature not supported: %s", feature);
        }
    }

    /**
     * Lets callers tell an oversized upload apart from other failures by the exception type the
     * future fails with.
     */
    public static class EntityTooLargeException extends Exception {
        EntityTooLargeException(String message) {
            super(message);
        }
    }
}
