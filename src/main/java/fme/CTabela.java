package fme;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A reference table read from tabelas/NAME.txt (one row a line, columns split by '|'). Column
 * cCol holds the code and dCol the designation; a filter limits the rows a combo offers and
 * lookup searches.
 */
class CTabela {
	Vector<String[]> data_table = new Vector<String[]>();
	int dCol = 1;
	int cCol = 0;
	private int f_col = -1;
	private String f_val = null;

	CTabela() {
	}

	CTabela(String name) {
		InputStream in = CTabela.class.getResourceAsStream("tabelas/" + name + ".txt");
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String l;
			while ((l = r.readLine()) != null)
				if (l.length() > 0) data_table.add(l.split("\\|", -1));
		} catch (Exception e) {
			throw new RuntimeException("Tabela " + name + " em falta", e);
		}
	}

	// rows that pass the filter
	Vector<String[]> rows() {
		Vector<String[]> v = new Vector<String[]>();
		for (String[] r : data_table)
			if (f_col < 0 || (f_val != null && f_col < r.length && r[f_col].equals(f_val))) v.add(r);
		return v;
	}

	String lookup(int col, String v, int retCol) {
		for (String[] r : rows())
			if (col < r.length && retCol < r.length && r[col].equals(v)) return r[retCol];
		return "";
	}

	String getDesign(String code) {
		return lookup(cCol, code, dCol);
	}

	void set_filter(int col, String v) {
		f_col = col;
		f_val = v;
	}

	void clear_filter() {
		f_col = -1;
	}

	// no row passes
	void clear_combo() {
		f_col = 0;
		f_val = null;
	}

	void _populateComboBox(JComboBox cb) {
		Object sel = cb.getSelectedItem();
		_populateComboBox(cb, sel == null ? "" : sel.toString());
	}

	// selected may be a designation or a code
	void _populateComboBox(JComboBox cb, String selected) {
		DefaultComboBoxModel m = new DefaultComboBoxModel();
		m.addElement("");
		for (String[] r : rows())
			if (m.getIndexOf(r[dCol]) < 0) m.addElement(r[dCol]);
		if (m.getIndexOf(selected) >= 0) m.setSelectedItem(selected);
		else if (getDesign(selected).length() > 0) m.setSelectedItem(getDesign(selected));
		else m.setSelectedItem("");
		cb.setModel(m);
	}

	// tables built from the form fill themselves here
	void refresh() {
	}
}
