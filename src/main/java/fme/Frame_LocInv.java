/*
 * Builds the page that shows the investment-locations table CBData.LocalInv in a scroll pane, with
 * row buttons and a GEO button, and runs the Pagina_Base actions on that table. The constructor
 * builds the widgets through lazy getters in a fixed order, because the table takes its width from
 * the scroll pane. fmeFrame calls print_page, clear_page and validar_pg on the page shown. print
 * then draws through the CHPrint handler that print_page created.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Page with the table of investment locations (CBData.LocalInv).
 */
public class Frame_LocInv extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_LocInv = null;
	private JLabel jLabel_LocInv = null;
	private JScrollPane jScrollPane_localInv = null;
	private JTable_Tip jTable_localInv = null;
	private JButton jButton_Geo = null;

	public Frame_LocInv() {
		super();
		initialize();
	}

	@Override
	public Dimension getPreferredSize() {
		// fmeFrame.mostrar sizes both the page and the desktop from this value, so it matches the
		// setSize in initialize.
		return new Dimension(670, 490);
	}

	private void initialize() {
		this.setSize(670, 490);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// jLabel_PAG is created by getJContentPane, so this read must come after setContentPane
		// above.
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setText("   CARACTERIZAÇÃO DA LOCALIZAÇÃO DOS INVESTIMENTOS");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_LocInv(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_LocInv() {
		if (jPanel_LocInv == null) {
			jLabel_LocInv = new JLabel();
			jLabel_LocInv.setBounds(new Rectangle(12, 10, 300, 18));
			jLabel_LocInv.setText("Localização dos Investimentos");
			jLabel_LocInv.setFont(fmeFrame.letra_titulo);
			jButton_Geo = new JButton("GEO");
			jButton_Geo.setFont(fmeFrame.letra);
			jButton_Geo.setBorder(BorderFactory.createEtchedBorder());
			jButton_Geo.setToolTipText("Cartografia do local da linha seleccionada");
			jButton_Geo.setBounds(new Rectangle(367, 11, 60, 22));
			// The lambda reads CBData.LocalInv only when the button is clicked. fmeFrame builds
			// this page before it calls CBData.init().
			jButton_Geo.addActionListener(e -> CBData.LocalInv.on_set_geo());
			jPanel_LocInv = new JPanel();
			jPanel_LocInv.setLayout(null);
			jPanel_LocInv.setBounds(new Rectangle(15, 50, 640, 420));
			jPanel_LocInv.setBorder(BorderFactory.createEtchedBorder());
			jPanel_LocInv.add(jLabel_LocInv, null);
			jPanel_LocInv.add(jButton_Geo, null);
			// The table is handed over as a supplier rather than read here, like the deferred read
			// of the GEO button.
			rowButtons(jPanel_LocInv, () -> CBData.LocalInv);
			jPanel_LocInv.add(getJScrollPane_localInv(), null);
		}
		return jPanel_LocInv;
	}

	public JScrollPane getJScrollPane_localInv() {
		if (jScrollPane_localInv == null) {
			// the 29 columns are wider than the pane: it scrolls sideways
			jScrollPane_localInv = newScrollPane(370);
			// The pane must exist before getJTable_localInv runs, because the table takes its
			// width from the pane. Building the table first would meet a null pane.
			jScrollPane_localInv.setViewportView(getJTable_localInv());
		}
		return jScrollPane_localInv;
	}

	public JTable_Tip getJTable_localInv() {
		if (jTable_localInv == null)
			jTable_localInv = newTable(jScrollPane_localInv.getWidth());
		return jTable_localInv;
	}

	// called once a row's GEO has been set
	public void enable_PromLocal2() {
		// Repainting redraws the rows from the model, so the row's new GEO value becomes visible.
		getJTable_localInv().repaint();
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();

		print_handler = new CHPrint(this);
		print_handler.start();
		// dx_expand is how much wider the table is than its pane, so the scale covers the columns
		// that are scrolled out of view. For example, a table 300 wider than its pane gives w =
		// 640 + 300 = 940, which with the 5% slack is scaled to 987.
		print_handler.dx_expand = jTable_localInv.getWidth() - jScrollPane_localInv.getWidth();
		int w = jPanel_LocInv.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;

		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Relies on the handler that print_page created. The printing system calls this once per
		// page index.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		CBData.LocalInv.clear();
		// the operation's NUTS and PROF came from the rows that are gone
		for (String campo : new String[] { "nuts_ii_d", "nuts_iii_d", "Prof" })
			CBData.Operacao.getByName(campo).clear();
	}

	public CHValid_Grp validar_pg() {
		// Uses the fixed tag "LocInv", so the group keeps this page's caption even while
		// fmeFrame.validar has set the tag of another page.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("LocInv"));
		grp.add_grp(CBData.LocalInv.validar(null));
		grp.add_grp(CBData.LocalInv.validar2(null));
		grp.add_grp(CBData.LocalInv.validar3(null));
		grp.add_grp(CBData.LocalInv.validar4(null));
		grp.add_grp(CBData.LocalInv.validarFreg(null));
		grp.add_grp(CBData.LocalInv.validarGEO(null));
		return grp;
	}
}
