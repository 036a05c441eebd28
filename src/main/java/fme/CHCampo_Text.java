/*
 * A text field whose v follows its text on every edit through a document listener, while antes
 * keeps the last committed value. commit runs when focus is lost or Enter is pressed; it does
 * nothing if the value is unchanged, restores antes and shows the validator's message if the value
 * is invalid, and otherwise records the new value and tells the record. Values set from code never
 * notify.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * A text field: v follows the text; a changed text is checked by the validator and the record is
 * told when the user leaves the field or presses Enter.
 */
class CHCampo_Text extends CHCampo {
	JTextComponent f;
	CFLib.CFValidator vld;
	/**
	 * Last value accepted: the value when focus arrived, after a commit, or after setStringValue.
	 */
	private String antes = "";

	CHCampo_Text(String name, JTextField f, CFLib.CFValidator vld) {
		// With no record, on_update does nothing, so commits are only validated.
		this(name, f, vld, null);
	}

	CHCampo_Text(String name, JTextField f, CFLib.CFValidator vld, CBRegisto reg) {
		// The cast selects the general constructor; only a JTextField gets the Enter listener.
		this(name, (JTextComponent) f, vld, reg);
		f.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				commit();
			}
		});
	}

	CHCampo_Text(String name, JTextComponent f, CFLib.CFValidator vld, CBRegisto reg) {
		super(name, reg);
		this.f = f;
		this.vld = vld;
		f.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				extract();
			}

			public void removeUpdate(DocumentEvent e) {
				extract();
			}

			public void changedUpdate(DocumentEvent e) {
				extract();
			}
		});
		f.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				// Resetting antes on focus makes a commit compare against the value the field had
				// when entered.
				antes = v;
			}

			public void focusLost(FocusEvent e) {
				commit();
			}
		});
	}

	void commit() {
		extract();
		if (v.equals(antes)) return;
		if (vld != null && !vld.valido(v.trim())) {
			// setStringValue also resets antes, so the restored text counts as committed.
			setStringValue(antes);
			JOptionPane.showMessageDialog(null, vld.msg, "Erro", JOptionPane.ERROR_MESSAGE);
			return;
		}
		antes = v;
		on_update();
	}

	void extract() {
		v = f.getText();
	}

	void setStringValue(String s) {
		f.setText(s == null ? "" : s);
		// Reading back from the field keeps v equal to what the component actually holds.
		v = f.getText();
		antes = v;
	}

	boolean notifies_on_set() {
		// Programmatic sets stay silent, so CBRegisto.xmlRead calls on_update itself for non-empty
		// values.
		return false;
	}
}
