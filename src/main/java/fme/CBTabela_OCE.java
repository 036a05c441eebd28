/*
 * Backs the "Outras Despesas" table on the Intervencoes page: each row holds a dossier, local,
 * expense type, description, amounts without and with IVA, a year/month date, a GEO flag and a P3
 * PINV number. The constructor looks up the page, then updateUI builds the columns and editors,
 * and on_update reacts to each cell edit. Edits to the amount or rate recompute each row's total
 * with IVA and write the column sums into CBData.OCER. validar and validar2 add their row errors
 * to a shared CHValid_Grp.
 */
package fme;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

class CBTabela_OCE extends CBTabela {

	@Override
	public String getPagina() {
	
		return "Intervencoes";
	}
	
	Frame_Intervencoes PAG = null;
	/**
	 * Copied from the page in the constructor and again on every updateUI; it decides whether the
	 * IVA rate and total-with-IVA columns are shown and how calcTotal fills total_civa.
	 */
	boolean showIVA;

	CBTabela_OCE() {
		tag = "OCE";

		PAG = (Frame_Intervencoes) fmeFrame.Paginas.getPage("Intervencoes");
		if(PAG==null)
			return;
		PAG.getJTable_OCE().setName("OCE_Tabela");
		PAG.getJScrollPane_OCE().setName("OCE_ScrollPane");
		
		showIVA = PAG.showIVA;

		// Must be set before updateUI, which returns at once while started is false; if the page
		// lookup fails the constructor leaves it unset.
		started = true;

		updateUI();

		PAG.getJTable_OCE().addKeyListener(new TableKeyListener(this));

		init_dados(11);
	}
	
	public void updateUI() {
		if(!started)
			return;

		showIVA = PAG.showIVA;

		// The columns are rebuilt on every call so that the visibility of taxa_iva_d and
		// total_civa follows the current showIVA.
		cols = new CHTabColModel[13];

		cols[0] = new CHTabColModel("dossier", "Nº Dossier", true, false, true, null);		//0
		cols[1] = new CHTabColModel("n_local", "Local", true, true, true, null);				//1
		cols[2] = new CHTabColModel("despesas", "Despesas_d", true, true, false, null);			//2
		cols[3] = new CHTabColModel("despesas_d", "Despesa", true, true, true, null);		//3
		cols[4] = new CHTabColModel("descricao", "Descrição", true, true, true, null);			//4
		cols[5] = new CHTabColModel("total_siva", "Total S/IVA", true, true, true, CFLib.VLD_VALOR);	//5
		cols[6] = new CHTabColModel("taxa_iva", "Taxa IVA", true, true, false, CFLib.VLD_PERC);		//6
		cols[7] = new CHTabColModel("taxa_iva_d", "Taxa IVA", true, true, showIVA, CFLib.VLD_PERC);		//7
		cols[8] = new CHTabColModel("total_civa", "Total C/IVA", true, false, showIVA, CFLib.VLD_VALOR);//8
		cols[9] = new CHTabColModel("data_d", "<html>Data de<br>realização<br>(A/M)</html>", true, true, true, CFLib.VLD_ANO_MES);			//9
		cols[10] = new CHTabColModel("geo", "GEO", true, false, false, null);			//10
		cols[10].is_check = true;
		cols[11] = new CHTabColModel("geo_dir", "Cartografia [GEO]", true, true, false, null);	//11
		cols[12] = new CHTabColModel("nparcelario", "P3 PINV", true, true, true, null);			//12


		init_handler(PAG.getJTable_OCE());

		// Column widths are fractions of the scroll pane's current width.
		handler.width = PAG.getJScrollPane_OCE().getWidth();
		handler.set_col_text(0, 0.1, "C" );
		handler.set_col_comboF(1, 0.1, null, CTabelas.NrLocal , 0, 60);
		handler.set_col_comboS(3, 0.14, null, CTabelas.Despesas , 1, 150);
		handler.set_col_text(4, 0.3, "C" );
		handler.set_col_text(5, 0.24, "C");
		// The IVA rate combo and total-with-IVA text editor are set up only when IVA is shown;
		// otherwise those columns get no editor.
		if(showIVA) {
			handler.set_col_comboS(7, 0.065, null, CTabelas.Iva,1,50);
			handler.set_col_text(8, 0.24, "C" );
		}
		
		handler.set_col_text(9, 0.15, "C" );
		handler.set_col_check(10, 0.07);

		handler.set_col_text(12, 0.2, "C" );
		calcTotal();	

	} 

