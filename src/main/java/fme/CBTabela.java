/*
 * Base of the tables: dados holds one String array per row with one cell for every column in cols,
 * hidden ones included, and handler ties it to a JTable. The row-button actions first stop any
 * cell edit so the pending value lands in its own row, then change dados and reselect through
 * refresh_view. xmlPrint and xmlRead map non-empty rows to <Reg> elements of column tags, and
 * n_linhas is the number of blank rows that clear and xmlRead restore or pad to.
 */
package fme;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A table of a page: its columns, its rows (hidden columns included) and the row actions of its
 * buttons. on_update is told of every cell the user changes.
 */
abstract class CBTabela {
	String tag = "";
	boolean started = false;
	CHTabColModel[] cols = new CHTabColModel[0];
	Vector<String[]> dados = new Vector<String[]>();
	CBTabela_Handler handler = null;
	/**
	 * Minimum row count: init_dados creates this many blank rows, clear goes back to it, and
	 * xmlRead pads to it.
	 */
	int n_linhas = 0;

	public String getPagina() {
		return "";
	}

	String[] new_row() {
		String[] r = new String[cols.length];
		// Cells start as "" rather than null, so string comparisons on them are safe.
		Arrays.fill(r, "");
		return r;
	}

	void init_dados(int n) {
		n_linhas = n;
		dados = new Vector<String[]>();
		for (int i = 0; i < n; i++)
			dados.add(new_row());
		refresh_view();
	}

	void init_handler(JTable j) {
		handler = new CBTabela_Handler(this, j);
	}

	void refresh_view() {
		if (handler != null) handler.model.fireTableDataChanged();
	}

	int getColIndex(String col) {
		for (int i = 0; i < cols.length; i++)
			if (cols[i].col_tag.equals(col)) return i;
		return -1;
	}

	String getColValue(String col, int row) {
		int c = getColIndex(col);
		// Gives "" for an unknown column, a row out of range or a null cell, so callers can
		// compare without checking.
		if (c < 0 || row < 0 || row >= dados.size()) return "";
		String v = dados.elementAt(row)[c];
		return v == null ? "" : v;
	}

	void setColValue(String col, int row, String v) {
		int c = getColIndex(col);
		// Writes out of range are silently ignored, and null is stored as "".
		if (c >= 0 && row >= 0 && row < dados.size()) dados.elementAt(row)[c] = (v == null) ? "" : v;
	}

	double getMax(String col) {
		// Starting at 0 makes an empty table, or one with only negative values, give 0.
		double max = 0;
		for (int i = 0; i < dados.size(); i++)
			max = Math.max(max, _lib.to_double(getColValue(col, i)));
		return max;
	}

	// a numbering first column (not editable) does not count
	boolean isRowEmpty(int row) {
		String[] r = dados.elementAt(row);
		// When column 0 is a non-editable numbering column it is skipped; for example, the row
		// {"3","",""} counts as empty.
		for (int c = (cols.length > 0 && !cols[0].editable) ? 1 : 0; c < r.length; c++)
			if (r[c] != null && r[c].trim().length() > 0) return false;
		return true;
	}

	boolean isEmpty() {
		for (int i = 0; i < dados.size(); i++)
			if (!isRowEmpty(i)) return false;
		return true;
	}

	// no row has its first column (number or dossier) filled
	boolean isEmpty1() {
		for (int i = 0; i < dados.size(); i++)
			if (dados.elementAt(i)[0].length() > 0) return false;
		return true;
	}

	boolean isColEmpty(String col) {
		for (int i = 0; i < dados.size(); i++)
			if (getColValue(col, i).length() > 0) return false;
		return true;
	}

	// the empty cells of a non-empty row where the mask has an R
	TabError[] isIncompletAll(int row, String mask) {
		// Mask "-RR" requires columns 1 and 2 and ignores column 0; columns beyond the mask's
		// length are not checked. null means either an empty row or nothing missing.
		if (isRowEmpty(row)) return null;
		Vector<TabError> e = new Vector<TabError>();
		for (int c = 0; c < mask.length() && c < cols.length; c++)
			if (mask.charAt(c) == 'R' && dados.elementAt(row)[c].trim().length() == 0) e.add(new TabError(row, c, this));
		return e.isEmpty() ? null : e.toArray(new TabError[0]);
	}

	private int selected() {
		return handler == null ? -1 : handler.j.getSelectedRow();
	}

	private void select(int row) {
		// The view is refreshed before selecting, so it already knows the new row count.
		refresh_view();
		if (row >= 0 && row < dados.size()) handler.j.setRowSelectionInterval(row, row);
	}

	void add_row() {
		dados.add(new_row());
		refresh_view();
	}

	void on_add_row() {
		// Stopping the edit stores the typed value before the rows shift; unlike the other
		// actions, this one also works without a handler.
		if (handler != null) handler.__garbage_stop_editing();
		add_row();
		if (handler != null) select(dados.size() - 1);
	}

	void on_ins_row() {
		handler.__garbage_stop_editing();
		// With no selection, the new row goes to the top.
		int r = Math.max(selected(), 0);
		dados.insertElementAt(new_row(), r);
		select(r);
	}

	boolean on_del_row() {
		handler.__garbage_stop_editing();
		int r = selected();
		if (r < 0) return false;
		dados.removeElementAt(r);
		// After deleting the last row, the new last row is selected; in an emptied table the index
		// is -1 and nothing is selected.
		select(Math.min(r, dados.size() - 1));
		return true;
	}

