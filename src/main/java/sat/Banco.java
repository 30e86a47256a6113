/*
 * Maps a code to a readable name with the same steps as the other concepts here: the constructor
 * hands the code list to the parent, and setValue lets the parent check the value, trims it,
 * locates it among the codes and copies the name at that index into the print value before
 * refreshing the XML value. Four arrays share one order, so position i in each of them describes
 * the same code.
 */
package sat;

public class Banco extends ConceptSAT
{
    public static final String VERSION_HARVEST =
        "drversion = @(#) DISN05262DP_ : 2 : Banco.java";

    //Constantes de Clase
    public static String[] BANK_KEYS = {
                "40102", "40062", "40042", "40003", "40030",
                "40025", "40036", "40037", "40021", "40072",
                "40002", "37019", "40058", "40014", "40161",
                "40106", "40108", "40107", "40012", "40116",
                "40032", "40044", "99001"
    };

    public static String[] BANK_ITEMS = {
                "ABN Amro Bank(México), S.A., Institución de Banca Múltiple",
                "Banca Afirme, S.A., Institución de Banca Múltiple",
                "Banca Mifel, S.A., Institución de Banca Múltiple",
                "Banca Serfín, S.A., Institución de Banca Múltiple",
                "Banco del Bajío, S.A., Institución de Banca Múltiple",
                "Banco del Sureste, S.A., Institución de Banca Múltiple",
                "Banco Inbursa, S.A., Institución de Banca Múltiple",
                "Banco Interacciones, S.A., Institución de Banca Múltiple",
                "Banco Internacional, S.A., Institución de Banca Múltiple",
                "Banco Mercantil del Norte, S.A., Institución de Banca"
                  + " Múltiple",
                "Banco Nacional de México, S.A., Institución de Banca Múltiple",
                "Banco Nacional del Ejército,Fuerza Aérea y Armada,S.N.C.",
                "Banco Regional de Monterrey, S.A., Institución de Banca"
                    + " Múltiple",
                "Banco Santander Mexicano, S.A., Institución de Banca Múltiple",
                "Bancrecer, S.A., Institución de Banca Múltiple",
                "Bank of America México, S.A., Institución de Banca Múltiple",
                "Bank of Tokyo-Mitsubishi(México), S.A., Institución de Banca"
                    + " Múltiple",
                "Bankboston, S.A.",
                "BBVA Bancomer, S.A., Institución de Banca Múltiple",
                "ING Bank(México), S.A., Institución de Banca Múltiple",
                "Ixe Banco, S.A., Institución de Banca Múltiple",
                "Scotiabank Inverlat, S.A., Institución de Banca Múltiple",
                "Tesoreria de la Federación"
    };

    /**
     * Eight-digit start entries, one per code, at the same index as in BANK_KEYS.
     */
    public static String[]  BANK_INIT_DATE = {
                "20020901", "20020801", "20040818", "20020801", "20020801",
                "20020801", "20020701", "20030825", "20020701", "20020801",
                "20020701", "20030401", "20020801", "20020801", "20020801",
                "20041108", "20021001", "20020801", "20020801", "20020701",
                "20020801", "20020801", "20020801"
    };

    /**
     * End entries in the same order; null means no end entry is given, which holds for every code
     * except the sixth and the eighteenth.
     */
    public static String[] BANK_FINAL_DATE = {
                null, null, null, null, null,
                "20021231", null, null, null, null,
                null, null, null, null, null,
                null, null, "20040930", null, null,
                null, null, null
    };

  public Banco()
  {
      super(2, "", "Banco", null);
      setStringValues(BANK_KEYS);
  }

  public void setValue(String value) throws SATException
  {
      try {
          super.setValue(value);
      } catch(SATException ex) {
          // Rethrown with the same message, attached to this concept's getSource().
          throw new SATException(ex.getMessage(), getSource());
      }
      // Trimmed first so padded input matches; e.g. " 40062 " becomes "40062", which is found at
      // index 1, so the second name becomes the print value.
      this.value = ToolkitSAT.getTrimString(value);
      int sIndex = ToolkitSAT.getStringIndex(this.value, BANK_KEYS);
      printValue = BANK_ITEMS[sIndex];

      setXMLValue();
    }

}
