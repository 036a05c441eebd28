/*
 * Builds and maintains the beneficiação grid on the Desp_Esp page, where each row names a location
 * plus an optional desramações group and an optional podas de formação group. The constructor
 * binds the page's table, declares twelve columns and attaches the editors. On each cell edit,
 * on_update copies display choices into their paired code columns and clears a group's cells when
 * that group is empty. Outside XML loading it then refreshes CBData.Intervencoes, and it always
 * calls numerar(0). validar checks each row for completeness against a mask built from the groups
 * that are filled, and validar2 reports repeated locations.
 */
package fme;

import java.util.Vector;

class CBTabela_beneficiacao extends CBTabela{

	@Override
	public String getPagina(){
		return "Desp_Esp";
	}

	/**
	 * Page that owns the JTable and scroll pane; it stays null when the Desp_Esp page is not
	 * registered.
	 */
	Frame_Desp_Esp PAG=null;
	/**
	 * When the page lookup fails, the constructor returns before started is set and before cols,
	 * the data and the handler are created.
	 */
	CBTabela_beneficiacao(){
        tag="beneficiacao";
        PAG=(Frame_Desp_Esp) fmeFrame.Paginas.getPage("Desp_Esp");
        if (PAG==null)
            return;
        PAG.getJTable_ben().setName("beneficiacao_Tabela");
        PAG.getJScrollPane_ben().setName("beneficiacao_ScrollPane");
        started=true;
        // ALOCACAO DE MEMORIA DA ESTRUTURA DA TABELA
        cols=new CHTabColModel[12];
        cols[0]=new CHTabColModel("idx","idx",true,false,false,null);
        cols[1]=new CHTabColModel("n_local","Local",true,true,true,CFLib.VLD_INT);
        cols[2]=new CHTabColModel("seleccao_arvores",null,true,true,false,null);
        cols[3]=new CHTabColModel("seleccao_arvores_d","<html>Selecção<br>árvores futuro</html>",true,true,true,null);
        cols[4]=new CHTabColModel("desramacoes_especie","<html>Desramações (espécie)</html>",true,true,true,null);
        cols[5]=new CHTabColModel("n_arvores_desramar","<html>Nº. árvores/ha<br>a desramar</html>",true,true,true,CFLib.VLD_INT);
        cols[6]=new CHTabColModel("altura_desramacao",null,true,true,false,null);
        cols[7]=new CHTabColModel("altura_desramacao_d","<html>Altura de desramação<br>(m)/<br>diâmetro ramos (cm)</html>",true,true,true,null);
        cols[8]=new CHTabColModel("podas_formacao","<html>Podas de formação<br>/<br>frutificação (espécie)</html>",true,true,true,null);
        cols[9]=new CHTabColModel("n_arvores_podar","<html>Nº. árvores/ha<br>a podar</html>",true,true,true,CFLib.VLD_INT);
        cols[10]=new CHTabColModel("cap",null,true,true,false,null);
        cols[11]=new CHTabColModel("cap_d","<html>CAP (cm)</html>",true,true,true,null);
        init_dados(14);// INICIALIZA  ESTRUTURA DE DADOS DA TABELA PARA A NOVA TABELA
        init_handler(PAG.getJTable_ben());
        PAG.getJTable_ben().addKeyListener(new TableKeyListener(this));
        
        handler.width=PAG.getJScrollPane_ben().getWidth();
                
        handler.set_col_comboF(1, 0.1,null, CTabelas.N_Local1,1,60);
        handler.set_col_text(8, 0.20, "C");
        handler.set_col_text(5, 0.13, "C");
        handler.set_col_comboS(7, 0.20, null,CTabelas.alt_desramacao,1,100);
        handler.set_col_text(4, 0.20, "C");
        handler.set_col_text(9, 0.13, "C");
        handler.set_col_comboS(11, 0.1, null,CTabelas.cap,1,60);
        handler.set_col_comboS(3, 0.2, null,CTabelas.seleccao_arvores,1,100);
	}
	