	void on_set_geo() {
		CBData.on_set_geo(this);
		PAG.enable_PromLocal2();
	}
	
	
	/**
	 * For each non-empty row with total_siva filled, total_civa = total_siva * (1 + rate * (1 -
	 * pro_rata)). Example: 1000 at rate 23 with regime "2" and pro_rata 50 gives 1000 * (1 + 0.23
	 * * 0.5) = 1115. With IVA hidden, both rate columns are cleared and total_civa copies
	 * total_siva; an empty total_siva empties total_civa.
	 */
	public void calcTotal() {
		if(isEmpty())
			return;
		for(int i=0;i<dados.size();i++) {
			if(isRowEmpty(i)) {
				continue;
			}
			String val = getColValue("total_siva", i);
			if(val.equals(""))
				setColValue("total_civa", i, val);
			else
			{	
				if(!showIVA)
				{			
					setColValue("taxa_iva",i, "");
					setColValue("taxa_iva_d",i, "");
					setColValue("total_civa", i, val);
				}	
				else{
					double rata=0.00;
					double perc;
					// The rate counts as zero when the stored code is empty; otherwise the
					// displayed percentage in taxa_iva_d is used.
					if(getColValue("taxa_iva", i).equals("") )
						perc=0.0;
					else
						perc = _lib.to_double(getColValue("taxa_iva_d", i))/ 100.00;
					// Only under IVA regime "2" is the rate reduced by the pro-rata percentage; in
					// any other regime rata stays 0 and the full rate applies.
					if(CBData.RegimeIva.getByName("regime_iva").v.equals("2"))
					 rata = CBData.RegimeIva.getByName("pro_rata").valueAsDouble()/100.00;
					perc = _lib.to_double(val) * (1+perc*(1-rata));
					setColValue("total_civa", i, String.valueOf(perc));
				}
			}
		}
	}


	@Override
	boolean on_del_row() {

		if(!super.on_del_row())
			return false;
		// A removed row changes the totals, so the total_siva path of on_update is run to
		// recompute row totals, the OCER sums and the financing.
		on_update("total_siva", 0, "");
		return true;
	}

	@Override
	boolean on_up_row() {
		if(!super.on_up_row())
			return false;
		on_update("total_siva", 0, "");
		return true;
	}

	@Override
	boolean on_copy_row() { 
		if(!super.on_copy_row())
			return false;
		on_update("total_siva", 0, "");
		return true;
	}




