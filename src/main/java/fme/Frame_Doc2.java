/*
 * Builds a fixed-size page holding one commitment check box in a bordered panel. Printing,
 * clearing and validating go through CBData.Doc2.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Frame_Doc2 extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Docs = null;
	private JCheckBox jCheckBox_Visto = null;
	/**
	 * Never placed on a panel here.
	 */
	public JCheckBox jCheckBox_VistoClear = new JCheckBox();

	public Frame_Doc2() {
		super();
		initialize();
	}

	@Override
	public Dimension getPreferredSize() {
		// Matches setSize: the panel runs from 50 to 110, leaving 20 below it.
		return new Dimension(670, 130);
	}

	private void initialize() {
		this.setSize(670, 130);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setText("   OUTROS DOCUMENTOS");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Docs = new JPanel();
			jPanel_Docs.setLayout(null);
			// The panel is 60 high, just enough for the 40-high box at y 10.
			jPanel_Docs.setBounds(new Rectangle(15, 50, 640, 60));
			jPanel_Docs.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Docs.add(getJCheckBox_Visto(), null);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(jPanel_Docs, null);
		}
		return jContentPane;
	}

	public JCheckBox getJCheckBox_Visto() {
		if (jCheckBox_Visto == null) {
			jCheckBox_Visto = new JCheckBox();
			jCheckBox_Visto.setBounds(new Rectangle(12, 10, 616, 40));
			jCheckBox_Visto.setFont(fmeFrame.letra);
			jCheckBox_Visto.setText("<html>O Promotor compromete-se a manter na sua posse os documentos comprovativos das informações prestadas e a apresentá-los sempre que solicitados.</html>");
		}
		return jCheckBox_Visto;
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// 640 × 1.05 = 672.
		print_handler.scaleToWidth((int) (1.05 * jPanel_Docs.getWidth()));
		print_handler.margem_x = 10;
		// The printed height counts 50 pixels more than the page.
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
		CBData.Doc2.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Doc2"));
		// A null result leaves the group empty.
		grp.add_grp(CBData.Doc2.validar(null));
		return grp;
	}
}
