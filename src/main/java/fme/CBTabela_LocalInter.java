/*
 * Builds the editable table of intervention sites on the "LocInter" page and checks its contents.
 * The constructor binds to that page's JTable and declares 21 columns; most coded fields pair a
 * hidden code column with a visible "_d" description column. on_update keeps each pair in step by
 * looking up the code for the chosen description in the matching CTabelas table. Row delete, move
 * and copy call numerar(0) after the superclass accepts them. validar and validar2 add messages to
 * one CHValid_Grp, which the caller may supply or leave null.
 */
package fme;

import java.util.Vector;

class CBTabela_LocalInter extends CBTabela
{
	@Override
	public String getPagina()
	{
		return "LocalInter";
	}

	/**
	 * Stays null when the page is not registered, in which case the constructor returns before any
	 * columns exist.
	 */
	Frame_LocInter PAG=null;

	CBTabela_LocalInter() // Constructor
	{
		tag="LocalInter";

		PAG=(Frame_LocInter)fmeFrame.Paginas.getPage("LocInter");
		// Without the page the table is never set up: started stays unset and cols is not created.
		if (PAG==null) return;
		PAG.getJTable_localInter().setName("LocInter_Tabela");
		PAG.getJScrollPane_localInter().setName("LocInter_ScrollPane");
		
		started=true;
		// Columns passing false as fifth argument have no title and hold codes; each is followed
		// by its "_d" description column. Only columns 0, 3 and 20 stand alone, and column 20 is
		// checked with CFLib.VLD_INT.
		cols=new CHTabColModel[21];
		cols[0]=new CHTabColModel("n_local","Local",true,true,true,null);
		cols[1]=new CHTabColModel("exposicao",null,true,true,false,null);
		cols[2]=new CHTabColModel("exposicao_d","<html>Exposição <br>Dominante</html>",true,true,true,null);
		cols[3]=new CHTabColModel("soloDerivado_d","<html>Solo Derivado<br> de</html>",true,true,true,null);
		cols[4]=new CHTabColModel("profundidade",null,true,true,false,null);
		cols[5]=new CHTabColModel("profundidade_d","<html>Profundidade<br>(cm)</html>",true,true,true,null);
		cols[6]=new CHTabColModel("rochoso",null,true,true,false,null);
		cols[7]=new CHTabColModel("rochoso_d","<html>Afloramentos<br> Rochosos</html>",true,true,true,null);
		cols[8]=new CHTabColModel("textura",null,true,true,false,null);
		cols[9]=new CHTabColModel("textura_d","Textura",true,true,true,null);
		cols[10]=new CHTabColModel("substrato",null,true,true,false,null);
		cols[11]=new CHTabColModel("substrato_d","<html>Substrato<br>rochoso</html>",true,true,true,null);
		cols[12]=new CHTabColModel("elems",null,true,true,false,null);
		cols[13]=new CHTabColModel("elems_d","<html>Grau de<br>Pedregosidade<br>(%)</html>",true,true,true,null);
		cols[14]=new CHTabColModel("declive",null,true,true,false,null);
		cols[15]=new CHTabColModel("declive_d","<html>Classe de<br>Declive mais<br>Representativa<br>(%)</html>",true,true,true,null);
		cols[16]=new CHTabColModel("vegetacao",null,true,true,false,null);
		cols[17]=new CHTabColModel("vegetacao_d","<html>Tipo de<br> Vegetação</html>",true,true,true,null);
		cols[18]=new CHTabColModel("abundancia",null,true,true,false,null);
		cols[19]=new CHTabColModel("abundancia_d","<html>Abundância de<br> Vegetação no<br> sub-bosque</html>",true,true,true,null);
		cols[20]=new CHTabColModel("alt_vege","<html>Altura da<br>Vegetação (cm)</html>",true,true,true,CFLib.VLD_INT);
		
		init_dados(14);
		init_handler(PAG.getJTable_localInter());
		
		PAG.getJTable_localInter().addKeyListener(new TableKeyListener(this));
		
		// Width is taken from the scroll pane before the column editors below are configured.
		handler.width=PAG.getJScrollPane_localInter().getWidth();
		
		// Editors go only on description and free-text columns; the hidden code columns are
		// written by on_update.
		handler.set_col_comboF(0, .065, "C", CTabelas.N_Local,1,100); // Nº Local
		handler.set_col_comboS(2, .12, null, CTabelas.Exposicao,1,100); // Exposição Dominante
		handler.set_col_text(3, .2, "L");								// Solo Derivado de
		handler.set_col_comboS(5, .12, null, CTabelas.Profundidade,1,50); // Profundidade (cm)
		handler.set_col_comboS(7, .14, null, CTabelas.AflorRoc,1,75); // Afloramentos Rochosos
		handler.set_col_comboS(9, .10, null, CTabelas.Textura,1,50); // Textura
		handler.set_col_comboS(11, .2, null, CTabelas.Substrato,1,150); // Substrato Rochoso
		handler.set_col_comboS(15, .16, null, CTabelas.Declive,1,50); // Classe de Declive mais Representativa 
		handler.set_col_comboS(13, .20, null, CTabelas.ElemsGross,1,50); // Grau de Pedregosidade
		handler.set_col_comboS(17, .12, null, CTabelas.TipoVege,1,50); // Tipo de Vegetação 
		handler.set_col_comboS(19, .13, null, CTabelas.AbunVege,1,100); // Abundância de Vegetação no sub-bosque		
		handler.set_col_text(20, .135, "R");          // Altura da Vegetação	
	}
	@Override
	boolean on_del_row() {
		// numerar(0) runs only when the superclass accepted the change, so a refused delete leaves
		// the local numbers as they were.
		if(!super.on_del_row()){
			return false;
		}else{
			numerar(0);
			return true;
		}
	}
	@Override
	boolean on_up_row() {
		if(!super.on_up_row()){
			return false;
		}else{
			numerar(0);
			return true;
		}		
	}
	

