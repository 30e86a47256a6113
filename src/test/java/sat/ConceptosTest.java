/*
 * Checks the capture concepts of the sat package by setting values and comparing the stored value,
 * print value, key, XML and SATException messages. Every failure message is the concept's
 * description, a newline and the reason. The shared helper also asserts that the exception carries
 * the concept's source component. Free-text fields are tested for character sets and length
 * bounds, RFC for each of its parts and the contributor type it implies, and catalogue fields for
 * key lookup and the printed name of the key. The last test also checks the Dependencia tables for
 * duplicate names and matching lengths.
 */
package sat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.awt.Label;

import org.junit.Test;

import derechos.CadenaDependencia;

public class ConceptosTest {

    /** Sets the value and returns the message of the SATException, or null when accepted. */
    private static String error(ConceptSAT concept, String value) {
        try {
            concept.setValue(value);
            return null;
        } catch (SATException ex) {
            // Each failure must report the concept's own source component. Tests that call
            // setSource with a Label make this a check against a real object.
            assertSame(concept.getSource(), ex.getSource());
            return ex.getMessage();
        }
    }

    @Test
    public void rfcIsValidatedPartByPart() {
        RFC rfc = new RFC(RFC.NORMAL_TYPE);
        // No contributor type is known before a value is accepted.
        assertEquals("", rfc.getContributorTypeKey());
        assertEquals(null, error(rfc, "GODE561231GR8"));
        // A thirteen-character RFC maps to the first contributor type, and the twelve-character
        // A&C120101AB1 below maps to the second.
        assertEquals(ToolkitSAT.CONTRIBUTOR_TYPE_KEYS[0], rfc.getContributorTypeKey());
        assertEquals("<CONCEPTO><CLAVE>10001</CLAVE><DESCRIPCION>RFC</DESCRIPCION><VALOR>GODE561231GR8</VALOR>"
                + "<VALORIMPRESION>GODE561231GR8</VALORIMPRESION></CONCEPTO>", rfc.getXMLValue());
        assertEquals(null, error(rfc, "A&C120101AB1"));
        assertEquals(ToolkitSAT.CONTRIBUTOR_TYPE_KEYS[1], rfc.getContributorTypeKey());
        // The regex pulls out the VALOR content, showing that & is escaped as &amp; in the XML.
        assertEquals("A&amp;C120101AB1", rfc.getXMLValue().replaceAll(".*<VALOR>(.*)</VALOR>.*", "$1"));

        // Each value below breaks one part: a zero for the letter O in the initials, 30 February,
        // month 13 in the start date, & in the homonimia and then in the check digit, lowercase
        // letters, the two length bounds and null.
        assertEquals("RFC\nLas siglas de contribuyente contienen caracteres no permitidos.", error(rfc, "G0DE561231GR8"));
        // A rejected RFC leaves the value empty.
        assertEquals("", rfc.getValue());
        assertEquals("RFC\nLa fecha de nacimiento contiene caracteres no permitidos o es incorrecta.", error(rfc, "GODE560230GR8"));
        assertEquals("RFC\nLa fecha de inicio de actividades contiene caracteres no permitidos o es incorrecta.", error(rfc, "ABC121301AB1"));
        assertEquals("RFC\nLa homonimia contiene caracteres no permitidos o es incorrecta.", error(rfc, "GODE561231G&8"));
        assertEquals("RFC\nEl dígito verificador contiene caracteres no permitidos o es incorrecto.", error(rfc, "GODE561231GR&"));
        assertEquals("RFC\nContiene caracteres no permitidos.", error(rfc, "gode561231gr8"));
        assertEquals("RFC\nDebe contener al menos 12 caracteres.", error(rfc, "GODE561231"));
        assertEquals("RFC\nDebe contener como máximo 13 caracteres.", error(rfc, "GODE561231GR81"));
        assertEquals("RFC\nEs un dato requerido.", error(rfc, null));

        RFC representante = new RFC(RFC.REPRESENTANTE_LEGAL_TYPE);
        representante.setSource(new Label());
        // The legal-representative form accepts a ten-character value and still yields the first
        // contributor type.
        assertEquals(null, error(representante, "GODE561231"));
        assertEquals("10033", representante.getKey());
        assertEquals(ToolkitSAT.CONTRIBUTOR_TYPE_KEYS[0], representante.getContributorTypeKey());
        // Twelve characters fall between the only two allowed lengths, 10 and 13.
        assertEquals("RFC del representante legal\nDebe contener 10 o 13 caracteres.", error(representante, "ABC120101AB1"));
        assertEquals("RFC del representante legal\nLa fecha de nacimiento contiene caracteres no permitidos o es incorrecta.",
                error(representante, "GODE561331"));
    }

