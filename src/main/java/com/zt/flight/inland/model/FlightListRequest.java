/*
 * Serializable request model with cache, source and version numbers, a business flag, passenger
 * flags, a list of FlightRequestSegment entries and a list of key-value Extension entries. Fields
 * default to 0, false or null until their setters run. Each accessor first asks PatchDispatcher
 * for a redirect under a number unique within the class. Int arguments are boxed as Integer and
 * boolean arguments are passed as a Byte of 1 or 0, while getters cast the dispatcher's result to
 * Integer, Boolean or List.
 */
package com.zt.flight.inland.model;

import hotfix.patch.redirect.PatchDispatcher;

import java.io.Serializable;
import java.util.List;

public class FlightListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private int cacheUsage;
    //是否拉取企业信息
    private boolean business;
    private int version;
    //扩展
    private List<Extension> extension;

    public int getCacheUsage() {
        if (PatchDispatcher.getRedirect("", 7) != null) {
            // Unboxing the dispatcher's Integer means a null result would throw
            // NullPointerException.
            return (Integer) PatchDispatcher.getRedirect("", 7).dispatch(7, new Object[0], this);
        }
        return cacheUsage;
    }

    public void setCacheUsage(int cacheUsage) {
        if (PatchDispatcher.getRedirect("", 8) != null) {
            PatchDispatcher.getRedirect("", 8).dispatch(8, new Object[]{new Integer(cacheUsage)}, this);
            return;
        }
        this.cacheUsage = cacheUsage;
    }

    public List<Extension> getExtension() {
        // Redirect numbers follow no field order: extension uses 1 and 2, version 3 and 4, source
        // 5 and 6, cacheUsage 7 and 8, and then business through student take 9 to 18.
        if (PatchDispatcher.getRedirect("", 1) != null) {
            return (List) PatchDispatcher.getRedirect("", 1).dispatch(1, new Object[0], this);
        }
        return extension;
    }

    public void setExtension(List<Extension> extension) {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            PatchDispatcher.getRedirect("", 2).dispatch(2, new Object[]{extension}, this);
            return;
        }
        this.extension = extension;
    }

    /**
     * Declared among the accessors, as are the passenger flags below; placement has no effect on
     * behaviour.
     */
    private int source;
    //呈现多行程
    private List<FlightRequestSegment> segments;

    public int getSource() {
        if (PatchDispatcher.getRedirect("", 5) != null) {
            return (Integer) PatchDispatcher.getRedirect("", 5).dispatch(5, new Object[0], this);
        }
        return source;
    }

    public void setSource(int source) {
        if (PatchDispatcher.getRedirect("", 6) != null) {
            PatchDispatcher.getRedirect("", 6).dispatch(6, new Object[]{new Integer(source)}, this);
            return;
        }
        this.source = source;
    }

    public int getVersion() {
        if (PatchDispatcher.getRedirect("", 3) != null) {
            return (Integer) PatchDispatcher.getRedirect("", 3).dispatch(3, new Object[0], this);
        }
        return version;
    }

    public void setVersion(int version) {
        if (PatchDispatcher.getRedirect("", 4) != null) {
            PatchDispatcher.getRedirect("", 4).dispatch(4, new Object[]{new Integer(version)}, this);
            return;
        }
        this.version = version;
    }

    /**
     * 该行程是否含有儿童
     */
    private boolean hasChild;
    /**
     * 该行程是否含有婴儿
     */
    private boolean hasBaby;
    /**
     * 是否学生
     */
    private boolean student;

    public boolean isBusiness() {
        if (PatchDispatcher.getRedirect("", 9) != null) {
            return (Boolean) PatchDispatcher.getRedirect("", 9).dispatch(9, new Object[0], this);
        }
        return business;
    }

    public void setBusiness(boolean business) {
        if (PatchDispatcher.getRedirect("", 10) != null) {
            // The boolean travels as a Byte, with true as 1 and false as 0, so a redirect target
            // must read a Byte rather than a Boolean, while the getter still expects a Boolean
            // back.
            PatchDispatcher.getRedirect("", 10).dispatch(10, new Object[]{new Byte(business ? (byte) 1 : 0)}, this);
            return;
        }
        this.business = business;
    }

    public boolean isHasChild() {
        if (PatchDispatcher.getRedirect("", 11) != null) {
            return (Boolean) PatchDispatcher.getRedirect("", 11).dispatch(11, new Object[0], this);
        }
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        if (PatchDispatcher.getRedirect("", 12) != null) {
            PatchDispatcher.getRedirect("", 12).dispatch(12, new Object[]{new Byte(hasChild ? (byte) 1 : 0)}, this);
            return;
        }
        this.hasChild = hasChild;
    }

    public boolean isHasBaby() {
        if (PatchDispatcher.getRedirect("", 13) != null) {
            return (Boolean) PatchDispatcher.getRedirect("", 13).dispatch(13, new Object[0], this);
        }
        return hasBaby;
    }

    public void setHasBaby(boolean hasBaby) {
        if (PatchDispatcher.getRedirect("", 14) != null) {
            PatchDispatcher.getRedirect("", 14).dispatch(14, new Object[]{new Byte(hasBaby ? (byte) 1 : 0)}, this);
            return;
        }
        this.hasBaby = hasBaby;
    }

    public List<FlightRequestSegment> getSegments() {
        if (PatchDispatcher.getRedirect("", 15) != null) {
            return (List) PatchDispatcher.getRedirect("", 15).dispatch(15, new Object[0], this);
        }
        return segments;
    }

    public void setSegments(List<FlightRequestSegment> segments) {
        if (PatchDispatcher.getRedirect("", 16) != null) {
            PatchDispatcher.getRedirect("", 16).dispatch(16, new Object[]{segments}, this);
            return;
        }
        this.segments = segments;
    }

    public boolean isStudent() {
        if (PatchDispatcher.getRedirect("", 17) != null) {
            return (Boolean) PatchDispatcher.getRedirect("", 17).dispatch(17, new Object[0], this);
        }
        return student;
    }

    public void setStudent(boolean student) {
        if (PatchDispatcher.getRedirect("", 18) != null) {
            PatchDispatcher.getRedirect("", 18).dispatch(18, new Object[]{new Byte(student ? (byte) 1 : 0)}, this);
            return;
        }
        this.student = student;
    }

    /**
     * Elements of the extension list must be Serializable for the request to serialize through
     * ObjectOutputStream, which this class provides together with a fixed serialVersionUID.
     */
    public static class Extension implements Serializable{
        private static final long serialVersionUID = 1L;

        public String key;
        public String value;

        /**
         * Leaves key and value null; the public fields can be assigned afterwards.
         */
        public Extension(){
        }

        /**
         * Stores both strings as given, with no null or empty check.
         */
        public Extension(String k, String v) {
            key = k;
            value = v;
        }
    }
}
