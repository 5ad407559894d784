/*
 * Holds one coin payment order read from a JSON object. The JSONObject constructor copies each
 * top-level string field, then URL-decodes the info field and parses it as a second JSON object to
 * fill des, product, num, showUrl and serviceName. No setters exist, so after construction the
 * getters only return what the JSON supplied.
 */
package com.privetix.coolpixel.application.Bean;

import java.io.Serializable;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PriveTixCoinsPayment implements Serializable{
    private String payUser;//String（付款用户aipai_id）
    private String toUser;//String（收款用户aipai_id）
    private String fid;//String（目标用户或具体服务的id）
    private String serviceId;//String（服务id，例如赠送/打赏）
    private String thirdId;//String（生成的订单id）
    private String payMoney;//String（付款金额）
    private String chargeMoney;//String（服务时计算出的金额）

    private String time;//时间戳
    private String clientIp;//string
    private String appleProductId;//苹果充值服务ID(爱拍币的对应服务ID)
    private String agentType;//支付渠道
    private String authKey;//string    付款校验的key

    /**
     * Kept as received, still URL-encoded; the info-derived fields below come only from its
     * decoded form.
     */
    private String info;//string   打包内容
    private String money;//充值的额度
    private String tips;//活动信息

    //以下字段info的解析内容
    private String des;//描述
    private String product;//商品（苹果充值服务ID）
    private String num;//数量（兑换的爱拍币数量）
    private String showUrl;//半截图展示地址
    private String serviceName;//服务名称

    /**
     * Leaves every field null; only the JSONObject constructor fills them.
     */
    public PriveTixCoinsPayment() {

    }

    /**
     * optString returns an empty string for a missing key, so the fifteen top-level fields are
     * never null after this constructor, even when the object lacks them.
     */
    public PriveTixCoinsPayment(JSONObject object) {
        payUser = object.optString("payUser");
        toUser = object.optString("toUser");
        fid = object.optString("fid");
        serviceId = object.optString("serviceId");
        thirdId = object.optString("thirdId");
        payMoney = object.optString("payMoney");
        chargeMoney = object.optString("chargeMoney");
        time = object.optString("time");
        clientIp = object.optString("clientIp");
        appleProductId = object.optString("appleProductId");
        agentType = object.optString("agentType");
        authKey = object.optString("authKey");
        info = object.optString("info");
        money = object.optString("money");
        tips = object.optString("tips");

        // Decoding turns percent escapes back into characters and '+' into spaces before parsing.
        // A malformed escape makes decode throw IllegalArgumentException, which is not caught here
        // and leaves the constructor.
        String infoString = URLDecoder.decode(info);
        try {
            JSONObject infoObject = new JSONObject(infoString);
            des = infoObject.optString("des");
            product = infoObject.optString("product");
            num = infoObject.optString("num");
            showUrl = infoObject.optString("showUrl");
            serviceName = infoObject.optString("serviceName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getPayUser() {
        return payUser;
    }

    public String getToUser() {
        return toUser;
    }

    public String getFid() {
        return fid;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public String getTime() {
        return time;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getAppleProductId() {
        return appleProductId;
    }

    public String getAgentType() {
        return agentType;
    }

    public String getAuthKey() {
        return authKey;
    }

    /**
     * Returns the raw, still-encoded value, not the decoded JSON the info-derived getters read
     * from.
     */
    public String getInfo() {
        return info;
    }

    public String getDes() {
        return des;
    }

    public String getProduct() {
        return product;
    }

    public String getMoney() {
        return money;
    }

    public String getTips() {
        return tips;
    }
}
