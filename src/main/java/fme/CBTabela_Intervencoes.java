/*
 * Backs the "Intervencoes" table page, whose rows hold a dossier number, local, rubric, expense,
 * amounts without and with VAT, VAT rate and month of realisation. updateUI builds the columns
 * from the page's showIVA flag. preenche rebuilds the rows from seven other CBData tables, one
 * local at a time, and keeps amounts already typed for matching rows. Edits pass through
 * on_update, which checks the month against the investment dates, recomputes VAT-inclusive totals
 * with calcTotal, copies each dossier's costs into FinancInd with calcFinanc and stores the column
 * sums in IntervencoesR. validar reports incomplete rows and months outside the investment period.
 */
package fme;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

class CBTabela_Intervencoes extends CBTabela {

	@Override
	public String getPagina() { 
		return "Intervencoes"; 
	}	
	
	/**
	 * Combo returned by set_col_comboD for the local column; it is replaced each time updateUI
	 * runs.
	 */
	JComboBox cboEstabs = null;
	/**
	 * The registered "Intervencoes" page. It stays null when no such page exists, and then the
	 * constructor stops before started is set.
	 */
	Frame_Intervencoes PAG = null;
	/**
	 * Copy of the page's flag, refreshed at the start of every updateUI so that calcTotal and
	 * calcFinanc follow the current layout.
	 */
	boolean showIVA;

	CBTabela_Intervencoes() 
	{
		tag = "Intervencoes";
	
		PAG = 	(Frame_Intervencoes)fmeFrame.Paginas.getPage("Intervencoes");
		if(PAG==null) 	
			return;
		
		PAG.getJTable_intervencoes().setName("Intervencoes_Tabela");
		PAG.getJScrollPane_intervencoes().setName("Intervencoes_ScrollPane");
		showIVA = PAG.showIVA;
		started = true;
		// The listener is bound to this instance. preenche relies on that to find and remove the
		// listener added by its scratch table.
		PAG.getJTable_intervencoes().addKeyListener(new TableKeyListener(this));
		updateUI();
		init_dados(11);
	}
	
	public void updateUI(){	
		if(!started) 
			return;
		showIVA = PAG.showIVA;
		// Ten column models. Their indexes match the one-character-per-column mask built in
		// getMask.
		cols = new CHTabColModel[10];
		
		cols[0] = new CHTabColModel("n_dossier",		"Nº Dossier",				true, false, true, null);
		cols[1] = new CHTabColModel("n_local",			"Local",					true, false, true, CFLib.VLD_INT);
		cols[2] = new CHTabColModel("rubricas",         null, 						true, true,  false, null); // hidden
		cols[3] = new CHTabColModel("rubricas_d",		"Rubrica",         			true, false, true, null);
		cols[4] = new CHTabColModel("descricao",		"Despesa", 					true, false, true, null);
		cols[5] = new CHTabColModel("total_siva",		"Total S/IVA", 				true, true,  true, CFLib.VLD_VALOR);
		cols[6] = new CHTabColModel("taxa_iva",			"Taxa IVA", 				true, true,  false,null);  // hidden
		// The VAT rate and VAT-inclusive total columns are shown only when showIVA is set. getMask
		// reads cols[7].visible to decide whether the rate is demanded.
		cols[7] = new CHTabColModel("taxa_iva_d",		"<html>Taxa IVA<br>(%)</html>",true, true,  showIVA, CFLib.VLD_PERC);
		cols[8] = new CHTabColModel("total_civa",		"Total C/IVA", 				true, false, showIVA,CFLib.VLD_VALOR);
		cols[9] = new CHTabColModel("data_rel",			"<html>Data de<br> Realização<br>(A/M)</html>", true,  true,  true, CFLib.VLD_ANO_MES);
		
		init_handler(PAG.getJTable_intervencoes());
		
		// column width
		handler.width = PAG.getJScrollPane_intervencoes().getWidth();
		// Extra width equal to 0.07. Without VAT columns it is added to the rubric column (0.12 +
		// 0.07 = 0.19) and to the pre-VAT total (0.11 + 0.07 = 0.18).
		double largura_iva = 0.29-0.22;
		handler.set_col_text(0, 0.10, "C");                 // nr dossier
		cboEstabs = handler.set_col_comboD(1, 0.10, "C", CTabelas.EstabFlor, 0, 200);   // estab
		
		if (showIVA){
			handler.set_col_comboF(3, 0.30, null, CTabelas.Operacao, 1, 350);
			handler.set_col_text(4, 0.20, "C");                 // despesa
			handler.set_col_text(5, 0.11, "C");                 // total s/iva
			handler.set_col_comboS(7, 0.065, null, CTabelas.Iva, 1,50);
			handler.set_col_text(8, 0.11, "C");                 // total
			handler.set_col_text(9, 0.120, "C");                 // data realizacao
		}else{
			handler.set_col_comboF(3, 0.12 + largura_iva, null, CTabelas.Operacao, 1, 200);
			handler.set_col_text(4, 0.10, "C");                 // despesa
			handler.set_col_text(5, 0.11 + largura_iva, "C");                 // total s/iva
		}
		handler.set_col_text(8, 0.188, "C");                 // total
		// Recomputes at once, so rows entered under the other layout get their VAT columns cleared
		// or refilled.
		calcTotal();
		
	}
	
