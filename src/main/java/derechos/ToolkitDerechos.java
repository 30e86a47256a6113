package derechos;

import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

import sat.ToolkitSAT;

/**
 * Clase para obtener utilidades relativas al Impuesto al Valor Agregado y
 * Derechos.
 */
public class ToolkitDerechos extends ToolkitSAT {
  /** Consulta de versión de archivo. */
  public static final String VERSION_HARVEST =
    "drversion = @(#) DISN12291DP_ : 3 : ToolkitDerechos.java";

  /** Arreglo con el tipo de impuesto. */
  public static String[] TAX_TYPE_KEYS = { "300", "900" };

  /** Arreglo con los ítems del tipo de impuesto. */
  public static String[] TAX_TYPE_ITEMS = { "Impuesto al valor agregado",
        "Derechos, Productos y Aprovechamientos" };

        /** Arreglo con los impuesto con sus aplicaciones. */
        public static String[][] INFORMATIC_TAXES_KEYS = {
    {
      "Nombre del Concepto", "Clave del Concepto", "Período", "Ejercicio",
      "Tipo de Pago", "Impuesto a Favor", "Importe", "Parte Actualizada",
      "Recargos", "Multa por Corrección", "Total de Contribuciones",
      "Crédito al Salario", "Compensaciones",
      "Crédito IEPS Diesel sector primario y minero",
      "Diesel automotriz para transporte",
      "Uso de infraestructura carretera de cuota",
      "Producción de agave", "Otros Estímulos", "Certificados TESOFE",
      "Total de aplicaciones", "Fecha del pago realizado con anterioridad",
      "Monto pagado con anterioridad", "Cantidad a Cargo",
      "Importe de la 1ra. Parcialidad", "Importe sin la 1ra. Parcialidad",
      "Saldo a Favor", "Cantidad Pagada", "Tipo de Contribuyente",
      "Número de Concepto", "Tipo de Impuesto", "Exclusiones",
      "Tipos de período", "Clave de Referencia del DPA",
      "Cadena de la dependencia", "No. Transacción DPA" },
      // IVA actos accidentales, Ej.: 12001
      { "IVA actos accidentales", "12001", "12002", "12027", null, null,
            "12004", "12005", "12006", "12007", "12008", null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null,
            "12020", "AP", "23", "300", null, "10000000", null, null, "12038" },
            // Derechos, Productos y Aprovechamientos, Ej.: 14701
            { "Derechos, Productos y Aprovechamientos", "14701", "14702", "14727",
              null, null, "14704", "14705", "14706", "14707", "14708", null,
              "14714", null, null, null, null, null, null, null, null, null,
              null, null, null, "14703", "14720", "AP", "47", "900", null,
              "11111001", "14733", "14734", "14738" },
  };

  /**
   * Obtiene el arreglo de ítems con las claves de la aplicación adicional.
   *
   * @param additionalChargesApplicationsSelectedItems Arreglo con los ítems
   * de la aplicación adicionales seleccionados o <code>null</code> en otro
   * caso.
   * @param informaticTaxSelectedKeys Arreglo con las claves del impuesto
   * informático o <code>null</code> en otro caso.
   * @return Arreglo con los ítems de la aplicación adicional.
   */
  public static String[] getAdditionalChargesItems (
        String[] additionalChargesApplicationsSelectedItems,
        String[] informaticTaxSelectedKeys
  ) {
    if (isInformaticTaxKeysAccept (informaticTaxSelectedKeys)) {
      Vector vectorValues = new Vector ();
      String[] arrayValues;
      // Columns 7 to 9 are "Parte Actualizada", "Recargos" and "Multa por Corrección". A label is
      // offered only when the selected tax has a key in that column and isStringAccept does not
      // already find it among the selected items. The labels come from row 0, so they must match
      // the strings the caller stores.
      for (int cont1 = 7; cont1 <= 9; cont1++)
        if (
              (informaticTaxSelectedKeys [cont1] != null) &&
              !isStringAccept (
                    INFORMATIC_TAXES_KEYS [0] [cont1],
                    additionalChargesApplicationsSelectedItems)) {
          vectorValues.addElement (INFORMATIC_TAXES_KEYS [0] [cont1]);
        }
      arrayValues = new String [vectorValues.size ()];
      for (int cont1 = 0; cont1 < vectorValues.size (); cont1++)
        arrayValues [cont1] = (String) vectorValues.elementAt (cont1);
      return arrayValues;
    }
    // This is returned when the keys array is not one of the table rows.
    return new String [0];
  }

