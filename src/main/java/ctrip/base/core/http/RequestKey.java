/*
 * Value key made of a name and an integer code; equals and hashCode both use these two fields, and
 * a null name is allowed. The fields are public and mutable, so changing one after the key is put
 * in a hash map breaks lookup.
 */
package ctrip.base.core.http;

public class RequestKey {

    public String name;
    public int code;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RequestKey that = (RequestKey) o;

        if (code != that.code) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // For example, code 5 with a null name gives 31*5+0 = 155.
        int result = code;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
