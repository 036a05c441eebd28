/*
 * Builds a fixed-layout page with five yes/no questions and a scrolling text area, and ties it to
 * the shared form data for printing, clearing and validation. The constructor calls initialize(),
 * which sets the content pane. That call chains through lazy getters that create the title label,
 * the text panel, every check box and then the button groups that make each question's answers
 * exclusive. set_params fills the two heading labels from a map. print_page prepares a CHPrint
 * handler that print later delegates to. clear_page and validar_pg act on the CBData.DescInd
 * record rather than on the widgets.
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
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * <p>
 * Classe Genérica para preencher uma página de descrição da medida/idade/
 * </p>
 */
public class Frame_Texto1B_4 extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	/**
	 * Created once by getJContentPane; every get* method here uses the same null check, so
	 * repeated calls return the same component.
	 */
	private JPanel jContentPane = null;
	private JPanel jPanel_Txt = null;
	private JLabel jLabel_Design = null;
	private JLabel jLabel_Subdesign = null;
	private JScrollPane jScrollPane_Txt = null;
	private JTextArea jTextArea_Txt = null;
	private JLabel jLabel_p1 = null;
	private JLabel jLabel_p2 = null;
	private JLabel jLabel_p3 = null;
	/**
	 * One group per question so that at most one of its boxes is selected at a time; each group
	 * also holds the matching hidden *d box.
	 */
	private ButtonGroup jButtonGroup_p1 = null;
	private ButtonGroup jButtonGroup_p2 = null;
	private ButtonGroup jButtonGroup_p3 = null;
	private ButtonGroup jButtonGroup_p4 = null;
	private ButtonGroup jButtonGroup_p5 = null;
	public JCheckBox jCheckBox_p1s = null;
	public JCheckBox jCheckBox_p1n = null;
	public JCheckBox jCheckBox_p2s = null;
	public JCheckBox jCheckBox_p2n = null;
	public JCheckBox jCheckBox_p3s = null;
	public JCheckBox jCheckBox_p3n = null;
	/**
	 * These boxes are created eagerly and never added to the panel, so they are not visible;
	 * selecting one through its group deselects both visible boxes of that question.
	 */
	public JCheckBox jCheckBox_p1d = new JCheckBox();
	public JCheckBox jCheckBox_p2d = new JCheckBox();
	public JCheckBox jCheckBox_p3d = new JCheckBox();
	public JCheckBox jCheckBox_p4d = new JCheckBox();
	public JCheckBox jCheckBox_p5d = new JCheckBox();
	private JLabel jLabel_just = null;
	private JLabel jLabel_p4 = null;
	public JCheckBox jCheckBox_p4s = null;
	public JCheckBox jCheckBox_p4n = null;
	/**
	 * Question text for the p4 boxes, which sit at about the same height (221-222).
	 */
	private JLabel jLabel_p41 = null;
	/**
	 * Question text for the p5 boxes, which sit at y 265 beside this label's 255-288 span.
	 */
	private JLabel jLabel_p42 = null;
	public JCheckBox jCheckBox_p5s = null;
	public JCheckBox jCheckBox_p5n = null;

	/**
	 * This is the default constructor
	 */
	public Frame_Texto1B_4() {
		super();
		initialize();
	}

	/**
	 * This method assigns the dynamic information from the HashMap params
	 */
	@Override
	public void set_params(HashMap params) {

		// The superclass handles its own keys first; this method then adds only the two heading
		// labels.
		super.set_params(params);
		// A missing key shows as an empty label rather than the text "null"; a value that is not a
		// String would fail the cast.
		jLabel_Design.setText((params.get("DESIGN") == null) ? "" : (String) params.get("DESIGN"));
		jLabel_Subdesign.setText((params.get("SUBDESIGN") == null) ? "" : (String) params.get("SUBDESIGN"));

	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Frame is 670 wide and the content pane is 655 wide, so the panel at x 15 with width 640
		// ends exactly at 655; the panel bottom is 50 + 801 = 851, inside the height of 865.
		this.setSize(670, 865);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With no layout manager, every child keeps the bounds set by its getter, so positions and
		// sizes must be edited by hand.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Must follow setContentPane, because getJContentPane is what creates jLabel_PAG; titulo
		// keeps whatever text the label has at this moment.
		titulo = jLabel_PAG.getText();
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {

			// Gera o título da Janela

			jLabel_PAG = new JLabel();
			// Same x and width as jPanel_Txt (15, 640), so the title lines up with the panel below
			// it.
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());

			// Mostra o restante contentPane
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.setSize(new Dimension(655, 865));
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getjPanel_Txt(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Txt
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getjPanel_Txt() {
		if (jPanel_Txt == null) {
			// Labels are built first and the check boxes later, through their getters; only the
			// order of add calls matters for the container, not the order of creation.
			jLabel_p42 = new JLabel();
			jLabel_p42.setBounds(new Rectangle(29, 255, 305, 33));
			jLabel_p42.setText("<html>A operação incide em exploração florestal com certificação da gestão florestal já implementada</html>");
			jLabel_p42.setFont(fmeFrame.letra);
			jLabel_p41 = new JLabel();
			jLabel_p41.setBounds(new Rectangle(28, 210, 304, 34));
			jLabel_p41.setText("<html>A operação incide em exploração florestal que aproveita<br>a biomassa florestal para a produção de energias renováveis</html>");
			jLabel_p41.setFont(fmeFrame.letra);
			jLabel_p4 = new JLabel();
			jLabel_p4.setBounds(new Rectangle(30, 181, 138, 17));
			jLabel_p4.setText("Outros indicadores :");
			jLabel_p4.setFont(fmeFrame.letra);
			jLabel_just = new JLabel();
			jLabel_just.setBounds(new Rectangle(15, 296, 277, 17));
			jLabel_just.setFont(fmeFrame.letra);
			jLabel_just.setText("Justifique se a resposta for sim");
			jLabel_p1 = new JLabel();
			jLabel_p1.setText("O projecto prevê a introdução de novos produtos");
			jLabel_p1.setFont(fmeFrame.letra);
			jLabel_p1.setBounds(new Rectangle(30, 90, 250, 17));
			jLabel_p2 = new JLabel();
			jLabel_p2.setText("O projecto prevê a introdução de  novos processos");
			jLabel_p2.setFont(fmeFrame.letra);
			jLabel_p2.setBounds(new Rectangle(30, 120, 266, 17));
			jLabel_p3 = new JLabel();
			jLabel_p3.setText("O projecto prevê a introdução de novas tecnologias");
			jLabel_p3.setFont(fmeFrame.letra);
			jLabel_p3.setBounds(new Rectangle(30, 150, 275, 17));
			jLabel_Design = new JLabel();
			jLabel_Design.setBounds(new Rectangle(12, 10, 613, 18));
			jLabel_Design.setFont(fmeFrame.letra_titulo);
			jLabel_Subdesign = new JLabel();
			jLabel_Subdesign.setBounds(new Rectangle(24, 33, 600, 18));
			jLabel_Subdesign.setFont(fmeFrame.letra);
			jPanel_Txt = new JPanel();
			jPanel_Txt.setLayout(null);
			// Position is relative to jContentPane: it starts just below the title, which ends at
			// y 40.
			jPanel_Txt.setBounds(new Rectangle(15, 50, 640, 801));
			jPanel_Txt.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Txt.setName("evolucao_texto");
			jPanel_Txt.add(jLabel_Design, null);
			jPanel_Txt.add(jLabel_Subdesign, null);
			jPanel_Txt.add(getJScrollPane_Txt(), null);
			jPanel_Txt.add(jLabel_p1, null);
			jPanel_Txt.add(jLabel_p2, null);
			jPanel_Txt.add(jLabel_p3, null);
			jPanel_Txt.add(getJCheckBox_p1s(), null);
			jPanel_Txt.add(getJCheckBox_p1n(), null);
			jPanel_Txt.add(getJCheckBox_p2s(), null);
			jPanel_Txt.add(getJCheckBox_p2n(), null);
			jPanel_Txt.add(getJCheckBox_p3s(), null);
			jPanel_Txt.add(getJCheckBox_p3n(), null);
			jPanel_Txt.add(jLabel_just, null);
			jPanel_Txt.add(jLabel_p4, null);
			jPanel_Txt.add(getJCheckBox_p4s(), null);
			jPanel_Txt.add(getJCheckBox_p4n(), null);
			jPanel_Txt.add(jLabel_p41, null);
			jPanel_Txt.add(jLabel_p42, null);
			jPanel_Txt.add(getJCheckBox_p5s(), null);
			jPanel_Txt.add(getJCheckBox_p5n(), null);
			// The groups must be built after the getters above have created the visible boxes; if
			// built earlier, those fields would still be null and the groups would miss them.
			getJButtonGroup_p1();
			getJButtonGroup_p2();
			getJButtonGroup_p3();
			getJButtonGroup_p4();
			getJButtonGroup_p5();
		}
		return jPanel_Txt;
	}

	/**
	 * This method initializes jButtonGroup_p1
	 * 
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_p1() {
		// Reads the box fields directly instead of calling their getters, so it depends on the
		// call order in getjPanel_Txt.
		if (jButtonGroup_p1 == null) {
			jButtonGroup_p1 = new ButtonGroup();
			jButtonGroup_p1.add(jCheckBox_p1s);
			jButtonGroup_p1.add(jCheckBox_p1n);
			jButtonGroup_p1.add(jCheckBox_p1d);
		}
		return jButtonGroup_p1;
	}

	/**
	 * This method initializes jButtonGroup_p2
	 * 
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_p2() {
		if (jButtonGroup_p2 == null) {
			jButtonGroup_p2 = new ButtonGroup();
			jButtonGroup_p2.add(jCheckBox_p2s);
			jButtonGroup_p2.add(jCheckBox_p2n);
			jButtonGroup_p2.add(jCheckBox_p2d);
		}
		return jButtonGroup_p2;
	}

	/**
	 * This method initializes jButtonGroup_p3
	 * 
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_p3() {
		if (jButtonGroup_p3 == null) {
			jButtonGroup_p3 = new ButtonGroup();
			jButtonGroup_p3.add(jCheckBox_p3s);
			jButtonGroup_p3.add(jCheckBox_p3n);
			jButtonGroup_p3.add(jCheckBox_p3d);
		}
		return jButtonGroup_p3;
	}

	/**
	 * This method initializes jButtonGroup_p4
	 * 
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_p4() {
		if (jButtonGroup_p4 == null) {
			jButtonGroup_p4 = new ButtonGroup();
			jButtonGroup_p4.add(jCheckBox_p4s);
			jButtonGroup_p4.add(jCheckBox_p4n);
			jButtonGroup_p4.add(jCheckBox_p4d);
		}
		return jButtonGroup_p4;
	}

	/**
	 * This method initializes jButtonGroup_p5
	 * 
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_p5() {
		if (jButtonGroup_p5 == null) {
			jButtonGroup_p5 = new ButtonGroup();
			jButtonGroup_p5.add(jCheckBox_p5s);
			jButtonGroup_p5.add(jCheckBox_p5n);
			jButtonGroup_p5.add(jCheckBox_p5d);
		}
		return jButtonGroup_p5;
	}

	/**
	 * This method initializes jScrollPane_Txt
	 * 
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane_Txt() {
		if (jScrollPane_Txt == null) {
			jScrollPane_Txt = new JScrollPane();
			// The pane spans y 319 to 789 inside the 801-high panel, below the "Justifique" label
			// at y 296.
			jScrollPane_Txt.setBounds(new Rectangle(14, 319, 610, 470));
			// Under the null layout of jPanel_Txt this preferred size does not affect placement;
			// the bounds above decide it.
			jScrollPane_Txt.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Txt.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Txt.setBorder(BorderFactory.createLineBorder(Color.black));
			jScrollPane_Txt.setViewportView(getJTextArea_Txt());
		}
		return jScrollPane_Txt;
	}

	/**
	 * This method initializes jTextArea_Txt
	 * 
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextArea_Txt() {
		if (jTextArea_Txt == null) {
			jTextArea_Txt = new JTextArea();
			jTextArea_Txt.setFont(fmeFrame.letra);
			// Word wrapping keeps lines within the viewport width, so only the vertical scroll bar
			// can appear.
			jTextArea_Txt.setLineWrap(true);
			jTextArea_Txt.setWrapStyleWord(true);
			jTextArea_Txt.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Txt;
	}

	/**
	 * Sets up a new print handler for the page currently selected in fmeFrame.Paginas and prints
	 * it; header and page number come from _lib lookups on that page's caption.
	 */
	public void print_page() {
		String Pagina_Sel = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales to 5% wider than the text panel, for example 1.05 × 640 = 672 units.
		print_handler.scaleToWidth((int) (1.05 * getjPanel_Txt().getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(Pagina_Sel);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(Pagina_Sel);
		// Reads the "nome" field of the promoter record, so the footer shows whatever name is
		// stored there when printing starts.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

		// All handler fields are set before this call so that they take effect for this print run.
		print_handler.print_page();
	}

	/**
	 * Relies on the handler created by print_page; the page index and format come from the print
	 * system.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		// Clearing the page empties its answers and its text, not the other pages' texts in DescInd.
		for (String campo : new String[] { "p1", "p2", "p3", "p4", "p5", "txt_proj_introducao" })
			CBData.DescInd.getByName(campo).clear();
	}

	/**
	 * Wraps the result of CBData.DescInd.validar2 in a group captioned with the "Texto1B_2" page
	 * title.
	 */
	public CHValid_Grp validar_pg() {

		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Texto1B_2"));

		grp.add_grp(CBData.DescInd.validar2(null));

		return grp;
	}

	/**
	 * This method initializes jCheckBox_p1s
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox_p1s() {
		// Each visible box follows the same pattern: lazy creation, absolute bounds, the shared
		// font, and text shown to the left of the box.
		if (jCheckBox_p1s == null) {
			jCheckBox_p1s = new JCheckBox();
			jCheckBox_p1s.setBounds(new Rectangle(410, 90, 49, 18));
			jCheckBox_p1s.setFont(fmeFrame.letra);
			// Together with right-to-left orientation, this puts the "Sim" text before the box.
			jCheckBox_p1s.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_p1s.setText("Sim");
			jCheckBox_p1s.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
		}
		return jCheckBox_p1s;
	}

	/**
	 * This method initializes jCheckBox_p1n
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox_p1n() {
		if (jCheckBox_p1n == null) {
			jCheckBox_p1n = new JCheckBox();
			jCheckBox_p1n.setFont(fmeFrame.letra);
			jCheckBox_p1n.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_p1n.setText("Não");
			jCheckBox_p1n.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
			// Bounds are set last here but before the box is added, so the result matches the
			// boxes that set them first.
			jCheckBox_p1n.setBounds(new Rectangle(488, 90, 49, 18));
		}
		return jCheckBox_p1n;
	}

	/**
	 * This method initializes jCheckBox_p2s
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox_p2s() {
		if (jCheckBox_p2s == null) {
			jCheckBox_p2s = new JCheckBox();
			jCheckBox_p2s.setBounds(new Rectangle(410, 120, 49, 18));
			jCheckBox_p2s.setFont(fmeFrame.letra);
			jCheckBox_p2s.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_p2s.setText("Sim");
			jCheckBox_p2s.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
		}
		return jCheckBox_p2s;
	}

	/**
	 * This method initializes jCheckBox_p2n
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox_p2n() {
		if (jCheckBox_p2n == null) {
			jCheckBox_p2n = new JCheckBox();
			jCheckBox_p2n.setFont(fmeFrame.letra);
			jCheckBox_p2n.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_p2n.setText("Não");
			jCheckBox_p2n.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
			jCheckBox_p2n.setBounds(new Rectangle(488, 120, 49, 18));
		}
		return jCheckBox_p2n;
	}

	/**
	 * This method initializes jCheckBox_p3s
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox_p3s() {
		if (jCheckBox_p3s == null) {
			jCheckBox_p3s = new JCheckBox();
			jCheckBox_p3s.setBounds(new Rectangle(410, 150, 49, 18));
			jCheckBox_p3s.setFont(fmeFrame.letra);
			jCheckBox_p3s.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_p3s.setText("Sim");
			jCheckBox_p3s.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
		}
		return jCheckBox_p3s;
	}

	/**
	 * This method initializes jCheckBox_p3n
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox_p3n() {
		if (jCheckBox_p3n == null) {
			jCheckBox_p3n = new JCheckBox();
			jCheckBox_p3n.setFont(fmeFrame.letra);
			jCheckBox_p3n.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_p3n.setText("Não");
			jCheckBox_p3n.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
			jCheckBox_p3n.setBounds(new Rectangle(488, 150, 49, 18));
		}
		return jCheckBox_p3n;
	}

	/**
	 * This method initializes jCheckBox_p4s
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_p4s() {
		// Public like the p4n, p5s and p5n getters, unlike the p1 to p3 getters; each still
		// returns the single instance cached in its field.
		if (jCheckBox_p4s == null) {
			jCheckBox_p4s = new JCheckBox();
			jCheckBox_p4s.setBounds(new Rectangle(410, 221, 49, 18));
			jCheckBox_p4s.setFont(fmeFrame.letra);
			jCheckBox_p4s.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_p4s.setText("Sim");
			jCheckBox_p4s.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
		}
		return jCheckBox_p4s;
	}

	/**
	 * This method initializes jCheckBox_p4n
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_p4n() {
		if (jCheckBox_p4n == null) {
			jCheckBox_p4n = new JCheckBox();
			jCheckBox_p4n.setBounds(new Rectangle(488, 222, 49, 18));
			jCheckBox_p4n.setFont(fmeFrame.letra);
			jCheckBox_p4n.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_p4n.setText("Não");
			jCheckBox_p4n.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
		}
		return jCheckBox_p4n;
	}

	/**
	 * This method initializes jCheckBox_p5s
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_p5s() {
		if (jCheckBox_p5s == null) {
			jCheckBox_p5s = new JCheckBox();
			// The "Sim" boxes all use x 410 and the "Não" boxes x 488, giving two aligned answer
			// columns.
			jCheckBox_p5s.setBounds(new Rectangle(410, 265, 49, 18));
			jCheckBox_p5s.setFont(fmeFrame.letra);
			jCheckBox_p5s.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_p5s.setText("Sim");
			jCheckBox_p5s.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
		}
		return jCheckBox_p5s;
	}

	/**
	 * This method initializes jCheckBox_p5n
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_p5n() {
		if (jCheckBox_p5n == null) {
			jCheckBox_p5n = new JCheckBox();
			jCheckBox_p5n.setBounds(new Rectangle(488, 265, 49, 18));
			jCheckBox_p5n.setFont(fmeFrame.letra);
			jCheckBox_p5n.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_p5n.setText("Não");
			jCheckBox_p5n.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
		}
		return jCheckBox_p5n;
	}

}
