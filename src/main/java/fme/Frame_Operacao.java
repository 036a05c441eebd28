/*
 * Builds a Swing form page for general operation data and lays it out with absolute coordinates: a
 * location panel, an investment-type panel, an investment-and-dates panel, and a history panel
 * holding a table with row buttons. Each component is created by a getter on its first call, and
 * some getters read the bounds of panels built earlier, so getJContentPane fixes the build order.
 * Listeners on the ZIF and PGF-approval checkboxes read values stored in CBData.Operacao and
 * CBData.Promotor, then switch the attach button on or off and lock or unlock the ZIF, decree and
 * PGF reference fields. Clearing, printing and validation go through CBData.Operacao, CBData.QCA
 * and a CHPrint handler, and print() reuses that handler later.
 */
package fme;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * jLabel_PAG, titulo and print_handler are assigned here but not declared in this class, so they
 * come from DefaultFrame or one of its superclasses.
 */
public class Frame_Operacao extends DefaultFrame implements Pagina_Base{

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Local = null;
	private JLabel jLabel_Local = null;
	private JLabel jLabel_Regiao = null;
	private JTextField jTextField_Regiao = null;
	private JLabel jLabel_NutsIII = null;
	private JTextField jTextField_NutsIII = null;
	private JLabel jLabel_PGF_N = null;
	private JTextField jTextField_PGF_N = null;
	private JLabel jLabel_PGF_area = null;
	private JTextField jTextField_PGF_area = null;
	private JLabel jLabel_PGF_ha = null;
	private JLabel jLabel_temZIF = null;
	private JCheckBox jCheckBox_ZIF_Sim = null;
	private JCheckBox jCheckBox_ZIF_Nao = null;
	/**
	 * Created at once, unlike the null-initialised boxes, because getJButtonGroup_Zif adds it to
	 * the group without calling a getter. It is never placed on a panel. A ButtonGroup keeps at
	 * most one member selected, so selecting this hidden box deselects both Sim and Não. It is
	 * public, so code outside the class can reset the pair this way.
	 */
	public JCheckBox jCheckBox_ZIF_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Zif = null;
	private ButtonGroup jButtonGroup_PGF = null;
	private JLabel jLabel_Zif = null;
	private JTextField jTextField_Zif = null;
	private JLabel jLabel_Prof = null;
	private JTextField jTextField_Prof = null;
	private JPanel jPanel_CarGeral = null;
	private JLabel jLabel_CarGeral = null;
	private JLabel jLabel_alineaA = null;
	private JLabel jLabel_nParcelas = null;
	private JTextField jTextField_alineaA_Parcelas1 = null;
	private JTextField jTextField_alineaA_area1 = null;
	private JLabel jLabel_area = null;
	private JLabel jLabel_alineaA_text1 = null;
	private JLabel jLabel_alineaA_text2 = null;
	private JLabel jLabel_alineaA_text3 = null;
	private JTextField jTextField_alineaA_Parcelas2 = null;
	private JTextField jTextField_alineaA_Parcelas3 = null;
	private JTextField jTextField_alineaA_area2 = null;
	private JTextField jTextField_alineaA_area3 = null;
	private JLabel jLabel_alineaB = null;
	private JTextField jTextField_alineaB_Parcelas = null;
	private JTextField jTextField_alineaB_area = null;
	private JLabel jLabel_alineaC = null;
	private JLabel jLabel_alineaC_text1 = null;
	private JLabel jLabel_alineaC_text2 = null;
	private JLabel jLabel_alineaC_text3 = null;
	public JCheckBox jCheckBox_alineaC_combo1_Sim = null;
	public JCheckBox jCheckBox_alineaC_combo1_Nao = null;
	/**
	 * Each of the three alínea c _Clear boxes works like jCheckBox_ZIF_Clear: it is hidden and
	 * created at once, and selecting it empties its own Sim/Não group.
	 */
	public JCheckBox jCheckBox_alineaC_combo1_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_alineaC_combo1 = null;
	public JCheckBox jCheckBox_alineaC_combo2_Sim = null;
	public JCheckBox jCheckBox_alineaC_combo2_Nao = null;
	public JCheckBox jCheckBox_alineaC_combo2_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_alineaC_combo2 = null;
	public JCheckBox jCheckBox_alineaC_combo3_Sim = null;
	public JCheckBox jCheckBox_alineaC_combo3_Nao = null;
	public JCheckBox jCheckBox_alineaC_combo3_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_alineaC_combo3 = null;
	private JPanel jPanel_Hist = null;
	private JLabel jLabel_Hist = null;
	private JLabel jLabel_apoioQCA = null;
	private JCheckBox jCheckBox_apoioQCA_Sim = null;
	private JCheckBox jCheckBox_apoioQCA_Nao = null;
	/**
	 * Hidden reset member of the apoioQCA group, created at once for the same reason as the other
	 * _Clear boxes.
	 */
	public JCheckBox jCheckBox_apoioQCA_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_apoioQCA = null;
	private JScrollPane jScrollPane_programas = null;
	/**
	 * Built by getJTable_programas. That getter reads jScrollPane_programas.getWidth(), so it may
	 * only run after the scroll pane field has been assigned and sized.
	 */
	private JTable_Tip jTable_programas = null;
	private JButton jButton_QCACopy = null;
	private JButton jButton_QCAUp = null;
	private JButton jButton_QCAAdd = null;
	private JButton jButton_QCAIns = null;
	private JButton jButton_QCADel = null;
	private JPanel jPanel_Inv = null;
	private JLabel jLabel_Inv = null;
	private JLabel jLabel_invTotal = null;
	private JTextField jTextField_invTotal = null;
	private JLabel jLabel_initInv = null;
	private JLabel jLabel_endInv = null;
	private JTextField jTextField_initInv = null;
	private JTextField jTextField_endInv = null;
	private JLabel jLabeldecreto = null;
	private JTextField jTextField_Decreto = null;
	/**
	 * The ZIF and PGF-approval listeners and clear_page enable and disable this field. The
	 * listeners use the field directly, so getJButtonZIF must have created the button before any
	 * of those checkboxes is clicked.
	 */
	private DocButton jButtonZIF = null;
	private JLabel jLabelZifAprov = null;
	private JLabel jLabel_exploracao = null;
	private JTextField jTextField_PGF_exploracao = null;
	private JLabel jLabel_temAprov = null;
	private JCheckBox jCheckBox_PGFAprov_Sim = null;
	private JCheckBox jCheckBox_PGFAprov_Nao = null;
	/**
	 * Hidden reset member of jButtonGroup_PGF. Selecting it deselects both approval answers.
	 */
	public JCheckBox jCheckBox_PGFAprov_Clear = new JCheckBox();
	private JLabel jLabel_temApresentado = null;
	private JCheckBox jCheckBox_PGFApresentado = null;
	public JCheckBox jCheckBox_PGFApresentado_Clear = new JCheckBox();

	/**
	 * This is the default constructor
	 */
	public Frame_Operacao() {
		super();
		// initialize reads jLabel_PAG, which only exists after getJContentPane has run inside it.
		initialize();
	}
		