  /**
   * Obtiene las claves de un impuesto informático.
   *
   * @param taxName Cadena con el nombre del impuesto o <code>null</code> en
   * otro caso.
   * @param taxTypeKey Cadena con la clave del tipo de impuesto o
   * <code>null</code> en otro caso.
   * @param contributorTypeKey Cadena con la clave del tipo de contribuyente o
   * <code>null</code> en otro caso.
   * @return Arreglo con la clave del impuesto.
   */
  public static String[] getInformaticTaxKeys (String taxName,
        String taxTypeKey, String contributorTypeKey) {
    // A row matches when its name, its tax type in column 29 and its contributor type in column 27
    // agree with the arguments. A row whose contributor type is CONTRIBUTOR_TYPE_KEYS[2] matches
    // any contributor type.
    if (
          (taxName != null) && isStringAccept (taxTypeKey, TAX_TYPE_KEYS) &&
          isStringAccept (contributorTypeKey, CONTRIBUTOR_TYPE_KEYS))
      for (int cont1 = 0; cont1 < INFORMATIC_TAXES_KEYS.length; cont1++)
        if (
              taxName.equals (INFORMATIC_TAXES_KEYS [cont1] [0]) &&
              taxTypeKey.equals (INFORMATIC_TAXES_KEYS [cont1] [29]) &&
              (
                    contributorTypeKey.equals (
                          INFORMATIC_TAXES_KEYS [cont1] [27]) ||
                    INFORMATIC_TAXES_KEYS [cont1] [27].equals (
                    CONTRIBUTOR_TYPE_KEYS [2]))) {
          // Returns the table row itself, not a copy. The other methods recognise a selected tax
          // by reference, so callers must pass this same array on. The first matching row wins.
          return INFORMATIC_TAXES_KEYS [cont1];
        }
    return new String [0];
  }

