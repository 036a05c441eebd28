/*
 * Holds one table column's settings: tag, title, three flags, a validator set by the constructor,
 * and is_check, which starts false.
 */
package fme;

class CHTabColModel {
	String col_tag;
	String title;
	boolean xml_enabled;
	boolean editable;
	boolean visible;
	boolean is_check = false;
	CFLib.CFValidator validator;

	CHTabColModel(String col_tag, String title, boolean xml_enabled, boolean editable, boolean visible, CFLib.CFValidator validator) {
		this.col_tag = col_tag;
		this.title = title;
		this.xml_enabled = xml_enabled;
		this.editable = editable;
		this.visible = visible;
		this.validator = validator;
	}
}
