// Stand-in for the Paytm PG SDK's PaytmClientCertificate (payment service): only a parameter type.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
