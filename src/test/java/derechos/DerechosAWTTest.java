/*
 * Tests the DerechosAWT payment-capture applet end to end inside a real, visible AWT Frame, with
 * dynamic proxies standing in for the browser's AppletStub and AppletContext. start() builds a
 * fresh applet from "KEY=VALUE" parameters, and the helpers read and change its private components
 * by field name through reflection. User actions are replayed by calling the applet's keyReleased,
 * actionPerformed and itemStateChanged directly. Each test walks one stage of the flow: the RFC
 * step, the identification fields, period and DPA choices, adding and deleting concepts,
 * confirming, and clearing the form. The tests depend on a "web" directory under the working
 * directory and, in one place, on the system clock.
 */
package derechos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

import sat.awt.Dialogs;
import sat.awt.ListSAT;

/**
 * Drives the applet as its host and its user do: parameters through an AppletStub, init(), then
 * text, clicks and selections through the applet's own listener methods.
 */
@SuppressWarnings("removal")
public class DerechosAWTTest {

    /**
     * Empty message list that click returns when an action is expected to raise no dialog.
     */
    private static final List<String> NONE = Collections.emptyList();
    /**
     * Holds the frame of the latest start() so that the next start() and close() can dispose of
     * it.
     */
    private Frame frame;
    private DerechosAWT applet;

    /**
     * Disposes of the last frame after each test. Every test calls start(), directly or through
     * capturing(), so frame is set by the time this runs.
     */
    @After
    public void close() {
        frame.dispose();
    }

