/*
 * Query model holding passenger flags and a list of ListSegment routes; each segment carries
 * departure and arrival codes, city and airport names, and a departure date. The passenger flags
 * are Strings rather than booleans, and neither class here implements Serializable. Each accessor
 * first asks PatchDispatcher for a redirect under a number unique within its class. When one
 * exists, it forwards its argument or returns the dispatcher's result instead of using the field.
 */
package com.zt.flight.inland.model;

import hotfix.patch.redirect.PatchDispatcher;

import java.util.List;

public class FlightListQuery {

    /**
     * 是否含有儿童
     */
    private String hasChild;

    /**
     * Redirect numbers follow the accessors rather than field order: hasBaby takes 3 and 4,
     * student 5 and 6, segments 7 and 8, and hasChild at the bottom 1 and 2; each getter takes the
     * odd number and its setter the next even one.
     */
    public String getHasBaby() {
        if (PatchDispatcher.getRedirect("", 3) != null) {
            // The dispatcher's result is cast to String, so a redirect must return a String or
            // null here.
            return (String) PatchDispatcher.getRedirect("", 3).dispatch(3, new Object[0], this);
        }
        return hasBaby;
    }

    public void setHasBaby(String hasBaby) {
        if (PatchDispatcher.getRedirect("", 4) != null) {
            PatchDispatcher.getRedirect("", 4).dispatch(4, new Object[]{hasBaby}, this);
            return;
        }
        this.hasBaby = hasBaby;
    }

    public String getStudent() {
        if (PatchDispatcher.getRedirect("", 5) != null) {
            return (String) PatchDispatcher.getRedirect("", 5).dispatch(5, new Object[0], this);
        }
        return student;
    }

    public void setStudent(String student) {
        if (PatchDispatcher.getRedirect("", 6) != null) {
            PatchDispatcher.getRedirect("", 6).dispatch(6, new Object[]{student}, this);
            return;
        }
        this.student = student;
    }

    /**
     * 是否含有婴儿
     */
    private String hasBaby;

    /**
     * Returns the stored list itself, so changes made through it alter this query.
     */
    public List<ListSegment> getSegments() {
        if (PatchDispatcher.getRedirect("", 7) != null) {
            return (List) PatchDispatcher.getRedirect("", 7).dispatch(7, new Object[0], this);
        }
        return segments;
    }

    public void setSegments(List<ListSegment> segments) {
        if (PatchDispatcher.getRedirect("", 8) != null) {
            PatchDispatcher.getRedirect("", 8).dispatch(8, new Object[]{segments}, this);
            return;
        }
        this.segments = segments;
    }

    /**
     * 是否学生
     */
    private String student;

    /**
     * Declared after its accessors, as hasBaby and student are; Java allows fields anywhere in the
     * class body.
     */
    private List<ListSegment> segments;

    public String getHasChild() {
        if (PatchDispatcher.getRedirect("", 1) != null) {
            return (String) PatchDispatcher.getRedirect("", 1).dispatch(1, new Object[0], this);
        }
        return hasChild;
    }

