/*
 * Builds a Swing page showing a financing table with row-editing buttons, above a panel of three
 * read-only totals, and connects it to the shared CBData.FinancInd data. The getters create each
 * component once, starting from getJContentPane in initialize, and the scroll pane is sized before
 * the table that reads its width. Each button click passes through a small inner adapter to a
 * handler that calls the matching row operation on CBData.FinancInd. setComponentSize restacks the
 * panels for a given row count and updates the height that getPreferredSize reports. Printing
 * needs print_page before print, because print only forwards to the handler that print_page
 * stores.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class Frame_Financ extends DefaultFrame implements Pagina_Base{

	private static final long serialVersionUID = 1L;

	public boolean showIVA = true;

	private JPanel jContentPane = null;

	private JPanel jPanel_Financ = null;
	private JLabel jLabel_Financ = null;
	private JScrollPane jScrollPane_Financ = null;
	private JTable_Tip jTable_Financ = null;

	private JButton jButton_FinancInterCopy = null;
	private JButton jButton_FinancInterUp = null;
	private JButton jButton_FinancInterAdd = null;
	private JButton jButton_FinancInterIns = null;
	private JButton jButton_FinancInterDel = null;
	


    /**
     * Height reported by getPreferredSize; it starts at 500 and setComponentSize replaces it,
     * while the width stays 670.
     */
    private int my_height = 500;
	private int my_width = 670;
	private JPanel jPanelTotal = null;
	private JTextField jTextFieldTotalInv = null;
	private JTextField jTextFieldTotalApoio = null;
	private JTextField jTextFieldTotalAutoFinanc = null;
	private JLabel jLabelTotalInv = null;
	public JLabel jLabelTotalApoio = null;
	private JLabel jLabelTotalAutoFinanc = null;

    /**
     * This is the default constructor
     */
    public Frame_Financ()
    {
            super();
            initialize();
    }

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#getPreferredSize()
	 */
	@Override
	public Dimension getPreferredSize()
	{
		return new Dimension(my_width, my_height);
	}

    private void initialize()
    {
        // The frame itself is sized to 670 by 800, but the size it asks for comes from
        // getPreferredSize.
        this.setSize(670, 800);
        
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(0);
        this.setMaximumSize(new Dimension(2147483647, 2147483647));

        // Runs after getJContentPane, which creates jLabel_PAG, so the inherited titulo can take
        // the heading text.
        titulo = jLabel_PAG.getText();
    }

    /**
     * Stacks the financing panel and the totals panel for a table of linhas rows, at 18 pixels per
     * row, and stores the total height for getPreferredSize. For linhas = 10: the scroll pane gets
     * height 52 + 180 = 232 and the financing panel 269, ending at 319 since its top is at 50. The
     * totals panel then goes to y = 329, and my_height becomes 329 + 310 + 30 = 669.
     */
    public void setComponentSize(int linhas, int notas)
    {
        int y = 52 + 18 * linhas;
        
        if (notas < 1)
            notas = 1;

        // Only the height follows the row count; the scroll pane keeps its offsets inside the
        // financing panel.
        jScrollPane_Financ.setBounds(new Rectangle(14, 36, 610, y ));
        y += 37;
        // The panel is 37 pixels taller than the scroll pane, which sits 36 pixels down, under the
        // heading and the buttons.
        jPanel_Financ.setBounds(new Rectangle(15, 50, 640, y ));
        
        y += 60;
        
        // The totals panel keeps a fixed height and moves down with the bottom of the financing
        // panel.
        jPanelTotal.setBounds(new Rectangle(15, y, 640, 75));
        
        y += 310;
        
        my_height = y + 30;
    }
    
    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane()
    {
            // On the first call, builds the heading and both panels at absolute positions, since
            // the layout is null; later calls return the same pane.
            if(jContentPane == null)
            {
                    jLabel_PAG = new JLabel();
                    jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
                    jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
                    jLabel_PAG.setFont(fmeFrame.letra_titulo);
                    jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
                jContentPane = new JPanel();
                jContentPane.setLayout(null);
                jContentPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
                jContentPane.setSize(new Dimension(655,498));
                jContentPane.add(jLabel_PAG, null);
                jContentPane.add(getJPanel_Financ(), null);
                jContentPane.add(getJPanelTotal(), null);
            }
            return jContentPane;
    }

    /**
     * This method initializes jPanel_Financ
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel_Financ()
    {
        if (jPanel_Financ == null)
        {
            jLabel_Financ = new JLabel();
            jLabel_Financ.setBounds(new Rectangle(12, 10, 272, 18));
            jLabel_Financ.setText("Estrutura de Financiamento");
            jLabel_Financ.setFont(fmeFrame.letra_titulo);
            // The five row buttons sit in a line from x = 437 to 597 in steps of 40, each 30 wide,
            // so 10 pixels separate them and the last ends at 627, inside the 640-wide panel.
            jButton_FinancInterCopy = new JButton(fmeFrame.copiarLinha);
            jButton_FinancInterCopy.setBorder(BorderFactory.createEtchedBorder());
            // A MouseListener is used, so the handler runs when the mouse is pressed and released
            // on the button; activating the button from the keyboard does not reach it.
            jButton_FinancInterCopy.addMouseListener(new Frame_Financ_jButton_FinancCopy_mouseAdapter(this));
            jButton_FinancInterCopy.setToolTipText("Copiar Linha");
            jButton_FinancInterCopy.setBounds(new Rectangle(437, 11, 30, 22));
            jButton_FinancInterUp = new JButton(fmeFrame.subirLinha);
            jButton_FinancInterUp.setBorder(BorderFactory.createEtchedBorder());
            jButton_FinancInterUp.addMouseListener(new Frame_Financ_jButton_FinancUp_mouseAdapter(this));
            jButton_FinancInterUp.setToolTipText("Trocar Linhas");
            jButton_FinancInterUp.setBounds(new Rectangle(477, 11, 30, 22));
            jButton_FinancInterAdd = new JButton(fmeFrame.novaLinha);
            jButton_FinancInterAdd.setBorder(BorderFactory.createEtchedBorder());
            jButton_FinancInterAdd.addMouseListener(new Frame_Financ_jButton_FinancAdd_mouseAdapter(this));
            jButton_FinancInterAdd.setToolTipText("Nova Linha");
            jButton_FinancInterAdd.setBounds(new Rectangle(517, 11, 30, 22));
            jButton_FinancInterIns = new JButton(fmeFrame.inserirLinha);
            jButton_FinancInterIns.setBorder(BorderFactory.createEtchedBorder());
            jButton_FinancInterIns.addMouseListener(new Frame_Financ_jButton_FinancIns_mouseAdapter(this));
            jButton_FinancInterIns.setToolTipText("Inserir Linha");
            jButton_FinancInterIns.setBounds(new Rectangle(557, 11, 30, 22));
            jButton_FinancInterDel = new JButton(fmeFrame.apagarLinha);
            jButton_FinancInterDel.setBorder(BorderFactory.createEtchedBorder());
            jButton_FinancInterDel.addMouseListener(new Frame_Financ_jButton_FinancDel_mouseAdapter(this));
            jButton_FinancInterDel.setToolTipText("Apagar Linha");
            jButton_FinancInterDel.setBounds(new Rectangle(597, 11, 30, 22));
            jPanel_Financ = new JPanel();
            jPanel_Financ.setLayout(null);
            // Initial bounds, until setComponentSize resizes the panel for the actual row count.
            jPanel_Financ.setBounds(new Rectangle(15, 50, 640, 343));
            jPanel_Financ.setBorder(BorderFactory.createEtchedBorder());
            jPanel_Financ.add(jButton_FinancInterCopy, null);
            jPanel_Financ.add(jButton_FinancInterUp, null);
            jPanel_Financ.add(jButton_FinancInterAdd, null);
            jPanel_Financ.add(jButton_FinancInterIns, null);
            jPanel_Financ.add(jButton_FinancInterDel, null);
            jPanel_Financ.add(jLabel_Financ, null);
            // Adding the scroll pane also creates the table inside it.
            jPanel_Financ.add(getJScrollPane_Financ(), null);
        }
        return jPanel_Financ;
    }

    public JScrollPane getJScrollPane_Financ() {

    	if (jScrollPane_Financ == null) {
    		jScrollPane_Financ = new JScrollPane();
    		// Set before setViewportView builds the table, because getJTable_Financ passes this
    		// 610 width to JTable_Tip.
    		jScrollPane_Financ.setBounds(new Rectangle(14, 36, 610, 286));
    		jScrollPane_Financ.setViewportView(getJTable_Financ());
    		jScrollPane_Financ.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    		jScrollPane_Financ.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    		jScrollPane_Financ.setBorder(BorderFactory.createEtchedBorder());
    	}

    	return jScrollPane_Financ;

	}

    /**
     * Creates the table on first use from the scroll pane's current width, so the scroll pane must
     * already exist; getJScrollPane_Financ ensures this by building the table itself, after
     * setting its bounds.
     */
    public JTable_Tip getJTable_Financ()
    {
        if (jTable_Financ == null)
        {
        	int w = jScrollPane_Financ.getWidth();

        	jTable_Financ = new JTable_Tip(60, w);
            // The 18-pixel rows match the 18 pixels per row that setComponentSize allows for the
            // scroll pane, so a change to one needs the same change to the other.
            jTable_Financ.setRowHeight(18);
            jTable_Financ.setFont(fmeFrame.letra);
            // With auto-resize off, the columns keep their own widths, so the table can be wider
            // than the viewport and scroll sideways; print_page measures that extra width.
            jTable_Financ.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            jTable_Financ.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
        return jTable_Financ;
    }

    /**
     * The five handlers below each map to one row operation on CBData.FinancInd and ignore the
     * event itself.
     */
    void jButton_FinancCopy_mouseClicked(MouseEvent e)
    {
        CBData.FinancInd.on_copy_row();
    }

    void jButton_FinancUp_mouseClicked(MouseEvent e)
    {
        CBData.FinancInd.on_up_row();
    }

    void jButton_FinancAdd_mouseClicked(MouseEvent e)
    {

        CBData.FinancInd.on_add_row();
    }

    void jButton_FinancDel_mouseClicked(MouseEvent e)
    {
        CBData.FinancInd.on_del_row();
    }

    void jButton_FinancIns_mouseClicked(MouseEvent e)
    {
        CBData.FinancInd.on_ins_row();
    }


    /**
     * Holds the frame and forwards each click to it; the four adapters after it repeat this
     * pattern for the swap, add, delete and insert buttons.
     */
    class Frame_Financ_jButton_FinancCopy_mouseAdapter extends java.awt.event.MouseAdapter
    {
        Frame_Financ adaptee;

        Frame_Financ_jButton_FinancCopy_mouseAdapter(Frame_Financ adaptee)
        {
            this.adaptee = adaptee;
        }
        public void mouseClicked(MouseEvent e)
        {
            adaptee.jButton_FinancCopy_mouseClicked(e);
        }
    }

    /**
     * Routes clicks on the swap button to jButton_FinancUp_mouseClicked.
     */
    class Frame_Financ_jButton_FinancUp_mouseAdapter extends java.awt.event.MouseAdapter
    {
        Frame_Financ adaptee;

        Frame_Financ_jButton_FinancUp_mouseAdapter(Frame_Financ adaptee)
        {
            this.adaptee = adaptee;
        }
        public void mouseClicked(MouseEvent e)
        {
            adaptee.jButton_FinancUp_mouseClicked(e);
        }
    }

    class Frame_Financ_jButton_FinancAdd_mouseAdapter extends java.awt.event.MouseAdapter
    {
        Frame_Financ adaptee;

        Frame_Financ_jButton_FinancAdd_mouseAdapter(Frame_Financ adaptee)
        {
            this.adaptee = adaptee;
        }
        public void mouseClicked(MouseEvent e)
        {
            adaptee.jButton_FinancAdd_mouseClicked(e);
        }
    }

    /**
     * Routes clicks on the delete button to jButton_FinancDel_mouseClicked.
     */
    class Frame_Financ_jButton_FinancDel_mouseAdapter extends java.awt.event.MouseAdapter
    {
        Frame_Financ adaptee;

        Frame_Financ_jButton_FinancDel_mouseAdapter(Frame_Financ adaptee)
        {
            this.adaptee = adaptee;
        }
        public void mouseClicked(MouseEvent e)
        {
            adaptee.jButton_FinancDel_mouseClicked(e);
        }
    }

    class Frame_Financ_jButton_FinancIns_mouseAdapter extends java.awt.event.MouseAdapter
    {
        Frame_Financ adaptee;

        Frame_Financ_jButton_FinancIns_mouseAdapter(Frame_Financ adaptee)
        {
            this.adaptee = adaptee;
        }
        public void mouseClicked(MouseEvent e)
        {
            adaptee.jButton_FinancIns_mouseClicked(e);
        }
    }


    /**
     * Creates and starts a CHPrint for this page, then fits the printout to the financing panel's
     * width plus the amount by which the table overflows its scroll pane, with 5% extra. For a
     * 700-wide table in the 610-wide scroll pane, dx_expand is 90, w is 640 + 90 = 730, and
     * scaleToWidth receives (int) 766.5 = 766.
     */
    public void print_page()
    {
        // The current page caption supplies both the printed header and the page-number footer,
        // through _lib.
        String caption = fmeFrame.Paginas.getCaption();

        print_handler = new CHPrint(this);
        print_handler.start();

        print_handler.dx_expand = jTable_Financ.getWidth() - jScrollPane_Financ.getWidth();

        int w = jPanel_Financ.getWidth() + print_handler.dx_expand;

        print_handler.scaleToWidth((int) (1.05 * w));

        print_handler.margem_x = 10;
        print_handler.margem_y = 50;

        print_handler.header = _lib.get_titulo(caption);
        print_handler.footer_medida = "Formulário PRODER";
        print_handler.footer_pag = _lib.get_pagina(caption);
        // The footer also carries the "nome" value from CBData.Promotor.
        print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

        // Runs last, after the scale, margins, header and footers are set on the handler.
        print_handler.print_page();

    }

    /**
     * Uses the handler that print_page stores, so print_page must run before this is called.
     */
    public int print(Graphics g, PageFormat pf, int pageIndex)
    {
        return print_handler.print(g,pf, pageIndex);
    }


    /**
     * Clears both FinancInd and FinancIndR; validar_pg checks FinancInd only.
     */
    public void clear_page()
    {

        CBData.FinancInd.clear();
        CBData.FinancIndR.clear();

    }

   
    /**
     * Gathers FinancInd's validation result into a group titled with the caption of the page keyed
     * "Financ"; null is passed straight to validar.
     */
    public CHValid_Grp validar_pg()
    {
        CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Financ"));
        grp.add_grp( CBData.FinancInd.validar(null));
        return grp;
    }
	/**
	 * This method initializes jPanelTotal	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelTotal() {
		// The three labels sit at y = 5, 28 and 51, and each lines up with the text field at x =
		// 478 on the same row; the panel starts at y = 406 until setComponentSize moves it.
		if (jPanelTotal == null) {
			jLabelTotalAutoFinanc = new JLabel();
			jLabelTotalAutoFinanc.setBounds(new Rectangle(260, 51, 192, 15));
			jLabelTotalAutoFinanc.setText("Total do Valor do apoio");
			jLabelTotalApoio = new JLabel();
			jLabelTotalApoio.setBounds(new Rectangle(260, 28, 192, 16));
			jLabelTotalApoio.setText("Total do Investimento C/IVA");
			jLabelTotalInv = new JLabel();
			jLabelTotalInv.setBounds(new Rectangle(260, 5, 192, 16));
			jLabelTotalInv.setText("Total do Investimento S/IVA");
			jPanelTotal = new JPanel();
			jPanelTotal.setLayout(null);
			jPanelTotal.setBorder(BorderFactory.createEtchedBorder());
			jPanelTotal.setBounds(new Rectangle(15, 406, 640, 74));
			jPanelTotal.add(getJTextFieldTotalInv(), null);
			jPanelTotal.add(getJTextFieldTotalApoio(), null);
			jPanelTotal.add(getJTextFieldTotalAutoFinanc(), null);
			jPanelTotal.add(jLabelTotalInv, null);
			jPanelTotal.add(jLabelTotalApoio, null);
			jPanelTotal.add(jLabelTotalAutoFinanc, null);
		}
		return jPanelTotal;
	}

	/**
	 * This method initializes jTextFieldTotalInv	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextFieldTotalInv() {
		// Not editable, since the totals are only displayed; the public getter lets code outside
		// the page reach the field.
		if (jTextFieldTotalInv == null) {
			jTextFieldTotalInv = new JTextField();
			jTextFieldTotalInv.setEditable(false);
			jTextFieldTotalInv.setBounds(new Rectangle(478, 5, 135, 16));
		}
		return jTextFieldTotalInv;
	}

	/**
	 * This method initializes jTextFieldTotalApoio	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextFieldTotalApoio() {
		if (jTextFieldTotalApoio == null) {
			jTextFieldTotalApoio = new JTextField();
			jTextFieldTotalApoio.setEditable(false);
			jTextFieldTotalApoio.setBounds(new Rectangle(478, 28, 135, 16));
		}
		return jTextFieldTotalApoio;
	}

	/**
	 * This method initializes jTextFieldTotalAutoFinanc	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextFieldTotalAutoFinanc() {
		if (jTextFieldTotalAutoFinanc == null) {
			jTextFieldTotalAutoFinanc = new JTextField();
			jTextFieldTotalAutoFinanc.setBounds(new Rectangle(478, 51, 135, 16));
			jTextFieldTotalAutoFinanc.setEditable(false);
		}
		return jTextFieldTotalAutoFinanc;
	}

}
