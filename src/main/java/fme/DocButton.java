package fme;

import javax.swing.JButton;

/**
 * A button that attaches a file; CHCampo_DocButton keeps the file as its value.
 */
class DocButton extends JButton {
	private static final long serialVersionUID = 1L;

	DocButton(String text) {
		super(text);
	}
}