	// swaps the selected row with the one above
	boolean on_up_row() {
		handler.__garbage_stop_editing();
		int r = selected();
		// r < 1 covers both no selection and the first row, which has nothing above it.
		if (r < 1) return false;
		String[] a = dados.elementAt(r);
		dados.setElementAt(dados.elementAt(r - 1), r);
		dados.setElementAt(a, r - 1);
		select(r - 1);
		return true;
	}

	boolean on_copy_row() {
		handler.__garbage_stop_editing();
		int r = selected();
		if (r < 0) return false;
		// clone gives the copy its own array, so later edits to one row do not show in the other.
		dados.insertElementAt(dados.elementAt(r).clone(), r + 1);
		select(r + 1);
		return true;
	}

	// non-empty rows get 1..n in column nCol
	void numerar(int nCol) {
		int n = 0;
		for (int i = 0; i < dados.size(); i++)
			dados.elementAt(i)[nCol] = isRowEmpty(i) ? "" : Integer.toString(++n);
		if (handler != null) handler.j.repaint();
	}

	// one dossier number for every filled row of the three intervention tables, in order
	void numeraDossier() {
		int n = 0;
		// One count runs across the three tables: with two filled rows in Intervencoes, the first
		// filled row of Infraestruturas gets 3. Tables not yet started are skipped.
		for (CBTabela t : new CBTabela[] { CBData.Intervencoes, CBData.Infraestruturas, CBData.OCE }) {
			if (t == null || !t.started) continue;
			for (int i = 0; i < t.dados.size(); i++)
				t.dados.elementAt(i)[0] = t.isRowEmpty(i) ? "" : Integer.toString(++n);
			t.handler.j.repaint();
		}
	}

	// a key renumbered here (velho -> novo) is renumbered in the column of another table
	void update_key(CBTabela tab, JComboBox cbo, CTabela ctab, int dCol, String col, String[] velho, String[] novo) {
		if (tab == null) return;
		for (int r = 0; r < tab.dados.size(); r++) {
			String v = tab.getColValue(col, r);
			// Each cell is replaced at most once, by its first match in velho, so a shift such as
			// 1→2, 2→3 does not renumber the same cell twice.
			for (int i = 0; i < velho.length; i++)
				if (v.length() > 0 && v.equals(velho[i])) {
					tab.setColValue(col, r, novo[i]);
					break;
				}
		}
		// dCol is set on the shared CTabela before the combo is refilled, so the list shows that
		// column.
		ctab.dCol = dCol;
		if (cbo != null) ctab._populateComboBox(cbo);
		if (tab.handler != null) tab.handler.j.repaint();
	}

	// the amounts of the financing follow the rows
	void autocalc_Montante() {
		if (CBData.Intervencoes != null) CBData.Intervencoes.calcFinanc();
	}

	// rows whose cartography file is gone
	void verificaGeo(CHValid_Grp err_list) {
		for (int i = 0; i < dados.size(); i++) {
			String f = getColValue("geo_dir", i);
			// A relative path is resolved against the working directory.
			if (f.length() > 0 && !new File(f).exists())
				err_list.add_msg(new CHValid_Msg("geo", "Linha " + (i + 1) + ": o ficheiro GEO " + f + " não existe"));
		}
	}

	void on_set_geo() {
	}

	void on_update(String colname, int nRow, String v) {
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		return err_list;
	}

	void clear() {
		if (handler != null) handler.__garbage_stop_editing();
		// Goes back to n_linhas blank rows and drops any extra rows; clear2 instead keeps the row
		// count.
		init_dados(n_linhas);
	}

	// empties every cell, keeping the rows
	void clear2() {
		for (String[] r : dados)
			Arrays.fill(r, "");
		if (handler != null) handler.j.repaint();
	}

	String on_xml(String colname, int nRow, String v) {
		return "";
	}

	String xmlPrintInternal(int nRow) {
		return "";
	}

	// the rows with data, each as <Reg>
	String xmlPrint() {
		StringBuilder xml = new StringBuilder();
		for (int i = 0; i < dados.size(); i++) {
			// Empty rows are not written, so the positions of rows are not kept in the XML.
			if (isRowEmpty(i)) continue;
			xml.append("<Reg>\n");
			for (int j = 0; j < cols.length; j++) {
				if (!cols[j].xml_enabled) continue;
				String v = dados.elementAt(i)[j];
				String v2 = on_xml(cols[j].col_tag, i, v);
				xml.append(v2.length() == 0 ? _lib.xml_encode(cols[j].col_tag, v) : v2);
			}
			// Whatever a subclass adds per row goes after the columns, inside the same <Reg>.
			xml.append(xmlPrintInternal(i)).append("</Reg>\n");
		}
		return xml.toString();
	}

	void xmlRead(Element e) {
		Vector<String[]> v = new Vector<String[]>();
		for (Node reg = e.getFirstChild(); reg != null; reg = reg.getNextSibling()) {
			// Every element child is read as one row, whatever its name.
			if (!(reg instanceof Element)) continue;
			String[] r = new_row();
			for (Node n = reg.getFirstChild(); n != null; n = n.getNextSibling()) {
				int c = getColIndex(n.getNodeName());
				// Unknown child elements are ignored, and columns with no element stay "".
				if (n instanceof Element && c >= 0) r[c] = n.getTextContent();
			}
			v.add(r);
		}
		while (v.size() < n_linhas)
			v.add(new_row());
		// The whole row list is replaced, so earlier rows and selection references are dropped.
		dados = v;
		refresh_view();
	}
}