	/**
	 * Fills the location combo for one row with inventory locations of tipologia "02" and passes
	 * the row's current n_local to _populateComboBox along with the list.
	 */
	void _populate_n_local2(SteppedComboBox cboFiltered, int row){
		
         // locais de tipologia 02, sem repetidos
       String n_local = this.getColValue("n_local",row);
       CTabela N_local2 = new CTabela();
       Vector locs= new Vector();
       N_local2.dCol=0;
       N_local2.cCol=0;
     
       //seleccionar locais da tabela inventario    
    	if(!CBData.LocalInv.dados.isEmpty())
    	{  
    		// Rows with an empty n_local or another tipologia are skipped. When several inventory
    		// rows share an n_local, only the first is kept, because locs records every value
    		// already added.
    		for(int i=0;i<CBData.LocalInv.dados.size();i++)
    			if( !(CBData.LocalInv.getColValue("n_local",i).equalsIgnoreCase("")) && (CBData.LocalInv.getColValue("tipologia",i).equalsIgnoreCase("02")) && !locs.contains(CBData.LocalInv.getColValue("n_local",i)) ){
    				N_local2.data_table.add(CBData.LocalInv.dados.elementAt(i));
    				locs.add(CBData.LocalInv.getColValue("n_local",i));
    		
    			} 
    				
    	}
    	else
    		N_local2.data_table=new Vector();
        N_local2._populateComboBox(cboFiltered,n_local);
          
	
		
     }
	
	/**
	 * numerar(0) runs only after the base delete succeeds; a refused delete returns false without
	 * renumbering. on_up_row and on_copy_row below follow the same pattern.
	 */
	boolean on_del_row(){
      if(!super.on_del_row())
			return false;
      else 
           numerar(0);
		
      return true;
    }
	
	boolean on_up_row(){
		if(!super.on_up_row())
			return false;
		else 
			numerar(0);
		return true;
	}

	boolean on_copy_row(){
		if(!super.on_copy_row())
			return false;
		else 
	        numerar(0);
		
		return true;
	}

	/**
	 * Called with the edited column name, the row and the new value. Each block tests colname on
	 * its own, so only the blocks matching that column act. Every edit still ends with the
	 * Intervencoes refresh, numerar(0) and a repaint.
	 */
	void on_update(String colname, int nRow,String v){
		
		// limpar combobox e cell editor
		
		if(colname.equals("desramacoes_especie")  &&   v.equalsIgnoreCase(""))
		{
			// Emptying desramacoes_especie clears its whole group: the tree count, the display
			// height, and the height code, which is set to whatever alt_desramacao maps "" to.
			setColValue("n_arvores_desramar",nRow,"");
			
			// limpar combobox
			String s=CTabelas.alt_desramacao.lookup(1,"",0);
			setColValue("altura_desramacao",nRow,s);
			setColValue("altura_desramacao_d",nRow,"");

		}
		
		// A tree count typed while desramacoes_especie is empty is wiped straight away, so the
		// count can exist only alongside a species.
		if(colname.equals("n_arvores_desramar") && this.getColValue("desramacoes_especie",nRow).equalsIgnoreCase(""))
			{setColValue("n_arvores_desramar",nRow,"");
			}
		
		

			// The chosen description is looked up in CTabelas.seleccao_arvores, and the result is
			// stored in the paired code column.
			if(colname.equals("seleccao_arvores_d"))
			{
			  String solo=CTabelas.seleccao_arvores.lookup(1,v,0);	
			  setColValue("seleccao_arvores",nRow,solo);
			}
		
				
		
		
		
		//SE CAMPO 	PODAS FORMACAO  FOR ALTERADO
		
			if(colname.equals("podas_formacao"))
			{
				// Unlike desramacoes_especie, any change to podas_formacao, not just emptying it,
				// resets n_arvores_podar, cap and cap_d.
				setColValue("n_arvores_podar",nRow,"");
				// limpar combobox
				String s=CTabelas.cap.lookup(1,"",0);
				setColValue("cap",nRow,s);
				setColValue("cap_d",nRow,"");
				
				
			}
		
			
				// As with desramações, a tree count entered with no podas_formacao is cleared.
				if(colname.equals("n_arvores_podar") && this.getColValue("podas_formacao",nRow).equalsIgnoreCase(""))
					{setColValue("n_arvores_podar",nRow,"");
					}
				
				
					//SE CAMPO 	CAP  FOR ALTERADO
					if(colname.equals("cap_d"))
					{
						// If podas_formacao is empty, the chosen CAP is discarded and cap gets the
						// code for "". For example, picking a CAP on a row with no podas leaves
						// cap_d as "".
						String exposicao=null;
						// sem podas de formacao o CAP fica vazio
						 if(!(this.getColValue("podas_formacao",nRow).equalsIgnoreCase("")))
							exposicao=CTabelas.cap.lookup(1,v,0);	
						
						 		else{
								
							     	setColValue("cap_d",nRow,"");
						 			exposicao=CTabelas.cap.lookup(1,"",0);	
						}
						 
								setColValue("cap",nRow,exposicao);
						
					}
				

	
						
						
						
			
			// ALTERACAO DA ALTURA DESRAMACAO
					if(colname.equals("altura_desramacao_d"))
					{
						// Mirrors the cap_d block: a height picked while desramacoes_especie is
						// empty is cleared, and the code column gets the "" mapping.
						String solo=null;
						// sem desramacoes a altura fica vazia
						  if(!(this.getColValue("desramacoes_especie",nRow).equalsIgnoreCase("")))
							solo=CTabelas.alt_desramacao.lookup(1,v,0);	
						 
								else{
							setColValue("altura_desramacao_d",nRow,"");
							solo=CTabelas.alt_desramacao.lookup(1,"",0);	
						}
							
							
						  setColValue("altura_desramacao",nRow,solo);
					}
					
		
		
		
		// While CBData.reading_xml is set, the Intervencoes refresh is skipped, so loading a file
		// does not run it once per loaded cell.
		if(!CBData.reading_xml) 
				CBData.Intervencoes.preenche();

		numerar(0);
		handler.j.repaint();
	}

    
    /**
     * Editing is stopped first so that a value still in a cell editor is included in the check.
     * Each row is then checked against its own mask.
     */
    CHValid_Grp validar(CHValid_Grp err_list){
        handler.__garbage_stop_editing();
        if(err_list == null)
          err_list = new CHValid_Grp(this,"Despesas Especificas de Tipologias - Beneficiação material base");
          
        // Rows are checked one by one. Each TabError returned for a row becomes one "incomplet"
        // message carrying that error's row and column.
        for(int i = 0;i < dados.size();i++){
            String mask =getMask(i);
            TabError []e = isIncompletAll(i,mask);

            for(int ii=0;e != null && ii < e.length;ii++)
                err_list.add_msg(new CHValid_Msg("incomplet" , e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row,e[ii].col));
        }
        return err_list;
    }
    