	@Override
	public Dimension getPreferredSize(){
		// Stacks the location panel's bottom edge, the investment-type panel and the investment
		// panel, with a 10 px gap after each. With the fixed bounds this gives 50 + 270 + 10 + 304
		// + 10 + 96 + 10 = 750 px high and 670 px wide. Each panel getter builds its panel if it
		// does not exist yet.
		return new Dimension(670,(getJPanel_Local().getBounds().y+getJPanel_Local().getHeight())+10+(getJPanel_CarGeral().getHeight())+10+
				(getJPanel_Inv().getHeight())+10);
		
	}
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(new Dimension(670,1020));
		// getJContentPane builds every panel and the heading label. It must come before titulo is
		// read below, because jLabel_PAG is created inside it.
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With a null layout, only the setBounds calls in the getters position the children, so
		// moving a field means editing its Rectangle values.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
		// Keeps the heading text as getJContentPane set it, including the leading spaces.
		this.titulo = jLabel_PAG.getText(); // registar texto  do titulo
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// The first call creates the heading and the panels; later calls return the same pane. The
		// panel getters must run in this order, Local then CarGeral then Inv, because each of the
		// last two computes its y from the panel built before it.
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			// The heading spans x 15 to 655, the same 640 px width as the panels below it.
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setText("   DADOS GERAIS DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.setSize(new Dimension(655, 1017));
			
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Local());
			jContentPane.add(getJPanel_CarGeral());
			// Builds the history panel together with its scroll pane, its table and the five row
			// buttons, so those components exist once this pane has been built.
			getJPanel_Hist();
			jContentPane.add(getJPanel_Inv());
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Local
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Local() {
		// Creates the labels first, then the panel at (15, 50) sized 640 × 270, then adds the
		// components. Child coordinates are relative to this panel, not to the page.
		if (jPanel_Local == null) {
			jLabel_temApresentado = new JLabel();
			jLabel_temApresentado.setBounds(new Rectangle(29, 224, 348, 16));
			jLabel_temApresentado.setText("PGF foi apresentado na Autoridade Florestal Nacional para aprovação");
			jLabel_temApresentado.setFont(fmeFrame.letra);
			jLabel_temAprov = new JLabel();
			jLabel_temAprov.setBounds(new Rectangle(29, 200, 273, 18));
			jLabel_temAprov.setText("Tem PGF aprovado pela Autoridade Florestal Nacional?");
			jLabel_temAprov.setFont(fmeFrame.letra);
			jLabel_exploracao = new JLabel();
			jLabel_exploracao.setBounds(new Rectangle(29, 44, 103, 18));
			jLabel_exploracao.setText("Nome da exploração");
			jLabel_exploracao.setFont(fmeFrame.letra);
			jLabelZifAprov = new JLabel();
			jLabelZifAprov.setBounds(new Rectangle(125, 271, 427, 18));
			jLabelZifAprov.setText("PGF – Projecto apresentado por entidade gestora de ZIF sem PGF aprovado ");
			jLabeldecreto = new JLabel();
			jLabeldecreto.setBounds(new Rectangle(280, 146, 109, 18));
			jLabeldecreto.setText("Decreto regulamentar");
			jLabeldecreto.setFont(fmeFrame.letra);
			jLabel_Prof = new JLabel();
			jLabel_Prof.setBounds(new Rectangle(29, 171, 40, 18));
			jLabel_Prof.setText("PROF");
			jLabel_Prof.setFont(fmeFrame.letra);
			jLabel_Zif = new JLabel();
			jLabel_Zif.setBounds(new Rectangle(29, 146, 40, 18));
			jLabel_Zif.setText("ZIF");
			jLabel_Zif.setFont(fmeFrame.letra);
			jLabel_temZIF = new JLabel();
			jLabel_temZIF.setBounds(new Rectangle(29, 121, 210, 18));
			jLabel_temZIF.setText("O projecto situa-se no âmbito de uma ZIF ?");
			jLabel_temZIF.setFont(fmeFrame.letra);
			jLabel_PGF_ha = new JLabel();
			jLabel_PGF_ha.setBounds(new Rectangle(265, 96, 15, 18));
			jLabel_PGF_ha.setText("ha");
			jLabel_PGF_ha.setFont(fmeFrame.letra);
			jLabel_PGF_area = new JLabel();
			jLabel_PGF_area.setBounds(new Rectangle(154, 96, 28, 18));
			jLabel_PGF_area.setText("Área");
			jLabel_PGF_area.setFont(fmeFrame.letra);
			jLabel_PGF_N = new JLabel();
			jLabel_PGF_N.setBounds(new Rectangle(29, 96, 49, 18));
			jLabel_PGF_N.setText("PGF Ref.");
			jLabel_PGF_N.setFont(fmeFrame.letra);
			jLabel_Regiao = new JLabel();
			jLabel_Regiao.setBounds(new Rectangle(29, 71, 40, 18));
			jLabel_Regiao.setText("NUT II");
			jLabel_Regiao.setFont(fmeFrame.letra);
			jLabel_NutsIII = new JLabel();
			jLabel_NutsIII.setBounds(new Rectangle(265, 71, 40, 18));
			jLabel_NutsIII.setText("Nuts III");
			jLabel_NutsIII.setFont(fmeFrame.letra);
			jLabel_Local = new JLabel();
			jLabel_Local.setBounds(new Rectangle(12, 10, 80, 18));
			jLabel_Local.setText("Localização");
			jLabel_Local.setFont(fmeFrame.letra_titulo);
			jPanel_Local = new JPanel();
			jPanel_Local.setLayout(null);
			// These bounds are the reference point for the panels below: getJPanel_CarGeral reads
			// this panel's y plus its height.
			jPanel_Local.setBounds(new Rectangle(15, 50, 640, 270));
			jPanel_Local.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Local.add(jLabel_Local, null);
			jPanel_Local.add(jLabel_Regiao, null);
			jPanel_Local.add(getJTextField_Regiao(), null);
			jPanel_Local.add(jLabel_NutsIII, null);
			jPanel_Local.add(getJTextField_NutsIII(), null);
			jPanel_Local.add(jLabel_PGF_N, null);
			jPanel_Local.add(getJTextField_PGF_N(), null);
			jPanel_Local.add(jLabel_PGF_area, null);
			jPanel_Local.add(getJTextField_PGF_area(), null);
			jPanel_Local.add(jLabel_PGF_ha, null);
			jPanel_Local.add(jLabel_temZIF, null);
			jPanel_Local.add(getJCheckBox_ZIF_Sim(), null);
			jPanel_Local.add(getJCheckBox_ZIF_Nao(), null);
			// Runs only after both ZIF checkbox getters have built their boxes, so the group
			// receives the real components and not null fields.
			getJButtonGroup_Zif();
			jPanel_Local.add(jLabel_Zif, null);
			jPanel_Local.add(getJTextField_Zif(), null);
			jPanel_Local.add(jLabel_Prof, null);
			jPanel_Local.add(getJTextField_Prof(), null);
			jPanel_Local.add(jLabeldecreto, null);
			jPanel_Local.add(getJTextField_Decreto(), null);
			jPanel_Local.add(jLabel_exploracao, null);
			jPanel_Local.add(getJTextField_PGF_exploracao(), null);
			jPanel_Local.add(jLabel_temAprov, null);
			jPanel_Local.add(getJCheckBox_PGFAprov_Sim(), null);
			jPanel_Local.add(getJCheckBox_PGFAprov_Nao(), null);
			jPanel_Local.add(jLabel_temApresentado, null);
			jPanel_Local.add(getJCheckBox_PGFApresentado(), null);
			// Groups only the approval Sim/Não pair and its hidden Clear box.
			// jCheckBox_PGFApresentado belongs to no group and can be ticked on its own.
			getJButtonGroup_PGF();
		}
		return jPanel_Local;
	}

