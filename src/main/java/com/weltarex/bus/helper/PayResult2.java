/*
 * Parses a payment result string of semicolon-separated key={value} segments into status, result
 * and memo fields. The result text goes to JsonTools with "&" as the separator. The fee and trade
 * numbers read from the JSON object, with double quotes removed, go into static fields. Every
 * instance shares those fields, and each construction from non-empty input overwrites them.
 */
package com.weltarex.bus.helper;

import android.text.TextUtils;

import com.zt.base.utils.JsonTools;

import org.json.JSONObject;

public class PayResult2 {

    private String resultStatus;
    private String result;
    private String memo;
    public static String top_fee;
    public static String out_trade_no;
    public static String trade_no;

    /**
     * Set to "T" only when resultStatus equals "9000", otherwise "F". Empty input leaves it as it
     * was.
     */
    public static String isSuccess;

    public PayResult2(String rawResult) {

        if (!TextUtils.isEmpty(rawResult)) {
            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = extractField2(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("result")) {
                    result = extractField2(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    memo = extractField2(resultParam, "memo");
                }
            }

            JSONObject params = JsonTools.string2JSON(result,"&");
            // Exceptions while reading params are swallowed, so any static not yet assigned keeps
            // its earlier value.
            try {
                top_fee = params.optString("total_fee").replace("\"","");
                out_trade_no = params.optString("out_trade_no").replace("\"","");
                trade_no = params.optString("trade_no").replace("\"","");
                if (TextUtils.equals(resultStatus, "9000")) {
                    isSuccess = "T";
                } else {
                    isSuccess = "F";
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }

    /**
     * Returns the text between field={ and the last } in content. For "memo={ok}": start 0, tag
     * length 6, end index 2, so substring(6, 8) gives "ok".
     */
    private String extractField2(String content, String field){
        String startTag = field+"={";
        int startIndex = content.indexOf(startTag);
        String tempStr = content.substring(startIndex + startTag.length());
        int endIndex = tempStr.lastIndexOf("}");
        String ret = content.substring(startIndex + startTag.length(), startIndex + startTag.length() + endIndex);
        return ret;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
