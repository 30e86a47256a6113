/*
 * Applet form that captures a payer's identification and a list of payment concepts. Each concept
 * is a pair of parallel String arrays, keys from ToolkitDerechos and the captured values, held in
 * keysImpuestos and valuesImpuestos and echoed in listDetalle. init builds every widget and panel
 * and registers the applet as listener of its widgets. actionPerformed, itemStateChanged and
 * keyReleased then drive setRFC, setValue and a refresh chain that rebuilds the tax, period, year
 * and amount fields, sharing running totals and the opcionPago flag through
 * setCantidadesCalculadas. Confirmation runs setIdentifyValues, then orderValues, then sets
 * valuesOK; until then the four string builders return "*".
 */
package derechos;

import java.applet.Applet;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import sat.Apellido;
import sat.CURP;
import sat.Dependencia;
import sat.Nombre;
import sat.RFC;
import sat.RazonSocial;
import sat.SATException;
import sat.ToolkitSAT;
import sat.TotalEfectivamentePagado;
import sat.awt.ButtonSAT;
import sat.awt.CheckBoxSAT;
import sat.awt.ComboBoxSAT;
import sat.awt.LabelSAT;
import sat.awt.ListSAT;
import sat.awt.OptionPaneSAT;
import sat.awt.PanelSAT;
import sat.awt.RadioButtonSAT;
import sat.awt.TextFieldSAT;

/**
 * Each handler tells widgets apart by comparing ev.getSource() with the fields, and its if blocks
 * are independent, so one event can reach several branches. Item listeners are removed before a
 * combo, radio or checkbox is refilled or set in code and added back afterwards, so each widget
 * keeps a single registration of this applet.
 */
public class DerechosAWT extends Applet implements ActionListener, ItemListener, KeyListener  {

	/* Constantes */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN12291DP_ : 5 : DerechosAWT.java";
	/**
	 * Shown in labelVersion; init picks VERSION_VENTANILLA when TARJETA_TRIBUTARIA is "V" and this
	 * one otherwise.
	 */
	public static final String VERSION_INTERNET = "Ver. 5.0   20120801   [Derechos-I ABM]";
	public static final String VERSION_VENTANILLA = "Ver. 5.0   20120801   [Derechos-V ABM]";

	/* Variables globales */
	private boolean valuesOK;
	/**
	 * True while the payer is identified by RFC, and cleared only by the Sin RFC button. When
	 * false, setRFC skips rfc.setValue, the tax list and keys use CONTRIBUTOR_TYPE_KEYS[2] instead
	 * of the RFC's contributor type, and the outputs leave out the RFC entry.
	 */
	private boolean rfcOK;
	/**
	 * Set in init from the TARJETA_TRIBUTARIA parameter ("V" in any case). In this mode
	 * textfieldRFC runs in mode 4, and keyReleased fills the RFC and the card name from it.
	 */
	private boolean tarjetaTributariaOK;
	/**
	 * Largest number of stored concepts whose key slot 28 is "47" that setValue accepts before
	 * refusing another INFORMATIC_TAXES_KEYS[2][0] selection. It comes from NUMERO_CONCEPTOS, or
	 * is 3 when that parameter is missing or not an integer.
	 */
	private int numeroConceptos;
	/**
	 * Reference date as dd/mm/aaaa; the year and period lists and the default period choice are
	 * computed from it.
	 */
	private String fechaActual;
	/**
	 * One of PERIOD_TYPE_KEYS 0 to 4 or 7, written by setTipoPeriodoSeleccionado from the checked
	 * radio button. It decides which year and period lists are offered and which key array
	 * setPeriodoSeleccionado reads.
	 */
	private String tipoPeriodoSeleccionado;
	/**
	 * Key of the chosen period, set by setPeriodoSeleccionado at the start of setValue and stored
	 * in slot 2 of the new concept.
	 */
	private String periodoSeleccionado;
	/**
	 * Key array of the tax currently chosen, from ToolkitDerechos.getInformaticTaxKeys. A non-null
	 * slot marks a field that applies to this tax: slot 6 unlocks the DPA amounts, slots 32 and 33
	 * ask for the reference key and the dependency string, and slot 28 groups and orders concepts.
	 */
	private String[] keysImpuestoSeleccionado;
	/**
	 * Values of the concept being added, created in setValue with the same length as
	 * keysImpuestoSeleccionado. A slot left null means the value was not captured, and the list
	 * and every output skip it.
	 */
	private String[] valuesImpuestoSeleccionado;
	/**
	 * Element i of keysImpuestos pairs with element i of valuesImpuestos. Both grow in capture
	 * order through setValue, shrink in removeListDetalleValues, and are re-sorted by orderValues
	 * at confirmation.
	 */
	private Vector keysImpuestos;
	private Vector valuesImpuestos;
	/**
	 * Capture-order copies made by orderValues before it sorts the working vectors; the arrays are
	 * shared and only the order differs. init does not create them, so appEnviaDatos,
	 * appEnviaImpresion and getXMLValue read them only after valuesOK is set.
	 */
	private Vector keysImpuestosImprime;
	private Vector valuesImpuestosImprime;
	/**
	 * DPA plus IVA totals from the last setCantidadesCalculadas; setIdentifyValues uses it as the
	 * upper bound for compensaciones.
	 */
	private long totalContribuciones;
	/**
	 * Sum of Importe, parte actualizada, recargos and multa por corrección in the DPA column, with
	 * commas removed before parsing.
	 */
	private long totalContribucionesDPA;
	/**
	 * Same four-field sum for the IVA column; it is recomputed only when opcionPago is 2.
	 */
	private long totalContribucionesIVA;
	/**
	 * DPA total minus compensaciones; setValue refuses a concept while it is negative. Example: a
	 * total of 1200 with compensaciones 1500 gives -300.
	 */
	private long cantidadPagar;
	/**
	 * Copies totalContribucionesIVA whenever that total is not negative; an IVA concept stores it
	 * in slot 26.
	 */
	private long cantidadPagarIVA;
	/**
	 * Incremented by setValue for each concept whose key slot 28 is "47", and written to slot 34
	 * of every concept. Only init resets it, so removing concepts does not lower it.
	 */
	private long consecutivo;

	/* Campos de acopio */
	private RFC rfc;
	/**
	 * Each value holder here is bound to its widget in init through setSource. It supplies the
	 * field's character set and maximum length, and the keys, descriptions, print values and XML
	 * used by the outputs.
	 */
	private CURP curp;
	private Apellido paterno;
	private Apellido materno;
	private Nombre nombre;
	private Nombre nombre_tarjeta_tributaria;
	private RazonSocial razon_social;
	/**
	 * Bound to textfieldACargo in init; setIdentifyValues sets its value from
	 * textfieldTotalEfectivamentePagado with commas removed.
	 */
	private TotalEfectivamentePagado total_efectivamente_pagado;
	private Dependencia dependencia;
	/**
	 * Reset at the start of each setValue and filled only when the tax's slot 32 applies;
	 * setIdentifyValues refills it from the first concept holding slot 32.
	 */
	private ClaveReferenciaDPA clave_referencia_dpa;
	private CadenaDependencia cadena_dependencia;

	/* Componentes */
	private LabelSAT labelVersion;
	/**
	 * In tarjeta tributaria mode it gets mode 4 with no RFC character set or length limit, and
	 * keyReleased reads it through getRFC and getNombre.
	 */
	private TextFieldSAT textfieldRFC;
	private TextFieldSAT textfieldCURP;
	/**
	 * setRFC compares it with textfieldRFC ignoring case, and the form stays locked while they
	 * differ.
	 */
	private TextFieldSAT textfieldConfirmarRFC;
	private ButtonSAT buttonContinuar;
	/**
	 * Enabled only while both RFC fields are empty; keyReleased re-evaluates this after each key.
	 */
	private ButtonSAT buttonContinuarSinRFC;
	private TextFieldSAT textfieldPaterno;
	private TextFieldSAT textfieldMaterno;
	private TextFieldSAT textfieldNombre;
	/**
	 * Placed in panel 1 only by keyReleased in tarjeta tributaria mode. Its isShowing() result
	 * selects which name fields setRFC, setIdentifyValues and the three string builders use.
	 */
	private TextFieldSAT textfieldNombreTarjetaTributaria;
	/**
	 * Shown in panel 1 below the person fields by the Sin RFC button, or alone by setRFC when the
	 * RFC's contributor type is CONTRIBUTOR_TYPE_KEYS[1].
	 */
	private TextFieldSAT textfieldRazonSocial;
	/**
	 * Enabled only by the reference-key rules in keyReleased. While it is enabled, setValue and
	 * setIdentifyValues require a value above zero, and setValue stores it in slot 25.
	 */
	private TextFieldSAT textfieldSaldoFavor;
	/**
	 * DPA parte actualizada, stored in slot 7; when typed it must be above zero.
	 */
	private TextFieldSAT textfieldParteActualizada;
	/**
	 * DPA recargos, stored in slot 8 with the same above-zero rule.
	 */
	private TextFieldSAT textfieldRecargos;
	/**
	 * DPA multa por corrección, stored in slot 9 with the same above-zero rule.
	 */
	private TextFieldSAT textfieldMultaCorrecion;
	/**
	 * Subtracted from the DPA total only and stored in slot 12; it has no IVA counterpart.
	 */
	private TextFieldSAT textfieldCompensaciones;
	/**
	 * The four IVA fields open only when a reference key unlocks them. Text in any of them makes
	 * setValue add a second concept for IVA after the DPA one.
	 */
	private TextFieldSAT textfieldIvaParteActualizada;
	private TextFieldSAT textfieldIvaRecargos;
	private TextFieldSAT textfieldIvaMultaCorrecion;
	/**
	 * IVA Importe, stored in slot 6 of an IVA concept, and stored and shown as 0 when left empty.
	 */
	private TextFieldSAT textfieldIvaACargo;
	/**
	 * Output only, with no key listener; setCantidadesCalculadas writes cantidadPagarIVA here.
	 */
	private TextFieldSAT textfieldTotalIva;
	/**
	 * Holds one item at a time: TAX_TYPE_ITEMS[1] normally, and TAX_TYPE_ITEMS[0] while the IVA
	 * concept that follows a DPA concept is pending.
	 */
	private ComboBoxSAT comboboxTipoImpuesto;
	/**
	 * Refilled by addComboBoxImpuestoValues from the selected type, the contributor type and the
	 * concepts already added.
	 */
	private ComboBoxSAT comboboxImpuesto;
	/**
	 * When checked, the period radios and combos are disabled. Unless key slot 1 equals
	 * INFORMATIC_TAXES_KEYS[1][1], the concept is then stored without period and year.
	 */
	private CheckBoxSAT checkboxNoAplicaPeriodo;
	private CheckboxGroup checkboxgroupPeriodos;
	private RadioButtonSAT radiobuttonMensual;
	private RadioButtonSAT radiobuttonBimestral;
	private RadioButtonSAT radiobuttonTrimestral;
	private RadioButtonSAT radiobuttonCuatrimestral;
	private RadioButtonSAT radiobuttonSemestral;
	private RadioButtonSAT radiobuttonDelEjercicio;
	/**
	 * Has no item listener; setValue and setIdentifyValues read its selection. It is disabled once
	 * a concept is added and re-enabled when removal leaves none.
	 */
	private ComboBoxSAT comboboxDependencia;
	/**
	 * Periods of the selected type and year, refilled by addComboBoxPeriodoValues.
	 */
	private ComboBoxSAT comboboxPeriodo;
	/**
	 * Years offered for the period type; the last one is preselected.
	 */
	private ComboBoxSAT comboboxEjercicio;
	/**
	 * Importe of the DPA column, stored in slot 6 of a DPA concept.
	 */
	private TextFieldSAT textfieldACargo;
	/**
	 * Dependency string, stored in slot 33 when the tax key asks for it; it has no key listener.
	 */
	private TextFieldSAT textfieldCadenaDependencia;
	/**
	 * Each key release here reruns the field-unlocking rules in keyReleased.
	 */
	private TextFieldSAT textfieldClaveReferenciaDPA;
	/**
	 * Shows cantidadPagar formatted by getAmount; output only.
	 */
	private TextFieldSAT textfieldCantidadPagar;
	/**
	 * Shows each concept as a block of lines that starts with the tax name and ends with a line of
	 * 50 dashes. The delete logic finds blocks by that exact separator.
	 */
	private ListSAT listDetalle;
	/**
	 * Shows ToolkitDerechos.getTotalPayment over all stored concepts, not over the amounts being
	 * typed.
	 */
	private TextFieldSAT textfieldTotalEfectivamentePagado;
	private ButtonSAT buttonAgregarConcepto;
	private ButtonSAT buttonBorrarConcepto;
	private ButtonSAT buttonConfirmarDatos;
	/**
	 * Not locked by confirmation; it reruns init after a confirm dialog.
	 */
	private ButtonSAT buttonBorrarTodo;

	/* Paneles */
	private PanelSAT[] panelComponentes;
	/**
	 * The applet's only child; it holds the version label and every capture panel.
	 */
	private PanelSAT panelPrincipal;

	/* Iva */
	private boolean ivaHabilitado = false;
	/**
	 * ivaHabilitado is true between storing a DPA concept whose IVA fields had text and storing
	 * the matching IVA concept. auxIva is set once that IVA concept is stored: it stops setValue
	 * from raising ivaHabilitado again, and it makes addListDetalleValues clear the IVA fields,
	 * which resets it.
	 */
	private boolean auxIva = false;


	/* Pago */
	private int opcionPago = 0;


	/* Títulos */
	private LabelSAT lblTituloDPA;
	private LabelSAT lblTituloIVA;
	/**
	 * Title shown next to the IVA column heading.
	 */
	private LabelSAT lblTituloIVAaux;
	private Image imagen;
	private JLabel lblImagen;


	/* Validación de compensaciones */
	private boolean validarComp = false;
	/**
	 * validarComp is true only while setValue checks compensaciones, so that
	 * setCantidadesCalculadas compares them with the DPA total. mandarMensaje is raised there when
	 * compensaciones exceed that total, and setValue clears it just before throwing the matching
	 * error.
	 */
	private boolean mandarMensaje = false;


	// *** IMPLEMENTACIÓN DE APPLET ***

