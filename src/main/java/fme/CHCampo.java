package fme;

/**
 * A field of a record: its name, its value v, and the record told when it changes.
 */
abstract class CHCampo {
	String name;
	String v = "";
	CBRegisto reg;

	CHCampo(String name, CBRegisto reg) {
		this.name = name;
		this.reg = reg;
	}

	boolean isEmpty() {
		return v.trim().length() == 0;
	}

	String getStringValue() {
		return v;
	}

	abstract void setStringValue(String s);

	// reads the value from the component
	void extract() {
	}

	void clear() {
		setStringValue("");
	}

	double valueAsDouble() {
		return _lib.to_double(v);
	}

	// reads the component again and tells the record if the value moved
	void changed() {
		String antes = v;
		extract();
		if (!v.equals(antes)) on_update();
	}

	void on_update() {
		if (reg != null) reg.on_update(name);
	}

	// text fields tell their record only of what the user commits; XML reading tells it too
	boolean notifies_on_set() {
		return true;
	}
}
