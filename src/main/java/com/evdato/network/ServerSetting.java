package com.evdato.network;

import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;
import twitter4j.conf.ConfigurationContext;

/**
 * The server setting: the Java system property evdato.server (a base URL such as
 * http://127.0.0.1:8089). When it is set, every request goes to that scheme, host and port with the
 * original path and query; when it is not, the code's own URLs stand.
 */
public class ServerSetting {

    public static final String PROPERTY = "evdato.server";

    /**
     * The original URL, or with the setting given, the setting's scheme, host and port followed by
     * the original's path and query. A URL without a scheme is returned unchanged.
     */
    public static String url(String original) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.trim().isEmpty() || original == null) {
            return original;
        }
        int scheme = original.indexOf("://");
        if (scheme < 0) {
            return original;
        }
        int path = original.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int index = original.indexOf(c, scheme + 3);
            if (index >= 0 && index < path) {
                path = index;
            }
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + original.substring(path);
    }

    /**
     * The twitter4j configuration: the default one, with its OAuth and API URLs passed through
     * url().
     */
    public static Configuration twitterConfiguration() {
        Configuration defaults = ConfigurationContext.getInstance();
        if (System.getProperty(PROPERTY) == null) {
            return defaults;
        }
        return new ConfigurationBuilder()
                .setOAuthRequestTokenURL(url(defaults.getOAuthRequestTokenURL()))
                .setOAuthAuthorizationURL(url(defaults.getOAuthAuthorizationURL()))
                .setOAuthAccessTokenURL(url(defaults.getOAuthAccessTokenURL()))
                .setOAuthAuthenticationURL(url(defaults.getOAuthAuthenticationURL()))
                .setOAuth2TokenURL(url(defaults.getOAuth2TokenURL()))
                .setRestBaseURL(url(defaults.getRestBaseURL()))
                .setUploadBaseURL(url(defaults.getUploadBaseURL()))
                .build();
    }
}
