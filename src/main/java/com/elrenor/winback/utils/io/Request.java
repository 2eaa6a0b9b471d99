/*
 * Holds a request's url, header fields and body in final fields set once by the constructor.
 * equals and hashCode both use all three fields and treat null the same way, so two requests built
 * from equal parts compare and hash alike.
 */
package com.elrenor.winback.utils.io;

import com.elrenor.winback.utils.lang.EmptyUtils;

import java.util.Collection;
import java.util.Map;

public class Request {
    public final String url;
    public final Map<String, String> headerFields;
    public final Object body;

    public Request(String url, Map<String, String> headerFields, Object body) {
        this.url = url;
        this.headerFields = headerFields;
        this.body = body;
    }

    public boolean hasBody() {
        if (body == null) return false;
        // A Map body counts only if it has entries. Any other non-null body is cast to Collection
        // and counts only if it has elements, so an empty list gives false.
        return body instanceof Map ?
                EmptyUtils.isNotEmpty((Map) body) : EmptyUtils.isNotEmpty((Collection) body);
    }

    @Override
    public String toString() {
        return "Request{" +
                "url='" + url + '\'' +
                ", headerFields=" + headerFields +
                ", body=" + body +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Request request = (Request) o;

        if (body != null ? !body.equals(request.body) : request.body != null) return false;
        if (headerFields != null ? !headerFields.equals(request.headerFields) : request.headerFields != null)
            return false;
        if (url != null ? !url.equals(request.url) : request.url != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Fields are combined with the multiplier 31, and a null field adds 0.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (headerFields != null ? headerFields.hashCode() : 0);
        result = 31 * result + (body != null ? body.hashCode() : 0);
        return result;
    }

}
