/*
 * Shows a modal, always-on-top "about" dialog centred on the screen, with three logo images and an
 * HTML text block that includes the running Java VM version. The whole dialog is built and
 * displayed from the constructor through jbInit.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>
 * Janela com a informação acerca do formulário
 * </p>
 */
public class fmeAcerca extends JDialog {

	private static final long serialVersionUID = 1L;

	private JPanel jPanel_Acerca;

	private JLabel jLabel_GPP;

	private JLabel jLabel_Funcao;
	private JLabel jLabel_Proder = null;

	private JLabel jLabel_Europa = null;

	/**
	 * Construtor
	 */
	public fmeAcerca() {
		// If any step of jbInit throws, the exception is printed and the remaining steps,
		// including setVisible, do not run, so no dialog appears.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Création
	 * 
	 * @throws Exception
	 */

	private void jbInit() throws Exception {

		// A null layout means each label's bounds are absolute within the 328 × 332 white panel.
		getContentPane().setLayout(null);
		jPanel_Acerca = new JPanel();
		jPanel_Acerca.setBackground(Color.white);
		jPanel_Acerca.setBounds(new Rectangle(2, 4, 328, 332));
		jPanel_Acerca.setLayout(null);
		jPanel_Acerca.setBorder(null);

		// The size must be set before setLocation, which centres the dialog using getSize().
		setSize(new Dimension(340, 360));
		setAlwaysOnTop(true);
		setModal(true);
		setResizable(false);
		setTitle("Acerca do Formulário");
		// On a 1920 × 1080 screen this gives (960 − 170, 540 − 180) = (790, 360).
		setLocation((Toolkit.getDefaultToolkit().getScreenSize().width / 2) - (getSize().width / 2), (Toolkit.getDefaultToolkit()
				.getScreenSize().height / 2)
				- (getSize().height / 2));

		// Inclui uma logotipo
		jLabel_GPP = new JLabel();
		jLabel_GPP.setBounds(new Rectangle(5, 0, 319, 112));
		// Images are looked up next to the fmeFrame class in the classpath, not in the file
		// system.
		jLabel_GPP.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_PRODER.png")));
		jLabel_GPP.setHorizontalAlignment(SwingConstants.CENTER);

		// Inclui o texto
		String msg = "";

		// Built as HTML so the JLabel can show centred, multi-line text with several font sizes.
		msg += "<html>";

		msg += "<div align='center' >";
		msg += "<strong><font size=3>Formulário Electrónico de Candidatura ao</font>";

		msg += "<br><br><font size=5>PRODER (Acção 1.3.1)</font></strong>";

		msg += "<br><br>";

		msg += "Versão 5.11 de 2014-01-07";
		msg += "<br>";
		msg += "Java V.M.: " + System.getProperty("java.vm.version");
		msg += "<br>";

		// The end year comes from CBData.ano.
		msg += "PRODER © 2007-" + CBData.ano;
		msg += "</div>";

		msg += "</html>";

		jLabel_Funcao = new JLabel();
		jLabel_Funcao.setBounds(new Rectangle(6, 121, 315, 125));
		jLabel_Funcao.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel_Funcao.setFont(fmeFrame.letra);
		jLabel_Funcao.setText(msg);

		// Inclui mais uma logotipo
		jLabel_Europa = new JLabel();
		jLabel_Europa.setBounds(new Rectangle(10, 255, 165, 66));
		jLabel_Europa.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_UE.JPG")));
		jLabel_Europa.setHorizontalAlignment(SwingConstants.CENTER);

		// Inclui mais uma logotipo
		jLabel_Proder = new JLabel();
		jLabel_Proder.setBounds(new Rectangle(182, 255, 137, 66));
		jLabel_Proder.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_MADRP.gif")));
		jLabel_Proder.setHorizontalAlignment(SwingConstants.CENTER);

		// Acrescenta tudo em simultâneo
		jPanel_Acerca.add(jLabel_GPP, null);
		jPanel_Acerca.add(jLabel_Funcao, null);
		jPanel_Acerca.add(jLabel_Proder, null);
		jPanel_Acerca.add(jLabel_Europa, null);
		getContentPane().add(jPanel_Acerca, null);
		// Because the dialog is modal, this call blocks until the dialog is closed, so the
		// constructor returns only after the user dismisses it.
		setVisible(true);
	}
}