	/**
	 * Fills total_civa for every non-empty row from total_siva, the rate and, under regime "2",
	 * the pro-rata share. It does nothing on an empty table.
	 */
	public void calcTotal() {
		if(isEmpty())  
			return;
		
		for(int i=0; i<dados.size(); i++) {
			if(isRowEmpty(i))
				continue;
			
			String val = getColValue("total_siva", i);
			
			// A row with no pre-VAT amount gets its VAT-inclusive total cleared too.
			if (val.equals("")){
				setColValue("total_civa", i, val);
			}else if(!showIVA){
				this.setColValue("taxa_iva_d",i,"");
				this.setColValue("taxa_iva",i,"");
				setColValue("total_civa", i, val);
			}else{
				double rata = 0.0;
				double perc;
				// The hidden taxa_iva decides whether a rate exists, but the percentage itself is
				// read from the displayed taxa_iva_d.
				if (getColValue("taxa_iva", i).equals(""))
					perc = 0;
				else
					perc = _lib.to_double(getColValue("taxa_iva_d", i)) / 100;

				// Under regime "2" only the part of the VAT outside the pro-rata share is added.
				// For example, pro_rata 40 gives rata = 0.4.
				if (CBData.RegimeIva.getByName("regime_iva").v.equals("2"))
					rata = CBData.RegimeIva.getByName("pro_rata").valueAsDouble() / 100;
				// Example: 1000 at 23% with rata 0.4 gives 1000 * (1 + 0.23 * 0.6) = 1138. With no
				// regime "2", rata stays 0 and the result is 1230.
				perc = _lib.to_double(val) * (1 + (perc*(1-rata)));
				setColValue("total_civa", i, String.valueOf(perc));
			}
		}
	}
	
	/**
	 * True when any row of tab has an n_local equal, ignoring case, to the number written as a
	 * string. Blank locals never match.
	 */
	private boolean existe(CBTabela tab, int local){
		for (int i = 0; i< tab.dados.size();i++){
			if (!tab.getColValue("n_local", i).equalsIgnoreCase("") && tab.getColValue("n_local",i).equalsIgnoreCase(_lib.to_string(local)))
				return true;
		}
		return false;
	}
	
	/**
	 * Grows tab only when position is its last row. Existing rows are overwritten in order, and
	 * writing at position never runs past the end.
	 */
	private void insereLinha(int position, CBTabela tab){
		if (tab.dados.size()-1 == position)
			tab.on_add_row();
		
	}
	
