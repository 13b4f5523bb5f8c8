// Stand-in for OkHttpFinal 2.x's RequestParams: the form fields
// (and files) of one request, in the order they were added.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    /** One field: a text value or a file. */
    static final class Part {
        final String key;
        final String value;
        final File file;

        Part(String key, String value, File file) {
            this.key = key;
            this.value = value;
            this.file = file;
        }
    }

    final List<Part> parts = new ArrayList<Part>();

    public RequestParams() {
        this(null);
    }

    public RequestParams(HttpCycleContext httpCycleContext) {
    }

    /** A null value is left out. */
    public void addFormDataPart(String key, String value) {
        if (value != null) {
            parts.add(new Part(key, value, null));
        }
    }

    public void addFormDataPart(String key, int value) {
        parts.add(new Part(key, String.valueOf(value), null));
    }

    /** The request becomes multipart; a null file is left out. */
    public void addFormDataPart(String key, File file) {
        if (file != null) {
            parts.add(new Part(key, null, file));
        }
    }

    boolean hasFiles() {
        for (Part part : parts) {
            if (part.file != null) {
                return true;
            }
        }
        return false;
    }

    /** The text fields, URL-encoded as key=value&key=value. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Part part : parts) {
            if (part.file != null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(part.key)).append('=').append(encode(part.value));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
