/*
 * Standalone main that makes one transaction-status query against the staging endpoint for a fixed
 * order. It puts MID, ORDERID and CHECKSUMHASH into a TreeMap, URL-encodes the map's JSON form and
 * POSTs it after JsonData=. It then echoes the response line by line to standard output. Any
 * exception is printed and main returns.
 */
package com.evdato.payments;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.TreeMap;

import org.json.JSONObject;

public class status {

    public static void main(String args[])
    {
        TreeMap<String, Object> temp = new TreeMap<>();

        try
        {

            temp.put("MID", "YOUR_STAGING_MERCHANT_ID");
            temp.put("ORDERID", "YOUR_STAGING_MERCHANT_ID78404");
            temp.put("CHECKSUMHASH", "");
            String data = URLEncoder.encode(new JSONObject(temp).toString());

            URL url = new URL("https://securegw-stage.paytm.in/merchant-status/getTxnStatus");
            HttpURLConnection c = (HttpURLConnection) url.openConnection();

            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("POST");

            con.setRequestProperty("contentType",  "application/json");

            con.setUseCaches(false);
            con.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(con.getOutputStream());

            wr.writeBytes("JsonData=");
            wr.writeBytes(data);
            wr.close();

            // An HTTP error status makes getInputStream throw, which ends in the catch below.
            InputStream is = con.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            String st = "";

            while ((st = in.readLine()) != null) {
                // Each line is followed by a carriage return only, with no line feed.
                System.out.append(st);
                System.out.append('\r');
            }
            in.close();

        } catch(Exception e)
        {
            e.printStackTrace();
        }

    }
}
