/*
 * Runs one payment for a given amount in three network steps that share this object's public
 * fields. The constructor stores its inputs and calls initOrderId, which sends the order id,
 * customer id and amount through PaytmGenerateChecksumHashRequest. When
 * eneratePaytmChecksumHashCallbackResponse is given a checksum, it stores it and calls
 * onStartTransaction, which builds the order map and opens the payment flow of the SDK's
 * production service. On a transaction response, GetChecksum posts MID, the order id and the
 * returned checksum to the status endpoint off the UI thread. Back on the UI thread, it either
 * forwards a TXN_SUCCESS body to the server or reports the failure to the activity.
 */
package com.evdato.payments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.evdato.activity.assistant.AssistantFirstBuildHomeActivity;
import com.evdato.network.ServerSetting;
import com.evdato.network.okHttp.requests.smoPaymentRequests.PaytmGenerateChecksumHashRequest;
import com.evdato.network.okHttp.requests.smoPaymentRequests.PaytmTransectionSuccessResponseToServerRequest;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Paytm {

    private static final String TAG = Paytm.class.getCanonicalName();

    public String MID = "YOUR_MERCHANT_ID";
    /**
     * The suffix comes from nextInt(100000), so it lies in 0..99999; a draw of 4213 gives the
     * prefix followed by 4213. The id is fixed for this instance and is reused by both the order
     * and the later status query.
     */
    public String ORDER_ID = "YOUR_STAGING_MERCHANT_ID" + new Random().nextInt(100000);
    /**
     * Built the same way as ORDER_ID but from its own Random draw.
     */
    public String CUST_ID = "YOUR_STAGING_MERCHANT_ID" + new Random().nextInt(100000);
    public String INDUSTRY_TYPE_ID = "Retail109";
    public String CHANNEL_ID = "WAP";
    /**
     * Amount string from the constructor, passed unparsed to the checksum request and to the order
     * map.
     */
    public String TXN_AMOUNT;
    public String WEBSITE = "YOUR_WEBSITE_NAME";
    /**
     * Field initializers run in textual order, so ORDER_ID is already set here and the query
     * parameter carries this instance's order id.
     */
    public String CALLBACK_URL = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + ORDER_ID;
    /**
     * Holds the same string as CALLBACK_URL; onStartTransaction sends this field.
     */
    public String callbackUrl = CALLBACK_URL;
    public String CHECKSUMHASH;

    private Context context;
    private AssistantFirstBuildHomeActivity activity;

    private int templatePurchaseAmount;
    private String userToken, postId;

    /**
     * Creating an instance starts the checksum request at once. TXN_AMOUNT must be assigned before
     * initOrderId runs, because the request reads it.
     */
    public Paytm(Context context, AssistantFirstBuildHomeActivity activity, String userToken, String postId, String templatePurchaseAmount) {
        this.context = context;
        this.activity = activity;
        this. userToken = userToken;
        this.postId = postId;
        this.TXN_AMOUNT = templatePurchaseAmount;

        initOrderId();
    }

    /**
     * Success path of checksum generation: the hash is kept in CHECKSUMHASH and the payment starts
     * immediately.
     */
    public void eneratePaytmChecksumHashCallbackResponse(String checksumHash) {
        CHECKSUMHASH = checksumHash;
        Log.d(TAG, "eneratePaytmChecksumHashCallbackResponse: "+checksumHash);
        onStartTransaction(CHECKSUMHASH);
    }

    /**
     * Failure path: a short toast is shown and onStartTransaction is never reached, so no payment
     * screen opens.
     */
    public void generatePaytmChecksumHashCallbackError(String errorMessage) {
        Log.d(TAG, "generatePaytmChecksumHashCallbackError: erroe");
        Toast.makeText(context, "payment request failed",Toast.LENGTH_SHORT).show();
    }

    public void initOrderId() {
        Log.d("orderId: " + ORDER_ID, "cust_id: " + CUST_ID);

        PaytmGenerateChecksumHashRequest request = new PaytmGenerateChecksumHashRequest(context, this);
        request.send(ORDER_ID, CUST_ID, TXN_AMOUNT);
    }

    /**
     * Packs the nine fields, including the server-made checksum, into a PaytmOrder and opens the
     * payment flow on the production service; the callback object below receives the outcome.
     */
    public void onStartTransaction(String checksum) {

        this.CHECKSUMHASH = checksum;
        PaytmPGService Service = PaytmPGService.getProductionService();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("MID", MID);
        paramMap.put("ORDER_ID", ORDER_ID);
        paramMap.put("CUST_ID", CUST_ID);
        paramMap.put("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID);
        paramMap.put("CHANNEL_ID", CHANNEL_ID);
        paramMap.put("TXN_AMOUNT", TXN_AMOUNT);
        paramMap.put("WEBSITE", WEBSITE);
        paramMap.put("CALLBACK_URL", callbackUrl);
        paramMap.put("CHECKSUMHASH", checksum);
        PaytmOrder Order = new PaytmOrder(paramMap);
        Service.initialize(Order, null);
        Service.enableLog(context);

        Log.d(TAG, "onStartTransaction: " + paramMap);
        // Apart from onTransactionResponse and onTransactionCancel, these callbacks only log, and
        // onBackPressedCancelTransaction does nothing.
        Service.startPaymentTransaction(context, true, true,
                new PaytmPaymentTransactionCallback() {
                    @Override
                    /*Call Backs*/
                    public void someUIErrorOccurred(String inErrorMessage) {
                        Log.d(TAG, "someUIErrorOccurred: "+ inErrorMessage.toString());
                    }

                    @Override
                    public void onTransactionResponse(Bundle inResponse) {
                        Log.d(TAG, "onTransactionResponse: "+inResponse);
                        // The status query uses the checksum from this response, not the one
                        // generated before the payment.
                        String checksumHash = inResponse.getString("CHECKSUMHASH");
                        inResponse.getString("TXNID");

                        Log.d(TAG, "onTransactionResponse: " + checksumHash);

                        // Android does not allow network I/O on the UI thread, so the status
                        // lookup runs through the AsyncTask.
                        GetChecksum getChecksum = new GetChecksum(context);
                        getChecksum.execute(checksumHash);
                    }

                    @Override
                    public void networkNotAvailable() {
                        Log.d(TAG, "networkNotAvailable: network not found");
                    }

                    @Override
                    public void clientAuthenticationFailed(String inErrorMessage) {
                        Log.d(TAG, "clientAuthenticationFailed: "+ inErrorMessage.toString());
                    }

                    @Override
                    public void onErrorLoadingWebPage(int iniErrorCode,
                                                      String inErrorMessage, String inFailingUrl) {
                        Log.d(TAG, "onErrorLoadingWebPage: "+ inErrorMessage.toString());
                    }

                    @Override
                    public void onBackPressedCancelTransaction() {

                    }

                    @Override
                    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                        Log.d(TAG, "Payment Transaction Failed " + inErrorMessage);
                        Toast.makeText(context, "Payment Transaction Failed ", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * This is an inner class rather than a static one, so it reads MID, ORDER_ID, activity,
     * userToken and postId from the enclosing Paytm.
     */
    class GetChecksum extends AsyncTask<String, Void, String> {

        private Context context;

        public GetChecksum(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the UI thread with doInBackground's result; a null result means the status
         * request threw.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Called before any branch, so success, failure and parse error all leave the activity
            // in its loading state until another call changes it.
            activity.removePaymentCardAndShowLoading();

            // no status response was received
            if (s == null) {
                Log.d(TAG, "onPostExecute: transectionFailed" );
                activity.paytmPaymentSuccessRequestError(null);
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(s);
                String status = jsonObject.getString("STATUS");
                Log.d(TAG, "onPostExecute: "+ status);
                // Only the exact string TXN_SUCCESS counts as paid; any other status is passed to
                // paytmPaymentSuccessRequestError.
                if(status.equals("TXN_SUCCESS")) {
                    PaytmTransectionSuccessResponseToServerRequest request = new PaytmTransectionSuccessResponseToServerRequest(activity);
                    // The whole raw status JSON is sent, not just the status field.
                    request.send(userToken, postId,  s );


                } else {
                    Log.d(TAG, "onPostExecute: transectionFailed" );
                    activity.paytmPaymentSuccessRequestError(status);
                }
            } catch (JSONException e) {
                // A body that is not JSON or that lacks STATUS ends here: the trace is printed and
                // the activity gets no error call.
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... paytmCheckSum) {
            String checksum = paytmCheckSum[0];
            Log.d(TAG, "doInBackground checksum: "+checksum);

            TreeMap<String, String> temp = new TreeMap<>();
            StringBuilder s = new StringBuilder();
            try {

                temp.put("MID", Paytm.this.MID);
                // The key here is ORDERID without an underscore, unlike ORDER_ID in the order map.
                temp.put("ORDERID", Paytm.this.ORDER_ID);
                temp.put("CHECKSUMHASH", checksum);

                Log.d(TAG, "verifyChecksum: " + temp);

                // The JSON is URL-encoded and written after JsonData=, so {"MID":"M1"} becomes
                // %7B%22MID%22%3A%22M1%22%7D.
                String data = URLEncoder.encode(new JSONObject(temp).toString());

                URL url;

                url = new URL(ServerSetting.url("https://securegw.paytm.in/merchant-status/getTxnStatus"));

                URL object = url;

                HttpURLConnection c = (HttpURLConnection) object.openConnection();

                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");

                con.setRequestProperty("contentType",  "application/json");

                con.setUseCaches(false);
                // setDoOutput(true) is needed before getOutputStream can send the request body.
                con.setDoOutput(true);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());

                wr.writeBytes("JsonData=");
                wr.writeBytes(data);
                wr.close();

                // getInputStream throws on an HTTP error status, and the catch below turns that
                // into a null result.
                InputStream is = con.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(is));
                String st = "";

                // Lines are joined with no separator, so a multi-line body becomes one string for
                // JSONObject.
                while ((st = in.readLine()) != null) {
                    s.append(st);
                }
                in.close();

                Log.d(TAG, "doInBackground: " + s.toString());

                return s.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
    }


}
