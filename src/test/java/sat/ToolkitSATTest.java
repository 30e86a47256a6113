/*
 * Tests the static date, period, amount and string helpers of ToolkitSAT. Dates are parsed against
 * patterns spelled with dd, mm, aa and aaaa, and must match the pattern's exact shape and name a
 * real day. Formatted dates are checked by reading them back. Period keys are checked against one
 * fixed date for each period type, and the key tables together must hold 28 distinct keys. The
 * last test covers amount formatting, long parsing, XML escaping and lookups in string arrays and
 * character sets.
 */
package sat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ToolkitSATTest {

    @Test
    public void datesAreReadOnlyInTheirExactShapeAndWhenReal() {
        assertTrue(ToolkitSAT.isDateAccept("29/02/2012", "dd/mm/aaaa"));
        // 31 February fails while 29 February 2012, a leap year, passes; a one-digit day or dashes
        // fail the shape.
        assertFalse(ToolkitSAT.isDateAccept("31/02/2012", "dd/mm/aaaa"));
        assertFalse(ToolkitSAT.isDateAccept("1/02/2012", "dd/mm/aaaa"));
        assertFalse(ToolkitSAT.isDateAccept("01-02-2012", "dd/mm/aaaa"));
        assertFalse(ToolkitSAT.isDateAccept(null, "dd/mm/aaaa"));
        assertTrue(ToolkitSAT.isDateAccept("561231", "aammdd"));
        assertFalse(ToolkitSAT.isDateAccept("561332", "aammdd"));
        assertFalse(ToolkitSAT.isDateAccept("5612A1", "aammdd"));
        // Two-digit years are placed by century: 56 reads as 1956 and 12 as 2012.
        assertEquals(1956, ToolkitSAT.getCalendar("561231", "aammdd").get(Calendar.YEAR));
        assertEquals(2012, ToolkitSAT.getCalendar("120101", "aammdd").get(Calendar.YEAR));
        // An impossible date yields a null Calendar rather than rolling over into March.
        assertNull(ToolkitSAT.getCalendar("20120230", "aaaammdd"));

        Calendar date = ToolkitSAT.getCalendar("20260107", "aaaammdd");
        assertEquals("07/01/2026", ToolkitSAT.getStringDate(date, "dd/mm/aaaa"));
        assertEquals("260107", ToolkitSAT.getStringDate(date, "aammdd"));
        assertEquals("", ToolkitSAT.getStringDate(null, "dd/mm/aaaa"));
        // The one-argument getStringDate output must read back as a valid date in the same
        // pattern.
        assertTrue(ToolkitSAT.isDateAccept(ToolkitSAT.getStringDate("dd/mm/aaaa"), "dd/mm/aaaa"));
        assertEquals("17 de diciembre de 2026", ToolkitSAT.getDateTextualFormat("17/12/2026", "dd/mm/aaaa"));
        // An invalid day gives an empty text rather than an exception.
        assertEquals("", ToolkitSAT.getDateTextualFormat("32/12/2026", "dd/mm/aaaa"));
    }

    @Test
    public void periodsFollowTheDateAndHaveUniqueKeys() {
        Calendar may = ToolkitSAT.getCalendar("15/05/2024", "dd/mm/aaaa");
        // Expected last keys for 15 May 2024, one per period type in PERIOD_TYPE_KEYS order; two
        // types yield the empty string.
        String[] expected = { "05", "15", "20", "24", "26", "", "", "28" };
        for (int i = 0; i < ToolkitSAT.PERIOD_TYPE_KEYS.length; i++) {
            assertEquals(expected[i], ToolkitSAT.getLastPeriodKey(ToolkitSAT.PERIOD_TYPE_KEYS[i], may));
        }
        assertEquals("", ToolkitSAT.getLastPeriodKey("M", null));
        // Key 15, the expected bimonthly key above, is the May-June period that covers the test
        // date.
        assertEquals("Mayo-Junio", ToolkitSAT.getPeriodItem("15"));
        assertEquals("Del Ejercicio", ToolkitSAT.getPeriodItem("28"));
        // An unknown key, like a null date above, gives the empty string.
        assertEquals("", ToolkitSAT.getPeriodItem("99"));

        String[][] keys = { ToolkitSAT.MONTHLY_PERIOD_KEYS, ToolkitSAT.BIMONTHLY_PERIOD_KEYS, ToolkitSAT.QUARTERLY_PERIOD_KEYS,
                ToolkitSAT.CUATRIMESTRAL_PERIOD_KEYS, ToolkitSAT.SEMESTRAL_A_PERIOD_KEYS, ToolkitSAT.YEAR_PERIOD_KEYS };
        String[][] items = { ToolkitSAT.MONTHLY_PERIOD_ITEMS, ToolkitSAT.BIMONTHLY_PERIOD_ITEMS, ToolkitSAT.QUARTERLY_PERIOD_ITEMS,
                ToolkitSAT.CUATRIMESTRAL_PERIOD_ITEMS, ToolkitSAT.SEMESTRAL_A_PERIOD_ITEMS, ToolkitSAT.YEAR_PERIOD_ITEMS };
        // Set.add returns false on a repeat, so a key shared by two tables fails with that key as
        // the message. The count of 28 is the total of all table lengths.
        Set<String> all = new HashSet<String>();
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i].length, items[i].length);
            for (String key : keys[i]) {
                assertTrue(key, all.add(key));
            }
        }
        assertEquals(28, all.size());
    }

    @Test
    public void stringsAndAmounts() {
        // Commas group thousands, a minus sign stays in front, and a value that is not a number
        // comes back unchanged.
        assertEquals("1,234,567", ToolkitSAT.getAmount("1234567"));
        assertEquals("-1,234", ToolkitSAT.getAmount("-1234"));
        assertEquals("-300", ToolkitSAT.getAmount("-300"));
        assertEquals("12a", ToolkitSAT.getAmount("12a"));
        assertEquals("", ToolkitSAT.getAmount(""));
        assertEquals(1250, ToolkitSAT.getLongValue(ToolkitSAT.removeSpecifiedCharacters("1,250", ',')));
        // getLongValue needs the commas removed first: a value with commas, an empty string and
        // null all give 0.
        assertEquals(0, ToolkitSAT.getLongValue("1,250"));
        assertEquals(0, ToolkitSAT.getLongValue(""));
        assertEquals(0, ToolkitSAT.getLongValue(null));
        assertEquals("&amp;&lt;a&gt;&quot;&apos;", ToolkitSAT.getXMLFormat("&<a>\"'"));
        assertEquals("", ToolkitSAT.getXMLFormat(null));
        assertEquals("AB", ToolkitSAT.getTrimString(" AB "));

        assertTrue(ToolkitSAT.isStringAccept("02", new String[] { "01", "02" }));
        assertFalse(ToolkitSAT.isStringAccept(null, new String[] { "01" }));
        // The cast selects the String[] form of isStringAccept, and a null array is rejected.
        assertFalse(ToolkitSAT.isStringAccept("01", (String[]) null));
        assertEquals(-1, ToolkitSAT.getStringIndex("03", new String[] { "01", "02" }));
        // With a character-set constant, each character must belong to the set, so the lowercase a
        // fails.
        assertTrue(ToolkitSAT.isStringAccept("A1", ToolkitSAT.ALPHANUMERIC_UPPERCASE));
        assertFalse(ToolkitSAT.isStringAccept("a1", ToolkitSAT.ALPHANUMERIC_UPPERCASE));
        assertFalse(ToolkitSAT.isStringAccept(null, ToolkitSAT.NUMERIC));
        // A null array counts as containing nulls.
        assertTrue(ToolkitSAT.containsNullValues(null));
        assertTrue(ToolkitSAT.containsNullValues(new String[] { "a", null }));
        assertFalse(ToolkitSAT.containsNullValues(new String[] { "a" }));
    }
}
