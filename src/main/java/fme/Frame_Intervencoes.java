/*
 * Builds the interventions page: three stacked, bordered sections for the Intervencoes,
 * Infraestruturas and OCE tables held in CBData, each with row buttons, a scrolling table and
 * read-only S/IVA and C/IVA total fields. The Infraestruturas and OCE sections also get a GEO
 * button that calls on_set_geo on their table. The page is built once, in the constructor, through
 * lazy getters. Other code reaches the tables and totals through the public getters and calls
 * on_show, print_page, clear_page and validar_pg on the page.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Page of the interventions, infrastructures and other eligible expenses (OCE), each table with
 * its S/IVA and C/IVA totals.
 */
public class Frame_Intervencoes extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	public boolean showIVA = true;

	// Created eagerly: the summary records read them before any getter runs.
	public JTextField jTextField_interTotal2 = new JTextField();
	public JLabel jLabel_interTotal2 = new JLabel("Total C/IVA");
	public JLabel jLabel_infraTotal2 = new JLabel("Total C/IVA");
	public JLabel jLabel_OCETotal2 = new JLabel("Total C/IVA");

	/**
	 * W is the width passed to newTable for all three tables, and print_page measures how far the
	 * widest table exceeds it. PANEL_H both sizes each section and spaces them, so they sit at y
	 * 50, 382 and 714; the last ends at 1036, inside my_height.
	 */
	private static final int W = 610, PANEL_H = 322;
	/**
	 * The same height sets the frame size, the content pane size and getPreferredSize.
	 */
	private int my_height = 1050;

	private JPanel jContentPane = null;
	private JPanel jPanel_inter = null, jPanel_infra = null, jPanel_OCE = null;
	private JScrollPane jScrollPane_intervencoes = null, jScrollPane_infraestruturas = null, jScrollPane_OCE = null;
	private JTable_Tip jTable_intervencoes = null, jTable_infraestruturas = null, jTable_OCE = null;
	private JTextField jTextField_interTotal1 = null;
	private JTextField jTextfield_infraTotal1 = null, jTextfield_infraTotal2 = null;
	private JTextField jTextfield_OCETotal1 = null, jTextfield_OCETotal2 = null;

	public Frame_Intervencoes() {
		super();
		initialize();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(670, my_height);
	}

	/**
	 * titulo is read only after setContentPane, because getJContentPane is what creates
	 * jLabel_PAG.
	 */
	private void initialize() {
		this.setSize(670, my_height);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setText("   CARACTERIZAÇÃO DAS INTERVENÇÕES");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.setSize(new Dimension(655, my_height));
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_inter(), null);
			jContentPane.add(getJPanel_infra(), null);
			jContentPane.add(getJPanel_OCE(), null);
		}
		return jContentPane;
	}

	// An etched panel with a title, the five row buttons for the table t and its scroll pane.
	private JPanel newPanel(int y, String title, JScrollPane sp, Supplier<CBTabela> t) {
		JPanel p = new JPanel();
		p.setLayout(null);
		p.setBounds(new Rectangle(15, y, 640, PANEL_H));
		p.setBorder(BorderFactory.createEtchedBorder());
		JLabel l = new JLabel(title);
		l.setBounds(new Rectangle(12, 10, 360, 18));
		l.setFont(fmeFrame.letra_titulo);
		p.add(l, null);
		rowButtons(p, t);
		p.add(sp, null);
		return p;
	}

	/**
	 * Puts the label at x on row 294 near the panel bottom, with a right-aligned, read-only field
	 * 80 px to its right. At x 230 the field spans 310–420 and at x 430 it spans 510–620, so both
	 * fit in the 640-wide panel.
	 */
	private void addTotal(JPanel p, int x, JLabel l, JTextField f) {
		l.setBounds(new Rectangle(x, 294, 80, 18));
		l.setFont(fmeFrame.letra);
		f.setBounds(new Rectangle(x + 80, 294, 110, 18));
		f.setEditable(false);
		f.setHorizontalAlignment(JTextField.RIGHT);
		p.add(l, null);
		p.add(f, null);
	}

	/**
	 * The button sits at 367,11 on the section's title row, and each click runs r.
	 */
	private JButton newGeoButton(Runnable r) {
		JButton b = new JButton("GEO");
		b.setFont(fmeFrame.letra);
		b.setToolTipText("Cartografia do local seleccionado");
		b.setBounds(new Rectangle(367, 11, 60, 22));
		b.addActionListener(e -> r.run());
		return b;
	}

	private JPanel getJPanel_inter() {
		if (jPanel_inter == null) {
			// The Intervencoes section gets no GEO button. Its C/IVA pair uses the public label
			// and field created at declaration.
			jPanel_inter = newPanel(50, "Intervenções", getJScrollPane_intervencoes(), () -> CBData.Intervencoes);
			addTotal(jPanel_inter, 230, new JLabel("Total S/IVA"), getJTextField_interTotal1());
			addTotal(jPanel_inter, 430, jLabel_interTotal2, getJTextField_interTotal2());
		}
		return jPanel_inter;
	}

	private JPanel getJPanel_infra() {
		if (jPanel_infra == null) {
			jPanel_infra = newPanel(50 + PANEL_H + 10, "Infraestruturas", getJScrollPane_infraestruturas(), () -> CBData.Infraestruturas);
			jPanel_infra.add(newGeoButton(() -> CBData.Infraestruturas.on_set_geo()), null);
			addTotal(jPanel_infra, 230, new JLabel("Total S/IVA"), getJTextfield_infraTotal1());
			addTotal(jPanel_infra, 430, jLabel_infraTotal2, getJTextfield_infraTotal2());
		}
		return jPanel_infra;
	}

	private JPanel getJPanel_OCE() {
		if (jPanel_OCE == null) {
			jPanel_OCE = newPanel(50 + 2 * (PANEL_H + 10), "Outras Despesas Elegíveis", getJScrollPane_OCE(), () -> CBData.OCE);
			jPanel_OCE.add(newGeoButton(() -> CBData.OCE.on_set_geo()), null);
			addTotal(jPanel_OCE, 230, new JLabel("Total S/IVA"), getJTextfield_OCETotal1());
			addTotal(jPanel_OCE, 430, jLabel_OCETotal2, getJTextfield_OCETotal2());
		}
		return jPanel_OCE;
	}

	/**
	 * Builds the pane through the inherited int overload with 250, then makes t its viewport view.
	 */
	private JScrollPane newScrollPane(JTable t) {
		JScrollPane sp = newScrollPane(250);
		sp.setViewportView(t);
		return sp;
	}

	public JScrollPane getJScrollPane_intervencoes() {
		if (jScrollPane_intervencoes == null)
			jScrollPane_intervencoes = newScrollPane(getJTable_intervencoes());
		return jScrollPane_intervencoes;
	}

	public JTable_Tip getJTable_intervencoes() {
		if (jTable_intervencoes == null)
			jTable_intervencoes = newTable(W);
		return jTable_intervencoes;
	}

	public JScrollPane getJScrollPane_infraestruturas() {
		if (jScrollPane_infraestruturas == null)
			jScrollPane_infraestruturas = newScrollPane(getJTable_infraestruturas());
		return jScrollPane_infraestruturas;
	}

	public JTable_Tip getJTable_infraestruturas() {
		if (jTable_infraestruturas == null)
			jTable_infraestruturas = newTable(W);
		return jTable_infraestruturas;
	}

	public JScrollPane getJScrollPane_OCE() {
		if (jScrollPane_OCE == null)
			jScrollPane_OCE = newScrollPane(getJTable_OCE());
		return jScrollPane_OCE;
	}

	public JTable_Tip getJTable_OCE() {
		if (jTable_OCE == null)
			jTable_OCE = newTable(W);
		return jTable_OCE;
	}

	/**
	 * The S/IVA field getters and the infra and OCE C/IVA field getters create their field on
	 * first call. The panel getters call them once, so each field is added to exactly one panel.
	 */
	public JTextField getJTextField_interTotal1() {
		if (jTextField_interTotal1 == null)
			jTextField_interTotal1 = new JTextField();
		return jTextField_interTotal1;
	}

	/**
	 * Nothing is created here, since the field is set at its declaration.
	 */
	public JTextField getJTextField_interTotal2() {
		return jTextField_interTotal2;
	}

	public JTextField getJTextfield_infraTotal1() {
		if (jTextfield_infraTotal1 == null)
			jTextfield_infraTotal1 = new JTextField();
		return jTextfield_infraTotal1;
	}

	public JTextField getJTextfield_infraTotal2() {
		if (jTextfield_infraTotal2 == null)
			jTextfield_infraTotal2 = new JTextField();
		return jTextfield_infraTotal2;
	}

	public JTextField getJTextfield_OCETotal1() {
		if (jTextfield_OCETotal1 == null)
			jTextfield_OCETotal1 = new JTextField();
		return jTextfield_OCETotal1;
	}

	public JTextField getJTextfield_OCETotal2() {
		if (jTextfield_OCETotal2 == null)
			jTextfield_OCETotal2 = new JTextField();
		return jTextfield_OCETotal2;
	}

	// Called after a GEO is set on Infraestruturas / OCE.
	public void enable_PromLocal() {
		// Only repaints the table, so it shows the current data; nothing in the model changes.
		getJTable_infraestruturas().repaint();
	}

	public void enable_PromLocal2() {
		getJTable_OCE().repaint();
	}

	// Called by the main window when this page is shown.
	public void on_show() {
		// The Intervencoes refill is skipped while CBData.reading_xml is true.
		if (!CBData.reading_xml)
			CBData.Intervencoes.preenche();
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// This is the extra width of the widest of the three tables beyond W, clamped at zero. For
		// example, widest tables of 700 and 590 give 90 and 0.
		print_handler.dx_expand = Math.max(0, Math.max(jTable_intervencoes.getWidth(),
				Math.max(jTable_infraestruturas.getWidth(), jTable_OCE.getWidth())) - W);
		// With dx_expand 90, w is 640 + 90 = 730, and the page is scaled to (int) 766.5 = 766.
		int w = jPanel_inter.getWidth() + print_handler.dx_expand;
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
	 * Uses the handler that print_page created for this page, so print_page must run first.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Clears six tables: the three shown here and their R counterparts, which this page does not
	 * display but are emptied with it.
	 */
	public void clear_page() {
		CBData.Intervencoes.clear();
		CBData.Infraestruturas.clear();
		CBData.OCE.clear();
		CBData.IntervencoesR.clear();
		CBData.InfraestruturasR.clear();
		CBData.OCER.clear();
	}

	/**
	 * Collects the results under this page's caption. The OCE table is checked by both validar and
	 * validar2.
	 */
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Intervencoes"));
		grp.add_grp(CBData.Intervencoes.validar(null));
		grp.add_grp(CBData.Infraestruturas.validar(null));
		grp.add_grp(CBData.OCE.validar(null));
		grp.add_grp(CBData.OCE.validar2(null));
		return grp;
	}
}
