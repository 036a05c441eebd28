package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Delete empties the selected cell, as if the user had erased it.
 */
class TableKeyListener extends KeyAdapter {
	CBTabela tab;

	TableKeyListener(CBTabela tab) {
		this.tab = tab;
	}

	public void keyPressed(KeyEvent e) {
		// only the table that the JTable shows now answers
		if (e.getKeyCode() != KeyEvent.VK_DELETE || tab.handler == null || tab.handler.j.getModel() != tab.handler.model) return;
		int r = tab.handler.j.getSelectedRow(), c = tab.handler.j.getSelectedColumn();
		if (r < 0 || c < 0 || tab.handler.j.isEditing()) return;
		c = tab.handler.j.convertColumnIndexToModel(c);
		if (tab.cols[c].editable) tab.handler.model.setValueAt("", r, c);
	}
}
