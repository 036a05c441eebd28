/*
 * Registers a text area as a text field of a record, passing null as the third argument.
 */
package fme;

import javax.swing.JTextArea;

class CHCampo_TextArea extends CHCampo_Text {

	CHCampo_TextArea(String name, JTextArea a, CBRegisto reg) {
		super(name, a, null, reg);
	}
}
