package sat;

/**
 * Representa la dependencia o entidad federal que cobra el derecho, producto
 * o aprovechamiento.
 * 
 */
public class Dependencia extends ConceptSAT {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : Dependencia.java";

    //----- Constants
    /**
     * Two-digit branch keys. A DPA reference key starts with the key of its
     * dependency.
     */
    public static String[] DEPENDENCE_KEYS = {
                "01", "02", "03", "04", "05", "06", "07", "08", "09", "10",
                "11", "12", "13", "14", "15", "16", "17", "18", "20", "21",
                "22", "27", "31", "32", "35", "36", "37", "38", "40"
    };

    /**
     * Parallel to DEPENDENCE_KEYS by position.
     */
    public static String[] DEPENDENCE_ITEMS = {
                "Poder Legislativo",
                "Presidencia de la República",
                "Poder Judicial",
                "Secretaría de Gobernación",
                "Secretaría de Relaciones Exteriores",
                "Secretaría de Hacienda y Crédito Público",
                "Secretaría de la Defensa Nacional",
                "Secretaría de Agricultura, Ganadería, Desarrollo Rural, Pesca"
                    + " y Alimentación",
                "Secretaría de Comunicaciones y Transportes",
                "Secretaría de Economía",
                "Secretaría de Educación Pública",
                "Secretaría de Salud",
                "Secretaría de Marina",
                "Secretaría del Trabajo y Previsión Social",
                "Secretaría de la Reforma Agraria",
                "Secretaría de Medio Ambiente y Recursos Naturales",
                "Procuraduría General de la República",
                "Secretaría de Energía",
                "Secretaría de Desarrollo Social",
                "Secretaría de Turismo",
                "Instituto Federal Electoral",
                "Secretaría de la Función Pública",
                "Tribunales Agrarios",
                "Tribunal Federal de Justicia Fiscal y Administrativa",
                "Comisión Nacional de los Derechos Humanos",
                "Secretaría de Seguridad Pública",
                "Consejería Jurídica del Ejecutivo Federal",
                "Consejo Nacional de Ciencia y Tecnología",
                "Instituto Nacional de Estadística y Geografía"
    };

    public Dependencia() {
        // 30005 - Key
        // Dependencia - Description
        super(2, "30005", "Dependencia", null);
        setStringValues(DEPENDENCE_KEYS);
    }

    /**
     * The trimmed key is kept as the value and its dependency's name as the
     * print value.
     */
    public void setValue(String value) throws SATException {
        super.setValue(value);
        this.value = ToolkitSAT.getTrimString(value);
        printValue = DEPENDENCE_ITEMS[ToolkitSAT.getStringIndex(this.value,
                DEPENDENCE_KEYS)];
        setXMLValue();
    }
}
