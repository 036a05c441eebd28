/*
 * A locals table of the Desp_Esp page: the constructor builds two or three columns and five blank
 * rows, and puts a combo in the Local column whose list is refilled for each row by
 * _populate_n_local2, which the handler finds by reflection. Row moves, copies and deletions
 * renumber column 0. Cell edits made outside XML reading rebuild the interventions list, and
 * validar reports missing required cells and repeated locals.
 */
package fme;

import java.util.Vector;

import javax.swing.JScrollPane;

/**
 * A table of locals of the "Desp_Esp" page (Instal_aprov, Op_comp, Melhoria, Outras_desp); each
 * row gives one row of the interventions list. Outras_desp adds a description.
 */
class CBTabela_DespEsp extends CBTabela {

	@Override
	public String getPagina() {
		return "Desp_Esp";
	}

	Frame_Desp_Esp PAG = null;
	boolean outras;

	CBTabela_DespEsp(String tag, JTable_Tip table, JScrollPane scroll, boolean outras) {
		this.tag = tag;
		this.outras = outras;
		PAG = (Frame_Desp_Esp) fmeFrame.Paginas.getPage("Desp_Esp");
		table.setName(tag + "_Tabela");
		scroll.setName(tag + "_ScrollPane");
		started = true;
		cols = new CHTabColModel[outras ? 3 : 2];
		// idx is not editable, so isRowEmpty and the validation mask ignore it.
		cols[0] = new CHTabColModel("idx", "idx", true, false, false, null);
		cols[1] = new CHTabColModel("n_local", "Local", true, true, true, CFLib.VLD_INT);
		if (outras)
			cols[2] = new CHTabColModel("outras_despesas", "Descrição", true, true, true, null);
		init_dados(5);
		init_handler(table);
		table.addKeyListener(new TableKeyListener(this));
		handler.width = scroll.getWidth();
		// set_col_comboF finds _populate_n_local2 through its (SteppedComboBox, int) parameters.
		handler.set_col_comboF(1, outras ? 0.1 : 0.15, "C", CTabelas.N_Local1, 1, 60);
		if (outras)
			handler.set_col_text(2, 0.85, null);
	}

	// the code of this table's rubrica in CTabelas.Operacao
	String rubrica() {
		// Any tag other than the three named gives "07".
		return tag.equals("Instal_aprov") ? "03" : tag.equals("Op_comp") ? "04" : tag.equals("Melhoria") ? "05" : "07";
	}

	// each LocalInv local of the tipologia of this table's rubrica, once
	void _populate_n_local2(SteppedComboBox cbo, int row) {
		// A temporary CTabela whose rows are the matching LocalInv rows, read for both code and
		// designation from column 0.
		CTabela t = new CTabela();
		t.dCol = 0;
		t.cCol = 0;
		String tipologia = CTabelas.Operacao.lookup(0, rubrica(), 2);
		Vector<String> locs = new Vector<String>();
		for (int i = 0; i < CBData.LocalInv.dados.size(); i++) {
			String l = CBData.LocalInv.getColValue("n_local", i);
			// A local that appears on several LocalInv rows is offered only once.
			if (!l.equals("") && CBData.LocalInv.getColValue("tipologia", i).equals(tipologia) && !locs.contains(l)) {
				t.data_table.add(CBData.LocalInv.dados.elementAt(i));
				locs.add(l);
			}
		}
		// The current cell value is passed so it stays selected in the refilled list.
		t._populateComboBox(cbo, getColValue("n_local", row));
	}

	boolean on_del_row() {
		if (!super.on_del_row())
			return false;
		numerar(0);
		return true;
	}

	boolean on_up_row() {
		if (!super.on_up_row())
			return false;
		numerar(0);
		return true;
	}

	boolean on_copy_row() {
		if (!super.on_copy_row())
			return false;
		numerar(0);
		return true;
	}

	void on_update(String colname, int nRow, String v) {
		// During XML reading the rebuild is skipped; xml_read triggers the derived updates once
		// afterwards.
		if (!CBData.reading_xml)
			CBData.Intervencoes.preenche();
		numerar(0);
		handler.j.repaint();
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		handler.__garbage_stop_editing();
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Despesas Especificas de Tipologias - " + CTabelas.Operacao.lookup(0, rubrica(), 1));
		String mask = outras ? "-RR" : "-R";
		for (int i = 0; i < dados.size(); i++) {
			TabError[] e = isIncompletAll(i, mask);
			for (int ii = 0; e != null && ii < e.length; ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));
			String l = getColValue("n_local", i);
			// Each row is checked only against later rows, ignoring case: with equal locals on
			// rows 1, 3 and 5, rows 1 and 3 are reported, row 5 is not.
			for (int j = i + 1; !l.equals("") && j < dados.size(); j++)
				if (getColValue("n_local", j).equalsIgnoreCase(l)) {
					err_list.add_msg(new CHValid_Msg(new TabError(i, 1, ""), "Na Linha %L encontra-se um local repetido"));
					break;
				}
		}
		return err_list;
	}
}