	@Override
	public void init() {

		/* Banderas */
		valuesOK = false;
		// init also runs from reset, so it rebuilds every flag, vector, holder and widget. rfcOK
		// starts true until Sin RFC is pressed.
		rfcOK = true;

		/* Número de conceptos */
		try {
			// A missing parameter or text that is not an integer throws here, and the catch falls
			// back to 3.
			numeroConceptos = Integer.parseInt(getParameter("NUMERO_CONCEPTOS"));

		} catch (Exception ex) {
			numeroConceptos = 3;

		}

		/* Tarjeta tributaria */
		String tarjetaOK = getParameter("TARJETA_TRIBUTARIA");
		// Null or any value other than "V" (any case) leaves tarjeta tributaria mode off.
		if (tarjetaOK != null && tarjetaOK.toUpperCase().equals("V")) {
			tarjetaTributariaOK = true;

		} else {
			tarjetaTributariaOK = false;
		}

		/* Fecha actual */
		fechaActual = getParameter("FECHA_ACTUAL");
		// If FECHA_ACTUAL is not accepted in dd/mm/aaaa form, the current date from
		// ToolkitDerechos replaces it.
		if (!ToolkitDerechos.isDateAccept(fechaActual, "dd/mm/aaaa")) {
			fechaActual = ToolkitDerechos.getStringDate("dd/mm/aaaa");
		}

		/* Selección del usuario */
		periodoSeleccionado = null;
		tipoPeriodoSeleccionado = null;
		valuesImpuestoSeleccionado = null;
		keysImpuestoSeleccionado = null;
		// Fresh concept vectors; the print copies are created only in orderValues.
		keysImpuestos = new Vector();
		valuesImpuestos = new Vector();


		/* Totales y campos de acopio */
		totalContribuciones = 0;
		cantidadPagar = 0;
		totalContribucionesDPA = 0;
		cantidadPagarIVA = 0;
		totalContribucionesIVA = 0;
		consecutivo = 0;
		// The holders are built before the widgets because each field takes its character set and
		// maximum length from its holder.
		rfc = new RFC(RFC.NORMAL_TYPE);
		curp = new CURP();
		paterno = new Apellido(0);
		materno = new Apellido(1);
		nombre = new Nombre(Nombre.NORMAL_TYPE);
		nombre_tarjeta_tributaria = new Nombre(Nombre.TARJETA_TRIBUTARIA_TYPE);
		razon_social = new RazonSocial();
		total_efectivamente_pagado = new TotalEfectivamentePagado();
		dependencia = new Dependencia();
		cadena_dependencia = new CadenaDependencia();
		clave_referencia_dpa = new ClaveReferenciaDPA();

		// Etiqueta de la versión
		if (tarjetaTributariaOK) {
			// The version label is the visible sign of which mode the applet runs in.
			labelVersion = new LabelSAT(VERSION_VENTANILLA, Label.LEFT);
		} else {
			labelVersion = new LabelSAT(VERSION_INTERNET, Label.LEFT);
		}

		/* RFC */
		textfieldRFC = new TextFieldSAT(0);
		textfieldRFC.addKeyListener(this);
		textfieldRFC.setEnabled(true);
		// Mode 4 gets no RFC character set or length here; the confirmation field below keeps them
		// in both modes.
		if (tarjetaTributariaOK) {
			textfieldRFC.setMode(4);
		} else {
			textfieldRFC.setMode(1);
			textfieldRFC.setCharValues(rfc.getCharValues());
			textfieldRFC.setMaximumLength(rfc.getMaximumLength());
		}

		/* Confirmar RFC */
		textfieldConfirmarRFC = new TextFieldSAT(1);
		textfieldConfirmarRFC.addKeyListener(this);
		textfieldConfirmarRFC.setCharValues(rfc.getCharValues());
		textfieldConfirmarRFC.setMaximumLength(rfc.getMaximumLength());
		textfieldConfirmarRFC.setEnabled(true);

		/* Botón continuar */
		buttonContinuar = new ButtonSAT("Continuar");
		buttonContinuar.addActionListener(this);

		/* Botón Continuar sin RFC */
		buttonContinuarSinRFC = new ButtonSAT("Sin RFC");
		buttonContinuarSinRFC.addActionListener(this);

		/* CURP */
		textfieldCURP = new TextFieldSAT(1);
		textfieldCURP.addKeyListener(this);
		textfieldCURP.setCharValues(curp.getCharValues());
		textfieldCURP.setMaximumLength(curp.getMaximumLength());
		// Identification fields start disabled; setRFC enables the ones that apply.
		textfieldCURP.setEnabled(false);

		/* Primer apellido */
		textfieldPaterno = new TextFieldSAT(1);
		textfieldPaterno.addKeyListener(this);
		textfieldPaterno.setCharValues(paterno.getCharValues());
		textfieldPaterno.setMaximumLength(paterno.getMaximumLength());
		textfieldPaterno.setEnabled(false);

		/* Segundo apellido */
		textfieldMaterno = new TextFieldSAT(1);
		textfieldMaterno.addKeyListener(this);
		textfieldMaterno.setCharValues(materno.getCharValues());
		textfieldMaterno.setMaximumLength(materno.getMaximumLength());
		textfieldMaterno.setEnabled(false);

		/* Nombre */
		textfieldNombre = new TextFieldSAT(1);
		textfieldNombre.addKeyListener(this);
		textfieldNombre.setCharValues(nombre.getCharValues());
		textfieldNombre.setMaximumLength(nombre.getMaximumLength());
		textfieldNombre.setEnabled(false);

		/* Nombre tarjeta tributaria */
		textfieldNombreTarjetaTributaria = new TextFieldSAT(1);
		// No key listener: in tarjeta tributaria mode keyReleased fills or enables it from the
		// card data read through textfieldRFC.
		textfieldNombreTarjetaTributaria.setCharValues(nombre_tarjeta_tributaria.getCharValues());
		textfieldNombreTarjetaTributaria.setMaximumLength(nombre_tarjeta_tributaria.getMaximumLength());
		textfieldNombreTarjetaTributaria.setEnabled(false);

		/* Razón Social */
		textfieldRazonSocial = new TextFieldSAT(1);
		textfieldRazonSocial.addKeyListener(this);
		textfieldRazonSocial.setCharValues(razon_social.getCharValues());
		textfieldRazonSocial.setMaximumLength(razon_social.getMaximumLength());
		textfieldRazonSocial.setEnabled(false);

		/* Saldo a favor */
		textfieldSaldoFavor = new TextFieldSAT(2);
		// Amount fields are type 2, take 14 characters and start disabled;
		// habilitarDebloquearImportes unlocks them.
		textfieldSaldoFavor.addKeyListener(this);
		textfieldSaldoFavor.setMaximumLength(14);
		textfieldSaldoFavor.setEnabled(false);

		/* Parte actualizada DPA*/
		textfieldParteActualizada = new TextFieldSAT(2);
		textfieldParteActualizada.addKeyListener(this);
		textfieldParteActualizada.setMaximumLength(14);
		textfieldParteActualizada.setEnabled(false);

		/* Recargos DPA*/
		textfieldRecargos = new TextFieldSAT(2);
		textfieldRecargos.addKeyListener(this);
		textfieldRecargos.setMaximumLength(14);
		textfieldRecargos.setEnabled(false);

		/* Multa por corrección DPA*/
		textfieldMultaCorrecion = new TextFieldSAT(2);
		textfieldMultaCorrecion.addKeyListener(this);
		textfieldMultaCorrecion.setMaximumLength(14);
		textfieldMultaCorrecion.setEnabled(false);

		/* Compensaciones */
		textfieldCompensaciones = new TextFieldSAT(2);
		textfieldCompensaciones.addKeyListener(this);
		textfieldCompensaciones.setMaximumLength(14);
		textfieldCompensaciones.setEnabled(false);

		/* Parte actualizada IVA */
		textfieldIvaParteActualizada = new TextFieldSAT(2);
		textfieldIvaParteActualizada.addKeyListener(this);
		textfieldIvaParteActualizada.setMaximumLength(14);
		textfieldIvaParteActualizada.setEnabled(false);

		/* Recargos IVA*/
		textfieldIvaRecargos = new TextFieldSAT(2);
		textfieldIvaRecargos.addKeyListener(this);
		textfieldIvaRecargos.setMaximumLength(14);
		textfieldIvaRecargos.setEnabled(false);

		/* Multa por corrección IVA*/
		textfieldIvaMultaCorrecion = new TextFieldSAT(2);
		textfieldIvaMultaCorrecion.addKeyListener(this);
		textfieldIvaMultaCorrecion.setMaximumLength(14);
		textfieldIvaMultaCorrecion.setEnabled(false);

		/* A Cargo IVA*/
		textfieldIvaACargo = new TextFieldSAT(2);
		textfieldIvaACargo.addKeyListener(this);
		textfieldIvaACargo.setMaximumLength(14);
		textfieldIvaACargo.setEnabled(false);

		/* Total IVA */
		textfieldTotalIva = new TextFieldSAT(2);
		textfieldTotalIva.setMaximumLength(14);
		textfieldTotalIva.setEnabled(false);

		/* Título */
		lblTituloDPA = new LabelSAT("                        DPA                        ", Label.CENTER);
		Font font;
		// Bold version of the label's own font, shared by the IVA title.
		font = new Font(lblTituloDPA.getFont().getName(), Font.BOLD, lblTituloDPA.getFont().getSize());
		lblTituloDPA.setFont(font);

		lblTituloIVA = new LabelSAT("    IVA", Label.RIGHT);
		lblTituloIVA.setFont(font);

		lblTituloIVAaux = new LabelSAT("ACTOS ACCIDENTALES", Label.LEFT);


		/* Imagen */
		imagen = getImage(getDocumentBase(), "CargosAd.jpg");
		ImageIcon image = new ImageIcon(imagen);
		lblImagen = new JLabel(image, SwingConstants.CENTER);

		/* Tipo Impuesto */
		comboboxTipoImpuesto = new ComboBoxSAT();
		// Starts with TAX_TYPE_ITEMS[1] only; addListDetalleValues and removeListDetalleValues
		// swap that single item.
		comboboxTipoImpuesto.addItem(ToolkitDerechos.TAX_TYPE_ITEMS[1]);
		comboboxTipoImpuesto.addItemListener(this);
		comboboxTipoImpuesto.setEnabled(false);

		/* Impuesto */
		comboboxImpuesto = new ComboBoxSAT();
		comboboxImpuesto.addItemListener(this);
		comboboxImpuesto.setEnabled(false);

		/* No aplica periodo */
		checkboxNoAplicaPeriodo = new CheckBoxSAT("No aplica período");
		checkboxNoAplicaPeriodo.addItemListener(this);
		checkboxNoAplicaPeriodo.setEnabled(false);

		/* Grupo de periodos */
		checkboxgroupPeriodos = new CheckboxGroup();

		/* Mensual */
		radiobuttonMensual = new RadioButtonSAT("Mensual", checkboxgroupPeriodos);
		// The six radios share checkboxgroupPeriodos, so checking one unchecks the others.
		radiobuttonMensual.addItemListener(this);
		radiobuttonMensual.setEnabled(false);

		/* Bimestral */
		radiobuttonBimestral = new RadioButtonSAT("Bimestral", checkboxgroupPeriodos);
		radiobuttonBimestral.addItemListener(this);
		radiobuttonBimestral.setEnabled(false);

		/* Trimestral */
		radiobuttonTrimestral = new RadioButtonSAT("Trimestral", checkboxgroupPeriodos);
		radiobuttonTrimestral.addItemListener(this);
		radiobuttonTrimestral.setEnabled(false);

		/* Cuatrimestral */
		radiobuttonCuatrimestral = new RadioButtonSAT("Cuatrimestral", checkboxgroupPeriodos);
		radiobuttonCuatrimestral.addItemListener(this);
		radiobuttonCuatrimestral.setEnabled(false);

		/* Semestral */
		radiobuttonSemestral = new RadioButtonSAT("Semestral", checkboxgroupPeriodos);
		radiobuttonSemestral.addItemListener(this);
		radiobuttonSemestral.setEnabled(false);

		/* Del ejercicio */
		radiobuttonDelEjercicio = new RadioButtonSAT("Del Ejercicio", checkboxgroupPeriodos);
		radiobuttonDelEjercicio.addItemListener(this);
		radiobuttonDelEjercicio.setEnabled(false);

		/* Dependencias y entidades */
		comboboxDependencia = new ComboBoxSAT(Dependencia.DEPENDENCE_ITEMS);
		comboboxDependencia.setEnabled(false);

		/* ComboBox Periodo */
		comboboxPeriodo = new ComboBoxSAT();
		// Period and year changes reach itemStateChanged, which rebuilds the lists that depend on
		// them.
		comboboxPeriodo.addItemListener(this);
		comboboxPeriodo.setEnabled(false);

		/* ComboBox Ejercicio */
		comboboxEjercicio = new ComboBoxSAT();
		comboboxEjercicio.addItemListener(this);
		comboboxEjercicio.setEnabled(false);

		/* A cargo */
		textfieldACargo = new TextFieldSAT(2);
		textfieldACargo.addKeyListener(this);
		textfieldACargo.setMaximumLength(14);
		textfieldACargo.setEnabled(false);

		/* Clave de referencia del DPA */
		textfieldClaveReferenciaDPA = new TextFieldSAT(0);
		textfieldClaveReferenciaDPA.addKeyListener(this);
		textfieldClaveReferenciaDPA.setCharValues(clave_referencia_dpa.getCharValues());
		textfieldClaveReferenciaDPA.setMaximumLength(clave_referencia_dpa.getMaximumLength());
		textfieldClaveReferenciaDPA.setEnabled(false);

		/* Cadena de la dependencia */
		textfieldCadenaDependencia = new TextFieldSAT(1);
		textfieldCadenaDependencia.setCharValues(cadena_dependencia.getCharValues());
		textfieldCadenaDependencia.setMaximumLength(cadena_dependencia.getMaximumLength());
		textfieldCadenaDependencia.setEnabled(false);

		/* Cantidad a pagar */
		textfieldCantidadPagar = new TextFieldSAT(2);
		// Output only, 20 characters, written by setCantidadesCalculadas.
		textfieldCantidadPagar.setMaximumLength(20);
		textfieldCantidadPagar.setEnabled(false);

		/* Lista de detalles */
		listDetalle = new ListSAT();
		// Stays disabled until addListDetalleValues has lines to show.
		listDetalle.setEnabled(false);

		/* Total efectivamente pagado */
		textfieldTotalEfectivamentePagado = new TextFieldSAT(2);
		textfieldTotalEfectivamentePagado.setMaximumLength(total_efectivamente_pagado.getMaximumLength());
		textfieldTotalEfectivamentePagado.setEnabled(false);

		/* Agregar concepto */
		buttonAgregarConcepto = new ButtonSAT("Agregar concepto");
		buttonAgregarConcepto.addActionListener(this);
		buttonAgregarConcepto.setEnabled(false);

		/* Borrar concepto */
		buttonBorrarConcepto = new ButtonSAT("Borrar concepto");
		buttonBorrarConcepto.addActionListener(this);
		buttonBorrarConcepto.setEnabled(false);

		/* Confirmar datos */
		buttonConfirmarDatos = new ButtonSAT("Confirmar datos");
		buttonConfirmarDatos.addActionListener(this);
		buttonConfirmarDatos.setEnabled(false);

		/* Borrar todo */
		buttonBorrarTodo = new ButtonSAT("Borrar todo");
		buttonBorrarTodo.addActionListener(this);
		buttonBorrarTodo.setEnabled(false);

		/* Acopiadores */
		rfc.setSource(textfieldRFC);
		curp.setSource(textfieldCURP);
		paterno.setSource(textfieldPaterno);
		materno.setSource(textfieldMaterno);
		nombre.setSource(textfieldNombre);
		nombre_tarjeta_tributaria.setSource(textfieldNombreTarjetaTributaria);
		razon_social.setSource(textfieldRazonSocial);
		total_efectivamente_pagado.setSource(textfieldACargo);
		dependencia.setSource(comboboxDependencia);
		cadena_dependencia.setSource(textfieldCadenaDependencia);
		clave_referencia_dpa.setSource(textfieldClaveReferenciaDPA);


		/* Captura de RFC */
		panelComponentes = new PanelSAT[13];
		panelComponentes[0] = new PanelSAT();
		panelComponentes[0].addComponent(new LabelSAT("RFC:", Label.LEFT), 0, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[0].addComponent(textfieldRFC, 1, 0, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[0].addComponent(new LabelSAT("Confirmar RFC:", Label.LEFT), 2, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[0].addComponent(textfieldConfirmarRFC, 3, 0, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[0].addComponent(buttonContinuar, 4, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[0].addComponent(buttonContinuarSinRFC, 5, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);

		/* Captura de datos de identificación */
		panelComponentes[1] = new PanelSAT();
		panelComponentes[1].addComponent(new LabelSAT("CURP:", Label.LEFT), 0, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[1].addComponent(textfieldCURP, 1, 0, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[1].addComponent(new LabelSAT("Apellido paterno:", Label.LEFT), 0, 1, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[1].addComponent(textfieldPaterno, 1, 1, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[1].addComponent(new LabelSAT("Apellido materno:", Label.LEFT), 0, 2, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[1].addComponent(textfieldMaterno, 1, 2, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[1].addComponent(new LabelSAT("Nombre:", Label.LEFT), 0, 3, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[1].addComponent(textfieldNombre, 1, 3, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);

		/* Captura de combobox impuesto */
		panelComponentes[2] = new PanelSAT();
		panelComponentes[2].addComponent(new LabelSAT("Impuesto:", Label.LEFT), 0, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE);
		panelComponentes[2].addComponent(comboboxTipoImpuesto, 0, 1, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[2].addComponent(comboboxImpuesto, 0, 2, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);

		// Dependencias y entidades
		panelComponentes[3] = new PanelSAT();
		panelComponentes[3].addComponent(new LabelSAT("Dependencias y Entidades:", Label.LEFT), 0, 0, 2, 1, 0, 0, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE);
		panelComponentes[3].addComponent(comboboxDependencia, 0, 1, 2, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);

		// Captura el check y los RadioButton de Periodos
		panelComponentes[4] = new PanelSAT();
		// The No aplica período checkbox sits beside two rows of three period radios.
		panelComponentes[4].addComponent(checkboxNoAplicaPeriodo, 0, 0, 1, 2, 1, 0, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL);
		panelComponentes[4].addComponent(radiobuttonMensual, 1, 0, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[4].addComponent(radiobuttonBimestral, 2, 0, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[4].addComponent(radiobuttonTrimestral, 3, 0, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[4].addComponent(radiobuttonCuatrimestral, 1, 1, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[4].addComponent(radiobuttonSemestral, 2, 1, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[4].addComponent(radiobuttonDelEjercicio, 3, 1, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);

		// Ejercicio, Periodo,
		panelComponentes[5] = new PanelSAT();
		panelComponentes[5].addComponent(new LabelSAT("Ejercicio:", Label.LEFT), 0, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[5].addComponent(comboboxEjercicio, 1, 0, 1, 1, 0.5, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[5].addComponent(new LabelSAT("Período:", Label.LEFT), 0, 1, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[5].addComponent(comboboxPeriodo, 1, 1, 1, 1, 0.5, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		// Clave de referencia del DPA
		panelComponentes[5].addComponent(new LabelSAT("Clave de referencia del DPA:", Label.LEFT), 2, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[5].addComponent(textfieldClaveReferenciaDPA, 3, 0, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);

		// Cadena dependencia
		panelComponentes[5].addComponent(new LabelSAT("Cadena de la dependencia:", Label.LEFT), 2, 1, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[5].addComponent(textfieldCadenaDependencia, 3, 1, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);

		// Imagen y cantidades a favor, etc.
		panelComponentes[8] = new PanelSAT();

		//Etiqueta de espacio
		panelComponentes[8].addComponent(new LabelSAT("", Label.LEFT), 0, 0, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		//Imagen
		panelComponentes[8].addComponent(lblImagen, 0, 0, 1, 0, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		//Etiqueta
		panelComponentes[8].addComponent(lblTituloDPA, 3, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		// The DPA and IVA titles head the two amount columns. Each row below pairs a DPA field
		// with its IVA counterpart, except compensaciones and saldo a favor, which have none.
		panelComponentes[8].addComponent(lblTituloIVA, 4, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[8].addComponent(lblTituloIVAaux, 5, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		//Etiqueta de espacio
		panelComponentes[8].addComponent(new LabelSAT("", Label.LEFT), 6, 0, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);

		//Importe
		panelComponentes[8].addComponent(new LabelSAT("   Importe:", Label.LEFT), 1, 1, 2, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[8].addComponent(textfieldACargo, 3, 1, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[8].addComponent(textfieldIvaACargo, 4, 1, 2, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		//Parte actualizada DPA
		panelComponentes[8].addComponent(new LabelSAT("--Parte actualizada:", Label.LEFT), 1, 2, 2, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[8].addComponent(textfieldParteActualizada, 3, 2, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[8].addComponent(textfieldIvaParteActualizada, 4, 2, 2, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		//Recargos
		panelComponentes[8].addComponent(new LabelSAT("--Recargos:", Label.LEFT), 1, 3, 2, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[8].addComponent(textfieldRecargos, 3, 3, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[8].addComponent(textfieldIvaRecargos, 4, 3, 2, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		//Multa por corrección
		panelComponentes[8].addComponent(new LabelSAT("--Multa por corrección:", Label.LEFT), 1, 4, 2, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[8].addComponent(textfieldMultaCorrecion, 3, 4, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[8].addComponent(textfieldIvaMultaCorrecion, 4, 4, 2, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		// Compensaciones
		panelComponentes[8].addComponent(new LabelSAT("   Compensaciones:", Label.LEFT), 1, 5, 2, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[8].addComponent(textfieldCompensaciones, 3, 5, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		// Cantidad a pagar
		panelComponentes[8].addComponent(new LabelSAT("   Cantidad a pagar:", Label.LEFT), 1, 6, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[8].addComponent(textfieldCantidadPagar, 3, 6, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		// Total de IVA
		panelComponentes[8].addComponent(textfieldTotalIva, 4, 6, 2, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);



		// Concept buttons, nested into panel 9 under the total.
		panelComponentes[11] = new PanelSAT();
		panelComponentes[11].addComponent(buttonAgregarConcepto, 0, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE);
		panelComponentes[11].addComponent(buttonBorrarConcepto, 1, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE);


		panelComponentes[9] = new PanelSAT();
		panelComponentes[9].addComponent(new LabelSAT("Detalle:", Label.LEFT), 0, 0, 2, 1, 0, 0, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE);
		// The detail list fills its cell in both directions.
		panelComponentes[9].addComponent(listDetalle, 0, 1, 4, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
		panelComponentes[9].addComponent(new LabelSAT("Total efectivamente pagado:", Label.LEFT), 0, 2, 1, 1, 0, 0, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE);
		panelComponentes[9].addComponent(textfieldTotalEfectivamentePagado, 0, 3, 2, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[9].addComponent(panelComponentes[11], 0, 4, 2, 1, 0, 0, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE);

		panelComponentes[10] = new PanelSAT();
		panelComponentes[10].addComponent(buttonConfirmarDatos, 0, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE);
		panelComponentes[10].addComponent(buttonBorrarTodo, 1, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE);

		//Saldo a Favor
		panelComponentes[12] = new PanelSAT();
		panelComponentes[12].addComponent(new LabelSAT("", Label.LEFT), 0, 0, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[12].addComponent(new LabelSAT("Saldo a favor:", Label.LEFT), 1, 0, 2, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[12].addComponent(textfieldSaldoFavor, 3, 0, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelComponentes[12].addComponent(new LabelSAT("", Label.LEFT), 4, 0, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);

		// Version label on top, capture panels stacked on the left, detail panel 9 beside them and
		// the confirm panel under it.
		panelPrincipal = new PanelSAT();
		panelPrincipal.addComponent(labelVersion, 0, 0, 2, 1, 0, 0, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE);
		panelPrincipal.addComponent(panelComponentes[0], 0, 1, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelPrincipal.addComponent(panelComponentes[1], 0, 2, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelPrincipal.addComponent(panelComponentes[3], 0, 3, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelPrincipal.addComponent(panelComponentes[4], 0, 4, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelPrincipal.addComponent(panelComponentes[5], 0, 5, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelPrincipal.addComponent(panelComponentes[12], 0, 6, 1, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelPrincipal.addComponent(panelComponentes[8], 0, 7, 1, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
		panelPrincipal.addComponent(panelComponentes[9], 1, 2, 1, 8, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
		panelPrincipal.addComponent(panelComponentes[10], 1, 10, 1, 1, 1, 0, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE);

		// Clears the previous panel so that reset, which calls init again, does not leave two
		// forms in the applet.
		removeAll();
		// A 1x1 grid makes panelPrincipal fill the applet.
		setLayout(new GridLayout(1,1));
		add(panelPrincipal);
		textfieldRFC.requestFocus();

		// Outside tarjeta tributaria mode, an RFC parameter prefills both fields upper-cased and
		// goes straight through setRFC. If rfc.setValue throws SATException, the text and setRFC
		// steps are skipped and the form waits for manual entry.
		if (!tarjetaTributariaOK) {

			try {
				String unRFC = getParameter("RFC");
				if (unRFC != null) {
					unRFC = unRFC.toUpperCase();
				}

				rfc.setValue(unRFC);
				textfieldRFC.setText(unRFC);
				textfieldConfirmarRFC.setText(unRFC);
				setRFC();

			} catch (SATException ex) { }
		}
	}

	public void actionPerformed(ActionEvent ev) {
		// Botón Continuar
		if (ev.getSource().equals(buttonContinuar)) {
			setRFC();
			// Once setRFC has accepted the RFC (it then disables Continuar), leaves the four DPA
			// amount fields enabled, and clears and disables the IVA fields, saldo a favor and
			// compensaciones. A refused RFC leaves them all locked.
			if (!buttonContinuar.isEnabled()) {
				habilitarDebloquearImportes(true, true, true, true, false, false, false, false, false, false);
			}

		}

		// Botón Continuar sin RFC
		if (ev.getSource().equals(buttonContinuarSinRFC)) {
			// Clearing both RFC fields lets setRFC's confirmation check pass, since two empty
			// texts are equal.
			if (textfieldRFC.getText().length() > 0
					|| textfieldConfirmarRFC.getText().length() > 0) {

				textfieldRFC.setText("");
				textfieldConfirmarRFC.setText("");
			}

			// Adds the razón social row below the person fields. The button is then disabled so
			// the row is added only once, and validate and repaint lay it out.
			panelComponentes[1].addComponent(new LabelSAT("Denominación o razón social:", Label.LEFT), 0, 4, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
			panelComponentes[1].addComponent(textfieldRazonSocial, 1, 4, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
			buttonContinuarSinRFC.setEnabled(false);
			validate();
			repaint();
			// rfcOK must be false before setRFC. That call then skips rfc.setValue, enables both
			// the person and razón social fields, and lists taxes for CONTRIBUTOR_TYPE_KEYS[2].
			rfcOK = false;
			setRFC();
			textfieldCURP.requestFocus();
			habilitarDebloquearImportes(true, true, true, true, false, false, false, false, false, false);

		}

		// Botón Agregar concepto
		if (ev.getSource().equals(buttonAgregarConcepto)) {
			try {
				// setValue validates and appends one concept, or two when IVA fields have text. A
				// SATException carries both the message and the component to focus.
				setValue();
				//El combo de dependencia se deshabilita una vez que se ha agregado algun concepto
				comboboxDependencia.setEnabled(false);

			} catch (SATException ex) {
				// The dialog is parented to the frame that holds the applet.
				OptionPaneSAT.showMessageDialog(OptionPaneSAT.getFrameForComponent(getParent()), ex.getMessage(), "Validación de datos");
				ex.getSource().requestFocus();
			}
		}

		// Botón Borrar concepto
		if (ev.getSource().equals(buttonBorrarConcepto)) {
			// Builds the starting index of each concept block: 0, plus the index after each
			// separator. Example: if the first block's separator is at index 11, the starts are 0
			// and 12. The loop stops before the last item, so the final separator adds no start
			// past the end.
			Vector posicionConceptos = new Vector();
			if (valuesImpuestos.size() >= 1) {
				posicionConceptos.addElement("0");
				for (int cont1 = 1; cont1 < listDetalle.getItemCount() -1; cont1++) {
					if (listDetalle.getItem(cont1).equals("--------------------------------------------------")) {
						posicionConceptos.addElement(cont1 + 1 + "");
					}
				}
			}
			// When the selected line starts an IVA actos accidentales concept, selection moves to
			// the start of the block before it, so its DPA concept is removed first.
			for (int cont1 = 0; cont1 < listDetalle.getItemCount(); cont1++) {
				for (int cont2 = 0; cont2 < posicionConceptos.size(); cont2++) {
					if (listDetalle.isIndexSelected(cont1) && listDetalle.getSelectedIndex() == Integer.parseInt((String)posicionConceptos.elementAt(cont2))) {
						String iva = listDetalle.getSelectedItem();
						if (iva != null && iva.indexOf("IVA actos accidentales") != -1) {
							listDetalle.select(Integer.parseInt((String)posicionConceptos.elementAt(cont2 - 1)));
						}
					}
				}
			}
			// Removes the selected block. Removal leaves the same index selected, which now holds
			// the next block's first line.
			removeListDetalleValues();
			try {
				// If that next block is the IVA concept, it is removed too, so a DPA concept and
				// its IVA concept go together. A failure here, such as no selection, is ignored.
				String iva = listDetalle.getSelectedItem();
				if (iva != null && iva.indexOf("IVA actos accidentales") != -1) {
					removeListDetalleValues();
				}
			} catch (Exception ex) {
			}

			// No IVA concept stays pending after a deletion.
			ivaHabilitado = false;
			auxIva = false;

		}

		// boton confirmar
		if (ev.getSource().equals(buttonConfirmarDatos)) {
			try {

				// Validates the identification and fills the holders; if it throws, nothing is
				// locked or sent.
				setIdentifyValues();
				if (OptionPaneSAT.showConfirmDialog(OptionPaneSAT.getFrameForComponent(getParent()), "¿Los datos capturados son correctos?", "Validación de datos", OptionPaneSAT.OK_CANCEL_OPTION)) {
					disabled();
					orderValues();
					valuesOK = true;
					System.out.println("*********************************************");
					System.out.println(getXMLValue());
					System.out.println();
					System.out.println(appEnviaDatos());
					System.out.println();
					System.out.println(appEnviaImpresion());
					System.out.println();
					System.out.println(appEnviaCadOriginal());
					System.out.println("*********************************************");

				}

			} catch (SATException ex) {
				OptionPaneSAT.showMessageDialog(OptionPaneSAT.getFrameForComponent(getParent()), ex.getMessage(), "Validación de datos");
				ex.getSource().requestFocus();
			}
		}

		// Botón Borrar todo
		if (ev.getSource().equals(buttonBorrarTodo)) {
			// reset runs init again, discarding every concept.
			if (OptionPaneSAT.showConfirmDialog(OptionPaneSAT.getFrameForComponent(getParent()), "¿Está seguro de borrar todos los datos?", "Borrar datos capturados", OptionPaneSAT.OK_CANCEL_OPTION)) {
				reset();
			}
		}
	}// actionPerformed

	/**
	 * Limpia y habilita los campos de importes según el impuesto seleccionado.
	 */
	private void addCargosAplicacionesValues() {
		// Outside the IVA step every amount field is emptied. In the IVA step the typed IVA
		// amounts are kept so the following setValue can store them.
		if (!ivaHabilitado) {
			textfieldACargo.setText("");
			textfieldSaldoFavor.setText("");
			textfieldCompensaciones.setText("");
			textfieldParteActualizada.setText("");
			textfieldRecargos.setText("");
			textfieldMultaCorrecion.setText("");

			textfieldIvaParteActualizada.setText("");
			textfieldIvaRecargos.setText("");
			textfieldIvaMultaCorrecion.setText("");

			textfieldIvaACargo.setText("");
			textfieldTotalIva.setText("");

		}

		if (! ivaHabilitado) {
			// A tax whose key slot 6 is set unlocks the DPA amounts and moves focus to the
			// reference key; otherwise every amount is locked and cleared. In the IVA step both
			// columns are unlocked, and saldo a favor and compensaciones are cleared.
			if (keysImpuestoSeleccionado[6] != null) {

				habilitarDebloquearImportes(true, true, true, true, false, false, false, false, false, false);
				textfieldClaveReferenciaDPA.requestFocus();
			} else {
				habilitarDebloquearImportes(false, false, false, false, false, false, false, false, false, false);
			}
		} else {
			habilitarDebloquearImportes(true, true, true, true, true, true, true, true, false, false);
		}
		// Only the to-pay amounts are zeroed; the totals remain for setCantidadesCalculadas to
		// recompute from.
		cantidadPagar = 0;
		cantidadPagarIVA = 0;
	}

	private void addComboBoxEjercicioValues() {

		// The listener is detached while the items are replaced and re-added only when years
		// exist, so the combo keeps one registration.
		comboboxEjercicio.removeItemListener(this);
		comboboxEjercicio.removeAll();
		// Years depend on the period type, the reference date and the tax keys.
		comboboxEjercicio.addItems(ToolkitDerechos.getYearItems(tipoPeriodoSeleccionado, ToolkitDerechos.getCalendar(fechaActual, "dd/mm/aaaa"), keysImpuestoSeleccionado));
		if (comboboxEjercicio.getItemCount() > 0) {
			comboboxEjercicio.setEnabled(true);
			// The last year is selected by default.
			comboboxEjercicio.select(comboboxEjercicio.getItemCount() - 1);
			comboboxEjercicio.addItemListener(this);
		} else {
			comboboxEjercicio.setEnabled(false);
		}
		// Revisa si el checkbox está habilitado para desabilitar el Ejercicio
		if (checkboxNoAplicaPeriodo.getState()) {
			// A checked No aplica período overrides the enabling above.
			comboboxEjercicio.setEnabled(false);
		}
	}

	private void addComboBoxImpuestoValues() {
		// The tax type key is found by the index of the selected type text in TAX_TYPE_ITEMS.
		// Without RFC, the contributor key CONTRIBUTOR_TYPE_KEYS[2] is used.
		comboboxImpuesto.removeItemListener(this);
		comboboxImpuesto.removeAll();
		if (rfcOK) {
			comboboxImpuesto.addItems(ToolkitDerechos.getTaxNames(ToolkitDerechos.TAX_TYPE_KEYS[ToolkitDerechos.getStringIndex(comboboxTipoImpuesto.getSelectedItem(), ToolkitDerechos.TAX_TYPE_ITEMS)], rfc.getContributorTypeKey(), keysImpuestos));
		} else {
			comboboxImpuesto.addItems(ToolkitDerechos.getTaxNames(ToolkitDerechos.TAX_TYPE_KEYS[ToolkitDerechos.getStringIndex(comboboxTipoImpuesto.getSelectedItem(), ToolkitDerechos.TAX_TYPE_ITEMS)], ToolkitDerechos.CONTRIBUTOR_TYPE_KEYS[2], keysImpuestos));
		}
		// An empty list leaves the combo disabled and without this listener.
		if (comboboxImpuesto.getItemCount() > 0) {
			comboboxImpuesto.setEnabled(true);
			comboboxImpuesto.addItemListener(this);
		} else {
			comboboxImpuesto.setEnabled(false);
		}

	}

	private void addComboBoxPeriodoValues() {
		comboboxPeriodo.removeItemListener(this);
		comboboxPeriodo.removeAll();
		// Periods depend on the type, the selected year, the reference date and the tax keys.
		comboboxPeriodo.addItems(ToolkitDerechos.getPeriodItems(tipoPeriodoSeleccionado, comboboxEjercicio.getSelectedItem(), ToolkitDerechos.getCalendar(fechaActual, "dd/mm/aaaa"), keysImpuestoSeleccionado));
		if (comboboxPeriodo.getItemCount() > 0) {
			comboboxPeriodo.setEnabled(true);
			// The last period is preselected only when the chosen year is the reference year or
			// later; otherwise the selection stays as addItems left it. Example: with reference
			// year Y, choosing Y selects the last period and choosing Y-1 does not.
			if (comboboxEjercicio.getItemCount() > 0 && ToolkitDerechos.getLongValue(comboboxEjercicio.getSelectedItem()) >= ToolkitDerechos.getLongValue(ToolkitDerechos.getCalendar(fechaActual, "dd/mm/aaaa").get(Calendar.YEAR) + "")) {
				comboboxPeriodo.select(comboboxPeriodo.getItemCount() - 1);
			}
			comboboxPeriodo.addItemListener(this);
		} else {
			comboboxPeriodo.setEnabled(false);
		}
		// Revisa si el checkbox está habilitado para desabilitar el Período
		if (checkboxNoAplicaPeriodo.getState()) {
			comboboxPeriodo.setEnabled(false);
		}
	}

	// Agrega los valores al listDetalle con base en los
	// vectores keysImpuestos y valuesImpuestos


	private void addListDetalleValues() {
		// Rebuilds listDetalle from the concept vectors, then resets the form for the next concept
		// or for the pending IVA concept.
		String[] keysTemp;
		String[] valuesTemp;
		listDetalle.removeAll();
		// Each block holds the tax name, blank, period or "[No aplica período]", blank, saldo a
		// favor and Importe, blank, slots 7 to 9 labelled from INFORMATIC_TAXES_KEYS[0],
		// compensaciones, blank, cantidad a pagar, blank, reference key and dependency string,
		// then the separator. Only non-null slots print.
		for (int cont2 = 0; cont2 < valuesImpuestos.size(); cont2++) {
			keysTemp = (String[])keysImpuestos.elementAt(cont2);
			valuesTemp = (String[])valuesImpuestos.elementAt(cont2);
			listDetalle.add(keysTemp[0]);
			listDetalle.add("                              ");
			if (valuesTemp[2] != null) {
				// The period text comes from getPeriodItem on the stored key, followed by the year
				// from slot 3.
				listDetalle.add("   Período: " + ToolkitDerechos.getPeriodItem(valuesTemp[2]) + " del " + valuesTemp[3]);
			} else {
				listDetalle.add("   [No aplica período]");
			}
			listDetalle.add("                              ");
			if (valuesTemp[25] != null) {
				listDetalle.add("   Saldo a favor: " + ToolkitDerechos.getAmount(valuesTemp[25]));
			}
			if (valuesTemp[6] != null) {
				listDetalle.add("   Importe: " + ToolkitDerechos.getAmount(valuesTemp[6]));
			}
			listDetalle.add("                              ");
			for (int cont1 = 7; cont1 <= 9 ; cont1++) {
				if (valuesTemp[cont1] != null) {
					listDetalle.add("   " + ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][cont1] + ": " + ToolkitDerechos.getAmount(valuesTemp[cont1]));
				}
			}
			if (valuesTemp[12] != null) {
				listDetalle.add("   Compensaciones: " + ToolkitDerechos.getAmount(valuesTemp[12]));
			}
			listDetalle.add("                              ");
			if (valuesTemp[26] != null) {
				listDetalle.add("   Cantidad a pagar: " + ToolkitDerechos.getAmount(valuesTemp[26]));
			}
			listDetalle.add("                              ");
			if (valuesTemp[32] != null) {
				listDetalle.add("   Clave de referencia del DPA: " + valuesTemp[32]);
			}
			if (valuesTemp[33] != null) {
				listDetalle.add("   Cadena de la dependencia: " + valuesTemp[33]);
			}
			// This exact 50-dash line is what Borrar concepto and removeListDetalleValues search
			// for.
			listDetalle.add("--------------------------------------------------");
		}
		if (listDetalle.getItemCount() > 0) {
			listDetalle.setEnabled(true);
			buttonBorrarConcepto.setEnabled(true);
		}
		// elementAt throws on an empty vector; this method runs right after setValue has appended
		// a concept.
		keysTemp = (String[])keysImpuestos.elementAt(keysImpuestos.size() - 1);
		// With an IVA concept pending the type combo shows TAX_TYPE_ITEMS[0], otherwise
		// TAX_TYPE_ITEMS[1]; the listener is detached while it is refilled.
		if (ivaHabilitado) {
			comboboxTipoImpuesto.removeItemListener(this);
			comboboxTipoImpuesto.removeAll();
			comboboxTipoImpuesto.addItem(ToolkitDerechos.TAX_TYPE_ITEMS[0]);
			comboboxTipoImpuesto.addItemListener(this);
		} else {
			comboboxTipoImpuesto.removeItemListener(this);
			comboboxTipoImpuesto.removeAll();
			comboboxTipoImpuesto.addItem(ToolkitDerechos.TAX_TYPE_ITEMS[1]);
			comboboxTipoImpuesto.addItemListener(this);
		}
		comboboxTipoImpuesto.select(0);
		// Same refresh chain as a tax type change, followed by clearing of the DPA amounts and
		// totals.
		addComboBoxImpuestoValues();
		setClavesImpuestoSeleccionado();
		addRadioButtonValues();
		addComboBoxEjercicioValues();
		addComboBoxPeriodoValues();
		addCargosAplicacionesValues();
		addOtherValues();
		setCantidadesCalculadas();
		limpiarValores();

		// After the IVA concept is stored, the IVA amounts and totals are cleared as well.
		if (auxIva) {
			limpiarValoresIVA();
		}
	}

	/**
	 * Zeroes the IVA totals, shows 0 as IVA total, empties the four IVA fields and
	 * totalContribuciones, and ends the IVA step by clearing auxIva.
	 */
	private void limpiarValoresIVA() {
		//Limpia los valores de IVA ya que se agregó un cálculo al listDetalle.
		cantidadPagarIVA = 0;
		totalContribucionesIVA = 0;
		textfieldTotalIva.setText(cantidadPagarIVA + "");
		//Limpia los campos de IVA
		textfieldIvaACargo.setText("");
		textfieldIvaParteActualizada.setText("");
		textfieldIvaRecargos.setText("");
		textfieldIvaMultaCorrecion.setText("");
		totalContribuciones = 0;
		auxIva = false;
	}

	/**
	 * DPA counterpart: zeroes the DPA totals, shows 0 to pay, and empties the six DPA fields
	 * including saldo a favor and compensaciones; the IVA totals are left alone.
	 */
	private void limpiarValores() {
		//Limpia los valores de DPA ya que se agregó un cálculo al listDetalle.
		cantidadPagar = 0;
		totalContribucionesDPA = 0;
		textfieldCantidadPagar.setText(cantidadPagar + "");
		//Limpia los campos de DPA
		textfieldACargo.setText("");
		textfieldParteActualizada.setText("");
		textfieldRecargos.setText("");
		textfieldMultaCorrecion.setText("");
		textfieldCompensaciones.setText("");
		textfieldSaldoFavor.setText("");
		totalContribuciones = 0;
	}

	/*
	 *  Limpia y habilita la clave de referencia del DPA, la cadena de la dependencia
	 *  y el check de período
	 *
	 */
	private void addOtherValues() {
		// Reference key and dependency string start empty and editable for each new concept.
		textfieldClaveReferenciaDPA.setText("");
		textfieldClaveReferenciaDPA.setEnabled(true);
		textfieldCadenaDependencia.setText("");
		textfieldCadenaDependencia.setEnabled(true);
		checkboxNoAplicaPeriodo.setEnabled(true);
	}

	private void addRadioButtonValues() {
		// Elimina todos los listeners antes de ser seteados
		radiobuttonMensual.removeItemListener(this);
		radiobuttonBimestral.removeItemListener(this);
		radiobuttonTrimestral.removeItemListener(this);
		radiobuttonCuatrimestral.removeItemListener(this);
		radiobuttonSemestral.removeItemListener(this);
		radiobuttonDelEjercicio.removeItemListener(this);

		// Agrega valores al listado de periodos
		radiobuttonMensual.setEnabled(true);
		radiobuttonBimestral.setEnabled(true);
		radiobuttonTrimestral.setEnabled(true);
		radiobuttonCuatrimestral.setEnabled(true);
		radiobuttonSemestral.setEnabled(true);
		radiobuttonDelEjercicio.setEnabled(true);

		// Siempre selecciona el mas pequeno
		if (radiobuttonMensual.isEnabled()) {
			// All six radios were enabled just above, so this first branch applies and Mensual is
			// checked.
			radiobuttonMensual.setState(true);
		} else if (radiobuttonBimestral.isEnabled()) {
			radiobuttonBimestral.setState(true);
		} else if (radiobuttonTrimestral.isEnabled()) {
			radiobuttonTrimestral.setState(true);
		} else if (radiobuttonCuatrimestral.isEnabled()) {
			radiobuttonCuatrimestral.setState(true);
		} else if (radiobuttonSemestral.isEnabled()) {
			radiobuttonSemestral.setState(true);
		} else if (radiobuttonDelEjercicio.isEnabled()) {
			radiobuttonDelEjercicio.setState(true);
		}
		// Records the checked type while the radios are still enabled, because
		// setTipoPeriodoSeleccionado ignores disabled ones.
		setTipoPeriodoSeleccionado();

		// Enabla los listeners de nuevo
		radiobuttonMensual.addItemListener(this);
		radiobuttonBimestral.addItemListener(this);
		radiobuttonTrimestral.addItemListener(this);
		radiobuttonCuatrimestral.addItemListener(this);
		radiobuttonSemestral.addItemListener(this);
		radiobuttonDelEjercicio.addItemListener(this);

		// Revisa si el checkbox está habilitado para desabilitar los RadioButton
		if (checkboxNoAplicaPeriodo.getState()) {
			// The checkbox disables the radios only after the type was recorded, so
			// tipoPeriodoSeleccionado keeps Mensual.
			radiobuttonMensual.setEnabled(false);
			radiobuttonBimestral.setEnabled(false);
			radiobuttonTrimestral.setEnabled(false);
			radiobuttonCuatrimestral.setEnabled(false);
			radiobuttonSemestral.setEnabled(false);
			radiobuttonDelEjercicio.setEnabled(false);
		}
	}


	// Retorna la cadena original con los datos capturados por el usuario y los del vector valuesImpuestos
	public String appEnviaCadOriginal() {
		// Builds the pipe-delimited original string. It holds "||", the identification, the total
		// paid, five fixed empty keys, each concept in slot-28 order and two fixed empty keys,
		// then a last "|", so it ends in "||". Names and razón social are written without spaces.
		// Returns "*" until confirmation sets valuesOK.
		if (valuesOK) {
			String stringValue = "||";

			/** Agrega los ítems capturados por el usuario al stringValue */
			if (rfcOK) {
				// With RFC only the RFC is written, not the name fields.
				stringValue += (rfc.getKey() + "=" + rfc.getValue()) + "|";
			} else {
				/** Revisa si el textfieldNombreTarjetaTributaria está visible o no */
				if (!textfieldNombreTarjetaTributaria.isShowing()) {
					// Without RFC, when the card-name field is not showing, razón social is
					// written if it is shown and typed. Otherwise paterno, materno if typed, and
					// nombre are written. A shown card name in tarjeta mode is written instead.
					if (textfieldRazonSocial.isShowing() && textfieldRazonSocial.getText().length() > 0) {
						stringValue += (razon_social.getKey() + "=" + ToolkitDerechos.removeSpecifiedCharacters(razon_social.getValue(), ' ')) + "|";
					} else {
						stringValue += (paterno.getKey() + "=" + ToolkitDerechos.removeSpecifiedCharacters(paterno.getValue(), ' ')) + "|";
						if (textfieldMaterno.getText().length() > 0) {
							stringValue += (materno.getKey() + "=" + ToolkitDerechos.removeSpecifiedCharacters(materno.getValue(), ' ')) + "|";
						}
						stringValue += (nombre.getKey() + "=" + ToolkitDerechos.removeSpecifiedCharacters(nombre.getValue(), ' ')) + "|";
					}
				} else if (tarjetaTributariaOK && textfieldNombreTarjetaTributaria.isShowing()) {
					stringValue += (nombre_tarjeta_tributaria.getKey() + "=" + ToolkitDerechos.removeSpecifiedCharacters(nombre_tarjeta_tributaria.getValue(), ' ')) + "|";
				}
			}
			stringValue += (total_efectivamente_pagado.getKey() + "=" + total_efectivamente_pagado.getValue()) + "|";


			// vacíos
			stringValue += ("20001=" + "|" + "20002=" + "|" + "40002=" + "|" + "40003=" + "|" + "40008=" + "|");

			/** Agrega al stringValue los conceptos del vector valuesImpuestos */
			for (int cont2 = 0; cont2 < valuesImpuestos.size(); cont2++) {
				// Each concept writes key=value| for slots 2 to 4, 20, 25, 5 to 18, 21, 19, 22 to
				// 24 and 26, 32 and 33, skipping null slots. Example: values in slots 3, 6 and 10
				// give k3=v3|k6=v6|k10=v10|.
				String[] keysTemp = (String[]) keysImpuestos.elementAt(cont2);
				String[] valuesTemp = (String[]) valuesImpuestos.elementAt(cont2);

				// Período
				for (int cont1 = 2; cont1 <= 4; cont1++) {
					if (valuesTemp[cont1] != null) {
						stringValue += (keysTemp[cont1] + "=" + valuesTemp[cont1]) + "|";
					}
				}
				// Fecha de presentación
				if (valuesTemp[20] != null) {
					stringValue += (keysTemp[20] + "=" + valuesTemp[20]) + "|";
				}
				// Saldo a favor
				if (valuesTemp[25] != null) {
					stringValue += (keysTemp[25] + "=" + valuesTemp[25]) + "|";
				}
				// Cantidades
				for (int cont1 = 5; cont1 <= 18; cont1++) {
					if (valuesTemp[cont1] != null) {
						stringValue += (keysTemp[cont1] + "=" + valuesTemp[cont1]) + "|";
					}
				}
				// Sumatoria
				if (valuesTemp[21] != null) {
					stringValue += (keysTemp[21] + "=" + valuesTemp[21]) + "|";
				}
				// Otros valores de DPA
				if (valuesTemp[19] != null) {
					stringValue += (keysTemp[19] + "=" + valuesTemp[19]) + "|";
				}
				// Otros valores de Impuesto
				for (int cont1 = 22; cont1 <= 26; cont1++) {
					// Slot 25 was already written after the date.
					if (cont1 != 25)
					if (valuesTemp[cont1] != null) {
						stringValue += (keysTemp[cont1] + "=" + valuesTemp[cont1]) + "|";
					}
				}
				// Clave de referencia del DPA
				if (valuesTemp[32] != null) {
					stringValue += (keysTemp[32] + "=" + valuesTemp[32]) + "|";
					}
				// Cadena de la dependencia
				if (valuesTemp[33] != null) {
					stringValue += (keysTemp[33] + "=" + valuesTemp[33]) + "|";
				}
			}

			// vacíos
			stringValue += ("30003=" + "|" + "30004=" + "|");
			stringValue += "|";

			return stringValue;
		}
		return "*";
	}

	/**
	 * Same key=value| layout as appEnviaCadOriginal, but it adds the CURP when typed and the
	 * dependency key, keeps names with their spaces, and lists concepts in capture order from the
	 * print copies. It ends with EOF|, and returns "*" until valuesOK is set. Without RFC no RFC
	 * entry is written.
	 */
	public String appEnviaDatos() {
		if (valuesOK) {
			String stringValue = "";

			/** Agrega los ítems capturados por el usuario al stringValue */
			if (rfcOK) {
				stringValue += (rfc.getKey() + "=" + rfc.getValue()) + "|";
			}
			if (textfieldCURP.getText().length() > 0) {
				stringValue += (curp.getKey() + "=" + curp.getValue()) + "|";
			}
			/** Revisa si el textfieldNombreTarjetaTributaria está visible o no */
			if (!textfieldNombreTarjetaTributaria.isShowing()) {
				if (textfieldRazonSocial.isShowing() && textfieldRazonSocial.getText().length() > 0) {
					stringValue += (razon_social.getKey() + "=" + razon_social.getValue()) + "|";
				} else {
					stringValue += (paterno.getKey() + "=" + paterno.getValue()) + "|";
					if (textfieldMaterno.getText().length() > 0) {
						stringValue += (materno.getKey() + "=" + materno.getValue()) + "|";
					}
					stringValue += (nombre.getKey() + "=" + nombre.getValue()) + "|";
				}
			} else if (tarjetaTributariaOK && textfieldNombreTarjetaTributaria.isShowing()) {
				stringValue += (nombre_tarjeta_tributaria.getKey() + "=" + nombre_tarjeta_tributaria.getValue()) + "|";
			}
			stringValue += (total_efectivamente_pagado.getKey() + "=" + total_efectivamente_pagado.getValue()) + "|";
			stringValue += (dependencia.getKey() + "=" + dependencia.getValue()) + "|";
			/** Agrega al stringValue los conceptos del vector valuesImpuestosImprime */
			for (int cont2 = 0; cont2 < valuesImpuestosImprime.size(); cont2++) {
				// Capture order, unlike the sorted vectors used by appEnviaCadOriginal.
				String[] keysTemp = (String[]) keysImpuestosImprime.elementAt(cont2);
				String[] valuesTemp = (String[]) valuesImpuestosImprime.elementAt(cont2);

				// Período
				for (int cont1 = 2; cont1 <= 4; cont1++) {
					if (valuesTemp[cont1] != null) {
						stringValue += (keysTemp[cont1] + "=" + valuesTemp[cont1]) + "|";
					}
				}
				// Fecha de presentación
				if (valuesTemp[20] != null) {
					stringValue += (keysTemp[20] + "=" + valuesTemp[20]) + "|";
				}
				// Saldo a favor
				if (valuesTemp[25] != null) {
					stringValue += (keysTemp[25] + "=" + valuesTemp[25]) + "|";
				}
				// Cantidades
				for (int cont1 = 5; cont1 <= 18; cont1++) {
					if (valuesTemp[cont1] != null) {
						stringValue += (keysTemp[cont1] + "=" + valuesTemp[cont1]) + "|";
					}
				}
				// Sumatoria
				if (valuesTemp[21] != null) {
					stringValue += (keysTemp[21] + "=" + valuesTemp[21]) + "|";
				}
				// Otros valores de DPA
				if (valuesTemp[19] != null) {
					stringValue += (keysTemp[19] + "=" + valuesTemp[19]) + "|";
				}
				// Otros valores de Impuesto
				for (int cont1 = 22; cont1 <= 26; cont1++) {
					if (cont1 != 25)
					if (valuesTemp[cont1] != null) {
						stringValue += (keysTemp[cont1] + "=" + valuesTemp[cont1]) + "|";
					}
				}
					// Clave de referencia del DPA
				if (valuesTemp[32] != null) {
					stringValue += (keysTemp[32] + "=" + valuesTemp[32]) + "|";
				}
					// Cadena de la dependencia
				if (valuesTemp[33] != null) {
					stringValue += (keysTemp[33] + "=" + valuesTemp[33]) + "|";
				}
			}

			stringValue += "EOF|";
			return stringValue;
		}
		return "*";
	}


	/**
	 * Readable form built from description:print-value pairs of the holders, then each concept in
	 * capture order as its name line and labelled values. Labels come from
	 * INFORMATIC_TAXES_KEYS[0] and amounts go through getAmount. The string ends with EOF|, and is
	 * "*" before confirmation.
	 */
	public String appEnviaImpresion() {
		if (valuesOK) {
			String stringValue = "";

			/** Agrega los ítems capturados por el usuario al stringValue */
			if (rfcOK) {
				stringValue += (rfc.getDescription() + ":" + rfc.getPrintValue()) + "|";
			}
			if (textfieldCURP.getText().length() > 0) {
				stringValue += (curp.getDescription() + ":" + curp.getPrintValue()) + "|";
			}
			/** Revisa si el textfieldNombreTarjetaTributaria está visible o no */
			if (!textfieldNombreTarjetaTributaria.isShowing()) {
				if (textfieldRazonSocial.isShowing() && textfieldRazonSocial.getText().length() > 0) {
					stringValue += (razon_social.getDescription() + ":" + razon_social.getPrintValue()) + "|";
				} else {
					stringValue += (paterno.getDescription() + ":" + paterno.getPrintValue()) + "|";
					if (textfieldMaterno.getText().length() > 0) {
						stringValue += (materno.getDescription() + ":" + materno.getPrintValue()) + "|";
					}
					stringValue += (nombre.getDescription() + ":" + nombre.getPrintValue()) + "|";
				}
			} else if (tarjetaTributariaOK && textfieldNombreTarjetaTributaria.isShowing()) {
				stringValue += (nombre_tarjeta_tributaria.getDescription() + ":" + nombre_tarjeta_tributaria.getPrintValue()) + "|";
			}
			// The total is formatted with getAmount rather than taken as a print value.
			stringValue += (total_efectivamente_pagado.getDescription() + ":" + ToolkitDerechos.getAmount(total_efectivamente_pagado.getValue()) + "|");
			stringValue += (dependencia.getDescription() + ":" + dependencia.getPrintValue()) + "|";

			/** Agrega al stringValue los conceptos del vector valuesImpuestosImprime */
			for (int cont2 = 0; cont2 < valuesImpuestosImprime.size(); cont2++) {
				String[] keysTemp = (String[]) keysImpuestosImprime.elementAt(cont2);
				String[] valuesTemp = (String[]) valuesImpuestosImprime.elementAt(cont2);

				// Each concept starts with its tax name as a separate entry.
				stringValue += keysTemp[0] + "|";
				// Período
				if (valuesTemp[2] != null) {
					stringValue += (ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][2] + ":" + ToolkitDerechos.getPeriodItem(valuesTemp[2])) + "|";
				}
				// Ejercicio
				if (valuesTemp[3] != null) {
					stringValue += (ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][3] + ":" + valuesTemp[3]) + "|";
				}
				// Tipo de declaración
				if (valuesTemp[4] != null) {
					// The declaration type is shown as the PERIOD_TYPE_ITEMS entry at the index of
					// the value in DECLARATION_TYPE_KEYS.
					stringValue += (ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][4] + ":" + ToolkitDerechos.PERIOD_TYPE_ITEMS[ToolkitDerechos.getStringIndex(valuesTemp[4], ToolkitDerechos.DECLARATION_TYPE_KEYS)]) + "|";
				}
				// Operación
				if (valuesTemp[5] != null) {
					stringValue += (ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][5] + ":" + ToolkitDerechos.getAmount(valuesTemp[5])) + "|";
				}
				// Saldo a favor
					if (valuesTemp[25] != null) {
						stringValue += (ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][25] + ":" + ToolkitDerechos.getAmount(valuesTemp[25])) + "|";
					}
				// Importe
				if (valuesTemp[6] != null) {
					stringValue += (ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][6] + ":" + ToolkitDerechos.getAmount(valuesTemp[6])) + "|";
				}
				// Otros valores
				for (int cont1 = 7; cont1 <= 10; cont1++) {
					// Slot 10 is excluded here, so only slots 7 to 9 print.
					if (valuesTemp[cont1] != null && cont1 != 10) {
						stringValue += (ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][cont1] + ":" + ToolkitDerechos.getAmount(valuesTemp[cont1])) + "|";
					}
				}
				for (int cont1 = 11; cont1 <= 18; cont1++) {
					if (valuesTemp[cont1] != null) {
						// Slots 11 to 18 print in parentheses.
						stringValue += (ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][cont1] + ":" + "(" + ToolkitDerechos.getAmount(valuesTemp[cont1]) + ")" + "|");
					}
				}

				// Otros valores de Impuesto
				if (valuesTemp[22] != null) {
					// Slot 22 prints before the date.
					stringValue +=(ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][22] + ":" + ToolkitDerechos.getAmount(valuesTemp[22])) + "|";
				}

				// Fecha de presentación
				if (valuesTemp[20] != null) {

					// The date is stored as aaaammdd, converted to dd/mm/aaaa and then to text.
					// Slot 21 prints only when slot 20 holds a date.
					stringValue += (ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][20] + ":" + ToolkitDerechos.getDateTextualFormat(ToolkitDerechos.getStringDate(ToolkitDerechos.getCalendar(valuesTemp[20], "aaaammdd"), "dd/mm/aaaa"), "dd/mm/aaaa")) + "|";
					stringValue +=(ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][21] + ":" + ToolkitDerechos.getAmount(valuesTemp[21])) + "|";
				}

				// Otros valores de Impuesto
				for (int cont1 = 23; cont1 <= 26; cont1++) {
					// Slots 23, 24 and 26; slot 25 was printed earlier.
					if (cont1 != 25)
					if (valuesTemp[cont1] != null) {
						stringValue += (ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][cont1] + ":" + ToolkitDerechos.getAmount(valuesTemp[cont1])) + "|";
					}
					}
				// Reference key and dependency string print as stored.
				if (valuesTemp[32] != null) {
					stringValue += (ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][32] + ":" + valuesTemp[32]) + "|";
				}
				if (valuesTemp[33] != null) {
					stringValue += (ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][33] + ":" + valuesTemp[33]) + "|";
				}
			}

			stringValue += "EOF|";
			return stringValue;
		}
		return "*";
	}

	private void disabled() {
		textfieldCURP.setEnabled(false);
		textfieldPaterno.setEnabled(false);
		textfieldMaterno.setEnabled(false);
		textfieldNombre.setEnabled(false);
		textfieldNombreTarjetaTributaria.setEnabled(false);
		textfieldRazonSocial.setEnabled(false);
		textfieldSaldoFavor.setEnabled(false);
		textfieldCompensaciones.setEnabled(false);
		textfieldParteActualizada.setEnabled(false);
		textfieldRecargos.setEnabled(false);
		textfieldMultaCorrecion.setEnabled(false);
		//IVA
		textfieldIvaParteActualizada.setEnabled(false);
		textfieldIvaRecargos.setEnabled(false);
		textfieldIvaMultaCorrecion.setEnabled(false);
		textfieldIvaACargo.setEnabled(false);
		comboboxTipoImpuesto.setEnabled(false);
		comboboxImpuesto.setEnabled(false);
		checkboxNoAplicaPeriodo.setEnabled(false);
		radiobuttonMensual.setEnabled(false);
		radiobuttonBimestral.setEnabled(false);
		radiobuttonTrimestral.setEnabled(false);
		radiobuttonCuatrimestral.setEnabled(false);
		radiobuttonSemestral.setEnabled(false);
		radiobuttonDelEjercicio.setEnabled(false);
		comboboxEjercicio.setEnabled(false);
		comboboxPeriodo.setEnabled(false);
		textfieldACargo.setEnabled(false);
		textfieldCadenaDependencia.setEnabled(false);

		textfieldClaveReferenciaDPA.setEnabled(false);
		comboboxDependencia.setEnabled(false);
		buttonAgregarConcepto.setEnabled(false);
		buttonBorrarConcepto.setEnabled(false);
		buttonConfirmarDatos.setEnabled(false);
	}

	/**
	 * Builds the XML: a DERECHOS root, an IDENTIFICACION element with each holder's own XML, and
	 * one CONCEPTOS element per concept in capture order. Each CONCEPTO carries CLAVE,
	 * DESCRIPCION, a raw VALOR and a formatted VALORIMPRESION, with texts passed through
	 * getXMLFormat. Returns "*" before confirmation.
	 */
	public String getXMLValue() {
		String stringValue = "";
		if (valuesOK) {
			stringValue = "<?xml version=\"1.0\" ?>";
			stringValue += "<DERECHOS>" + "<IDENTIFICACION>";
			// All nine holders are written. setIdentifyValues reset them first, so a holder not
			// set there gives its reset output.
			stringValue += rfc.getXMLValue();
			stringValue += curp.getXMLValue();
			stringValue += paterno.getXMLValue();
			stringValue += materno.getXMLValue();
			stringValue += nombre.getXMLValue();
			stringValue += nombre_tarjeta_tributaria.getXMLValue();
			stringValue += razon_social.getXMLValue();
			stringValue += total_efectivamente_pagado.getXMLValue();
			stringValue += dependencia.getXMLValue();
			stringValue += "</IDENTIFICACION>";
			for (int cont2 = 0; cont2 < valuesImpuestosImprime.size(); cont2++) {
				String[] keysTemp = (String[]) keysImpuestosImprime.elementAt(cont2);
				String[] valuesTemp = (String[]) valuesImpuestosImprime.elementAt(cont2);
				stringValue += "<CONCEPTOS>";
				// The first entry names the concept: CLAVE from key slot 1, and the tax name from
				// slot 0 as both value and print value.
				stringValue += "<CONCEPTO>" +
					"<CLAVE>" + keysTemp[1] + "</CLAVE>" +
					"<DESCRIPCION>" + ToolkitDerechos.getXMLFormat(ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][0]) + "</DESCRIPCION>" +
					"<VALOR>" + ToolkitDerechos.getXMLFormat(keysTemp[0]) + "</VALOR>" +
					"<VALORIMPRESION>" + ToolkitDerechos.getXMLFormat(keysTemp[0]) + "</VALORIMPRESION>" + "</CONCEPTO>";
				// Período
				if (valuesTemp[2] != null) {
					// The period VALOR is the stored key and its print value the period text.
					stringValue += "<CONCEPTO>" +
						"<CLAVE>" + keysTemp[2] + "</CLAVE>" +
						"<DESCRIPCION>" + ToolkitDerechos.getXMLFormat(ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][2]) + "</DESCRIPCION>" +
						"<VALOR>" + valuesTemp[2] + "</VALOR>" +
						"<VALORIMPRESION>" + ToolkitDerechos.getXMLFormat(ToolkitDerechos.getPeriodItem(valuesTemp[2])) + "</VALORIMPRESION>" + "</CONCEPTO>";
				}
				// Ejercicio
				if (valuesTemp[3] != null) {
					stringValue += "<CONCEPTO>" +
						"<CLAVE>" + keysTemp[3] + "</CLAVE>" +
						"<DESCRIPCION>" + ToolkitDerechos.getXMLFormat(ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][3]) + "</DESCRIPCION>" +
						"<VALOR>" + valuesTemp[3] + "</VALOR>" +
						"<VALORIMPRESION>" + ToolkitDerechos.getXMLFormat(valuesTemp[3]) + "</VALORIMPRESION>" + "</CONCEPTO>";
				}
				// Tipo de declaración
				if (valuesTemp[4] != null) {
					// The declaration type is printed through the same PERIOD_TYPE_ITEMS lookup as
					// in appEnviaImpresion.
					stringValue += "<CONCEPTO>" +
						"<CLAVE>" + keysTemp[4] + "</CLAVE>" +
						"<DESCRIPCION>" + ToolkitDerechos.getXMLFormat(ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][4]) + "</DESCRIPCION>" +
						"<VALOR>" + valuesTemp[4] + "</VALOR>" +
						"<VALORIMPRESION>" + ToolkitDerechos.getXMLFormat(ToolkitDerechos.PERIOD_TYPE_ITEMS[ToolkitDerechos.getStringIndex(valuesTemp[4], ToolkitDerechos.DECLARATION_TYPE_KEYS)]) + "</VALORIMPRESION>" + "</CONCEPTO>";
				}
				// Fecha de presentación
				if (valuesTemp[20] != null) {
					// The date VALOR stays aaaammdd and its print value is the textual date.
					stringValue += "<CONCEPTO>" +
						"<CLAVE>" + keysTemp[20] + "</CLAVE>" +
						"<DESCRIPCION>" + ToolkitDerechos.getXMLFormat(ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][20]) + "</DESCRIPCION>" +
						"<VALOR>" + valuesTemp[20] + "</VALOR>" +
						"<VALORIMPRESION>" + ToolkitDerechos.getXMLFormat(ToolkitDerechos.getDateTextualFormat(ToolkitDerechos.getStringDate(ToolkitDerechos.getCalendar(valuesTemp[20], "aaaammdd"), "dd/mm/aaaa"), "dd/mm/aaaa")) + "</VALORIMPRESION>" + "</CONCEPTO>";
				}
				//Saldo a favor
				if (valuesTemp[25] != null) {
					// Amount print values are "$", then getAmount's text, then ".00".
					stringValue += "<CONCEPTO>" +
						"<CLAVE>" + keysTemp[25] + "</CLAVE>" +
						"<DESCRIPCION>" + ToolkitDerechos.getXMLFormat(ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][25]) + "</DESCRIPCION>" +
						"<VALOR>" + valuesTemp[25] + "</VALOR>" +
						"<VALORIMPRESION>" + ToolkitDerechos.getXMLFormat("$" + ToolkitDerechos.getAmount(valuesTemp[25]) + ".00") + "</VALORIMPRESION>" + "</CONCEPTO>";
				}
				// Cantidades
				for (int cont1 = 5; cont1 <= 18; cont1++) {
					if (valuesTemp[cont1] != null) {
						stringValue += "<CONCEPTO>" +
							"<CLAVE>" + keysTemp[cont1] + "</CLAVE>" +
							"<DESCRIPCION>" + ToolkitDerechos.getXMLFormat(ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][cont1]) + "</DESCRIPCION>" +
							"<VALOR>" + valuesTemp[cont1] + "</VALOR>" +
							"<VALORIMPRESION>" + ToolkitDerechos.getXMLFormat("$" + ToolkitDerechos.getAmount(valuesTemp[cont1]) + ".00") + "</VALORIMPRESION>" + "</CONCEPTO>";
					}
				}
				// Sumatoria
				if (valuesTemp[21] != null) {
					stringValue += "<CONCEPTO>" +
						"<CLAVE>" + keysTemp[21] + "</CLAVE>" +
						"<DESCRIPCION>" + ToolkitDerechos.getXMLFormat(ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][21]) + "</DESCRIPCION>" +
						"<VALOR>" + valuesTemp[21] + "</VALOR>" +
						"<VALORIMPRESION>" + ToolkitDerechos.getXMLFormat("$" + ToolkitDerechos.getAmount(valuesTemp[21])+ ".00") + "</VALORIMPRESION>" + "</CONCEPTO>";
				}
				// Otros valores de DPA
				if (valuesTemp[19] != null) {
					stringValue += "<CONCEPTO>" +
						"<CLAVE>" + keysTemp[19] + "</CLAVE>" +
						"<DESCRIPCION>" + ToolkitDerechos.getXMLFormat(ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][19]) + "</DESCRIPCION>" +
						"<VALOR>" + valuesTemp[19] + "</VALOR>" +
						"<VALORIMPRESION>" + ToolkitDerechos.getXMLFormat("$" + ToolkitDerechos.getAmount(valuesTemp[19])+ ".00") + "</VALORIMPRESION>" + "</CONCEPTO>";
				}
				// Otros valores de Impuesto
				for (int cont1 = 22; cont1 <= 26; cont1++) {
					if (valuesTemp[cont1] != null) {
						// The cont1 != 25 test guards only the next statement, so slot 25 is not
						// written twice.
						if (cont1 != 25)
						stringValue += "<CONCEPTO>" +
							"<CLAVE>" + keysTemp[cont1] + "</CLAVE>" +
							"<DESCRIPCION>" + ToolkitDerechos.getXMLFormat(ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][cont1]) + "</DESCRIPCION>" +
							"<VALOR>" + valuesTemp[cont1] + "</VALOR>" +
							"<VALORIMPRESION>" + ToolkitDerechos.getXMLFormat("$" + (ToolkitDerechos.getAmount(valuesTemp[cont1]) + ".00")) + "</VALORIMPRESION>" + "</CONCEPTO>";
					}
				}
				if (valuesTemp[32] != null) {
					stringValue += "<CONCEPTO>" +
						"<CLAVE>" + keysTemp[32] + "</CLAVE>" +
						"<DESCRIPCION>" + ToolkitDerechos.getXMLFormat(ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][32]) + "</DESCRIPCION>" +
						"<VALOR>" + valuesTemp[32] + "</VALOR>" +
						"<VALORIMPRESION>" + ToolkitDerechos.getXMLFormat(valuesTemp[32]) + "</VALORIMPRESION>" + "</CONCEPTO>";
				}
				if (valuesTemp[33] != null) {
					stringValue += "<CONCEPTO>" +
						"<CLAVE>" + keysTemp[33] + "</CLAVE>" +
						"<DESCRIPCION>" + ToolkitDerechos.getXMLFormat(ToolkitDerechos.INFORMATIC_TAXES_KEYS[0][33]) + "</DESCRIPCION>" +
						"<VALOR>" + valuesTemp[33] + "</VALOR>" +
						"<VALORIMPRESION>" + ToolkitDerechos.getXMLFormat(valuesTemp[33]) + "</VALORIMPRESION>" + "</CONCEPTO>";
				}
				stringValue += "</CONCEPTOS>";
			}
			stringValue += "</DERECHOS>";
			return stringValue;
		}
		return "*";
	}

	/**
	 * Handles each change independently; a radio event first refreshes tipoPeriodoSeleccionado
	 * before the branches below.
	 */
	public void itemStateChanged(ItemEvent ev) {
		if (ev.getSource() instanceof RadioButtonSAT) {
			setTipoPeriodoSeleccionado();
		}

		/** Revisa el CheckBox */
		if ((ev.getSource().equals(checkboxNoAplicaPeriodo)) && (ev.getStateChange()== ItemEvent.SELECTED || ev.getStateChange() == ItemEvent.DESELECTED)) {
			// Either toggle of No aplica período clears the reference key and every amount, and
			// rebuilds radios, years and periods. When checked it locks the period controls. In
			// both states it unlocks only the DPA amounts and shows 0 to pay in both columns.
			textfieldClaveReferenciaDPA.setText("");
			//Campos DPA
			textfieldACargo.setText("");
			textfieldSaldoFavor.setText("");
			textfieldCompensaciones.setText("");
			textfieldParteActualizada.setText("");
			textfieldRecargos.setText("");
			textfieldMultaCorrecion.setText("");
			//IVA
			textfieldIvaParteActualizada.setText("");
			textfieldIvaRecargos.setText("");
			textfieldIvaMultaCorrecion.setText("");

			textfieldIvaACargo.setText("");
			textfieldTotalIva.setText("");

			// When checked the radios and both combos end disabled; when unchecked both combos are
			// enabled again.
			if (checkboxNoAplicaPeriodo.getState()) {
				addRadioButtonValues();
				addComboBoxEjercicioValues();
				addComboBoxPeriodoValues();
				radiobuttonMensual.setEnabled(false);
				radiobuttonBimestral.setEnabled(false);
				radiobuttonTrimestral.setEnabled(false);
				radiobuttonCuatrimestral.setEnabled(false);
				radiobuttonSemestral.setEnabled(false);
				radiobuttonDelEjercicio.setEnabled(false);
				comboboxPeriodo.setEnabled(false);
				comboboxEjercicio.setEnabled(false);
				habilitarDebloquearImportes(true, true, true, true, false, false, false, false, false, false);
			} else {
				addRadioButtonValues();
				addComboBoxEjercicioValues();
				addComboBoxPeriodoValues();
				comboboxPeriodo.setEnabled(true);
				comboboxEjercicio.setEnabled(true);
				habilitarDebloquearImportes(true, true, true, true, false, false, false, false, false, false);
			}
			textfieldClaveReferenciaDPA.requestFocus();
			textfieldCantidadPagar.setText("0");
			textfieldTotalIva.setText("0");
		}


		// Revisa el comboboxTipoImpuesto
		if (ev.getSource().equals(comboboxTipoImpuesto) && (ev.getStateChange()== ItemEvent.SELECTED)) {
			// A type change rebuilds the tax list and runs the whole refresh chain.
			addComboBoxImpuestoValues();
			setClavesImpuestoSeleccionado();
			addRadioButtonValues();
			addComboBoxEjercicioValues();
			addComboBoxPeriodoValues();
			addCargosAplicacionesValues();
			addOtherValues();
			setCantidadesCalculadas();
		}

		// A tax change keeps the list and refreshes the keys, periods, years and amounts.
		if (ev.getSource().equals(comboboxImpuesto) && (ev.getStateChange()== ItemEvent.SELECTED)) {
			setClavesImpuestoSeleccionado();
			addRadioButtonValues();
			addComboBoxEjercicioValues();
			addComboBoxPeriodoValues();
			addCargosAplicacionesValues();
			addOtherValues();
			setCantidadesCalculadas();
		}

		// Revisa los RadioButton
		if (ev.getSource() instanceof RadioButtonSAT && (ev.getStateChange()== ItemEvent.SELECTED)) {
			// A new period type rebuilds years and periods and clears both amount columns and
			// totals.
			addComboBoxEjercicioValues();
			addComboBoxPeriodoValues();
			addCargosAplicacionesValues();
			addOtherValues();
			limpiarValores();
			limpiarValoresIVA();
		}

		// Revisa el ComboBoxPeriodo
		if (ev.getSource().equals(comboboxPeriodo) && (ev.getStateChange()== ItemEvent.SELECTED)) {
			// A period change resets the amounts and the reference key.
			addCargosAplicacionesValues();
			addOtherValues();
			setCantidadesCalculadas();
		}

		// Revisa el ComboBoxEjercicio
		if (ev.getSource().equals(comboboxEjercicio) && (ev.getStateChange()== ItemEvent.SELECTED)) {
			// Periods depend on the year, so a year change rebuilds them first.
			addComboBoxPeriodoValues();
			addCargosAplicacionesValues();
			addOtherValues();
			setCantidadesCalculadas();
		}
	}

	public void keyPressed(KeyEvent ev) {
	}

	public void keyTyped(KeyEvent ev) {
	}

	/**
	 * Runs after every key release in the listened fields. Each block checks its own source, and
	 * several may apply to one event.
	 */
	public void keyReleased(KeyEvent ev) {
		if (ev.getSource().equals(textfieldRFC)) {
			// Tarjeta tributaria mode: the field yields an RFC and a name. In both cases below,
			// panel 1 is rebuilt with CURP and card name and setRFC runs.
			if (tarjetaTributariaOK) {
				String unRFC = textfieldRFC.getRFC();
				String unNombre = textfieldRFC.getNombre();
				// RFC read without a name: the card name must be typed, so its field is enabled.
				if (unRFC.length() != 0 && unNombre.length() == 0) {
					textfieldConfirmarRFC.setText(unRFC);
					textfieldNombreTarjetaTributaria.setEnabled(true);
					panelComponentes[1].removeAll();
					panelComponentes[1].addComponent(new LabelSAT("CURP:", Label.LEFT), 0, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
					panelComponentes[1].addComponent(textfieldCURP, 1, 0, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
					panelComponentes[1].addComponent(new LabelSAT("Nombre:", Label.LEFT), 0, 1, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
					panelComponentes[1].addComponent(textfieldNombreTarjetaTributaria, 1, 1, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
					validate();
					repaint();
					setRFC();
					comboboxTipoImpuesto.requestFocus();
				}
				// RFC and name read: the name fills the card field.
				if (unRFC.length() != 0 && unNombre.length() != 0) {
					textfieldConfirmarRFC.setText(unRFC);
					textfieldNombreTarjetaTributaria.setText(unNombre);
					panelComponentes[1].removeAll();
					panelComponentes[1].addComponent(new LabelSAT("CURP:", Label.LEFT), 0, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
					panelComponentes[1].addComponent(textfieldCURP, 1, 0, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
					panelComponentes[1].addComponent(new LabelSAT("Nombre:", Label.LEFT), 0, 1, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
					panelComponentes[1].addComponent(textfieldNombreTarjetaTributaria, 1, 1, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
					validate();
					repaint();
					setRFC();
					// A filled card name is locked after setRFC, which enables that field.
					textfieldNombreTarjetaTributaria.setEnabled(false);
					comboboxTipoImpuesto.requestFocus();
				}
			}
		}

		// Without RFC, person data and razón social exclude each other. Text in any person field
		// clears and disables razón social. Razón social with text and all person fields empty
		// clears and disables them. All five empty enables them all.
		if (!rfcOK && (ev.getSource().equals(textfieldCURP) || ev.getSource().equals(textfieldPaterno) || ev.getSource().equals(textfieldMaterno) || ev.getSource().equals(textfieldNombre) || ev.getSource().equals(textfieldRazonSocial))) {
			if (textfieldCURP.getText().length() <= 0
					&& textfieldPaterno.getText().length() <= 0
					&& textfieldMaterno.getText().length() <= 0
					&& textfieldNombre.getText().length() <= 0) {
				if (textfieldRazonSocial.getText().length() > 0) {
					textfieldCURP.setText("");
					textfieldCURP.setEnabled(false);
					textfieldPaterno.setText("");
					textfieldPaterno.setEnabled(false);
					textfieldMaterno.setText("");
					textfieldMaterno.setEnabled(false);
					textfieldNombre.setText("");
					textfieldNombre.setEnabled(false);
				} else if (textfieldCURP.getText().length() == 0
						&& textfieldPaterno.getText().length() == 0
						&& textfieldMaterno.getText().length() == 0
						&& textfieldNombre.getText().length() == 0
						&& textfieldRazonSocial.getText().length() == 0) {
					textfieldCURP.setEnabled(true);
					textfieldPaterno.setEnabled(true);
					textfieldMaterno.setEnabled(true);
					textfieldNombre.setEnabled(true);
					textfieldRazonSocial.setEnabled(true);
				}
			} else {
				textfieldRazonSocial.setText("");
				textfieldRazonSocial.setEnabled(false);
			}
		}

		if (ev.getSource().equals(textfieldClaveReferenciaDPA)) {
			// Detached while its state may be forced, and re-added at the end of this block.
			checkboxNoAplicaPeriodo.removeItemListener(this);

			boolean oldState = checkboxNoAplicaPeriodo.getState();
			// This one key forces No aplica período on, locks the checkbox and unlocks only the
			// DPA Importe.
			if (textfieldClaveReferenciaDPA.getText().equals("024000140")) {
				checkboxNoAplicaPeriodo.setState(true);
				checkboxNoAplicaPeriodo.setEnabled(false); //No permite desabilitar el check
				habilitarDebloquearImportes(true, false, false, false, false, false, false, false, false, false);

			} else {
				// Any other key restores the previous state and frees the checkbox.
				checkboxNoAplicaPeriodo.setState(oldState);
				checkboxNoAplicaPeriodo.setEnabled(true);
				// With Del Ejercicio, the third character of the key chooses the fields. 4 makes
				// saldo a favor and the DPA amounts exclusive, 6 or 7 unlocks both columns, and
				// anything else, or a key shorter than 3 characters, unlocks the DPA column only.
				if (radiobuttonDelEjercicio.getState()) {
					//Revisa la bandera de la clave para saber que campos abilitar.

					if (textfieldClaveReferenciaDPA.getText().length() >= 3) {
						if (textfieldClaveReferenciaDPA.getText().substring(2, 3).equals("4")) {
							boolean impDPA = false, parAct = false, rec = false, multaCorr = false;
							boolean impIVA = false, parActIVA = false, recIVA = false, multaCorrIVA = false;
							boolean saldoFavor = false, comp = false;
							impIVA = false;
							parActIVA = false;
							recIVA = false;
							multaCorrIVA = false;

								// Example: saldo a favor 300 locks Importe, the three parts and
								// compensaciones, while Importe 500 with saldo empty keeps them
								// open and locks saldo a favor. The IVA column stays locked.
								if (textfieldSaldoFavor.getText().length() > 0) {
									comp = false;
									impDPA = false;
									parAct = false;
									rec = false;
									multaCorr = false;
								} else {
									comp = true;
									impDPA = true;
									parAct = true;
									rec = true;
									multaCorr = true;
								}
								if (textfieldACargo.getText().length() > 0) {
									saldoFavor = false;
								} else if (textfieldParteActualizada.getText().length() > 0) {
									saldoFavor = false;
								} else if (textfieldRecargos.getText().length() > 0) {
									saldoFavor = false;
								} else if (textfieldMultaCorrecion.getText().length() > 0) {
									saldoFavor = false;
								} else if (textfieldCompensaciones.getText().length() > 0) {
									saldoFavor = false;
								} else {
									saldoFavor = true;
								}
								// habilitarDebloquearImportes empties each field it locks, so text
								// already in it is lost.
								habilitarDebloquearImportes(impDPA, parAct, rec, multaCorr, impIVA, parActIVA, recIVA, multaCorrIVA, saldoFavor, comp);

						} else if (textfieldClaveReferenciaDPA.getText().substring(2, 3).equals("6")) {
							habilitarDebloquearImportes(true, true, true, true, true, true, true, true, false, false);

						} else if (textfieldClaveReferenciaDPA.getText().substring(2, 3).equals("7")) {
							// El IVA SIEMPRE se habilita cuando se captura: 24007 XXXX
							habilitarDebloquearImportes(true, true, true, true, true, true, true, true, false, false);

						} else {
							habilitarDebloquearImportes(true, true, true, true, false, false, false, false, false, false);
						}
					} else {
						habilitarDebloquearImportes(true, true, true, true, false, false, false, false, false, false);
					}

				} else {
					// Other period types: a key with 4 also opens compensaciones unless No aplica
					// período is checked, 6 or 7 opens both columns, and anything else opens the
					// DPA column only.
					if (textfieldClaveReferenciaDPA.getText().length() >= 3) {
						if (textfieldClaveReferenciaDPA.getText().substring(2, 3).equals("4")) {
							if (checkboxNoAplicaPeriodo.getState()) {
								habilitarDebloquearImportes(true, true, true, true, false, false, false, false, false, false);
							} else {
								habilitarDebloquearImportes(true, true, true, true, false, false, false, false, false, true);
							}
						} else if (textfieldClaveReferenciaDPA.getText().substring(2, 3).equals("6")) {
							habilitarDebloquearImportes(true, true, true, true, true, true, true, true, false, false);

						} else if (textfieldClaveReferenciaDPA.getText().substring(2, 3).equals("7")) {
							// El IVA SIEMPRE se habilita cuando se captura: 24007 XXXX
							habilitarDebloquearImportes(true, true, true, true, true, true, true, true, false, false);

						} else {
							habilitarDebloquearImportes(true, true, true, true, false, false, false, false, false, false);
						}
					} else {
						habilitarDebloquearImportes(true, true, true, true, false, false, false, false, false, false);
					}
				}
			}
			// Reapplies the checkbox state to the period controls, including a state forced above.
			if (checkboxNoAplicaPeriodo.getState()) {
				addRadioButtonValues();
				addComboBoxEjercicioValues();
				addComboBoxPeriodoValues();
				radiobuttonMensual.setEnabled(false);
				radiobuttonBimestral.setEnabled(false);
				radiobuttonTrimestral.setEnabled(false);
				radiobuttonCuatrimestral.setEnabled(false);
				radiobuttonSemestral.setEnabled(false);
				radiobuttonDelEjercicio.setEnabled(false);
				comboboxPeriodo.setEnabled(false);
				comboboxEjercicio.setEnabled(false);
			} else {
				comboboxPeriodo.setEnabled(true);
				comboboxEjercicio.setEnabled(true);
			}
			checkboxNoAplicaPeriodo.addItemListener(this);
		} // if (ev.getSource...


		// Sin RFC is offered only while both RFC fields are empty.
		if (ev.getSource().equals(textfieldRFC)) {
			if (textfieldRFC.getText().length() <= 0 && textfieldConfirmarRFC.getText().length() <= 0) {
				buttonContinuarSinRFC.setEnabled(true);
			} else {
				buttonContinuarSinRFC.setEnabled(false);
			}
		}

		if (ev.getSource().equals(textfieldConfirmarRFC)) {
			if (textfieldConfirmarRFC.getText().length() <= 0 && textfieldRFC.getText().length() <= 0) {
				buttonContinuarSinRFC.setEnabled(true);
			} else {
				buttonContinuarSinRFC.setEnabled(false);
			}
		}

		// With Del Ejercicio and a key whose third character is 4, saldo a favor is open only
		// while Importe, parte actualizada, recargos, multa por corrección and compensaciones are
		// all empty. The same test runs after a key in each of those five fields.
		if (ev.getSource().equals(textfieldACargo)) {
			if (radiobuttonDelEjercicio.getState() && textfieldClaveReferenciaDPA.getText().length() >= 3 && textfieldClaveReferenciaDPA.getText().substring(2, 3).equals("4")) {
				if (textfieldACargo.getText().length() <= 0
					&& textfieldParteActualizada.getText().length() <= 0
					&& textfieldRecargos.getText().length() <= 0
					&& textfieldMultaCorrecion.getText().length() <= 0
					&& textfieldCompensaciones.getText().length() <= 0
					){
					textfieldSaldoFavor.setEnabled(true);
				} else {
					textfieldSaldoFavor.setEnabled(false);
				}
			}
		}

		if (ev.getSource().equals(textfieldParteActualizada)) {
			if (radiobuttonDelEjercicio.getState() && textfieldClaveReferenciaDPA.getText().length() >= 3 && textfieldClaveReferenciaDPA.getText().substring(2, 3).equals("4")) {
				if (textfieldACargo.getText().length() <= 0
					&& textfieldParteActualizada.getText().length() <= 0
					&& textfieldRecargos.getText().length() <= 0
					&& textfieldMultaCorrecion.getText().length() <= 0
					&& textfieldCompensaciones.getText().length() <= 0
					){
					textfieldSaldoFavor.setEnabled(true);
				} else {
					textfieldSaldoFavor.setEnabled(false);
				}
			}
		}

		if (ev.getSource().equals(textfieldRecargos)) {
			if (radiobuttonDelEjercicio.getState() && textfieldClaveReferenciaDPA.getText().length() >= 3 && textfieldClaveReferenciaDPA.getText().substring(2, 3).equals("4")) {
				if (textfieldACargo.getText().length() <= 0
					&& textfieldParteActualizada.getText().length() <= 0
					&& textfieldRecargos.getText().length() <= 0
					&& textfieldMultaCorrecion.getText().length() <= 0
					&& textfieldCompensaciones.getText().length() <= 0
					){
					textfieldSaldoFavor.setEnabled(true);
				} else {
					textfieldSaldoFavor.setEnabled(false);
				}
			}
		}

		if (ev.getSource().equals(textfieldMultaCorrecion)) {
			if (radiobuttonDelEjercicio.getState() && textfieldClaveReferenciaDPA.getText().length() >= 3 && textfieldClaveReferenciaDPA.getText().substring(2, 3).equals("4")) {
				if (textfieldACargo.getText().length() <= 0
					&& textfieldParteActualizada.getText().length() <= 0
					&& textfieldRecargos.getText().length() <= 0
					&& textfieldMultaCorrecion.getText().length() <= 0
					&& textfieldCompensaciones.getText().length() <= 0
					){
					textfieldSaldoFavor.setEnabled(true);
				} else {
					textfieldSaldoFavor.setEnabled(false);
				}
			}
		}

		if (ev.getSource().equals(textfieldCompensaciones)) {
			if (radiobuttonDelEjercicio.getState() && textfieldClaveReferenciaDPA.getText().length() >= 3 && textfieldClaveReferenciaDPA.getText().substring(2, 3).equals("4")) {
				if (textfieldACargo.getText().length() <= 0
					&& textfieldParteActualizada.getText().length() <= 0
					&& textfieldRecargos.getText().length() <= 0
					&& textfieldMultaCorrecion.getText().length() <= 0
					&& textfieldCompensaciones.getText().length() <= 0
					){
					textfieldSaldoFavor.setEnabled(true);
				} else {
					textfieldSaldoFavor.setEnabled(false);
				}
			}
		}


		// Inverse rule: text in saldo a favor locks those five fields, and emptying it unlocks
		// them.
		if (ev.getSource().equals(textfieldSaldoFavor)) {
			if (radiobuttonDelEjercicio.getState() && textfieldClaveReferenciaDPA.getText().length() >= 3 && textfieldClaveReferenciaDPA.getText().substring(2, 3).equals("4")) {
				if (textfieldSaldoFavor.getText().length() > 0){
					textfieldACargo.setEnabled(false);
					textfieldParteActualizada.setEnabled(false);
					textfieldRecargos.setEnabled(false);
					textfieldMultaCorrecion.setEnabled(false);
					textfieldCompensaciones.setEnabled(false);
				} else {
					textfieldACargo.setEnabled(true);
					textfieldParteActualizada.setEnabled(true);
					textfieldRecargos.setEnabled(true);
					textfieldMultaCorrecion.setEnabled(true);
					textfieldCompensaciones.setEnabled(true);
				}
			}
		}


		// Recomputes the totals after each key in an amount field. opcionPago chooses the column:
		// 1 for DPA fields including compensaciones, 2 for IVA fields; a key in saldo a favor
		// triggers no recompute.
		if (ev.getSource().equals(textfieldACargo)) {
			opcionPago = 1;
			setCantidadesCalculadas();
		} else if (ev.getSource().equals(textfieldParteActualizada)) {
			opcionPago = 1;
			setCantidadesCalculadas();
		} else if (ev.getSource().equals(textfieldRecargos)) {
			opcionPago = 1;
			setCantidadesCalculadas();
		} else if (ev.getSource().equals(textfieldMultaCorrecion)) {
			opcionPago = 1;
			setCantidadesCalculadas();
		} else if (ev.getSource().equals(textfieldCompensaciones)) {
			opcionPago = 1;
			setCantidadesCalculadas();
		} else if (ev.getSource().equals(textfieldIvaACargo)) {
			opcionPago = 2;
			setCantidadesCalculadas();
		} else if (ev.getSource().equals(textfieldIvaParteActualizada)) {
			opcionPago = 2;
			setCantidadesCalculadas();
		} else if (ev.getSource().equals(textfieldIvaRecargos)) {
			opcionPago = 2;
			setCantidadesCalculadas();
		} else if (ev.getSource().equals(textfieldIvaMultaCorrecion)) {
			opcionPago = 2;
			setCantidadesCalculadas();
		}
	}

	//Método que permite el desbloqueo de campos desde un condicional.

	private void habilitarDebloquearImportes(boolean impDPA, boolean parAct, boolean rec, boolean multaCorr, boolean impIVA, boolean parActIVA, boolean recIVA, boolean multaCorrIVA, boolean saldoFavor, boolean comp) {

		// Flags in order: DPA Importe, parte actualizada, recargos, multa; IVA Importe, parte
		// actualizada, recargos, multa; saldo a favor; compensaciones. A false flag empties the
		// field and recomputes its column before disabling it. A true flag only enables the field
		// and keeps its text.
		if (!impDPA) {
			textfieldACargo.setText("");
			opcionPago = 1;
			setCantidadesCalculadas();
		}
		textfieldACargo.setEnabled(impDPA);

		if (!parAct) {
			textfieldParteActualizada.setText("");
			opcionPago = 1;
			setCantidadesCalculadas();
		}
		textfieldParteActualizada.setEnabled(parAct);

		if (!rec) {
			textfieldRecargos.setText("");
			opcionPago = 1;
			setCantidadesCalculadas();
		}
		textfieldRecargos.setEnabled(rec);

		if (!multaCorr) {
			textfieldMultaCorrecion.setText("");
			opcionPago = 1;
			setCantidadesCalculadas();
		}
		textfieldMultaCorrecion.setEnabled(multaCorr);

		// IVA

		// IVA Cantidad
		if (!impIVA) {
			textfieldIvaACargo.setText("");
			opcionPago = 2;
			setCantidadesCalculadas();
		}
		textfieldIvaACargo.setEnabled(impIVA);

		// IVA Parte actualizada
		if (!parActIVA) {
			textfieldIvaParteActualizada.setText("");
			opcionPago = 2;
			setCantidadesCalculadas();
		}
		textfieldIvaParteActualizada.setEnabled(parActIVA);

		// IVA Recargos
		if (!recIVA) {
			textfieldIvaRecargos.setText("");
			opcionPago = 2;
			setCantidadesCalculadas();
		}
		textfieldIvaRecargos.setEnabled(recIVA);

		// IVA Multa Correcion
		if (!multaCorrIVA) {
			textfieldIvaMultaCorrecion.setText("");
			opcionPago = 2;
			setCantidadesCalculadas();
		}
		textfieldIvaMultaCorrecion.setEnabled(multaCorrIVA);


		// Here the recompute runs before opcionPago is set, so it leaves both column totals as
		// they stand and opcionPago stays 1 for the next setCantidadesCalculadas.
		if (!saldoFavor) {
			textfieldSaldoFavor.setText("");
			setCantidadesCalculadas();
			opcionPago = 1;
		}
		textfieldSaldoFavor.setEnabled(saldoFavor);

		if (!comp) {
			textfieldCompensaciones.setText("");
			setCantidadesCalculadas();
			opcionPago = 1;
		}
		textfieldCompensaciones.setEnabled(comp);
	}

	// Copia los valores para impresión y ordena keysImpuestos y valuesImpuestos por la clave 28
	private void orderValues() {
		// Copies the concept references in capture order into the print vectors, then sorts the
		// working vectors by the numeric value of key slot 28, swapping keys and values together.
		keysImpuestosImprime = new Vector();
		for (int cont1 = 0; cont1 < keysImpuestos.size(); cont1++) {
			keysImpuestosImprime.addElement(keysImpuestos.elementAt(cont1));
		}
		valuesImpuestosImprime = new Vector();
		for (int cont1 = 0; cont1 < valuesImpuestos.size(); cont1++) {
			valuesImpuestosImprime.addElement(valuesImpuestos.elementAt(cont1));
		}
		// Bubble sort that swaps only when strictly greater, so concepts with equal slot 28 keep
		// capture order. Example: 47, 12, 47 becomes 12, 47, 47.
		for (int cont1 = 0; cont1 < keysImpuestos.size(); cont1++) {
			for (int cont2 = 0; cont2 < keysImpuestos.size() - 1; cont2++) {
				String[] keysTemp1 = (String[])keysImpuestos.elementAt(cont2);
				String[] keysTemp2 = (String[])keysImpuestos.elementAt(cont2 + 1);
				String[] valuesTemp1 = (String[])valuesImpuestos.elementAt(cont2);
				String[] valuesTemp2 = (String[])valuesImpuestos.elementAt(cont2 + 1);
				if (ToolkitDerechos.getLongValue(keysTemp1[28]) > ToolkitDerechos.getLongValue(keysTemp2[28])) {
					keysImpuestos.setElementAt(keysTemp2, cont2);
					keysImpuestos.setElementAt(keysTemp1, cont2 + 1);
					valuesImpuestos.setElementAt(valuesTemp2, cont2);
					valuesImpuestos.setElementAt(valuesTemp1, cont2 + 1);
				}
			}
		}
	}

	// Elimina los valores de keysImpuesto, values Impuesto y listDetalles
	private void removeListDetalleValues() {
		// Same block-start search as in actionPerformed.
		Vector posicionConceptos = new Vector();
		if (valuesImpuestos.size() >= 1) {
			posicionConceptos.addElement("0");
			for (int cont1 = 1; cont1 < listDetalle.getItemCount() -1; cont1++) {
				if (listDetalle.getItem(cont1).equals("--------------------------------------------------")) {
					posicionConceptos.addElement(cont1 + 1 + "");
				}
			}
		}

		for (int cont1 = 0; cont1 < listDetalle.getItemCount(); cont1++) {
			for (int cont2 = 0; cont2 < posicionConceptos.size(); cont2++) {
				// For the selected block start, lines are removed at that index, and the same
				// index is reselected, until the separator goes. Element cont2 is then removed
				// from both vectors; this matches because the list was built in vector order.
				// Example: start 12 of the second block removes element 1.
				if (listDetalle.isIndexSelected(cont1) && listDetalle.getSelectedIndex() == Integer.parseInt((String)posicionConceptos.elementAt(cont2))) {
					do {
						if (listDetalle.getSelectedItem().equals("--------------------------------------------------")) {
							listDetalle.remove(listDetalle.getSelectedIndex());
							listDetalle.select(cont1);
							keysImpuestos.removeElementAt(cont2);
							valuesImpuestos.removeElementAt(cont2);
							break;
						} else {
							listDetalle.remove(listDetalle.getSelectedIndex());
							listDetalle.select(cont1);
						}
					} while(true);
				}
			}
		}
		// The start list was taken before removal and has one entry per concept, so a size
		// mismatch means a concept was removed. The tax list is then rebuilt and the previous
		// choice restored without notifying this listener.
		if (posicionConceptos.size() != valuesImpuestos.size()) {
			String itemSeleccionado = comboboxImpuesto.getSelectedItem();
			addComboBoxImpuestoValues();
			comboboxImpuesto.removeItemListener(this);
			comboboxImpuesto.select(itemSeleccionado);
			comboboxImpuesto.addItemListener(this);
		}
		if (listDetalle.getItemCount() == 0) {
			listDetalle.setEnabled(false);
			buttonBorrarConcepto.setEnabled(false);
		}
		// Focus returns to the DPA Importe.
		textfieldACargo.requestFocus();
		setCantidadesCalculadas();
		// The type combo returns to TAX_TYPE_ITEMS[1] and the refresh chain prepares a new
		// concept; the dependency selection reopens only when no concept remains.
		comboboxTipoImpuesto.removeItemListener(this);
		comboboxTipoImpuesto.removeAll();
		comboboxTipoImpuesto.addItem(ToolkitDerechos.TAX_TYPE_ITEMS[1]);
		comboboxTipoImpuesto.addItemListener(this);
		if(valuesImpuestos.size()==0)
			comboboxDependencia.setEnabled(true);
		addComboBoxImpuestoValues();
		setClavesImpuestoSeleccionado();
		addRadioButtonValues();
		addComboBoxEjercicioValues();
		addComboBoxPeriodoValues();
		addCargosAplicacionesValues();
		addOtherValues();
		setCantidadesCalculadas();
		// The dependency string is emptied after the refresh.
		textfieldCadenaDependencia.setText("");
	}

	/*
	 *  Inicializa las variables y captura de RFC
	 *
	 */
	public void reset() {
		// init rebuilds every field and panel; validate lays out the new panel.
		init();
		validate();
	}

	/*
	 *  Calcula los totales de DPA e IVA y la cantidad a pagar a partir de los importes capturados
	 *
	 */
	public void setCantidadesCalculadas() {
		// Amounts are parsed after removing commas, so "1,250" becomes 1250. For
		// example, Importe 1,000, recargos 200 and compensaciones 300 give totalContribucionesDPA
		// 1200 and cantidadPagar 900. Only the side chosen by opcionPago is recomputed; the other
		// total keeps its last value.
		if (validarComp == true) {
			// Runs only while setValue checks compensaciones. It raises mandarMensaje when they
			// exceed the DPA sum and leaves totalContribucionesDPA at that sum.
			totalContribucionesDPA = ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldACargo.getText(), ',')) +
				ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldParteActualizada.getText(), ',')) +
				ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldRecargos.getText(), ',')) +
				ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldMultaCorrecion.getText(), ','));
			if (textfieldCompensaciones.isEnabled() && textfieldCompensaciones.getText().length() > 0) {
				if (totalContribucionesDPA < ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldCompensaciones.getText(), ','))) {
					mandarMensaje = true;
				}
			}
			totalContribucionesDPA = ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldACargo.getText(), ',')) +
				ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldParteActualizada.getText(), ',')) +
				ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldRecargos.getText(), ',')) +
				ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldMultaCorrecion.getText(), ','));
		}


		if (opcionPago == 1) {
			totalContribucionesDPA = ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldACargo.getText(), ',')) +
				ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldParteActualizada.getText(), ',')) +
				ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldRecargos.getText(), ',')) +
				ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldMultaCorrecion.getText(), ','));
		} else if (opcionPago == 2) {
			totalContribucionesIVA = ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldIvaACargo.getText(), ',')) +
				ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldIvaParteActualizada.getText(), ',')) +
				ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldIvaRecargos.getText(), ',')) +
				ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldIvaMultaCorrecion.getText(), ','));
		}

		//IVA
		if (totalContribucionesIVA >= 0) {
			// The IVA column has no compensaciones, so its amount to pay equals its total.
			cantidadPagarIVA = totalContribucionesIVA;
			textfieldTotalIva.setText(ToolkitDerechos.getAmount(cantidadPagarIVA+""));
		}
		//FIN IVA
		if (textfieldCompensaciones.getText().length() > 0) {
			// Compensaciones lower only the DPA amount to pay.
			cantidadPagar = totalContribucionesDPA - ToolkitDerechos.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldCompensaciones.getText(),','));
		} else {
			cantidadPagar = totalContribucionesDPA;
		}
		totalContribuciones =  totalContribucionesDPA + totalContribucionesIVA;
		textfieldCantidadPagar.setText(ToolkitDerechos.getAmount(cantidadPagar+""));
		// Total efectivamente pagado
		textfieldTotalEfectivamentePagado.setText(ToolkitDerechos.getAmount(ToolkitDerechos.getTotalPayment(valuesImpuestos)));
		// Back to 0, so the next call recomputes neither column unless a caller chooses one.
		opcionPago = 0;
	}

	/*
	 *  Fija los valores de keysImpuestoSeleccionado
	 *
	 */
	private void setClavesImpuestoSeleccionado() {
		// Uses the same type and contributor keys as addComboBoxImpuestoValues, so the keys match
		// the listed tax.
		if (rfcOK) {
			keysImpuestoSeleccionado = ToolkitDerechos.getInformaticTaxKeys(comboboxImpuesto.getSelectedItem(), ToolkitDerechos.TAX_TYPE_KEYS[ToolkitDerechos.getStringIndex(comboboxTipoImpuesto.getSelectedItem(), ToolkitDerechos.TAX_TYPE_ITEMS)], rfc.getContributorTypeKey());
		} else {
			keysImpuestoSeleccionado = ToolkitDerechos.getInformaticTaxKeys(comboboxImpuesto.getSelectedItem(), ToolkitDerechos.TAX_TYPE_KEYS[ToolkitDerechos.getStringIndex(comboboxTipoImpuesto.getSelectedItem(), ToolkitDerechos.TAX_TYPE_ITEMS)], ToolkitDerechos.CONTRIBUTOR_TYPE_KEYS[2]);
		}
	}


	/*
	 *  Fija los valores de datos de identificación
	 *
	 */
	private void setIdentifyValues() throws SATException {

		// Confirmation needs at least one concept; the error focuses the DPA Importe.
		if (valuesImpuestos.size() == 0) {
			throw new SATException("Debe capturar al menos un concepto.", textfieldACargo);
		}

		// Every holder is reset so only the values set below reach the outputs. Each holder's
		// setValue here may throw SATException to the caller.
		rfc.reset();
		curp.reset();
		paterno.reset();
		materno.reset();
		nombre.reset();
		nombre_tarjeta_tributaria.reset();
		razon_social.reset();
		total_efectivamente_pagado.reset();
		dependencia.reset();

		if (rfcOK) {
			rfc.setValue(textfieldRFC.getText());
		}
		if (textfieldCURP.getText().length() > 0) {
			curp.setValue(textfieldCURP.getText());
		}
		/** Revisa si el textfieldNombreTarjetaTributaria está visible o no */
		if (!textfieldNombreTarjetaTributaria.isShowing()) {
			// When the card name is not showing: without RFC and with all five fields empty it
			// throws. Razón social is used when typed or when the RFC's contributor type is
			// CONTRIBUTOR_TYPE_KEYS[1]; otherwise paterno, materno if typed, and nombre are used.
			if (!rfcOK && textfieldCURP.getText().length() == 0
					&& textfieldPaterno.getText().length() == 0
					&& textfieldMaterno.getText().length() == 0
					&& textfieldNombre.getText().length() == 0
					&& textfieldRazonSocial.getText().length() == 0) {
				throw new SATException("Hacen falta datos de identificación.", textfieldPaterno);
			} else if (textfieldRazonSocial.getText().length() > 0
					|| rfc.getContributorTypeKey().equals(ToolkitDerechos.CONTRIBUTOR_TYPE_KEYS[1])) {
				razon_social.setValue(textfieldRazonSocial.getText());
			} else {
				paterno.setValue(textfieldPaterno.getText());
				if (textfieldMaterno.getText().length() > 0) {
					materno.setValue(textfieldMaterno.getText());
				}
				nombre.setValue(textfieldNombre.getText());
			}
		} else if (tarjetaTributariaOK && textfieldNombreTarjetaTributaria.isShowing()) {
			nombre_tarjeta_tributaria.setValue(textfieldNombreTarjetaTributaria.getText());
		}
		total_efectivamente_pagado.setValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldTotalEfectivamentePagado.getText(), ','));
		// The dependency key is the DEPENDENCE_KEYS entry at the index of the selected text in
		// DEPENDENCE_ITEMS.
		dependencia.setValue(Dependencia.DEPENDENCE_KEYS[ToolkitDerechos.getStringIndex(comboboxDependencia.getSelectedItem(), Dependencia.DEPENDENCE_ITEMS)]);



		// The reference-key holder takes the first concept that has slot 32.
		for(int cont1=0; cont1 < this.valuesImpuestos.size(); cont1++){
			String[] valTemp = (String[])this.valuesImpuestos.elementAt(cont1);

			if (valTemp[32] != null) {
				clave_referencia_dpa.setValue(valTemp[32]);
				break;
			}
		}

		// Saldo a favor, while open under Del Ejercicio, must be above zero.
		if(this.radiobuttonDelEjercicio.getState() && this.textfieldSaldoFavor.isEnabled()){
			if(this.textfieldSaldoFavor.getText().length()<=0){
				throw new SATException("Saldo a favor\nDebe ser mayor a cero.", this.textfieldSaldoFavor);
			}else if(ToolkitSAT.getLongValue(this.textfieldSaldoFavor.getText())<=0){
				throw new SATException("Saldo a favor\nDebe ser mayor a cero.", this.textfieldSaldoFavor);
			}
		}

		// Typed compensaciones must satisfy 0 < compensaciones ≤ totalContribuciones. Example: a
		// total of 1200 with compensaciones 1500 is refused.
		if (textfieldCompensaciones.getText().length() > 0) {
			if (ToolkitSAT.getLongValue(this.textfieldCompensaciones.getText())<=0 || ToolkitSAT.getLongValue(this.textfieldCompensaciones.getText()) > totalContribuciones) {
				throw new SATException("Compensaciones\nDebe ser mayor a cero y menor o igual a total de contribuciones.", this.textfieldCompensaciones);
			}
		}
	}

	// Fija el valor del período seleccionado.
	private void setPeriodoSeleccionado() {
		// Maps the chosen period text to its key through the item and key arrays of the current
		// type; any other type leaves the previous value. tipoPeriodoSeleccionado must already be
		// set, which setRFC does through addRadioButtonValues.
		if(tipoPeriodoSeleccionado.equals(ToolkitDerechos.PERIOD_TYPE_KEYS[0])){
			periodoSeleccionado = ToolkitDerechos.MONTHLY_PERIOD_KEYS[ToolkitDerechos.getStringIndex(comboboxPeriodo.getSelectedItem(), ToolkitDerechos.MONTHLY_PERIOD_ITEMS)];

		} else if(tipoPeriodoSeleccionado.equals(ToolkitDerechos.PERIOD_TYPE_KEYS[1])){
			periodoSeleccionado = ToolkitDerechos.BIMONTHLY_PERIOD_KEYS[ToolkitDerechos.getStringIndex(comboboxPeriodo.getSelectedItem(), ToolkitDerechos.BIMONTHLY_PERIOD_ITEMS)];

		} else if(tipoPeriodoSeleccionado.equals(ToolkitDerechos.PERIOD_TYPE_KEYS[2])){
			periodoSeleccionado = ToolkitDerechos.QUARTERLY_PERIOD_KEYS[ToolkitDerechos.getStringIndex(comboboxPeriodo.getSelectedItem(), ToolkitDerechos.QUARTERLY_PERIOD_ITEMS)];

		} else if(tipoPeriodoSeleccionado.equals(ToolkitDerechos.PERIOD_TYPE_KEYS[3])){
			periodoSeleccionado = ToolkitDerechos.CUATRIMESTRAL_PERIOD_KEYS[ToolkitDerechos.getStringIndex(comboboxPeriodo.getSelectedItem(), ToolkitDerechos.CUATRIMESTRAL_PERIOD_ITEMS)];

		} else if(tipoPeriodoSeleccionado.equals(ToolkitDerechos.PERIOD_TYPE_KEYS[4])){
			periodoSeleccionado = ToolkitDerechos.SEMESTRAL_A_PERIOD_KEYS[ToolkitDerechos.getStringIndex(comboboxPeriodo.getSelectedItem(), ToolkitDerechos.SEMESTRAL_A_PERIOD_ITEMS)];

		} else if(tipoPeriodoSeleccionado.equals(ToolkitDerechos.PERIOD_TYPE_KEYS[7])){
			periodoSeleccionado = ToolkitDerechos.YEAR_PERIOD_KEYS[ToolkitDerechos.getStringIndex(comboboxPeriodo.getSelectedItem(), ToolkitDerechos.YEAR_PERIOD_ITEMS)];
		}
	}

	/*
	 *  Valida RFC y habilita los componentes correspondientes
	 *
	 */
	private void setRFC() {
		// Validates the RFC when used, checks its confirmation, unlocks capture and runs the
		// refresh chain. A refused RFC shows the SATException message and returns focus to the RFC
		// field.
		try {
			if (rfcOK) {
				rfc.setValue(textfieldRFC.getText());
			}

			// A mismatch returns early with everything still locked and Continuar enabled;
			// actionPerformed reads that button's state to learn the outcome.
			if (!textfieldRFC.getText().toUpperCase().equals(textfieldConfirmarRFC.getText().toUpperCase())) {
				OptionPaneSAT.showMessageDialog(OptionPaneSAT.getFrameForComponent(getParent()), "Debe confirmar correctamente el RFC", "Validación de datos");
				textfieldConfirmarRFC.requestFocus();
				return;
			} else {
				// On a match the RFC row is locked, and the tax, dependency, confirm and concept
				// controls are opened.
				buttonContinuarSinRFC.setEnabled(false);
				this.textfieldRFC.setEnabled(false);
				this.textfieldConfirmarRFC.setEnabled(false);
				this.buttonContinuar.setEnabled(false);
				this.checkboxNoAplicaPeriodo.setEnabled(true);
				this.comboboxTipoImpuesto.setEnabled(true);

				this.comboboxDependencia.setEnabled(true);
				this.textfieldCadenaDependencia.setEnabled(true);
				this.buttonConfirmarDatos.setEnabled(true);
				this.buttonAgregarConcepto.setEnabled(true);
				this.buttonBorrarTodo.setEnabled(true);
				this.textfieldCURP.setEnabled(true);
				// Person name fields open for contributor type CONTRIBUTOR_TYPE_KEYS[0] or without
				// RFC. Type CONTRIBUTOR_TYPE_KEYS[1] replaces panel 1 with razón social alone. In
				// tarjeta mode a shown card-name field opens instead.
				if (!textfieldNombreTarjetaTributaria.isShowing()) {
					if ((rfc.getValue().length() > 0 && rfc.getContributorTypeKey().equals(ToolkitDerechos.CONTRIBUTOR_TYPE_KEYS[0])) || !rfcOK) {
						this.textfieldPaterno.setEnabled(true);
						this.textfieldMaterno.setEnabled(true);
						this.textfieldNombre.setEnabled(true);
					} else if (rfc.getValue().length() > 0 && rfc.getContributorTypeKey().equals(ToolkitDerechos.CONTRIBUTOR_TYPE_KEYS[1])) {
						panelComponentes[1].removeAll();
						panelComponentes[1].addComponent(new LabelSAT("Denominación o razón social:", Label.LEFT), 0, 0, 1, 1, 0, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
						panelComponentes[1].addComponent(textfieldRazonSocial, 1, 0, 1, 1, 1, 0, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
						textfieldRazonSocial.setEnabled(true);
						validate();
						repaint();
					}
				} else if (tarjetaTributariaOK && textfieldNombreTarjetaTributaria.isShowing()) {
					textfieldNombreTarjetaTributaria.setEnabled(true);
				}
				if (!rfcOK) {
					textfieldRazonSocial.setEnabled(true);
				}
			}
			// Refresh chain for the first concept; the amount fields are unlocked by the caller,
			// not here.
			addComboBoxImpuestoValues();
			setClavesImpuestoSeleccionado();
			addRadioButtonValues();
			addComboBoxEjercicioValues();
			addComboBoxPeriodoValues();
			addOtherValues();
			// Focus goes to the first identification field on screen.
			if (!textfieldNombreTarjetaTributaria.isShowing()) {
				if (textfieldRazonSocial.isShowing()) {
					textfieldRazonSocial.requestFocus();
				} else {
					textfieldCURP.requestFocus();
				}
			} else if (tarjetaTributariaOK && textfieldNombreTarjetaTributaria.isShowing()) {
				textfieldNombreTarjetaTributaria.requestFocus();
			}

		} catch (SATException ex) {
			OptionPaneSAT.showMessageDialog(OptionPaneSAT.getFrameForComponent(getParent()), ex.getMessage(), "Validación de datos");
			textfieldRFC.requestFocus();
		}
	}

	// Fija el valor del tipo de período seleccionado
	private void setTipoPeriodoSeleccionado() {
		// The first radio that is both checked and enabled sets the type; with all of them
		// disabled, the previous value stays.
		if (this.radiobuttonMensual.getState() && this.radiobuttonMensual.isEnabled()) {
			this.tipoPeriodoSeleccionado = ToolkitDerechos.PERIOD_TYPE_KEYS[0];
		} else if (this.radiobuttonBimestral.getState() && this.radiobuttonBimestral.isEnabled()) {
			this.tipoPeriodoSeleccionado = ToolkitDerechos.PERIOD_TYPE_KEYS[1];
		} else if (this.radiobuttonTrimestral.getState() && this.radiobuttonTrimestral.isEnabled()) {
			this.tipoPeriodoSeleccionado = ToolkitDerechos.PERIOD_TYPE_KEYS[2];
		} else if (this.radiobuttonCuatrimestral.getState() && this.radiobuttonCuatrimestral.isEnabled()) {
			this.tipoPeriodoSeleccionado = ToolkitDerechos.PERIOD_TYPE_KEYS[3];
		} else if (this.radiobuttonSemestral.getState() && this.radiobuttonSemestral.isEnabled()) {
			this.tipoPeriodoSeleccionado = ToolkitDerechos.PERIOD_TYPE_KEYS[4];
		} else if (this.radiobuttonDelEjercicio.getState() && this.radiobuttonDelEjercicio.isEnabled()) {
			this.tipoPeriodoSeleccionado = ToolkitDerechos.PERIOD_TYPE_KEYS[7];
		}
	}

	/*
	 *  Agrega valores a los vectores keysImpuestos y valuesImpuesto
	 *
	 */
	private void setValue() throws SATException {
		// Adds the current concept after validation, and an IVA concept follows when IVA fields
		// have text. The reference and dependency holders are reset so a value from the previous
		// concept cannot carry over.
		clave_referencia_dpa.reset();
		cadena_dependencia.reset();
		setPeriodoSeleccionado();

		// Counts stored concepts whose key slot 28 is "47". With numeroConceptos 3 and three such
		// concepts, choosing INFORMATIC_TAXES_KEYS[2][0] again is refused.
		int noDPAs = 0;
		for(int cont1= 0; cont1 < this.keysImpuestos.size(); cont1++ ){
			String[] keyTemp = (String[])(this.keysImpuestos.elementAt(cont1));
			if(keyTemp[28].equals("47")){
				noDPAs++;
			}
		}
		if(noDPAs==this.numeroConceptos && new StringBuffer().append(this.comboboxImpuesto.getSelectedItem()).toString().equals(ToolkitDerechos.INFORMATIC_TAXES_KEYS[2][0])){
			throw new SATException("Solo se permite capturar "+this.numeroConceptos+" conceptos\npor Derechos, Productos y Aprovechamientos.",this.textfieldACargo);
		}

		// The DPA checks run only outside the IVA step.
		if (!ivaHabilitado) {
			if (textfieldACargo.isEnabled()) {
				// An enabled Importe must not be empty; zero is accepted.
				if(this.textfieldACargo.getText().length()==0){
					throw new SATException("Importe\nDebe ser mayor o igual a cero", this.textfieldACargo);
				}
			}

			// Typed compensaciones must be above zero and, through validarComp and mandarMensaje,
			// not above the DPA total. Example: a DPA total of 800 with compensaciones 1000
			// throws.
			if (this.textfieldCompensaciones.isEnabled() && this.textfieldCompensaciones.getText().length() > 0) {
				if (ToolkitSAT.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(this.textfieldCompensaciones.getText(), ',')) <= 0) {
					throw new SATException("Compensaciones\nSi se captura debe ser mayor a cero.", this.textfieldCompensaciones);
				}
				validarComp = true;
				setCantidadesCalculadas();
				if (this.mandarMensaje == true) {
					if (this.totalContribucionesDPA < ToolkitSAT.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(this.textfieldCompensaciones.getText(), ','))) {
						mandarMensaje = false;
						validarComp = false;
						throw new SATException("Compensaciones\nSi se captura debe ser menor o igual al total de contribuciones.", this.textfieldCompensaciones);
					}
				}
				validarComp = false;
			}

			// Uses cantidadPagar from the last recompute.
			if (this.cantidadPagar < 0) {
				throw new SATException("Cantidad a Pagar\nDebe ser mayor o igual a cero, se calcula, es el resultado de la resta de Total de Contribuciones menos Compensaciones (C11 - C13).", this.textfieldACargo);
			}

			// The first two characters of the reference key must equal the selected dependency's
			// key.
			if (this.keysImpuestoSeleccionado[32] != null) {
				this.clave_referencia_dpa.setValue(this.textfieldClaveReferenciaDPA.getText());
				String valueDependencia = Dependencia.DEPENDENCE_KEYS[ToolkitDerechos.getStringIndex(comboboxDependencia.getSelectedItem(), Dependencia.DEPENDENCE_ITEMS)];
				if(!valueDependencia.equals(this.textfieldClaveReferenciaDPA.getText().substring(0,2))){
						throw new SATException("Clave de Referencia del DPA\nVerifique la clave de referencia del DPA ó la dependencia seleccionada.", this.textfieldClaveReferenciaDPA);
					}
			}

			if (this.keysImpuestoSeleccionado[33] != null) {
				this.cadena_dependencia.setValue(this.textfieldCadenaDependencia.getText());
			}
		}

		/** Agrega período y ejercicio */
		this.valuesImpuestoSeleccionado = new String[this.keysImpuestoSeleccionado.length];
		// Fresh values array. Period and year are stored when the checkbox is clear, or when it is
		// checked but key slot 1 equals INFORMATIC_TAXES_KEYS[1][1]; otherwise both stay null.
		if (!this.checkboxNoAplicaPeriodo.getState()) {
			this.valuesImpuestoSeleccionado[2] = this.periodoSeleccionado;
			this.valuesImpuestoSeleccionado[3] = this.comboboxEjercicio.getSelectedItem();
		} else if (this.checkboxNoAplicaPeriodo.getState() && this.keysImpuestoSeleccionado[1].equals(ToolkitDerechos.INFORMATIC_TAXES_KEYS[1][1])) {
			this.valuesImpuestoSeleccionado[2] = this.periodoSeleccionado;
			this.valuesImpuestoSeleccionado[3] = this.comboboxEjercicio.getSelectedItem();
		}

		/** Revisa la parte actualizada */
		if(textfieldParteActualizada.getText().length() > 0 && ToolkitSAT.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldParteActualizada.getText(), ',')) <= 0){
			// Reached when a typed parte actualizada is zero or less; the same rule follows for
			// the other optional parts of both columns.
			throw new SATException("Parte actualizada DPA\nSi se captura debe ser mayor a cero.", this.textfieldParteActualizada);
		}
		/** Revisa la parte actualizada IVA */
		if(textfieldIvaParteActualizada.getText().length() > 0 && ToolkitSAT.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldIvaParteActualizada.getText(), ',')) <= 0){
			throw new SATException("Parte actualizada IVA\nSi se captura debe ser mayor a cero.", this.textfieldIvaParteActualizada);
		}
		/** Revisa recargos */
		if(textfieldRecargos.getText().length() > 0 && ToolkitSAT.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldRecargos.getText(), ',')) <= 0){
			throw new SATException("Recargos DPA\nSi se captura debe ser mayor a cero.", this.textfieldRecargos);
		}
		/** Revisa Recargos IVA */
		if(textfieldIvaRecargos.getText().length() > 0 && ToolkitSAT.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldIvaRecargos.getText(), ',')) <= 0){
			throw new SATException("Recargos IVA\nSi se captura debe ser mayor a cero.", this.textfieldIvaRecargos);
		}
		/** Revisa multa por corrección */
		if(textfieldMultaCorrecion.getText().length() > 0 && ToolkitSAT.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldMultaCorrecion.getText(), ',')) <= 0){
				throw new SATException("Multa por correción DPA\nSi se captura debe ser mayor a cero.", this.textfieldMultaCorrecion);
		}
		/** Revisa Multa por corrección IVA */
		if(textfieldIvaMultaCorrecion.getText().length() > 0 && ToolkitSAT.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(textfieldIvaMultaCorrecion.getText(), ',')) <= 0){
				throw new SATException("Multa por correción IVA\nSi se captura debe ser mayor a cero.", this.textfieldIvaMultaCorrecion);
		}

		/* No existe ningún conflicto añade los valores al vector correspondiente*/

		// ingresa valor de cantidades para identificar a cada cual
		if (ivaHabilitado) {
			// IVA step: the IVA fields fill slots 6 to 9, an empty Importe is stored and shown as
			// 0, and slots 10 and 26 take the IVA total and amount to pay. The step then ends.
			if (this.textfieldIvaParteActualizada.getText().length() > 0) {
				this.valuesImpuestoSeleccionado[7] = ToolkitDerechos.removeSpecifiedCharacters(this.textfieldIvaParteActualizada.getText(), ',');
			}
			if (this.textfieldIvaRecargos.getText().length() > 0) {
				this.valuesImpuestoSeleccionado[8] = ToolkitDerechos.removeSpecifiedCharacters(this.textfieldIvaRecargos.getText(), ',');
			}
			if (this.textfieldIvaMultaCorrecion.getText().length() > 0) {
				this.valuesImpuestoSeleccionado[9] = ToolkitDerechos.removeSpecifiedCharacters(this.textfieldIvaMultaCorrecion.getText(), ',');
			}
			if (this.textfieldIvaACargo.getText().length() > 0) {
				this.valuesImpuestoSeleccionado[6] = ToolkitDerechos.removeSpecifiedCharacters(this.textfieldIvaACargo.getText(), ',');
			} else {
				this.textfieldIvaACargo.setText("0");
				this.valuesImpuestoSeleccionado[6] = ToolkitDerechos.removeSpecifiedCharacters(this.textfieldIvaACargo.getText(), ',');
			}
			this.valuesImpuestoSeleccionado[10] = totalContribucionesIVA + "";
			this.valuesImpuestoSeleccionado[26] = cantidadPagarIVA + "";

			ivaHabilitado = false;
			auxIva = true;
		} else {
			// DPA concept: typed DPA fields fill slots 6 to 9, and slots 10 and 26 take the DPA
			// total and amount to pay.
			if (this.textfieldACargo.getText().length() > 0) {
				this.valuesImpuestoSeleccionado[6] = ToolkitDerechos.removeSpecifiedCharacters(this.textfieldACargo.getText(), ',');
			}
			if (this.textfieldParteActualizada.getText().length() > 0) {
				this.valuesImpuestoSeleccionado[7] = ToolkitDerechos.removeSpecifiedCharacters(this.textfieldParteActualizada.getText(), ',');
			}
			if (this.textfieldRecargos.getText().length() > 0) {
				this.valuesImpuestoSeleccionado[8] = ToolkitDerechos.removeSpecifiedCharacters(this.textfieldRecargos.getText(), ',');
			}
			if (this.textfieldMultaCorrecion.getText().length() > 0) {
				this.valuesImpuestoSeleccionado[9] = ToolkitDerechos.removeSpecifiedCharacters(this.textfieldMultaCorrecion.getText(), ',');
			}
			this.valuesImpuestoSeleccionado[10] = totalContribucionesDPA + "";
			this.valuesImpuestoSeleccionado[26] = cantidadPagar + "";
		}


		// Compensaciones: se guardan solo si son mayores a cero
		if (this.textfieldCompensaciones.isEnabled() && this.textfieldCompensaciones.getText().length() > 0) {
			// Compensaciones go to slot 12 only when enabled and above zero.
			if (ToolkitSAT.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(this.textfieldCompensaciones.getText(), ',')) > 0) {
				this.valuesImpuestoSeleccionado[12] = ToolkitDerechos.removeSpecifiedCharacters(this.textfieldCompensaciones.getText(), ',');
			}
		}

		// An enabled saldo a favor is mandatory, must be above zero, and goes to slot 25.
		if(this.textfieldSaldoFavor.isEnabled()){
			if(this.textfieldSaldoFavor.getText().length()<=0){
				throw new SATException("Saldo a favor\nDebe ser mayor a cero.", this.textfieldSaldoFavor);
			}else{
				if(ToolkitSAT.getLongValue(ToolkitDerechos.removeSpecifiedCharacters(this.textfieldSaldoFavor.getText(), ','))<=0){
					throw new SATException("Saldo a favor\nDebe ser mayor a cero.", this.textfieldSaldoFavor);
				}else{
					this.valuesImpuestoSeleccionado[25] = ToolkitDerechos.removeSpecifiedCharacters(this.textfieldSaldoFavor.getText(), ',');
				}

			}
		}


		/** Clave de referencia del DPA y cadena de la dependencia */
		if (this.keysImpuestoSeleccionado[32] != null) {
			// Reference key and dependency string are stored only for taxes whose key asks for
			// them.
			this.valuesImpuestoSeleccionado[32] = this.clave_referencia_dpa.getValue() + "";
		}
		if (this.keysImpuestoSeleccionado[33] != null) {
			this.valuesImpuestoSeleccionado[33] = this.cadena_dependencia.getValue() + "";
		}
		// The counter rises before it is stored, so the first such concept gets 1; concepts of
		// other groups store the current count unchanged.
		if(this.keysImpuestoSeleccionado[28].equals("47")){
			this.consecutivo++;
		}
		this.valuesImpuestoSeleccionado[34] = this.consecutivo + "";
		// Keys and values are appended together, keeping the vectors parallel.
		this.keysImpuestos.addElement(this.keysImpuestoSeleccionado);
		this.valuesImpuestos.addElement(this.valuesImpuestoSeleccionado);

		// Outside the IVA step, text in any IVA field schedules an IVA concept.
		if (!auxIva) {
			if (textfieldIvaACargo.getText().length() > 0) {
				ivaHabilitado = true;
			}
			if (textfieldIvaParteActualizada.getText().length() > 0) {
				ivaHabilitado = true;
			}
			if (textfieldIvaRecargos.getText().length() > 0) {
				ivaHabilitado = true;
			}
			if (textfieldIvaMultaCorrecion.getText().length() > 0) {
				ivaHabilitado = true;
			}
		}

		// Rebuilds the list and resets the form. With an IVA concept scheduled, the IVA fields are
		// still filled and the recursive call stores them. The IVA step clears ivaHabilitado and
		// auxIva keeps it from being raised again, so the recursion is one level deep.
		addListDetalleValues();
		if (ivaHabilitado) {
			setValue();
		}
	}
} // DerechosAWT