	/**
	 * Rows come out grouped by local, from 1 up to the highest n_local in LocalInv. Within a local
	 * they follow the fixed order Prep, Instal, Instal_aprov, Op_comp, Melhoria, Ben, Outras_desp,
	 * and within a source they keep that table's row order.
	 */
	public void preenche(){
		// Building this scratch table runs its constructor, which re-attaches the page's JTable
		// and adds a key listener. Both are undone after the rows are swapped in.
		CBTabela_Intervencoes temp = new CBTabela_Intervencoes();
		int pos = 0;
		// A local number with no row in any source contributes nothing, so gaps in numbering leave
		// no blank rows.
		for(int local=1;local<=CBData.LocalInv.getMax("n_local");local++){
			if (existe(CBData.Prep, local)){
				for(int i=0;i<CBData.Prep.dados.size();i++){
					if(!CBData.Prep.getColValue("n_local",i).equalsIgnoreCase("") && CBData.Prep.getColValue("n_local", i).equalsIgnoreCase(_lib.to_string(local))){
						insereLinha(pos,temp);
						temp.setColValue("n_local", pos, CBData.Prep.getColValue("n_local",i));
						temp.setColValue("rubricas_d",pos,CBData.Prep.PAG.jLabel_localInter.getText());
						pos++;
					}
				}
			}
			if (existe(CBData.Instal, local)){
				for(int i=0;i<CBData.Instal.dados.size();i++){
					if(!CBData.Instal.getColValue("n_local",i).equalsIgnoreCase("") && CBData.Instal.getColValue("n_local", i).equalsIgnoreCase(_lib.to_string(local))){
						insereLinha(pos,temp);
						temp.setColValue("n_local", pos, CBData.Instal.getColValue("n_local",i));
						temp.setColValue("rubricas_d",pos,CBData.Instal.PAG.jLabel_especies.getText());
						
						// Only Instal and Outras_desp supply a description. The other sources
						// leave descricao blank for the user.
						temp.setColValue("descricao", pos, CBData.Instal.getColValue("especie_d", i));
						pos++;
					}
				}
			}
			if (existe(CBData.Instal_aprov, local)){
				for(int i=0;i<CBData.Instal_aprov.dados.size();i++){
					if(!CBData.Instal_aprov.getColValue("n_local",i).equalsIgnoreCase("") && CBData.Instal_aprov.getColValue("n_local", i).equalsIgnoreCase(_lib.to_string(local))){
						insereLinha(pos,temp);
						temp.setColValue("n_local", pos, CBData.Instal_aprov.getColValue("n_local",i));
						temp.setColValue("rubricas_d",pos,CBData.Instal_aprov.PAG.jLabel_instal_aprov.getText());
						pos++;
					}
				}
			}
			if (existe(CBData.Op_comp, local)){
				for(int i=0;i<CBData.Op_comp.dados.size();i++){
					if(!CBData.Op_comp.getColValue("n_local",i).equalsIgnoreCase("") && CBData.Op_comp.getColValue("n_local", i).equalsIgnoreCase(_lib.to_string(local))){
						insereLinha(pos,temp);
						temp.setColValue("n_local", pos, CBData.Op_comp.getColValue("n_local",i));
						temp.setColValue("rubricas_d",pos,CBData.Op_comp.PAG.jLabel_op_comp.getText());
						pos++;
					}
				}
			}
			if (existe(CBData.Melhoria, local)){
				for(int i=0;i<CBData.Melhoria.dados.size();i++){
					if(!CBData.Melhoria.getColValue("n_local",i).equalsIgnoreCase("") && CBData.Melhoria.getColValue("n_local", i).equalsIgnoreCase(_lib.to_string(local))){
						insereLinha(pos,temp);
						temp.setColValue("n_local", pos, CBData.Melhoria.getColValue("n_local",i));
						temp.setColValue("rubricas_d",pos,(CBData.Melhoria.PAG.jLabel_melhoria.getText() +" "+CBData.Melhoria.PAG.jLabel_podas.getText() ));
						pos++;
					}
				}
			}
			if (existe(CBData.Ben, local)){
				for(int i=0;i<CBData.Ben.dados.size();i++){
					if(!CBData.Ben.getColValue("n_local",i).equalsIgnoreCase("") && CBData.Ben.getColValue("n_local", i).equalsIgnoreCase(_lib.to_string(local))){
						insereLinha(pos,temp);
						temp.setColValue("n_local", pos, CBData.Ben.getColValue("n_local",i));
						// The Ben rubric text ends with the pruning label taken from the Melhoria
						// page, the same suffix used for Melhoria rows.
						temp.setColValue("rubricas_d",pos,(CBData.Ben.PAG.jLabel_ben.getText() +" "+CBData.Melhoria.PAG.jLabel_podas.getText() ));
						pos++;
					}
				}
			}
			if (existe(CBData.Outras_desp, local)){
				for(int i=0;i<CBData.Outras_desp.dados.size();i++){
					if(!CBData.Outras_desp.getColValue("n_local",i).equalsIgnoreCase("") && CBData.Outras_desp.getColValue("n_local", i).equalsIgnoreCase(_lib.to_string(local))){
						insereLinha(pos,temp);
						temp.setColValue("n_local", pos, CBData.Outras_desp.getColValue("n_local",i));
						temp.setColValue("rubricas_d",pos,CBData.Outras_desp.PAG.jLabel_outras.getText());
						temp.setColValue("descricao",pos,CBData.Outras_desp.getColValue("outras_despesas",i));
						pos++;
					}
				}
			}
		}
		// Amounts typed before are carried onto the new rows before they replace the old ones. An
		// empty table has nothing to carry.
		if (!isEmpty1()) 
			verificaValores(temp);
		
		dados = temp.dados;
		// the scratch table's constructor gave the page's table a key listener of its own
		for (java.awt.event.KeyListener k : PAG.getJTable_intervencoes().getKeyListeners())
			if (k instanceof TableKeyListener && ((TableKeyListener) k).tab == temp)
				PAG.getJTable_intervencoes().removeKeyListener(k);
		// the scratch table took the JTable over: take it back
		updateUI();
		// Dossier numbers are assigned after the swap. on_update then recomputes the totals and
		// refreshes FinancInd and IntervencoesR.
		numeraDossier();
		on_update("total_siva", 0, "");
		handler.j.revalidate();
		handler.j.repaint();
		
	}
	
