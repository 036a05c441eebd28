/*
 * Base of the records: a list of CHCampo fields plus hooks that subclasses override (on_update,
 * on_xml, validar). xmlPrint first reads every field from its component, then writes each field
 * name once, using on_xml's text when it is non-empty and plain encoding otherwise. xmlRead sets
 * every field whose name matches a child element.
 */
package fme;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A record: the named fields of a page, their XML and their checks.
 */
abstract class CBRegisto {
	String tag = "";
	boolean started = false;
	Vector<CHCampo> Campos = new Vector<CHCampo>();

	public String getPagina() {
		return "";
	}

	/**
	 * Linear search that returns the first field with the name, or null when none has it.
	 */
	CHCampo getByName(String name) {
		for (CHCampo c : Campos)
			if (c.name.equals(name)) return c;
		return null;
	}

	void extract() {
		for (CHCampo c : Campos)
			c.extract();
	}

	void clear() {
		for (CHCampo c : Campos)
			c.clear();
	}

	void on_update(String tag) {
	}

	// "" means the default writing of the field
	String on_xml(String tag) {
		return "";
	}

	// the code and its designation
	String on_xml_d(String tag, CTabela t) {
		String v = getByName(tag).v;
		// Writes two elements, for example <x> with the code and <x_d> with its designation from
		// the reference table t.
		return _lib.xml_encode(tag, v) + _lib.xml_encode(tag + "_d", t.getDesign(v));
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		return err_list;
	}

	String xmlPrint() {
		// Extracting first makes the written values those currently shown in the components.
		extract();
		StringBuilder xml = new StringBuilder();
		Vector<String> feitos = new Vector<String>();
		for (CHCampo c : Campos) {
			// Several fields can share one name; only the first of them is written.
			if (feitos.contains(c.name)) continue;
			feitos.add(c.name);
			String s = on_xml(c.name);
			xml.append(s.length() == 0 ? _lib.xml_encode(c.name, c.v) : s);
		}
		return xml.toString();
	}

	void xmlRead(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) continue;
			// Every field with the element's name is set, not just the first one.
			for (CHCampo c : Campos)
				if (c.name.equals(n.getNodeName())) {
					c.setStringValue(n.getTextContent());
					// Fields whose setStringValue does not notify (text fields, document buttons)
					// are told here, but only when the value read is non-empty.
					if (!c.notifies_on_set() && c.v.length() > 0) c.on_update();
				}
		}
	}
}
