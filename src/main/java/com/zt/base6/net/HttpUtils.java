/*
 * Helpers shared by the HTTP clients in this package: one reads a response stream fully into
 * memory, one pulls a charset entry out of a header list, and one pushes a log record when
 * redirect following gives up. HttpsClient calls extractCharset before encoding a POST body,
 * readStream to buffer each reply, and reportRedirectError once its redirect limit is reached.
 */
package com.zt.base6.net;

import com.ixvefen.jsc.BaseService;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.NameValue;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.SYLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class HttpUtils {
    public static final String DEFAULT_CHARSET = "UTF-8";

    public HttpUtils() {
    }

    /**
     * Reads the stream in 1 KB chunks into a new in-memory buffer. A null stream gives null, while
     * an empty stream gives an empty buffer. The stream is not closed here; HttpsClient closes it
     * in its finally block.
     */
    public static ByteArrayOutputStream readStream(InputStream stream) throws IOException {
        if(stream == null) {
            return null;
        } else {
            byte[] buf = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            boolean hasValue = false;

            try {
                while(true) {
                    int r = stream.read(buf);
                    if(r <= -1) {
                        if(hasValue) {
                            bos.flush();
                        }
                        break;
                    }

                    bos.write(buf, 0, r);
                    if(r > 0) {
                        hasValue = true;
                    }
                }
            } catch (IOException e) {
                // An IOException is logged and rethrown. Any other exception is logged and
                // swallowed, so the caller gets whatever bytes were read before it.
                SYLog.error(e);
                throw e;
            } catch (Exception e) {
                SYLog.error(e);
            }

            return bos;
        }
    }

    public static String extractCharset(List<NameValue> headers) {
        if(headers != null) {
            for(int i = 0; i < headers.size(); ++i) {
                NameValue nv = headers.get(i);
                if("charset".equalsIgnoreCase(nv.getName())) {
                    headers.remove(i);
                    return nv.getValue();
                }
            }

            return "UTF-8";
        } else {
            return "UTF-8";
        }
    }

    /**
     * Builds a map holding the request URL and method, plus the names of its headers and form
     * fields, each with an empty value so their values are not reported. The map is pushed as JSON
     * under the event connect_301_302_error. A header or field named url or method replaces those
     * entries, and repeated names collapse into one key. Any failure is printed and swallowed, so
     * the caller's own exception is the one that propagates.
     */
    public static void reportRedirectError(RequestOptions options) {
        try {
            HashMap map = new HashMap();
            map.put("url", options.getUrl());
            map.put("method", options.getMethod());
            if(options.getHeaders() != null) {
                Iterator it = options.getHeaders().iterator();

                while(it.hasNext()) {
                    NameValue nameValue = (NameValue)it.next();
                    map.put(nameValue.getName(), "");
                }
            }

            if(options.getForm() != null) {
                Iterator it = options.getForm().iterator();

                while(it.hasNext()) {
                    NameValue nameValue = (NameValue)it.next();
                    map.put(nameValue.getName(), "");
                }
            }

            BaseService.getInstance().pushLog("connect_301_302_error", JsonTools.map2JsonString(map), new ZTCallbackBase<JSONObject>());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