	/**
	 * Copies total_siva, both rate columns, total_civa and data_rel from this table's rows into
	 * the rows of tab with the same local and rubric text. When several rows match, the last one
	 * copied wins.
	 */
	private void verificaValores(CBTabela tab){
		String nrdossier="";
		
		// The dossier test reads n_dossier from this table at the index used for tab's row. The
		// branch is chosen so that this index stays within this table: here j is below tab's size,
		// which is at most this table's size.
		if (tab.dados.size() <= dados.size()){
			for (int i=0;i<dados.size();i++){
				nrdossier = getColValue("n_dossier",i);
				for(int j =0; j<tab.dados.size();j++){
					if (getColValue("n_local", i).equalsIgnoreCase(tab.getColValue("n_local", j))
							&& getColValue("rubricas_d", i).equalsIgnoreCase(tab.getColValue("rubricas_d", j))
							&& getColValue("n_dossier",j).equalsIgnoreCase(nrdossier)){
						
						tab.setColValue("total_siva", j, getColValue("total_siva", i));
						tab.setColValue("taxa_iva", j, getColValue("taxa_iva", i));
						tab.setColValue("taxa_iva_d", j, getColValue("taxa_iva_d", i));
						tab.setColValue("total_civa", j, getColValue("total_civa", i));
						tab.setColValue("data_rel", j, getColValue("data_rel", i));
					}
				}
			}
		}else{
			for(int i=0;i<tab.dados.size();i++){
				for (int j=0;j<dados.size();j++){
					nrdossier = getColValue("n_dossier",j);
					// Here tab is larger, so i < dados.size() is tested before n_dossier is read
					// at row i of this table. Short-circuit evaluation keeps that read in range.
					if (getColValue("n_local", j).equalsIgnoreCase(tab.getColValue("n_local", i))
							&& getColValue("rubricas_d", j).equalsIgnoreCase(tab.getColValue("rubricas_d", i))
								&& i < dados.size()
								 && getColValue("n_dossier",i).equalsIgnoreCase(nrdossier)){
						tab.setColValue("total_siva", i, getColValue("total_siva", j));
						tab.setColValue("taxa_iva", i, getColValue("taxa_iva", j));
						tab.setColValue("taxa_iva_d", i, getColValue("taxa_iva_d", j));
						tab.setColValue("total_civa", i, getColValue("total_civa", j));
						tab.setColValue("data_rel", i, getColValue("data_rel", j));
					}
				}
			}
		}

	}
	

	
	/**
	 * Fills cboFiltered with the operations allowed for the row's local. The current rubric text
	 * is passed along so it can be shown.
	 */
	void _filter_populate_tipologia(SteppedComboBox cboFiltered, int row) {
		String operacao_d = getColValue("rubricas_d", row);
		// With no local chosen the filtered operation list is cleared instead of filtered.
		if("".equals(getColValue("n_local", row))){
			CTabelas.OperacaoF1.clear_combo();
		}else{
			String tipologia = null;
			String local = getColValue("n_local",row);
			if (!local.equalsIgnoreCase("")){
				// The tipologia of the last LocalInv row with this local is used. If none matches,
				// null is passed as the filter value.
				for(int i=0;i<CBData.LocalInv.dados.size();i++){
					if(CBData.LocalInv.getColValue("n_local",i).equalsIgnoreCase(local)){
						tipologia = CBData.LocalInv.getColValue("tipologia",i);
					}
				}
				CTabelas.OperacaoF1.set_filter(2, tipologia);
			}
		}
		CTabelas.OperacaoF1._populateComboBox(cboFiltered, operacao_d);
		
	}

