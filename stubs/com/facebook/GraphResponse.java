// Stand-in for the Facebook SDK's GraphResponse (Graph API service, no network): only used as a type.
package com.facebook;

public class GraphResponse {
}
