/*
 * Keeps the investment-location grid: one row per plot, with local number, plot count,
 * municipality and parish, typology, area, PROF region, protection flags, GEO and owner data.
 * Edits arrive through on_update, which fills code and description pairs from the CTabelas lookup
 * tables. Area or PROF changes rerun onUpdateConcelho, which writes the region with the largest
 * summed area into the Operacao fields. Row moves renumber plots within each local. The validar*
 * methods each append their own checks to a shared CHValid_Grp, creating it when passed null.
 */
package fme;

import java.util.Vector;

class CBTabela_LocalInv extends CBTabela {

	/**
	 * Running total of area for one region name, used by onUpdateConcelho to add up area per NUTS
	 * II, NUTS III or PROF and find the largest.
	 */
	class AreaPorNome {
		String _nome = "";
		double _area = 0;

		public AreaPorNome(String nome, String area) {
			_nome = nome;
			_area = _lib.to_double(area);
		}

		public String getName() {

			return _nome;
		}

		public String getArea() {

			return _lib.to_string(_area);
		}

		/**
		 * Adds the other entry's area to this one and returns the new total. The other entry's
		 * name is not checked, so callers match names first with isEqual.
		 */
		public String add(AreaPorNome m) {
			_area += _lib.to_double(m.getArea());

			return _lib.to_string(_area);
		}

		/**
		 * Compares names exactly, so codes that differ in case or spacing count as different
		 * regions.
		 */
		boolean isEqual(AreaPorNome m) {

			if (m.getName().equals(_nome))
				return true;
			else
				return false;
		}

		/**
		 * Strictly greater, so on equal areas the caller keeps the entry it already holds.
		 */
		boolean biggerThan(AreaPorNome t) {

			if (_area > _lib.to_double(t.getArea()))
				return true;
			else
				return false;
		}

	}

	/**
	 * Three passes over the rows, each grouping area by a region key and picking the largest
	 * group. For example, rows A 10, B 5, A 3 give A 13 and B 5, so A wins. The winner is written
	 * to Operacao only when Operacao.started is true. When the table has no rows, none of the
	 * three fields is touched.
	 */
	void onUpdateConcelho() {

		// NUTS II
		Vector<AreaPorNome> drap = new Vector<AreaPorNome>();
		int pos = -1;
		AreaPorNome m = null;

		// Sacar a NUTS II com maior area
		String d;
		// The municipality code in column 0 of Concelhos yields the NUTS II code from column 5 for
		// this row.
		for (int i = 0; i < dados.size(); i++) {

			// Buscar a NUTS II na linha correspondente
			d = CTabelas.Concelhos.lookup(0, getColValue("concelho", i), 5);

			// Meter dados do vector numa var.
			m = new AreaPorNome(d, getColValue("area", i));

			// Se o vector estiver vazio
			if (drap.isEmpty()) {

				drap.add(m);
			} else {

				// Ver se a area tem essa NUTS II no vector
				pos = isIn(m, drap);

				// A known region adds this row's area to its running total. An unseen region is
				// appended as a new group.
				if (pos != -1) {

					drap.elementAt(pos).add(m);

				} else {

					drap.add(m);
				}
			}
		}

		if (!drap.isEmpty()) {

			// Starts from the first group so the scan needs no sentinel. Because biggerThan is
			// strict, a tie goes to the group that appeared first in row order.
			AreaPorNome big = drap.firstElement();

			for (AreaPorNome t : drap) {

				if (t.biggerThan(big))
					big = t;
			}

			// Stores the description for the winning code, not the code itself.
			if (CBData.Operacao.started)
				CBData.Operacao.getByName("nuts_ii_d").setStringValue(
						CTabelas.NUTS_II.getDesign(big.getName()));
		}

		// NUTS III
		Vector<AreaPorNome> nuts = new Vector<AreaPorNome>();
		// Resets the shared working variables before the NUTS III pass; that pass reads column 2
		// of Concelhos instead of column 5.
		pos = -1;
		m = null;

		// Sacar a nuts III com maior area
		for (int i = 0; i < dados.size(); i++) {

			// Buscar a nuts III na linha correspondente
			d = CTabelas.Concelhos.lookup(0, getColValue("concelho", i), 2);

			// Meter dados do vector numa var.
			m = new AreaPorNome(d, getColValue("area", i));

			// Se o vector estiver vazio
			if (nuts.isEmpty()) {

				nuts.add(m);
			} else {

				// Ver se a area tem essa nuts III no vector
				pos = isIn(m, nuts);

				if (pos != -1) {

					nuts.elementAt(pos).add(m);

				} else {

					nuts.add(m);
				}
			}
		}

		if (!nuts.isEmpty()) {

			AreaPorNome big = nuts.firstElement();

			for (AreaPorNome t : nuts) {

				if (t.biggerThan(big))
					big = t;
			}

			if (CBData.Operacao.started)
				CBData.Operacao.getByName("nuts_iii_d").setStringValue(
						CTabelas.NUTS_III.getDesign(big.getName()));
		}

		// PROF
		Vector<AreaPorNome> prof = new Vector<AreaPorNome>();
		// PROF groups by the prof_d description text directly, so the winner's name goes into
		// "Prof" with no further lookup.
		pos = -1;
		m = null;

		// Sacar a PROF com maior area
		for (int i = 0; i < dados.size(); i++) {

			// Buscar a PROF na linha correspondente
			d = getColValue("prof_d", i);

			// Meter dados do vector numa var.
			m = new AreaPorNome(d, getColValue("area", i));

			// Se o vector estiver vazio
			if (prof.isEmpty()) {

				prof.add(m);
			} else {

				// Ver se a area tem essa PROF no vector
				pos = isIn(m, prof);

				if (pos != -1) {

					prof.elementAt(pos).add(m);

				} else {

					prof.add(m);
				}
			}
		}

		if (!prof.isEmpty()) {

			AreaPorNome big = prof.firstElement();

			for (AreaPorNome t : prof) {

				if (t.biggerThan(big))
					big = t;
			}

			if (CBData.Operacao.started)
				CBData.Operacao.getByName("Prof").setStringValue(big.getName());
		}

	}

