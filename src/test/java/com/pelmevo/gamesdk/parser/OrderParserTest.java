package com.pelmevo.gamesdk.parser;

import static org.junit.Assert.*;

import com.pelmevo.gamesdk.bean.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderParserTest {
    @Test
    public void errorReplyKeepsCodeAndMsgWithoutData() {
        Order order = OrderParser.parse("{\"code\":12,\"msg\":\"金额错误\"}");
        assertEquals(12, order.code);
        assertEquals("金额错误", order.msg);
        assertNull(order.getData());
    }
}
