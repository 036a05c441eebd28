/*
 * Builds a free-text page whose heading and sub-heading come from parameters, so one class serves
 * several pages. fmeFrame registers two instances with different tags and different DESIGN and
 * SUBDESIGN texts. A titled panel holds the two labels above a word-wrapped, vertically scrolling
 * text area. Clearing and validation take their field and caption from the tag of the page shown,
 * and printing goes through the CHPrint handler that print_page makes.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/** One free-text page; fmeFrame makes two (objectives, fundamentação), told apart by set_params. */
public class Frame_Texto1B_2 extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Txt = null;
	private JLabel jLabel_Design = null;
	private JLabel jLabel_Subdesign = null;
	private JScrollPane jScrollPane_Txt = null;
	private JTextArea jTextArea_Txt = null;

	public Frame_Texto1B_2() {
		super();
		initialize();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(670, 655);
	}

	@Override
	public void set_params(HashMap params) {
		super.set_params(params);
		jLabel_Design.setText((params.get("DESIGN") == null) ? "" : (String) params.get("DESIGN"));
		jLabel_Subdesign.setText((params.get("SUBDESIGN") == null) ? "" : (String) params.get("SUBDESIGN"));
	}

	private void initialize() {
		this.setSize(670, 655);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// jLabel_PAG only exists after getJContentPane has run through setContentPane.
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.setSize(new Dimension(655, 655));
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getjPanel_Txt(), null);
		}
		return jContentPane;
	}

	private JPanel getjPanel_Txt() {
		if (jPanel_Txt == null) {
			jLabel_Design = new JLabel();
			jLabel_Design.setBounds(new Rectangle(12, 10, 613, 18));
			jLabel_Design.setFont(fmeFrame.letra_titulo);
			jLabel_Subdesign = new JLabel();
			jLabel_Subdesign.setBounds(new Rectangle(24, 33, 600, 18));
			jLabel_Subdesign.setFont(fmeFrame.letra);
			jPanel_Txt = new JPanel();
			jPanel_Txt.setLayout(null);
			jPanel_Txt.setBounds(new Rectangle(15, 50, 640, 590));
			jPanel_Txt.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Txt.add(jLabel_Design, null);
			jPanel_Txt.add(jLabel_Subdesign, null);
			jPanel_Txt.add(getJScrollPane_Txt(), null);
		}
		return jPanel_Txt;
	}

	public JScrollPane getJScrollPane_Txt() {
		if (jScrollPane_Txt == null) {
			jScrollPane_Txt = new JScrollPane();
			// Starts at y 60, below the sub-heading that ends at y 51. It ends at y 575, inside
			// the 590-tall panel.
			jScrollPane_Txt.setBounds(new Rectangle(14, 60, 610, 515));
			jScrollPane_Txt.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Txt.setBorder(BorderFactory.createLineBorder(Color.black));
			jScrollPane_Txt.setViewportView(getJTextArea_Txt());
		}
		return jScrollPane_Txt;
	}

	public JTextArea getJTextArea_Txt() {
		if (jTextArea_Txt == null) {
			jTextArea_Txt = new JTextArea();
			jTextArea_Txt.setFont(fmeFrame.letra);
			jTextArea_Txt.setLineWrap(true);
			jTextArea_Txt.setWrapStyleWord(true);
			jTextArea_Txt.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Txt;
	}

	public void print_page() {
		String Pagina_Sel = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales the 640-wide panel to a width of 672 (1.05 × 640).
		print_handler.scaleToWidth((int) (1.05 * getjPanel_Txt().getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(Pagina_Sel);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(Pagina_Sel);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Relies on the handler that print_page created. The printing system calls this once per
		// page index.
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * The tag names the DescInd field: on page 8 it is txt_proj_objectivos, so only that text is
	 * emptied.
	 */
	public void clear_page() {
		// Both pages share DescInd: clear only the text of the page shown.
		CBData.DescInd.getByName(fmeFrame.Paginas.getTag()).clear();
	}

	public CHValid_Grp validar_pg() {
		// Takes the caption from the tag because two instances share this code. fmeFrame.validar
		// sets the tag to each page in turn, so each instance reports under its own caption.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(fmeFrame.Paginas.getTag()));
		grp.add_grp(CBData.DescInd.validar(null));
		return grp;
	}
}