	  /**
	   * Reports duplicate locations. Each non-empty n_local is compared case-insensitively with
	   * every later row, and break limits this to one message per row. For example, with the same
	   * local in rows 0, 1 and 2, rows 0 and 1 are flagged but row 2 is not.
	   */
	  CHValid_Grp validar2(CHValid_Grp err_list){
	        handler.__garbage_stop_editing();
	        if(err_list == null)
	          err_list = new CHValid_Grp(this,"Despesas Especificas de Tipologias - Beneficiação material base");
	          
	        for (int i=0; i<dados.size(); i++){
	         if(!(this.getColValue("n_local",i).equalsIgnoreCase("")))
	        	 for (int j=i+1; j<dados.size(); j++)
	        		 if((this.getColValue("n_local",j).equalsIgnoreCase(this.getColValue("n_local",i)) )) {
	        		 	 // Column 1 is n_local, so the message points at the location cell of the
	        		 	 // earlier row.
	        		 	 err_list.add_msg(new CHValid_Msg(new TabError(i, 1, ""),"Na Linha %L encontra-se um local repetido"));
	        			 break;
	        		 }
	        	 
	        	 }
	        	         
	        return err_list;
	    }

    /**
     * Returns one character per column, in column order, twelve in all. 'R' marks a column passed
     * to isIncompletAll as needing a value. A row with desramações filled and podas empty gives
     * "-R--RR-R----".
     */
    private String getMask(int nRow){
        StringBuffer mask=new StringBuffer();
        // Of columns 0 to 3, only n_local (index 1) is marked; both selecção columns are left
        // unchecked.
        mask.append("-R--");//Local,SeleçãoFuturo
        //desramacoes
        if( getColValue("desramacoes_especie",nRow).equalsIgnoreCase("")) mask.append("----");
        else mask.append("RR-R");
        
        //podas de formacao
        if( getColValue("podas_formacao",nRow).equalsIgnoreCase("")) mask.append("----");
        else mask.append("RR-R");
        return mask.toString();
    }
}
