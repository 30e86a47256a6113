/*
 * Declares a concept whose value must be exactly 14 uppercase alphanumeric characters, fixing its
 * character set and both length bounds in the constructor.
 */
package derechos;

import sat.ConceptSAT;
import sat.ToolkitSAT;

public class CadenaDependencia extends ConceptSAT {

	public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : CadenaDependencia.java";
	
	public CadenaDependencia() {
		super(1, "30007", "Cadena de la Dependencia", null);
		this.setCharValues(ToolkitSAT.ALPHANUMERIC_UPPERCASE);
		this.setMaximumLength(14);
		this.setMinimumLength(14);
	}

}
