// Stand-in for DSBridge (wendu.dsbridge), not served by any registry: a WebView that keeps JavaScript objects by namespace
// and calls their @JavascriptInterface methods by "namespace.method" as the page would: a method taking (arg) answers with
// its return value, one taking (arg, CompletionHandler) answers through the handler.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONTokener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registers object under namespace; its methods are then called as "namespace.method" ("method" for null/""). */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    /**
     * Calls a registered method as the page would. argsJson is the argument as the page sends it (JSON, or plain text).
     * Returns the method's return value, or for an asynchronous method the value it completed with before returning
     * (null while it is still pending).
     */
    public Object callJsObjectMethod(String name, String argsJson) {
        final Object[] result = new Object[1];
        Object returned = callJsObjectMethod(name, argsJson, new CompletionHandler<Object>() {
            @Override
            public void complete(Object retValue) {
                result[0] = retValue;
            }

            @Override
            public void complete() {
            }

            @Override
            public void setProgressData(Object value) {
                result[0] = value;
            }
        });
        return returned != null ? returned : result[0];
    }

    /**
     * Calls a registered method as the page would; an asynchronous method's results go to onResult whenever it
     * completes. Returns the return value of a synchronous method (null for an asynchronous one).
     */
    public Object callJsObjectMethod(String name, String argsJson, CompletionHandler<Object> onResult) {
        String namespace = "";
        String methodName = name;
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            namespace = name.substring(0, dot);
            methodName = name.substring(dot + 1);
        }
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        if (target == null) {
            throw new IllegalArgumentException("No JavaScript object registered under namespace \"" + namespace + "\"");
        }
        Object arg = parseArg(argsJson);
        Method async = null;
        Method sync = null;
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || !method.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            if (types.length == 2 && types[1] == CompletionHandler.class) {
                async = method;
            } else if (types.length == 1) {
                sync = method;
            }
        }
        try {
            if (async != null) {
                async.setAccessible(true);
                async.invoke(target, convert(arg, async.getParameterTypes()[0]), onResult);
                return null;
            }
            if (sync != null) {
                sync.setAccessible(true);
                return sync.invoke(target, convert(arg, sync.getParameterTypes()[0]));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
        throw new IllegalArgumentException("No @JavascriptInterface method " + name);
    }

    private static Object parseArg(String argsJson) {
        if (argsJson == null) {
            return null;
        }
        try {
            return new JSONTokener(argsJson).nextValue();
        } catch (JSONException e) {
            return argsJson;
        }
    }

    private static Object convert(Object arg, Class<?> type) {
        if (type == String.class && arg != null && !(arg instanceof String)) {
            return arg.toString();
        }
        return arg;
    }
}
