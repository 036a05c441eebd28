package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * A combo whose popup may be wider than the cell it sits in.
 */
class SteppedComboBox extends JComboBox {
	private static final long serialVersionUID = 1L;
	int popupWidth = 0;
	private boolean wide = false;

	// the popup is laid out from getSize() while it opens
	public Dimension getSize() {
		Dimension d = super.getSize();
		if (wide) d.width = Math.max(d.width, popupWidth);
		return d;
	}

	public void firePopupMenuWillBecomeVisible() {
		wide = true;
		super.firePopupMenuWillBecomeVisible();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				wide = false;
			}
		});
	}
}
