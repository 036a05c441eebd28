package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;

/**
 * A combo of a reference table: it shows designations and its value is the code.
 */
class CHCampo_Combo extends CHCampo {
	JComboBox cb;
	CTabela t;

	CHCampo_Combo(String name, String tabela, JComboBox cb, CBRegisto reg) {
		super(name, reg);
		this.cb = cb;
		try {
			t = (CTabela) CTabelas.class.getDeclaredField(tabela).get(null);
		} catch (Exception e) {
			throw new RuntimeException("Tabela " + tabela + " em falta", e);
		}
		t._populateComboBox(cb);
		cb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changed();
			}
		});
		// a new list (filter) may drop the chosen item
		cb.addPropertyChangeListener("model", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				changed();
			}
		});
	}

	void extract() {
		Object d = cb.getSelectedItem();
		v = (d == null || d.toString().length() == 0) ? "" : t.lookup(t.dCol, d.toString(), t.cCol);
	}

	void setStringValue(String s) {
		String d = t.getDesign(s);
		if (d.length() == 0 && s.length() > 0) {
			// outside the filter: list every row again
			t.clear_filter();
			t._populateComboBox(cb, s);
			d = t.getDesign(s);
		}
		cb.setSelectedItem(d);
	}
}
