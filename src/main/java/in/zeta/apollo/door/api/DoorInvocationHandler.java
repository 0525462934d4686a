/*
 * Turns calls on a @DoorApi interface proxy into requests on a HandyDoor. The constructor checks
 * the interface once. It must carry a non-empty version, and each declared method must return a
 * parameterized ListenableFuture. Without a base endpoint, each declared method also needs an
 * @Endpoint parameter. Each call then reads the method's annotations and arguments to find the
 * route, body, endpoint and expected result type. It passes these, with the version, to one of two
 * HandyDoor send methods, chosen by @Post.
 */
package in.zeta.apollo.door.api;

import com.google.common.base.Preconditions;
import com.google.common.reflect.AbstractInvocationHandler;
import com.google.common.util.concurrent.ListenableFuture;
import in.zeta.apollo.door.handy.HandyDoor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class DoorInvocationHandler extends AbstractInvocationHandler {

    private final HandyDoor handyDoor;
    private final String version;

    private final String baseEndpoint;


    public <T> DoorInvocationHandler(Class<T> apiClass, HandyDoor handyDoor) {
        this.handyDoor = Preconditions.checkNotNull(handyDoor);

        Preconditions.checkNotNull(apiClass);
        Preconditions.checkArgument(apiClass.isInterface(), "apiClass must be an interface");

        // A missing annotation fails here with NullPointerException; an empty version fails below
        // with IllegalArgumentException.
        DoorApi doorApi = apiClass.getAnnotation(DoorApi.class);
        Preconditions.checkNotNull(doorApi, "apiClass must be annotated with @DoorApi");
        Preconditions.checkArgument(!doorApi.version().isEmpty(), "apiClass must have version");
        this.version = doorApi.version();
        this.baseEndpoint = doorApi.baseEndpoint();

        // Without a base endpoint, every method must take an @Endpoint parameter
        if (baseEndpoint.isEmpty()) {
            // Checks only methods declared directly on apiClass, not ones inherited from
            // superinterfaces.
            for (Method method : apiClass.getDeclaredMethods()) {
                if (getParameterAnnotation(method, Endpoint.class) == null) {
                    throw new IllegalArgumentException("apiClass should either have @BaseEndpoint or every method should have @Endpoint parameter");
                }
            }
        }

        // Check if all methods return listenable futures
        for (Method method : apiClass.getDeclaredMethods()) {
            Type type = method.getGenericReturnType();
            // The raw return class must be exactly ListenableFuture and must carry a type
            // argument, so a raw ListenableFuture or a subtype of it is rejected.
            boolean validReturnType = method.getReturnType() == ListenableFuture.class && type instanceof ParameterizedType;
            if (!validReturnType) {
                throw new IllegalArgumentException("All apiClass methods should return ListenableFuture<R>");
            }
        }
    }


    @Override
    protected Object handleInvocation(Object proxy, Method method, Object[] args) throws Throwable {
        boolean isPost = isPost(method);
        String route = getRouteName(method);
        Object body = getBody(method, args);
        String endpoint = getEndpoint(method, args);
        Type returnTypeArgument = getReturnTypeArgument(method);
        // The returned object becomes the proxy method's result, so it must fit the declared
        // ListenableFuture return type.
        return isPost ? handyDoor.sendWhenConnected(endpoint, version, route, body, returnTypeArgument)
                      : handyDoor.sendWhenAuthenticatedAsType(endpoint, version, route, body, returnTypeArgument);
    }

    private static boolean isPost(Method method) {
        return method.getAnnotation(Post.class) != null;
    }

    // The body is the first parameter without any annotation
    private static Object getBody(Method method, Object[] args) {
        // Annotation rows line up with args by position. For m(@Endpoint String e, Req r) the body
        // is r. If every parameter is annotated, or there are none, the body is null.
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < parameterAnnotations.length; i++) {
            if (parameterAnnotations[i].length == 0) {
                return args[i];
            }
        }
        return null;
    }

    private static String getRouteName(Method method) {
        Route route = method.getAnnotation(Route.class);
        // An empty @Route name counts as absent, so @Route(name = "") on a method named fetch
        // sends route fetch.
        return route != null && !route.name().isEmpty() ?
                route.name() : method.getName();
    }

    private static Type getReturnTypeArgument(Method method) throws IllegalStateException {
        ParameterizedType parameterizedType = (ParameterizedType) method.getGenericReturnType();
        // For ListenableFuture<List<String>> this yields List<String> with its generics intact;
        // index 0 exists because the constructor required a parameterized return type.
        return parameterizedType.getActualTypeArguments()[0];
    }

    private String getEndpoint(Method method, Object[] args) {
        String endpoint = (String) getAnnotatedArgument(method, Endpoint.class, args);
        // A null @Endpoint argument, or no such parameter, falls back to baseEndpoint, which may
        // be empty; a non-String argument throws ClassCastException.
        return endpoint == null ? this.baseEndpoint : endpoint;
    }

    private static <T extends Annotation> T getParameterAnnotation(Method method, Class<T> annotationType) {
        Annotation[][] annotations = method.getParameterAnnotations();
        for (Annotation[] row : annotations) {
            for (Annotation annotation : row) {
                if (annotation.annotationType() == annotationType) {
                    //noinspection unchecked
                    return (T) annotation;
                }
            }
        }
        return null;
    }

    private static Object getAnnotatedArgument(Method method, Class<? extends Annotation> annotationType, Object[] args) {
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation.annotationType() == annotationType) {
                    return args[i];
                }
            }
        }
        return null;
    }
}