    /**
     * Each parameter is split at its first '=', so a value may itself contain '='. A name given
     * twice keeps its last value, because map.put overwrites the earlier entry.
     */
    private void start(String... parameters) throws Exception {
        // Some tests call start() more than once, so the previous window is disposed of before a
        // new applet replaces it.
        if (frame != null) {
            frame.dispose();
        }
        Map<String, String> map = new HashMap<String, String>();
        for (String p : parameters) {
            map.put(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        }
        // The document base and the code base both resolve to the "web" directory. The image shown
        // in lblImagen is loaded from here through the context's getImage.
        URL base = new File("web").getAbsoluteFile().toURI().toURL();
        // getImage loads the URL through the default toolkit, and every other AppletContext method
        // answers null.
        AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { AppletContext.class }, (p, m, a) -> m.getName().equals("getImage")
                        ? Toolkit.getDefaultToolkit().getImage((URL) a[0]) : null);
        applet = new DerechosAWT();
        // An absent parameter answers null from map.get. isActive must answer true rather than
        // fall through to null, because a proxy that returns null for a primitive boolean throws
        // NullPointerException.
        applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { AppletStub.class }, (p, m, a) -> switch (m.getName()) {
                    case "getParameter" -> map.get(a[0]);
                    case "getDocumentBase", "getCodeBase" -> base;
                    case "getAppletContext" -> context;
                    case "isActive" -> true;
                    default -> null;
                }));
        frame = new Frame();
        frame.add(applet);
        // init() and start() run before pack() and setVisible(true), in the order a browser would
        // use. The frame has to be visible for isShowing() to be true in the showing() checks.
        applet.init();
        applet.start();
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Reads a private field of DerechosAWT by name. getDeclaredField sees only fields declared on
     * DerechosAWT itself, so renaming a component breaks the tests with NoSuchFieldException, and
     * a wrong T fails with ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    private <T> T get(String name) throws Exception {
        Field field = DerechosAWT.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(applet);
    }

    private boolean enabled(String name) throws Exception {
        return this.<Component>get(name).isEnabled();
    }

    private boolean showing(String name) throws Exception {
        return this.<Component>get(name).isShowing();
    }

    /**
     * Only Label and TextField are handled, and any other component type fails the cast.
     */
    private String text(String name) throws Exception {
        Object c = get(name);
        return c instanceof Label ? ((Label) c).getText() : ((TextField) c).getText();
    }

    /** Leaves the text in the field and releases the key, as the user's last keystroke does. */
    private void type(String name, String text) throws Exception {
        TextField field = get(name);
        // setText fires no key-typed event, so any typed-character filter such as TextFieldSAT's
        // is skipped. This is why the lower-case "gode561231gr8" reaches the applet exactly as
        // written.
        field.setText(text);
        // Passing the field as the event source lets the applet tell which field changed. The key
        // code and key char carry no key of their own.
        applet.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, KeyEvent.CHAR_UNDEFINED));
    }

    /**
     * answer names the dialog reply handed to Dialogs.answer, such as "Aceptar" or "Cancelar". The
     * returned list is what the tests compare with the expected messages, so NONE means no dialog
     * is expected.
     */
    private List<String> click(String name, String answer) throws Exception {
        Component button = get(name);
        return Dialogs.answer(answer, () -> applet.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "")));
    }

    private List<String> click(String name) throws Exception {
        return click(name, "Aceptar");
    }

    /**
     * For a Choice, item is the label to select. For a Checkbox or radio button, a non-null item
     * checks it and null clears it. Either way the applet then receives the matching SELECTED or
     * DESELECTED item event, just as a user's change would send.
     */
    private void select(String name, String item) throws Exception {
        Object c = get(name);
        if (c instanceof Choice) {
            ((Choice) c).select(item);
        } else {
            ((Checkbox) c).setState(item != null);
        }
        applet.itemStateChanged(new ItemEvent((java.awt.ItemSelectable) c, ItemEvent.ITEM_STATE_CHANGED, item,
                item != null ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    }

    /**
     * Copies the Choice labels in display order, so tests can compare whole lists.
     */
    private String[] items(String name) throws Exception {
        Choice choice = get(name);
        String[] items = new String[choice.getItemCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = choice.getItem(i);
        }
        return items;
    }

    private String detalle() throws Exception {
        return String.join("\n", this.<ListSAT>get("listDetalle").getItems());
    }

    /**
     * Counts blocks by their 50-dash separators. For example, a detail holding two separators
     * splits into three pieces, which gives 2, and an empty detail gives 0.
     */
    private int conceptos() throws Exception {
        return detalle().split("-{50}", -1).length - 1;
    }

    private List<String> rfc(String rfc, String confirmar) throws Exception {
        type("textfieldRFC", rfc);
        type("textfieldConfirmarRFC", confirmar);
        return click("buttonContinuar");
    }

    /** Starts past the RFC step with the dependency whose key is 02 selected; later parameters win. */
    private void capturing(String... parameters) throws Exception {
        // Arrays.copyOf pads the two defaults with nulls to the full length, and arraycopy fills
        // positions 2 onward. For capturing("FECHA_ACTUAL=15/05/2024") that gives {RFC,
        // FECHA_ACTUAL=17/12/2026, FECHA_ACTUAL=15/05/2024}, and start() keeps 15/05/2024.
        String[] all = Arrays.copyOf(new String[] { "RFC=GODE561231GR8", "FECHA_ACTUAL=17/12/2026" }, parameters.length + 2);
        System.arraycopy(parameters, 0, all, 2, parameters.length);
        start(all);
        // The dependency is selected directly on the Choice, and no item event is sent to the
        // applet.
        this.<Choice>get("comboboxDependencia").select("Presidencia de la República");
    }

    private List<String> agregar(String clave, String importe, String ivaImporte) throws Exception {
        type("textfieldClaveReferenciaDPA", clave);
        // The same 14-character dependency chain is used for every concept. Passing a null
        // ivaImporte leaves the IVA field untouched.
        type("textfieldCadenaDependencia", "ABC12345678901");
        type("textfieldACargo", importe);
        if (ivaImporte != null) {
            type("textfieldIvaACargo", ivaImporte);
        }
        return click("buttonAgregarConcepto");
    }

    @Test
    public void startOpensOnlyTheRfcStep() throws Exception {
        start();
        assertTrue(text("labelVersion").endsWith("[Derechos-I ABM]"));
        // A 160-pixel-wide icon shows that the image was found through the context proxy in the
        // "web" directory.
        assertEquals(160, this.<JLabel>get("lblImagen").getIcon().getIconWidth());
        assertTrue(enabled("textfieldRFC") && enabled("textfieldConfirmarRFC") && enabled("buttonContinuar"));
        for (String name : new String[] { "textfieldCURP", "textfieldPaterno", "comboboxDependencia", "radiobuttonMensual",
                "textfieldClaveReferenciaDPA", "textfieldACargo", "buttonAgregarConcepto", "buttonConfirmarDatos", "buttonBorrarTodo" }) {
            assertFalse(name, enabled(name));
        }
        start("TARJETA_TRIBUTARIA=v");
        assertTrue(text("labelVersion").endsWith("[Derechos-V ABM]"));
    }

    @Test
    public void continuarValidatesTheRfcAndOpensTheFormForItsPerson() throws Exception {
        start();
        // The confirmation differs only in its last character, so the mismatch message is expected
        // and the form stays closed.
        assertEquals(Arrays.asList("Debe confirmar correctamente el RFC"), rfc("GODE561231GR8", "GODE561231GR9"));
        assertFalse(enabled("textfieldCURP") || enabled("textfieldACargo") || enabled("textfieldRecargos"));
        // Month 13 in the date part of the RFC is expected to be rejected under the RFC concept's
        // name.
        assertEquals(Arrays.asList("RFC\nLa fecha de nacimiento contiene caracteres no permitidos o es incorrecta."),
                rfc("GODE561331GR8", "GODE561331GR8"));
        assertFalse(enabled("textfieldCURP") || enabled("textfieldACargo") || enabled("textfieldRecargos"));
        // A lower-case confirmation of the same RFC is accepted.
        assertEquals(NONE, rfc("GODE561231GR8", "gode561231gr8"));
        assertFalse(enabled("textfieldRFC") || enabled("buttonContinuar"));
        assertTrue(enabled("textfieldCURP") && enabled("textfieldPaterno") && enabled("textfieldNombre"));
        assertTrue(enabled("comboboxDependencia") && enabled("buttonAgregarConcepto") && enabled("textfieldACargo"));
        assertFalse(showing("textfieldRazonSocial"));

        start();
        // A 12-character RFC is expected to open the razón social field instead of the surname and
        // CURP fields.
        assertEquals(NONE, rfc("ABC120101AB1", "ABC120101AB1"));
        assertTrue(showing("textfieldRazonSocial") && enabled("textfieldRazonSocial"));
        assertFalse(showing("textfieldPaterno") || showing("textfieldCURP"));
    }

    @Test
    public void sinRfcOffersPersonOrRazonSocialExclusively() throws Exception {
        start();
        // Any text in the RFC field is expected to disable the no-RFC button, and clearing the
        // field enables it again.
        type("textfieldRFC", "G");
        assertFalse(enabled("buttonContinuarSinRFC"));
        type("textfieldRFC", "");
        assertTrue(enabled("buttonContinuarSinRFC"));
        assertEquals(NONE, click("buttonContinuarSinRFC"));
        assertTrue(showing("textfieldRazonSocial") && enabled("textfieldRazonSocial") && enabled("textfieldCURP"));
        // The test expects that a surname and a razón social exclude each other: typing either one
        // disables the other side.
        type("textfieldPaterno", "PEREZ");
        assertFalse(enabled("textfieldRazonSocial"));
        type("textfieldPaterno", "");
        assertTrue(enabled("textfieldRazonSocial") && enabled("textfieldPaterno"));
        type("textfieldRazonSocial", "MI EMPRESA");
        assertFalse(enabled("textfieldPaterno") || enabled("textfieldCURP") || enabled("textfieldNombre"));
    }

    @Test
    public void rfcParameterSkipsTheRfcStepOnlyWhenValid() throws Exception {
        // A valid RFC parameter is expected to be upper-cased into the confirmation field and to
        // skip the RFC step. An invalid one leaves that step open and empty.
        start("RFC=gode561231gr8");
        assertEquals("GODE561231GR8", text("textfieldConfirmarRFC"));
        assertFalse(enabled("textfieldRFC"));
        assertTrue(enabled("textfieldCURP") && enabled("comboboxDependencia"));
        start("RFC=GODE561331GR8");
        assertEquals("", text("textfieldRFC"));
        assertTrue(enabled("textfieldRFC"));
        assertFalse(enabled("textfieldCURP"));
    }

    @Test
    public void tarjetaReadFillsRfcAndName() throws Exception {
        start("TARJETA_TRIBUTARIA=V");
        // Until the closing '?' arrives, the card read is incomplete and the field stays enabled.
        type("textfieldRFC", "%GODE561231GR8^EDUARDO GODINEZ");
        assertTrue(enabled("textfieldRFC"));
        type("textfieldRFC", "%GODE561231GR8^EDUARDO GODINEZ?");
        assertEquals("GODE561231GR8", text("textfieldRFC"));
        assertEquals("GODE561231GR8", text("textfieldConfirmarRFC"));
        assertEquals("EDUARDO GODINEZ", text("textfieldNombreTarjetaTributaria"));
        assertTrue(showing("textfieldNombreTarjetaTributaria") && showing("textfieldCURP"));
        assertFalse(enabled("textfieldNombreTarjetaTributaria") || enabled("textfieldRFC") || showing("textfieldPaterno"));

        start("TARJETA_TRIBUTARIA=V");
        // A card with an empty name is expected to leave the name field enabled for typing.
        type("textfieldRFC", "%GODE561231GR8^?");
        assertTrue(showing("textfieldNombreTarjetaTributaria") && enabled("textfieldNombreTarjetaTributaria"));
        assertEquals("", text("textfieldNombreTarjetaTributaria"));
    }

    @Test
    public void periodListsFollowTypeEjercicioAndFechaActual() throws Exception {
        capturing("FECHA_ACTUAL=15/05/2024");
        String[] years = items("comboboxEjercicio");
        // 32 is the year span from 1993 to 2024 inclusive: 2024 - 1993 + 1.
        assertEquals(32, years.length);
        assertEquals("1993", years[0]);
        assertEquals("2024", this.<Choice>get("comboboxEjercicio").getSelectedItem());
        assertArrayEquals(new String[] { "Enero", "Febrero", "Marzo", "Abril", "Mayo" }, items("comboboxPeriodo"));
        assertEquals("Mayo", this.<Choice>get("comboboxPeriodo").getSelectedItem());
        select("radiobuttonBimestral", "Bimestral");
        // The list stops at the bimonthly period that holds May. In getLastPeriodKey that is month
        // index 4, and 4 / 2 = 2 gives the third entry, "Mayo-Junio".
        assertArrayEquals(new String[] { "Enero-Febrero", "Marzo-Abril", "Mayo-Junio" }, items("comboboxPeriodo"));
        select("comboboxEjercicio", "2023");
        // A past year is expected to offer all six bimonthly periods.
        assertEquals(6, items("comboboxPeriodo").length);
        select("radiobuttonDelEjercicio", "Del Ejercicio");
        assertArrayEquals(new String[] { "Del Ejercicio" }, items("comboboxPeriodo"));
        select("checkboxNoAplicaPeriodo", "No aplica período");
        assertFalse(enabled("comboboxPeriodo") || enabled("comboboxEjercicio") || enabled("radiobuttonMensual"));
        select("checkboxNoAplicaPeriodo", null);
        assertTrue(enabled("comboboxPeriodo") && enabled("radiobuttonMensual"));

        // 31/02/2024 is not a real date, so the test expects the year list to end at the clock's
        // current year. This makes the assertion depend on when the test runs.
        capturing("FECHA_ACTUAL=31/02/2024");
        years = items("comboboxEjercicio");
        assertEquals("" + Calendar.getInstance().get(Calendar.YEAR), years[years.length - 1]);
    }

    @Test
    public void dpaKeyDecidesPeriodAndAmountFields() throws Exception {
        capturing();
        // The DPA keys differ in their third digit, 4, 6 or 7. The test expects each to enable its
        // own set of amount fields, with IVA fields for 6 and 7.
        type("textfieldClaveReferenciaDPA", "024000015");
        assertTrue(enabled("textfieldCompensaciones") && enabled("textfieldRecargos"));
        assertFalse(enabled("textfieldIvaACargo") || enabled("textfieldSaldoFavor"));
        type("textfieldClaveReferenciaDPA", "026000014");
        assertTrue(enabled("textfieldIvaACargo") && enabled("textfieldIvaRecargos"));
        assertFalse(enabled("textfieldCompensaciones"));
        type("textfieldClaveReferenciaDPA", "027000028");
        assertTrue(enabled("textfieldIvaMultaCorrecion"));
        // This key is expected to force "No aplica período" on and lock the period controls.
        type("textfieldClaveReferenciaDPA", "024000140");
        assertTrue(this.<Checkbox>get("checkboxNoAplicaPeriodo").getState() && enabled("textfieldACargo"));
        assertFalse(enabled("checkboxNoAplicaPeriodo") || enabled("comboboxPeriodo") || enabled("textfieldRecargos"));

        capturing();
        select("radiobuttonDelEjercicio", "Del Ejercicio");
        type("textfieldClaveReferenciaDPA", "024000015");
        assertTrue(enabled("textfieldSaldoFavor") && enabled("textfieldACargo"));
        // With Del Ejercicio selected, a saldo a favor is expected to disable the charge and
        // compensation fields.
        type("textfieldSaldoFavor", "500");
        assertFalse(enabled("textfieldACargo") || enabled("textfieldCompensaciones"));

        capturing();
        String verifique = "Clave de Referencia del DPA\nVerifique la clave de referencia del DPA ó la dependencia seleccionada.";
        assertEquals(Arrays.asList(verifique), agregar("026000015", "100", null));
        assertEquals(Arrays.asList("Clave de Referencia del DPA\nEl dígito de la tercera posición solo puede ser 4, 6 o 7"),
                agregar("025000017", "100", null));
        this.<Choice>get("comboboxDependencia").select("Poder Legislativo");
        // A DPA key starts with its dependency's key, and "02" does not match Poder Legislativo's
        // "01", so the key is refused.
        assertEquals(Arrays.asList(verifique), agregar("026000014", "100", null));
        assertEquals(0, conceptos());
    }

    @Test
    public void eachKeystrokeUpdatesTheTotals() throws Exception {
        capturing();
        type("textfieldClaveReferenciaDPA", "026000014");
        type("textfieldACargo", "1000");
        // 1000 is shown as "1,000", with thousands separated by commas.
        assertEquals("1,000", text("textfieldCantidadPagar"));
        type("textfieldRecargos", "200");
        // 1000 + 200 = 1,200.
        assertEquals("1,200", text("textfieldCantidadPagar"));
        type("textfieldIvaACargo", "100");
        type("textfieldIvaRecargos", "60");
        // 100 + 60 = 160. The total paid stays 0 until the concept is added.
        assertEquals("160", text("textfieldTotalIva"));
        assertEquals("0", text("textfieldTotalEfectivamentePagado"));
        type("textfieldCadenaDependencia", "ABC12345678901");
        click("buttonAgregarConcepto");
        // 1000 + 200 + 160 = 1,360 once the concept and its IVA are added.
        assertEquals("1,360", text("textfieldTotalEfectivamentePagado"));
        type("textfieldClaveReferenciaDPA", "024000015");
        type("textfieldACargo", "1000");
        type("textfieldCompensaciones", "300");
        // 1000 - 300 = 700: compensations are subtracted from the amount to pay.
        assertEquals("700", text("textfieldCantidadPagar"));
    }

    @Test
    public void agregarAddsTheConceptAndItsIvaOrShowsTheMistake() throws Exception {
        capturing("NUMERO_CONCEPTOS=2");
        // An empty amount is refused as if it were below zero.
        assertEquals(Arrays.asList("Importe\nDebe ser mayor o igual a cero"), agregar("026000014", "", null));
        type("textfieldClaveReferenciaDPA", "024000015");
        type("textfieldACargo", "100");
        type("textfieldCompensaciones", "300");
        // A compensation of 300 against a charge of 100 is expected to be refused, leaving the
        // detail empty.
        assertEquals(Arrays.asList("Compensaciones\nSi se captura debe ser menor o igual al total de contribuciones."),
                click("buttonAgregarConcepto"));
        assertEquals(0, conceptos());

        assertEquals(NONE, agregar("026000014", "1000", "160"));
        // One DPA concept with IVA makes two blocks, the concept and its "IVA actos accidentales".
        assertEquals(2, conceptos());
        assertTrue(detalle().startsWith("Derechos, Productos y Aprovechamientos\n"));
        assertTrue(detalle().contains("--\nIVA actos accidentales\n"));
        assertTrue(detalle().contains("   Importe: 160"));
        assertTrue(detalle().contains("   Clave de referencia del DPA: 026000014"));
        assertFalse(enabled("comboboxDependencia"));
        assertEquals("", text("textfieldIvaACargo"));

        assertEquals(NONE, agregar("024000140", "300", null));
        assertEquals(3, conceptos());
        // The limit of 2 counts DPA concepts, not blocks. Three blocks exist after two concepts,
        // and a third concept is refused.
        assertEquals(Arrays.asList("Solo se permite capturar 2 conceptos\npor Derechos, Productos y Aprovechamientos."),
                agregar("024000015", "300", null));
        assertEquals(3, conceptos());
    }

    @Test
    public void borrarConceptoRemovesTheSelectedBlockWithItsIva() throws Exception {
        capturing();
        agregar("026000014", "1000", "160");
        agregar("024000015", "500", null);
        agregar("027000028", "200", "32");
        // Two of the three concepts carry IVA, so there are five blocks.
        assertEquals(5, conceptos());
        ListSAT list = get("listDetalle");
        list.select(0);
        click("buttonBorrarConcepto");
        assertEquals(3, conceptos());
        assertTrue(detalle().startsWith("Derechos, Productos y Aprovechamientos\n"));
        // Removing the first concept removes its IVA as well. What remains is 500 + 200 + 32 =
        // 732.
        assertEquals("732", text("textfieldTotalEfectivamentePagado"));

        // Selecting the IVA line of the last concept is expected to remove that concept together
        // with its IVA.
        list.select(Arrays.asList(list.getItems()).lastIndexOf("IVA actos accidentales"));
        click("buttonBorrarConcepto");
        assertEquals(1, conceptos());
        assertTrue(detalle().contains("024000015"));
        assertFalse(detalle().contains("IVA"));

        list.select(0);
        click("buttonBorrarConcepto");
        assertEquals(0, conceptos());
        // With the detail empty, deleting is disabled and the dependency may be changed again.
        assertFalse(enabled("buttonBorrarConcepto"));
        assertTrue(enabled("comboboxDependencia"));
    }

    @Test
    public void confirmarChecksIdentificationAndPrintsTheFourStrings() throws Exception {
        capturing();
        // "*" is what the applet returns while nothing has been confirmed.
        assertEquals("*", applet.getXMLValue());
        assertEquals(Arrays.asList("Debe capturar al menos un concepto."), click("buttonConfirmarDatos"));
        agregar("026000014", "1000", "160");
        assertEquals(Arrays.asList("Apellido paterno\nDebe contener al menos 1 caracteres."), click("buttonConfirmarDatos"));
        type("textfieldPaterno", "GODINEZ");
        type("textfieldNombre", "EDUARDO");
        type("textfieldCURP", "GODE561231HDFRRN0");
        // CURP demands exactly 18 characters, and a 17-character value gets the fixed-length
        // message.
        assertEquals(Arrays.asList("CURP\nDebe contener 18 caracteres."), click("buttonConfirmarDatos"));
        type("textfieldCURP", "GODE561231HDFRRN09");
        // Cancelling the confirmation question is expected to leave the data unsent and the form
        // editable.
        assertEquals(Arrays.asList("¿Los datos capturados son correctos?"), click("buttonConfirmarDatos", "Cancelar"));
        assertEquals("*", applet.appEnviaDatos());
        assertTrue(enabled("buttonAgregarConcepto"));

        PrintStream out = System.out;
        // System.out is captured as UTF-8 with auto-flush so the printed strings can be searched.
        // It is restored in finally even if the click throws.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            click("buttonConfirmarDatos");
        } finally {
            System.setOut(out);
        }
        assertFalse(enabled("buttonAgregarConcepto") || enabled("buttonConfirmarDatos") || enabled("textfieldPaterno"));
        // 10017=1160 is 1000 + 160. The period key 12 is December, taken from FECHA_ACTUAL
        // 17/12/2026.
        String datos = "10001=GODE561231GR8|10002=GODE561231HDFRRN09|10003=GODINEZ|10005=EDUARDO|10017=1160|30005=02|"
                + "14702=12|14727=2026|14704=1000|14708=1000|14720=1000|14733=026000014|14734=ABC12345678901|"
                + "12002=12|12027=2026|12004=160|12008=160|12020=160|EOF|";
        assertEquals(datos, applet.appEnviaDatos());
        assertEquals("||10001=GODE561231GR8|10017=1160|20001=|20002=|40002=|40003=|40008=|"
                + "12002=12|12027=2026|12004=160|12008=160|12020=160|"
                + "14702=12|14727=2026|14704=1000|14708=1000|14720=1000|14733=026000014|14734=ABC12345678901|30003=|30004=||",
                applet.appEnviaCadOriginal());
        assertTrue(applet.appEnviaImpresion().startsWith("RFC:GODE561231GR8|CURP:GODE561231HDFRRN09|Apellido paterno:GODINEZ|"
                + "Nombre:EDUARDO|Total efectivamente pagado:1,160|Dependencia:Presidencia de la República|"
                + "Derechos, Productos y Aprovechamientos|Período:Diciembre|Ejercicio:2026|Importe:1,000|"));
        String xml = applet.getXMLValue();
        assertTrue(xml.startsWith("<?xml version=\"1.0\" ?><DERECHOS><IDENTIFICACION><CONCEPTO><CLAVE>10001</CLAVE>"));
        // The XML print value of an amount is expected to carry a currency sign and two decimals.
        assertTrue(xml.contains("<CONCEPTO><CLAVE>12004</CLAVE><DESCRIPCION>Importe</DESCRIPCION><VALOR>160</VALOR>"
                + "<VALORIMPRESION>$160.00</VALORIMPRESION></CONCEPTO>"));
        String all = printed.toString("UTF-8");
        assertTrue(all.contains(xml) && all.contains(datos) && all.contains(applet.appEnviaImpresion())
                && all.contains(applet.appEnviaCadOriginal()));
    }

    @Test
    public void borrarTodoEmptiesTheFormAfterItsQuestion() throws Exception {
        start();
        rfc("GODE561231GR8", "GODE561231GR8");
        this.<Choice>get("comboboxDependencia").select("Presidencia de la República");
        agregar("024000015", "500", null);
        // Cancelling the question is expected to keep the concept.
        assertEquals(Arrays.asList("¿Está seguro de borrar todos los datos?"), click("buttonBorrarTodo", "Cancelar"));
        assertEquals(1, conceptos());
        click("buttonBorrarTodo");
        assertEquals(0, conceptos());
        // After the reply "Aceptar", the form is expected to return to the RFC step with the rest
        // locked.
        assertEquals("", text("textfieldRFC"));
        assertTrue(enabled("textfieldRFC"));
        assertFalse(enabled("textfieldCURP") || enabled("buttonAgregarConcepto"));
    }
}
