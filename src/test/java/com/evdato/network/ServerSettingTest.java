package com.evdato.network;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The setting that sends every request to the stand-in server. */
public class ServerSettingTest {

    @Before
    @After
    public void clear() {
        System.clearProperty(ServerSetting.PROPERTY);
    }

    @Test
    public void theSettingTakesTheHostAndKeepsPathAndQuery() {
        String bitly = "https://api-ssl.bitly.com/v3/shorten?access_token=T&longUrl=http%3A%2F%2Fa.example&format=txt";
        assertEquals(bitly, ServerSetting.url(bitly));

        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:8089");
        assertEquals("http://127.0.0.1:8089/v3/shorten?access_token=T&longUrl=http%3A%2F%2Fa.example&format=txt", ServerSetting.url(bitly));
        assertEquals("http://127.0.0.1:8089/", ServerSetting.url("https://api-server.example/"));
    }
}