	@Override
	boolean on_copy_row() 
	{
		if(!super.on_copy_row()){
		return false;
		}else{
		    numerar(0);
		    return true;
		}
		
	}
	/**
	 * Offers the local numbers already entered in CBData.LocalInv, keeping the first row for each
	 * distinct non-empty value. Example: LocalInv values "1", "", "2", "1" give the rows for "1"
	 * and "2". The current cell value is passed so the combo can show it.
	 */
	void _populate_n_local(SteppedComboBox cboFiltered,int row) 
	{
		String n_local=getColValue("n_local",row);
		CTabela N_local=new CTabela();
		Vector<String> locs=new Vector<String>();
		
		N_local.dCol=0;
		N_local.cCol=0;
		
		// With LocalInv empty, the combo gets an empty data table rather than whatever CTabela
		// held.
		if (!CBData.LocalInv.dados.isEmpty()){
			
		for (int i=0; i<CBData.LocalInv.dados.size(); i++)    
		{
		// only one entry per distinct, non-empty local number
		if (!CBData.LocalInv.getColValue("n_local", i).equalsIgnoreCase("") 
				&&!locs.contains(CBData.LocalInv.getColValue("n_local",i)))
		{
				N_local.data_table.add(CBData.LocalInv.dados.elementAt(i));
				locs.add(CBData.LocalInv.getColValue("n_local",i));
				
		}
		
		}
		

		}else N_local.data_table=new Vector<String[]>();
		
		N_local._populateComboBox(cboFiltered,n_local);
	}
	
	@Override
	void on_update(String colname,int nRow,String v) 
	{
		// For each description column, lookup(1,v,0) is given the chosen text and returns the code
		// stored in the paired hidden column; other column names change nothing here.
		if (colname.equals("exposicao_d")) 
		{
			String exposicao=CTabelas.Exposicao.lookup(1,v,0);
			setColValue("exposicao",nRow,exposicao);
		}
		
		if (colname.equals("profundidade_d")) 
		{
			String profundidade=CTabelas.Profundidade.lookup(1,v,0);
			setColValue("profundidade",nRow,profundidade);
		}
		if (colname.equals("rochoso_d")) 
		{
			String rochoso=CTabelas.AflorRoc.lookup(1,v,0);
			setColValue("rochoso",nRow,rochoso);
		}
		if (colname.equals("textura_d")) 
		{
			String textura=CTabelas.Textura.lookup(1,v,0);
			setColValue("textura",nRow,textura);
		}
		if (colname.equals("declive_d")) 
		{
			String declive=CTabelas.Declive.lookup(1,v,0);
			setColValue("declive",nRow,declive);
		}
		if (colname.equals("elems_d")) 
		{
			String elems=CTabelas.ElemsGross.lookup(1,v,0);
			setColValue("elems",nRow,elems);
		}
		if (colname.equals("vegetacao_d")) 
		{
			String vegetacao=CTabelas.TipoVege.lookup(1,v,0);
			setColValue("vegetacao",nRow,vegetacao);
		}
		if (colname.equals("abundancia_d")) 
		{
			String abundancia=CTabelas.AbunVege.lookup(1,v,0);
			setColValue("abundancia",nRow,abundancia);
		}
		if (colname.equals("substrato_d")) 
		{
			String substrato=CTabelas.Substrato.lookup(1,v,0);
			setColValue("substrato",nRow,substrato);
		}
			// Repaints after every update, so the derived code cells are redrawn as well.
			handler.j.repaint();
	}
	
