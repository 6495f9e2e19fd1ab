package app.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.config.PayConfig;
import app.payment.PayCallback;

/**
 * WeChat Pay: reads the unified-order answer (XML) and hands the signed PayReq to WeChat. The pay
 * result itself comes back from WeChat, never from here; here only the failures to start are told.
 */
public final class WxPayHelper {

    private WxPayHelper() {
    }

    /**
     * The child elements of the XML root as name to text, e.g. prepay_id, return_code.
     */
    public static Map<String, String> parseXml(String xml) throws ParserConfigurationException, IOException, SAXException {
        Map<String, String> map = new HashMap<>();
        if (xml == null || xml.length() == 0) {
            return map;
        }
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        NodeList nodes = doc.getDocumentElement().getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                map.put(node.getNodeName(), node.getTextContent());
            }
        }
        return map;
    }

    /**
     * The WeChat Pay signature: the non-empty params in key order as k=v joined by &, then
     * &key=API_KEY, MD5 in upper-case hex.
     */
    public static String sign(TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null && e.getValue().length() > 0 && !"sign".equals(e.getKey())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(PayConfig.API_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds the PayReq from the sorted params (appid, noncestr, package, partnerid, prepayid,
     * timestamp) and sends it to WeChat. WeChat missing or too old is told as code 1, a missing
     * prepay id or a refused send as code 3.
     */
    public static void requestPay(Context context, TreeMap<String, String> params, PayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, PayConfig.APP_ID, false);
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < 0x22000001) {
            callback.onPayResult(1, "未安装微信或微信版本过低");
            return;
        }
        String prepayId = params.get("prepayid");
        if (prepayId == null || prepayId.length() == 0) {
            callback.onPayResult(3, "支付失败");
            return;
        }
        api.registerApp(PayConfig.APP_ID);
        PayReq req = new PayReq();
        req.appId = params.get("appid");
        req.partnerId = params.get("partnerid");
        req.prepayId = prepayId;
        req.nonceStr = params.get("noncestr");
        req.timeStamp = params.get("timestamp");
        req.packageValue = params.get("package");
        req.sign = sign(params);
        if (!api.sendReq(req)) {
            callback.onPayResult(3, "支付失败");
        }
    }
}