    /**
     * Stores the string as given; no conversion to a boolean and no check of allowed values
     * happens here.
     */
    public void setHasChild(String hasChild) {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            PatchDispatcher.getRedirect("", 2).dispatch(2, new Object[]{hasChild}, this);
            return;
        }
        this.hasChild = hasChild;
    }

    /**
     * Being static nested, segments can be built without a FlightListQuery instance; this class
     * has no Serializable marker either.
     */
    public static class ListSegment {

        private String dptCode;
        private String dptCityName;
        private String arrCode;
        private String arrCityName;
        private String fromAirportName;
        private String toAirportName;
        private String dptDate;

        /**
         * Numbers here form their own sequence: the departure code, city, from-airport and date
         * take 1 to 8, and the arrival fields take 9 to 14, whatever their order in the file.
         */
        public String getDptCode() {
            if (PatchDispatcher.getRedirect("", 1) != null) {
                return (String) PatchDispatcher.getRedirect("", 1).dispatch(1, new Object[0], this);
            }
            return dptCode;
        }

        public void setDptCode(String dptCode) {
            if (PatchDispatcher.getRedirect("", 2) != null) {
                PatchDispatcher.getRedirect("", 2).dispatch(2, new Object[]{dptCode}, this);
                return;
            }
            this.dptCode = dptCode;
        }

        public String getDptCityName() {
            if (PatchDispatcher.getRedirect("", 3) != null) {
                return (String) PatchDispatcher.getRedirect("", 3).dispatch(3, new Object[0], this);
            }
            return dptCityName;
        }

        public void setDptCityName(String dptCityName) {
            if (PatchDispatcher.getRedirect("", 4) != null) {
                PatchDispatcher.getRedirect("", 4).dispatch(4, new Object[]{dptCityName}, this);
                return;
            }
            this.dptCityName = dptCityName;
        }

        public String getArrCode() {
            if (PatchDispatcher.getRedirect("", 9) != null) {
                return (String) PatchDispatcher.getRedirect("", 9).dispatch(9, new Object[0], this);
            }
            return arrCode;
        }

        public void setArrCode(String arrCode) {
            if (PatchDispatcher.getRedirect("", 10) != null) {
                PatchDispatcher.getRedirect("", 10).dispatch(10, new Object[]{arrCode}, this);
                return;
            }
            this.arrCode = arrCode;
        }

        public String getArrCityName() {
            if (PatchDispatcher.getRedirect("", 11) != null) {
                return (String) PatchDispatcher.getRedirect("", 11).dispatch(11, new Object[0], this);
            }
            return arrCityName;
        }

        public void setArrCityName(String arrCityName) {
            if (PatchDispatcher.getRedirect("", 12) != null) {
                PatchDispatcher.getRedirect("", 12).dispatch(12, new Object[]{arrCityName}, this);
                return;
            }
            this.arrCityName = arrCityName;
        }

        /**
         * The departure-side airport name, so its redirect numbers 5 and 6 fall in the departure
         * run even though it sits after the arrival accessors.
         */
        public String getFromAirportName() {
            if (PatchDispatcher.getRedirect("", 5) != null) {
                return (String) PatchDispatcher.getRedirect("", 5).dispatch(5, new Object[0], this);
            }
            return fromAirportName;
        }

        public void setFromAirportName(String fromAirportName) {
            if (PatchDispatcher.getRedirect("", 6) != null) {
                PatchDispatcher.getRedirect("", 6).dispatch(6, new Object[]{fromAirportName}, this);
                return;
            }
            this.fromAirportName = fromAirportName;
        }

        public String getToAirportName() {
            if (PatchDispatcher.getRedirect("", 13) != null) {
                return (String) PatchDispatcher.getRedirect("", 13).dispatch(13, new Object[0], this);
            }
            return toAirportName;
        }

        public void setToAirportName(String toAirportName) {
            if (PatchDispatcher.getRedirect("", 14) != null) {
                PatchDispatcher.getRedirect("", 14).dispatch(14, new Object[]{toAirportName}, this);
                return;
            }
            this.toAirportName = toAirportName;
        }

        public String getDptDate() {
            if (PatchDispatcher.getRedirect("", 7) != null) {
                return (String) PatchDispatcher.getRedirect("", 7).dispatch(7, new Object[0], this);
            }
            return dptDate;
        }

        /**
         * dptDate is held as an unparsed String; nothing here checks its format.
         */
        public void setDptDate(String dptDate) {
            if (PatchDispatcher.getRedirect("", 8) != null) {
                PatchDispatcher.getRedirect("", 8).dispatch(8, new Object[]{dptDate}, this);
                return;
            }
            this.dptDate = dptDate;
        }
    }

}