	/**
	 * Linear search by name through isEqual; returns the index of the first match, or -1.
	 */
	int isIn(AreaPorNome t, Vector<AreaPorNome> v) {
		int count = 0;
		for (AreaPorNome type : v) {

			if (t.isEqual(type))
				return count;
			count++;
		}

		return -1; // Não existe na lista
	}

	@Override
	public String getPagina() {
		return "localInv";
	}

	Frame_LocInv PAG = null;

	/**
	 * Takes the page from the registered pages. If the page is absent, the constructor returns
	 * before started is set, so updateUI does nothing and init_dados is never called.
	 */
	CBTabela_LocalInv() {
		tag = "LocalInv";
		
		PAG = (Frame_LocInv)fmeFrame.Paginas.getPage("LocInv");
		if (PAG == null) return;
		
		PAG.getJTable_localInv().setName("LocInv_Tabela");

		// started must be true before updateUI, which returns at once otherwise.
		started = true;

		// --- Key Listener --------------------------------------------
		PAG.getJTable_localInv().addKeyListener(new TableKeyListener(this));
		// -------------------------------------------------------------

		// ---------------------------
		// Set col's models...
		// ---------------------------
		updateUI();

		init_dados(16);
	}

	/**
	 * Narrows the parish combo to the row's municipality by filtering FreguesiasF1 on column 2,
	 * then fills it with the row's current parish preselected. An empty municipality clears the
	 * combo instead.
	 */
	void _filter_populate_freguesias(SteppedComboBox cboFiltered, int row) {
		// --------------------------------------------------------------------------------------------------
		// Filtra os freguesias de acordo com os concelhos e Populate no
		// combobox de frequesias
		// --------------------------------------------------------------------------------------------------
		String freguesia = getColValue("freguesia", row);

		// identificar concelho da linha
		String concelho = getColValue("concelho", row);

		if (concelho.length() == 0)
			CTabelas.FreguesiasF1.clear_combo();
		else
			CTabelas.FreguesiasF1.set_filter(2, concelho);

		// filtrar freguesias de acordo com o seleccionado
		CTabelas.FreguesiasF1._populateComboBox(cboFiltered, freguesia);
	}

	/**
	 * Turns the row's PROF code into a sub-region code and a sub-region value, then narrows
	 * SubRegiaoF1 to that code. The empty check is made on subcod, so a PROF with no lookup match
	 * clears the combo.
	 */
	void _filter_populate_subregiao(SteppedComboBox cboFiltered, int row) {
		// --------------------------------------------------------------------------------------------------
		// Filtra as subRegioes de acordo com os PROF e Populate no combobox de
		// subRegioes
		// --------------------------------------------------------------------------------------------------

		// identificar prof da linha
		String prof = getColValue("prof", row);

		// lookup do prof=subcod
		String subcod = CTabelas.PROF.lookup(2, prof, 2);

		// lookup do subcod=subReg
		String subReg = CTabelas.SubRegiao.lookup(2, subcod, 1);

		if (subcod.length() == 0)
			CTabelas.SubRegiaoF1.clear_combo();
		else {
			CTabelas.SubRegiaoF1.set_filter(2, subcod);
		}

		// filtrar subRegioes de acordo com o seleccionado
		CTabelas.SubRegiaoF1._populateComboBox(cboFiltered, subReg);
	}

