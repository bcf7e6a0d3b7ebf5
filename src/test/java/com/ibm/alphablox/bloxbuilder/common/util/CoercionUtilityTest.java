/*
 * Checks CoercionUtility: numbers converted to a requested class (for example Integer 5 to Byte
 * 5), a Date read as its millisecond count (new Date(7) gives Long 7), a refused target type
 * raising CoercionException with a message id, and toNumber keeping a Double 3e10 as a Double and
 * an Integer -4 as an Integer.
 */
package com.ibm.alphablox.bloxbuilder.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.alphablox.bloxbuilder.core.util.CoercionException;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

public class CoercionUtilityTest {

    @Test
    public void numbersComeOutAsTheAskedTypeOrFail() throws Exception {
        assertEquals(Byte.valueOf((byte) 5), CoercionUtility.coerceValue(Integer.valueOf(5), Byte.class));
        assertEquals(Long.valueOf(7), CoercionUtility.coerceValue(new Date(7), Number.class));
        try {
            CoercionUtility.coerceValue(Integer.valueOf(5), BigDecimal.class);
            fail();
        } catch (CoercionException e) {
            assertEquals(-52200, e.getMessageId());
        }
        assertEquals(Double.valueOf(3e10), CoercionUtility.toNumber(3e10));
        assertEquals(Integer.valueOf(-4), CoercionUtility.toNumber(-4));
    }
}
