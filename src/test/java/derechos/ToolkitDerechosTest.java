/*
 * Exercises the derechos toolkit and the DPA reference-key concept with JUnit assertions on fixed
 * inputs. One test sets keys on a ClaveReferenciaDPA and reads back its accounting key, XML and
 * error messages. Another checks the check-digit routine that acceptance of those keys relies on.
 * The third walks the tax, year, period, additional-charge and total helpers using rows of
 * INFORMATIC_TAXES_KEYS. Some assertions pass a clone of the DPA row to show that those helpers
 * match the table row itself, not equal contents.
 */
package derechos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Vector;

import org.junit.Test;

import sat.SATException;

public class ToolkitDerechosTest {

    /**
     * Rows 1 and 2 of the table. Element 0 of each row is the tax name that getTaxNames returns,
     * and the DPA row's length sizes the payment rows built below.
     */
    private static final String[] IVA = ToolkitDerechos.INFORMATIC_TAXES_KEYS[1];
    private static final String[] DPA = ToolkitDerechos.INFORMATIC_TAXES_KEYS[2];

    /**
     * Returns null when setValue accepts the value and the SATException message otherwise, so one
     * assertEquals covers both outcomes.
     */
    private static String error(ClaveReferenciaDPA clave, String value) {
        try {
            clave.setValue(value);
            return null;
        } catch (SATException ex) {
            return ex.getMessage();
        }
    }

    @Test
    public void claveReferenciaDpaChecksThirdDigitAndCheckDigit() {
        ClaveReferenciaDPA clave = new ClaveReferenciaDPA();
        // No accounting key exists until a value has been accepted.
        assertNull(clave.getClaveContable());
        assertNull(error(clave, "026000014"));
        // The accounting key's value is the third through eighth characters of the accepted key:
        // 026000014 yields 600001.
        assertEquals("600001", clave.getClaveContable().getValue());
        assertEquals("30006", clave.getClaveContable().getKey());
        assertTrue(clave.getXMLValue().contains("<VALOR>026000014</VALOR>"));
        // 026000015 differs from the accepted key only in its last digit, so this is the
        // check-digit failure.
        assertEquals("Clave de Referencia del DPA\nVerifique la clave de referencia del DPA ó la dependencia seleccionada.",
                error(clave, "026000015"));
        // A rejected value clears the stored value to the empty string instead of keeping the last
        // accepted one.
        assertEquals("", clave.getValue());
        assertEquals("Clave de Referencia del DPA\nEl dígito de la tercera posición solo puede ser 4, 6 o 7",
                error(clave, "025000017"));
        // This value has the right length but ends in a letter, so the character check fires. The
        // eight-character value that follows gets the length message instead.
        assertEquals("Clave de Referencia del DPA\nContiene caracteres no permitidos.", error(clave, "02600001A"));
        assertEquals("Clave de Referencia del DPA\nDebe contener 9 caracteres.", error(clave, "02600001"));
    }

    @Test
    public void verificationDigitWeighsTheFirstEightDigits() {
        // Only the first eight characters feed the digit, so each input here ends in 0. 026000010
        // gives 4, the same last digit that made 026000014 valid above. Fewer than nine characters
        // or a non-digit returns null.
        assertEquals("1", ToolkitDerechos.getVerificationDigit("123456780"));
        assertEquals("0", ToolkitDerechos.getVerificationDigit("024000140"));
        assertEquals("4", ToolkitDerechos.getVerificationDigit("026000010"));
        assertNull(ToolkitDerechos.getVerificationDigit("12345678"));
        assertNull(ToolkitDerechos.getVerificationDigit("12345678A"));
        // 024000140 ends in its computed digit 0 and is accepted, while changing that digit to 1
        // rejects it.
        assertTrue(ToolkitDerechos.isClaveReferenciaDPAAccept("024000140"));
        assertFalse(ToolkitDerechos.isClaveReferenciaDPAAccept("024000141"));
    }

    @Test
    public void taxesPeriodsAndTotals() {
        Vector selected = new Vector();
        // The tax offered depends on both the code and the contributor type, and an empty type
        // yields no names.
        assertArrayEquals(new String[] { DPA[0] }, ToolkitDerechos.getTaxNames("900", ToolkitDerechos.CONTRIBUTOR_TYPE_KEYS[0], selected));
        assertArrayEquals(new String[] { IVA[0] }, ToolkitDerechos.getTaxNames("300", ToolkitDerechos.CONTRIBUTOR_TYPE_KEYS[2], selected));
        assertEquals(0, ToolkitDerechos.getTaxNames("900", "", selected).length);
        // The returned keys are the table row itself, not a copy.
        assertSame(DPA, ToolkitDerechos.getInformaticTaxKeys(DPA[0], "900", ToolkitDerechos.CONTRIBUTOR_TYPE_KEYS[1]));
        assertEquals(0, ToolkitDerechos.getInformaticTaxKeys(DPA[0], "300", ToolkitDerechos.CONTRIBUTOR_TYPE_KEYS[1]).length);
        assertFalse(ToolkitDerechos.isTaxExcluded(DPA, selected));
        // A clone with equal contents is rejected, so acceptance depends on the row's identity.
        assertFalse(ToolkitDerechos.isInformaticTaxKeysAccept(DPA.clone()));

        Calendar may = ToolkitDerechos.getCalendar("15/05/2024", "dd/mm/aaaa");
        String[] years = ToolkitDerechos.getYearItems("M", may, DPA);
        // Monthly years run from 1993 up to the year of the given date, and the cloned row yields
        // none.
        assertEquals("1993", years[0]);
        assertEquals("2024", years[years.length - 1]);
        assertEquals(0, ToolkitDerechos.getYearItems("M", may, DPA.clone()).length);
        // Quarters stop at the one holding the date: mid-May 2024 gives two, an earlier year gets
        // all four and a later year none.
        assertArrayEquals(new String[] { "Enero-Marzo", "Abril-Junio" }, ToolkitDerechos.getPeriodItems("T", "2024", may, DPA));
        assertEquals(4, ToolkitDerechos.getPeriodItems("T", "2023", may, DPA).length);
        assertEquals(0, ToolkitDerechos.getPeriodItems("T", "2025", may, DPA).length);
        assertArrayEquals(new String[] { "Del Ejercicio" }, ToolkitDerechos.getPeriodItems("E", "2024", may, DPA));
        assertEquals(0, ToolkitDerechos.getPeriodItems("SB", "2024", may, DPA).length);

        assertArrayEquals(new String[] { "Recargos", "Multa por Corrección" },
                ToolkitDerechos.getAdditionalChargesItems(new String[] { "Parte Actualizada" }, DPA));
        assertEquals(0, ToolkitDerechos.getAdditionalChargesItems(null, DPA.clone()).length);

        String[] values = new String[DPA.length];
        // Index 26 of a row holds its amount.
        values[26] = "1200";
        selected.addElement(values);
        // The same array is added twice and counted twice, so 1200 plus 1200 gives 2400.
        selected.addElement(values);
        assertEquals("2400", ToolkitDerechos.getTotalPayment(selected));
        // A row too short to have index 26 turns the whole total into the empty string, while an
        // empty vector totals 0.
        selected.addElement(new String[3]);
        assertEquals("", ToolkitDerechos.getTotalPayment(selected));
        assertEquals("0", ToolkitDerechos.getTotalPayment(new Vector()));
    }
}