	//@formatter:off
	void updateUI() {
		// A no-op until the constructor has found the page and set started.
		if (!started)
			return;

		// ---------------------------
		// Set col's models...
		// ---------------------------
		// Column indices are used by number in the set_col_* calls below, so reordering cols means
		// updating those calls.
		cols = new CHTabColModel[29];
		// Each code column (tipologia, concelho, freguesia, f_explora, prof, subReg) sits just
		// before its description column. on_update keeps each pair in step.
		cols[0] = new CHTabColModel("n_local", "<html>Local</html>", true, true,
				true, null);

		// Predio
		cols[1] = new CHTabColModel("predio", "<html>Id_p </html>", true, false,
				false, CFLib.VLD_INT);

		cols[2] = new CHTabColModel("pgf",
				"<html>Talhão/<br>parcela<br>PGF</html>", true, true, true, null);
		cols[3] = new CHTabColModel("tipologia", null, true, true, false, null);
		cols[4] = new CHTabColModel("tipologia_d", "Tipologia", true, true,
				true, null);
		cols[5] = new CHTabColModel("concelho", null, true, true, false, null);
		cols[6] = new CHTabColModel("concelho_d", "Concelho", true, true, true,
				null);
		cols[7] = new CHTabColModel("freguesia", null, true, true, false, null); 
		cols[8] = new CHTabColModel("freguesia_d", "Freguesia", true, true,
				true, null);

		//DESCRIÇAO
		cols[9] = new CHTabColModel("artigos", "<html>Descrição</html>", true, true, false,
				null);
		
		
		cols[10] = new CHTabColModel("tipo", "Tipo", true, true, false, null);
		cols[11] = new CHTabColModel("f_explora", null, true, true, false, null);
		cols[12] = new CHTabColModel("f_explora_d",
				"<html>Forma de<br>exploração</html>", true, true, false, null);
		
		//AREA
		cols[13] = new CHTabColModel("area", "Área (ha)", true, true, true,
				CFLib.VLD_VALOR_S);
		cols[14] = new CHTabColModel("prof", null, true, true, false, null);
		cols[15] = new CHTabColModel("prof_d", "PROF", true, false, true, null);
		cols[16] = new CHTabColModel("subReg", null, true, true, false, null);
		cols[17] = new CHTabColModel("subReg_d",
				"<html>Sub - Região<br>hómogenea</html>", true, true, true, null);

		// Columns 18 to 23 are checkboxes whose stored value is "1" when ticked. Later checks
		// compare rede_nat and geo with "1" and hard-code index 23.
		cols[18] = new CHTabColModel("ren", "Ren", true, true, true, null);
		cols[18].is_check = true;
		cols[19] = new CHTabColModel("ran", "Ran", true, true, true, null);
		cols[19].is_check = true;
		cols[20] = new CHTabColModel("ap", "AP", true, true, true, null);
		cols[20].is_check = true;
		cols[21] = new CHTabColModel("zec", "ZEC", true, true, true, null);
		cols[21].is_check = true;
		cols[22] = new CHTabColModel("zpe", "ZPE", true, true, true, null);
		cols[22].is_check = true;
		
		// Regime Florestal
		cols[23] = new CHTabColModel("rede_nat", "<html>Regime<br>Florestal</html>", true, true, true, null);
		cols[23].is_check = true;
		
		//GEO
		cols[24] = new CHTabColModel("geo", "<html>GEO</html>", true, false, false, null);
		cols[24].is_check=true;
		
		cols[25] = new CHTabColModel("geo_dir", "Cartografia [GEO]", true, true, false, null);
		
		//DADOS PROPRIETARIA
		cols[26] = new CHTabColModel("nome_prop", "<html>Nome <br>do<br>Proprietário</html>", true, true, false, null);
		cols[27] = new CHTabColModel("nif_prop", "NIF", true, true, false, CFLib.VLD_NIF);
		
		cols[28] = new CHTabColModel("nparcelario", "N.º P3 PINV", true, true, true, null);
		
		init_handler(PAG.getJTable_localInv());

		// Widths below are fractions of the scroll pane width. For example, 0.1 of a 1000-pixel
		// pane gives a 100-pixel column.
		handler.width = PAG.getJScrollPane_localInv().getWidth();

		handler.set_col_text(0, 0.06, "C");
		handler.set_col_text(2, 0.1, "C");
		// Description columns get combos backed by their tables. Parish and sub-region use the
		// filtered F1 tables, which the _filter_populate_* methods narrow per row.
		handler.set_col_comboS(4, 0.09, null, CTabelas.TipoFlor, 1, 220);
		handler.set_col_comboS(6, 0.105, null, CTabelas.Concelhos, 1, 100);
		handler.set_col_comboF(8, 0.105, null, CTabelas.FreguesiasF1, 1, 100);
		handler.set_col_text(9, 0.2, "L");
		handler.set_col_text(13, 0.1, "R");
		handler.set_col_comboS(15, 0.1, null, CTabelas.PROF, 1, 100);
		handler.set_col_comboF(17, 0.11, null, CTabelas.SubRegiaoF1, 1, 100);
		handler.set_col_check(18, 0.06);
		handler.set_col_check(19, 0.06);
		handler.set_col_check(20, 0.06);
		handler.set_col_check(21, 0.06);
		handler.set_col_check(22, 0.06);
		handler.set_col_check(23, 0.1);
		handler.set_col_text(28, 0.2, "L");
	}
	//@formatter:on

	void on_set_geo() {

		// Shared GEO handling runs first, then the page's second promoter area is enabled.
		CBData.on_set_geo(this);
		// enable prom2 when geo is filled
		PAG.enable_PromLocal2();
	}

	@Override
	boolean on_del_row() {
		// Plot numbers are recomputed only when the base class actually changed the rows. Deletion
		// also refreshes the dominant PROF shown on the operation page.
		if (!super.on_del_row()) {
			return false;
		}
		numerarPredio();
		analisar();
		return true;
	}

	@Override
	boolean on_up_row() {
		if (!super.on_up_row()) {
			return false;
		}
		numerarPredio();
		return true;
	}

	@Override
	boolean on_copy_row() {
		if (!super.on_copy_row()) {
			return false;
		}
		numerarPredio();
		return true;
	}

