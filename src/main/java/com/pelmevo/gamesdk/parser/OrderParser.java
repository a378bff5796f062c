/*
 * Turns the JSON reply of an order-creation request into an Order. parse always returns an Order.
 * code and msg are filled first, and the data block, with its pay methods, vouchers and item
 * details, is read only when code is 0. A body that is not valid JSON is logged and returns an
 * Order with default fields. parsePayway reads every pay method with the same field set.
 */
package com.pelmevo.gamesdk.parser;

import com.pelmevo.gamesdk.bean.Order;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析创建订单的返回
 */
public class OrderParser {

    /**
     * A missing code reads as 0 through optInt, so the data block is then parsed.
     */
    public static Order parse(String json) {
        Order order = new Order();
        try {
            JSONObject jsonObject = new JSONObject(json);
            order.code = jsonObject.optInt("code");
            order.msg = jsonObject.optString("msg");
            if (order.code == 0) {
                JSONObject dataObj = jsonObject.optJSONObject("data");
                Order.Data data = new Order.Data();
                data.setOrderid(dataObj.optString("orderid"));
                data.setCporder(dataObj.optString("cporder"));
                // Missing numbers come through as the opt defaults: NaN for optDouble and 0 for
                // optInt.
                data.setAmount(dataObj.optDouble("amount"));
                data.setItem_id(dataObj.optString("item_id"));
                data.setItem_name(dataObj.optString("item_name"));
                data.setFcm(dataObj.optInt("fcm"));
                data.setPlatmoney(dataObj.optInt("platmoney"));

                JSONObject payObj = dataObj.optJSONObject("paylist");
                Order.Paylist paylist = new Order.Paylist();
                // The ali, bank and wx entries are all read with the same field set. Fields that
                // do not apply to a method come through as "" or 0.
                paylist.setAli(parsePayway(payObj.optJSONObject("ali")));
                paylist.setBank(parsePayway(payObj.optJSONObject("bank")));
                paylist.setWx(parsePayway(payObj.optJSONObject("wx")));
                data.setPaylist(paylist);

                JSONObject voucherObj = dataObj.optJSONObject("voucher");
                Order.Voucher voucher = new Order.Voucher();
                // The enabled flag is read even when voucherlist is absent.
                voucher.setEnabled(voucherObj.optInt("enabled"));
                JSONArray voucherlist = voucherObj.optJSONArray("voucherlist");
                // When voucherlist is missing or is not an array, no items are added. When there
                // are two entries, two VoucherItems are appended in array order.
                if (voucherlist != null) {
                    for (int i = 0; i < voucherlist.length(); i++) {
                        JSONObject itemObj = voucherlist.optJSONObject(i);
                        Order.VoucherItem item = new Order.VoucherItem();
                        item.setVoucherid(itemObj.optString("voucherid"));
                        item.setDesc(itemObj.optString("desc"));
                        item.setMoney(itemObj.optDouble("money"));
                        voucher.getVoucherlist().add(item);
                    }
                }
                data.setVoucher(voucher);
                // Data is attached only after every sub-object is built. If a step throws, the
                // Order keeps its code and msg but no data.
                order.setData(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return order;
    }

    /**
     * 一种支付方式，小程序字段只在微信中出现
     */
    private static Order.Payway parsePayway(JSONObject obj) {
        // Missing fields default to 0 for ints and "" for strings, so a way without mini-program
        // data gets isminiprogram 0 and empty appid, userName and path.
        Order.Payway payway = new Order.Payway();
        payway.setEnabled(obj.optInt("enabled"));
        payway.setPayid(obj.optString("payid"));
        payway.setIsminiprogram(obj.optInt("isminiprogram"));
        payway.setAppid(obj.optString("appid"));
        payway.setUserName(obj.optString("userName"));
        payway.setPath(obj.optString("path"));
        payway.setMiniprogramType(obj.optInt("miniprogramType"));
        return payway;
    }
}