	//Calcular a tabela Caracterização Financeira - Investimento
	public void calcFinanc() 
	{
		// a row typed just now gets its dossier before it is listed
		numeraDossier();
		if (!CBData.reading_xml )
		{
			CBData.terminou=true;
			if (!CBData.terminou)
				CBData.FinancInd.clear2();
		}
		CBData.terminou = false;
		// A single counter across the three sources. FinancInd gets Intervencoes rows first, then
		// Infraestruturas, then OCE, and only rows that have a dossier.
		int j=0;
		if (!CBData.Intervencoes.isEmpty1()){
			for (int i=0;i<CBData.Intervencoes.dados.size();i++){
				if(!CBData.Intervencoes.getColValue("n_dossier",i).equalsIgnoreCase("")){
					// Same growth rule as insereLinha: a row is added only when j reaches the last
					// existing row.
					if (CBData.FinancInd.dados.size()-1 == j)
						CBData.FinancInd.add_row();
					CBData.FinancInd.setColValue("dossier", j, CBData.Intervencoes.getColValue("n_dossier", i));
					CBData.FinancInd.setColValue("custoInvSIva_d", j, CBData.Intervencoes.getColValue("total_siva", i));
					if(showIVA)
						CBData.FinancInd.setColValue("custoInvCIva_d", j, CBData.Intervencoes.getColValue("total_civa", i));
					j++;
				}
			}
		}
		if (!CBData.Infraestruturas.isEmpty1()){
			for (int i=0;i<CBData.Infraestruturas.dados.size();i++){
				if(!CBData.Infraestruturas.getColValue("n_dossier",i).equalsIgnoreCase("")){
					if (CBData.FinancInd.dados.size()-1 == j)
						CBData.FinancInd.add_row();
					CBData.FinancInd.setColValue("dossier", j, CBData.Infraestruturas.getColValue("n_dossier", i));
					CBData.FinancInd.setColValue("custoInvSIva_d", j, CBData.Infraestruturas.getColValue("total_siva", i));
					if(showIVA)
						CBData.FinancInd.setColValue("custoInvCIva_d", j, CBData.Infraestruturas.getColValue("total_civa", i));
					j++;
				}
			}
		}
		// OCE keeps its dossier number under "dossier" rather than "n_dossier".
		if (!CBData.OCE.isEmpty1()){
			for (int i=0;i<CBData.OCE.dados.size();i++){
				if(!CBData.OCE.getColValue("dossier",i).equalsIgnoreCase("")){
					if (CBData.FinancInd.dados.size()-1 == j)
						CBData.FinancInd.add_row();
					CBData.FinancInd.setColValue("dossier", j, CBData.OCE.getColValue("dossier", i));
					CBData.FinancInd.setColValue("custoInvSIva_d", j, CBData.OCE.getColValue("total_siva", i));
					if(showIVA)
						CBData.FinancInd.setColValue("custoInvCIva_d", j, CBData.OCE.getColValue("total_civa", i));
					j++;
				}
			}
		}
	
		// Leftover rows lose dossier and costs so earlier entries disappear.
		for (;j<CBData.FinancInd.dados.size();j++){
			CBData.FinancInd.setColValue("dossier", j, "");
			CBData.FinancInd.setColValue("custoInvSIva_d", j, "");
			CBData.FinancInd.setColValue("custoInvCIva_d", j, "");
		}
		
		// Fires FinancInd's own update for the cost columns, so its dependent values are
		// recomputed after the bulk writes.
		CBData.FinancInd.on_update("custoInvSIva_d", 0, "");
		if (showIVA)
			CBData.FinancInd.on_update("custoInvCIva_d", 0, "");
		CBData.FinancInd.handler.j.repaint();
	}
	