	/**
	 * This method initializes jButtonGroup_Zif	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_Zif() {
		if (jButtonGroup_Zif == null) {
			jButtonGroup_Zif = new ButtonGroup();
			jButtonGroup_Zif.add(jCheckBox_ZIF_Sim);
			jButtonGroup_Zif.add(jCheckBox_ZIF_Nao);
			jButtonGroup_Zif.add(jCheckBox_ZIF_Clear);
		}
		return jButtonGroup_Zif;
	}
	
	/**
	 * This method initializes jButtonGroup_PGF	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_PGF() {
		if (jButtonGroup_PGF == null) {
			jButtonGroup_PGF = new ButtonGroup();
			jButtonGroup_PGF.add(jCheckBox_PGFAprov_Sim);
			jButtonGroup_PGF.add(jCheckBox_PGFAprov_Nao);
			jButtonGroup_PGF.add(jCheckBox_PGFAprov_Clear);
		}
		return jButtonGroup_PGF;
	}

	/**
	 * This method initializes jTextField_NutsIII	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_NutsIII() {
		if (jTextField_NutsIII == null) {
			jTextField_NutsIII = new JTextField();
			jTextField_NutsIII.setBounds(new Rectangle(308, 71, 191, 18));
			jTextField_NutsIII.setBorder(BorderFactory.createLineBorder(Color.black));
			// Read-only to the user. Neither this field nor jTextField_Regiao is made editable
			// anywhere in this class.
			jTextField_NutsIII.setEditable(false);
		}
		return jTextField_NutsIII;
	}

	/**
	 * This method initializes jTextField_Regiao	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_Regiao() {
		if (jTextField_Regiao == null) {
			jTextField_Regiao = new JTextField();
			jTextField_Regiao.setBounds(new Rectangle(72, 71, 191, 18));
			jTextField_Regiao.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_Regiao.setEditable(false);
		}
		return jTextField_Regiao;
	}

	/**
	 * This method initializes jTextField_PGF_N	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_PGF_N() {
		if (jTextField_PGF_N == null) {
			jTextField_PGF_N = new JTextField();
			jTextField_PGF_N.setBounds(new Rectangle(72, 96, 78, 18));
			jTextField_PGF_N.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_PGF_N;
	}

	/**
	 * This method initializes jTextField_PGF_area	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_PGF_area() {
		if (jTextField_PGF_area == null) {
			jTextField_PGF_area = new JTextField();
			jTextField_PGF_area.setBounds(new Rectangle(185, 96, 78, 18));
			jTextField_PGF_area.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_PGF_area;
	}

	/**
	 * This method initializes jCheckBox_ZIF_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_ZIF_Sim() {
		if (jCheckBox_ZIF_Sim == null) {
			jCheckBox_ZIF_Sim = new JCheckBox();
			jCheckBox_ZIF_Sim.setText("Sim");
			jCheckBox_ZIF_Sim.setBounds(new Rectangle(282, 121, 43, 18));
			jCheckBox_ZIF_Sim.setFont(fmeFrame.letra);
			// 2 is SwingConstants.LEFT. Combined with RIGHT_TO_LEFT orientation, the caption sits
			// to the left of the box, as it does for the other Sim/Não boxes on this page.
			jCheckBox_ZIF_Sim.setHorizontalTextPosition(2);
			jCheckBox_ZIF_Sim.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			jCheckBox_ZIF_Sim.addActionListener(new ActionListener() { 
		        public void actionPerformed(ActionEvent e) {
		        	// Choosing Sim opens the ZIF name and decree fields for typing; the Não
		        	// listener locks them again.
		        	jTextField_Zif.setEditable(true);
		        	jTextField_Decreto.setEditable(true);
		        	// Decides from stored data, not from the boxes. When temPGF in CBData.Operacao
		        	// is "0" and the promoter's beneficiario is "01", the attach button is enabled
		        	// and the PGF reference field is locked. Any other combination, for example
		        	// temPGF "1", clears the stored botaoAnexo value, disables the button and
		        	// unlocks the reference field.
		        	if (CBData.Operacao.getByName("temPGF").v.equalsIgnoreCase("0") && 
		        		CBData.Promotor.getByName("beneficiario").v.equalsIgnoreCase("01")){
		        		jButtonZIF.setEnabled(true);
		        		jTextField_PGF_N.setEditable(false);
		        	} else {
		        		CBData.Operacao.getByName("botaoAnexo").clear();
		        		jButtonZIF.setEnabled(false);
		        		jTextField_PGF_N.setEditable(true);
		        	}
		        }
		   });
		}
		return jCheckBox_ZIF_Sim;
	}

	/**
	 * This method initializes jCheckBox_ZIF_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_ZIF_Nao() {
		if (jCheckBox_ZIF_Nao == null) {
			jCheckBox_ZIF_Nao = new JCheckBox();
			jCheckBox_ZIF_Nao.setBounds(new Rectangle(343, 121, 49, 18));
			jCheckBox_ZIF_Nao.setFont(fmeFrame.letra);
			jCheckBox_ZIF_Nao.setHorizontalTextPosition(2);
			jCheckBox_ZIF_Nao.setText("Não");
			jCheckBox_ZIF_Nao.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			jCheckBox_ZIF_Nao.addActionListener(new ActionListener() { 
		        public void actionPerformed(ActionEvent e) {
		        	jTextField_Zif.setEditable(false);
		        	jTextField_Decreto.setEditable(false);
		        	// Unlike the Sim listener, this one clears the attachment and disables the
		        	// button only when temPGF is not "0". When temPGF is "0", the button keeps
		        	// whatever state it had.
		        	if (!CBData.Operacao.getByName("temPGF").v.equalsIgnoreCase("0")){
		        		CBData.Operacao.getByName("botaoAnexo").clear();
		        		jButtonZIF.setEnabled(false);
		        	}
		        	// The PGF reference is made editable in every case, even when the attach
		        	// button stays enabled.
		        	jTextField_PGF_N.setEditable(true);
		        }
		   });
		}
		return jCheckBox_ZIF_Nao;
	}

	/**
	 * This method initializes jTextField_Zif	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_Zif() {
		if (jTextField_Zif == null) {
			jTextField_Zif = new JTextField();
			jTextField_Zif.setBounds(new Rectangle(72, 146, 191, 18));
			jTextField_Zif.setBorder(BorderFactory.createLineBorder(Color.black));
			// Starts read-only. In this class only the ZIF Sim listener makes it editable, and the
			// ZIF Não listener locks it again.
			jTextField_Zif.setEditable(false);
		}
		return jTextField_Zif;
	}

	/**
	 * This method initializes jTextField_Prof	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_Prof() {
		if (jTextField_Prof == null) {
			jTextField_Prof = new JTextField();
			jTextField_Prof.setBounds(new Rectangle(72, 171, 191, 18));
			jTextField_Prof.setBorder(BorderFactory.createLineBorder(Color.black));
			// Read-only to the user; no code in this class makes it editable.
			jTextField_Prof.setEditable(false);
		}
		return jTextField_Prof;
	}

	/**
	 * This method initializes jPanel_CarGeral	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_CarGeral() {
		if (jPanel_CarGeral == null) {
			jLabel_alineaC_text3 = new JLabel();
			jLabel_alineaC_text3.setBounds(new Rectangle(31, 266, 344, 28));
			// The html wrapper lets the JLabel break onto a second line at <br>, which is why
			// these labels are 28 px high instead of 18.
			jLabel_alineaC_text3.setText("<html>Aquisição de equipamentos de corte relacionados com a<br> gestão dos povoamentos</html>");
			jLabel_alineaC_text3.setFont(fmeFrame.letra_pequena);
			jLabel_alineaC_text2 = new JLabel();
			jLabel_alineaC_text2.setBounds(new Rectangle(31, 238, 344, 28));
			jLabel_alineaC_text2.setText("<html>Construção e beneficiação de infra-estruturas relacionadas<br> com a gestão dos povoamentos</html>");
			jLabel_alineaC_text2.setFont(fmeFrame.letra_pequena);
			jLabel_alineaC_text1 = new JLabel();
			jLabel_alineaC_text1.setBounds(new Rectangle(31, 210, 344, 28));
			jLabel_alineaC_text1.setText("<html>Aquisição de serviços directamente associados à preparação<br> do processo de certificação da gestão florestal sustentável</html>");
			jLabel_alineaC_text1.setFont(fmeFrame.letra_pequena);
			jLabel_alineaC = new JLabel();
			jLabel_alineaC.setBounds(new Rectangle(31, 188, 344, 18));
			jLabel_alineaC.setText("<html>c) Outras despesas associadas</html>");
			jLabel_alineaC.setFont(fmeFrame.letra);
			jLabel_alineaB = new JLabel();
			jLabel_alineaB.setBounds(new Rectangle(31, 145, 344, 28));
			jLabel_alineaB.setText("<html>b) Instalação de pomares de sementes, progenitores <br>familiares, clones e mistura clonal</html>");
			jLabel_alineaB.setFont(fmeFrame.letra);
			jLabel_alineaA_text3 = new JLabel();
			jLabel_alineaA_text3.setBounds(new Rectangle(50, 116, 325, 18));
			jLabel_alineaA_text3.setText("Melhoria de povoamentos florestais");
			jLabel_alineaA_text3.setFont(fmeFrame.letra_pequena);
			jLabel_alineaA_text2 = new JLabel();
			jLabel_alineaA_text2.setBounds(new Rectangle(50, 90, 325, 26));
			jLabel_alineaA_text2.setText("<html>Beneficiação de Material de Base inscrito ou a inscrever no </br>Catálogo Nacional de Materiais de Base</html>");
			jLabel_alineaA_text2.setFont(fmeFrame.letra_pequena);
			jLabel_alineaA_text1 = new JLabel();
			jLabel_alineaA_text1.setBounds(new Rectangle(50, 72, 325, 18));
			jLabel_alineaA_text1.setText("Reconversão de povoamentos florestais mal adaptados");
			jLabel_alineaA_text1.setFont(fmeFrame.letra_pequena);
			jLabel_area = new JLabel();
			jLabel_area.setBounds(new Rectangle(490, 58, 54, 18));
			jLabel_area.setText("Área (ha)");
			jLabel_area.setFont(fmeFrame.letra);
			jLabel_nParcelas = new JLabel();
			jLabel_nParcelas.setBounds(new Rectangle(390, 58, 74, 18));
			jLabel_nParcelas.setText("N.º de Locais");
			jLabel_nParcelas.setFont(fmeFrame.letra);
			jLabel_alineaA = new JLabel();
			jLabel_alineaA.setBounds(new Rectangle(31, 40, 344, 18));
			jLabel_alineaA.setText("a) Beneficiação de povoamentos florestais");
			jLabel_alineaA.setFont(fmeFrame.letra);
			jLabel_CarGeral = new JLabel();
			jLabel_CarGeral.setBounds(new Rectangle(12, 10, 363, 18));
			jLabel_CarGeral.setText("Caracterização Geral – Tipologias de Investimento");
			jLabel_CarGeral.setFont(fmeFrame.letra_titulo);
			// Placed 10 px below the location panel: 50 + 270 + 10 = 330. jPanel_Local is read
			// directly, so getJPanel_Local must already have run, or this line throws a
			// NullPointerException.
			int y=jPanel_Local.getY()+jPanel_Local.getHeight()+10;
			jPanel_CarGeral = new JPanel();
			jPanel_CarGeral.setLayout(null);
			// Fixed height of 304 px. getPreferredSize and getJPanel_Inv both read this height, so
			// changing it moves the investment panel and the page height together.
			jPanel_CarGeral.setBounds(new Rectangle(14, y, 640, 304));
			jPanel_CarGeral.setBorder(BorderFactory.createEtchedBorder());
			jPanel_CarGeral.add(jLabel_CarGeral);
			jPanel_CarGeral.add(jLabel_alineaA);
			jPanel_CarGeral.add(jLabel_nParcelas, null);
			jPanel_CarGeral.add(getJTextField_alineaA_Parcelas1(), null);
			jPanel_CarGeral.add(getJTextField_alineaA_area1(), null);
			jPanel_CarGeral.add(jLabel_area, null);
			jPanel_CarGeral.add(jLabel_alineaA_text1, null);
			jPanel_CarGeral.add(jLabel_alineaA_text2, null);
			jPanel_CarGeral.add(jLabel_alineaA_text3, null);
			jPanel_CarGeral.add(getJTextField_alineaA_Parcelas2(), null);
			jPanel_CarGeral.add(getJTextField_alineaA_Parcelas3(), null);
			jPanel_CarGeral.add(getJTextField_alineaA_area2(), null);
			jPanel_CarGeral.add(getJTextField_alineaA_area3(), null);
			jPanel_CarGeral.add(jLabel_alineaB, null);
			jPanel_CarGeral.add(getJTextField_alineaB_Parcelas(), null);
			jPanel_CarGeral.add(getJTextField_alineaB_area(), null);
			jPanel_CarGeral.add(jLabel_alineaC, null);
			jPanel_CarGeral.add(jLabel_alineaC_text1, null);
			jPanel_CarGeral.add(jLabel_alineaC_text2, null);
			jPanel_CarGeral.add(jLabel_alineaC_text3, null);
			jPanel_CarGeral.add(getJCheckBox_alineaC_combo1_Sim(), null);
			jPanel_CarGeral.add(getJCheckBox_alineaC_combo1_Nao(), null);
			// Each group getter runs right after its Sim/Não pair is built, so the pair's fields
			// are non-null when they are grouped.
			getJButtonGroup_alineaC_combo1();
			jPanel_CarGeral.add(getJCheckBox_alineaC_combo2_Sim(), null);
			jPanel_CarGeral.add(getJCheckBox_alineaC_combo2_Nao(), null);
			getJButtonGroup_alineaC_combo2();
			jPanel_CarGeral.add(getJCheckBox_alineaC_combo3_Sim(), null);
			jPanel_CarGeral.add(getJCheckBox_alineaC_combo3_Nao(), null);
			getJButtonGroup_alineaC_combo3();
		}
		return jPanel_CarGeral;
	}

	/**
	 * This method initializes jButtonGroup_alineaC_combo1	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_alineaC_combo1() {
		if (jButtonGroup_alineaC_combo1 == null) {
			jButtonGroup_alineaC_combo1 = new ButtonGroup();
			jButtonGroup_alineaC_combo1.add(jCheckBox_alineaC_combo1_Sim);
			jButtonGroup_alineaC_combo1.add(jCheckBox_alineaC_combo1_Nao);
			jButtonGroup_alineaC_combo1.add(jCheckBox_alineaC_combo1_Clear);
		}
		return jButtonGroup_alineaC_combo1;
	}

	/**
	 * This method initializes jButtonGroup_alineaC_combo2	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_alineaC_combo2() {
		if (jButtonGroup_alineaC_combo2 == null) {
			jButtonGroup_alineaC_combo2 = new ButtonGroup();
			jButtonGroup_alineaC_combo2.add(jCheckBox_alineaC_combo2_Sim);
			jButtonGroup_alineaC_combo2.add(jCheckBox_alineaC_combo2_Nao);
			jButtonGroup_alineaC_combo2.add(jCheckBox_alineaC_combo2_Clear);
		}
		return jButtonGroup_alineaC_combo2;
	}

	/**
	 * This method initializes jButtonGroup_alineaC_combo3	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_alineaC_combo3() {
		if (jButtonGroup_alineaC_combo3 == null) {
			jButtonGroup_alineaC_combo3 = new ButtonGroup();
			jButtonGroup_alineaC_combo3.add(jCheckBox_alineaC_combo3_Sim);
			jButtonGroup_alineaC_combo3.add(jCheckBox_alineaC_combo3_Nao);
			jButtonGroup_alineaC_combo3.add(jCheckBox_alineaC_combo3_Clear);
		}
		return jButtonGroup_alineaC_combo3;
	}

	/**
	 * This method initializes jTextField_alineaA_Parcelas1	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_alineaA_Parcelas1() {
		if (jTextField_alineaA_Parcelas1 == null) {
			jTextField_alineaA_Parcelas1 = new JTextField();
			// The alínea a rows share columns: local counts at x 390 under the "N.º de Locais"
			// heading, and areas at x 490 under "Área (ha)". Rows sit at y 76, 93 and 111, beside
			// the three descriptive labels.
			jTextField_alineaA_Parcelas1.setBounds(new Rectangle(390, 76, 92, 18));
			jTextField_alineaA_Parcelas1.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_alineaA_Parcelas1;
	}

	/**
	 * This method initializes jTextField_alineaA_Parcelas2	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_alineaA_Parcelas2() {
		if (jTextField_alineaA_Parcelas2 == null) {
			jTextField_alineaA_Parcelas2 = new JTextField();
			jTextField_alineaA_Parcelas2.setBounds(new Rectangle(390, 93, 92, 19));
			jTextField_alineaA_Parcelas2.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_alineaA_Parcelas2;
	}

	/**
	 * This method initializes jTextField_alineaA_Parcelas3	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_alineaA_Parcelas3() {
		if (jTextField_alineaA_Parcelas3 == null) {
			jTextField_alineaA_Parcelas3 = new JTextField();
			jTextField_alineaA_Parcelas3.setBounds(new Rectangle(390, 111, 92, 19));
			jTextField_alineaA_Parcelas3.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_alineaA_Parcelas3;
	}

	/**
	 * This method initializes jTextField_alineaA_area1	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_alineaA_area1() {
		if (jTextField_alineaA_area1 == null) {
			jTextField_alineaA_area1 = new JTextField();
			jTextField_alineaA_area1.setBounds(new Rectangle(490, 76, 65, 18));
			jTextField_alineaA_area1.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_alineaA_area1;
	}

	/**
	 * This method initializes jTextField_alineaA_area2	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_alineaA_area2() {
		if (jTextField_alineaA_area2 == null) {
			jTextField_alineaA_area2 = new JTextField();
			jTextField_alineaA_area2.setBounds(new Rectangle(490, 93, 65, 19));
			jTextField_alineaA_area2.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_alineaA_area2;
	}

	/**
	 * This method initializes jTextField_alineaA_area3	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_alineaA_area3() {
		if (jTextField_alineaA_area3 == null) {
			jTextField_alineaA_area3 = new JTextField();
			jTextField_alineaA_area3.setBounds(new Rectangle(490, 111, 65, 19));
			jTextField_alineaA_area3.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_alineaA_area3;
	}

	/**
	 * This method initializes jTextField_alineaB_Parcelas	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_alineaB_Parcelas() {
		if (jTextField_alineaB_Parcelas == null) {
			jTextField_alineaB_Parcelas = new JTextField();
			jTextField_alineaB_Parcelas.setBounds(new Rectangle(390, 150, 92, 18));
			jTextField_alineaB_Parcelas.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_alineaB_Parcelas;
	}

	/**
	 * This method initializes jTextField_alineaB_area	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_alineaB_area() {
		if (jTextField_alineaB_area == null) {
			jTextField_alineaB_area = new JTextField();
			jTextField_alineaB_area.setBounds(new Rectangle(490, 150, 65, 18));
			jTextField_alineaB_area.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_alineaB_area;
	}

	/**
	 * This method initializes jCheckBox_alineaC_combo1_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_alineaC_combo1_Sim() {
		if (jCheckBox_alineaC_combo1_Sim == null) {
			jCheckBox_alineaC_combo1_Sim = new JCheckBox();
			jCheckBox_alineaC_combo1_Sim.setText("Sim ");
			jCheckBox_alineaC_combo1_Sim.setFont(fmeFrame.letra);
			jCheckBox_alineaC_combo1_Sim.setHorizontalTextPosition(2);
			jCheckBox_alineaC_combo1_Sim.setBounds(new Rectangle(391, 214, 92, 20));
			// The first alínea c pair starts hidden; the second and third pairs are created
			// visible.
			jCheckBox_alineaC_combo1_Sim.setVisible(false);
		}
		return jCheckBox_alineaC_combo1_Sim;
	}

	/**
	 * This method initializes jCheckBox_alineaC_combo2_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_alineaC_combo2_Sim() {
		if (jCheckBox_alineaC_combo2_Sim == null) {
			jCheckBox_alineaC_combo2_Sim = new JCheckBox();
			jCheckBox_alineaC_combo2_Sim.setBounds(new Rectangle(391, 242, 92, 20));
			jCheckBox_alineaC_combo2_Sim.setHorizontalTextPosition(2);
			jCheckBox_alineaC_combo2_Sim.setText("Sim ");
			jCheckBox_alineaC_combo2_Sim.setFont(fmeFrame.letra);
			jCheckBox_alineaC_combo2_Sim.setVisible(true);
		}
		return jCheckBox_alineaC_combo2_Sim;
	}

	/**
	 * This method initializes jCheckBox_alineaC_combo3_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_alineaC_combo3_Sim() {
		if (jCheckBox_alineaC_combo3_Sim == null) {
			jCheckBox_alineaC_combo3_Sim = new JCheckBox();
			jCheckBox_alineaC_combo3_Sim.setBounds(new Rectangle(391, 270, 92, 20));
			jCheckBox_alineaC_combo3_Sim.setHorizontalTextPosition(2);
			jCheckBox_alineaC_combo3_Sim.setText("Sim ");
			jCheckBox_alineaC_combo3_Sim.setFont(fmeFrame.letra);
			jCheckBox_alineaC_combo3_Sim.setVisible(true);
		}
		return jCheckBox_alineaC_combo3_Sim;
	}

	/**
	 * This method initializes jCheckBox_alineaC_combo1_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_alineaC_combo1_Nao() {
		if (jCheckBox_alineaC_combo1_Nao == null) {
			jCheckBox_alineaC_combo1_Nao = new JCheckBox();
			jCheckBox_alineaC_combo1_Nao.setBounds(new Rectangle(491, 214, 65, 20));
			jCheckBox_alineaC_combo1_Nao.setHorizontalTextPosition(2);
			jCheckBox_alineaC_combo1_Nao.setText("Não ");
			jCheckBox_alineaC_combo1_Nao.setFont(fmeFrame.letra);
			jCheckBox_alineaC_combo1_Nao.setVisible(false);
		}
		return jCheckBox_alineaC_combo1_Nao;
	}

	/**
	 * This method initializes jCheckBox_alineaC_combo2_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_alineaC_combo2_Nao() {
		if (jCheckBox_alineaC_combo2_Nao == null) {
			jCheckBox_alineaC_combo2_Nao = new JCheckBox();
			jCheckBox_alineaC_combo2_Nao.setBounds(new Rectangle(491, 242, 65, 20));
			jCheckBox_alineaC_combo2_Nao.setHorizontalTextPosition(2);
			jCheckBox_alineaC_combo2_Nao.setText("Não ");
			jCheckBox_alineaC_combo2_Nao.setFont(fmeFrame.letra);
			jCheckBox_alineaC_combo2_Nao.setVisible(true);
		}
		return jCheckBox_alineaC_combo2_Nao;
	}

	/**
	 * This method initializes jCheckBox_alineaC_combo3_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_alineaC_combo3_Nao() {
		if (jCheckBox_alineaC_combo3_Nao == null) {
			jCheckBox_alineaC_combo3_Nao = new JCheckBox();
			jCheckBox_alineaC_combo3_Nao.setBounds(new Rectangle(491, 270, 65, 20));
			jCheckBox_alineaC_combo3_Nao.setHorizontalTextPosition(2);
			jCheckBox_alineaC_combo3_Nao.setText("Não ");
			jCheckBox_alineaC_combo3_Nao.setFont(fmeFrame.letra);
			jCheckBox_alineaC_combo3_Nao.setVisible(true);
		}
		return jCheckBox_alineaC_combo3_Nao;
	}

	/**
	 * This method initializes jPanel_Hist	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Hist() {
		if (jPanel_Hist == null) {
			jLabel_apoioQCA = new JLabel();
			jLabel_apoioQCA.setBounds(new Rectangle(31, 40, 243, 18));
			jLabel_apoioQCA.setText("Objecto de apoio nos Quadros de apoio anteriores");
			jLabel_apoioQCA.setFont(fmeFrame.letra);
			jLabel_Hist = new JLabel();
			jLabel_Hist.setBounds(new Rectangle(12, 10, 398, 18));
			jLabel_Hist.setText("Histórico de Intervenções nos Anteriores QCA");
			jLabel_Hist.setFont(fmeFrame.letra_titulo);
			
			// Each row button gets an icon from fmeFrame and a mouse adapter that forwards clicks
			// to the matching jButton_QCA*_mouseClicked method. The buttons are stacked 30 px
			// apart at x 404, just right of the 363 px wide table that starts at x 31.
			jButton_QCACopy 	= new JButton(fmeFrame.copiarLinha);
			jButton_QCACopy.setBorder(BorderFactory.createEtchedBorder());
			jButton_QCACopy.addMouseListener(new Frame_Operacao_jButton_QCACopy_mouseAdapter(this));
			jButton_QCACopy.setToolTipText("Copiar Linha");
			jButton_QCACopy.setBounds(new Rectangle(404, 66, 30, 22));
			
			jButton_QCAUp 		= new JButton(fmeFrame.subirLinha);
			jButton_QCAUp.setBorder(BorderFactory.createEtchedBorder());
			jButton_QCAUp.addMouseListener(new Frame_Operacao_jButton_QCAUp_mouseAdapter(this));
			jButton_QCAUp.setToolTipText("Trocar Linhas");
			jButton_QCAUp.setBounds(new Rectangle(404, 96, 30, 22));
			
			jButton_QCAAdd		= new JButton(fmeFrame.novaLinha);
			jButton_QCAAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_QCAAdd.addMouseListener(new Frame_Operacao_jButton_QCAAdd_mouseAdapter(this));
			jButton_QCAAdd.setToolTipText("Nova Linha");
			jButton_QCAAdd.setBounds(new Rectangle(404, 126, 30, 22));

			jButton_QCAIns 		= new JButton(fmeFrame.inserirLinha);
			jButton_QCAIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_QCAIns.addMouseListener(new Frame_Operacao_jButton_QCAIns_mouseAdapter(this));
			jButton_QCAIns.setToolTipText("Inserir Linha");
			jButton_QCAIns.setBounds(new Rectangle(404, 156, 30, 22));
			
			jButton_QCADel			= new JButton(fmeFrame.apagarLinha);
			jButton_QCADel.setBorder(BorderFactory.createEtchedBorder());	
			jButton_QCADel.addMouseListener(new Frame_Operacao_jButton_QCADel_mouseAdapter(this));
			jButton_QCADel.setToolTipText("Apagar Linha");
			jButton_QCADel.setBounds(new Rectangle(404, 186, 30, 22));		
			
			jPanel_Hist = new JPanel();
			jPanel_Hist.setLayout(null);
			// Component names such as hist_Quadro, hist_ScrollPane and hist_Tabela let other code
			// identify these components through getName().
			jPanel_Hist.setName("hist_Quadro");
			// Placed at a fixed y of 686, unlike the investment panels, whose y is derived from
			// the panel above them.
			jPanel_Hist.setBounds(new Rectangle(15, 686, 640, 218));
			jPanel_Hist.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Hist.add(jLabel_Hist, null);
			jPanel_Hist.add(jLabel_apoioQCA, null);
			jPanel_Hist.add(getJCheckBox_apoioQCA_Sim(), null);
			jPanel_Hist.add(getJCheckBox_apoioQCA_Nao(), null);
			jPanel_Hist.add(getJScrollPane_programas(), null);
			jPanel_Hist.add(jButton_QCACopy, null);
			jPanel_Hist.add(jButton_QCAUp, null);
			jPanel_Hist.add(jButton_QCAAdd, null);
			jPanel_Hist.add(jButton_QCAIns, null);
			jPanel_Hist.add(jButton_QCADel, null);			
			
			// Runs after both apoioQCA checkbox getters, so the group gets the real boxes plus the
			// hidden Clear box.
			getJButtonGroup_apoioQCA();
		}
		return jPanel_Hist;
	}

	/**
	 * This method initializes jScrollPane_programas	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_programas() {
		if (jScrollPane_programas == null) {
			jScrollPane_programas = new JScrollPane();
			jScrollPane_programas.setName("hist_ScrollPane");
			jScrollPane_programas.setBounds(new Rectangle(31, 66, 363, 142));
			// Bounds are set before the table is created. getJTable_programas therefore reads a
			// scroll pane width of 363 instead of 0, and the jScrollPane_programas field is
			// already non-null when it is dereferenced there.
			jScrollPane_programas.setViewportView(getJTable_programas());
			// No horizontal scroll bar is ever shown. The vertical bar appears only when the rows
			// exceed the visible height of the viewport.
			jScrollPane_programas.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_programas.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_programas.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_programas;
	}

	/**
	 * This method initializes jTable_programas	
	 * 	
	 * @return JTable_Tip	
	 */
	public JTable_Tip getJTable_programas() {
		if (jTable_programas == null) {
			// Receives 60 and the width of the scroll pane as it stands at this moment, 363 px.
			jTable_programas = new JTable_Tip(60,jScrollPane_programas.getWidth());
			jTable_programas.setRowHeight(18);
			jTable_programas.setFont(fmeFrame.letra);
			jTable_programas.setName("hist_Tabela");
			// AUTO_RESIZE_OFF keeps each column at its own width instead of stretching the columns
			// to fill the viewport.
			jTable_programas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTable_programas;
	}
	/**
	 * Each of these five handlers ignores the event and calls one CBData.QCA row method. No method
	 * in this class updates the JTable widget.
	 */
	void jButton_QCACopy_mouseClicked(MouseEvent e) {
		CBData.QCA.on_copy_row();
	}	
	
	void jButton_QCAUp_mouseClicked(MouseEvent e) {
		CBData.QCA.on_up_row();
	}		

	void jButton_QCAAdd_mouseClicked(MouseEvent e) {
		CBData.QCA.on_add_row();
	}

	void jButton_QCADel_mouseClicked(MouseEvent e) {
		CBData.QCA.on_del_row();
	}
	
	void jButton_QCAIns_mouseClicked(MouseEvent e) {
		CBData.QCA.on_ins_row();
	}	
	
	/**
	 * This method initializes jButtonGroup_apoioQCA	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_apoioQCA() {
		if (jButtonGroup_apoioQCA == null) {
			jButtonGroup_apoioQCA = new ButtonGroup();
			jButtonGroup_apoioQCA.add(jCheckBox_apoioQCA_Sim);
			jButtonGroup_apoioQCA.add(jCheckBox_apoioQCA_Nao);
			jButtonGroup_apoioQCA.add(jCheckBox_apoioQCA_Clear);
			
		}
		return jButtonGroup_apoioQCA;
	}

	/**
	 * This method initializes jCheckBox_apoioQCA_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_apoioQCA_Sim() {
		if (jCheckBox_apoioQCA_Sim == null) {
			jCheckBox_apoioQCA_Sim = new JCheckBox();
			jCheckBox_apoioQCA_Sim.setFont(fmeFrame.letra);
			jCheckBox_apoioQCA_Sim.setText("Sim");
			jCheckBox_apoioQCA_Sim.setBounds(new Rectangle(284, 40, 43, 18));
			jCheckBox_apoioQCA_Sim.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			jCheckBox_apoioQCA_Sim.setHorizontalTextPosition(2);
		}
		return jCheckBox_apoioQCA_Sim;
	}

	/**
	 * This method initializes jCheckBox_apoioQCA_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_apoioQCA_Nao() {
		if (jCheckBox_apoioQCA_Nao == null) {
			jCheckBox_apoioQCA_Nao = new JCheckBox();
			jCheckBox_apoioQCA_Nao.setBounds(new Rectangle(345, 40, 49, 18));
			jCheckBox_apoioQCA_Nao.setFont(fmeFrame.letra);
			jCheckBox_apoioQCA_Nao.setHorizontalTextPosition(2);
			jCheckBox_apoioQCA_Nao.setText("Não");
			jCheckBox_apoioQCA_Nao.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		}
		return jCheckBox_apoioQCA_Nao;
	}

	/**
	 * This method initializes jPanel_Inv	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Inv() {
		if (jPanel_Inv == null) {
			jLabel_endInv = new JLabel();
			jLabel_endInv.setBounds(new Rectangle(300, 68, 175, 18));
			jLabel_endInv.setText("Data de Termo da Operação");
			jLabel_endInv.setFont(fmeFrame.letra);
			jLabel_initInv = new JLabel();
			jLabel_initInv.setBounds(new Rectangle(300, 40, 175, 18));
			jLabel_initInv.setText("Data de Início da Operação");
			jLabel_initInv.setFont(fmeFrame.letra);
			jLabel_invTotal = new JLabel();
			jLabel_invTotal.setBounds(new Rectangle(31, 40, 126, 18));
			jLabel_invTotal.setText("Investimento Total");
			jLabel_invTotal.setFont(fmeFrame.letra);
			jLabel_Inv = new JLabel();
			jLabel_Inv.setBounds(new Rectangle(12, 10, 195, 18));
			jLabel_Inv.setText(" Investimento e Calendarização");
			jLabel_Inv.setFont(fmeFrame.letra_titulo);
			// Placed 10 px below the investment-type panel: 330 + 304 + 10 = 644. jPanel_CarGeral
			// must already exist, or this line throws a NullPointerException.
			int y=jPanel_CarGeral.getY()+jPanel_CarGeral.getHeight()+10;
			jPanel_Inv = new JPanel();
			jPanel_Inv.setLayout(null);
			jPanel_Inv.setBounds(new Rectangle(14, y, 640, 96));
			jPanel_Inv.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Inv.add(jLabel_Inv, null);
			jPanel_Inv.add(jLabel_invTotal, null);
			jPanel_Inv.add(getJTextField_invTotal(), null);
			jPanel_Inv.add(jLabel_initInv, null);
			jPanel_Inv.add(jLabel_endInv, null);
			jPanel_Inv.add(getJTextField_initInv(), null);
			jPanel_Inv.add(getJTextField_endInv(), null);
		}
		return jPanel_Inv;
	}

	/**
	 * This method initializes jTextField_invTotal	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_invTotal() {
		if (jTextField_invTotal == null) {
			jTextField_invTotal = new JTextField();
			jTextField_invTotal.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			jTextField_invTotal.setBounds(new Rectangle(167, 40, 108, 18));
			// Read-only to the user; no code in this class makes it editable.
			jTextField_invTotal.setEditable(false);
		}
		return jTextField_invTotal;
	}

	/**
	 * This method initializes jTextField_initInv	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_initInv() {
		if (jTextField_initInv == null) {
			jTextField_initInv = new JTextField();
			// The start and end dates are plain text fields; this class applies no date format or
			// range check to them.
			jTextField_initInv.setBounds(new Rectangle(485, 40, 108, 18));
			jTextField_initInv.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		}
		return jTextField_initInv;
	}

	/**
	 * This method initializes jTextField_endInv	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_endInv() {
		if (jTextField_endInv == null) {
			jTextField_endInv = new JTextField();
			jTextField_endInv.setBounds(new Rectangle(485, 68, 108, 18));
			jTextField_endInv.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		}
		return jTextField_endInv;
	}
	// limpar pagina
	public void clear_page(){
		// Clears the data in CBData, not the widgets directly. The attach button is disabled
		// explicitly, and getJButtonZIF creates it first if nothing else has.
		CBData.Operacao.clear();
		getJButtonZIF().setEnabled(false);
		CBData.QCA.clear();
	}
	
	// imprimir
	public void print_page(){
		// The current page caption is passed to _lib for both the header text and the page footer.
		String  caption = fmeFrame.Paginas.getCaption();
				
		// A new CHPrint is created on every call and stored in the inherited print_handler, which
		// print() later delegates to.
		print_handler = new CHPrint(this);
		print_handler.start();
		
		// Scales the output to 5% wider than the 640 px location panel: (int)(640 × 1.05) = 672.
		print_handler.scaleToWidth((int)(jPanel_Local.getWidth()*1.05));
		print_handler.margem_y=50;
		
		print_handler.header 	= _lib.get_titulo(caption);
		print_handler.footer_medida 	= "Formulário PRODER";
		print_handler.footer_pag		= _lib.get_pagina(caption);
		// The promoter footer comes from the nome entry of CBData.Promotor, read at the time of
		// printing.
		print_handler.footer_promotor 	= CBData.Promotor.getByName("nome").v;
		
		print_handler.print_page();
	}

	// validar pg
	public CHValid_Grp validar_pg(){
		// The group is titled with the caption of the Operacao page. The Operacao results are
		// added before the QCA results, which sets their order inside the group.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Operacao"));
		
		grp.add_grp(CBData.Operacao.validar(null));
		grp.add_grp(CBData.QCA.validar(null));
		
		return grp;
	}	

	public int print(Graphics g, PageFormat pf, int pageIndex) {
	    // Relies on print_page having already set print_handler for this page before this callback
	    // runs.
	    return print_handler.print(g, pf, pageIndex);
	}
	
	/**
	 * A non-static inner adapter that stores the page it forwards to. It overrides only
	 * mouseClicked, so keyboard activation of the button does not trigger the row action. The
	 * other four adapters below follow the same pattern.
	 */
	class Frame_Operacao_jButton_QCACopy_mouseAdapter extends MouseAdapter {
		  Frame_Operacao adaptee;
		  Frame_Operacao_jButton_QCACopy_mouseAdapter(Frame_Operacao adaptee) {
		    this.adaptee = adaptee;
		  }
		  public void mouseClicked(MouseEvent e) {
		    adaptee.jButton_QCACopy_mouseClicked(e);
		  }	
	}
	
	class Frame_Operacao_jButton_QCAUp_mouseAdapter extends MouseAdapter {
		  Frame_Operacao adaptee;
		  Frame_Operacao_jButton_QCAUp_mouseAdapter(Frame_Operacao adaptee) {
		    this.adaptee = adaptee;
		  }
		  public void mouseClicked(MouseEvent e) {
		    adaptee.jButton_QCAUp_mouseClicked(e);
		  }	
	}	
	
	class Frame_Operacao_jButton_QCAAdd_mouseAdapter extends MouseAdapter {
		  Frame_Operacao adaptee;
		  Frame_Operacao_jButton_QCAAdd_mouseAdapter(Frame_Operacao adaptee){
		    this.adaptee = adaptee;
		  }
		  public void mouseClicked(MouseEvent e) {
		    adaptee.jButton_QCAAdd_mouseClicked(e);
		  }	
	}	
	
	class Frame_Operacao_jButton_QCADel_mouseAdapter extends MouseAdapter {
		  Frame_Operacao adaptee;
		  Frame_Operacao_jButton_QCADel_mouseAdapter(Frame_Operacao adaptee){
		    this.adaptee = adaptee;
		  }
		  public void mouseClicked(MouseEvent e) {
		    adaptee.jButton_QCADel_mouseClicked(e);
		  }
	}	
	
	class Frame_Operacao_jButton_QCAIns_mouseAdapter extends MouseAdapter {
		  Frame_Operacao adaptee;
		  Frame_Operacao_jButton_QCAIns_mouseAdapter(Frame_Operacao adaptee){
		    this.adaptee = adaptee;
		  }
		  public void mouseClicked(MouseEvent e) {
		    adaptee.jButton_QCAIns_mouseClicked(e);
		  }	
	}		
	

	/**
	 * This method initializes jTextField_Decreto	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_Decreto() {
		if (jTextField_Decreto == null) {
			jTextField_Decreto = new JTextField();
			jTextField_Decreto.setBounds(new Rectangle(392, 146, 191, 18));
			// Starts read-only. The ZIF Sim listener unlocks it and the ZIF Não listener locks it
			// again.
			jTextField_Decreto.setEditable(false);
			jTextField_Decreto.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_Decreto;
	}

	/**
	 * This method initializes jButtonZIF	
	 * 	
	 * @return DocButton	
	 */
	public DocButton getJButtonZIF() {
		if (jButtonZIF == null) {
			// Starts disabled. It is enabled only by the ZIF Sim listener (temPGF "0") and the
			// PGF-approval Não listener (temZif "1"), and both also require beneficiario "01".
			jButtonZIF = new DocButton("Anexar");
			jButtonZIF.setBounds(new Rectangle(10, 271, 100, 18));
			jButtonZIF.setEnabled(false);
		}
		return jButtonZIF;
	}

	/**
	 * This method initializes jTextField_PGF_exploracao	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_PGF_exploracao() {
		if (jTextField_PGF_exploracao == null) {
			jTextField_PGF_exploracao = new JTextField();
			jTextField_PGF_exploracao.setBounds(new Rectangle(134, 44, 364, 18));
			jTextField_PGF_exploracao.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jTextField_PGF_exploracao;
	}

	/**
	 * This method initializes jCheckBox_PGFAprov_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_PGFAprov_Sim() {
		if (jCheckBox_PGFAprov_Sim == null) {
			jCheckBox_PGFAprov_Sim = new JCheckBox();
			jCheckBox_PGFAprov_Sim.setBounds(new Rectangle(321, 200, 43, 18));
			jCheckBox_PGFAprov_Sim.setFont(fmeFrame.letra);
			jCheckBox_PGFAprov_Sim.setHorizontalTextPosition(2);
			jCheckBox_PGFAprov_Sim.setText("Sim");
			jCheckBox_PGFAprov_Sim.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			jCheckBox_PGFAprov_Sim.addActionListener(new ActionListener() { 
		        public void actionPerformed(ActionEvent e) {
		        	// Only when temZif is "1" does answering Sim clear the stored attachment,
		        	// disable the button and unlock the PGF reference; otherwise nothing changes.
		        	if (CBData.Operacao.getByName("temZif").v.equalsIgnoreCase("1")){
		        		CBData.Operacao.getByName("botaoAnexo").clear();
		        		jButtonZIF.setEnabled(false);
		        		jTextField_PGF_N.setEditable(true);
		        	}
		        }
		   });
		}
		return jCheckBox_PGFAprov_Sim;
	}

	/**
	 * This method initializes jCheckBox_PGFAprov_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_PGFAprov_Nao() {
		if (jCheckBox_PGFAprov_Nao == null) {
			jCheckBox_PGFAprov_Nao = new JCheckBox();
			jCheckBox_PGFAprov_Nao.setBounds(new Rectangle(376, 200, 49, 18));
			jCheckBox_PGFAprov_Nao.setFont(fmeFrame.letra);
			jCheckBox_PGFAprov_Nao.setHorizontalTextPosition(2);
			jCheckBox_PGFAprov_Nao.setText("Não");
			jCheckBox_PGFAprov_Nao.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			jCheckBox_PGFAprov_Nao.addActionListener(new ActionListener() { 
		        public void actionPerformed(ActionEvent e) {
		        	// The counterpart of the ZIF Sim case. With temZif "1" and beneficiario "01",
		        	// answering Não enables the attach button and locks the PGF reference. In
		        	// every other case the current state stays as it is.
		        	if (CBData.Operacao.getByName("temZif").v.equalsIgnoreCase("1") && 
		        			CBData.Promotor.getByName("beneficiario").v.equalsIgnoreCase("01")){
		        		jButtonZIF.setEnabled(true);
		        		jTextField_PGF_N.setEditable(false);
		        	}
		        }
		   });
		}
		return jCheckBox_PGFAprov_Nao;
	}

	/**
	 * This method initializes jCheckBox_PGFApresentado	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_PGFApresentado() {
		if (jCheckBox_PGFApresentado == null) {
			jCheckBox_PGFApresentado = new JCheckBox();
			// A checkbox with an empty caption, placed at x 382 just after its label, which ends
			// at x 377. It has no listener and belongs to no group.
			jCheckBox_PGFApresentado.setBounds(new Rectangle(382, 221, 21, 19));
			jCheckBox_PGFApresentado.setFont(fmeFrame.letra);
			jCheckBox_PGFApresentado.setHorizontalTextPosition(2);
			jCheckBox_PGFApresentado.setText("");
			jCheckBox_PGFApresentado.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		}
		return jCheckBox_PGFApresentado;
	}
}
