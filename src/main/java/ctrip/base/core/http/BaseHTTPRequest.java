package ctrip.base.core.http;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An SOA HTTP request: the subclass names the service path and its instance fields are the
 * request parameters. POST over http by default, text in UTF-8.
 */
public abstract class BaseHTTPRequest {

    public enum Method {
        GET, POST, MULTIPART_POST
    }

    private transient String url;
    private transient boolean https;
    private transient int timeout = 15000;
    private transient String encoding = "UTF-8";
    private transient Method method = Method.POST;

    /**
     * The service path after the SOA host, e.g. "10209/LoginValidate.json".
     */
    public abstract String getPath();

    /**
     * A full url set here is used as it is; empty means host of the environment + path.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHttps() {
        return https;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getEncoding() {
        return encoding;
    }

    public Method getMethod() {
        return method;
    }

    /**
     * The subclasses' instance fields (not static, not transient) by name, the subclass's own
     * fields last.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new LinkedHashMap<>();
        addFields(getClass(), params);
        return params;
    }

    private void addFields(Class<?> clazz, Map<String, Object> params) {
        if (clazz == null || clazz == BaseHTTPRequest.class) {
            return;
        }
        addFields(clazz.getSuperclass(), params);
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            try {
                field.setAccessible(true);
                params.put(field.getName(), field.get(this));
            } catch (IllegalAccessException ignored) {
            }
        }
    }
}
