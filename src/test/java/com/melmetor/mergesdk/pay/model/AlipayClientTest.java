/*
 * Tests that AlipayClient, once prepared, extracts just the braced resultStatus value from a raw
 * reply, whichever position that key takes.
 */
package com.melmetor.mergesdk.pay.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AlipayClientTest {
    static String status(String raw) {
        AlipayClient client = new AlipayClient(raw);
        client.prepare();
        return client.getResultStatus();
    }

    @Test
    public void readsResultStatusOnly() {
        assertEquals("9000", status("resultStatus={9000};memo={};result={partner=\"1\"&success=\"true\"}"));
        assertEquals("6001", status("memo={用户取消};resultStatus={6001};result={}"));
        // Null comes back both when the key is absent and when the whole reply is null.
        assertNull(status("memo={};result={}"));
        assertNull(status(null));
    }
}
