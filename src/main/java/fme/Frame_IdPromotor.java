/*
 * Builds the promoter page from five panels, each placed 10 pixels under the one before. Every
 * field is created once by its getter, and each panel getter first builds the panel above it.
 * Check boxes that are alternatives share a ButtonGroup, and most groups include a hidden clear
 * box; selecting that box deselects the visible ones. Choosing pro rata shows the rate field.
 * Clearing, printing and validating go through the Promotor, RegimeIva and DadosGerais records.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Promoter identification page: records Promotor, RegimeIva and DadosGerais.
 */
public class Frame_IdPromotor extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	/**
	 * Each panel is made once by its getter and reused.
	 */
	private JPanel jPanel_Promotor = null;
	private JPanel jPanel_Consult = null;
	private JPanel jPanel_Resp = null;
	private JPanel jPanel_Iva = null;
	private JPanel jPanel_Dados = null;
	/**
	 * Kept so that set_individual can change its text.
	 */
	private JLabel jLabel_Nome = null;
	/**
	 * Kept so that set_individual can dim it.
	 */
	private JLabel jLabel_initActiv = null;
	/**
	 * Hidden until the pro rata option is selected.
	 */
	private JLabel jLabel_Taxa = null;

	/**
	 * Each field is made by its getter at 18 pixels high with a black line border; the callers add
	 * it to its panel.
	 */
	private JTextField jTextField_NIF, jTextField_NIFAP, jTextField_Nome, jTextField_Morada, jTextField_Localidade,
			jTextField_CodPostal, jTextField_LocPostal, jTextField_Regiao, jTextField_RegiaoD, jTextField_NutsIII,
			jTextField_NutsIIID, jTextField_Telefone, jTextField_Telefax, jTextField_EMail, jTextField_URL,
			jTextField_Nassociados, jTextField_initActiv, jTextField_RespNome, jTextField_RespFunc,
			jTextField_RespMovel, jTextField_RespEMail, jTextField_ConsNIF, jTextField_ConsNome,
			jTextField_ConsMorada, jTextField_ConsCodPostal, jTextField_ConsLocPostal, jTextField_ConsContacto,
			jTextField_ConsTelefone, jTextField_ConsEmail, jTextField_NomeTecnico, jTextField_HabTecnico,
			jTextField_Taxa, jTextField_AnoCand;
	/**
	 * Created empty; nothing in this class fills their lists.
	 */
	private JComboBox jComboBox_Concelho, jComboBox_Distrito, jComboBox_Beneficiario;
	/**
	 * Grouped in the panel getters: Pessoa, Natureza, Consultora and IVA each form a group, and
	 * AutSim stands alone.
	 */
	private JCheckBox jCheckBox_Colectiva, jCheckBox_Singular, jCheckBox_publico, jCheckBox_privado,
			jCheckBox_Consult_Sim, jCheckBox_Consult_Nao, jCheckBox_AR, jCheckBox_RN, jCheckBox_PR,
			jCheckBox_art2, jCheckBox_art9, jCheckBox_art53, jCheckBox_artSemIva, jCheckBox_AutSim;

	// hidden boxes that clear each option group (never placed on a panel)
	public JCheckBox jCheckBox_PessoaClear = new JCheckBox();
	/**
	 * Third member of the Natureza group.
	 */
	public JCheckBox jCheckBox_PessoaClear2 = new JCheckBox();
	/**
	 * Third member of the Consultora group.
	 */
	public JCheckBox jCheckBox_ConsultClear = new JCheckBox();
	/**
	 * Eighth member of the IVA group.
	 */
	public JCheckBox jCheckBox_IvaClear = new JCheckBox();
	public JCheckBox jCheckBox_AutClear = new JCheckBox();

	public Frame_IdPromotor() {
		super();
		initialize();
	}

	@Override
	public Dimension getPreferredSize() {
		// The bottom of the Dados panel plus 10. Example: the panels end at 370, 650, 780, 1010
		// and 1115, so this gives 1125.
		return new Dimension(670, getJPanel_Dados().getY() + getJPanel_Dados().getHeight() + 10);
	}

	private void initialize() {
		// 1140 is a fixed start; the layout itself ends lower, at 1115.
		this.setSize(new Dimension(670, 1140));
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		this.titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setText("   IDENTIFICAÇÃO DO PROMOTOR");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			// Fixed content size, not derived from the panels.
			jContentPane.setSize(new Dimension(655, 1137));
			jContentPane.add(jLabel_PAG, null);
			// each panel sits under the previous one
			jContentPane.add(getJPanel_Promotor());
			// Each getter also builds the panel above it if needed, so this order does not change
			// any positions.
			jContentPane.add(getJPanel_Consult());
			jContentPane.add(getJPanel_Resp());
			jContentPane.add(getJPanel_Iva());
			jContentPane.add(getJPanel_Dados());
		}
		return jContentPane;
	}

	// --- layout helpers
	private JPanel panel(String title, JPanel above, int h) {
		// Example: above at y 50 with height 320 gives y 380.
		int y = above == null ? 50 : above.getY() + above.getHeight() + 10;
		JPanel p = new JPanel();
		p.setLayout(null);
		p.setBounds(new Rectangle(15, y, 640, h));
		p.setBorder(BorderFactory.createEtchedBorder());
		// Takes the normal font from label, then replaces it with the title font.
		label(p, title, 12, 10, 500).setFont(fmeFrame.letra_titulo);
		return p;
	}

	/**
	 * Unlike text, box and combo, this adds itself to p.
	 */
	private JLabel label(JPanel p, String text, int x, int y, int w) {
		JLabel l = new JLabel(text);
		l.setBounds(new Rectangle(x, y, w, 18));
		l.setFont(fmeFrame.letra);
		p.add(l, null);
		return l;
	}

	/**
	 * Not added to any panel; the caller does that.
	 */
	private JTextField text(int x, int y, int w) {
		JTextField f = new JTextField();
		f.setBounds(new Rectangle(x, y, w, 18));
		f.setBorder(BorderFactory.createLineBorder(Color.black));
		return f;
	}

	/**
	 * Used for the NUTS fields, which show values but cannot be typed into.
	 */
	private JTextField readOnly(JTextField f) {
		f.setEditable(false);
		return f;
	}

	private JCheckBox box(String t, int x, int y, int w) {
		JCheckBox b = new JCheckBox(t);
		b.setBounds(new Rectangle(x, y, w, 18));
		b.setFont(fmeFrame.letra);
		return b;
	}

	private JComboBox combo(int x, int y, int w) {
		JComboBox c = new JComboBox();
		c.setBounds(new Rectangle(x, y, w, 18));
		c.setFont(fmeFrame.letra);
		c.setBackground(Color.white);
		return c;
	}

	/**
	 * The group is not stored; it lives on through the buttons' models, which keep at most one of
	 * them selected.
	 */
	private void group(JCheckBox... boxes) {
		ButtonGroup g = new ButtonGroup();
		for (JCheckBox b : boxes) g.add(b);
	}

	// --- panels
	private JPanel getJPanel_Promotor() {
		if (jPanel_Promotor == null) {
			// Sets the field and the local in one step; null above makes this panel start at y 50.
			JPanel p = jPanel_Promotor = panel("Identificação do Promotor", null, 320);
			label(p, "Tipologia de Beneficiário", 12, 40, 145);
			p.add(getJComboBox_Beneficiario());
			label(p, "Pessoa", 12, 65, 145);
			p.add(getJCheckBox_Colectiva());
			p.add(getJCheckBox_Singular());
			// Selecting the hidden clear box deselects both visible ones.
			group(jCheckBox_Colectiva, jCheckBox_Singular, jCheckBox_PessoaClear);
			label(p, "Natureza", 380, 65, 60);
			p.add(getJCheckBox_publico());
			p.add(getJCheckBox_privado());
			// Pública and Privada are exclusive, with their own clear box.
			group(jCheckBox_publico, jCheckBox_privado, jCheckBox_PessoaClear2);
			label(p, "NIF", 12, 90, 145);
			p.add(getJTextField_NIF());
			label(p, "NIFAP", 380, 90, 60);
			p.add(getJTextField_NIFAP());
			// Starts as "Nome / Designação" until set_individual changes it.
			jLabel_Nome = label(p, "Nome / Designação", 12, 115, 145);
			p.add(getJTextField_Nome());
			label(p, "Morada (Sede Social)", 12, 140, 145);
			p.add(getJTextField_Morada());
			label(p, "Localidade", 12, 165, 145);
			p.add(getJTextField_Localidade());
			label(p, "Cód. Postal", 380, 165, 70);
			p.add(getJTextField_CodPostal());
			p.add(getJTextField_LocPostal());
			label(p, "Distrito", 12, 190, 145);
			p.add(getJComboBox_Distrito());
			label(p, "Concelho", 380, 190, 70);
			p.add(getJComboBox_Concelho());
			label(p, "NUTS II", 12, 215, 145);
			p.add(getJTextField_Regiao());
			p.add(getJTextField_RegiaoD());
			label(p, "NUTS III", 380, 215, 70);
			p.add(getJTextField_NutsIII());
			p.add(getJTextField_NutsIIID());
			label(p, "Telefone", 12, 240, 145);
			p.add(getJTextField_Telefone());
			label(p, "Telefax", 380, 240, 70);
			p.add(getJTextField_Telefax());
			label(p, "E-mail", 12, 265, 145);
			p.add(getJTextField_EMail());
			label(p, "URL", 380, 265, 70);
			p.add(getJTextField_URL());
			label(p, "Nº de proprietários", 12, 290, 145);
			p.add(getJTextField_Nassociados());
			// Starts at x 300, to the left of the Telefax column, because the text is longer.
			jLabel_initActiv = label(p, "Data de Início da Actividade", 300, 290, 165);
			p.add(getJTextField_initActiv());
		}
		return jPanel_Promotor;
	}

	private JPanel getJPanel_Consult() {
		if (jPanel_Consult == null) {
			// Starts 10 below the Promotor panel, at y 380.
			JPanel p = jPanel_Consult = panel("Entidade consultora", getJPanel_Promotor(), 270);
			label(p, "O pedido de apoio foi elaborado por uma entidade consultora?", 12, 40, 430);
			p.add(getJCheckBox_Consult_Sim());
			p.add(getJCheckBox_Consult_Nao());
			// Sim and Não are exclusive, with their own clear box.
			group(jCheckBox_Consult_Sim, jCheckBox_Consult_Nao, jCheckBox_ConsultClear);
			label(p, "NIF", 12, 65, 145);
			p.add(getJTextField_ConsNIF());
			label(p, "Nome / Designação", 12, 90, 145);
			p.add(getJTextField_ConsNome());
			label(p, "Morada (Sede Social)", 12, 115, 145);
			p.add(getJTextField_ConsMorada());
			label(p, "Código Postal", 12, 140, 145);
			p.add(getJTextField_ConsCodPostal());
			p.add(getJTextField_ConsLocPostal());
			label(p, "Contacto", 12, 165, 145);
			p.add(getJTextField_ConsContacto());
			label(p, "Telefone", 380, 165, 70);
			p.add(getJTextField_ConsTelefone());
			label(p, "E-mail", 12, 190, 145);
			p.add(getJTextField_ConsEmail());
			label(p, "Técnico responsável", 12, 215, 145);
			p.add(getJTextField_NomeTecnico());
			label(p, "Habilitações", 12, 240, 145);
			p.add(getJTextField_HabTecnico());
		}
		return jPanel_Consult;
	}

	private JPanel getJPanel_Resp() {
		if (jPanel_Resp == null) {
			// Starts at y 660, under the consultancy panel.
			JPanel p = jPanel_Resp = panel("Responsável pela Operação", getJPanel_Consult(), 120);
			label(p, "Nome", 12, 40, 145);
			p.add(getJTextField_RespNome());
			label(p, "Função", 12, 65, 145);
			p.add(getJTextField_RespFunc());
			label(p, "Telemóvel", 380, 65, 70);
			p.add(getJTextField_RespMovel());
			label(p, "E-mail", 12, 90, 145);
			p.add(getJTextField_RespEMail());
		}
		return jPanel_Resp;
	}

	private JPanel getJPanel_Iva() {
		if (jPanel_Iva == null) {
			// Starts at y 790 and is 220 high, room for seven options spaced 25 apart.
			JPanel p = jPanel_Iva = panel("Enquadramento do Regime do IVA", getJPanel_Resp(), 220);
			p.add(getJCheckBox_AR());
			p.add(getJCheckBox_RN());
			p.add(getJCheckBox_PR());
			p.add(getJCheckBox_art2());
			p.add(getJCheckBox_art9());
			p.add(getJCheckBox_art53());
			p.add(getJCheckBox_artSemIva());
			// Seven visible regimes plus the clear box, so at most one regime is chosen.
			group(jCheckBox_AR, jCheckBox_RN, jCheckBox_PR, jCheckBox_art2, jCheckBox_art9, jCheckBox_art53,
					jCheckBox_artSemIva, jCheckBox_IvaClear);
			// Both start hidden; the pro rata listener shows them.
			p.add(getJLabel_Taxa());
			p.add(getJTextField_Taxa());
		}
		return jPanel_Iva;
	}

	private JPanel getJPanel_Dados() {
		if (jPanel_Dados == null) {
			// Starts at y 1020; its bottom sets getPreferredSize.
			JPanel p = jPanel_Dados = panel("Dados Gerais", getJPanel_Iva(), 95);
			label(p, "Ano de candidatura", 12, 40, 145);
			p.add(getjTextField_AnoCand());
			p.add(getJCheckBox_AutSim());
		}
		return jPanel_Dados;
	}

	// Singular person: name instead of company name; the activity start date does not apply.
	public void set_individual(boolean individual) {
		// Example: true gives "Nome" and a dimmed date label; false gives "Designação Social" and
		// an enabled label. Only the label is dimmed here.
		jLabel_Nome.setText(individual ? "Nome" : "Designação Social");
		jLabel_initActiv.setEnabled(!individual);
	}

	// --- Identificação do Promotor
	public JComboBox getJComboBox_Beneficiario() { if (jComboBox_Beneficiario == null) jComboBox_Beneficiario = combo(160, 40, 460); return jComboBox_Beneficiario; }
	/**
	 * Colectiva at x 160 and Singular at x 255, on the Pessoa row at y 65.
	 */
	public JCheckBox getJCheckBox_Colectiva() { if (jCheckBox_Colectiva == null) jCheckBox_Colectiva = box("Colectiva", 160, 65, 90); return jCheckBox_Colectiva; }
	public JCheckBox getJCheckBox_Singular() { if (jCheckBox_Singular == null) jCheckBox_Singular = box("Singular", 255, 65, 90); return jCheckBox_Singular; }
	public JCheckBox getJCheckBox_publico() { if (jCheckBox_publico == null) jCheckBox_publico = box("Pública", 450, 65, 80); return jCheckBox_publico; }
	public JCheckBox getJCheckBox_privado() { if (jCheckBox_privado == null) jCheckBox_privado = box("Privada", 535, 65, 80); return jCheckBox_privado; }
	/**
	 * NIF and NIFAP share row 90, in the left and right columns.
	 */
	public JTextField getJTextField_NIF() { if (jTextField_NIF == null) jTextField_NIF = text(160, 90, 100); return jTextField_NIF; }
	public JTextField getJTextField_NIFAP() { if (jTextField_NIFAP == null) jTextField_NIFAP = text(450, 90, 100); return jTextField_NIFAP; }
	public JTextField getJTextField_Nome() { if (jTextField_Nome == null) jTextField_Nome = text(160, 115, 460); return jTextField_Nome; }
	public JTextField getJTextField_Morada() { if (jTextField_Morada == null) jTextField_Morada = text(160, 140, 460); return jTextField_Morada; }
	public JTextField getJTextField_Localidade() { if (jTextField_Localidade == null) jTextField_Localidade = text(160, 165, 200); return jTextField_Localidade; }
	/**
	 * The postal code is split in two: the code at x 450 and the place, just after it, at x 515.
	 */
	public JTextField getJTextField_CodPostal() { if (jTextField_CodPostal == null) jTextField_CodPostal = text(450, 165, 60); return jTextField_CodPostal; }
	public JTextField getJTextField_LocPostal() { if (jTextField_LocPostal == null) jTextField_LocPostal = text(515, 165, 105); return jTextField_LocPostal; }
	public JComboBox getJComboBox_Distrito() { if (jComboBox_Distrito == null) jComboBox_Distrito = combo(160, 190, 200); return jComboBox_Distrito; }
	public JComboBox getJComboBox_Concelho() { if (jComboBox_Concelho == null) jComboBox_Concelho = combo(450, 190, 170); return jComboBox_Concelho; }
	/**
	 * The NUTS II code and its description are both read-only and sit side by side on row 215.
	 */
	public JTextField getJTextField_Regiao() { if (jTextField_Regiao == null) jTextField_Regiao = readOnly(text(160, 215, 40)); return jTextField_Regiao; }
	public JTextField getJTextField_RegiaoD() { if (jTextField_RegiaoD == null) jTextField_RegiaoD = readOnly(text(205, 215, 155)); return jTextField_RegiaoD; }
	/**
	 * The NUTS III code and its description are also read-only, in the right column.
	 */
	public JTextField getJTextField_NutsIII() { if (jTextField_NutsIII == null) jTextField_NutsIII = readOnly(text(450, 215, 40)); return jTextField_NutsIII; }
	public JTextField getJTextField_NutsIIID() { if (jTextField_NutsIIID == null) jTextField_NutsIIID = readOnly(text(495, 215, 125)); return jTextField_NutsIIID; }
	public JTextField getJTextField_Telefone() { if (jTextField_Telefone == null) jTextField_Telefone = text(160, 240, 100); return jTextField_Telefone; }
	public JTextField getJTextField_Telefax() { if (jTextField_Telefax == null) jTextField_Telefax = text(450, 240, 100); return jTextField_Telefax; }
	public JTextField getJTextField_EMail() { if (jTextField_EMail == null) jTextField_EMail = text(160, 265, 200); return jTextField_EMail; }
	public JTextField getJTextField_URL() { if (jTextField_URL == null) jTextField_URL = text(450, 265, 170); return jTextField_URL; }
	public JTextField getJTextField_Nassociados() { if (jTextField_Nassociados == null) jTextField_Nassociados = text(160, 290, 60); return jTextField_Nassociados; }
	/**
	 * Placed right of the label that starts at x 300.
	 */
	public JTextField getJTextField_initActiv() { if (jTextField_initActiv == null) jTextField_initActiv = text(470, 290, 80); return jTextField_initActiv; }

	// --- Entidade consultora
	public JCheckBox getJCheckBox_Consult_Sim() { if (jCheckBox_Consult_Sim == null) jCheckBox_Consult_Sim = box("Sim", 450, 40, 60); return jCheckBox_Consult_Sim; }
	/**
	 * Sim and Não sit beside the question, at x 450 and 515.
	 */
	public JCheckBox getJCheckBox_Consult_Nao() { if (jCheckBox_Consult_Nao == null) jCheckBox_Consult_Nao = box("Não", 515, 40, 60); return jCheckBox_Consult_Nao; }
	public JTextField getJTextField_ConsNIF() { if (jTextField_ConsNIF == null) jTextField_ConsNIF = text(160, 65, 100); return jTextField_ConsNIF; }
	public JTextField getJTextField_ConsNome() { if (jTextField_ConsNome == null) jTextField_ConsNome = text(160, 90, 460); return jTextField_ConsNome; }
	public JTextField getJTextField_ConsMorada() { if (jTextField_ConsMorada == null) jTextField_ConsMorada = text(160, 115, 460); return jTextField_ConsMorada; }
	public JTextField getJTextField_ConsCodPostal() { if (jTextField_ConsCodPostal == null) jTextField_ConsCodPostal = text(160, 140, 60); return jTextField_ConsCodPostal; }
	/**
	 * Place of the consultancy's postal code, running from the code to the right edge at 620.
	 */
	public JTextField getJTextField_ConsLocPostal() { if (jTextField_ConsLocPostal == null) jTextField_ConsLocPostal = text(225, 140, 395); return jTextField_ConsLocPostal; }
	public JTextField getJTextField_ConsContacto() { if (jTextField_ConsContacto == null) jTextField_ConsContacto = text(160, 165, 200); return jTextField_ConsContacto; }
	public JTextField getJTextField_ConsTelefone() { if (jTextField_ConsTelefone == null) jTextField_ConsTelefone = text(450, 165, 100); return jTextField_ConsTelefone; }
	public JTextField getJTextField_ConsEmail() { if (jTextField_ConsEmail == null) jTextField_ConsEmail = text(160, 190, 200); return jTextField_ConsEmail; }
	public JTextField getJTextField_NomeTecnico() { if (jTextField_NomeTecnico == null) jTextField_NomeTecnico = text(160, 215, 460); return jTextField_NomeTecnico; }
	/**
	 * Last row of the consultancy panel, 30 above its 270 height.
	 */
	public JTextField getJTextField_HabTecnico() { if (jTextField_HabTecnico == null) jTextField_HabTecnico = text(160, 240, 460); return jTextField_HabTecnico; }

	// --- Responsável pela Operação
	public JTextField getJTextField_RespNome() { if (jTextField_RespNome == null) jTextField_RespNome = text(160, 40, 460); return jTextField_RespNome; }
	/**
	 * Função and Telemóvel share row 65.
	 */
	public JTextField getJTextField_RespFunc() { if (jTextField_RespFunc == null) jTextField_RespFunc = text(160, 65, 200); return jTextField_RespFunc; }
	public JTextField getJTextField_RespMovel() { if (jTextField_RespMovel == null) jTextField_RespMovel = text(450, 65, 100); return jTextField_RespMovel; }
	public JTextField getJTextField_RespEMail() { if (jTextField_RespEMail == null) jTextField_RespEMail = text(160, 90, 200); return jTextField_RespEMail; }

	// --- Regime do IVA (options 0..6 in this order)
	public JCheckBox getJCheckBox_AR() { if (jCheckBox_AR == null) jCheckBox_AR = box("Isento ou não sujeito, sem direito a dedução do IVA", 12, 40, 420); return jCheckBox_AR; }
	/**
	 * Rows run 25 apart from y 40 in option order.
	 */
	public JCheckBox getJCheckBox_RN() { if (jCheckBox_RN == null) jCheckBox_RN = box("Regime normal, com direito a dedução integral do IVA", 12, 65, 420); return jCheckBox_RN; }
	public JCheckBox getJCheckBox_PR() {
		if (jCheckBox_PR == null) {
			// The rate label and field share this row to the right, at y 90.
			jCheckBox_PR = box("Pro rata, com direito a dedução parcial do IVA", 12, 90, 420);
			// the pro rata rate is shown only while this regime is chosen
			jCheckBox_PR.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// Deselection also arrives when another regime in the group is picked, which
					// hides the rate again.
					boolean sel = e.getStateChange() == ItemEvent.SELECTED;
					// Calls the getter, so the field exists even if the listener fires before the
					// panel adds it.
					getJTextField_Taxa().setVisible(sel);
					getJLabel_Taxa().setVisible(sel);
				}
			});
		}
		return jCheckBox_PR;
	}
	/**
	 * Options 3 to 6 continue below pro rata, one row each.
	 */
	public JCheckBox getJCheckBox_art2() { if (jCheckBox_art2 == null) jCheckBox_art2 = box("Sujeito passivo por inversão (art.º 2.º do CIVA)", 12, 115, 420); return jCheckBox_art2; }
	public JCheckBox getJCheckBox_art9() { if (jCheckBox_art9 == null) jCheckBox_art9 = box("Isenção nos termos do art.º 9.º do CIVA", 12, 140, 420); return jCheckBox_art9; }
	public JCheckBox getJCheckBox_art53() { if (jCheckBox_art53 == null) jCheckBox_art53 = box("Regime especial de isenção (art.º 53.º do CIVA)", 12, 165, 420); return jCheckBox_art53; }
	public JCheckBox getJCheckBox_artSemIva() { if (jCheckBox_artSemIva == null) jCheckBox_artSemIva = box("Outra situação, sem IVA", 12, 190, 420); return jCheckBox_artSemIva; }
	public JLabel getJLabel_Taxa() {
		if (jLabel_Taxa == null) {
			jLabel_Taxa = new JLabel("Pro rata (%)");
			jLabel_Taxa.setBounds(new Rectangle(450, 90, 75, 18));
			jLabel_Taxa.setFont(fmeFrame.letra);
			// Hidden at first to match an unselected pro rata box.
			jLabel_Taxa.setVisible(false);
		}
		return jLabel_Taxa;
	}
	public JTextField getJTextField_Taxa() {
		if (jTextField_Taxa == null) {
			jTextField_Taxa = text(530, 90, 60);
			// Hidden at first to match an unselected pro rata box.
			jTextField_Taxa.setVisible(false);
		}
		return jTextField_Taxa;
	}

	// --- Dados Gerais
	public JTextField getjTextField_AnoCand() { if (jTextField_AnoCand == null) jTextField_AnoCand = text(160, 40, 60); return jTextField_AnoCand; }
	/**
	 * Not grouped with any other box, so it toggles on its own.
	 */
	public JCheckBox getJCheckBox_AutSim() { if (jCheckBox_AutSim == null) jCheckBox_AutSim = box("Autorizo a utilização dos dados constantes deste formulário", 12, 65, 500); return jCheckBox_AutSim; }

	// --- Pagina_Base
	public void clear_page() {
		// Empties the three records behind this page.
		CBData.Promotor.clear();
		CBData.RegimeIva.clear();
		CBData.DadosGerais.clear();
		// the pages' headers drop the name
		CBData.Promotor.on_update("nome");
	}

	/**
	 * margem_x stays 0 here, so the content is printed flush at the left edge.
	 */
	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// 640 × 1.05 = 672.
		print_handler.scaleToWidth((int) (jPanel_Promotor.getWidth() * 1.05));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The promoter name printed in the footer is read again at every print.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("IdPromotor"));
		// The Promotor record is checked by three validators; each null result is dropped.
		grp.add_grp(CBData.Promotor.validar(null));
		grp.add_grp(CBData.Promotor.validar2(null));
		grp.add_grp(CBData.Promotor.validar3(null));
		grp.add_grp(CBData.RegimeIva.validar(null));
		grp.add_grp(CBData.DadosGerais.validar(null));
		return grp;
	}

	/**
	 * Relies on print_page having set print_handler before the job calls this.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}
}
