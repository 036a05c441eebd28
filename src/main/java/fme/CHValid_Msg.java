/*
 * Holds one validation message with its tag, a type letter and optionally a table cell; row and
 * col stay −1 when there is no cell.
 */
package fme;

/**
 * One validation message; %o stands for "Preenchimento obrigatório".
 */
class CHValid_Msg {
	String tag;
	String msg;
	/**
	 * Stays 'O' unless the three-argument constructor sets it.
	 */
	char type = 'O';
	int row = -1, col = -1;

	CHValid_Msg(String tag, String msg) {
		this.tag = tag;
		this.msg = msg.replace("%o", "Preenchimento obrigatório");
	}

	CHValid_Msg(String tag, String msg, int row, int col) {
		this(tag, msg);
		this.row = row;
		this.col = col;
	}

	CHValid_Msg(String tag, char type, String msg) {
		this(tag, msg);
		this.type = type;
	}

	CHValid_Msg(TabError e) {
		this(e, "Linha %L incompleta: %T - %o");
	}

	CHValid_Msg(TabError e, String fmt) {
		// Messages built from a TabError all get the tag "incomplet" and that error's row and
		// column.
		this("incomplet", e.msg(fmt), e.row, e.col);
	}
}