	/**
	 * Renumbers column nCol as 1..n over non-empty rows and blanks it on empty rows. For example,
	 * rows [3, empty, 7] become [1, "", 2]. The old and new arrays keep one entry per row, so
	 * update_key can carry each old local number over to its new number in Intervencoes'
	 * establishment combo.
	 */
	@Override
	void numerar(int nCol) {
		// -----------------------------------------------------
		// nCol: numera col=nCol (de 1 a n)
		// -----------------------------------------------------

		String velho[] = new String[dados.size()];
		String novo[] = new String[dados.size()];

		int n = 0;
		for (int i = 0; i < dados.size(); i++) {
			velho[i] = dados.elementAt(i)[nCol];

			int idx = i;
			String s;
			if (isRowEmpty(i)) {
				s = "";
			} else {
				s = Integer.toString(++n);
			}
			novo[idx] = s;

			dados.elementAt(i)[nCol] = novo[i];
		}

		// ---------------------------------------------------------------
		// Actualizar tb tabela...
		// ---------------------------------------------------------------
		CTabelas.EstabFlor.refresh();
		update_key(CBData.Intervencoes, CBData.Intervencoes.cboEstabs,
				CTabelas.EstabFlor, 0, "n_local", velho, novo);
	}

	void on_update(String colname, int nRow, String v) {

		// Description chosen, so the municipality code is taken from column 0 of the row whose
		// column 1 matches. Only a real change clears the parish, which belonged to the old
		// municipality, and then cascades through "concelho" to PROF.
		if (colname.equals("concelho_d")) {
			String concelho_d = CTabelas.Concelhos.lookup(1, v, 0);
			if (!concelho_d.equals(getColValue("concelho", nRow))) {
				setColValue("concelho", nRow, concelho_d);

				// limpar freguesias
				setColValue("freguesia_d", nRow, "");
				setColValue("freguesia", nRow, "");

				// actualizar prof
				on_update("concelho", nRow, concelho_d);
			}
		}
		// Column 6 of Concelhos gives the PROF code. It is stored and then pushed through the
		// "prof" branch, which also reruns onUpdateConcelho.
		if (colname.equals("concelho")) {

			// actualizar prof a partir do concelho
			String concelho = CTabelas.Concelhos.lookup(0, v, 6);

			setColValue("prof", nRow, concelho);
			on_update("prof", nRow, concelho);
		}

		if (colname.equals("prof")) {

			// actualizar prof_d a partir da prof e limpar subregiao se mudou
			String prof = CTabelas.PROF.lookup(2, v, 1);

			// The old description is read before it is overwritten. The sub-region is cleared when
			// the new PROF has no description or the description changed, because the sub-region
			// list depends on PROF.
			String prof_d = getColValue("prof_d", nRow);
			setColValue("prof_d", nRow, prof);
			if (prof.equals("") || !prof_d.equals(getColValue("prof_d", nRow))) {
				setColValue("subReg_d", nRow, "");
			}
		}

		// The code comes from the filtered parish table, so a description outside the current
		// municipality's filter can leave the code empty. validarFreg reports that case.
		if (colname.equals("freguesia_d")) {

			// actualizar freguesia a partir do freguesia_d
			String freguesia = CTabelas.FreguesiasF1.lookup(1, v, 0);
			setColValue("freguesia", nRow, freguesia);

		}

		// The reverse lookup uses the unfiltered Freguesias table, so any known code gets its
		// description.
		if (colname.equals("freguesia")) {

			// actualizar freguesia_d a partir do freguesia
			String freguesia_d = CTabelas.Freguesias.lookup(0, v, 1);
			setColValue("freguesia_d", nRow, freguesia_d);
		}

		if (colname.equals("tipologia_d")) {
			// actualizar tipologia a partir do tipologia_d
			String tipologia = CTabelas.TipoFlor.lookup(1, v, 0);
			setColValue("tipologia", nRow, tipologia);

			analisarTipo();
			
			// propagar a tipologia a todas as linhas do mesmo local
			String local = getColValue("n_local", nRow);			
			for(int i = 0; i<dados.size() ; i ++) {				
				if(!getColValue("n_local", i).equalsIgnoreCase("") && (getColValue("n_local", i).equalsIgnoreCase(local))) {
					setColValue("tipologia", i, tipologia); 
					setColValue("tipologia_d", i, v); 					
				}
				
			}
		}

		if (colname.equals("f_explora_d")) {

			// actualizar f_explora a partir do f_explora_d
			String f_explora = CTabelas.Fexploracao.lookup(1, v, 0);

			// Stores the code for the chosen operating form; validar3 later reads the description
			// column f_explora_d, not this code.
			setColValue("f_explora", nRow, f_explora);
			
			
			// Verificar que opções estão activas
			boolean fexplor = false;
			boolean arrenda = false;
			boolean lease = false;
			boolean uso = false;
			boolean comodato = false;
			boolean baldio = false;
			boolean delega = false;

			for (int i = 0; i < dados.size(); i++) {

				// Verificar se existe a opção conta propria
				if (getColValue("f_explora", i).equalsIgnoreCase("01"))
					fexplor = true;

				// Verificar se existe a opção arrendamento
				if (getColValue("f_explora", i).equalsIgnoreCase("02"))
					arrenda = true;

				// Verificar se existe a opção lease
				if (getColValue("f_explora", i).equalsIgnoreCase("06"))
					lease = true;

				// Verificar se existe a opção Uso e Fruto/ Curte
				if (getColValue("f_explora", i).equalsIgnoreCase("05"))
					uso = true;

				// Verificar se existe a opção Contrato de Comodato
				if (getColValue("f_explora", i).equalsIgnoreCase("07"))
					comodato = true;
				
				// Verificar se existe a opção Delegação de competencias
				if (getColValue("f_explora", i).equalsIgnoreCase("04") && CBData.Promotor.getByName("beneficiario").v.equalsIgnoreCase("08"))
					delega = true;

				// Verificar se existe a opção Baldios
				if (getColValue("f_explora", i).equalsIgnoreCase("03") && CBData.Promotor.getByName("beneficiario").v.equalsIgnoreCase("03"))
					baldio = true;
				
			}
		}

		if (colname.equals("subReg_d")) {

			// actualizar subReg a partir do subReg_d
			String subreg = CTabelas.SubRegiao.lookup(1, v, 0);
			setColValue("subReg", nRow, subreg);
		}

		if (colname.equals("ap")) {
			boolean tester = false;
			for (int i = 0; i < dados.size(); i++) {
				if(isRowEmpty(i)) continue;
				
				if(getColValue("ap", i).equals("1")) {
					tester = true;
				}
			
			}
		}

		// The "prof" case is also reached through the concelho cascade, so a change of
		// municipality recomputes the dominant regions too.
		if (colname.equals("area") || colname.equals("prof")) {
			onUpdateConcelho();
		}

		if(colname.equals("geo_dir")) {
			// marcar GEO quando existe cartografia
			setColValue("geo", nRow, (v.length()==0 ? "" : "1"));
		}

		if (colname.equalsIgnoreCase("n_local")) {
			
			// An emptied local number clears this row's plot number.
			if(v.equalsIgnoreCase("")) 
				setColValue("predio", nRow, "");
			
			if(!v.equalsIgnoreCase("")) {
				// Takes the plot number of the last row with this local and a plot number, and
				// tentatively sets this row to one more. numerarPredio then renumbers every row,
				// so the final value comes from row order.
				double predio = 0;
				for (int i = 0; i < dados.size(); i++){
					if(	getColValue("n_local", i).equalsIgnoreCase(v) && !getColValue("predio", i).equalsIgnoreCase("")) {
							predio = _lib.to_double(getColValue("predio", i));
					}
				}

				if(predio == 0) {
					setColValue("predio", nRow, "1");
				}else {
					setColValue("predio", nRow, _lib.to_string(predio+1));
				}

                numerarPredio();
				handler.j.repaint();
			}
			
		}
	}

