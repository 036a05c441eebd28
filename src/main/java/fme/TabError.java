package fme;

/**
 * A cell found wrong by a validation: %L is the row number, %T the column title.
 */
class TabError {
	int row, col;
	String name;

	TabError(int row, int col, String name) {
		this.row = row;
		this.col = col;
		this.name = name;
	}

	TabError(int row, int col, CBTabela t) {
		this(row, col, t.cols[col].title == null ? t.cols[col].col_tag : t.cols[col].title.replaceAll("<br>", " ").replaceAll("<[^>]*>", "").trim());
	}

	String msg(String fmt) {
		return fmt.replace("%L", Integer.toString(row + 1)).replace("%T", name);
	}
}