	@Override
	void on_update(String colname, int nRow, String v) {

		// A non-empty date is parsed as yyyy/MM and must fall between the operation's initInv and
		// endInv; if it is outside, or either operation date does not parse, an error dialog is
		// shown and the cell is cleared.
		if(colname.equals("data_d")&&!isEmpty()&&!v.equalsIgnoreCase(""))
		{
			DateFormat data = new SimpleDateFormat("yyyy/MM");
			Date dt = new Date();

			try {
				dt = data.parse(getColValue(colname, nRow));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if(CFType_Data.parse_date(CBData.Operacao.getByName("initInv").v)!=null && CFType_Data.parse_date(CBData.Operacao.getByName("endInv").v)!=null)
			{
				if(dt.before(CFType_Data.parse_date(CBData.Operacao.getByName("initInv").v)))
				{
					JOptionPane.showMessageDialog(null,"A Data inserida não pode ser anterior à Data de Início de Operação.","Erro",JOptionPane.ERROR_MESSAGE);
					setColValue(colname, nRow, "");
				}
				if(dt.after(CFType_Data.parse_date(CBData.Operacao.getByName("endInv").v)))					
				{
					JOptionPane.showMessageDialog(null,"A Data inserida não pode ser posterior à Data de Termo de Operação.","Erro",JOptionPane.ERROR_MESSAGE);
					setColValue(colname, nRow, "");
				}

			}
			else {
				JOptionPane.showMessageDialog(null,"Preencher em primeiro as Datas de Início e Termo de Operação","Erro",JOptionPane.ERROR_MESSAGE);
				setColValue(colname, nRow, "");
			}

		}	

		if(colname.equals("taxa_iva_d"))
		{
			// Maps the rate chosen in the combo to the value kept in the hidden taxa_iva column,
			// then recomputes totals.
			String operacao = CTabelas.Iva.lookup(1, v, 0);
			setColValue("taxa_iva", nRow, operacao);
		calcTotal();
		}
		// Sums total_siva and total_civa over all rows, skipping empty cells, and stores both sums
		// in OCER after the financing and row totals are updated.
		if(colname.equals("total_siva")|| colname.equals("taxa_iva_d") )
		{
			CBData.Intervencoes.calcFinanc();
			calcTotal();
			double total1 = 0;
			double total2 = 0;
			for(int i=0;i<dados.size();i++)
			{
				if(!getColValue("total_siva", i).equalsIgnoreCase(""))
				total1 = total1+_lib.to_double(getColValue("total_siva",i));
				if(!getColValue("total_civa", i).equalsIgnoreCase(""))
					total2 = total2+_lib.to_double(getColValue("total_civa",i));
			}
			CBData.OCER.getByName("total_sIva").setStringValue(_lib.to_string(total1));
			CBData.OCER.getByName("total_cIva").setStringValue(_lib.to_string(total2));
		}
		// A total with IVA is not kept on a row with no total without IVA.
		if(colname.equals("total_civa")&&getColValue("total_siva",nRow).length()==0)
			setColValue("total_civa",nRow, "");

		if(colname.equals("despesas_d")) {
			String p = CTabelas.Despesas.lookup(1, v, 0);
			setColValue("despesas", nRow, p);

		}
		if(colname.equals("geo_dir"))
		{
			// The GEO check is "1" whenever a cartography value exists and empty otherwise.
			setColValue("geo", nRow, v.length()==0?"":"1");
		}
		
		
		if(!colname.equalsIgnoreCase(""))
			CBData.Intervencoes.calcFinanc();
		
		// Runs after every edit, including the empty-value calls made by the row operations.
		numeraDossier();
		handler.j.repaint();
	}

	

	/**
	 * Fills the combo with the LocalInv rows whose n_local is non-empty, keeping only the first
	 * row for each n_local, and passes this row's current n_local to the combo population.
	 */
	void _populate_n_local2(SteppedComboBox cboFiltered, int row) {

		String n_local = getColValue("n_local", row);


		CTabela N_local2 = new CTabela();		


		Vector <String> locs = new Vector();

		N_local2.dCol=0;
		N_local2.cCol=0;

		if (!CBData.LocalInv.dados.isEmpty()) {
			for(int i=0;i<CBData.LocalInv.dados.size();i++) {
				if(CBData.LocalInv.getColValue("n_local", i).equalsIgnoreCase(""))
					continue;			
				if(locs.contains(CBData.LocalInv.getColValue("n_local", i)))
					continue;
				else {	
					String[] reg =  CBData.LocalInv.dados.elementAt(i);
					N_local2.data_table.add(reg);
					locs.add(CBData.LocalInv.getColValue("n_local", i));
				}
			}
		}

		else 
			N_local2.data_table = new Vector();		

		N_local2._populateComboBox(cboFiltered, n_local);
	}

	


	CHValid_Grp validar(CHValid_Grp err_list) {

		handler.__garbage_stop_editing();

		//create the list if not created yet
		if(err_list == null)
			err_list = new CHValid_Grp(this, "Caracterização das Intervenções - Outras Despesas elegíveis"); 

		// check completeness 

		for(int i=0; i < dados.size(); i++) { 



			// The same mask is used for every row, since nRow is not read.
			String mask = getMask(i);				
			TabError[] e = isIncompletAll(i, mask);

			for(int ii=0; (e!=null) && (ii < e.length); ii++) 						
				err_list.add_msg( 
						new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col) 
						);

			if(!getColValue("data_d", i).isEmpty()) {
				
				Date limite=CFType_Data.parse_date(CBData.Operacao.getByName("initInv").v);
				Date df=CFType_Data.parse_date(CBData.Operacao.getByName("endInv").v);
				// A value in yyyy/MM form becomes yyyy-MM-01, so the month is compared by its
				// first day against the investment start and end dates.
				Date a=CFType_Data.parse_date((getColValue("data_d", i).replace("/", "-"))+"-01");
				if(a != null && limite != null && a.before(limite)) {
					err_list.add_msg( 
							new CHValid_Msg("incomplet", "Linha "+(i+1)+": Data de realização anterior à de Início do investimento")); 	
				}

				if(a != null && df != null && df.before(a)) {
					err_list.add_msg( 
							new CHValid_Msg("incomplet", "Linha "+(i+1)+": Data de realização posterior à de Fim do investimento")); 		
				}
			}
			
			//N.º P3 PINV
			if(!isRowEmpty(i)) {
				// Expense types 01, 02 and 08 need a P3 PINV of exactly 13 digits starting with 9,
				// e.g. 9 followed by twelve digits; the row is skipped when wholly empty.
				if((getColValue("despesas", i).equals("01") || getColValue("despesas", i).equals("02") || getColValue("despesas", i).equals("08"))  && !getColValue("nparcelario", i).matches("9\\d{12}"))
					err_list.add_msg( 
							new CHValid_Msg("nparcelario", 'E',"Linha "+(i+1)+": Formato de N.º P3 PINV incorrecto, deve ter 13 dígitos e o primeiro deve ser 9")); 	

			}
		}
		
		//despesas "outros" exigem descrição e local; nas restantes a descrição fica vazia
		for(int i=0; i < dados.size(); i++) {
			// The comparison ignores case, so any casing of "outros" counts.
			if(getColValue("despesas_d",i).equalsIgnoreCase("outros"))
			{
				if(getColValue("descricao",i).equalsIgnoreCase("") )
					err_list.add_msg(
							new CHValid_Msg(new TabError(i, 4, "descricao"),"Na Linha %L a Descrição - %o")	
							);
					if(getColValue("n_local",i).equalsIgnoreCase(""))
						err_list.add_msg(
								new CHValid_Msg(new TabError(i, 1, "n_local"),"Na Linha %L o Número de local - %o")	
								);
			}
			else 
				if(!getColValue("descricao",i).equalsIgnoreCase(""))
					err_list.add_msg(
							new CHValid_Msg(new TabError(i, 4, "descricao"),"Na Linha %L a Descrição não pode ser preenchido")	
							);	
		}		
		return err_list;
	}


	
	/**
	 * Checks only rows with a dossier: GEO may be "1" only for expense types 01, 02 and 08, and
	 * Local is required for those three types and must be empty for the others.
	 */
	CHValid_Grp validar2(CHValid_Grp err_list) {
		
		handler.__garbage_stop_editing();

		//create the list if not created yet
		if(err_list == null)
			err_list = new CHValid_Grp(this, "Caracterização das Intervenções - Outras Despesas elegíveis"); 

		for(int i=0; i < dados.size(); i++) { 
			//com dossier preenchido, o GEO só pode ser preenchido nas despesas 01, 02 e 08
			if(!getColValue("dossier", i).equalsIgnoreCase(""))
			{
				if(getColValue("geo", i).equalsIgnoreCase("1") && !getColValue("despesas", i).equalsIgnoreCase("01") && !getColValue("despesas", i).equalsIgnoreCase("02") && !getColValue("despesas", i).equalsIgnoreCase("08"))
				{
					err_list.add_msg(
							new CHValid_Msg(new TabError(i, 10, ""),"Na Linha %L o campo GEO não pode ser preenchido")	
							);
				}
				
				//o Local é obrigatório nas despesas 01, 02 e 08 e não pode ser preenchido nas restantes
				if(!getColValue("n_local", i).equalsIgnoreCase(""))
				{	if(!getColValue("despesas", i).equalsIgnoreCase("01") && !getColValue("despesas", i).equalsIgnoreCase("02") && !getColValue("despesas", i).equalsIgnoreCase("08")) 
					err_list.add_msg(
							new CHValid_Msg(new TabError(i, 1, ""),"Na Linha %L o campo Local não pode ser preenchido")	
							);
					
				}
				else
				{
					if(getColValue("despesas", i).equalsIgnoreCase("01") || getColValue("despesas", i).equalsIgnoreCase("02") || getColValue("despesas", i).equalsIgnoreCase("08"))
					err_list.add_msg(
								new CHValid_Msg(new TabError(i, 1, ""),"Na Linha %L o campo Local - %o")	
								);
				}
			}
		
		}
		
		return err_list;
	}
	
	/**
	 * One character per column position; the 'R' characters fall at indices 0, 3, 5 and 9,
	 * matching dossier, despesas_d, total_siva and data_d in cols.
	 */
	private String getMask(int nRow) {
		
		StringBuffer mask = new StringBuffer("R").append("--R").append('-').append('R').	 append("---").append('R').append("--");	
		
		return mask.toString();
	}

}
