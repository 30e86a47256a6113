/*
 * Defines a 9-digit numeric reference concept. Its setValue layers extra checks on top of the base
 * validation. getClaveContable derives a 6-digit accounting-key concept from part of the stored
 * value.
 */
package derechos;

import sat.ConceptSAT;
import sat.SATException;

public class ClaveReferenciaDPA extends ConceptSAT {

	public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 3 : ClaveReferenciaDPA.java";
	
	public ClaveReferenciaDPA() {
		super(1, "", "Clave de Referencia del DPA", null);
		this.setCharValues(ToolkitDerechos.NUMERIC);
		this.setMaximumLength(9);
		this.setMinimumLength(9);
	}
	
	/**
	 * Returns null when no value is set or when the derived concept rejects the substring; for the
	 * value "124567890", the digits at indices 2 to 7 give "456789".
	 */
	public ConceptSAT getClaveContable() {
		ConceptSAT concept = null;
		if ((this.value == null) || (this.value.length() <= 0)) {
			return null;
		}
		try {
			concept = new ConceptSAT(1, "30006", "Clave Contable", null);
			concept.setCharValues(ToolkitDerechos.NUMERIC);
			concept.setMaximumLength(6);
			concept.setMinimumLength(6);
			concept.setValue(this.value.substring(2, 8));
		} catch (SATException e) {
			return null;
		}
		return concept;
	}
	
	public void setValue(String value) throws SATException {   
		// The base exception is rewrapped so that it carries this concept's source.
		try {
			super.setValue(value);
		} catch (SATException e) {
			throw new SATException(e.getMessage(), this.getSource());
		}
		
		reset();
		
		// This is a reference comparison, so any character set other than that exact NUMERIC
		// object is rejected.
		if (this.getCharValues() != ToolkitDerechos.NUMERIC){        
			throw new SATException(this.getDescription() + "\nLos caracteres permitidos deben ser de tipo numérico.", this.getSource());
		}
	
		if (!ToolkitDerechos.isStringAccept(value, this.getCharValues())) {
			throw new SATException(this.getDescription() + "\nContiene caracteres no permitidos.", this.getSource());
		}

		char digit = value.charAt(2);
		if ((digit != '4') && (digit != '6') && (digit != '7')) {
			throw new SATException(this.getDescription() + "\nEl dígito de la tercera posición solo puede ser 4, 6 o 7", this.getSource());
		}

		if (!ToolkitDerechos.isClaveReferenciaDPAAccept(value)) { 
			throw new SATException(this.getDescription() + "\nVerifique la clave de referencia del DPA ó la dependencia seleccionada.", this.getSource());
		}     
		
		// The value and printValue fields are assigned only after every check passes, so a
		// rejected value never replaces the stored one.
		this.value = value;
		this.printValue = this.value;

		setXMLValue();
	}
	
}