    /**
     * Numbers plots 1, 2, ... within each local, in row order. For example, locals [1, 1, 2, 1]
     * give plots [1, 2, 1, 3]. The counter array is sized by the largest local number and indexed
     * by local-1. Local values are truncated to int, and rows with a local of 0 or less are
     * skipped.
     */
    private void numerarPredio() {
		int loc[] = new int[(int) getMax("n_local")];
		int local = 0;
		for (int i = 0; i < dados.size(); i++){
			local = (int)_lib.to_double(getColValue("n_local", i));
			if(local > 0) {
				loc[local-1]++;
				setColValue("predio", i, _lib.to_string(loc[local-1]));
			}
		}
	}

    private void analisarTipo() {
	  	boolean isBeneficiacao = false;
	  	boolean isReconversao = false;
	  	boolean isInstalacao = false;
	    
	  	if (isEmpty()) return;		
		for (int i = 0; i < dados.size(); i++){			
			if (isRowEmpty(i)) continue;
		    if(isColEmpty("tipologia_d")) continue;
		    
		    String code = getColValue("tipologia", i);
		    if (code.equals("02")) isBeneficiacao = true;
		    else if (code.equals("01")) isReconversao = true;
		    else if (code.equals("05")) isInstalacao = true;
		}			
	}

	/**
	 * Puts into the operation page's Prof field the PROF description of the row with the largest
	 * area, among rows that have both area and PROF. On equal areas the earlier row wins. If no
	 * such row has a positive area, the field is cleared.
	 */
	private void analisar() {

		double currMax = 0;
		if (isEmpty())
			return;
		for (int i = 0; i < dados.size(); i++) {

			if (isRowEmpty(i))
				continue;
			if(getColValue("area", i).length() == 0 || getColValue("prof", i).length() == 0)
				continue;
			
			double area = _lib.to_double(getColValue("area", i));
			if (area > currMax) {
				currMax = area;
				CBData.Operacao.PAG.getJTextField_Prof().setText(
						getColValue("prof_d", i));
			}	
		}
		
		if (currMax == 0)
			CBData.Operacao.PAG.getJTextField_Prof().setText("");
			
	}

	/**
	 * Runs the per-row completeness check with the mask from getMask and adds one message per
	 * incomplete cell. Non-empty rows must also have a parcel number of exactly 13 digits that
	 * starts with 9. An empty table adds a "Lista vazia" message but still goes through the loop.
	 */
	CHValid_Grp validar(CHValid_Grp err_list) {
		handler.__garbage_stop_editing();

		if (err_list == null)
			err_list = new CHValid_Grp(this,
					"Caracterização da Localização dos Investimentos");

		if (isEmpty())
			err_list.add_msg(new CHValid_Msg("localInv", "Lista vazia"));

		for (int i = 0; i < dados.size(); i++) {

			String mask = getMask(i);
			TabError[] e = isIncompletAll(i, mask);

			int ii = 0;
			while ((e != null) && (ii < e.length)) {
				err_list
						.add_msg(new CHValid_Msg("incomplet",
								e[ii].msg("Linha %L incompleta: %T - %o"),
								e[ii].row, e[ii].col));
				ii++;
			}

			if (!isRowEmpty(i)){				
				// String.matches needs the whole value to match: "9" followed by twelve digits.
				if(!getColValue("nparcelario", i).matches("9\\d{12}"))
					err_list.add_msg(new CHValid_Msg("nparcelario", 'E', "Linha " + (i+1) +": Formato de N.º P3 PINV incorrecto, deve ter 13 dígitos e o primeiro deve ser 9"));
			}
		}

		return (err_list);
	}
	
