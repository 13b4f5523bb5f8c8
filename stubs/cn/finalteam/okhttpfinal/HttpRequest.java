// Stand-in for OkHttpFinal 2.x's HttpRequest, over HttpURLConnection: get (params as query),
// post (form, multipart when a file was added).
// onStart runs at once on the caller's thread; the request runs on a background thread; then
// onSuccess(T) or onFailure(code, msg), and always onFinish, are posted to the main looper.
// Failure codes: the HTTP status for a non-2xx answer, 1001 empty body, 1002 body not parsable into
// T, 1003 no answer (I/O error), 1004 timeout.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Requests here cannot be cancelled, because the HttpCycleContext given to RequestParams is not
 * used, so callbacks still arrive after the screen that made the request is gone; OkHttpFinal
 * instead cancels a screen's requests by that context's task key. Only get and post exist here,
 * without the put and delete of OkHttpFinal's HttpRequest.
 */
public final class HttpRequest {

    private static final int TIMEOUT_MILLIS = 30000;
    private static final String BOUNDARY = "----cnaaBoundary7MA4YWxkTrZu0gW";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "http-request");
            t.setDaemon(true);
            return t;
        }
    });

    public static void get(String url, BaseHttpRequestCallback<?> callback) {
        get(url, null, callback);
    }

    public static void get(String url, RequestParams params, BaseHttpRequestCallback<?> callback) {
        if (params != null && !params.parts.isEmpty()) {
            url = url + (url.indexOf('?') < 0 ? '?' : '&') + params;
        }
        execute("GET", url, null, callback);
    }

    public static void post(String url, RequestParams params, BaseHttpRequestCallback<?> callback) {
        execute("POST", url, params != null ? params : new RequestParams(), callback);
    }

    private static void execute(final String method, final String url, final RequestParams params, final BaseHttpRequestCallback<?> callback) {
        callback.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Outcome outcome = call(method, url, params, callback.type);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(callback, outcome);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(BaseHttpRequestCallback<T> callback, Outcome outcome) {
        try {
            if (outcome.errorCode == 0) {
                callback.onSuccess((T) outcome.result);
            } else {
                callback.onFailure(outcome.errorCode, outcome.message);
            }
        } finally {
            callback.onFinish();
        }
    }

    /** What a request came to: a parsed result, or an error code and message. */
    private static final class Outcome {
        final Object result;
        final int errorCode;
        final String message;

        Outcome(Object result, int errorCode, String message) {
            this.result = result;
            this.errorCode = errorCode;
            this.message = message;
        }
    }

    private static Outcome call(String method, String url, RequestParams params, Type type) {
        String body;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setRequestMethod(method);
            if (params != null) {
                writeBody(conn, params);
            }
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                return new Outcome(null, status, conn.getResponseMessage());
            }
            body = read(conn.getInputStream());
        } catch (SocketTimeoutException e) {
            return new Outcome(null, 1004, "network error time out");
        } catch (IOException e) {
            return new Outcome(null, 1003, "http exception");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (body.trim().length() == 0) {
            return new Outcome(null, 1001, "result empty");
        }
        if (type == String.class) {
            return new Outcome(body, 0, null);
        }
        Object result;
        try {
            result = JSON.parseObject(body, type);
        } catch (RuntimeException e) {
            result = null;
        }
        if (result == null) {
            return new Outcome(null, 1002, "json exception");
        }
        return new Outcome(result, 0, null);
    }

    private static void writeBody(HttpURLConnection conn, RequestParams params) throws IOException {
        conn.setDoOutput(true);
        if (!params.hasFiles()) {
            byte[] form = params.toString().getBytes("UTF-8");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(form.length);
            OutputStream out = conn.getOutputStream();
            out.write(form);
            out.close();
            return;
        }
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        conn.setChunkedStreamingMode(0);
        OutputStream out = conn.getOutputStream();
        for (RequestParams.Part part : params.parts) {
            StringBuilder head = new StringBuilder();
            head.append("--").append(BOUNDARY).append("\r\n");
            head.append("Content-Disposition: form-data; name=\"").append(part.key).append('"');
            if (part.file == null) {
                head.append("\r\n\r\n").append(part.value).append("\r\n");
                out.write(head.toString().getBytes("UTF-8"));
                continue;
            }
            File file = part.file;
            String contentType = URLConnection.guessContentTypeFromName(file.getName());
            head.append("; filename=\"").append(file.getName()).append("\"\r\n");
            head.append("Content-Type: ").append(contentType != null ? contentType : "application/octet-stream");
            head.append("\r\n\r\n");
            out.write(head.toString().getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            copy(in, bytes);
        } finally {
            in.close();
        }
        return bytes.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