	// a row action tells the totals, the dossiers and the financing what a typed amount tells them
	@Override
	boolean on_del_row() {
		// When the base class refuses the row action, nothing is recomputed and the refusal is
		// passed on.
		if (!super.on_del_row())
			return false;
		on_update("total_siva", 0, "");
		return true;
	}

	@Override
	boolean on_up_row() {
		if (!super.on_up_row())
			return false;
		on_update("total_siva", 0, "");
		return true;
	}

	@Override
	boolean on_copy_row() {
		if (!super.on_copy_row())
			return false;
		on_update("total_siva", 0, "");
		return true;
	}

	@Override
	void on_update(String colname, int nRow, String v) {
		
		// Checks the month only for a non-empty value in a non-empty table. It parses the cell,
		// not v, so a value that setColValue has already normalised is the one checked.
		if(colname.equals("data_rel") && !isEmpty() && !v.equalsIgnoreCase("")){
			DateFormat data = new SimpleDateFormat("yyyy/MM");
			Date dt = new Date();
			try {
				// "yyyy/MM" parses to the first day of that month. For example, "2021/05" gives 1
				// May 2021 at midnight. On a parse failure dt keeps the current date and the range
				// checks run on that.
				dt = data.parse(getColValue(colname,nRow));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Both bounds must parse before any month is accepted. Otherwise the cell is cleared
			// and the user is asked for the operation dates first.
			if(CFType_Data.parse_date(CBData.Operacao.getByName("initInv").v)!= null && CFType_Data.parse_date(CBData.Operacao.getByName("endInv").v)!= null ){

				if (dt.before(CFType_Data.parse_date(CBData.Operacao.getByName("initInv").v))){
					JOptionPane.showMessageDialog(null, "A Data inserida não pode ser anterior à Data de Início de Operação.","Erro",JOptionPane.ERROR_MESSAGE );
					setColValue(colname,nRow, "");
				}
				// Both checks run independently, so a start date later than the end date can
				// produce two dialogs for one entry.
				if (dt.after(CFType_Data.parse_date(CBData.Operacao.getByName("endInv").v))){
					JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior à Data de Termo de Operação.","Erro",JOptionPane.ERROR_MESSAGE );
					setColValue(colname,nRow, "");
				}
			}else{
				JOptionPane.showMessageDialog(null, "Preencher em primeiro as Datas de Início e Termo de Operação","Erro",JOptionPane.ERROR_MESSAGE );
				setColValue(colname,nRow, "");
			}
		}
		
		// Translates the chosen rate text through the Iva table into the hidden taxa_iva code.
		if (colname.equals("taxa_iva_d")){
			String operacao = CTabelas.Iva.lookup(1, v, 0);
			setColValue("taxa_iva",nRow, operacao);
		}
		// Only amount and rate edits trigger the full recalculation, which runs calcTotal before
		// calcFinanc so FinancInd receives fresh VAT-inclusive totals.
		if (colname.equals("total_siva") || colname.equals("taxa_iva_d")) {
			calcTotal();
			
			calcFinanc();
			
			// Blank cells are skipped. For example, rows of 1000 and 500 with one blank row store
			// 1500 as total_sIva.
			double total1=0;
			double total2=0;
			for (int i=0;i<dados.size(); i++){
				if (!getColValue("total_siva",i).equalsIgnoreCase(""))
					total1+= _lib.to_double(getColValue("total_siva",i));
				if (!getColValue("total_civa",i).equalsIgnoreCase(""))
					total2+= _lib.to_double(getColValue("total_civa",i));
			}
			CBData.IntervencoesR.getByName("total_sIva").setStringValue(_lib.to_string(total1));
			CBData.IntervencoesR.getByName("total_cIva").setStringValue(_lib.to_string(total2));

		}
		
		
		// autocalc_Montante runs only when the row has both a month and a VAT-inclusive total.
		// Note that the trigger column here is the hidden taxa_iva, not taxa_iva_d.
		if ((colname.equals("total_siva") || colname.equals("taxa_iva") || colname.equals("data_rel"))  && getColValue("data_rel",nRow).length() != 0 && getColValue("total_civa",nRow).length() != 0){
			autocalc_Montante();
		}
		// A VAT-inclusive total without a pre-VAT amount is not kept.
		if (colname.equals("total_civa") && (getColValue("total_siva",nRow).length() == 0))
			setColValue("total_civa",nRow,"");
		
		handler.j.repaint();	
	}
	
	/**
	 * Adds this table's errors to err_list, creating the group when null is passed, and returns
	 * it.
	 */
	CHValid_Grp validar(CHValid_Grp err_list) {
		// Ends any open cell edit first, so the value being typed is validated too.
		handler.__garbage_stop_editing();
		
		if(err_list==null) 
			err_list = new CHValid_Grp(this,"Caracterização das Intervenções");
		
		if(isEmpty1())
			err_list.add_msg(new CHValid_Msg("Intervenções", "Lista vazia"));
		
		
		for(int i=0; i<dados.size(); i++) 
		{
			// The mask changes per row only if the tax column's visibility changes between rows.
			String mask = getMask(i);
			
			TabError[] e = isIncompletAll(i, mask);
			int ii;
			for(ii=0; e!=null && ii<e.length; ii++) 
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));
			
			if(!getColValue("data_rel",i).isEmpty()){
			
				Date limite = CFType_Data.parse_date(CBData.Operacao.getByName("initInv").v);
				Date df = CFType_Data.parse_date(CBData.Operacao.getByName("endInv").v);
				// "2021/05" becomes "2021-05-01" before parsing. A month that does not parse, or a
				// missing start or end date, skips the matching check without a message.
				Date dataRealizacao = CFType_Data.parse_date(getColValue("data_rel",i).replace("/","-")+"-01");
				
				if (dataRealizacao != null && limite != null && dataRealizacao.before(limite))
					err_list.add_msg(new CHValid_Msg("incomplet", "Linha "+(i+1)+": Data de realização anterior à de Início do investimento"));
				
				if (dataRealizacao != null && df != null && df.before(dataRealizacao))
					err_list.add_msg(new CHValid_Msg("incomplet", "Linha "+(i+1)+": Data de realização posterior à de Fim do investimento"));
			}
						
		}
		
		return err_list;
	}

	/**
	 * Builds one character per column of cols. 'R' sits under total_siva, data_rel and, when the
	 * VAT rate column is visible, taxa_iva_d. That gives ten characters, matching the ten columns.
	 */
	private String getMask(int nRow) {
		StringBuffer mask = new StringBuffer("-----R-");
		getColValue("rubricas", nRow);
		
		if(!cols[7].visible){
			mask.append("--R");
		}
		else{
			mask.append("R-R");
		}
		return mask.toString();
	}	
	
}
