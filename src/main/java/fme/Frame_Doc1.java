/*
 * Builds the page that lists the documents to send, with a notes label and a commitment check box
 * below the list. setComponentSize takes a list height, measured from the header label's top, and
 * a note count. It places the notes and the box under the list, then resizes the panel and the
 * frame to fit. initialize lays the page out for an empty list.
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

public class Frame_Doc1 extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	/**
	 * Public so that callers can pick which ambito value this page shows.
	 */
	public String ambito = "1"; // ambito column of Doc1.txt shown on this page
	private JPanel jContentPane = null;
	private JPanel jPanel_Docs = null;
	public JLabel jLabel_ColunaFrame = null;
	public JLabel jLabel_Notas = null;
	private JCheckBox jCheckBox_Visto = null;
	/**
	 * Never placed on a panel here.
	 */
	public JCheckBox jCheckBox_VistoClear = new JCheckBox();
	/**
	 * Changed by setComponentSize and returned by getPreferredSize.
	 */
	private int my_height = 300;

	public Frame_Doc1() {
		super();
		initialize();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(670, my_height);
	}

	private void initialize() {
		this.setSize(670, my_height);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Must follow setContentPane, which creates the labels used here. Example: header y 10 and
		// height 20 put the box at y 50, the panel height at 100 and my_height at 165.
		setComponentSize(DocList.HEADER, 0);
		titulo = jLabel_PAG.getText();
	}

	/** Places notes and commitment box below the list (height from the header's y) and sizes the page. */
	public void setComponentSize(int height, int n_notas) {
		// In jPanel_Docs coordinates, 10 pixels below the list.
		int y = jLabel_ColunaFrame.getY() + height + 10;
		// 18 pixels for each note line; zero notes give a label with no height.
		int hn = 18 * n_notas;
		jLabel_Notas.setBounds(new Rectangle(12, y, 616, hn));
		y += hn + 10;
		getJCheckBox_Visto().setBounds(new Rectangle(12, y, 616, 40));
		y += 50;
		jPanel_Docs.setBounds(new Rectangle(15, 50, 640, y));
		// 50 is the panel's top on the page, and 15 is the margin below it.
		my_height = 50 + y + 15;
		setSize(670, my_height);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setText("   ELEMENTOS A REMETER À ENTIDADE GESTORA");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getjPanel_Docs(), null);
		}
		return jContentPane;
	}

	public JPanel getjPanel_Docs() {
		if (jPanel_Docs == null) {
			jLabel_ColunaFrame = new JLabel();
			// The height is DocList.HEADER, the same value used to offset the first row.
			jLabel_ColunaFrame.setBounds(new Rectangle(12, 10, 616, DocList.HEADER));
			jLabel_ColunaFrame.setText("  Documento");
			jLabel_ColunaFrame.setFont(fmeFrame.letra_titulo);
			jLabel_ColunaFrame.setBorder(BorderFactory.createEtchedBorder());
			jLabel_Notas = new JLabel();
			jLabel_Notas.setFont(fmeFrame.letra_pequena);
			// Top alignment keeps several HTML note lines starting at the label's top.
			jLabel_Notas.setVerticalAlignment(JLabel.TOP);
			jPanel_Docs = new JPanel();
			jPanel_Docs.setLayout(null);
			jPanel_Docs.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Docs.add(jLabel_ColunaFrame, null);
			jPanel_Docs.add(jLabel_Notas, null);
			jPanel_Docs.add(getJCheckBox_Visto(), null);
		}
		return jPanel_Docs;
	}

	public JCheckBox getJCheckBox_Visto() {
		if (jCheckBox_Visto == null) {
			jCheckBox_Visto = new JCheckBox();
			jCheckBox_Visto.setFont(fmeFrame.letra);
			jCheckBox_Visto.setText("<html>O Promotor compromete-se a apresentar à Entidade Gestora os documentos acima indicados, sempre que lhe sejam solicitados.</html>");
		}
		return jCheckBox_Visto;
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// 640 × 1.05 = 672, leaving some room around the panel.
		print_handler.scaleToWidth((int) (1.05 * jPanel_Docs.getWidth()));
		print_handler.margem_x = 10;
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
		// Clears the Doc1 data record.
		CBData.Doc1.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Doc1"));
		// A null result leaves the group empty.
		grp.add_grp(CBData.Doc1.validar(null));
		return grp;
	}
}
