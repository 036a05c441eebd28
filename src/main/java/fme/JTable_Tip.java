package fme;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * A table with a tall header for the html column titles, showing each cell's text as its tip.
 */
class JTable_Tip extends JTable {
	private static final long serialVersionUID = 1L;

	JTable_Tip(int header_height, int width) {
		getTableHeader().setPreferredSize(new Dimension(width, header_height));
		getTableHeader().setReorderingAllowed(false);
	}

	public String getToolTipText(MouseEvent e) {
		int r = rowAtPoint(e.getPoint()), c = columnAtPoint(e.getPoint());
		if (r < 0 || c < 0) return null;
		Object v = getValueAt(r, c);
		return (v == null || v.toString().length() == 0) ? null : v.toString();
	}
}
