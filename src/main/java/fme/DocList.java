package fme;

import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Lays the documents of one ambito (column 2 of t) as labels in a panel, below a header label. */
class DocList {

	static final int HEADER = 20; // height of the page's column header label

	CBRegisto reg;
	CTabela t;
	JPanel panel;
	int y, x, width, rowHeight;
	int height = 0; // pixels used from y: header plus rows
	int n_notas = 0;
	String notas = "";
	private Vector<JLabel> rows = new Vector<JLabel>();

	DocList(CBRegisto reg, CTabela t, JPanel panel, int y, int x, int width, int rowHeight) {
		this.reg = reg;
		this.t = t;
		this.panel = panel;
		this.y = y;
		this.x = x;
		this.width = width;
		this.rowHeight = rowHeight;
	}

	void refresh(String ambito, int y) {
		for (JLabel l : rows) panel.remove(l);
		rows.clear();
		this.y = y;
		notas = "";
		n_notas = 0;
		int yy = y + HEADER;
		// Rows: code|designation|ambito|note
		for (String[] r : t.data_table) {
			if (r.length < 3 || !r[2].trim().equals(ambito)) continue;
			String txt = r[1];
			if (r.length > 3 && r[3].trim().length() > 0) {
				n_notas++;
				notas += "(" + n_notas + ") " + r[3].trim() + "<br>";
				txt += " (" + n_notas + ")";
			}
			JLabel l = new JLabel("<html>" + txt + "</html>");
			l.setFont(fmeFrame.letra);
			l.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(0, 5, 0, 5)));
			l.setBounds(new Rectangle(x, yy, width, rowHeight));
			panel.add(l);
			rows.add(l);
			yy += rowHeight;
		}
		height = yy - y;
		panel.revalidate();
		panel.repaint();
	}
}