  /**
   * Obtiene la clave del período máximo.
   *
   * @param periodTypeKey Cadena con la clave del tipo de período o
   * <code>null</code> en otro caso.
   * @param year Cadena con el año o <code>null</code> en otro caso.
   * @param dateValue Calendario con la fecha o <code>null</code> en otro
   * caso.
   * @param informaticTaxSelectedKeys Arreglo con las claves del impuesto
   * informático o <code>null</code> en otro caso.
   * @return Cadena con la clave del período máximo.
   */
  public static String getMaximumPeriodKey (String periodTypeKey, String year,
        Calendar dateValue, String[] informaticTaxSelectedKeys) {
    // 1993 is the earliest year allowed. An earlier date, an unknown period type or keys that are
    // not a table row all give "".
    if (
          isStringAccept (periodTypeKey, PERIOD_TYPE_KEYS) &&
          (dateValue != null) && isInformaticTaxKeysAccept (
          informaticTaxSelectedKeys) && (dateValue.get (Calendar.YEAR) >= 1993)) {
      int yearValue = 0;
      int yearUpdateValue = 0;
      try {
        // Any parse failure, including a null year, gives "".
        yearValue = Integer.parseInt (year);
        yearUpdateValue = dateValue.get (Calendar.YEAR);
      } catch (Exception ex) {
        return "";
      }
      // In dateValue's own year the maximum is the last period that date has reached, taken from
      // getLastPeriodKey. For an earlier year it is the last period of the list.
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [0])) {
        if (yearValue == yearUpdateValue)
          return getLastPeriodKey (periodTypeKey, dateValue);
        if (yearValue < yearUpdateValue)
          return MONTHLY_PERIOD_KEYS [MONTHLY_PERIOD_KEYS.length - 1];
      } else if (periodTypeKey.equals (PERIOD_TYPE_KEYS [1])) {
        if (yearValue == yearUpdateValue)
          return getLastPeriodKey (periodTypeKey, dateValue);
        if (yearValue < yearUpdateValue) {
          return BIMONTHLY_PERIOD_KEYS [
                BIMONTHLY_PERIOD_KEYS.length - 1
          ];
        }
      } else if (periodTypeKey.equals (PERIOD_TYPE_KEYS [2])) {
        if (yearValue == yearUpdateValue)
          return getLastPeriodKey (periodTypeKey, dateValue);
        if (yearValue < yearUpdateValue) {
          return QUARTERLY_PERIOD_KEYS [
                QUARTERLY_PERIOD_KEYS.length - 1
          ];
        }
      } else if (periodTypeKey.equals (PERIOD_TYPE_KEYS [3])) {
        if (yearValue == yearUpdateValue)
          return getLastPeriodKey (periodTypeKey, dateValue);
        if (yearValue < yearUpdateValue) {
          return CUATRIMESTRAL_PERIOD_KEYS [
                CUATRIMESTRAL_PERIOD_KEYS.length - 1
          ];
        }
      } else if (periodTypeKey.equals (PERIOD_TYPE_KEYS [4])) {
        if (yearValue == yearUpdateValue)
          return getLastPeriodKey (periodTypeKey, dateValue);
        if (yearValue < yearUpdateValue) {
          return SEMESTRAL_A_PERIOD_KEYS [
                SEMESTRAL_A_PERIOD_KEYS.length - 1
          ];
        }
      } else if (periodTypeKey.equals (PERIOD_TYPE_KEYS [7]))
        return YEAR_PERIOD_KEYS [0];
    }
    // A year later than dateValue's year gives "", and so do period types other than indices 0 to
    // 4 and 7.
    return "";
  }

  /**
   * Obtiene el año máximo.
   *
   * @param periodTypeKey Cadena con la clave del tipo de período o
   * <code>null</code> en otro caso.
   * @param dateValue Calendario con la fecha o <code>null</code> en otro
   * caso.
   * @param informaticTaxSelectedKeys Arreglo con las claves del impuesto
   * informático o <code>null</code> en otro caso.
   * @return Cadena con el año máximo.
   */
  public static String getMaximumYear (String periodTypeKey,
        Calendar dateValue, String[] informaticTaxSelectedKeys) {
    if (
          isStringAccept (periodTypeKey, PERIOD_TYPE_KEYS) &&
          (dateValue != null) && isInformaticTaxKeysAccept (
          informaticTaxSelectedKeys) && (dateValue.get (Calendar.YEAR) >= 1993)) {
      // For every handled period type the maximum year is dateValue's year. Other types give "".
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [0]))
        return "" + dateValue.get (Calendar.YEAR);
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [1]))
        return "" + dateValue.get (Calendar.YEAR);
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [2]))
        return "" + dateValue.get (Calendar.YEAR);
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [3]))
        return "" + dateValue.get (Calendar.YEAR);
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [4]))
        return "" + dateValue.get (Calendar.YEAR);
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [7]))
        return "" + dateValue.get (Calendar.YEAR);
    }
    return "";
  }

  /**
   * Obtiene la clave del período mínimo.
   *
   * @param periodTypeKey Cadena con la clave del tipo de período o
   * <code>null</code> en otro caso.
   * @param year Cadena con el año o <code>null</code> en otro caso.
   * @param dateValue Calendario con la fecha o <code>null</code> en otro
   * caso.
   * @param informaticTaxSelectedKeys Arreglo con las claves del impuesto
   * informático o <code>null</code> en otro caso.
   * @return Cadena con la clave del período mínimo.
   */
  public static String getMinimumPeriodKey (String periodTypeKey, String year,
        Calendar dateValue, String[] informaticTaxSelectedKeys) {
    if (
          isStringAccept (periodTypeKey, PERIOD_TYPE_KEYS) &&
          (dateValue != null) && isInformaticTaxKeysAccept (
          informaticTaxSelectedKeys) && (dateValue.get (Calendar.YEAR) >= 1993)) {
      int yearValue = 0;
      int yearUpdateValue = 0;
      // Un año no numérico no tiene período mínimo
      try {
        yearValue = Integer.parseInt (year);
        yearUpdateValue = dateValue.get (Calendar.YEAR);
      } catch (Exception ex) {
        return "";
      }
      // The minimum is always the first key of the list. The year only has to be numeric.
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [0]))
        return MONTHLY_PERIOD_KEYS [0];
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [1]))
        return BIMONTHLY_PERIOD_KEYS [0];
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [2]))
        return QUARTERLY_PERIOD_KEYS [0];
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [3]))
        return CUATRIMESTRAL_PERIOD_KEYS [0];
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [4]))
        return SEMESTRAL_A_PERIOD_KEYS [0];
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [7]))
        return YEAR_PERIOD_KEYS [0];
    }
    return "";
  }

  /**
   * Obtiene el año mínimo.
   *
   * @param periodTypeKey Cadena con la clave del tipo de período o
   * <code>null</code> en otro caso.
   * @param dateValue Calendario con la fecha o <code>null</code> en otro
   * caso.
   * @param informaticTaxSelectedKeys Arreglo con las claves del impuesto
   * informático o <code>null</code> en otro caso.
   * @return Cadena con el año mínimo.
   */
  public static String getMinimumYear (String periodTypeKey, Calendar dateValue,
        String[] informaticTaxSelectedKeys) {
    if (
          isStringAccept (periodTypeKey, PERIOD_TYPE_KEYS) &&
          (dateValue != null) && isInformaticTaxKeysAccept (
          informaticTaxSelectedKeys) && (dateValue.get (Calendar.YEAR) >= 1993)) {
      // "1993" matches the lower bound on dateValue checked above.
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [0]))
        return "1993";
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [1]))
        return "1993";
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [2]))
        return "1993";
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [3]))
        return "1993";
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [4]))
        return "1993";
      if (periodTypeKey.equals (PERIOD_TYPE_KEYS [7]))
        return "1993";
    }
    return "";
  }

  /**
   * Obtiene el arreglo de ítems con los períodos.
   *
   * @param periodTypeKey Cadena con la clave del tipo de período o
   * <code>null</code> en otro caso.
   * @param year Cadena con el año o <code>null</code> en otro caso.
   * @param dateValue Calendario con la fecha o <code>null</code> en otro
   * caso.
   * @param informaticTaxSelectedKeys Arreglo con las claves del impuesto
   * informático o <code>null</code> en otro caso.
   * @return Arreglo con los ítems de los períodos.
   */
  public static String[] getPeriodItems (String periodTypeKey, String year,
        Calendar dateValue, String[] informaticTaxSelectedKeys) {
    if (
          isStringAccept (periodTypeKey, PERIOD_TYPE_KEYS) &&
          (dateValue != null) && isInformaticTaxKeysAccept (
          informaticTaxSelectedKeys) && (dateValue.get (Calendar.YEAR) >= 1993)) {
      Vector vectorValues = new Vector ();
      String[] arrayValues;
      try {
        if (periodTypeKey.equals (PERIOD_TYPE_KEYS [0])) {
          // The bounds are the positions of the minimum and maximum keys in the key list, and the
          // item at the same position is added. Each *_PERIOD_KEYS array must therefore stay
          // aligned with its *_PERIOD_ITEMS array. The upper bound is recomputed on every pass.
          for (int cont1 = getStringIndex (getMinimumPeriodKey (periodTypeKey,
            year, dateValue, informaticTaxSelectedKeys),
            MONTHLY_PERIOD_KEYS); cont1 <= getStringIndex (
            getMaximumPeriodKey (periodTypeKey, year, dateValue,
            informaticTaxSelectedKeys), MONTHLY_PERIOD_KEYS); cont1++) {
            vectorValues.addElement (MONTHLY_PERIOD_ITEMS [cont1]);
          }
        } else if (periodTypeKey.equals (PERIOD_TYPE_KEYS [1])) {
          for (int cont1 = getStringIndex (getMinimumPeriodKey (periodTypeKey,
            year, dateValue, informaticTaxSelectedKeys),
            BIMONTHLY_PERIOD_KEYS); cont1 <=
            getStringIndex (getMaximumPeriodKey (periodTypeKey, year,
            dateValue, informaticTaxSelectedKeys), BIMONTHLY_PERIOD_KEYS);
            cont1++) {
            vectorValues.addElement (BIMONTHLY_PERIOD_ITEMS [cont1]);
          }
        } else if (periodTypeKey.equals (PERIOD_TYPE_KEYS [2])) {
          for (int cont1 = getStringIndex (getMinimumPeriodKey (periodTypeKey,
            year, dateValue, informaticTaxSelectedKeys),
            QUARTERLY_PERIOD_KEYS); cont1 <= getStringIndex (
            getMaximumPeriodKey (periodTypeKey, year, dateValue,
            informaticTaxSelectedKeys), QUARTERLY_PERIOD_KEYS); cont1++) {
            vectorValues.addElement (QUARTERLY_PERIOD_ITEMS [cont1]);
          }
        } else if (periodTypeKey.equals (PERIOD_TYPE_KEYS [3])) {
          for (int cont1 = getStringIndex (getMinimumPeriodKey (periodTypeKey,
            year, dateValue, informaticTaxSelectedKeys),
            CUATRIMESTRAL_PERIOD_KEYS); cont1 <=
            getStringIndex (getMaximumPeriodKey (periodTypeKey, year,
            dateValue, informaticTaxSelectedKeys), CUATRIMESTRAL_PERIOD_KEYS);
            cont1++) {
            vectorValues.addElement (CUATRIMESTRAL_PERIOD_ITEMS [cont1]);
          }
        }
        else if (periodTypeKey.equals (PERIOD_TYPE_KEYS [4])) {
          for (int cont1 = getStringIndex (getMinimumPeriodKey (periodTypeKey,
            year, dateValue, informaticTaxSelectedKeys),
            SEMESTRAL_A_PERIOD_KEYS); cont1 <=
            getStringIndex (getMaximumPeriodKey (periodTypeKey, year,
            dateValue, informaticTaxSelectedKeys), SEMESTRAL_A_PERIOD_KEYS);
            cont1++) {
            vectorValues.addElement (SEMESTRAL_A_PERIOD_ITEMS [cont1]);
          }
        } else if (periodTypeKey.equals (PERIOD_TYPE_KEYS [7])) {
          for (int cont1 = getStringIndex (getMinimumPeriodKey (periodTypeKey,
            year, dateValue, informaticTaxSelectedKeys),
            YEAR_PERIOD_KEYS); cont1 <= getStringIndex (
            getMaximumPeriodKey (periodTypeKey, year, dateValue,
            informaticTaxSelectedKeys), YEAR_PERIOD_KEYS); cont1++) {
            vectorValues.addElement (YEAR_PERIOD_ITEMS [cont1]);
          }
        }
      } catch (Exception ex) {
        // Any exception while building the list, such as an index outside an items array, yields
        // an empty array.
        return new String [0];
      }
      arrayValues = new String [vectorValues.size ()];
      for (int cont1 = 0; cont1 < vectorValues.size (); cont1++)
        arrayValues [cont1] = (String) vectorValues.elementAt (cont1);
      return arrayValues;
    }
    return new String [0];
  }

  /**
   * Obtiene los nombres de los impuestos.
   *
   * @param taxTypeKey Cadena con la clave del tipo de impuesto o
   * <code>null</code> en otro caso.
   * @param contributorTypeKey Cadena con la clave del tipo de contribuyente o
   * <code>null</code> en otro caso.
   * @param informaticTaxesSelectedValues Vector con los impuestos
   * informáticos seleccionados o <code>null</code> en otro caso.
   * @return Arreglo con los nombres de los impuestos.
   */
  public static String[] getTaxNames (String taxTypeKey,
        String contributorTypeKey, Vector informaticTaxesSelectedValues) {
    if (
          isStringAccept (taxTypeKey, TAX_TYPE_KEYS) && isStringAccept (
          contributorTypeKey, CONTRIBUTOR_TYPE_KEYS)) {
      Vector vectorValues = new Vector ();
      String[] arrayValues;
      // Row 0 holds the column labels, not a tax. Its column 29 is "Tipo de Impuesto".
      for (int cont1 = 0; cont1 < INFORMATIC_TAXES_KEYS.length; cont1++)
        if (
              INFORMATIC_TAXES_KEYS [cont1] [29].equals (taxTypeKey) &&
              (
                    INFORMATIC_TAXES_KEYS [cont1] [27].equals (
                    "AP") || INFORMATIC_TAXES_KEYS [cont1] [27].equals (
                    contributorTypeKey)) && !isTaxExcluded (
                    INFORMATIC_TAXES_KEYS [cont1], informaticTaxesSelectedValues)) {
          // Only names are returned. getInformaticTaxKeys maps a name back to its row.
          vectorValues.addElement (INFORMATIC_TAXES_KEYS [cont1] [0]);
        }
      arrayValues = new String [vectorValues.size ()];
      for (int cont1 = 0; cont1 < vectorValues.size (); cont1++)
        arrayValues [cont1] = (String) vectorValues.elementAt (cont1);
      return arrayValues;
    }
    return new String [0];
  }

  /**
   * Obtiene el total de importes de pago de la información contenida en las
   * aplicaciones de los impuestos informáticos.
   *
   * @param informaticTaxesSelectedValues Vector con los impuestos
   * informáticos seleccionados o <code>null</code> en otro caso.
   * @return Cadena con el total de importes de pago.
   */
  public static String getTotalPayment (Vector informaticTaxesSelectedValues) {
    if (informaticTaxesSelectedValues != null) {
      long totalPayment = 0;
      for (int cont1 = 0; cont1 < informaticTaxesSelectedValues.size (); cont1++) {
        String[] arrayValues = (String[]) informaticTaxesSelectedValues.elementAt (
              cont1);
        // Every selected array must have as many columns as the label row. A single array of a
        // different length makes the whole total "" rather than a partial sum. A null vector also
        // gives "", while an empty one gives "0".
        if (arrayValues.length != INFORMATIC_TAXES_KEYS [0].length) {
          return "";
        } else {
          // Column 26 is "Cantidad Pagada", and the amounts are summed as a long.
          totalPayment += getLongValue (arrayValues [26]);
        }
      }
      return "" + totalPayment;
    }
    return "";
  }

  /**
   * Obtiene la cifra verificadora para la clave de referencia de la
   * dependencia.
   *
   * @param claveReferenciaDPA Clave de referencia de la dependencia de 9
   * dígitos o <code>null</code> en otro caso.
   * @return Cadena con la cifra verificadora o <code>null</code> en otro
   * caso.
   */
  public static String getVerificationDigit (String claveReferenciaDPA) {
    // Any input that is not exactly nine characters accepted by isStringAccept against NUMERIC
    // yields null.
    if (
          claveReferenciaDPA != null && claveReferenciaDPA.length () == 9 &&
          isStringAccept (claveReferenciaDPA, NUMERIC)) {
      // Only the first eight characters enter the sum. The ninth is the check digit and does not
      // change the result.
      String numeroControl = claveReferenciaDPA.substring (0, 8);
      long ponderacion = 0;
      // Weights the first eight digits from 8 down to 1. For "12345678" the sum is 1*8 + 2*7 + 3*6
      // + 4*5 + 5*4 + 6*3 + 7*2 + 8*1 = 120.
      for (int cont1 = 1; cont1 <= numeroControl.length (); cont1++) {
        ponderacion += getLongValue (numeroControl.substring (cont1 - 1, cont1))
              * (9 - cont1);
      }
      // Remainders 0 and 1 are returned as the digit itself. The example sum gives 120 % 11 = 10,
      // which goes to the branch below.
      long residuo = ponderacion % 11;
      if (residuo == 0 || residuo == 1) {
        return "" + residuo;
      } else {
        // 48 is the character code of '0', so codigo is the code of the digit 11 - residuo.
        // Remainders 2 to 10 map to digits 9 down to 1. For remainder 10 it is 49, giving "1", so
        // "123456781" is a valid key.
        long codigo = 48 + (11 - residuo);
        if (codigo >= 48 && codigo <= 57) {
          if (codigo == 48)
            return "0";
          if (codigo == 49)
            return "1";
          if (codigo == 50)
            return "2";
          if (codigo == 51)
            return "3";
          if (codigo == 52)
            return "4";
          if (codigo == 53)
            return "5";
          if (codigo == 54)
            return "6";
          if (codigo == 55)
            return "7";
          if (codigo == 56)
            return "8";
          if (codigo == 57)
            return "9";
        }
      }
    }
    return null;
  }

  /**
   * Obtiene el arreglo de ítems con los años.
   *
   * @param periodTypeKey Cadena con la clave del tipo de período o
   * <code>null</code> en otro caso.
   * @param dateValue Calendario con la fecha o <code>null</code> en otro
   * caso.
   * @param informaticTaxSelectedKeys Arreglo con las claves del impuesto
   * informático o <code>null</code> en otro caso.
   * @return Arreglo con los ítems de los años.
   */
  public static String[] getYearItems (String periodTypeKey, Calendar dateValue,
        String[] informaticTaxSelectedKeys) {
    if (
          isStringAccept (periodTypeKey, PERIOD_TYPE_KEYS) &&
          (dateValue != null) && isInformaticTaxKeysAccept (
          informaticTaxSelectedKeys) && (dateValue.get (Calendar.YEAR) >= 1993)) {
      Vector vectorValues = new Vector ();
      String[] arrayValues;
      // Years run from "1993" to dateValue's year inclusive. A date in 1995 gives {"1993", "1994",
      // "1995"}.
      for (int cont1 = Integer.parseInt (getMinimumYear (periodTypeKey,
        dateValue, informaticTaxSelectedKeys)); cont1 <=
        Integer.parseInt (getMaximumYear (periodTypeKey, dateValue,
        informaticTaxSelectedKeys)); cont1++) {
        vectorValues.addElement ("" + cont1);
      }
      arrayValues = new String [vectorValues.size ()];
      for (int cont1 = 0; cont1 < vectorValues.size (); cont1++)
        arrayValues [cont1] = (String) vectorValues.elementAt (cont1);
      return arrayValues;
    }
    return new String [0];
  }

  /**
   * Determina si una clave de referencia de la dependencia es aceptable.
   *
   * @param claveReferenciaDPA Clave de referencia de la dependencia de 9
   * dígitos o <code>null</code> en otro caso.
   * @return <code>true</code> si la clave de referencia de la dependencia es
   * aceptable o <code>false</code> en otro caso.
   */
  public static boolean isClaveReferenciaDPAAccept (String claveReferenciaDPA) {
    // This runs before the null and length checks. getVerificationDigit itself returns null for
    // such inputs, so the call needs no guard.
    String digit = getVerificationDigit (claveReferenciaDPA);
    // The key is valid only when its ninth character equals the digit computed from the first
    // eight.
    if (
          claveReferenciaDPA != null && claveReferenciaDPA.length () == 9 &&
          isStringAccept (claveReferenciaDPA, NUMERIC) && digit != null &&
          digit.equals (claveReferenciaDPA.substring (8, 9))) {
      return true;
    }
    return false;
  }

  /**
   * Determina si la combinación de las claves del impuesto informático es
   * aceptable.
   *
   * @param informaticTaxSelectedKeys Arreglo con las claves del impuesto
   * informático o <code>null</code> en otro caso.
   * @return <code>true</code> si la combinación de las claves del impuesto
   * informático es aceptable o <code>false</code> en otro caso.
   */
  public static boolean isInformaticTaxKeysAccept (
        String[] informaticTaxSelectedKeys) {
    if (informaticTaxSelectedKeys != null) {
      for (int cont1 = 0; cont1 < INFORMATIC_TAXES_KEYS.length; cont1++) {
        // Compares references, not contents: only an array that is itself one of the
        // INFORMATIC_TAXES_KEYS rows passes, so a copy holding equal values is rejected. Row 0,
        // the row of column labels, also passes.
        if (informaticTaxSelectedKeys == INFORMATIC_TAXES_KEYS [cont1]) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Determina si las combinaciones de las claves del impuesto informático son
   * aceptables.
   *
   * @param informaticTaxesSelectedValues Vector con los impuestos informáticos
   * seleccionados o <code>null</code> en otro caso.
   * @return <code>true</code> si las combinaciones de las claves del impuesto
   * informático son aceptables o <code>false</code> en otro caso.
   */
  public static boolean isInformaticTaxKeysAccept (
        Vector informaticTaxesSelectedValues) {
    if (informaticTaxesSelectedValues != null) {
      // An empty vector counts as acceptable. Every element must be a String[], or the cast
      // throws.
      for (int cont1 = 0; cont1 < informaticTaxesSelectedValues.size (); cont1++) {
        if (!isInformaticTaxKeysAccept (
              (String[]) informaticTaxesSelectedValues.elementAt (
              cont1))) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Determina si un impuesto debe ser excluido.
   *
   * @param informaticTaxSelectedKeys Arreglo con las claves del impuesto
   * informático o <code>null</code> en otro caso.
   * @param informaticTaxesSelectedValues Vector con los impuestos informáticos
   * seleccionados o <code>null</code> en otro caso.
   * @return <code>true</code> si un impuesto debe ser excluido o
   * <code>false</code> en otro caso.
   */
  public static boolean isTaxExcluded (String[] informaticTaxSelectedKeys,
        Vector informaticTaxesSelectedValues) {
    // If either argument fails the identity check, the tax is not excluded. That includes a null
    // vector and a vector holding a copied row.
    if (
          isInformaticTaxKeysAccept (informaticTaxSelectedKeys) && isInformaticTaxKeysAccept (
          informaticTaxesSelectedValues)) {
      String[] arrayValues;
      StringTokenizer sTokenizer;
      for (int cont1 = 0; cont1 < informaticTaxesSelectedValues.size (); cont1++) {
        arrayValues = (String[]) informaticTaxesSelectedValues.elementAt (
              cont1);
        // Column 30, "Exclusiones", holds a comma-separated list of concept numbers, and a null
        // entry excludes nothing. Both tax rows of INFORMATIC_TAXES_KEYS hold null there.
        if (arrayValues [30] != null) {
          sTokenizer = new StringTokenizer (arrayValues [30], ",", false);
          while (sTokenizer.hasMoreTokens ()) {
            // The candidate is excluded when its column 28, "Número de Concepto", equals any token
            // as compared through getLongValue, for example 23 against "23".
            if (
                  getLongValue (informaticTaxSelectedKeys [28]) ==
                  getLongValue (sTokenizer.nextToken ())) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }
}
