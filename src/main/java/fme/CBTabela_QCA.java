/*
 * Backs the programmes table on the Operacao page, where each row holds a programme chosen from
 * CTabelas.Programas and a numeric project number. The constructor builds four columns, the
 * editors and a key listener once the page is found. Every row operation and cell edit ends in
 * numerar(0), and validar reports the incomplete rows into a shared CHValid_Grp.
 */
package fme;

class CBTabela_QCA extends CBTabela {

	@Override
	public String getPagina() {
	
		return "Operacao";
	}
	
	Frame_Operacao PAG = null;

	CBTabela_QCA() {
		tag = "QCA";

		PAG = (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");
		if(PAG==null)
			return;

		// Set only when the page exists; without it none of the table setup below runs.
		started = true;

		cols = new CHTabColModel[4];
		cols[0] = new CHTabColModel("n_local", "null", true, false, false, null);
		cols[1] = new CHTabColModel("programa", null, true, true, false, null);
		cols[2] = new CHTabColModel("programa_d", "Programa", true, true, true, null);
		cols[3] = new CHTabColModel("projecto", "N.ºProjecto", true, true, true, CFLib.VLD_NUM);


		init_dados(5);

		init_handler(PAG.getJTable_programas());

		PAG.getJTable_programas().addKeyListener(new TableKeyListener(this));

		handler.width = PAG.getJScrollPane_programas().getWidth();
		handler.set_col_comboS(2, 0.5, null, CTabelas.Programas, 1, 50);
		handler.set_col_text(3, 0.445, "R" );

	}
	

	@Override
	boolean on_del_row() {

		if(!super.on_del_row())
			return false;

		// numerar(0) runs after each delete, move, copy and edit, so column 0 is refreshed after
		// any change.
		numerar(0);

		return true;
	}

	@Override
	boolean on_up_row() {
		if(!super.on_up_row())
			return false;

		numerar(0);

		return true;
	}

	@Override
	boolean on_copy_row() { 
		if(!super.on_copy_row())
			return false;

		numerar(0);

		return true;
	}

	@Override
	void on_update(String colname, int nRow, String v) {
		
		numerar(0);
		handler.j.repaint();

	}

	

	CHValid_Grp validar(CHValid_Grp err_list) {

		handler.__garbage_stop_editing();

		//create the list if not created yet
		if(err_list == null)
			err_list = new CHValid_Grp(this, "Caracterização da Operação"); 

		// check completeness 

		for(int i=0; i < dados.size(); i++) { 

			String mask = getMask(i);				
			TabError[] e = isIncompletAll(i, mask);

			for(int ii=0; (e!=null) && (ii < e.length); ii++) 						
				err_list.add_msg( 
						new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col) 
						);
		}


		return err_list;
	}


	/**
	 * The mask "--RR" marks positions 2 and 3, programa_d and projecto, for every row.
	 */
	private String getMask(int nRow) {
		
		StringBuffer mask = new StringBuffer("--").append('R').append('R');		
		return mask.toString();
	}


}
