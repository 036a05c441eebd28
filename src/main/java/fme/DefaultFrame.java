package fme;

import java.awt.print.Printable;
import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;

/**
 * Base of every page: a header label, its title and the print handler.
 */
public abstract class DefaultFrame extends JInternalFrame implements Printable {

	private static final long serialVersionUID = 1L;
	public JLabel jLabel_PAG = null;
	public String titulo = "";
	public CHPrint print_handler = null;

	// header text without the promoter's name
	public String get_text() {
		return titulo;
	}

	public void set_params(HashMap params) {
		if (params.get("TITULO") != null) {
			titulo = (String) params.get("TITULO");
			jLabel_PAG.setText(titulo);
		}
	}
}
