/*
 * Builds the intervention-locals page, with two bordered sections for the CBData.LocalInter and
 * CBData.Instal tables. Each section has a title fetched from CTabelas.Operacao, row buttons and a
 * scrolling table. The constructor builds the page once through lazy getters. The panel getter
 * builds the scroll pane, which in turn builds the table sized from the pane's width, so creation
 * must follow that order. Printing, clearing and validation work on the two tables.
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
 * Page with the intervention locals (CBData.LocalInter) and the species to install
 * (CBData.Instal). The two subtitles are Operacao rubricas, read by CBTabela_Intervencoes.
 */
public class Frame_LocInter extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_localInter = null;
	private JPanel jPanel_especies = null;
	public JLabel jLabel_localInter = null;
	public JLabel jLabel_especies = null;
	private JScrollPane jScrollPane_localInter = null;
	private JTable_Tip jTable_localInter = null;
	private JScrollPane jScrollPane_especies = null;
	private JTable_Tip jTable_especies = null;

	public Frame_LocInter() {
		super();
		initialize();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(670, 860);
	}

	private void initialize() {
		// The 860 height matches getPreferredSize. The two sections end at 450 and 845.
		this.setSize(670, 860);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// jLabel_PAG exists only after getJContentPane has run in setContentPane, so titulo has to
		// be read here.
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setText("   CARACTERIZAÇÃO DOS LOCAIS DE INTERVENÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_localInter(), null);
			jContentPane.add(getJPanel_especies(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_localInter() {
		if (jPanel_localInter == null) {
			jLabel_localInter = new JLabel();
			jLabel_localInter.setBounds(new Rectangle(12, 10, 400, 18));
			// The title comes from CTabelas.Operacao with key "01" in column 0, returning column
			// 1. The species section uses "02" the same way.
			jLabel_localInter.setText(CTabelas.Operacao.lookup(0, "01", 1));
			jLabel_localInter.setFont(fmeFrame.letra_titulo);
			jPanel_localInter = new JPanel();
			jPanel_localInter.setLayout(null);
			jPanel_localInter.setBounds(new Rectangle(15, 50, 640, 400));
			jPanel_localInter.setBorder(BorderFactory.createEtchedBorder());
			jPanel_localInter.add(jLabel_localInter, null);
			rowButtons(jPanel_localInter, () -> CBData.LocalInter);
			jPanel_localInter.add(getJScrollPane_localInter(), null);
		}
		return jPanel_localInter;
	}

	private JPanel getJPanel_especies() {
		if (jPanel_especies == null) {
			jLabel_especies = new JLabel();
			jLabel_especies.setBounds(new Rectangle(12, 10, 400, 18));
			jLabel_especies.setText(CTabelas.Operacao.lookup(0, "02", 1));
			jLabel_especies.setFont(fmeFrame.letra_titulo);
			jPanel_especies = new JPanel();
			jPanel_especies.setLayout(null);
			jPanel_especies.setBounds(new Rectangle(15, 460, 640, 385));
			jPanel_especies.setBorder(BorderFactory.createEtchedBorder());
			jPanel_especies.add(jLabel_especies, null);
			rowButtons(jPanel_especies, () -> CBData.Instal);
			jPanel_especies.add(getJScrollPane_especies(), null);
		}
		return jPanel_especies;
	}

	public JScrollPane getJScrollPane_localInter() {
		if (jScrollPane_localInter == null) {
			// The field is assigned before setViewportView calls getJTable_localInter, because
			// that getter reads this pane's width.
			jScrollPane_localInter = newScrollPane(350);
			jScrollPane_localInter.setViewportView(getJTable_localInter());
		}
		return jScrollPane_localInter;
	}

	public JTable_Tip getJTable_localInter() {
		if (jTable_localInter == null)
			jTable_localInter = newTable(jScrollPane_localInter.getWidth());
		return jTable_localInter;
	}

	public JScrollPane getJScrollPane_especies() {
		if (jScrollPane_especies == null) {
			jScrollPane_especies = newScrollPane(335);
			jScrollPane_especies.setViewportView(getJTable_especies());
		}
		return jScrollPane_especies;
	}

	public JTable_Tip getJTable_especies() {
		if (jTable_especies == null)
			jTable_especies = newTable(jScrollPane_especies.getWidth());
		return jTable_especies;
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();

		print_handler = new CHPrint(this);
		print_handler.start();
		// Only the local-intervention table's overflow beyond its pane is counted; the species
		// table does not affect the print width.
		print_handler.dx_expand = jTable_localInter.getWidth() - jScrollPane_localInter.getWidth();
		int w = jPanel_localInter.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;

		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

		print_handler.print_page();
	}

	/**
	 * Draws through the handler built in print_page, which has to run first.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Empties the two tables shown on this page.
	 */
	public void clear_page() {
		CBData.LocalInter.clear();
		CBData.Instal.clear();
	}

	/**
	 * Groups three checks under this page's caption: validar and validar2 on LocalInter, and
	 * validar on Instal.
	 */
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("LocInter"));
		grp.add_grp(CBData.LocalInter.validar(null));
		grp.add_grp(CBData.LocalInter.validar2(null));
		grp.add_grp(CBData.Instal.validar(null));
		return grp;
	}
}
