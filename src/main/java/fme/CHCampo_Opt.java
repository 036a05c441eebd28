package fme;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * A choice among check boxes: the value is the option of the selected box, "" when none. The
 * hidden dummy box, grouped with the others by the page, clears the group.
 */
class CHCampo_Opt extends CHCampo implements ItemListener {
	String[] options = new String[0];
	Vector<JCheckBox> jcomps = new Vector<JCheckBox>();
	JCheckBox dummy = null;

	CHCampo_Opt(String name, CBRegisto reg) {
		super(name, reg);
	}

	CHCampo_Opt(String name, String[] options, CBRegisto reg) {
		super(name, reg);
		this.options = options;
	}

	void setOptions(String... options) {
		this.options = options;
	}

	void addComponent(JCheckBox c) {
		jcomps.add(c);
		c.addItemListener(this);
	}

	public void itemStateChanged(ItemEvent e) {
		JCheckBox c = (JCheckBox) e.getItem();
		// in a group a box is only deselected by selecting another one, which reports then
		if (e.getStateChange() == ItemEvent.DESELECTED && c.getModel().getGroup() != null) return;
		changed();
	}

	void extract() {
		v = "";
		for (int i = 0; i < jcomps.size(); i++)
			if (jcomps.elementAt(i).isSelected()) v = options[i];
	}

	void setStringValue(String s) {
		for (int i = 0; i < jcomps.size(); i++)
			if (options[i].equals(s)) {
				jcomps.elementAt(i).setSelected(true);
				return;
			}
		if (dummy != null) dummy.setSelected(true);
		for (JCheckBox c : jcomps)
			c.setSelected(false);
		// a dummy outside any group reports nothing
		changed();
	}
}
