/*
 * Builds the profitability page: a titled panel holding one word-wrapped, vertically scrolling
 * text area for the justification of the expected profitability. It also runs the Pagina_Base
 * actions for that page. The widgets are made by lazy getters, reached once from the constructor
 * through initialize. Clearing and validation work on CBData.Rentab, and printing goes through a
 * CHPrint handler that print_page creates and print then uses.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class Frame_Rentab extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Rentab = null;
	private JLabel jLabel_FundValPrevRent = null;
	private JScrollPane jScrollPane_FundValPrevRent = null;
	private JTextArea jTextArea_FundValPrevRent = null;

	public Frame_Rentab() {
		super();
		initialize();
	}

	@Override
	public Dimension getPreferredSize() {
		// Matches the setSize below. fmeFrame.mostrar uses this value to size the page and the
		// desktop that scrolls it.
		return new Dimension(670, 570);
	}

	private void initialize() {
		this.setSize(670, 570);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// jLabel_PAG is created inside getJContentPane, so its text can only be read after
		// setContentPane.
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setText("   RENTABILIDADE DO PROJECTO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.setSize(new Dimension(655, 570));
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Rentab(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Rentab() {
		if (jPanel_Rentab == null) {
			jLabel_FundValPrevRent = new JLabel();
			jLabel_FundValPrevRent.setBounds(new Rectangle(12, 10, 500, 18));
			jLabel_FundValPrevRent.setText("Fundamentação da Valia Previsional de Rentabilidade");
			jLabel_FundValPrevRent.setFont(fmeFrame.letra_titulo);
			jPanel_Rentab = new JPanel();
			jPanel_Rentab.setLayout(null);
			// The panel ends at y 555 (50 + 505), inside the 570 height of the page.
			jPanel_Rentab.setBounds(new Rectangle(15, 50, 640, 505));
			jPanel_Rentab.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Rentab.add(jLabel_FundValPrevRent, null);
			jPanel_Rentab.add(getJScrollPane_FundValPrevRent(), null);
		}
		return jPanel_Rentab;
	}

	private JScrollPane getJScrollPane_FundValPrevRent() {
		if (jScrollPane_FundValPrevRent == null) {
			jScrollPane_FundValPrevRent = new JScrollPane();
			// The pane ends at x 624 and y 491 (36 + 455), so it stays inside the 640 by 505
			// panel.
			jScrollPane_FundValPrevRent.setBounds(new Rectangle(14, 36, 610, 455));
			jScrollPane_FundValPrevRent.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_FundValPrevRent.setBorder(BorderFactory.createLineBorder(Color.black));
			jScrollPane_FundValPrevRent.setViewportView(getJTextArea_FundValPrevRent());
		}
		return jScrollPane_FundValPrevRent;
	}

	public JTextArea getJTextArea_FundValPrevRent() {
		if (jTextArea_FundValPrevRent == null) {
			jTextArea_FundValPrevRent = new JTextArea();
			jTextArea_FundValPrevRent.setFont(fmeFrame.letra);
			// Line and word wrapping keep the text within the width, so only the vertical bar ever
			// appears.
			jTextArea_FundValPrevRent.setLineWrap(true);
			jTextArea_FundValPrevRent.setWrapStyleWord(true);
			jTextArea_FundValPrevRent.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_FundValPrevRent;
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales the 640-wide panel to a width of 672 (1.05 × 640), leaving slack at the sides.
		print_handler.scaleToWidth((int) (1.05 * getJPanel_Rentab().getWidth()));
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
		CBData.Rentab.clear();
	}

	public CHValid_Grp validar_pg() {
		// Looks up the caption by the fixed tag "Rentab", whatever page is shown.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Rentab"));
		grp.add_grp(CBData.Rentab.validar(null));
		return grp;
	}
}
