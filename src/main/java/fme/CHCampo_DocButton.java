/*
 * A field whose value is a file path chosen through a file chooser when its button is clicked; the
 * path is shown as the button's tooltip, and the tooltip is removed when the value is empty.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/**
 * The file attached by a DocButton.
 */
class CHCampo_DocButton extends CHCampo {
	DocButton b;

	CHCampo_DocButton(String name, DocButton b, CBRegisto reg) {
		super(name, reg);
		this.b = b;
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = new JFileChooser();
				if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
					setStringValue(fc.getSelectedFile().getPath());
					// setStringValue does not notify, so the record is told here; cancelling the
					// chooser leaves the value unchanged.
					on_update();
				}
			}
		});
	}

	void setStringValue(String s) {
		v = s == null ? "" : s;
		b.setToolTipText(v.length() == 0 ? null : v);
	}

	/**
	 * Returning false makes CBRegisto.xmlRead call on_update for each non-empty path it reads.
	 */
	boolean notifies_on_set() {
		return false;
	}
}