    @Test
    public void capturedFieldsCarryTheirMessagesAndXml() {
        Nombre nombre = new Nombre(Nombre.NORMAL_TYPE);
        nombre.setSource(new Label());
        // An apostrophe is allowed in names; the print value keeps it and the XML escapes it as
        // &apos;.
        assertEquals(null, error(nombre, "JOSE O'HARA"));
        assertEquals("JOSE O'HARA", nombre.getPrintValue());
        assertEquals("<CONCEPTO><CLAVE>10005</CLAVE><DESCRIPCION>Nombre</DESCRIPCION><VALOR>JOSE O&apos;HARA</VALOR>"
                + "<VALORIMPRESION>JOSE O&apos;HARA</VALORIMPRESION></CONCEPTO>", nombre.getXMLValue());
        assertEquals("Nombre\nContiene caracteres no permitidos.", error(nombre, "JOSE2"));
        // An empty name fails the minimum length of 1 rather than the required check.
        assertEquals("Nombre\nDebe contener al menos 1 caracteres.", error(nombre, ""));
        // Forty-four characters, four runs of ten plus ABCD, exceed the tarjeta tributaria limit
        // of 43.
        assertEquals("Nombre en Tarjeta Tributaria\nDebe contener como máximo 43 caracteres.",
                error(new Nombre(Nombre.TARJETA_TRIBUTARIA_TYPE), "ABCDEFGHIJABCDEFGHIJABCDEFGHIJABCDEFGHIJABCD"));
        assertEquals("10034", new Nombre(Nombre.REPRESENTANTE_LEGAL_TYPE).getKey());

        // The constructor argument picks the surname: 1 gives key 10004, and 0 gives a concept
        // described as Apellido paterno.
        Apellido materno = new Apellido(1);
        assertEquals(null, error(materno, "DE LA O"));
        assertEquals("10004", materno.getKey());
        // Surnames reject a comma, which the razón social below accepts along with digits and
        // periods.
        assertEquals("Apellido paterno\nContiene caracteres no permitidos.", error(new Apellido(0), "PEREZ,"));

        assertEquals(null, error(new CURP(), "GODE561231HDFRRN09"));
        assertEquals("CURP\nDebe contener 18 caracteres.", error(new CURP(), "GODE561231HDFRRN0"));
        // Ñ makes the CURP fail on characters even at the correct length of 18.
        assertEquals("CURP\nContiene caracteres no permitidos.", error(new CURP(), "GODE561231HDFRRN0Ñ"));

        assertEquals(null, error(new RazonSocial(), "MI EMPRESA 2, S.A."));
        assertEquals("Denominación o razón social\nContiene caracteres no permitidos.", error(new RazonSocial(), "A/B"));

        TotalEfectivamentePagado total = new TotalEfectivamentePagado();
        assertEquals(null, error(total, "1360"));
        assertEquals("10017", total.getKey());
        // Thousands separators are rejected; only plain digits are allowed, at most 14 of them.
        assertEquals("Total efectivamente pagado\nDebe contener solo dígitos.", error(total, "1,360"));
        assertEquals("Total efectivamente pagado\nDebe contener como máximo 14 caracteres.", error(total, "123456789012345"));

        assertEquals(null, error(new CadenaDependencia(), "ABC12345678901"));
        assertEquals("Cadena de la Dependencia\nDebe contener 14 caracteres.", error(new CadenaDependencia(), "ABC1234567890"));
    }

    @Test
    public void catalogueFieldsPrintTheNameOfTheirKey() {
        Banco banco = new Banco();
        // Surrounding spaces are trimmed before the key is looked up and stored.
        assertEquals(null, error(banco, " 40012 "));
        assertEquals("40012", banco.getValue());
        assertEquals("BBVA Bancomer, S.A., Institución de Banca Múltiple", banco.getPrintValue());
        // CLAVE is empty for Banco, and VALORIMPRESION holds the catalogue name instead of the
        // key.
        assertEquals("<CONCEPTO><CLAVE></CLAVE><DESCRIPCION>Banco</DESCRIPCION><VALOR>40012</VALOR>"
                + "<VALORIMPRESION>BBVA Bancomer, S.A., Institución de Banca Múltiple</VALORIMPRESION></CONCEPTO>", banco.getXMLValue());
        assertEquals("Banco\nLa clave no es válida.", error(banco, "99999"));

        ALAC alac = new ALAC();
        assertEquals(null, error(alac, "19013"));
        assertEquals("Sur del DF", alac.getPrintValue());
        // A blank key is reported as an invalid key, while a null Dependencia below is reported as
        // required.
        assertEquals("ALAC\nLa clave no es válida.", error(alac, "  "));

        Dependencia dependencia = new Dependencia();
        assertEquals(null, error(dependencia, "02"));
        assertEquals("Presidencia de la República", dependencia.getPrintValue());
        assertEquals("30005", dependencia.getKey());
        assertEquals("Dependencia\nLa clave no es válida.", error(dependencia, "99"));
        assertEquals("Dependencia\nEs un dato requerido.", error(dependencia, null));
        // getStringIndex returns the first match, so an index other than i means an earlier item
        // has the same name.
        for (int i = 0; i < Dependencia.DEPENDENCE_KEYS.length; i++) {
            if (ToolkitSAT.getStringIndex(Dependencia.DEPENDENCE_ITEMS[i], Dependencia.DEPENDENCE_ITEMS) != i) {
                fail("Duplicated dependency " + Dependencia.DEPENDENCE_ITEMS[i]);
            }
        }
        assertEquals(Dependencia.DEPENDENCE_KEYS.length, Dependencia.DEPENDENCE_ITEMS.length);
    }
}
