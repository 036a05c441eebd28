/*
 * Builds a page of five stacked panels. Each panel has a title taken from the Operacao table, five
 * row buttons and a table in a scroll pane. Index t ties together the panel, its title, the CBData
 * table that tabela returns, and the arrays of lazily built scroll panes and tables. The page
 * height comes from SCROLL_H. For printing, the width is enlarged so that the fourth table fits,
 * and clearing and validating go through the five CBData tables.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Specific expenses of the tipologias: five tables, in the order of the interventions list
 * (0 Instal_aprov, 1 Op_comp, 2 Melhoria, 3 Ben, 4 Outras_desp). The rubrica labels are read by
 * CBTabela_Intervencoes.preenche.
 */
public class Frame_Desp_Esp extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	public JLabel jLabel_melhoria = null;
	public JLabel jLabel_podas = null;
	public JLabel jLabel_ben = null;
	public JLabel jLabel_outras = null;
	public JLabel jLabel_op_comp = null;
	public JLabel jLabel_instal_aprov = null;

	private JPanel jContentPane = null;
	private JPanel[] panels = new JPanel[5];
	private JScrollPane[] scrolls = new JScrollPane[5];
	private JTable_Tip[] tables = new JTable_Tip[5];
	/**
	 * Height of each scroll pane. Its panel is 50 taller, and the next panel starts 60 lower.
	 */
	private static final int[] SCROLL_H = {112, 112, 112, 220, 148};
	/**
	 * 900 lasts only until getJContentPane runs. With the heights above, y ends at 50 + 704 + 300
	 * = 1054, giving 1074.
	 */
	private int my_height = 900;

	public Frame_Desp_Esp() {
		super();
		initialize();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(670, my_height);
	}

	private void initialize() {
		this.setSize(670, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Copies the label text, leading spaces included.
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setText("   DESPESAS ESPECÍFICAS DE TIPOLOGIAS");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_PAG, null);

			// Codes 03 to 07 are looked up in column 0 of Operacao and show column 1; an unknown
			// code gives an empty label.
			jLabel_instal_aprov = rubrica("03");
			jLabel_op_comp = rubrica("04");
			jLabel_melhoria = rubrica("05");
			jLabel_podas = new JLabel("- desbastes e podas");
			jLabel_podas.setFont(fmeFrame.letra_titulo);
			// Places "podas" just after the melhoria title's own width. Example: a width of 300
			// gives x = 317 and a label 108 wide.
			int x = 12 + jLabel_melhoria.getPreferredSize().width + 5;
			jLabel_podas.setBounds(new Rectangle(x, 10, 425 - x, 18));
			jLabel_ben = rubrica("06");
			jLabel_outras = rubrica("07");
			JLabel[] titles = {jLabel_instal_aprov, jLabel_op_comp, jLabel_melhoria, jLabel_ben, jLabel_outras};

			int y = 50;
			// The order of titles must match tabela(t) and the order of the arrays.
			for (int t = 0; t < 5; t++) {
				JPanel p = new JPanel();
				p.setLayout(null);
				p.setBorder(BorderFactory.createEtchedBorder());
				p.setBounds(new Rectangle(15, y, 640, SCROLL_H[t] + 50));
				p.add(titles[t], null);
				// Only the melhoria panel carries the extra "podas" label.
				if (t == 2)
					p.add(jLabel_podas, null);
				final int n = t;
				// The table is fetched on each click, not when the buttons are made.
				rowButtons(p, () -> tabela(n));
				// scroll(t) also builds table t.
				p.add(scroll(t), null);
				panels[t] = p;
				jContentPane.add(p, null);
				// Moves down past this panel (height + 50) plus a 10-pixel gap.
				y += SCROLL_H[t] + 60;
			}
			my_height = y + 20;
			jContentPane.setSize(new Dimension(655, y));
		}
		return jContentPane;
	}

	private JLabel rubrica(String code) {
		JLabel l = new JLabel(CTabelas.Operacao.lookup(0, code, 1));
		l.setBounds(new Rectangle(12, 10, 420, 18));
		l.setFont(fmeFrame.letra_titulo);
		return l;
	}

	private CBTabela tabela(int t) {
		// Any index other than 0 to 3 gives Outras_desp.
		switch (t) {
		case 0: return CBData.Instal_aprov;
		case 1: return CBData.Op_comp;
		case 2: return CBData.Melhoria;
		case 3: return CBData.Ben;
		default: return CBData.Outras_desp;
		}
	}

	private JScrollPane scroll(int t) {
		// scroll and table call each other. scrolls[t] is assigned before table(t) runs, so
		// table's call to scroll(t) returns that pane and the recursion stops.
		if (scrolls[t] == null) {
			scrolls[t] = newScrollPane(SCROLL_H[t]);
			// The table is given the pane's width of 610, taken from newScrollPane's bounds.
			scrolls[t].setViewportView(table(t));
		}
		return scrolls[t];
	}

	private JTable_Tip table(int t) {
		// Built on first use from either getter, through scroll(t).
		if (tables[t] == null)
			tables[t] = newTable(scroll(t).getWidth());
		return tables[t];
	}

	public JTable_Tip getJTable_instal_aprov() { return table(0); }
	public JScrollPane getJScrollPane_instal_aprov() { return scroll(0); }
	public JTable_Tip getJTable_op_comp() { return table(1); }
	public JScrollPane getJScrollPane_op_comp() { return scroll(1); }
	public JTable_Tip getJTable_melhoria() { return table(2); }
	public JScrollPane getJScrollPane_melhoria() { return scroll(2); }
	public JTable_Tip getJTable_ben() { return table(3); }
	public JScrollPane getJScrollPane_ben() { return scroll(3); }
	public JTable_Tip getJTable_outras() { return table(4); }
	public JScrollPane getJScrollPane_outras() { return scroll(4); }

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// the beneficiação table is wider than its scroll pane
		print_handler.dx_expand = Math.max(0, table(3).getWidth() - scroll(3).getWidth());
		// Example: table 3 at 800 wide in a 610 pane gives dx_expand 190, w = 640 + 190 = 830, and
		// a scaled width of 871.
		int w = panels[3].getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05 * w));
		print_handler.margem_x = 10;
		// Adds 50 pixels to the height that the sheets must cover.
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		// Clears the five data tables in index order.
		for (int t = 0; t < 5; t++)
			tabela(t).clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Desp_Esp"));
		grp.add_grp(CBData.Instal_aprov.validar(null));
		grp.add_grp(CBData.Op_comp.validar(null));
		grp.add_grp(CBData.Melhoria.validar(null));
		// Ben is checked by two validators; each null result is dropped by add_grp.
		grp.add_grp(CBData.Ben.validar(null));
		grp.add_grp(CBData.Ben.validar2(null));
		grp.add_grp(CBData.Outras_desp.validar(null));
		return grp;
	}
}
