/*
 * Checks that TypeUtility.parseType resolves short names, arrays of any depth with surrounding
 * spaces, and full class names, and returns null for an unknown name. It also checks that
 * getObjectType maps a primitive to its wrapper.
 */
package com.ibm.alphablox.bloxbuilder.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.alphablox.bloxbuilder.common.datatype.DataType;

import java.util.Date;

import org.junit.Test;

public class TypeUtilityTest {

    @Test
    public void parsesShortNamesArraysAndClassNames() {
        assertEquals(String[].class, TypeUtility.parseType("String[]"));
        assertEquals(Date.class, TypeUtility.parseType("Date"));
        assertEquals(DataType[][].class, TypeUtility.parseType(" DataType[][] "));
        assertEquals(java.awt.Color.class, TypeUtility.parseType("java.awt.Color"));
        assertNull(TypeUtility.parseType("NoSuchType[]"));
        assertEquals(Integer.class, TypeUtility.getObjectType(int.class));
    }
}
