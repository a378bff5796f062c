/*
 * Parses a result string made of semicolon-separated key={value} parts. prepare must run before
 * getResultStatus, which returns null until then. release clears the raw string, memo and result
 * but keeps resultStatus.
 */
package com.melmetor.mergesdk.pay.model;

/**
 * 解析支付宝返回的结果串: resultStatus={9000};memo={..};result={..}
 */
public class AlipayClient {
    private String rawResult;
    private String resultStatus;
    private String memo;
    private String result;

    public AlipayClient(String rawResult) {
        this.rawResult = rawResult;
    }

    public void prepare() {
        if (rawResult == null) {
            return;
        }
        for (String param : rawResult.split(";")) {
            // resultStatus is tested before result because "resultStatus" also starts with
            // "result"; swapping the branches would store the status in result.
            if (param.startsWith("resultStatus")) {
                resultStatus = getValue(param, "resultStatus");
            } else if (param.startsWith("memo")) {
                memo = getValue(param, "memo");
            } else if (param.startsWith("result")) {
                result = getValue(param, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text between the first "key={" and the last "}", e.g. "resultStatus={9000}"
        // gives indices 14 to 18 and yields "9000".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void release() {
        rawResult = null;
        memo = null;
        result = null;
    }
}
