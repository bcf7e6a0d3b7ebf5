/*
 * Checks how ParserUtility.parse splits a value into literal text and PropertyReference pieces. It
 * covers what the parser keeps of a reference (scope, name, cast type, default value and trailing
 * calls), how escapes work, and that malformed input fails as a BloxBuilderException wrapping a
 * ParserException.
 */
package com.ibm.alphablox.bloxbuilder.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.alphablox.bloxbuilder.common.parser.exception.ParserException;
import com.ibm.alphablox.bloxbuilder.common.parser.tree.Argument;
import com.ibm.alphablox.bloxbuilder.common.parser.tree.Expression;
import com.ibm.alphablox.bloxbuilder.common.parser.tree.PropertyReference;
import com.ibm.alphablox.bloxbuilder.core.BloxBuilderException;

import org.junit.Test;

public class ParserUtilityTest {

    @Test
    public void parsesReferenceWithScopeTypedListDefaultAndExpressions() throws Exception {
        // This parses to three pieces: "Regions: ", the reference and "!". The escaped comma keeps
        // West and North in one list item.
        Object[] pieces = ParserUtility.parse(
            "Regions: ${user:regions = (String[]) ['East', West\\, North, ${r = x}]}.join(', ', (Integer) ${n}).trim()!");

        assertEquals(3, pieces.length);
        assertEquals("Regions: ", pieces[0]);
        assertEquals("!", pieces[2]);

        PropertyReference ref = (PropertyReference) pieces[1];
        assertEquals("user", ref.getScope());
        assertEquals("regions", ref.getName());
        assertEquals("String[]", ref.getType());
        // A list default comes back as one array of pieces per item.
        Object[][] list = (Object[][]) ref.getDefaultValue();
        assertArrayEquals(new Object[] {"East"}, list[0]);
        assertArrayEquals(new Object[] {"West, North"}, list[1]);
        PropertyReference nested = (PropertyReference) list[2][0];
        assertNull(nested.getScope());
        assertArrayEquals(new Object[] {"x"}, nested.getDefaultValue());

        Object[] exprs = ref.getExpressions();
        assertEquals(2, exprs.length);
        Expression join = (Expression) exprs[0];
        assertEquals("join", join.getName());
        // An argument without a cast has a null type.
        Argument sep = (Argument) join.getArguments()[0];
        assertNull(sep.getType());
        assertArrayEquals(new Object[] {", "}, sep.getValue());
        Argument count = (Argument) join.getArguments()[1];
        assertEquals("Integer", count.getType());
        assertTrue(count.getValue()[0] instanceof PropertyReference);
        // trim() with empty parentheses yields null arguments, not an empty array.
        assertNull(((Expression) exprs[1]).getArguments());
    }

    @Test
    public void joinsTextAndKeepsALoneReferenceAlone() throws Exception {
        assertEquals(1, ParserUtility.parse("${a}").length);
        // The backslash makes ${a} literal. A lone $, dots, parentheses and braces outside a
        // reference stay text and are joined into one string.
        assertArrayEquals(new Object[] {"${a} costs 5$, a.b(c) {}"}, ParserUtility.parse("\\${a} costs 5$, a.b(c) {}"));

        Object[] pieces = ParserUtility.parse("${a = 'it\\'s' ${b}}.txt");
        PropertyReference ref = (PropertyReference) pieces[0];
        // The space between the closing quote and ${b} joins the quoted text. ".txt" has no
        // parentheses, so it stays text, not a call.
        assertEquals("it's ", ref.getDefaultValue()[0]);
        assertTrue(ref.getDefaultValue()[1] instanceof PropertyReference);
        assertNull(ref.getExpressions());
        assertEquals(".txt", pieces[1]);
    }

    @Test
    public void malformedValueGivesParsingFailed() {
        // The cases are, in order: an unclosed reference, two names with no equals sign, a missing
        // name, an unclosed quote, an unclosed call and an unclosed list.
        String[] malformed = {"${a", "${a b}", "${ = 1}", "${a = 'open}", "${a}.f(1", "${a = [x}"};
        for (int i = 0; i < malformed.length; i++) {
            try {
                ParserUtility.parse(malformed[i]);
                fail(malformed[i]);
            }
            catch (BloxBuilderException e) {
                assertEquals(-52400, e.getMessageId());
                assertTrue(e.getCause() instanceof ParserException);
            }
        }
    }
}
