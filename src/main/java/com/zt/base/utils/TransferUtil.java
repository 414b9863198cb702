/*
 * Holds one pending traffic-model-and-seat pair for a transfer booking in a process-wide static
 * map. putMergeBook replaces both entries, isMergeBook reports whether both are set, getMergeBook
 * returns them as a BookSrc, and clearMergeBook drops them. Reading does not remove the pair.
 */
package com.zt.base.utils;

import com.zt.base.model.train6.Seat;
import com.zt.base.model.tranfer.TrafficModel;

import java.util.HashMap;
import java.util.Map;

public class TransferUtil {

    private static final Map<String, Object> sTransferCache = new HashMap<>();

    public static final String TAG = "Transfer-Util";

    public static final String KEY_MERGE_BOOK_TRAFFIC = "Transfer_Auto_Book_Traffic";
    public static final String KEY_MERGE_BOOK_SEAT = "Transfer_Auto_Book_Seat";

    public static boolean isMergeBook() {
        return sTransferCache.get(KEY_MERGE_BOOK_SEAT) != null && sTransferCache.get(KEY_MERGE_BOOK_TRAFFIC) != null;
    }

    public static void clearMergeBook() {
        sTransferCache.remove(KEY_MERGE_BOOK_SEAT);
        sTransferCache.remove(KEY_MERGE_BOOK_TRAFFIC);
    }

    /**
     * Clearing first means a new call never leaves a value from an earlier pair behind. Null
     * arguments are stored as given, and isMergeBook then reports false.
     */
    public static void putMergeBook(TrafficModel trafficModel, Seat seat) {
        clearMergeBook();
        sTransferCache.put(KEY_MERGE_BOOK_TRAFFIC, trafficModel);
        sTransferCache.put(KEY_MERGE_BOOK_SEAT, seat);
    }

    public static BookSrc getMergeBook() {
        TrafficModel trafficModel = null;
        Seat seat = null;
        try {
            Object object = sTransferCache.get(KEY_MERGE_BOOK_TRAFFIC);
            // The type checks make a wrongly typed entry read as absent. The result is null unless
            // both values have the expected types; any exception is logged and also yields null.
            trafficModel = object instanceof TrafficModel ? (TrafficModel) object : null;
            object = sTransferCache.get(KEY_MERGE_BOOK_SEAT);
            seat = object instanceof Seat ? (Seat) object : null;
            BookSrc bookSrc = trafficModel == null || seat == null ? null : new BookSrc(trafficModel, seat);
            return bookSrc;
        } catch (Exception e) {
            SYLog.error(TAG, e);
        }
        return null;
    }


    public static class BookSrc {

        public final TrafficModel trafficModel;
        public final Seat seat;

        /**
         * Private, so instances come only from getMergeBook.
         */
        private BookSrc(TrafficModel trafficModel, Seat seat) {
            this.trafficModel = trafficModel;
            this.seat = seat;
        }
    }

}