	/**
	 * Sums the area of the rows whose typology code equals l exactly; rows with no area are added
	 * through _lib.to_double.
	 */
	public double contaAreaTipologia(String l) {
		double ret = 0;

		for (int i = 0; i != dados.size(); i++) {
			
			if (getColValue("tipologia", i).equals(l)) 
				ret += _lib.to_double(getColValue("area", i));
		}
		
		return ret;
	}	
	
	/**
	 * Counts distinct locals per typology code: 01 to a1, 02 to a2, 03 to a3, and any other
	 * non-empty code to b. It then checks those counts and the summed areas against the figures
	 * entered in Operacao.
	 */
	CHValid_Grp validar2(CHValid_Grp err_list) {
		handler.__garbage_stop_editing();

		if (err_list == null)
			err_list = new CHValid_Grp(this,
					"Caracterização da Localização dos Investimentos");

		String local = "";
		double a1 = 0;
		double a2 = 0;
		double a3 = 0;
		double b = 0;
		

		for (int i = 0; i < dados.size(); i++) {
			// A row counts only when its local differs from the previous row's and no earlier row
			// has that local. For example, locals 1, 1, 2, 1 all with typology 01 give a1 = 2.
			if (!getColValue("tipologia", i).equalsIgnoreCase("") && !local.equalsIgnoreCase(getColValue("n_local", i))) {
			
				System.out.print(getColValue("tipologia", i));       
				if (getColValue("tipologia", i).equalsIgnoreCase("01")) {
					if(!existeLocalAntes(getColValue("n_local", i),i))
					a1+=1;
				} else if (getColValue("tipologia", i).equalsIgnoreCase("02")) {
					if(!existeLocalAntes(getColValue("n_local", i),i))
					a2+=1;
				} else if (getColValue("tipologia", i).equalsIgnoreCase("03")) {
					if(!existeLocalAntes(getColValue("n_local", i),i))
					a3+=1;
				} else {
					if(!existeLocalAntes(getColValue("n_local", i),i))
					b+=1;
				}
			}
			local = getColValue("n_local", i);
		}
		
		//a1
		if((!(CBData.Operacao.getByName("alineaA_parcelas1").getStringValue()).equalsIgnoreCase(_lib.to_string(a1)) && a1 > 0))
		err_list.add_msg(new CHValid_Msg("incomplet",
				"O nº. de locais para a tipologia \"Reconversão de povoamentos florestais mal adaptados\" deverá ser igual ao n.º de locais escritos na página 4"));
		
		// Together with the previous check, this reports a mismatch either way: counted locals
		// that differ from the entered value, or an entered positive value with no counted locals.
		// If both are zero, nothing is reported.
		if((_lib.to_double(CBData.Operacao.getByName("alineaA_parcelas1").getStringValue()) > 0 && a1 == 0))
		err_list.add_msg(new CHValid_Msg("incomplet",
				"O nº. de locais para a tipologia \"Reconversão de povoamentos florestais mal adaptados\" deverá ser igual ao n.º de locais escritos na página 4"));
		
		// Areas are compared as doubles after rounding the table sum to two decimals, so an
		// entered value with more decimals never matches.
		if((_lib.to_double(CBData.Operacao.getByName("alineaA_area1").getStringValue()) != (_lib.round(contaAreaTipologia("01"),2))))
		err_list.add_msg(new CHValid_Msg("incomplet",
				"A área total para a tipologia \"Reconversão de povoamentos florestais mal adaptados\" deverá ser igual à escrita na página 4"));
			
		//a2
		if((!(CBData.Operacao.getByName("alineaA_parcelas2").getStringValue()).equalsIgnoreCase(_lib.to_string(a2)) && a2 > 0))
		err_list.add_msg(new CHValid_Msg("incomplet",
				"O nº. de locais para a tipologia \"Beneficiação de material de base\" deverá ser igual ao n.º de locais escritos na página 4"));
		
		if((_lib.to_double(CBData.Operacao.getByName("alineaA_parcelas2").getStringValue()) > 0 && a2 == 0))
		err_list.add_msg(new CHValid_Msg("incomplet",
				"O nº. de locais para a tipologia \"Beneficiação de material de base\" deverá ser igual ao n.º de locais escritos na página 4"));
		
		
		if((_lib.to_double(CBData.Operacao.getByName("alineaA_area2").getStringValue()) != (_lib.round(contaAreaTipologia("02"),2))))
		err_list.add_msg(new CHValid_Msg("incomplet",
				"A área total para a tipologia \"Beneficiação de material de base\" deverá ser igual à escrita na página 4"));
		
		//a3
		if((!(CBData.Operacao.getByName("alineaA_parcelas3").getStringValue()).equalsIgnoreCase(_lib.to_string(a3)) && a3 > 0))
		err_list.add_msg(new CHValid_Msg("incomplet",
				"O nº. de locais para a tipologia \"Melhoria de povoamentos florestais\" deverá ser igual ao n.º de locais escritos na página 4"));
		
		if((_lib.to_double(CBData.Operacao.getByName("alineaA_parcelas3").getStringValue()) > 0 && a3 == 0))
		err_list.add_msg(new CHValid_Msg("incomplet",
				"O nº. de locais para a tipologia \"Melhoria de povoamentos florestais\" deverá ser igual ao n.º de locais escritos na página 4"));
		
		
		if((_lib.to_double(CBData.Operacao.getByName("alineaA_area3").getStringValue()) != (_lib.round(contaAreaTipologia("03"),2))))
		err_list.add_msg(new CHValid_Msg("incomplet",
				"A área total para a tipologia \"Melhoria de povoamentos florestais\" deverá ser igual à escrita na página 4"));
		
		
		//b
		if((!(CBData.Operacao.getByName("alineaB_parcelas").getStringValue()).equalsIgnoreCase(_lib.to_string(b)) && b > 0))
		err_list.add_msg(new CHValid_Msg("incomplet",
				"O nº. de locais para a tipologia \"Instalação de pomares de sementes, progenitores familiares, clones e mistura clonal\" deverá ser igual ao n.º de locais escritos na página 4"));
		
		if((_lib.to_double(CBData.Operacao.getByName("alineaB_parcelas").getStringValue()) > 0 && b == 0))
		err_list.add_msg(new CHValid_Msg("incomplet",
				"O nº. de locais para a tipologia \"Instalação de pomares de sementes, progenitores familiares, clones e mistura clonal\" deverá ser igual ao n.º de locais escritos na página 4"));
		
		// The B area is compared with the sum for code "04", while the B count above takes every
		// code other than 01, 02 and 03.
		if((_lib.to_double(CBData.Operacao.getByName("alineaB_area").getStringValue()) != (_lib.round(contaAreaTipologia("04"),2))))
		err_list.add_msg(new CHValid_Msg("incomplet",
				"A área total para a tipologia \"Instalação de pomares de sementes, progenitores familiares, clones e mistura clonal\" deverá ser igual à escrita na página 4"));

		return err_list;
	}
	
