// Stand-in for OkHttpFinal 2.x's BaseHttpRequestCallback<T>.
// T is read from the subclass' generic superclass; the response body is parsed into it with
// fastjson (String gets the body as it is). HttpRequest calls these on the main thread.
package cn.finalteam.okhttpfinal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseHttpRequestCallback<T> {

    final Type type;

    public BaseHttpRequestCallback() {
        type = resultType(getClass());
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    private static Type resultType(Class<?> cls) {
        while (cls.getSuperclass() != BaseHttpRequestCallback.class) {
            cls = cls.getSuperclass();
        }
        Type superType = cls.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (argument instanceof Class || argument instanceof ParameterizedType) {
                return argument;
            }
        }
        return String.class;
    }
}
