/*
 * Holds static checks that prepare and validate flight passengers before booking.
 * normalizePassengerTypes and filterByCardType clean the caller's list in place. They drop null
 * entries, recompute adult, child or infant ticket type strings from birth dates, and remove
 * document types not allowed by the card-type lists in ZTConfig. validatePassengers and
 * getDuplicateNameError return a message string that is empty on success. checkTicketCount and
 * checkSalePolicy return a TZError whose code marks pass, block or warning. Several of these
 * methods sort or shrink the list they receive, and the counting checks read the ticket type
 * strings that normalization writes.
 */
package com.zt.flight.booking;

import android.content.Context;
import android.text.TextUtils;

import com.zt.base.business.TZError;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.Note;
import com.zt.base.model.PassengerModel;
import com.zt.base.utils.CountryUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;
import com.zt.flight.comparator.PassengerTypeComparator;

import global.zt.flight.model.FlightPolicy;
import global.zt.flight.model.GlobalFlightPrice;
import global.zt.flight.model.GlobalFlightQuery;
import global.zt.flight.model.GlobalSalePolicyLimit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PassengerValidator {

    // ─── 乘客类型归一化 ───

    public static List<PassengerModel> normalizePassengerTypes(List<PassengerModel> passengers,
            String departDate) {
        // Removes null entries in place, so the caller's list shrinks and must support
        // Iterator.remove; the same list object is returned.
        Iterator<PassengerModel> it = passengers.iterator();
        while (it.hasNext()) {
            PassengerModel p = it.next();
            if (p == null) {
                it.remove();
                continue;
            }
            // The previously stored passenger type is kept as the ticket type before the
            // birth-based recalculation below may overwrite it.
            p.setTicketType(p.getPassengerType());
            // For the ID card and household register document types, the birth date is read from
            // the document number instead of any stored value.
            if (StringUtil.strIsNotEmpty(p.getPassportType())
                    && (p.getPassportType().equals("身份证") || p.getPassportType().equals("户口簿"))) {
                p.setPassengerBirth(PubFun.GetBirthByCardID(p.getPassportCode()));
            }
            if (StringUtil.strIsNotEmpty(p.getPassengerBirth())) {
                // Maps the age class on the departure date to a ticket type: 0 gives the adult
                // string, 1 the child string and 2 the infant string. -1 and any other result
                // clear the type to an empty string. Passengers with no birth date keep their
                // existing type.
                switch (PubFun.getPassengerTypeByDate(p.getPassengerBirth(), departDate)) {
                    case -1:
                        p.setPassengerType("");
                        break;
                    case 0:
                        p.setPassengerType("成人票");
                        break;
                    case 1:
                        p.setPassengerType("儿童票");
                        break;
                    case 2:
                        p.setPassengerType("婴儿票");
                        break;
                    default:
                        p.setPassengerType("");
                        break;
                }
            }
        }
        return passengers;
    }

    // ─── 卡证类型过滤 ───

    public static List<PassengerModel> filterByCardType(List<PassengerModel> passengers,
            ArrayList<Integer> allowedCardTypes, boolean isGlobal) {
        // Uses the same in-place removal as normalization: null entries and passengers whose
        // document type fails isCardTypeAllowed are dropped from the caller's list.
        Iterator<PassengerModel> it = passengers.iterator();
        while (it.hasNext()) {
            PassengerModel p = it.next();
            if (p == null) {
                it.remove();
                continue;
            }
            if (!isCardTypeAllowed(p.getPassportType(), allowedCardTypes, isGlobal)) {
                it.remove();
            }
        }
        return passengers;
    }

    // ─── 姓名重复检测 ───

    public static boolean hasDuplicateName(List<PassengerModel> passengers) {
        boolean hasDup = false;
        // Each key maps to the 1-based positions where it appears, joined by commas, and a value
        // containing a comma means the key occurred at least twice. For example, names A, B, A
        // give A -> "1,3", so the result is true. Elements must be non-null.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < passengers.size(); i++) {
            String key;
            if (StringUtil.strIsNotEmpty(passengers.get(i).getPassengerName())) {
                key = passengers.get(i).getPassengerName();
            } else {
                // Passengers without a Chinese name are keyed by English first name, a slash, then
                // English last name.
                key = passengers.get(i).getPassengerENFirstName() + "/" + passengers.get(i).getPassengerENLastName();
            }
            String existing = map.get(key);
            if (existing != null) {
                map.put(key, existing + "," + (i + 1));
            } else {
                map.put(key, "" + (i + 1));
            }
        }
        for (String key : map.keySet()) {
            if (map.get(key).indexOf(",") != -1) {
                hasDup = true;
                break;
            }
        }
        return hasDup;
    }

    public static boolean hasDuplicateEnglishName(List<PassengerModel> passengers) {
        boolean hasDup = false;
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < passengers.size(); i++) {
            // The English name is used as the key unchanged; HashMap accepts a null key, so two
            // passengers without an English name count as a duplicate.
            String key = passengers.get(i).getEnglishName();
            String existing = map.get(key);
            if (existing != null) {
                map.put(key, existing + "," + (i + 1));
            } else {
                map.put(key, "" + (i + 1));
            }
        }
        for (String key : map.keySet()) {
            if (map.get(key).indexOf(",") != -1) {
                hasDup = true;
                break;
            }
        }
        return hasDup;
    }

    public static boolean hasDuplicatePassportCode(List<PassengerModel> passengers) {
        boolean hasDup = false;
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < passengers.size(); i++) {
            String key;
            if (StringUtil.strIsNotEmpty(passengers.get(i).getPassportCode())) {
                key = passengers.get(i).getPassportCode();
            } else {
                // Null and empty passport codes all share the empty key, so two passengers lacking
                // a code are reported as duplicates.
                key = "";
            }
            String existing = map.get(key);
            if (existing != null) {
                map.put(key, existing + "," + (i + 1));
            } else {
                map.put(key, "" + (i + 1));
            }
        }
        for (String key : map.keySet()) {
            if (map.get(key).indexOf(",") != -1) {
                hasDup = true;
                break;
            }
        }
        return hasDup;
    }

    // ─── 卡证类型判断 ───

    public static boolean isCardTypeAllowed(String cardType, ArrayList<Integer> allowedCardTypes,
            boolean isGlobal) {
        // Looks the document name up in the domestic or global card-type note list from config; a
        // name missing from that list is never allowed.
        Note card = (isGlobal ? ZTConfig.getNoteList("globalFlightCardTypes")
                : ZTConfig.getNoteList("flightCardTypes")).getByName(cardType);
        if (card == null) {
            return false;
        }
        // A null or empty allow-list permits every document type found in the config list;
        // otherwise the note's integer code must appear in the list.
        return allowedCardTypes == null || allowedCardTypes.size() == 0
                || allowedCardTypes.contains(card.getInt().intValue());
    }

    public static int getCardTypeCode(String cardType, boolean isGlobal) {
        Note card = (isGlobal ? ZTConfig.getNoteList("globalFlightCardTypes")
                : ZTConfig.getNoteList("flightCardTypes")).getByName(cardType);
        // Returns 0 when the name is not in the configured list.
        return card == null ? 0 : card.getInt();
    }

    // ─── 年龄校验 ───

    public static boolean isAgeOutOfRange(String birth, String departDate, String ageRangeStr) {
        // An empty range string means there is no age restriction, so the age is never out of
        // range.
        if (StringUtil.strIsEmpty(ageRangeStr)) return false;
        int age = PubFun.getPassengerAgeByDate(birth, departDate);
        // The range string holds comma-separated, inclusive min-max pairs. With "2-11,60-80", age
        // 65 matches the second pair and returns false, while age 30 matches none and returns
        // true. An entry lacking "-" or with non-numeric bounds throws.
        String[] ageRanges = ageRangeStr.split(",");
        for (int i = 0; i < ageRanges.length; i++) {
            int min = Integer.parseInt(ageRanges[i].split("-")[0]);
            int max = Integer.parseInt(ageRanges[i].split("-")[1]);
            if (age >= min && age <= max) {
                return false;
            }
        }
        return true;
    }

    // ─── 综合乘客验证 ───

    /**
     * 验证乘客列表，返回空字符串表示通过，否则返回错误信息
     */
    public static String validatePassengers(List<PassengerModel> passengers, int maxSelectSize) {
        // The checks run in sequence and each failing one overwrites verify. The returned message
        // is therefore the last check that failed, and an empty string means every check passed.
        String verify = "";
        if (PubFun.isEmpty(passengers)) {
            verify = "请选择乘客";
        }
        if (passengers.size() > maxSelectSize) {
            verify = String.format("座席不足，最多只能选择%s位乘客", maxSelectSize);
        }

        // 幼儿婴儿必须跟成人一起
        Collections.sort(passengers, new PassengerTypeComparator());
        // Only adult and infant tickets are counted; child tickets count toward neither, so a list
        // of only children has zero adults and fails the check below.
        int baby = 0, adult = 0;
        for (int i = 0; i < passengers.size(); i++) {
            PassengerModel p = passengers.get(i);
            if (p.getPassengerType().equals("成人票")) {
                adult++;
            } else if (p.getPassengerType().equals("婴儿票")) {
                baby++;
            }
        }
        if (adult == 0 && passengers.size() > 0) {
            verify = "儿童婴儿不能单独出行，请添加同行成人";
        }
        // For example, one adult and two infants give baby 2 > adult 1. If infant booking is
        // switched off, the message from the loop below replaces this one.
        if (baby > adult) {
            verify = "一位成人只允许带一个婴儿，请继续选择或新增乘机人";
        }

        // 婴儿票选择开关
        for (PassengerModel p : passengers) {
            // The config switch defaults to false, so unless it is enabled, any infant in the list
            // sets this message; the loop does not stop early but writes the same text again.
            if (!ZTConfig.getBoolean("flight_select_baby_enable", false)
                    && p.getPassengerType().equals("婴儿票")) {
                verify = "暂不提供婴儿票购买服务，婴儿票可直接在机场柜台购买，请重新选择乘客";
            }
        }

        // This check runs last, so a duplicate name replaces any earlier message.
        if (hasDuplicateName(passengers)) {
            verify = "多位乘客姓名相同，请分成多张订单提交";
        }
        return verify;
    }

    /**
     * 英文姓名重复验证
     */
    public static String getDuplicateNameError(List<PassengerModel> passengers) {
        String verify = "";
        // The sort reorders the caller's list but does not change the duplicate result, which
        // depends only on the English names.
        Collections.sort(passengers, new PassengerTypeComparator());
        if (hasDuplicateEnglishName(passengers)) {
            verify = "多位乘客姓名相同，请分成多张订单提交";
        }
        return verify;
    }

    /**
     * 检查乘客是否有英文姓名
     */
    public static boolean hasEnglishName(PassengerModel passenger) {
        return !StringUtil.strIsEmpty(passenger.getEnglishName());
    }

    // ─── 国际机票张数校验 ───

    public static int getMaxTicketLimit(FlightPolicy policy) {
        // Quantities from 1 to 9 are used unchanged; 0, negative values and values above 9 fall
        // back to 9, so 12 gives 9.
        return policy.getQuantity() > 0 && policy.getQuantity() <= 9
                ? policy.getQuantity()
                : 9;
    }

    /**
     * The codes used here are 0 when no adult or child is selected, -1 when a count is outside its
     * range or children are not accepted, and 1 when the counts pass. Infant tickets are not
     * counted.
     */
    public static TZError checkTicketCount(List<PassengerModel> passengers,
            GlobalFlightQuery query, FlightPolicy policy) {
        int adultCount = countPassengersOfType(passengers, "成人票");
        int childCount = countPassengersOfType(passengers, "儿童票");

        if (adultCount + childCount == 0) {
            return new TZError(0, "请先选择乘客");
        }

        // A price entry with type 1 bounds the adult count and one with type 2 bounds the child
        // count; both min and max are inclusive.
        List<GlobalFlightPrice> priceList = buildPriceList(policy, query);
        GlobalFlightPrice adultPrice = findPriceByType(1, priceList);
        GlobalFlightPrice childPrice = findPriceByType(2, priceList);

        // Without an adult entry, the adult count is not checked.
        if (adultPrice != null) {
            if (adultCount > adultPrice.getMaxTicketCount()
                    || adultCount < adultPrice.getMinTicketCount()) {
                return new TZError(-1,
                        String.format("应选%d-%d个成人", adultPrice.getMinTicketCount(), adultPrice.getMaxTicketCount()));
            }
        }
        if (childPrice != null) {
            if (childCount > childPrice.getMaxTicketCount()
                    || childCount < childPrice.getMinTicketCount()) {
                return new TZError(-1,
                        String.format("应选%d-%d个儿童", childPrice.getMinTicketCount(), childPrice.getMaxTicketCount()));
            }
        } else if (childCount > 0) {
            // Having no child entry means the fare takes no children, as with a synthesized list
            // for a query with zero children.
            return new TZError(-1, "所选舱位不支持选择儿童");
        }
        return new TZError(1, "");
    }

    /**
     * Returns the policy's own price list object when it has entries; otherwise it builds bounds
     * from the query.
     */
    public static List<GlobalFlightPrice> buildPriceList(FlightPolicy policy, GlobalFlightQuery query) {
        List<GlobalFlightPrice> prices;
        if (!PubFun.isEmpty(policy.getPriceList())) {
            prices = policy.getPriceList();
        } else {
            prices = new ArrayList<>();
            GlobalFlightPrice adultPrice = new GlobalFlightPrice();
            adultPrice.setPassengerType(1);
            adultPrice.setMinTicketCount(1);
            // For example, a query with 2 adults and 1 child gives adults 1-2 and children 1-1.
            // With no children in the query, adults may be 1-9 and no child entry is added.
            adultPrice.setMaxTicketCount(query.getChildCount() > 0 ? query.getAdultCount() : 9);
            prices.add(adultPrice);

            if (query.getChildCount() > 0) {
                GlobalFlightPrice childPrice = new GlobalFlightPrice();
                childPrice.setPassengerType(2);
                childPrice.setMinTicketCount(1);
                childPrice.setMaxTicketCount(query.getChildCount());
                prices.add(childPrice);
            }
        }
        return prices;
    }

    /**
     * Returns the first entry of the given type, or null when the list is null, empty or has no
     * match.
     */
    private static GlobalFlightPrice findPriceByType(int passengerType, List<GlobalFlightPrice> prices) {
        if (!PubFun.isEmpty(prices)) {
            for (GlobalFlightPrice price : prices) {
                if (price.getPassengerType() == passengerType) {
                    return price;
                }
            }
        }
        return null;
    }

    public static int countPassengersOfType(List<PassengerModel> passengers, String ticketType) {
        int count = 0;
        if (!PubFun.isEmpty(passengers)) {
            for (PassengerModel p : passengers) {
                // TextUtils.equals treats two nulls as equal and a null versus a string as
                // unequal; a null or empty list yields 0.
                if (TextUtils.equals(p.getPassengerType(), ticketType)) {
                    count++;
                }
            }
        }
        return count;
    }

    // ─── 国际政策限制校验 ───

    public static TZError checkSalePolicy(Context context, PassengerModel passenger,
            GlobalSalePolicyLimit policyLimit, String departDate) {
        // With no policy limit, the passenger passes with code 1.
        if (policyLimit == null) {
            return new TZError(1, "");
        }

        String natAllowed = policyLimit.getNationalityAllowed();
        // The nationality lists are matched with String.contains on the whole configured string.
        // The first failing rule returns code 0 with a message naming the country from
        // CountryUtil.
        if (StringUtil.strIsNotEmpty(natAllowed) && !natAllowed.contains(passenger.getNationality())) {
            return new TZError(0,
                    String.format("该航班暂不支持%s乘客购买",
                            CountryUtil.getCountryByCode(context, passenger.getNationality())));
        }

        String natDisallowed = policyLimit.getNationalityDisallowed();
        if (StringUtil.strIsNotEmpty(natDisallowed) && natDisallowed.contains(passenger.getNationality())) {
            return new TZError(0,
                    String.format("该航班暂不支持%s乘客购买",
                            CountryUtil.getCountryByCode(context, passenger.getNationality())));
        }

        String ageAllowed = policyLimit.getAgeAllowed();
        // An age outside every allowed range blocks the passenger with code 0.
        if (StringUtil.strIsNotEmpty(ageAllowed) && isAgeOutOfRange(passenger.getPassengerBirth(), departDate, ageAllowed)) {
            return new TZError(0,
                    String.format("该航班仅支持%s乘客购买", ageAllowed));
        }

        String limitAge = policyLimit.getWaringAgeLimit();
        String limitAgeNote = policyLimit.getWaringAgeLimitNote();
        // An age inside the warning ranges returns code 3 with the policy's warning note. This
        // return comes before the card validity check below, so that check is not reached for such
        // passengers.
        if (StringUtil.strIsNotEmpty(limitAge) && !isAgeOutOfRange(passenger.getPassengerBirth(), departDate, limitAge)) {
            return new TZError(3, limitAgeNote);
        }

        // When PubFun.checkCardTimeLimit rejects the document's time limit for the departure date,
        // code 0 is returned with the card-validity string resource.
        if (!PubFun.checkCardTimeLimit(passenger.getCardTimeLimit(), departDate)) {
            return new TZError(0, context.getResources()
                    .getString(R.string.global_verify_card_validity));
        }

        return new TZError(1, "");
    }
}