	/**
	 * True when the local appears in any row before idx. idx must lie between 0 and the row count,
	 * because the loop stops only when i equals idx.
	 */
	public boolean existeLocalAntes(String local,int idx) {
		boolean ret = false;

		for (int i = 0; i != idx; i++) {
			if(local.equals(getColValue("n_local", i))){
				ret = true;
			}		
		}
		
		return ret;
	}

	/**
	 * Checks owner data against the operating form's description text, skipping rows without a
	 * local or operating form. Own account and leasing must leave owner name, NIF and Regime
	 * Florestal empty. Other forms need name and NIF, and allow Regime Florestal only for
	 * "Baldio". Errors point at the hard-coded column indices 23, 26 and 27.
	 */
	CHValid_Grp validar3(CHValid_Grp err_list) {
		handler.__garbage_stop_editing();

		if (err_list == null)
			err_list = new CHValid_Grp(this,
					"Caracterização da Localização dos Investimentos");
		
		for (int i = 0; i < dados.size(); i++){
			TabError err = null;				
			
			if (getColValue("n_local", i).equalsIgnoreCase(""))continue;
			if(getColValue("f_explora_d", i).equalsIgnoreCase("")) continue;
			

			// identificar os casos da PROPRIEDADE
			if (getColValue("f_explora_d", i).equalsIgnoreCase("Conta Própria")||getColValue("f_explora_d", i).equalsIgnoreCase("Contrato de Leasing")) {						

				// não devera conter qualquer nome na coluna Nome do Proprietario
				if (!getColValue("nome_prop", i).equalsIgnoreCase("")) {
					err_list.add_msg(new CHValid_Msg(new TabError(i, 26, ""),
							"Nome do Proprietário - Não se pode preencher este campo"));
				}

				// não devera conter qualquer nome na coluna NIF
				if (!getColValue("nif_prop", i).equalsIgnoreCase("")) {
					err_list.add_msg(new CHValid_Msg(new TabError(i, 27, ""),
							"NIF -  Não se pode preencher este campo"));
				}
				
				if (getColValue("rede_nat", i).equalsIgnoreCase("1")) {
					err_list.add_msg(new CHValid_Msg(new TabError(i, 23, ""),
							"Regime Florestal - Não se pode preencher este campo"));
				}				

			} else {				
				
				if (getColValue("rede_nat", i).equalsIgnoreCase("1") && !getColValue("f_explora_d", i).equalsIgnoreCase("Baldio")) {
					err_list.add_msg(new CHValid_Msg(new TabError(i, 23, ""),
							"Regime Florestal - Não se pode preencher este campo"));
				}						
				
				// não devera ficar vazio nenhum campo...
				if (getColValue("nome_prop", i).equalsIgnoreCase("")) {
					err = new TabError(i, 26, "Nome do Proprietário");
					err_list.add_msg(new CHValid_Msg(err));
				}
				if (getColValue("nif_prop", i).equalsIgnoreCase("")) {
					err = new TabError(i, 27, "NIF");
					err_list.add_msg(new CHValid_Msg(err));
				} 
			
			}
		}
		return (err_list);
	}
	
