/*
 * Converts server JSON into Order and OrderResponse objects and offers a reflection-based binder
 * for simple classes. parseOrder and parsePayResult are static, read "code", and build the data
 * tree only when code is 0; otherwise they copy code and msg. fromJson parses into the singleton's
 * jsonObject field and binds a new instance from it, and getIntField and getDoubleField later read
 * that same stored object. Invalid JSON text is caught and printed, leaving an empty result or
 * null.
 */
package com.melmetor.mergesdk.json;

import android.text.TextUtils;
import android.util.Log;

import com.melmetor.mergesdk.bean.Order;
import com.melmetor.mergesdk.pay.activitys.OrderData;
import com.melmetor.mergesdk.pay.activitys.OrderInfo;
import com.melmetor.mergesdk.pay.activitys.OrderResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * Last object parsed by fromJson; shared by getIntField and getDoubleField, so fromJson must
     * run before them.
     */
    private JSONObject jsonObject;
    private static final String TAG = "jsonUtil";
    private static JsonUtil instance;

    private JsonUtil() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static JsonUtil getInstance() {
        if (instance == null) {
            instance = new JsonUtil();
        }
        return instance;
    }

    /**
     * Expects data, paylist, ali, bank, wx and voucher to be present objects when code is 0,
     * because each is dereferenced directly. Example: {"code":3,"msg":"busy"} returns code 3, msg
     * "busy", data null.
     */
    public static Order parseOrder(String json) {
        Order order = new Order();
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            // Success path; code stays at its default 0 on the returned Order.
            if (code == 0) {
                order.setData(order.new Data());
                JSONObject dataObj = jsonObject.optJSONObject("data");
                order.getData().setOrderid(dataObj.optString("orderid"));
                order.getData().setAmount(dataObj.optDouble("amount"));
                order.getData().setItem_id(dataObj.optString("item_id"));
                order.getData().setItem_name(dataObj.optString("item_name"));
                order.getData().setFcm(dataObj.optInt("fcm"));

                Order.Paylist paylist = order.new Paylist();
                order.getData().setPaylist(paylist);
                JSONObject payObj = dataObj.optJSONObject("paylist");
                JSONObject ali = payObj.optJSONObject("ali");
                JSONObject bank = payObj.optJSONObject("bank");
                JSONObject wx = payObj.optJSONObject("wx");

                Order.Ali jo_ali = order.new Ali();
                order.getData().getPaylist().setAli(jo_ali);
                order.getData().getPaylist().getAli().setEnabled(ali.optString("enabled"));
                order.getData().getPaylist().getAli().setPayid(ali.optString("payid"));

                Order.Bank jo_bank = order.new Bank();
                order.getData().getPaylist().setBank(jo_bank);
                order.getData().getPaylist().getBank().setEnabled(bank.optString("enabled"));
                order.getData().getPaylist().getBank().setPayid(bank.optString("payid"));

                Order.Wx jo_wx = order.new Wx();
                order.getData().getPaylist().setWx(jo_wx);
                order.getData().getPaylist().getWx().setEnabled(wx.optString("enabled"));
                order.getData().getPaylist().getWx().setPayid(wx.optString("payid"));
                // Safe to call equals here because optString returns "" rather than null when the
                // key is absent.
                if (jo_wx.getEnabled().equals("1")) {
                    order.getData().getPaylist().getWx().setAppid(wx.optString("appid"));
                    order.getData().getPaylist().getWx().setIsminiprogram(wx.optInt("isminiprogram"));
                    order.getData().getPaylist().getWx().setMiniprogramType(wx.optInt("miniprogramType"));
                    order.getData().getPaylist().getWx().setPath(wx.optString("path"));
                    order.getData().getPaylist().getWx().setUserName(wx.optString("userName"));
                }

                Order.Voucher  jo_Voucher = order.new Voucher ();
                order.getData().setVoucher(jo_Voucher);
                JSONObject voucher = dataObj.optJSONObject("voucher");
                order.getData().getVoucher().setEnabled(voucher.optInt("enabled"));
                JSONArray voucherlist = voucher.optJSONArray("voucherlist");
                // Reassigns the list created by the Voucher constructor, so entries added below go
                // into that empty list.
                order.getData().getVoucher().setVoucherlist(jo_Voucher.voucherlist);

                if (voucherlist != null) {
                    // Each item is appended before get(i), so with an empty starting list get(i)
                    // returns the item just added.
                    for (int i = 0; i < voucherlist.length(); i++) {
                        Order.voucherItem jo_voucherItem = order.new voucherItem();
                        order.getData().getVoucher().getVoucherlist().add(jo_voucherItem);
                        JSONObject jsonObj = voucherlist.optJSONObject(i);
                        order.getData().getVoucher().getVoucherlist().get(i).setVoucherid(jsonObj.optString("voucherid"));
                        order.getData().getVoucher().getVoucherlist().get(i).setDesc(jsonObj.optString("desc"));
                        order.getData().getVoucher().getVoucherlist().get(i).setMoney(jsonObj.optDouble("money"));
                    }
                }
            } else {
                // Error path: data remains null and only code and msg describe the outcome.
                order.code = code;
                order.msg = jsonObject.optString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return order;
    }

    // Fills the declared int, double, String and long fields of a new instance from same-named JSON keys.
    private <T> T bindFields(JSONObject jsonObject, Class<T> cls) throws IllegalAccessException, InstantiationException {
        T obj = null;
        if (jsonObject != null) {
            // Requires a no-argument constructor the caller can reach; otherwise
            // InstantiationException or IllegalAccessException propagates.
            obj = cls.newInstance();
            // getDeclaredFields skips inherited fields, so superclass fields keep their defaults.
            Field fields[] = cls.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                field.setAccessible(true);

                Log.e(TAG, "f.getType()==" + field.getType());
                Type type = field.getGenericType();

                // Compares the exact primitive or String type; boxed types, other objects and
                // arrays are skipped and keep their defaults.
                if (type.equals(int.class)) {
                    field.setInt(obj, jsonObject.optInt(field.getName()));
                } else if (type.equals(double.class)) {
                    field.setDouble(obj, jsonObject.optDouble(field.getName()));
                } else if (type.equals(String.class)) {
                    field.set(obj, jsonObject.optString(field.getName()));
                } else if (type.equals(long.class)) {
                    // The long from optLong is boxed and unboxed by Field.set into the long field;
                    // a missing key gives 0.
                    field.set(obj, jsonObject.optLong(field.getName()));
                }
            }
        }
        return obj;
    }

    /**
     * Lists public fields, including inherited ones, as one "name=value" line each; object is read
     * for every field, so it must match cls.
     */
    private static String toFieldString(Class<?> cls, Object object) throws IllegalAccessException {
        StringBuffer sb = new StringBuffer();
        Field fields[] = cls.getFields();
        for (int i = 0; i < fields.length; i++) {
            sb.append(fields[i].getName() + "=" + fields[i].get(object)).append("\n");
        }
        return sb.toString();
    }

    /**
     * Expects "data" and its "pay" object to exist when code is 0. Example:
     * {"code":0,"data":{"orderid":"A1","pay":{"iswap":1,"isminiprogram":0,"payurl":"u","payid":"p"}}}
     * stores orderId "A1", payMode 1, orderInfo "u", payType "p" and skips the mini-program
     * fields.
     */
    public static OrderResponse parsePayResult(String json) {
        OrderResponse orderResponse = new OrderResponse();
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            if (code == 0) {
                // OrderData and OrderInfo both receive the response object they belong to when
                // they are built.
                orderResponse.setData(new OrderData(orderResponse));
                JSONObject dataObj = jsonObject.optJSONObject("data");
                orderResponse.getData().setOrderId(dataObj.optString("orderid"));

                JSONObject payObj = dataObj.optJSONObject("pay");
                OrderInfo orderInfo = new OrderInfo(orderResponse);
                orderResponse.getData().setInfo(orderInfo);
                // isminiprogram decides whether the mini-program block below runs.
                orderResponse.getData().getInfo().setPayMode(payObj.optInt("iswap"));
                orderResponse.getData().getInfo().setIsminiprogram(payObj.optInt("isminiprogram"));
                // callbackurl is stored only when it is non-empty. Otherwise the callback url keeps
                // its default.
                String callbackUrl = payObj.optString("callbackurl", "");
                if (!TextUtils.isEmpty(callbackUrl)) {
                    orderResponse.getData().getInfo().setCallbackUrl(callbackUrl);
                }
                // The payurl value is stored as the order info, and payid as the pay type.
                orderResponse.getData().getInfo().setOrderInfo(payObj.optString("payurl"));
                orderResponse.getData().getInfo().setPayType(payObj.optString("payid"));

                // Mini-program payments carry extra launch parameters
                if (orderResponse.getData().getInfo().getIsminiprogram() == 1) {
                    orderResponse.getData().getInfo().setMiniprogramType(payObj.optInt("miniprogramType"));
                    orderResponse.getData().getInfo().setUserName(payObj.optString("userName"));
                    orderResponse.getData().getInfo().setPath(payObj.optString("path"));
                    orderResponse.getData().getInfo().setAppid(payObj.optString("appid"));
                }
            } else {
                // Error path leaves data unset; invalid JSON instead falls to the catch with code
                // 0.
                orderResponse.code = code;
                orderResponse.msg = jsonObject.optString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderResponse;
    }

    /**
     * Returns null for invalid JSON, which makes fromJson return null through bindFields.
     */
    private JSONObject parseJson(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns -1 only when no object was parsed; a missing or non-numeric key throws
     * JSONException.
     */
    private int getIntField(String key) throws JSONException {
        return jsonObject != null ? jsonObject.getInt(key) : -1;
    }

    private double getDoubleField(String key) throws JSONException {
        return jsonObject != null ? jsonObject.getDouble(key) : -1;
    }

    /**
     * Replaces the shared jsonObject on every call, so the field helpers read the most recently
     * parsed text.
     */
    public <T> T fromJson(String json, Class<T> cls) throws IllegalAccessException, InstantiationException {
        jsonObject = parseJson(json);
        return bindFields(jsonObject, cls);
    }
}
