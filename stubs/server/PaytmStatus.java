// Stands in for Paytm's transaction status API (/merchant-status/getTxnStatus): no payment is ever taken here,
// so every order answers unpaid (TXN_FAILURE).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public class PaytmStatus implements Service {

    private final Backend backend;

    PaytmStatus(Backend backend) {
        this.backend = backend;
    }

    @Override
    public Reply handle(Call c) {
        if (!c.path.equals("/merchant-status/getTxnStatus")) {
            return null;
        }
        JsonObject request;
        try {
            JsonElement parsed = JsonParser.parseString(c.param("JsonData"));
            request = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            request = null;
        }
        String orderId = request != null && request.has("ORDERID") ? request.get("ORDERID").getAsString() : "";
        String mid = request != null && request.has("MID") ? request.get("MID").getAsString() : "";
        String amount;
        synchronized (backend) {
            amount = backend.orders.get(orderId);
        }
        boolean known = amount != null;
        return Reply.json(Reply.obj("TXNID", "", "BANKTXNID", "", "ORDERID", orderId, "TXNAMOUNT", known ? amount : "",
                "STATUS", "TXN_FAILURE", "TXNTYPE", "", "GATEWAYNAME", "", "RESPCODE", known ? "810" : "334",
                "RESPMSG", known ? "Txn Failed" : "Invalid Order ID", "BANKNAME", "", "MID", mid, "PAYMENTMODE", "",
                "REFUNDAMT", "", "TXNDATE", ""));
    }
}
