/*
 * Adapts a CBTabela to a JTable: the inner Model reads and writes tab.dados directly, with model
 * index equal to the index in cols. Hidden columns are removed only from the view, so column()
 * converts model indices to view indices. Model.setValueAt is the path of every user edit: it
 * converts check values, drops unchanged values, validates, stores and calls tab.on_update. The
 * set_col_* methods size each column as a fraction of width and install its renderer and editor;
 * set_col_comboF refills its combo for every row being edited.
 */
package fme;

import java.awt.Component;
import java.lang.reflect.Method;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Joins a CBTabela to its JTable: the model holds every column of the table (model index = index
 * in cols); the hidden ones are left out of the view. Each set_col_* gives a column its width,
 * alignment and editor.
 */
class CBTabela_Handler {
	CBTabela tab;
	JTable j;
	/**
	 * Set by the owner before any set_col_* call, because preferred widths are this value times
	 * each column's fraction.
	 */
	int width;
	Model model = new Model();

	class Model extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		public int getRowCount() {
			return tab.dados.size();
		}

		public int getColumnCount() {
			return tab.cols.length;
		}

		public String getColumnName(int c) {
			return tab.cols[c].title == null ? "" : tab.cols[c].title;
		}

		public Class<?> getColumnClass(int c) {
			return tab.cols[c].is_check ? Boolean.class : String.class;
		}

		public boolean isCellEditable(int r, int c) {
			return tab.cols[c].editable;
		}

		public Object getValueAt(int r, int c) {
			String v = tab.dados.elementAt(r)[c];
			// A check column shows true only for "1"; any other text shows false.
			return tab.cols[c].is_check ? Boolean.valueOf("1".equals(v)) : v;
		}

		// what the user changes: checked, stored, then told to the table
		public void setValueAt(Object o, int r, int c) {
			// A ticked box is stored as "1" and an unticked one as ""; any other value is stored
			// as its text, with null stored as "".
			String v = tab.cols[c].is_check ? (Boolean.TRUE.equals(o) ? "1" : "") : (o == null ? "" : o.toString());
			// An unchanged value causes no event, so opening and leaving a cell does not trigger
			// on_update.
			if (v.equals(tab.dados.elementAt(r)[c])) return;
			// The trimmed text is validated, but the untrimmed text is what is stored.
			if (tab.cols[c].validator != null && !tab.cols[c].validator.valido(v.trim())) {
				JOptionPane.showMessageDialog(null, tab.cols[c].validator.msg, "Erro", JOptionPane.ERROR_MESSAGE);
				return;
			}
			tab.dados.elementAt(r)[c] = v;
			fireTableRowsUpdated(r, r);
			tab.on_update(tab.cols[c].col_tag, r, v);
		}
	}

	CBTabela_Handler(CBTabela tab, JTable j) {
		this.tab = tab;
		this.j = j;
		// Cancelling an open edit stops the old editor from writing into the new model.
		if (j.isEditing()) j.getCellEditor().cancelCellEditing();
		j.setModel(model);
		j.getTableHeader().setFont(fmeFrame.letra);
		for (int c = tab.cols.length - 1; c >= 0; c--)
			if (!tab.cols[c].visible) j.removeColumn(j.getColumnModel().getColumn(j.convertColumnIndexToView(c)));
	}

	void __garbage_stop_editing() {
		if (j.isEditing()) j.getCellEditor().stopCellEditing();
	}

	// null when the column is hidden
	private TableColumn column(int col, double w, String align) {
		// convertColumnIndexToView gives -1 for a hidden column, and then nothing is set.
		int v = j.convertColumnIndexToView(col);
		if (v < 0) return null;
		TableColumn tc = j.getColumnModel().getColumn(v);
		tc.setPreferredWidth((int) (w * width));
		DefaultTableCellRenderer r = new DefaultTableCellRenderer();
		r.setHorizontalAlignment("C".equals(align) ? SwingConstants.CENTER : "R".equals(align) ? SwingConstants.RIGHT : SwingConstants.LEFT);
		// Check columns keep the default Boolean renderer, so they stay as check boxes.
		if (!tab.cols[col].is_check) tc.setCellRenderer(r);
		return tc;
	}

	void set_col_text(int col, double w, String align) {
		column(col, w, align);
	}

	void set_col_check(int col, double w) {
		column(col, w, null);
	}

	// a fixed list
	void set_col_comboS(int col, double w, String align, CTabela t, int dCol, int popupWidth) {
		set_col_comboD(col, w, align, t, dCol, popupWidth);
	}

	JComboBox set_col_comboD(int col, double w, String align, CTabela t, int dCol, int popupWidth) {
		SteppedComboBox cb = new SteppedComboBox();
		cb.popupWidth = popupWidth;
		// dCol is set on the shared CTabela object itself, so other users of the same table see
		// this value.
		t.dCol = dCol;
		t._populateComboBox(cb);
		TableColumn tc = column(col, w, align);
		if (tc != null) tc.setCellEditor(new DefaultCellEditor(cb));
		return cb;
	}

	// a list filled for each row by the table's own method (SteppedComboBox, int row)
	void set_col_comboF(final int col, double w, String align, CTabela t, int dCol, int popupWidth) {
		final SteppedComboBox cb = new SteppedComboBox();
		cb.popupWidth = popupWidth;
		// The method is found once, at setup, and a table without a fitting method throws here.
		final Method m = populate_method(col);
		TableColumn tc = column(col, w, align);
		if (tc == null) return;
		tc.setCellEditor(new DefaultCellEditor(cb) {
			private static final long serialVersionUID = 1L;

			public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
				try {
					// Just before the editor is shown, the table's method fills cb for this row;
					// reflection failures surface as a RuntimeException.
					m.invoke(tab, cb, row);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				return super.getTableCellEditorComponent(table, value, isSelected, row, column);
			}
		});
	}

	// the only such method of the table, or the one named after the column
	private Method populate_method(int col) {
		Method found = null;
		// Example: the column tag "N_Local_d" gives "n_local", which is then matched against
		// lower-cased method names.
		String nome = tab.cols[col].col_tag.replaceAll("_d$", "").toLowerCase();
		// The search runs up the class chain but stops before CBTabela, so CBTabela's own methods
		// are never candidates.
		for (Class<?> c = tab.getClass(); c != CBTabela.class; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods()) {
				Class<?>[] p = m.getParameterTypes();
				if (p.length == 2 && p[0] == SteppedComboBox.class && p[1] == int.class) {
					// With one candidate, its name does not matter; with several, a later
					// candidate whose name contains the column's name replaces an earlier one.
					if (found == null || m.getName().toLowerCase().contains(nome)) found = m;
				}
			}
		if (found == null) throw new RuntimeException("Sem lista para a coluna " + tab.cols[col].col_tag);
		found.setAccessible(true);
		return found;
	}
}