	CHValid_Grp validar(CHValid_Grp err_list) 
	{	handler.__garbage_stop_editing();
		
		if (err_list==null) err_list=new CHValid_Grp(this,"Caracterização dos Locais de Intervenção");
		
		if (isEmpty())
			err_list.add_msg(new CHValid_Msg("localInter","Locais Intervenção - Lista vazia"));
		
		for (int i=0;i<dados.size();i++) 
		{
			String mask=getMask(i);
			// The mask marks which columns must be filled; see getMask.
			TabError e[]=isIncompletAll(i,mask);
			
			for (int ii=0;e!=null && ii<e.length;ii++) 
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o"),e[ii].row,e[ii].col));
		}
		
		for (int i=0;i<dados.size();i++) 
		{
			// Vegetation code rules for column 19: any vegetation code other than "03" requires an
			// abundance, while "03" forbids one. Empty rows and rows with no vegetation code are
			// skipped.
			if	(!isRowEmpty(i))
			if(!getColValue("vegetacao",i).equalsIgnoreCase("") && !getColValue("vegetacao",i).equalsIgnoreCase("03")
			&& getColValue("abundancia_d",i).equalsIgnoreCase("")) {
				err_list.add_msg(new CHValid_Msg(new TabError(i,19,"abundancia_d"),"Linha %L incompleta: Abundância de Vegetação no sub-bosque - %o"));
			}

			if	(!isRowEmpty(i))
			if(!getColValue("vegetacao",i).equalsIgnoreCase("") && getColValue("vegetacao",i).equalsIgnoreCase("03")
			&& !getColValue("abundancia_d",i).equalsIgnoreCase("")) {
				
			err_list.add_msg(new CHValid_Msg(new TabError(i,19,"abundancia_d"),
				"Linha %L a coluna Abundância de Vegetação no sub-bosque não se pode preencher"));
		
		
		}
		}
		
		// Duplicate check over the numbers 1 to getMax("n_local"). Example: rows 0 and 3 both hold
		// "2", so count is 2 and one message is reported at row 0, the first occurrence.
		for (int i=1;i<=getMax("n_local");i++)
		{
			int count=0;
			int linha=-1;
		
			for (int j=0;j<dados.size();j++) 
			{
					if	(!getColValue("n_local",j).equalsIgnoreCase("")  && getColValue("n_local",j).equalsIgnoreCase(_lib.to_string(i)))
					{
						if (linha==-1) linha=j;
						count++;
					}
			}
			
			if (count>1) 
					err_list.add_msg(new CHValid_Msg(new TabError(linha,0, "n_local"), "Na Linha %L o Local encontra-se repetido"));
		}
		
			return err_list;
	}
	
	/**
	 * Checks vegetation height against the abundance code on every row. Example: abundance "02"
	 * with empty height asks for the height, abundance "01" with a height rejects it, and an empty
	 * abundance rejects any height. These messages point at column 20.
	 */
	CHValid_Grp validar2(CHValid_Grp err_list) /// verificar a validação da altura da vegetação 
    {	handler.__garbage_stop_editing();
	
	if (err_list==null) err_list=new CHValid_Grp(this,"Caracterização dos Locais de Intervenção");
	
	for (int i=0;i<dados.size();i++) 
	{	
		if (!getColValue("abundancia",i).equalsIgnoreCase(""))
		{
			if (!getColValue("abundancia",i).equalsIgnoreCase("01") && getColValue("alt_vege",i).equalsIgnoreCase("")) 
			{
			err_list.add_msg(new CHValid_Msg(new TabError(i,20,""), "Na Linha %L o campo Altura da Vegetação - %o"));		
			}
			if (getColValue("abundancia",i).equalsIgnoreCase("01") && !getColValue("alt_vege",i).equalsIgnoreCase("")) 
			{
			err_list.add_msg(new CHValid_Msg(new TabError(i,20,""), "Na Linha %L o campo Altura da Vegetação não pode ser preenchido"));				
			}
		}
		if (getColValue("abundancia",i).equalsIgnoreCase("")) ///// ir verificar a abundancia da vegetacao
		{
			if (!getColValue("alt_vege",i).equalsIgnoreCase("")) 
			{
			err_list.add_msg(new CHValid_Msg(new TabError(i,20,""), "Na Linha %L o campo Altura da Vegetação não pode ser preenchido"));				
			}
		}

	}
	

	return err_list;
}
	
	
	/**
	 * Builds one character per column: "R" for each visible column and "-" for the hidden code
	 * columns. The last two columns, abundancia_d and alt_vege, are always "-", so isIncompletAll
	 * never demands them. Their presence depends on other fields and is checked in validar and
	 * validar2. The result is the same for every row.
	 */
	private String getMask(int nRow)
	{
		StringBuffer mask=new StringBuffer("");
		
		for (int i=0;i<cols.length-2;i++)
		{
			if (!cols[i].visible) 
				mask.append("-");
			else
				mask.append("R");
		}
		
		// Adds the two fixed "-" so the mask length equals cols.length, 21 here.
		mask.append("--");
		return mask.toString();
	}
	
}