	/**
	 * Local numbers must appear in row order as 1, 2, 3, ..., each new value exactly one above the
	 * last. The first break adds a single error and returns at once, skipping the municipality
	 * checks. For example, locals 1, 2, 1 fail at the third row, because "1" is new relative to
	 * "2" but is not "3".
	 */
	CHValid_Grp validar4(CHValid_Grp err_list) {
		handler.__garbage_stop_editing();

		if (err_list == null)
			err_list = new CHValid_Grp(this,
					"Caracterização da Localização dos Investimentos");
		
		String local = "0";
		
		if (dados.isEmpty()) return err_list;
		
				
		for (int i = 0; i < dados.size(); i++){

			
			if (!getColValue("n_local", i).equalsIgnoreCase("") && !getColValue("n_local", i).equalsIgnoreCase(local)){
				
				// The expected next value goes through _lib.to_double and _lib.to_string, so the
				// comparison depends on that formatting matching how local numbers are stored.
				if(!getColValue("n_local", i).equalsIgnoreCase(_lib.to_string(_lib.to_double(local) + 1)) ){
					err_list.add_msg(new CHValid_Msg(new TabError(i, 0, ""),
					"Local - Não se encontra coerente a numeração"));
					return err_list;
				}else{
					local = _lib.to_string(_lib.to_double(local) + 1);
				}							
				
			}
			
			if (isRowEmpty(i)) continue;
			if (getColValue("n_local", i).isEmpty() || getColValue("concelho_d", i).isEmpty()) continue;
			
			// The municipality description is looked up by column 1 and read back from column 1. A
			// row whose description does not come back unchanged is reported as not valid for this
			// measure.
			String concelho1 = CTabelas.Concelhos.lookup(1, getColValue("concelho_d", i), 1);
			
			if(!concelho1.equals(getColValue("concelho_d", i))){	
				err_list.add_msg(new CHValid_Msg(new TabError(i, getColIndex("n_local"), this), 
						"Linha %L: Concelho - Concelho selecionado não se aplica a esta Medida")); 
				
			}
			
		}
			
				
		return (err_list);
	}

	/**
	 * For rows with a local, the first four characters of the parish code must equal the
	 * municipality code. A parish description with no code means the description was not found in
	 * the filtered parish table.
	 */
	CHValid_Grp validarFreg(CHValid_Grp err_list) {
		handler.__garbage_stop_editing();

		if (err_list == null)
			err_list = new CHValid_Grp(this, "Freguesia");

		// testar tabela vazia
		if (isEmpty())
			err_list.add_msg(new CHValid_Msg("Freguesia", "Lista vazia"));

		String freg;
		String freg1;
		String conc;
		String freg_d;

		for (int i = 0; i < dados.size(); i++) {
			conc = getColValue("concelho", i);
			freg = getColValue("freguesia", i);
			freg_d = getColValue("freguesia_d", i);

			if (!getColValue("n_local", i).isEmpty()){

				if (!freg.equalsIgnoreCase("")) {
					freg1 = freg.substring(0, 4);

					// se o concelho for diferente do codigo do concelho da
					// freguesia seleccionada apresenta mensagem de erro
					if (!freg1.equalsIgnoreCase(conc))
						err_list.add_msg(new CHValid_Msg("error", "Linha "
								+ (i + 1)
								+ ": Freguesia não corresponde ao Concelho seleccionado."));
				}

				// se nao existir freguesia mas existir freg_d é porque a
				// freguesia não corresponde ao concelho seleccionado
				if (!freg_d.equals("") && freg.equals(""))
					err_list.add_msg(new CHValid_Msg("error", "Linha " + (i + 1)
							+ ": Freguesia não corresponde ao Concelho seleccionado."));

			}
		}

		return err_list;
	}

	// cada local tem de ter exactamente um GEO
	CHValid_Grp validarGEO(CHValid_Grp err_list) {
		handler.__garbage_stop_editing();

		if (err_list == null)
			err_list = new CHValid_Grp(this, "GEO");

		int[] locs = new int[(int) _lib.round(getMax("n_local"))];

		for (int i = 0; i < dados.size(); i++) {
			if (!getColValue("n_local", i).equals("")) {
				int local = (int) _lib.round(_lib.to_double(getColValue("n_local", i)));

				if (getColValue("geo", i).equals("1"))
					locs[local-1]++;
			}

		}

		for(int i = 0; i < locs.length; i++) {
			if (locs[i] == 0)
				err_list.add_msg(new CHValid_Msg("geo", "Local " + (i+1) + " GEO - Preenchimento obrigatório"));
			else if (locs[i] > 1)
				err_list.add_msg(new CHValid_Msg("geo", "Local " + (i+1) + " não pode ter mais do que um GEO"));
		}

		verificaGeo(err_list);

		return err_list;
	}

	/**
	 * The same mask is used for every row. Its "R" characters sit at positions 0, 2, 4, 6, 8, 13
	 * and 15, which in updateUI's column order are n_local, pgf, tipologia_d, concelho_d,
	 * freguesia_d, area and prof_d. The string has 28 characters against 29 columns.
	 */
	private String getMask(int nRow) {
		StringBuffer mask = new StringBuffer("R-R-R-R-R----R-R------------");

		return (mask.toString());
	}
}
